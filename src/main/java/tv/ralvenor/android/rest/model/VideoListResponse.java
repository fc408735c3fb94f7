/*
 * A code, a message and data, a list of the app's Video objects; getData returns that same list
 * object.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;
import java.util.List;
import tv.ralvenor.android.Video;

/**
 * 圣经书卷的视频
 */
public class VideoListResponse implements Serializable {

    private int code;
    private String msg;
    private List<Video> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Video> getData() {
        return data;
    }
}
