package com.lw.commonsdk.event;

/**
 * The day picked on a detail screen, in milliseconds; its pages reload their data for it.
 */
public class SelectTimeEvent {
    private long time;

    public SelectTimeEvent(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
