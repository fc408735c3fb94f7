/*
 * Holds one row of the PLAY_URL_NEW table as a serializable object whose 26 fields are all boxed
 * types, so each can be null when the column is NULL or was never set. PlayUrlNewDao builds
 * instances through the full constructor when reading rows. It reads the fields back through the
 * getters when binding inserts and updates. The key field is written back through setUrlid after
 * an insert. The class does no checking or conversion of its own: every setter stores its argument
 * as given and every getter returns the stored reference.
 */
package tv.ralvenor.android;

import java.io.Serializable;

/**
 * Entity mapped to table "PLAY_URL_NEW".
 */
public class PlayUrlNew implements Serializable {

    /**
     * Primary key, stored in the URLID column. It stays null on a new object until
     * PlayUrlNewDao.updateKeyAfterInsert copies the database row id into it.
     */
    private Long urlid;
    private String url_1;
    private String url_down_1;
    private String url_5;
    private String share_url_5;
    private String url_down_5;
    /**
     * Boxed Integer, so an absent value is null rather than 0. The DAO reads it with Cursor.getInt
     * and binds it with bindLong.
     */
    private Integer movid;
    private String title;
    private String url_title;
    private String server_name;
    private String server_mp4db_url;
    private String server_mp4xz_url;
    private String server_mp3db_url;
    private String server_mp3xz_url;
    private String server_db_cdn;
    private String server_xz_cdn;
    private String m3u8;
    private String ws_signaler;
    private String referer;
    private String cdn_referer;
    private String channel_id;
    private String channelid_prefix;
    private String server_cdn_mp4db_url;
    private String server_cdn_mp4xz_url;
    /**
     * Stored as an INTEGER column that holds 1 for true and 0 for false. Null means the column is
     * NULL, which keeps it distinct from false.
     */
    private Boolean mp3;
    private Boolean mp4;

    /**
     * Leaves every field null, including the key.
     */
    public PlayUrlNew() {
    }

    /**
     * Sets only the key and leaves the other 25 fields null.
     */
    public PlayUrlNew(Long urlid) {
        this.urlid = urlid;
    }

    /**
     * The parameter order must match the column order in PlayUrlNewDao, because readEntity passes
     * cursor columns 0 to 25 to this constructor by position. Reordering either side would
     * silently put values into the wrong fields, for example a referer string into channel_id,
     * with no compile error whenever both parameters are Strings.
     */
    public PlayUrlNew(Long urlid, String url_1, String url_down_1, String url_5, String share_url_5, String url_down_5, Integer movid, String title, String url_title, String server_name, String server_mp4db_url, String server_mp4xz_url, String server_mp3db_url, String server_mp3xz_url, String server_db_cdn, String server_xz_cdn, String m3u8, String ws_signaler, String referer, String cdn_referer, String channel_id, String channelid_prefix, String server_cdn_mp4db_url, String server_cdn_mp4xz_url, Boolean mp3, Boolean mp4) {
        this.urlid = urlid;
        this.url_1 = url_1;
        this.url_down_1 = url_down_1;
        this.url_5 = url_5;
        this.share_url_5 = share_url_5;
        this.url_down_5 = url_down_5;
        this.movid = movid;
        this.title = title;
        this.url_title = url_title;
        this.server_name = server_name;
        this.server_mp4db_url = server_mp4db_url;
        this.server_mp4xz_url = server_mp4xz_url;
        this.server_mp3db_url = server_mp3db_url;
        this.server_mp3xz_url = server_mp3xz_url;
        this.server_db_cdn = server_db_cdn;
        this.server_xz_cdn = server_xz_cdn;
        this.m3u8 = m3u8;
        this.ws_signaler = ws_signaler;
        this.referer = referer;
        this.cdn_referer = cdn_referer;
        this.channel_id = channel_id;
        this.channelid_prefix = channelid_prefix;
        this.server_cdn_mp4db_url = server_cdn_mp4db_url;
        this.server_cdn_mp4xz_url = server_cdn_mp4xz_url;
        this.mp3 = mp3;
        this.mp4 = mp4;
    }

