/*
 * Wraps one SendSmsCodeResponse in a final field, returned as is by getResponse.
 */
package events;

import tv.ralvenor.android.rest.model.SendSmsCodeResponse;

public class SendSmsCodeEvent {

    private final SendSmsCodeResponse response;

    public SendSmsCodeEvent(SendSmsCodeResponse response) {
        this.response = response;
    }

    public SendSmsCodeResponse getResponse() {
        return response;
    }
}
