/*
 * Serializable bean for a play-address response. It holds the movid and urlid identifiers,
 * referer, title, sort_title, four numbered URL strings (1, 2, 5 and 6), mp4 and mp3 flags, and a
 * nested ServerEntity of server-level strings plus one int. Every member is a plain setter or
 * getter with no checks and no derived values, so choosing among the URL fields and combining them
 * with server fields is left to callers. Unset strings read null, ints 0 and flags false.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * CDN视频播放地址
 */

public class CdnPlayUrlResponse implements Serializable {

    private int movid;
    private int urlid;
    private String referer;
    private String title;
    private String sort_title;
    /**
     * Only slots 1, 2, 5 and 6 are declared; this class has no url_3 or url_4 to read.
     */
    private String url_2;
    private String url_6;
    private String url_1;
    private String url_5;
    /**
     * Null unless a ServerEntity is set, so reading server fields needs a null check first.
     */
    private ServerEntity server;
    /**
     * Plain booleans, so a flag that was never set reads as false, the same as an explicit false.
     */
    private boolean mp4;
    private boolean mp3;

    public void setMovid(int movid) {
        this.movid = movid;
    }

    public void setUrlid(int urlid) {
        this.urlid = urlid;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSort_title(String sort_title) {
        this.sort_title = sort_title;
    }

    public void setUrl_2(String url_2) {
        this.url_2 = url_2;
    }

    public void setUrl_6(String url_6) {
        this.url_6 = url_6;
    }

    public void setUrl_1(String url_1) {
        this.url_1 = url_1;
    }

    public void setUrl_5(String url_5) {
        this.url_5 = url_5;
    }

    public void setServer(ServerEntity server) {
        this.server = server;
    }

    public void setMp4(boolean mp4) {
        this.mp4 = mp4;
    }

    public void setMp3(boolean mp3) {
        this.mp3 = mp3;
    }

    public int getMovid() {
        return movid;
    }

    public int getUrlid() {
        return urlid;
    }

    public String getReferer() {
        return referer;
    }

    public String getTitle() {
        return title;
    }

    public String getSort_title() {
        return sort_title;
    }

    public String getUrl_2() {
        return url_2;
    }

    public String getUrl_6() {
        return url_6;
    }

    public String getUrl_1() {
        return url_1;
    }

    public String getUrl_5() {
        return url_5;
    }

    public ServerEntity getServer() {
        return server;
    }

    public boolean isMp4() {
        return mp4;
    }

    public boolean isMp3() {
        return mp3;
    }

    /**
     * Holds server settings as separate strings, named with the xz and db tags as they stand. mp4
     * has a cdn_ variant for both tags (cdn_mp4xz_url, cdn_mp4db_url), while mp3 does not. No
     * getter here combines or chooses among them.
     */
    public static class ServerEntity implements Serializable {
        private String xz_cdn;
        private String db_cdn;
        private String m3u8;
        private String name;
        private String cdn_mp4db_url;
        private String mp4db_url;
        private String mp3db_url;
        private String mp4xz_url;
        private String mp3xz_url;
        private String cdn_mp4xz_url;
        private String cdn_referer;
        /**
         * Stored separately from channel_id; nothing in this class joins the prefix and the id.
         */
        private String channelid_prefix;
        private String channel_id;
        private String ws_signaler;
        /**
         * The only numeric field in ServerEntity; it reads 0 when never set.
         */
        private int rewrite_segment_id;

        public void setXz_cdn(String xz_cdn) {
            this.xz_cdn = xz_cdn;
        }

        public void setDb_cdn(String db_cdn) {
            this.db_cdn = db_cdn;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCdn_mp4db_url(String cdn_mp4db_url) {
            this.cdn_mp4db_url = cdn_mp4db_url;
        }

        public void setMp4db_url(String mp4db_url) {
            this.mp4db_url = mp4db_url;
        }

        public void setMp3db_url(String mp3db_url) {
            this.mp3db_url = mp3db_url;
        }

        public void setMp4xz_url(String mp4xz_url) {
            this.mp4xz_url = mp4xz_url;
        }

        public void setMp3xz_url(String mp3xz_url) {
            this.mp3xz_url = mp3xz_url;
        }

        public void setCdn_mp4xz_url(String cdn_mp4xz_url) {
            this.cdn_mp4xz_url = cdn_mp4xz_url;
        }

        public void setCdn_referer(String cdn_referer) {
            this.cdn_referer = cdn_referer;
        }

        public void setChannelid_prefix(String channelid_prefix) {
            this.channelid_prefix = channelid_prefix;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setWs_signaler(String ws_signaler) {
            this.ws_signaler = ws_signaler;
        }

        public void setRewrite_segment_id(int rewrite_segment_id) {
            this.rewrite_segment_id = rewrite_segment_id;
        }

        public String getXz_cdn() {
            return xz_cdn;
        }

        public String getDb_cdn() {
            return db_cdn;
        }

        public String getM3u8() {
            return m3u8;
        }

        public String getName() {
            return name;
        }

        public String getCdn_mp4db_url() {
            return cdn_mp4db_url;
        }

        public String getMp4db_url() {
            return mp4db_url;
        }

        public String getMp3db_url() {
            return mp3db_url;
        }

        public String getMp4xz_url() {
            return mp4xz_url;
        }

        public String getMp3xz_url() {
            return mp3xz_url;
        }

        public String getCdn_mp4xz_url() {
            return cdn_mp4xz_url;
        }

        public String getCdn_referer() {
            return cdn_referer;
        }

        public String getChannelid_prefix() {
            return channelid_prefix;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getWs_signaler() {
            return ws_signaler;
        }

        public int getRewrite_segment_id() {
            return rewrite_segment_id;
        }
    }
}
