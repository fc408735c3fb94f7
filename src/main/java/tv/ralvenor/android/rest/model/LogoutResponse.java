/*
 * Serializable holder of code, msg and time that declares no accessors.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 退出登录
 */

public class LogoutResponse implements Serializable {

    private int code;
    private String msg;
    private int time;
}
