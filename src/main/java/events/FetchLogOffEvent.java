/*
 * Holds one LogOffResponse, set in the constructor and returned as is.
 */
package events;

import tv.ralvenor.android.rest.model.LogOffResponse;

public class FetchLogOffEvent {

    private final LogOffResponse response;

    public FetchLogOffEvent(LogOffResponse response) {
        this.response = response;
    }

    public LogOffResponse getResponse() {
        return response;
    }
}
