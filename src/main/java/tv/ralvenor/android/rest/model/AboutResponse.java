/*
 * A holder with getters only for a result code, a message and the content text; it has no setters.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 关于我们
 */
public class AboutResponse implements Serializable {

    private int code;
    private String msg;
    private String content;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getContent() {
        return content;
    }
}
