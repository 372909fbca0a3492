package com.lw.commonsdk.event;

/**
 * Today's running totals as the watch reports them: steps, calories in kcal and distance in km.
 */
public class HealthDataEvent {
    private int totalStep;
    private double totalCalorie;
    private double totalDistance;

    public HealthDataEvent(int totalStep, double totalCalorie, double totalDistance) {
        this.totalStep = totalStep;
        this.totalCalorie = totalCalorie;
        this.totalDistance = totalDistance;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public double getTotalCalorie() {
        return totalCalorie;
    }

    public double getTotalDistance() {
        return totalDistance;
    }
}
