package com.lw.commonsdk.event;

/**
 * Totals of the sport running on the watch since it started: distance in metres, calories and
 * steps.
 */
public class GpsDataEvent {
    private int distance;
    private int calories;
    private int step;

    public GpsDataEvent(int distance, int calories, int step) {
        this.distance = distance;
        this.calories = calories;
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public int getStep() {
        return step;
    }
}
