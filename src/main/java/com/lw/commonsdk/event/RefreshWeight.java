package com.lw.commonsdk.event;

/**
 * Posted when a weight record of the day at time was added, changed or deleted.
 */
public class RefreshWeight {
    private long time;

    public RefreshWeight(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
