/*
 * Holds one row of the PLAY_URL table, a titled url tied to a movid, which PlayUrlDao reads and
 * writes. Boxed fields let null stand for a NULL column.
 */
package tv.ralvenor.android;

/**
 * Entity mapped to table "PLAY_URL".
 */
public class PlayUrl {

    private Long id;
    private Long movid;
    private String title;
    private String url;

    public PlayUrl() {
    }

    public PlayUrl(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that PlayUrlDao.readEntity passes: id, movid, title,
     * url.
     */
    public PlayUrl(Long id, Long movid, String title, String url) {
        this.id = id;
        this.movid = movid;
        this.title = title;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMovid() {
        return movid;
    }

    public void setMovid(Long movid) {
        this.movid = movid;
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

}
