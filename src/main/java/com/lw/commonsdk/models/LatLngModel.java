package com.lw.commonsdk.models;

/**
 * One GPS point of a synced sport, with its coordinates as decimal text.
 */
public class LatLngModel {
    private String lat;
    private String lng;

    public LatLngModel(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
