/*
 * A write-only note record: movid and urlid as ints, addtime and edittime as longs, and the title,
 * subtitle and content strings.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 同步本地笔记
 */
public class SyncNotePadRequest implements Serializable {

    /**
     * Unlike AddNotePadRequest, it has a primitive movid where that class has a boxed tid, and an
     * int urlid rather than a long one.
     */
    private int movid;
    private int urlid;
    private long addtime;
    private long edittime;
    private String title;
    private String subtitle;
    private String content;

    public void setMovid(int movid) {
        this.movid = movid;
    }

    public void setUrlid(int urlid) {
        this.urlid = urlid;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setEdittime(long edittime) {
        this.edittime = edittime;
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
