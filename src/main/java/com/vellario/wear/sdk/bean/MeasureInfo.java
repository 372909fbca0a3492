/*
 * Collects the day's measurements as a mutable bean with one setter per field. Getters exist only
 * for step, calorie, distance and current blood oxygen. Heart rate, blood oxygen and blood
 * pressure each come in groups of sum, count and, for some, average or extremes. Each value is
 * stored as passed, and no average is computed here from its sum and count. Every field starts at
 * 0 or 0.0 until its setter runs, so an unset value reads the same as a measured zero.
 */
package com.vellario.wear.sdk.bean;

/**
 * Today's measurements of reply 8102. Times are in minutes unless named otherwise; the sleep start
 * and end are UTC seconds.
 */
public class MeasureInfo {

    private int bodyVersion;
    private int step;
    private int calorie;
    private int distance;
    private int sumDistance;
    /**
     * There is no average heart-rate field; a caller dividing sumHR by hrNumber must guard against
     * hrNumber being 0, and int division drops the fraction, so 725 / 10 gives 72.
     */
    private int sumHR;
    private int hrNumber;
    private int hr;
    private int hrLevel;
    private int maxHR;
    private int minHR;
    /**
     * Blood oxygen has a stored average as well as its sum and count; all three are set
     * separately, so avgBloodOxygen need not equal sumBloodOxygen / bloodOxygenNumber.
     */
    private int sumBloodOxygen;
    private int bloodOxygenNumber;
    private int avgBloodOxygen;
    private int bloodOxygen;
    private int bloodOxygenLevel;
    private int maxBloodOxygen;
    private int minBloodOxygen;
    private int reliability;
    /**
     * Stored as given with no range check.
     */
    private int batteryLevel;
    /**
     * The upper-case fields SBP and DBP pair with setSBP and setDBP; the sum, count and average
     * fields beside them are independent values set one by one.
     */
    private int SBP;
    private int DBP;
    private int sumSBP;
    private int sumDBP;
    private int bpNumber;
    private int avgSBP;
    private int avgDBP;
    private int sumExerciseTime;
    private int sumViolentExerciseTime;
    /**
     * Per the class comment, these two are UTC seconds while the durations around them are
     * minutes, so their difference is in seconds: a sleep from 1000 to 4600 spans 3600 seconds, or
     * 60 minutes.
     */
    private int startSleepTime;
    private int endSleepTime;
    private int sleepTime;
    private int sumSleepLatency;
    private int sumSleepAwakeTime;
    private int sumSleepDeepTime;
    private int sumSleepLightTime;
    private int sumSittingTime;
    private int sittingAvgStep;
    private int doneTargetStep;
    private int meditationTime;
    private int dayExerciseTime;
    private int dayActivityNumber;
    private int pace;
    private int gpsPace;
    /**
     * gpsSpeed is the only double field; pace and gpsPace are ints.
     */
    private double gpsSpeed;

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setSumDistance(int sumDistance) {
        this.sumDistance = sumDistance;
    }

    public void setSumHR(int sumHR) {
        this.sumHR = sumHR;
    }

    public void setHrNumber(int hrNumber) {
        this.hrNumber = hrNumber;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setHrLevel(int hrLevel) {
        this.hrLevel = hrLevel;
    }

    public void setMaxHR(int maxHR) {
        this.maxHR = maxHR;
    }

    public void setMinHR(int minHR) {
        this.minHR = minHR;
    }

    public void setSumBloodOxygen(int sumBloodOxygen) {
        this.sumBloodOxygen = sumBloodOxygen;
    }

    public void setBloodOxygenNumber(int bloodOxygenNumber) {
        this.bloodOxygenNumber = bloodOxygenNumber;
    }

    public void setAvgBloodOxygen(int avgBloodOxygen) {
        this.avgBloodOxygen = avgBloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setBloodOxygenLevel(int bloodOxygenLevel) {
        this.bloodOxygenLevel = bloodOxygenLevel;
    }

    public void setMaxBloodOxygen(int maxBloodOxygen) {
        this.maxBloodOxygen = maxBloodOxygen;
    }

    public void setMinBloodOxygen(int minBloodOxygen) {
        this.minBloodOxygen = minBloodOxygen;
    }

    public void setReliability(int reliability) {
        this.reliability = reliability;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setSBP(int SBP) {
        this.SBP = SBP;
    }

    public void setDBP(int DBP) {
        this.DBP = DBP;
    }

    public void setSumSBP(int sumSBP) {
        this.sumSBP = sumSBP;
    }

    public void setSumDBP(int sumDBP) {
        this.sumDBP = sumDBP;
    }

    public void setBpNumber(int bpNumber) {
        this.bpNumber = bpNumber;
    }

    public void setAvgSBP(int avgSBP) {
        this.avgSBP = avgSBP;
    }

    public void setAvgDBP(int avgDBP) {
        this.avgDBP = avgDBP;
    }

    public void setSumExerciseTime(int sumExerciseTime) {
        this.sumExerciseTime = sumExerciseTime;
    }

    public void setSumViolentExerciseTime(int sumViolentExerciseTime) {
        this.sumViolentExerciseTime = sumViolentExerciseTime;
    }

    public void setStartSleepTime(int startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public void setEndSleepTime(int endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setSumSleepLatency(int sumSleepLatency) {
        this.sumSleepLatency = sumSleepLatency;
    }

    public void setSumSleepAwakeTime(int sumSleepAwakeTime) {
        this.sumSleepAwakeTime = sumSleepAwakeTime;
    }

    public void setSumSleepDeepTime(int sumSleepDeepTime) {
        this.sumSleepDeepTime = sumSleepDeepTime;
    }

    public void setSumSleepLightTime(int sumSleepLightTime) {
        this.sumSleepLightTime = sumSleepLightTime;
    }

    public void setSumSittingTime(int sumSittingTime) {
        this.sumSittingTime = sumSittingTime;
    }

    public void setSittingAvgStep(int sittingAvgStep) {
        this.sittingAvgStep = sittingAvgStep;
    }

    public void setDoneTargetStep(int doneTargetStep) {
        this.doneTargetStep = doneTargetStep;
    }

    public void setMeditationTime(int meditationTime) {
        this.meditationTime = meditationTime;
    }

    public void setDayExerciseTime(int dayExerciseTime) {
        this.dayExerciseTime = dayExerciseTime;
    }

    public void setDayActivityNumber(int dayActivityNumber) {
        this.dayActivityNumber = dayActivityNumber;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setGpsPace(int gpsPace) {
        this.gpsPace = gpsPace;
    }

    public void setGpsSpeed(double gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    /**
     * These getters return the raw stored values, 0 when the matching setter was never called.
     */
    public int getStep() {
        return step;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * Returns bloodOxygen, not avgBloodOxygen or the min or max value.
     */
    public int getBloodOxygen() {
        return bloodOxygen;
    }
}
