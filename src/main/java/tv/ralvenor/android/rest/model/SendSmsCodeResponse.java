/*
 * A code and a message read through getters, with nothing else in the result.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 发送短信验证码
 */
public class SendSmsCodeResponse implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
