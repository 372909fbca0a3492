package com.lw.module_sport.entity;

/**
 * One heart-rate zone of a sport: its name, its time in seconds and its share in thousandths.
 */
public class HeartZoneEntity {
    private String zoneLabel;
    private int zoneTime;
    private int zonePg;

    public String getZoneLabel() {
        return zoneLabel;
    }

    public void setZoneLabel(String zoneLabel) {
        this.zoneLabel = zoneLabel;
    }

    public int getZoneTime() {
        return zoneTime;
    }

    public void setZoneTime(int zoneTime) {
        this.zoneTime = zoneTime;
    }

    public int getZonePg() {
        return zonePg;
    }

    public void setZonePg(int zonePg) {
        this.zonePg = zonePg;
    }
}
