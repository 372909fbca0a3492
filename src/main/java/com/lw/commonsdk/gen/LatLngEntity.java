/*
 * Carries one GPS track point (latitude and longitude) of a sport record. LatLngEntityDao stores
 * it, and it can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same four fields in the same order, which is how CREATOR rebuilds
 * a copy.
 */
package com.lw.commonsdk.gen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * GPS track point of a sport record; lId is the id of that record.
 */
public class LatLngEntity implements Parcelable {
    /**
     * Rebuilds instances written by writeToParcel, in the same field order.
     */
    public static final Creator<LatLngEntity> CREATOR = new Creator<LatLngEntity>() {
        @Override
        public LatLngEntity createFromParcel(Parcel source) {
            return new LatLngEntity(source);
        }

        @Override
        public LatLngEntity[] newArray(int size) {
            return new LatLngEntity[size];
        }
    };
    private Long id;
    /**
     * The id of the owning sport record. LatLngEntityDao finds a record's points by matching this
     * value.
     */
    private Long lId;
    private double latitude;
    private double longitude;

    public LatLngEntity(Long id, Long lId, double latitude, double longitude) {
        this.id = id;
        this.lId = lId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLngEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLId() {
        return this.lId;
    }

    public void setLId(Long lId) {
        this.lId = lId;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the two Long fields because it writes a type marker and accepts
        // null, which writeLong cannot.
        dest.writeValue(this.id);
        dest.writeValue(this.lId);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected LatLngEntity(Parcel in) {
        // Reads must follow the write order exactly: two values, then two doubles. Any mismatch
        // shifts every later field.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.lId = (Long) in.readValue(Long.class.getClassLoader());
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }
}
