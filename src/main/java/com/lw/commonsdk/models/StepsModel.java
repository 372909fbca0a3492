package com.lw.commonsdk.models;

/**
 * Steps, distance and calories of one bucket of a period (an hour of a day, a day of a week or
 * month, a month of a year); index is the bucket's place in the period.
 */
public class StepsModel {
    private int index;
    private int step;
    private float distance;
    private float calories;

    public StepsModel(int index, int step, float distance, float calories) {
        this.index = index;
        this.step = step;
        this.distance = distance;
        this.calories = calories;
    }

    public int getIndex() {
        return index;
    }

    public int getStep() {
        return step;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }
}
