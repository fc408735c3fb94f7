/*
 * The server's answer to an account deletion: a status code and a message, read only.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 注销账户
 */
public class LogOffResponse implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
