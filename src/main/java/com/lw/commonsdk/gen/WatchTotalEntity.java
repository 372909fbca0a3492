/*
 * Holds one daily totals record as a plain mutable bean with no checks on its values. Constructor
 * arguments follow the WATCH_TOTAL_ENTITY column order used by WatchTotalEntityDao.readEntity. The
 * empty constructor leaves id and time null and every number at zero.
 */
package com.lw.commonsdk.gen;

/**
 * Daily step totals.
 */
public class WatchTotalEntity {
    private Long id;
    private Long time;
    private int steps;
    /**
     * Whole numbers only: the DAO stores this in an INTEGER column and reads it with getInt.
     */
    private int distance;
    private float calorie;
    /**
     * Stored as a long and read with getLong, so values beyond the int range are kept.
     */
    private long deepSleep;
    private long lightSleep;
    private int basisDistance;

    /**
     * Parameters are positional, so steps, distance and basisDistance, all of type int, can be
     * swapped by mistake without a compile error.
     */
    public WatchTotalEntity(Long id, Long time, int steps, int distance, float calorie,
            long deepSleep, long lightSleep, int basisDistance) {
        this.id = id;
        this.time = time;
        this.steps = steps;
        this.distance = distance;
        this.calorie = calorie;
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.basisDistance = basisDistance;
    }

    public WatchTotalEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getSteps() {
        return this.steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public float getCalorie() {
        return this.calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public long getDeepSleep() {
        return this.deepSleep;
    }

    public void setDeepSleep(long deepSleep) {
        this.deepSleep = deepSleep;
    }

    public long getLightSleep() {
        return this.lightSleep;
    }

    public void setLightSleep(long lightSleep) {
        this.lightSleep = lightSleep;
    }

    public int getBasisDistance() {
        return this.basisDistance;
    }

    public void setBasisDistance(int basisDistance) {
        this.basisDistance = basisDistance;
    }
}
