/*
 * Plain holder for one record row, filled through setters. The type field picks which other fields
 * a row uses, but the class ties no field to the type, and no setter checks the value it is given.
 */
package com.lw.commonsdk.models;

import com.lw.commonsdk.entities.PublicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the record list under a detail chart. Type 0 is a text row that may carry a progress
 * bar, type 1 names the devices the data came from, type 2 holds a list of entries.
 */
public class DataRecordModel {
    private String title;
    private String notes;
    private int type;
    /**
     * The progress flag and its two colours are set independently, and the colours stay 0 until
     * set, whatever the flag says.
     */
    private boolean progress;
    private int progressColor;
    private int progressBgColor;
    private boolean rightIcon;
    /**
     * The three device lists start null, so their getters return null until set; each is kept as
     * the same object passed in, and their lengths are never compared.
     */
    private List<Integer> deviceFirm;
    private List<String> deviceName;
    private List<String> deviceMac;
    /**
     * Starts as an empty ArrayList, so a caller can add entries through getEntityList without
     * calling the setter; setEntityList replaces the list outright and also accepts null.
     */
    private List<PublicEntity> entityList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isProgress() {
        return progress;
    }

    public void setProgress(boolean progress) {
        this.progress = progress;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getProgressBgColor() {
        return progressBgColor;
    }

    public void setProgressBgColor(int progressBgColor) {
        this.progressBgColor = progressBgColor;
    }

    public boolean isRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(boolean rightIcon) {
        this.rightIcon = rightIcon;
    }

    public List<Integer> getDeviceFirm() {
        return deviceFirm;
    }

    public void setDeviceFirm(List<Integer> deviceFirm) {
        this.deviceFirm = deviceFirm;
    }

    public List<String> getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(List<String> deviceName) {
        this.deviceName = deviceName;
    }

    public List<String> getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(List<String> deviceMac) {
        this.deviceMac = deviceMac;
    }

    public List<PublicEntity> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<PublicEntity> entityList) {
        this.entityList = entityList;
    }
}
