/*
 * Holds one SyncFavoriteResponse by reference, the type shared with FetchAddFavoriteEvent and
 * FetchAddNotePadEvent.
 */
package events;

import tv.ralvenor.android.rest.model.SyncFavoriteResponse;

public class FetchAddHistoryEvent {

    private final SyncFavoriteResponse response;

    public FetchAddHistoryEvent(SyncFavoriteResponse response) {
        this.response = response;
    }

    public SyncFavoriteResponse getResponse() {
        return response;
    }
}
