package com.lw.commonsdk.event;

/**
 * The state of the sport shared with the watch changed (0 ended, 1 started, 2 paused, 3 resumed);
 * sourceDevice is true when the watch made the change.
 */
public class SportRealTimeStatusEvent {
    private boolean sourceDevice;
    private int sportStatus;

    public SportRealTimeStatusEvent(boolean sourceDevice, int sportStatus) {
        this.sourceDevice = sourceDevice;
        this.sportStatus = sportStatus;
    }

    public boolean isSourceDevice() {
        return sourceDevice;
    }

    public int getSportStatus() {
        return sportStatus;
    }
}
