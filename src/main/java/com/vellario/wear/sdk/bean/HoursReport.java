/*
 * Holds one hour of activity as a mutable bean filled through setters; only the time can be read
 * back, and every field stays 0 until set.
 */
package com.vellario.wear.sdk.bean;

/**
 * One hour of activity, reply 8111.
 */
public class HoursReport {

    private int time;
    private int bodyVersion;
    private int step;
    private int distance;
    private int calorie;

    /**
     * Returns 0 if setTime was never called.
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

    public void setStep(int step) {
        this.step = step;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }
}
