package com.vellario.wear.sdk.bean;

/**
 * Heart-rate warning, reply 820B: warn above maxHrWarn or below minHrWarn for limitTime, between
 * start and end (minutes of the day).
 */
public class HrWarnPara {

    private boolean mainSwitch;
    private int maxHrWarn;
    private int minHrWarn;
    private int limitTime;
    private int startTime;
    private int endTime;

    public void setMainSwitch(boolean mainSwitch) {
        this.mainSwitch = mainSwitch;
    }

    public void setMaxHrWarn(int maxHrWarn) {
        this.maxHrWarn = maxHrWarn;
    }

    public void setMinHrWarn(int minHrWarn) {
        this.minHrWarn = minHrWarn;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
