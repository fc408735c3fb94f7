/*
 * Holds one AboutResponse, fixed at construction and returned as is.
 */
package events;

import tv.ralvenor.android.rest.model.AboutResponse;

public class FetchAboutEvent {

    private final AboutResponse response;

    public FetchAboutEvent(AboutResponse response) {
        this.response = response;
    }

    public AboutResponse getResponse() {
        return response;
    }
}
