package com.lw.commonsdk.models;

/**
 * A row of a day's reading list: the reading's time and its two values (diastolic before systolic
 * for blood pressure), the row type (1 a reading, 2 the empty row) and the data type (3 blood
 * pressure).
 */
public class PublicListModel {
    private Long time;
    private int value1;
    private int value2;
    private int type;
    private int dataType;

    public PublicListModel(Long time, int value1, int value2, int type, int dataType) {
        this.time = time;
        this.value1 = value1;
        this.value2 = value2;
        this.type = type;
        this.dataType = dataType;
    }

    public Long getTime() {
        return time;
    }

    public int getValue1() {
        return value1;
    }

    public int getValue2() {
        return value2;
    }

    public int getType() {
        return type;
    }
}
