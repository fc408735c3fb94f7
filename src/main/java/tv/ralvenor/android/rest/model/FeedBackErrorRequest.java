/*
 * Serializable request bean of six strings: movid, url, urlid, server, db_type and xz_type, filled
 * by setters and read by getters with no checks. movid and urlid are strings here, while
 * CdnPlayUrlResponse holds them as ints, so callers convert between them; for example, urlid 42
 * becomes "42".
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

public class FeedBackErrorRequest implements Serializable {
    private String movid;
    private String url;
    private String urlid;
    private String server;
    private String db_type;
    private String xz_type;

    public void setMovid(String movid) {
        this.movid = movid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlid(String urlid) {
        this.urlid = urlid;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setDb_type(String db_type) {
        this.db_type = db_type;
    }

    public void setXz_type(String xz_type) {
        this.xz_type = xz_type;
    }

    public String getMovid() {
        return movid;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlid() {
        return urlid;
    }

    public String getServer() {
        return server;
    }

    public String getDb_type() {
        return db_type;
    }

    public String getXz_type() {
        return xz_type;
    }
}
