/*
 * Holds one steps record as a mutable bean with getters and setters for its interval, count and
 * two lists: step counts and the UTC seconds of each. Both lists are stored and returned by
 * reference, so edits through a getter or through the original list show up in the record.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

/**
 * Steps of one record, reply 8181: the counts and the UTC seconds of each; week is the interval in
 * seconds.
 */
public class StepsRecord {

    private int time;
    private int bodyVersion;
    private int week;
    private int number;
    private int type;
    private List<Integer> steps;
    private List<Long> utcTime;

    public void setTime(int time) {
        this.time = time;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    /**
     * Returns 0 until setWeek is called.
     */
    public int getWeek() {
        return week;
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

    public void setSteps(List<Integer> steps) {
        this.steps = steps;
    }

    public void setUtcTime(List<Long> utcTime) {
        this.utcTime = utcTime;
    }

    public List<Integer> getSteps() {
        return steps;
    }

    /**
     * Returns null until setUtcTime is called; it pairs by index with getSteps, with no length
     * check here.
     */
    public List<Long> getUtcTime() {
        return utcTime;
    }
}
