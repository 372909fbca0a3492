package com.lw.commonsdk.models;

/**
 * One value to write to Google Fit over [startTime, endTime] in milliseconds. An instant reading
 * such as heart rate passes 0 as the end. data holds an Integer or a Float, as the data type that
 * takes it needs.
 */
public class SyncGoogleFitModel {
    private long startTime;
    private long endTime;
    private Object data;

    public SyncGoogleFitModel(long startTime, long endTime, Object data) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.data = data;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
