/*
 * Wraps one SyncFavoriteResponse in a final field; the getter returns that reference unchanged, so
 * the response is shared rather than copied.
 */
package events;

import tv.ralvenor.android.rest.model.SyncFavoriteResponse;

/**
 * A note was saved to the server.
 */
public class FetchAddNotePadEvent {

    private final SyncFavoriteResponse response;

    public FetchAddNotePadEvent(SyncFavoriteResponse response) {
        this.response = response;
    }

    public SyncFavoriteResponse getResponse() {
        return response;
    }
}
