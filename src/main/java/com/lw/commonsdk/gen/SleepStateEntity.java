/*
 * Bean for one state segment of a sleep record, stored by SleepStateEntityDao in
 * SLEEP_STATE_ENTITY.
 */
package com.lw.commonsdk.gen;

/**
 * Sleep state segment; sId is the id of its sleep record.
 */
public class SleepStateEntity {
    private Long id;
    /**
     * Matched against SleepEntity.id by the relation query, so segments with null or a different
     * value never appear in that record's state list.
     */
    private Long sId;
    private int status;
    private Long startTime;
    /**
     * Primitive, unlike startTime, so it is never null and defaults to 0 when not set.
     */
    private long endTime;

    public SleepStateEntity(Long id, Long sId, int status, Long startTime, long endTime) {
        this.id = id;
        this.sId = sId;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public SleepStateEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSId() {
        return this.sId;
    }

    public void setSId(Long sId) {
        this.sId = sId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
