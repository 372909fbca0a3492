/*
 * Holds one blood-oxygen record as a mutable bean filled through setters, with time and number
 * readable back. The values and their UTC seconds are two lists set by separate calls and stored
 * by reference. Per the class comment they pair by index, but nothing here checks that their
 * lengths match each other or number.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

/**
 * Blood oxygen of one record, reply 8182: the values and the UTC seconds of each; week is the
 * interval in seconds.
 */
public class Spo2Record {

    private int time;
    private int bodyVersion;
    private int week;
    private int number;
    private int length;
    private int type;
    private int keepData;
    private List<Integer> spList;
    /**
     * UTC seconds are kept as Long here, while the record's own time field is an int.
     */
    private List<Long> utc;

    /**
     * Returns 0 until setTime is called.
     */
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

    public void setLength(int length) {
        this.length = length;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setKeepData(int keepData) {
        this.keepData = keepData;
    }

    public void setSpList(List<Integer> spList) {
        this.spList = spList;
    }

    public void setUtc(List<Long> utc) {
        this.utc = utc;
    }
}
