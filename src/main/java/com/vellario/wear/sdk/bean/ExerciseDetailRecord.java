/*
 * Holds the nine values of one exercise interval, set once through the constructor; the class has
 * no getters or setters, so its own methods cannot read or change them.
 */
package com.vellario.wear.sdk.bean;

/**
 * One interval of an exercise.
 */
public class ExerciseDetailRecord {

    private int time;
    private int gpsCount;
    private int totalTime;
    private int step;
    private int distance;
    private int place;
    private int calorie;
    private int gpsStatus;
    private int hr;

    /**
     * Parameter order matches field order and all nine are int, so two swapped arguments still
     * compile and are stored silently.
     */
    public ExerciseDetailRecord(int time, int gpsCount, int totalTime, int step, int distance,
            int place, int calorie, int gpsStatus, int hr) {
        this.time = time;
        this.gpsCount = gpsCount;
        this.totalTime = totalTime;
        this.step = step;
        this.distance = distance;
        this.place = place;
        this.calorie = calorie;
        this.gpsStatus = gpsStatus;
        this.hr = hr;
    }
}
