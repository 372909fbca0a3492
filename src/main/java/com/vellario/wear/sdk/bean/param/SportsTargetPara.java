/*
 * Holds the daily targets of a reply: four on flags and four target values, each written only
 * through its setter with no checks. A flag and its value are set apart, so a target may keep a
 * value while its flag is false.
 */
package com.vellario.wear.sdk.bean.param;

/**
 * Daily targets, reply 8209: which are on and their values.
 */
public class SportsTargetPara {

    private boolean step;
    private boolean calorie;
    private boolean distance;
    private boolean exercise;
    /**
     * All targets start at 0 and all flags at false until their setters run.
     */
    private int targetStep;
    private int targetCalorie;
    private int targetDistance;
    private int targetExTime;

    public void setStep(boolean step) {
        this.step = step;
    }

    public void setCalorie(boolean calorie) {
        this.calorie = calorie;
    }

    public void setDistance(boolean distance) {
        this.distance = distance;
    }

    public void setExercise(boolean exercise) {
        this.exercise = exercise;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public void setTargetCalorie(int targetCalorie) {
        this.targetCalorie = targetCalorie;
    }

    public void setTargetDistance(int targetDistance) {
        this.targetDistance = targetDistance;
    }

    public void setTargetExTime(int targetExTime) {
        this.targetExTime = targetExTime;
    }
}
