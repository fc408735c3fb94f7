/*
 * Holds a login result: a code, a message and a nested DataBean with ids, names, headimgurl, token
 * and vmobile. Every field is read through a getter.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 登录（短信、一键登录、微信）与账户信息
 */
public class AuthWechatAppResponse implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The data field has no initializer, so getData returns null until something writes it.
     */
    public static class DataBean implements Serializable {

        private String userid;
        private String username;
        private String nickname;
        private String headimgurl;
        private String token;
        /**
         * vmobile is an int, so an unset value reads as 0.
         */
        private int vmobile;

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getToken() {
            return token;
        }

        public int getVmobile() {
            return vmobile;
        }
    }
}
