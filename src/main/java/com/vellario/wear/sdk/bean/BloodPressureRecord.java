/*
 * A record is filled through setters: its header values first, then a list of Detail measurements.
 * The number field is the only one with a getter, so code outside the class can read the count but
 * none of the other values.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

/**
 * Blood pressure of one record, reply 8183; week is the interval in seconds.
 */
public class BloodPressureRecord {

    private int time;
    private int bodyVersion;
    private int week;
    private int number;
    private int type;
    private List<Detail> details;

    public void setTime(int time) {
        this.time = time;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show up here.
     */
    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    /**
     * One measurement: its UTC seconds, systolic and diastolic pressure.
     */
    public class Detail {

        /**
         * Detail is a non-static inner class, so each instance is created from a record, as
         * record.new Detail().
         */
        private long utc;
        private int pbMax;
        private int pbMin;

        public void setUtc(long utc) {
            this.utc = utc;
        }

        public void setPbMax(int pbMax) {
            this.pbMax = pbMax;
        }

        public void setPbMin(int pbMin) {
            this.pbMin = pbMin;
        }
    }
}
