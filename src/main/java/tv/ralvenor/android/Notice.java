/*
 * Holds one row of the RECENT_NOTICE table, whose name differs from the class name. The row has an
 * id key, a title, content and an addtime stored as a boxed Long, so null stands for a NULL
 * column.
 */
package tv.ralvenor.android;

/**
 * Entity mapped to table "RECENT_NOTICE".
 */
public class Notice {

    private Long id;
    private String title;
    private String content;
    private Long addtime;

    public Notice() {
    }

    public Notice(Long id) {
        this.id = id;
    }

    /**
     * Sets all four columns in one call, in the order id, title, content, addtime.
     */
    public Notice(Long id, String title, String content, Long addtime) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.addtime = addtime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getAddtime() {
        return addtime;
    }

    public void setAddtime(Long addtime) {
        this.addtime = addtime;
    }

}
