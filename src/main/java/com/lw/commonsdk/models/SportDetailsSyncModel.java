package com.lw.commonsdk.models;

/**
 * One detail row of a synced sport in the server's units: calories in small calories, distance in
 * centimetres, duration in seconds.
 */
public class SportDetailsSyncModel {
    private int calories;
    private int distance;
    private int duration;
    private int heartRate;
    private int steps;
    private int pace;

    public SportDetailsSyncModel(int calories, int distance, int duration, int heartRate, int steps, int pace) {
        this.calories = calories;
        this.distance = distance;
        this.duration = duration;
        this.heartRate = heartRate;
        this.steps = steps;
        this.pace = pace;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getSteps() {
        return steps;
    }

    public int getPace() {
        return pace;
    }
}
