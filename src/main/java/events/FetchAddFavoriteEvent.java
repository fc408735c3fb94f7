/*
 * Wraps one SyncFavoriteResponse, the same response type that the history, note and mobile-binding
 * events carry.
 */
package events;

import tv.ralvenor.android.rest.model.SyncFavoriteResponse;

public class FetchAddFavoriteEvent {

    private final SyncFavoriteResponse response;

    public FetchAddFavoriteEvent(SyncFavoriteResponse response) {
        this.response = response;
    }

    public SyncFavoriteResponse getResponse() {
        return response;
    }
}
