package com.sysadex.wear.sdk.v2.bean;

/**
 * Battery state from the GBS reply: the level in percent and whether the watch is charging.
 */
public class DeviceBattery {

    private int batteryLevel;

    /**
     * 0 not charging, 1 charging
     */
    private int chargingState;

    public DeviceBattery() {
    }

    public DeviceBattery(int batteryLevel, int chargingState) {
        this.batteryLevel = batteryLevel;
        this.chargingState = chargingState;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getChargingState() {
        return chargingState;
    }

    public void setChargingState(int chargingState) {
        this.chargingState = chargingState;
    }

    @Override
    public String toString() {
        return "DeviceBattery{" +
                "batteryLevel=" + batteryLevel +
                ", chargingState=" + chargingState +
                '}';
    }
}
