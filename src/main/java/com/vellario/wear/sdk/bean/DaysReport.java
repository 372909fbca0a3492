/*
 * The constructor takes all sixteen values, and there are no setters, so the fields cannot be
 * changed from outside after construction. Only time, totalStep, totalCal, totalDis and avgbo have
 * getters, so code outside this class cannot read the other eleven values.
 */
package com.vellario.wear.sdk.bean;

/**
 * One day of activity, reply 8110; time is the day's UTC seconds.
 */
public class DaysReport {

    private int time;
    private int totalStep;
    private int totalCal;
    private int totalDis;
    private int targetStep;
    private int diGrade;
    private int avGrade;
    private int hrGrade;
    private int boGrade;
    private int maxHR;
    private int minHR;
    private int avgHR;
    private int maxbo;
    private int minbo;
    private int avgbo;
    private int runTime;

    /**
     * Every parameter is an int matched by position, so swapping two arguments compiles without
     * complaint. The parameter order follows the order in which the fields are declared.
     */
    public DaysReport(int time, int totalStep, int totalCal, int totalDis, int targetStep,
            int diGrade, int avGrade, int hrGrade, int boGrade, int maxHR, int minHR, int avgHR,
            int maxbo, int minbo, int avgbo, int runTime) {
        this.time = time;
        this.totalStep = totalStep;
        this.totalCal = totalCal;
        this.totalDis = totalDis;
        this.targetStep = targetStep;
        this.diGrade = diGrade;
        this.avGrade = avGrade;
        this.hrGrade = hrGrade;
        this.boGrade = boGrade;
        this.maxHR = maxHR;
        this.minHR = minHR;
        this.avgHR = avgHR;
        this.maxbo = maxbo;
        this.minbo = minbo;
        this.avgbo = avgbo;
        this.runTime = runTime;
    }

    public int getTime() {
        return time;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public int getTotalCal() {
        return totalCal;
    }

    public int getTotalDis() {
        return totalDis;
    }

    public int getAvgbo() {
        return avgbo;
    }
}
