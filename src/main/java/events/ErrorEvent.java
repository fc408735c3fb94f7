package events;

import tv.ralvenor.android.rest.model.SyncFavoriteResponse;

/**
 * The answer to deleting a favorite, a history entry or a note.
 */
public class ErrorEvent {

    private final SyncFavoriteResponse response;

    public ErrorEvent(SyncFavoriteResponse response) {
        this.response = response;
    }

    public SyncFavoriteResponse getError() {
        return response;
    }
}
