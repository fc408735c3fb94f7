/*
 * Wraps one AuthWechatAppResponse, stored as passed, null included, and returned unchanged by
 * getResponse.
 */
package events;

import tv.ralvenor.android.rest.model.AuthWechatAppResponse;

public class AuthWechatAppEvent {

    private final AuthWechatAppResponse response;

    public AuthWechatAppEvent(AuthWechatAppResponse response) {
        this.response = response;
    }

    public AuthWechatAppResponse getResponse() {
        return response;
    }
}
