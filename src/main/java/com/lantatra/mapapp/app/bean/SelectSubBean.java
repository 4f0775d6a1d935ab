/*
 * Response for the selection page. The payload has two lists, users and devices. Each entry has an
 * id, a name and a local transient selected flag.
 */
package com.lantatra.mapapp.app.bean;

import java.util.List;

public class SelectSubBean extends CommonResponse<SelectSubBean.InfoBean> {

    public static class InfoBean {
        private List<UserListBean> user_list;
        private List<DevListBean> dev_list;

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public List<DevListBean> getDev_list() {
            return dev_list;
        }

        /**
         * Entries of user_list. id and name come from JSON, and selected is local only.
         */
        public static class UserListBean {
            private String id;
            private String name;
            // Tick state on the select page, not part of the JSON.
            private transient boolean selected;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /**
         * Same shape as UserListBean, for entries of dev_list.
         */
        public static class DevListBean {
            private String id;
            private String name;
            // Tick state on the select page, not part of the JSON.
            private transient boolean selected;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
