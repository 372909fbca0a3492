package com.sysadex.wear.sdk.v2.bean;

/**
 * One sample of the real-time stream the watch sends on the C6 channel while the data stream
 * (CFD) is on.
 */
public class StreamData {

    /**
     * Time of the sample in seconds (UTC).
     */
    private long time;

    private int step;

    private int calorie;

    private int distance;

    private int heartRate;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public String toString() {
        return "StreamData{" +
                "time=" + time +
                ", step=" + step +
                ", calorie=" + calorie +
                ", distance=" + distance +
                ", heartRate=" + heartRate +
                '}';
    }
}
