/*
 * A write-only holder for an edit of an existing note, keyed by an int id, with the new title,
 * subtitle and content.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 编辑笔记
 */
public class EditNotePadRequest implements Serializable {

    /**
     * Primitive, so it is 0 if setId is never called.
     */
    private int id;
    private String title;
    private String subtitle;
    private String content;

    public void setId(int id) {
        this.id = id;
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
