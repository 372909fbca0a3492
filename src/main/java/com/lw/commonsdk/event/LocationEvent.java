/*
 * Holds a Location and a boolean flag as plain mutable fields, which stay null and false until
 * their setters are called.
 */
package com.lw.commonsdk.event;

import android.location.Location;

public class LocationEvent {
    private Location mLocation;
    private boolean isGoogle;

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public boolean isGoogle() {
        return isGoogle;
    }

    public void setGoogle(boolean google) {
        isGoogle = google;
    }
}
