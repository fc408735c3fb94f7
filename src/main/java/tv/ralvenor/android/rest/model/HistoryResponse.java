/*
 * Serializable envelope of code, msg, time and a paged history payload. DataBeanX carries total,
 * per_page, current_page and last_page together with a list of DataBean rows. Each row extends the
 * favorite-style fields (id, tid, movid, title, thumb, addtime) with urlid, paytype, paytime and
 * original_url_title. Every member is a plain setter or getter, so paging values are returned
 * exactly as set and never recomputed from the list size; a page of 8 rows can still report
 * per_page 20. Unset objects and lists read null, and ints read 0.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;
import java.util.List;

/**
 * 历史播放
 */

public class HistoryResponse implements Serializable {

    private int code;
    private String msg;
    /**
     * Null unless set, so a response carrying only code and msg has no paging data.
     */
    private DataBeanX data;
    private int time;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBeanX data) {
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

    public DataBeanX getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    /**
     * Paging wrapper whose fields match FavoriteResponse.DataBeanX, but the classes are distinct
     * and not interchangeable.
     */
    public static class DataBeanX implements Serializable {

        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        /**
         * Null unless set; callers check before iterating.
         */
        private List<DataBean> data;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public int getTotal() {
            return total;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One history row; compared with the favorite row, it adds urlid, paytype, paytime and
         * original_url_title.
         */
        public static class DataBean implements Serializable {

            private int id;
            private int tid;
            private int movid;
            private String title;
            private int urlid;
            /**
             * paytype and paytime are plain ints with no meaning assigned in this class; both read
             * 0 when unset.
             */
            private int paytype;
            private int paytime;
            /**
             * Kept separately from title; neither is derived from the other here.
             */
            private String original_url_title;
            private String thumb;
            private int addtime;

            public void setId(int id) {
                this.id = id;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public void setMovid(int movid) {
                this.movid = movid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrlid(int urlid) {
                this.urlid = urlid;
            }

            public void setPaytype(int paytype) {
                this.paytype = paytype;
            }

            public void setPaytime(int paytime) {
                this.paytime = paytime;
            }

            public void setOriginal_url_title(String original_url_title) {
                this.original_url_title = original_url_title;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setAddtime(int addtime) {
                this.addtime = addtime;
            }

            public int getId() {
                return id;
            }

            public int getTid() {
                return tid;
            }

            public int getMovid() {
                return movid;
            }

            public String getTitle() {
                return title;
            }

            public int getUrlid() {
                return urlid;
            }

            public int getPaytype() {
                return paytype;
            }

            public int getPaytime() {
                return paytime;
            }

            public String getOriginal_url_title() {
                return original_url_title;
            }

            public String getThumb() {
                return thumb;
            }

            public int getAddtime() {
                return addtime;
            }
        }
    }
}
