/*
 * Holds one row of the NOTE_VIDEO table, a dated title and content tied to a movid, which
 * NoteVideoDao reads and writes. Fields are boxed, so null means a NULL column. The date is kept
 * as a java.util.Date, and the DAO stores it as milliseconds.
 */
package tv.ralvenor.android;

/**
 * Entity mapped to table "NOTE_VIDEO".
 */
public class NoteVideo {

    private Long id;
    private java.util.Date date;
    private String title;
    private String content;
    private Long movid;

    public NoteVideo() {
    }

    public NoteVideo(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that NoteVideoDao.readEntity passes.
     */
    public NoteVideo(Long id, java.util.Date date, String title, String content, Long movid) {
        this.id = id;
        this.date = date;
        this.title = title;
        this.content = content;
        this.movid = movid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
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

    public Long getMovid() {
        return movid;
    }

    public void setMovid(Long movid) {
        this.movid = movid;
    }

}
