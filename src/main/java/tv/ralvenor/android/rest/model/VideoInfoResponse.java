/*
 * Holds a code, a message, the movid and two nested parts: urls, a list of UrlsEntity entries, and
 * a single ZsEntity.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;
import java.util.List;

/**
 * 视频信息
 */
public class VideoInfoResponse implements Serializable {

    private int code;
    private String msg;
    private int movid;
    private List<UrlsEntity> urls;
    private ZsEntity zs;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getMovid() {
        return movid;
    }

    public List<UrlsEntity> getUrls() {
        return urls;
    }

    public ZsEntity getZs() {
        return zs;
    }

    /**
     * Each entry has an int urlid, a title and a sort_title, plus two independent booleans, mp3
     * and mp4, so both can be true or both false.
     */
    public static class UrlsEntity implements Serializable {

        private int urlid;
        private String title;
        private String sort_title;
        private boolean mp3;
        private boolean mp4;

        public int getUrlid() {
            return urlid;
        }

        public String getTitle() {
            return title;
        }

        public String getSort_title() {
            return sort_title;
        }

        public boolean isMp3() {
            return mp3;
        }

        public boolean isMp4() {
            return mp4;
        }
    }

    /**
     * An int open with an image and a linkurl, the same open-and-link shape as the entities in
     * PrayerSupportResponse.
     */
    public static class ZsEntity implements Serializable {

        private int open;
        private String image;
        private String linkurl;

        public int getOpen() {
            return open;
        }

        public String getImage() {
            return image;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
