/*
 * A plain data holder: an outer object keeps a list of rows, and each row is a flat set of string
 * fields read and written only through getters and setters. There is no logic here. Nothing
 * checks, converts or links the values, so any meaning of the time, state or id fields is left to
 * whoever reads them.
 */
package com.lantatra.mapapp.app.bean;

import java.util.List;

public class SubItemBean {

    /**
     * Stays null until setRows is called. getRows hands back the same list reference it was given.
     */
    private List<SubBean> rows;

    public List<SubBean> getRows() {
        return rows;
    }

    public void setRows(List<SubBean> rows) {
        this.rows = rows;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing SubItemBean. Code
     * outside the outer class must create one as outer.new SubBean().
     */
    public class SubBean {

        /**
         * Every field, including times, ids and state, is a String that defaults to null. A reader
         * must handle null and do any parsing itself.
         */
        private String group_id;
        private String relation;
        private String dev_ids;
        private String person_ids;
        private String start_time;
        private String end_time;
        private String state;
        private String last_time;
        private String person_info;
        private String dev_info;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getDev_ids() {
            return dev_ids;
        }

        public void setDev_ids(String dev_ids) {
            this.dev_ids = dev_ids;
        }

        public String getPerson_ids() {
            return person_ids;
        }

        public void setPerson_ids(String person_ids) {
            this.person_ids = person_ids;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public String getPerson_info() {
            return person_info;
        }

        public void setPerson_info(String person_info) {
            this.person_info = person_info;
        }

        public String getDev_info() {
            return dev_info;
        }

        public void setDev_info(String dev_info) {
            this.dev_info = dev_info;
        }
    }
}
