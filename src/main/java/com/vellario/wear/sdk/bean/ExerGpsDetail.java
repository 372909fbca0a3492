/*
 * A track is filled through setters: header values (time, bodyVersion, week, number, type) and a
 * list of Detail points. Only time and number can be read back outside the class, and nothing here
 * reads the points again.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

/**
 * The locations of one exercise, reply 8185.
 */
public class ExerGpsDetail {

    private int time;
    private int bodyVersion;
    private int week;
    private int number;
    private int type;
    private List<Detail> details;

    public int getTime() {
        return time;
    }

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
     * The list reference is kept as given, not copied, so the caller's later changes to it are
     * visible here.
     */
    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    /**
     * One location as the device sends it, with its speed and state.
     */
    public class Detail {

        /**
         * Detail is a non-static inner class, so it is created as track.new Detail(). Latitude and
         * longitude are stored as the int values given, with no scaling done here.
         */
        private int latitude;
        private int longitude;
        private int speed;
        private int state;

        public void setLatitude(int latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(int longitude) {
            this.longitude = longitude;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
