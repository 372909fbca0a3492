package com.lw.commonsdk.event;

/**
 * A device setting changed, by id (3 notification reminder, 4 sedentary reminder, 14 meeting
 * reminder); notes carries its value, 1 for on and 0 for off.
 */
public class DeviceEvent {
    private int id;
    private int notes;

    public DeviceEvent(int id, int notes) {
        this.id = id;
        this.notes = notes;
    }

    public int getId() {
        return id;
    }

    public int getNotes() {
        return notes;
    }
}
