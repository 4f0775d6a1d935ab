/*
 * Response for a location group's detail. The payload nests group_info, which holds relation,
 * person and device info, start and end times, and a description.
 */
package com.lantatra.mapapp.app.bean;

/**
 * code and msg come from CommonResponse, and info has the type InfoBean.
 */
public class LocationDetailBean extends CommonResponse<LocationDetailBean.InfoBean> {

    public static class InfoBean {
        private GroupInfoBean group_info;

        public GroupInfoBean getGroup_info() {
            return group_info;
        }

        public static class GroupInfoBean {
            /**
             * Every group field is a string, including the start and end times.
             */
            private String relation;
            private String person_info;
            private String dev_info;
            private String start_time;
            private String end_time;
            private String desc;

            public String getRelation() {
                return relation;
            }

            public String getPerson_info() {
                return person_info;
            }

            public String getDev_info() {
                return dev_info;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
