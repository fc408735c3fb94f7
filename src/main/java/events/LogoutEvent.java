/*
 * Wraps one LogoutResponse in a final field, returned as is.
 */
package events;

import tv.ralvenor.android.rest.model.LogoutResponse;

public class LogoutEvent {

    private final LogoutResponse response;

    public LogoutEvent(LogoutResponse response) {
        this.response = response;
    }

    public LogoutResponse getResponse() {
        return response;
    }
}
