/*
 * Holds one night's sleep summary as a mutable bean filled only through setters. It has no
 * getters, so its own methods cannot read the stored values back. Every field starts at 0 until
 * set.
 */
package com.vellario.wear.sdk.bean;

/**
 * One night's sleep summary, reply 8112. Times in UTC seconds, durations in minutes.
 */
public class SleepReport {

    private int time;
    private int bodyVersion;
    /**
     * Start and end are UTC seconds and the totals are minutes, so a span from 1000 to 4600
     * seconds corresponds to a totalTime of 60; nothing here checks one against the other.
     */
    private int startTime;
    private int endTime;
    private int totalTime;
    private int totalSoberTime;
    private int totalLightTime;
    private int totalDeepTime;
    /**
     * The blood-oxygen and heart-rate extremes are stored as given, with no check that a max is at
     * least its min.
     */
    private int maxBloodOxygen;
    private int minBloodOxygen;
    private int maxHR;
    private int minHR;
    /**
     * napTime and eyeMovementTime are set separately from the light, deep and sober totals, with
     * no check that they add up to totalTime.
     */
    private int napTime;
    private int eyeMovementTime;

    public void setTime(int time) {
        this.time = time;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setTotalSoberTime(int totalSoberTime) {
        this.totalSoberTime = totalSoberTime;
    }

    public void setTotalLightTime(int totalLightTime) {
        this.totalLightTime = totalLightTime;
    }

    public void setTotalDeepTime(int totalDeepTime) {
        this.totalDeepTime = totalDeepTime;
    }

    public void setMaxBloodOxygen(int maxBloodOxygen) {
        this.maxBloodOxygen = maxBloodOxygen;
    }

    public void setMinBloodOxygen(int minBloodOxygen) {
        this.minBloodOxygen = minBloodOxygen;
    }

    public void setMaxHR(int maxHR) {
        this.maxHR = maxHR;
    }

    public void setMinHR(int minHR) {
        this.minHR = minHR;
    }

    public void setNapTime(int napTime) {
        this.napTime = napTime;
    }

    public void setEyeMovementTime(int eyeMovementTime) {
        this.eyeMovementTime = eyeMovementTime;
    }
}
