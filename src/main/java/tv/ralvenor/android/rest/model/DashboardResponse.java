/*
 * Serializable envelope with code, msg, time and a nested DashboardBean holding four strings named
 * download, favorite, history and notepad. It has only setters and getters, and data is null
 * unless set, so getData().getDownload() needs a null check on data first.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 用户控制台
 */

public class DashboardResponse implements Serializable {

    private int code;
    private String msg;
    private DashboardBean data;
    /**
     * An int stored and returned as given, with no unit conversion here.
     */
    private int time;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DashboardBean data) {
        this.data = data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DashboardBean getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    /**
     * All four fields are strings rather than numbers, so any counting or arithmetic on them means
     * parsing by the caller.
     */
    public static class DashboardBean implements Serializable {

        private String download;
        private String favorite;
        private String history;
        private String notepad;

        public void setDownload(String download) {
            this.download = download;
        }

        public void setFavorite(String favorite) {
            this.favorite = favorite;
        }

        public void setHistory(String history) {
            this.history = history;
        }

        public void setNotepad(String notepad) {
            this.notepad = notepad;
        }

        public String getDownload() {
            return download;
        }

        public String getFavorite() {
            return favorite;
        }

        public String getHistory() {
            return history;
        }

        public String getNotepad() {
            return notepad;
        }
    }
}
