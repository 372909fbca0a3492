/*
 * Holds one sleep record as a mutable bean: start and end times, summed stage times, nap fields
 * and an ordered list of Detail states. Detail is a non-static inner class, so each Detail can
 * only be created through an existing SleepRecord, as record.new Detail(). Every value is read and
 * written through plain getters and setters that store what they are given.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

/**
 * One sleep record, replies 8113 and 8117: the night's times and its states in order.
 */
public class SleepRecord {

    private int utcTime;
    private int bodyVersion;
    /**
     * nap and napStartPosition are set separately from details; nothing here keeps them in step
     * with Detail statuses 4 and 5.
     */
    private boolean nap;
    private int napStartPosition;
    private int startTime;
    private int endTime;
    private int deepTime;
    private int lightTime;
    private int eyeTime;
    /**
     * number is set independently of details, so it can differ from details.size().
     */
    private int number;
    private List<Detail> details;

    public int getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(int utcTime) {
        this.utcTime = utcTime;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public boolean isNap() {
        return nap;
    }

    public void setNap(boolean nap) {
        this.nap = nap;
    }

    public int getNapStartPosition() {
        return napStartPosition;
    }

    public void setNapStartPosition(int napStartPosition) {
        this.napStartPosition = napStartPosition;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public void setEyeTime(int eyeTime) {
        this.eyeTime = eyeTime;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Stores the list by reference, and getDetails returns that same list, so edits made through
     * either side show in the record.
     */
    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    /**
     * Returns null until setDetails is called.
     */
    public List<Detail> getDetails() {
        return details;
    }

    /**
     * One state and how many minutes it lasted; 4 and 5 mark a nap.
     */
    public class Detail {

        /**
         * Both fields start at 0 until set; time is a count of minutes.
         */
        private int status;
        private int time;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
