package com.lw.commonsdk.entities;

/**
 * A sport type that can be pushed to the watch.
 */
public class SportPushEntity {
    private int sportType;//运动类型
    private String sportName;//运动名称

    public int getSportType() {
        return sportType;
    }

    public String getSportName() {
        return sportName;
    }
}
