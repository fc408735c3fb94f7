/*
 * A write-only holder for a new note: setters fill tid, urlid, title, subtitle and content, and no
 * getter reads them back.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 新建笔记
 */
public class AddNotePadRequest implements Serializable {

    /**
     * tid is a boxed Long and can stay null if never set, while the primitive urlid defaults to 0.
     */
    private Long tid;
    private long urlid;
    private String title;
    private String subtitle;
    private String content;

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public void setUrlid(long urlid) {
        this.urlid = urlid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
