package events;

import tv.ralvenor.android.rest.model.SyncFavoriteResponse;

/**
 * The local favorites, history and notes were uploaded.
 */
public class SyncFavoriteEvent {

    private final SyncFavoriteResponse response;

    public SyncFavoriteEvent(SyncFavoriteResponse response) {
        this.response = response;
    }

    public SyncFavoriteResponse getResponse() {
        return response;
    }
}
