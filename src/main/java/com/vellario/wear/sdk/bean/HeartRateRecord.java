/*
 * Holds one heart-rate record fixed at construction. Its start time can be read back, along with
 * two lists that hold the kept values and the UTC seconds of each.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

/**
 * Heart rates of one record, reply 8180: the kept values and the UTC seconds of each.
 */
public class HeartRateRecord {

    private long time;
    private int bodyVersion;
    private long interval;
    private int number;
    private int type;
    private byte flat;
    private List<Integer> dataSource;
    private List<Long> hrUtcList;

    /**
     * Both lists are stored by reference as given; nothing here checks that dataSource and
     * hrUtcList have the same length, so matching each value to its time by index depends on the
     * caller.
     */
    public HeartRateRecord(long time, int bodyVersion, long interval, int number, int type,
            byte flat, List<Integer> dataSource, List<Long> hrUtcList) {
        this.time = time;
        this.bodyVersion = bodyVersion;
        this.interval = interval;
        this.number = number;
        this.type = type;
        this.flat = flat;
        this.dataSource = dataSource;
        this.hrUtcList = hrUtcList;
    }

    public long getTime() {
        return time;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it alter this record.
     */
    public List<Integer> getDataSource() {
        return dataSource;
    }

    public List<Long> getHrUtcList() {
        return hrUtcList;
    }
}
