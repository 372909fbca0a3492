package com.sysadex.wear.sdk.v2.bean;

/**
 * A function switch the watch reports from the FSS reply: the type (FissionConstant.FSS_TYPE_DND,
 * FissionConstant.FSS_TYPE_CWS) and its state (FissionConstant.DISABLED or FissionConstant.ENABLE).
 */
public class FssStatus {

    private int fssType;

    private int fssState;

    public FssStatus() {
    }

    public FssStatus(int fssType, int fssState) {
        this.fssType = fssType;
        this.fssState = fssState;
    }

    public int getFssType() {
        return fssType;
    }

    public void setFssType(int fssType) {
        this.fssType = fssType;
    }

    public int getFssState() {
        return fssState;
    }

    public void setFssState(int fssState) {
        this.fssState = fssState;
    }

    @Override
    public String toString() {
        return "FssStatus{" +
                "fssType=" + fssType +
                ", fssState=" + fssState +
                '}';
    }
}
