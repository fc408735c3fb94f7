/*
 * Holds the app's configuration as one tree. It has a status, the yuedu_open flag and several
 * top-level link strings. It also has nested entities for prayerSupport, yqk, agree, share and
 * ucenter, plus the bottom_menus list of BottomMenu items. Every field is read-only through a
 * getter and none has an initializer, so missing objects read as null and missing ints read as 0.
 * Unlike the other responses, it has a status in place of code and msg.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;
import java.util.List;
import tv.ralvenor.android.bean.BottomMenu;

/**
 * 应用配置
 */
public class PrayerSupportResponse implements Serializable {

    private int status;
    private PrayerSupportEntity prayerSupport;
    /**
     * An int, like the open fields of the nested entities, not a boolean.
     */
    private int yuedu_open;
    private String yuedu_url;
    private String yuedu_menu_url;
    private String yd_url;
    private String lingxiu_url;
    private YqkEntity yqk;
    private AgreeEntity agree;
    private ShareEntity share;
    /**
     * getBottom_menus returns this list itself, so a change made through it is seen by every later
     * caller.
     */
    private List<BottomMenu> bottom_menus;
    private UcenterEntity ucenter;

    public int getStatus() {
        return status;
    }

    public PrayerSupportEntity getPrayerSupport() {
        return prayerSupport;
    }

    public int getYuedu_open() {
        return yuedu_open;
    }

    public String getYuedu_url() {
        return yuedu_url;
    }

    public String getYuedu_menu_url() {
        return yuedu_menu_url;
    }

    public String getYd_url() {
        return yd_url;
    }

    public String getLingxiu_url() {
        return lingxiu_url;
    }

    public YqkEntity getYqk() {
        return yqk;
    }

    public AgreeEntity getAgree() {
        return agree;
    }

    public ShareEntity getShare() {
        return share;
    }

    public List<BottomMenu> getBottom_menus() {
        return bottom_menus;
    }

    public UcenterEntity getUcenter() {
        return ucenter;
    }

    /**
     * Pairs an int open with a linkurl; the same pair shape appears in VideoInfoResponse.ZsEntity.
     */
    public static class PrayerSupportEntity implements Serializable {

        private int open;
        private String linkurl;

        public int getOpen() {
            return open;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }

    /**
     * Has an int open, a url and a title, plus two separate icon strings, icon and icon2.
     */
    public static class YqkEntity implements Serializable {

        private int open;
        private String url;
        private String title;
        private String icon;
        private String icon2;

        public int getOpen() {
            return open;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getIcon2() {
            return icon2;
        }
    }

    /**
     * Holds just two strings, user and privacy.
     */
    public static class AgreeEntity implements Serializable {

        private String user;
        private String privacy;

        public String getUser() {
            return user;
        }

        public String getPrivacy() {
            return privacy;
        }
    }

    /**
     * Keeps baseurl, url and install_url as separate strings; nothing in this class joins them.
     */
    public static class ShareEntity implements Serializable {

        private String baseurl;
        private String url;
        private String install_url;

        public String getBaseurl() {
            return baseurl;
        }

        public String getUrl() {
            return url;
        }

        public String getInstall_url() {
            return install_url;
        }
    }

    /**
     * is_open and login_ignore_btn are ints, sns_login is a list of strings, and
     * miniapp_login_config nests one more level.
     */
    public static class UcenterEntity implements Serializable {

        private int is_open;
        private int login_ignore_btn;
        private String login_page_tips;
        private String up_h5_url;
        private List<String> sns_login;
        private MiniAppLoginConfigEntity miniapp_login_config;

        public int getIs_open() {
            return is_open;
        }

        public int getLogin_ignore_btn() {
            return login_ignore_btn;
        }

        public String getLogin_page_tips() {
            return login_page_tips;
        }

        public String getUp_h5_url() {
            return up_h5_url;
        }

        public List<String> getSns_login() {
            return sns_login;
        }

        public MiniAppLoginConfigEntity getMiniapp_login_config() {
            return miniapp_login_config;
        }

        /**
         * Holds path, userName and an int miniprogramType; userName is camelCase, unlike the
         * snake_case fields around it.
         */
        public static class MiniAppLoginConfigEntity implements Serializable {

            private String path;
            private String userName;
            private int miniprogramType;

            public String getPath() {
                return path;
            }

            public String getUserName() {
                return userName;
            }

            public int getMiniprogramType() {
                return miniprogramType;
            }
        }
    }
}
