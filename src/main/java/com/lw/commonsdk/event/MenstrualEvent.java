package com.lw.commonsdk.event;

/**
 * Posted when the menstrual settings changed: type is the mode (0 cycle, 1 cycle with pregnancy
 * odds, 2 pregnancy), with the start of the latest period and the days of a cycle.
 */
public class MenstrualEvent {
    private int type;
    private long menstrualLatest;
    private int menstrualInterval;

    public MenstrualEvent(int type, long menstrualLatest, int menstrualInterval) {
        this.type = type;
        this.menstrualLatest = menstrualLatest;
        this.menstrualInterval = menstrualInterval;
    }

    public int getType() {
        return type;
    }

    public long getMenstrualLatest() {
        return menstrualLatest;
    }

    public int getMenstrualInterval() {
        return menstrualInterval;
    }
}
