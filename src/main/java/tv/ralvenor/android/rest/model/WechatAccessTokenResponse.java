/*
 * Only access_token and openid, with no code or msg fields, unlike the other responses here.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 微信 access_token
 */
public class WechatAccessTokenResponse implements Serializable {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
