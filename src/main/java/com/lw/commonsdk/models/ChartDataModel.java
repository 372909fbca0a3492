/*
 * Plain holder for one chart bucket, with no logic of its own. A value bucket comes from the
 * two-argument constructor, while a sleep bucket starts empty and is filled through the setters;
 * nothing here derives one field from another.
 */
package com.lw.commonsdk.models;

import java.util.List;

/**
 * One bucket of a range chart: the values of the bucket, or for sleep the time of each stage.
 */
public class ChartDataModel {
    private int id;
    /**
     * Has no setter, so only the two-argument constructor sets it: after the empty constructor
     * getList returns null, and the caller's list is kept as the same object.
     */
    private List<Float> list;
    /**
     * The four stage times and the start and end times stay 0 until their setters run, and no sum
     * or check against the start and end is made.
     */
    private long deepSleep;
    private long lightSleep;
    private long eyeMovement;
    private long wake;
    private long startSleepTime;
    private long endSleepTime;
    private int sdkType;

    public ChartDataModel() {
    }

    public ChartDataModel(int id, List<Float> list) {
        this.id = id;
        this.list = list;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Float> getList() {
        return list;
    }

    public long getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(long deepSleep) {
        this.deepSleep = deepSleep;
    }

    public long getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(long lightSleep) {
        this.lightSleep = lightSleep;
    }

    public long getEyeMovement() {
        return eyeMovement;
    }

    public void setEyeMovement(long eyeMovement) {
        this.eyeMovement = eyeMovement;
    }

    public long getWake() {
        return wake;
    }

    public void setWake(long wake) {
        this.wake = wake;
    }

    public long getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(long startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public long getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(long endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }
}
