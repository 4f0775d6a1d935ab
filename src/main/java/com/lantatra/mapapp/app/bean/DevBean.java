package com.lantatra.mapapp.app.bean;

import java.util.List;

/**
 * Holds a list of locations, each with a name, an integer type and two coordinate pairs.
 */
public class DevBean {

    private List<LocationListBean> location_list;

    public List<LocationListBean> getLocation_list() {
        return location_list;
    }

    public static class LocationListBean {
        private String name;
        private int type;
        /**
         * lat and lng are one coordinate pair. baidu_lat_xz and baidu_lng_xz below are a separate
         * second pair of values.
         */
        private double lat;
        private double lng;
        private double baidu_lat_xz;
        private double baidu_lng_xz;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public double getBaidu_lat_xz() {
            return baidu_lat_xz;
        }

        public double getBaidu_lng_xz() {
            return baidu_lng_xz;
        }
    }
}
