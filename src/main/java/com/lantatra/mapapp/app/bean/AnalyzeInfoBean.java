/*
 * Read-only holder for an analysis result: a list of number and average pairs together with
 * summary strings for unit, average, max, min, week and the limits and hours for the maximum and
 * minimum.
 */
package com.lantatra.mapapp.app.bean;

import java.util.List;

/**
 * Only getters exist, so the fields can only be filled by something that writes them directly.
 */
public class AnalyzeInfoBean {

    /**
     * Each entry pairs a number with its average value.
     */
    private List<AnalyzeInfo> list;
    private String unit;
    private String avg;
    private String max;
    private String min;
    private String week;
    private String maxLimit;
    private String maxHour;
    private String minLimit;
    private String minHour;

    public List<AnalyzeInfo> getList() {
        return list;
    }

    public String getUnit() {
        return unit;
    }

    public String getAvg() {
        return avg;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getWeek() {
        return week;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public String getMaxHour() {
        return maxHour;
    }

    public String getMinLimit() {
        return minLimit;
    }

    public String getMinHour() {
        return minHour;
    }

    /**
     * One point of the list. Both values are strings, so callers must parse them to do arithmetic.
     */
    public static class AnalyzeInfo {
        private String number;
        private String avg_val;

        public String getNumber() {
            return number;
        }

        public String getAvg_val() {
            return avg_val;
        }
    }
}