    /**
     * Returns null until the key is set by a caller or by an insert through the DAO.
     * PlayUrlNewDao.getKey relies on this value to tell which row an entity refers to.
     */
    public Long getUrlid() {
        return urlid;
    }

    public void setUrlid(Long urlid) {
        this.urlid = urlid;
    }

    public String getUrl_1() {
        return url_1;
    }

    public void setUrl_1(String url_1) {
        this.url_1 = url_1;
    }

    public String getUrl_down_1() {
        return url_down_1;
    }

    public void setUrl_down_1(String url_down_1) {
        this.url_down_1 = url_down_1;
    }

    public String getUrl_5() {
        return url_5;
    }

    public void setUrl_5(String url_5) {
        this.url_5 = url_5;
    }

    public String getShare_url_5() {
        return share_url_5;
    }

    public void setShare_url_5(String share_url_5) {
        this.share_url_5 = share_url_5;
    }

    public String getUrl_down_5() {
        return url_down_5;
    }

    public void setUrl_down_5(String url_down_5) {
        this.url_down_5 = url_down_5;
    }

    public Integer getMovid() {
        return movid;
    }

    public void setMovid(Integer movid) {
        this.movid = movid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl_title() {
        return url_title;
    }

    public void setUrl_title(String url_title) {
        this.url_title = url_title;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getServer_mp4db_url() {
        return server_mp4db_url;
    }

    public void setServer_mp4db_url(String server_mp4db_url) {
        this.server_mp4db_url = server_mp4db_url;
    }

    public String getServer_mp4xz_url() {
        return server_mp4xz_url;
    }

    public void setServer_mp4xz_url(String server_mp4xz_url) {
        this.server_mp4xz_url = server_mp4xz_url;
    }

    public String getServer_mp3db_url() {
        return server_mp3db_url;
    }

    public void setServer_mp3db_url(String server_mp3db_url) {
        this.server_mp3db_url = server_mp3db_url;
    }

    public String getServer_mp3xz_url() {
        return server_mp3xz_url;
    }

    public void setServer_mp3xz_url(String server_mp3xz_url) {
        this.server_mp3xz_url = server_mp3xz_url;
    }

    public String getServer_db_cdn() {
        return server_db_cdn;
    }

    public void setServer_db_cdn(String server_db_cdn) {
        this.server_db_cdn = server_db_cdn;
    }

    public String getServer_xz_cdn() {
        return server_xz_cdn;
    }

    public void setServer_xz_cdn(String server_xz_cdn) {
        this.server_xz_cdn = server_xz_cdn;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public String getWs_signaler() {
        return ws_signaler;
    }

    public void setWs_signaler(String ws_signaler) {
        this.ws_signaler = ws_signaler;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getCdn_referer() {
        return cdn_referer;
    }

    public void setCdn_referer(String cdn_referer) {
        this.cdn_referer = cdn_referer;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannelid_prefix() {
        return channelid_prefix;
    }

    public void setChannelid_prefix(String channelid_prefix) {
        this.channelid_prefix = channelid_prefix;
    }

    public String getServer_cdn_mp4db_url() {
        return server_cdn_mp4db_url;
    }

    public void setServer_cdn_mp4db_url(String server_cdn_mp4db_url) {
        this.server_cdn_mp4db_url = server_cdn_mp4db_url;
    }

    public String getServer_cdn_mp4xz_url() {
        return server_cdn_mp4xz_url;
    }

    public void setServer_cdn_mp4xz_url(String server_cdn_mp4xz_url) {
        this.server_cdn_mp4xz_url = server_cdn_mp4xz_url;
    }

    public Boolean getMp3() {
        return mp3;
    }

    public void setMp3(Boolean mp3) {
        this.mp3 = mp3;
    }

    public Boolean getMp4() {
        return mp4;
    }

    public void setMp4(Boolean mp4) {
        this.mp4 = mp4;
    }

}
