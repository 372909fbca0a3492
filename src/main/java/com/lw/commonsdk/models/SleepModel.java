/*
 * Plain holder used in two ways: the five-argument constructor makes a segment, while the empty
 * constructor plus setters makes a night summary. Type, state and percentage have no setters, so
 * they are fixed at construction and read 0 on a summary.
 */
package com.lw.commonsdk.models;

/**
 * A sleep segment (type and state 1 deep, 2 light, 3 awake, 4 eye movement, 5 nap, with its share
 * of the night), or the summary of a night built through the setters.
 */
public class SleepModel {
    private int type;
    private long startTime;
    private long endTime;
    private int sleepState;
    /**
     * Stored as passed; the class never computes it from the start and end times.
     */
    private float percentage;
    private int sdkType;
    /**
     * The summary totals stay 0 until set, and none is derived from another or from the segment
     * times, so nightTotalSleep plus napTime need not equal totalSleep unless the caller sets them
     * that way.
     */
    private long totalSleep;
    private long nightTotalSleep;
    private long deepSleep;
    private long lightSleep;
    private long wakeSleep;
    private long eyeMovement;
    private long napTime;

    public SleepModel() {
    }

    public SleepModel(int type, long startTime, long endTime, int sleepState, float percentage) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sleepState = sleepState;
        this.percentage = percentage;
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Length of the segment.
     */
    public long getSleepTime() {
        // Plain difference in the unit of the two times: start 1000 and end 4000 give 3000. If end
        // is before start the result is negative, and it follows any later setStartTime or
        // setEndTime.
        return endTime - startTime;
    }

    public int getSleepState() {
        return sleepState;
    }

    public float getPercentage() {
        return percentage;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public long getTotalSleep() {
        return totalSleep;
    }

    public void setTotalSleep(long totalSleep) {
        this.totalSleep = totalSleep;
    }

    public long getNightTotalSleep() {
        return nightTotalSleep;
    }

    public void setNightTotalSleep(long nightTotalSleep) {
        this.nightTotalSleep = nightTotalSleep;
    }

    public long getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(long deepSleep) {
        this.deepSleep = deepSleep;
    }

    public long getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(long lightSleep) {
        this.lightSleep = lightSleep;
    }

    public long getWakeSleep() {
        return wakeSleep;
    }

    public void setWakeSleep(long wakeSleep) {
        this.wakeSleep = wakeSleep;
    }

    public long getEyeMovement() {
        return eyeMovement;
    }

    public void setEyeMovement(long eyeMovement) {
        this.eyeMovement = eyeMovement;
    }

    public long getNapTime() {
        return napTime;
    }

    public void setNapTime(long napTime) {
        this.napTime = napTime;
    }
}
