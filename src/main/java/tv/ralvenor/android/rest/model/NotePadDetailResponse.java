/*
 * Holds a code, a message and one note in DataBean: its id, tid, urlid, title, subtitle, content,
 * thumb, and the two int times addtime and edittime.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 笔记详情
 */
public class NotePadDetailResponse implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * NotePadResponse.DataBeanX.DataBean extends this class, so any field or getter added here
     * also appears on each item of the note list.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int tid;
        private int urlid;
        private String title;
        private String subtitle;
        private String content;
        private String thumb;
        /**
         * The times are int here, unlike the long addtime and edittime that SyncNotePadRequest
         * sets.
         */
        private int addtime;
        private int edittime;

        public int getId() {
            return id;
        }

        public int getTid() {
            return tid;
        }

        public int getUrlid() {
            return urlid;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getContent() {
            return content;
        }

        public String getThumb() {
            return thumb;
        }

        public int getAddtime() {
            return addtime;
        }

        public int getEdittime() {
            return edittime;
        }
    }
}
