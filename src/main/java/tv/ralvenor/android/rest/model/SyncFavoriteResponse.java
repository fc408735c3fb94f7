/*
 * Only a code and a message, in the same shape as FeedBackResponse and LogOffResponse.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 收藏、历史、笔记等操作的结果
 */
public class SyncFavoriteResponse implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
