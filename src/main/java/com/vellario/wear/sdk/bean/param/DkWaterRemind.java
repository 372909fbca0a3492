package com.vellario.wear.sdk.bean.param;

/**
 * Drink-water reminder, reply 8205. Start and end are minutes of the day.
 */
public class DkWaterRemind {

    private int startTime;
    private int endTime;
    private int remindWeek;
    private boolean enable;

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setRemindWeek(int remindWeek) {
        this.remindWeek = remindWeek;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
