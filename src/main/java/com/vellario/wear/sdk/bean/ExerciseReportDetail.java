package com.vellario.wear.sdk.bean;

/**
 * Average and top speed of one part of an exercise.
 */
public class ExerciseReportDetail {

    private int speedAvg;
    private int speedMax;

    public ExerciseReportDetail(int speedAvg, int speedMax) {
        this.speedAvg = speedAvg;
        this.speedMax = speedMax;
    }
}
