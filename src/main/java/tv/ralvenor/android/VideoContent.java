/*
 * Pairs a video's movid with an introduction text and an error code, stored as one row per movid
 * by VideoContentDao; ContentDialog prefers this content over the Video's own.
 */
package tv.ralvenor.android;

/**
 * Entity mapped to table "VIDEO_CONTENT".
 */
public class VideoContent {

    private Long movid;
    private String content;
    /**
     * Held as an Integer so a missing value stays null; the DAO stores it in an INTEGER column.
     */
    private Integer error;

    public VideoContent() {
    }

    public VideoContent(Long movid) {
        this.movid = movid;
    }

    public VideoContent(Long movid, String content, Integer error) {
        this.movid = movid;
        this.content = content;
        this.error = error;
    }

    public Long getMovid() {
        return movid;
    }

    public void setMovid(Long movid) {
        this.movid = movid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getError() {
        return error;
    }

    public void setError(Integer error) {
        this.error = error;
    }

}
