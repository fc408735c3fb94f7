/*
 * Holds one page of notes: DataBeanX carries total, per_page, current_page and last_page, with the
 * page's items in its own data list.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的笔记
 */
public class NotePadResponse implements Serializable {

    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * The nested list is itself named data, so the items are reached by getData().getData().
     */
    public static class DataBeanX implements Serializable {

        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        private List<DataBean> data;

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
         * Adds nothing to NotePadDetailResponse.DataBean, so each list item carries the same
         * fields and getters as a single note.
         */
        public static class DataBean extends NotePadDetailResponse.DataBean {
        }
    }
}
