/*
 * Carries one nap record: a long total time and a period string. Both can be set after
 * construction, and the no-argument constructor leaves them 0 and null.
 */
package com.lw.commonsdk.models;

/**
 * 睡眠小助手 午休
 */
public class SleepNapModel {
    private long totalTime;//总小憩时间
    private String napPeriod;//小憩时段（例）14:00-14:50

    public SleepNapModel() {
    }

    public SleepNapModel(long totalTime, String napPeriod, int bgLin) {
        this.totalTime = totalTime;
        this.napPeriod = napPeriod;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public String getNapPeriod() {
        return napPeriod;
    }

    public void setNapPeriod(String napPeriod) {
        this.napPeriod = napPeriod;
    }
}
