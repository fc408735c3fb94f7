/*
 * Wraps one SyncFavoriteResponse in a final field and returns that same reference.
 */
package events;

import tv.ralvenor.android.rest.model.SyncFavoriteResponse;

public class BindMobileEvent {

    private final SyncFavoriteResponse response;

    public BindMobileEvent(SyncFavoriteResponse response) {
        this.response = response;
    }

    public SyncFavoriteResponse getResponse() {
        return response;
    }
}
