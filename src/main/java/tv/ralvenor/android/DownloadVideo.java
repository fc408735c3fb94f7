/*
 * Holds one download row as plain fields. Every value is boxed, so null stands for an unset
 * column, and the DAO builds instances through the six-argument constructor and reads them back
 * through the getters.
 */
package tv.ralvenor.android;

/**
 * Entity mapped to table "DOWNLOAD_VIDEO".
 */
public class DownloadVideo implements java.io.Serializable {

    /**
     * Primary key, left null for a new row so that the DAO takes the id SQLite assigns on insert
     * and writes it back here.
     */
    private Long downloadId;
    private Long movid;
    private Long urlid;
    private String title;
    private String url;
    /**
     * Null, false and true are three different states here, and only a non-null value is written,
     * as 0 or 1.
     */
    private Boolean finished;

    public DownloadVideo() {
    }

    public DownloadVideo(Long downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * Argument order follows the table's column order, which the DAO's readEntity relies on.
     */
    public DownloadVideo(Long downloadId, Long movid, Long urlid, String title, String url, Boolean finished) {
        this.downloadId = downloadId;
        this.movid = movid;
        this.urlid = urlid;
        this.title = title;
        this.url = url;
        this.finished = finished;
    }

    public Long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(Long downloadId) {
        this.downloadId = downloadId;
    }

    public Long getMovid() {
        return movid;
    }

    public void setMovid(Long movid) {
        this.movid = movid;
    }

    public Long getUrlid() {
        return urlid;
    }

    public void setUrlid(Long urlid) {
        this.urlid = urlid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getFinished() {
        return finished;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }

}
