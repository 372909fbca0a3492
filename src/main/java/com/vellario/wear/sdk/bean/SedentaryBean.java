package com.vellario.wear.sdk.bean;

/**
 * Sedentary reminder, reply 8203. Start and end are minutes of the day; durTime is the sitting
 * time in minutes that triggers it unless targetStep steps were walked.
 */
public class SedentaryBean {

    private boolean enable;
    private int startTime;
    private int endTime;
    private int durTime;
    private int targetStep;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setDurTime(int durTime) {
        this.durTime = durTime;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getDurTime() {
        return durTime;
    }
}
