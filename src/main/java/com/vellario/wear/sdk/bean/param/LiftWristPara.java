package com.vellario.wear.sdk.bean.param;

/**
 * Lift the wrist to light the screen, reply 8208. Start and end are minutes of the day.
 */
public class LiftWristPara {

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
