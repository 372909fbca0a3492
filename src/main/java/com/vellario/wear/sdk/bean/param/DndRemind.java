package com.vellario.wear.sdk.bean.param;

/**
 * Do-not-disturb, reply 8206. Start and end are minutes of the day.
 */
public class DndRemind {

    private int startTime;
    private int endTime;
    private boolean enable;

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
