/*
 * Holds a code, a message and a DataEntity with two lists, list and more. Items in both lists
 * share one record shape: the strings title, copyfrom, thumb and linkurl, and the ints addtime,
 * level, hits and target.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;
import java.util.List;

/**
 * 福音阅读
 */
public class ReadingResponse implements Serializable {

    private int code;
    private String msg;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        /**
         * Both lists are null until written, and their getters return the lists themselves.
         */
        private List<ListEntity> list;
        private List<MoreEntity> more;

        public List<ListEntity> getList() {
            return list;
        }

        public List<MoreEntity> getMore() {
            return more;
        }

        /**
         * This is the shape of the items in list; the items in more use it too through MoreEntity.
         */
        public static class ListEntity implements Serializable {

            private String title;
            private String copyfrom;
            private int addtime;
            private int level;
            private int hits;
            private String thumb;
            private int target;
            private String linkurl;

            public String getTitle() {
                return title;
            }

            public String getCopyfrom() {
                return copyfrom;
            }

            public int getAddtime() {
                return addtime;
            }

            public int getLevel() {
                return level;
            }

            public int getHits() {
                return hits;
            }

            public String getThumb() {
                return thumb;
            }

            public int getTarget() {
                return target;
            }

            public String getLinkurl() {
                return linkurl;
            }
        }

        /**
         * Adds nothing, so an item of more and an item of list carry the same fields, and a change
         * to ListEntity changes both.
         */
        public static class MoreEntity extends ListEntity {
        }
    }
}
