/*
 * Holds a code, a message and a DataBean whose list holds CountryBean entries, each a country with
 * its area_code.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;
import java.util.List;

/**
 * 国家和地区代码
 */
public class ItCodesResponse implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * Null until something writes it; getList returns this same list object, not a copy.
         */
        private List<CountryBean> list;

        public List<CountryBean> getList() {
            return list;
        }

        public static class CountryBean implements Serializable {

            private String country;
            private String area_code;

            public String getCountry() {
                return country;
            }

            public String getArea_code() {
                return area_code;
            }
        }
    }
}
