/*
 * Holds one FeedBackErrorResponse, set once in the constructor, null included, and handed back by
 * getResponse.
 */
package events;

import tv.ralvenor.android.rest.model.FeedBackErrorResponse;

public class FeedBackErrorEvent {

    private final FeedBackErrorResponse response;

    public FeedBackErrorEvent(FeedBackErrorResponse response) {
        this.response = response;
    }

    public FeedBackErrorResponse getResponse() {
        return response;
    }
}
