/*
 * A flat result: code and msg sit beside title, url, image and description, all on the top level
 * with no nested data.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 分享
 */
public class ShareResponse implements Serializable {

    private int code;
    private String msg;
    private String title;
    private String url;
    private String image;
    private String description;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
