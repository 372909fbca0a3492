package com.vellario.wear.sdk.bean;

/**
 * When the device measures heart rate, reply 8207. Start and end are minutes of the day.
 */
public class HrDetectPara {

    private int startTime;
    private int endTime;
    private int week;
    private boolean open;

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
