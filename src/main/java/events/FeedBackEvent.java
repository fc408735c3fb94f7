/*
 * Wraps a single FeedBackResponse by reference; getResponse returns exactly what was passed.
 */
package events;

import tv.ralvenor.android.rest.model.FeedBackResponse;

public class FeedBackEvent {

    private final FeedBackResponse response;

    public FeedBackEvent(FeedBackResponse response) {
        this.response = response;
    }

    public FeedBackResponse getResponse() {
        return response;
    }
}
