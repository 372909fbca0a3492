/*
 * Carries a type code plus optional payload fields; each of the four constructors fills a
 * different subset, while the rest keep their Java defaults (0, false, null).
 */
package com.lw.commonsdk.event;

public class RefreshEvent {
    /**
     * The type code is the only field every constructor sets; the shown code gives its values no
     * fixed range.
     */
    private int type;
    private boolean isRefresh;
    private boolean isCharging;
    private int percentage;
    private int unMsgNum;
    private int sportType;
    private String sportName;

    public RefreshEvent(int type, boolean isRefresh) {
        this.type = type;
        this.isRefresh = isRefresh;
    }

    /**
     * The third argument is stored in both unMsgNum and sportType, so after this constructor
     * getUnMsgNum and getSportType return the same number, e.g. 5 and 5.
     */
    public RefreshEvent(int type, boolean isRefresh,int sportType) {
        this.type = type;
        this.isRefresh = isRefresh;
        this.unMsgNum = sportType;
        this.sportType = sportType;
    }

    public RefreshEvent(int type, boolean isRefresh, boolean isCharging, int percentage) {
        this.type = type;
        this.isRefresh = isRefresh;
        this.isCharging = isCharging;
        this.percentage = percentage;
    }

    /**
     * Leaves isRefresh false and the numeric fields 0, so a reader sees only the type and the
     * name, which may be null.
     */
    public RefreshEvent(int type, String sportName) {
        this.type = type;
        this.sportName = sportName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getUnMsgNum() {
        return unMsgNum;
    }

    public void setUnMsgNum(int unMsgNum) {
        this.unMsgNum = unMsgNum;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }
}
