/*
 * Only a code and a message with getters; it has no data payload.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 意见反馈
 */
public class FeedBackResponse implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
