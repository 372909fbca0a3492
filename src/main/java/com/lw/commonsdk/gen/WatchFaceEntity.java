/*
 * Holds one watch face record as a mutable bean that can also travel between Android components as
 * a Parcel. writeToParcel and the protected Parcel constructor must handle the six fields in the
 * same order, with matching read and write calls, because a Parcel carries no field names. CREATOR
 * is the entry point Android uses to call that constructor.
 */
package com.lw.commonsdk.gen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Watch face (dial).
 */
public class WatchFaceEntity implements Parcelable {
    /**
     * Rebuilds instances written by writeToParcel, in the same field order.
     */
    public static final Creator<WatchFaceEntity> CREATOR = new Creator<WatchFaceEntity>() {
        @Override
        public WatchFaceEntity createFromParcel(Parcel source) {
            return new WatchFaceEntity(source);
        }

        @Override
        public WatchFaceEntity[] newArray(int size) {
            return new WatchFaceEntity[size];
        }
    };
    private Long id;
    private String plateName;
    private String plateUrl;
    private String plateZip;
    private int shape;
    private int downloads;

    public WatchFaceEntity(Long id, String plateName, String plateUrl, String plateZip, int shape,
            int downloads) {
        this.id = id;
        this.plateName = plateName;
        this.plateUrl = plateUrl;
        this.plateZip = plateZip;
        this.shape = shape;
        this.downloads = downloads;
    }

    public WatchFaceEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlateName() {
        return this.plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getPlateUrl() {
        return this.plateUrl;
    }

    public void setPlateUrl(String plateUrl) {
        this.plateUrl = plateUrl;
    }

    public String getPlateZip() {
        return this.plateZip;
    }

    public void setPlateZip(String plateZip) {
        this.plateZip = plateZip;
    }

    public int getShape() {
        return this.shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getDownloads() {
        return this.downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with the value, so a null id survives the round trip,
        // which writeLong could not do.
        dest.writeValue(this.id);
        dest.writeString(this.plateName);
        dest.writeString(this.plateUrl);
        dest.writeString(this.plateZip);
        // Reading must mirror this order exactly: id, plateName, plateUrl, plateZip, shape,
        // downloads. A new field has to be added at the same place in both methods.
        dest.writeInt(this.shape);
        dest.writeInt(this.downloads);
    }

    protected WatchFaceEntity(Parcel in) {
        // The cast is to Long because writeValue stored the boxed id; a null written there reads
        // back as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.plateName = in.readString();
        this.plateUrl = in.readString();
        this.plateZip = in.readString();
        this.shape = in.readInt();
        this.downloads = in.readInt();
    }
}
