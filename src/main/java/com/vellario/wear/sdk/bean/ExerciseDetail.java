/*
 * Holds the header values of one exercise and its per-interval records. They are fixed at
 * construction, and only the time can be read back, through getTime.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

/**
 * The details of one exercise, reply 8184, one entry per interval.
 */
public class ExerciseDetail {

    private int time;
    private int sportVersion;
    private int week;
    private int number;
    private int sportType;
    /**
     * Kept as a signed byte, so a device value from 128 to 255 reads as negative if widened to int
     * without masking with 0xFF.
     */
    private byte otherData;
    private List<ExerciseDetailRecord> records;

    public ExerciseDetail(int time, int sportVersion, int week, int number, int sportType,
            byte otherData, List<ExerciseDetailRecord> records) {
        this.time = time;
        this.sportVersion = sportVersion;
        this.week = week;
        this.number = number;
        this.sportType = sportType;
        this.otherData = otherData;
        // Stores the caller's list reference, not a copy, so later changes to that list show here;
        // a null argument stays null.
        this.records = records;
    }

    public int getTime() {
        return time;
    }
}
