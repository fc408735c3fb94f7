/*
 * Holds one ReadingResponse, set in the constructor and returned as is.
 */
package events;

import tv.ralvenor.android.rest.model.ReadingResponse;

public class ReadingEvent {

    private final ReadingResponse response;

    public ReadingEvent(ReadingResponse response) {
        this.response = response;
    }

    public ReadingResponse getResponse() {
        return response;
    }
}
