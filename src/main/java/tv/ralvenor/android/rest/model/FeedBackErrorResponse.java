/*
 * Carries only a result code and a message, both read through getters.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 播放问题反馈
 */
public class FeedBackErrorResponse implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
