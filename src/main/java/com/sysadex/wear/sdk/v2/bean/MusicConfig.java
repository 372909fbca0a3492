package com.sysadex.wear.sdk.v2.bean;

/**
 * Music control sent by the watch (MCS). operationType 0 sets the volume, 1 changes the play state
 * and any other value moves the progress; value carries the volume, the state or the progress.
 */
public class MusicConfig {

    private int operationType;

    private int value;

    public MusicConfig() {
    }

    public MusicConfig(int operationType, int value) {
        this.operationType = operationType;
        this.value = value;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "MusicConfig{" +
                "operationType=" + operationType +
                ", value=" + value +
                '}';
    }
}
