package com.sysadex.wear.sdk.v2.bean;

/**
 * State of a GPS sport driven from the phone (ESS). sportState takes the FissionConstant.GPS_SPORT_*
 * operations (0 stop to 4 recover); result is 0 for the reply to a control command, otherwise one
 * of the FissionConstant.GPS_SPORT_RESULT_* values reported by the watch.
 */
public class ControlGpsSportInfo {

    /**
     * Start time of the sport in seconds (UTC); it identifies the sport.
     */
    private long sportTime;

    private int sportType;

    private int sportState;

    private int result;

    public ControlGpsSportInfo() {
    }

    public ControlGpsSportInfo(long sportTime, int sportType, int sportState, int result) {
        this.sportTime = sportTime;
        this.sportType = sportType;
        this.sportState = sportState;
        this.result = result;
    }

    public long getSportTime() {
        return sportTime;
    }

    public void setSportTime(long sportTime) {
        this.sportTime = sportTime;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getSportState() {
        return sportState;
    }

    public void setSportState(int sportState) {
        this.sportState = sportState;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ControlGpsSportInfo{" +
                "sportTime=" + sportTime +
                ", sportType=" + sportType +
                ", sportState=" + sportState +
                ", result=" + result +
                '}';
    }
}
