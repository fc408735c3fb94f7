/*
 * Wraps a single FavoriteResponse in a final field, returned unchanged by getResponse.
 */
package events;

import tv.ralvenor.android.rest.model.FavoriteResponse;

public class FavoriteLoadedEvent {

    private final FavoriteResponse response;

    public FavoriteLoadedEvent(FavoriteResponse response) {
        this.response = response;
    }

    public FavoriteResponse getResponse() {
        return response;
    }
}
