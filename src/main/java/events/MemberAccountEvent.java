/*
 * Wraps an AuthWechatAppResponse, the same type AuthWechatAppEvent holds, but reads it through
 * getAccount.
 */
package events;

import tv.ralvenor.android.rest.model.AuthWechatAppResponse;

public class MemberAccountEvent {

    private final AuthWechatAppResponse response;

    public MemberAccountEvent(AuthWechatAppResponse response) {
        this.response = response;
    }

    public AuthWechatAppResponse getAccount() {
        return response;
    }
}
