/*
 * Login response. Its payload carries user info (token and default site), an icon list and a site
 * list. Each site has a local selected flag that is never read from or written to JSON.
 */
package com.lantatra.mapapp.app.bean;

import java.util.List;

public class LoginInfo extends CommonResponse<LoginInfo.InfoBean> {

    /**
     * The payload under info. IconListBean and SiteItemBean are declared on LoginInfo itself, not
     * inside this class.
     */
    public static class InfoBean {
        private UserInfoBean userInfo;
        private List<IconListBean> icon_list;
        private List<SiteItemBean> site_list;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<IconListBean> getIcon_list() {
            return icon_list;
        }

        public List<SiteItemBean> getSite_list() {
            return site_list;
        }

        public static class UserInfoBean {
            private String token;
            /**
             * AddLocationSubActivity sends this value as site_id when it creates a group.
             */
            private String default_site_id;
            private String default_site_name;

            public String getToken() {
                return token;
            }

            public String getDefault_site_id() {
                return default_site_id;
            }

            public String getDefault_site_name() {
                return default_site_name;
            }
        }
    }

    /**
     * Each icon has a name, a tag and a URL, all strings.
     */
    public static class IconListBean {
        private String icon_name;
        private String icon_tag;
        private String icon_url;

        public String getIcon_name() {
            return icon_name;
        }

        public String getIcon_tag() {
            return icon_tag;
        }

        public String getIcon_url() {
            return icon_url;
        }
    }

    public static class SiteItemBean {
        private String id;
        private String site_name;
        /**
         * is_default is kept as the raw string from the server.
         */
        private String is_default;
        // Local selection state, not part of the JSON.
        private transient boolean selected;

        public String getId() {
            return id;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getIs_default() {
            return is_default;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
