/*
 * Holds one pressure reading and details of the device that produced it, as a plain bean that
 * PressureEntityDao writes to and fills from the PRESSURE_ENTITY table. The time field is also the
 * row key, so after an insert the DAO overwrites it with the SQLite row id.
 */
package com.lw.commonsdk.gen;

/**
 * Stress reading, keyed by its measuring time.
 */
public class PressureEntity {
    /**
     * Stored in the _id primary-key column, so two readings with equal time cannot both be kept as
     * separate rows; null lets the database pick the key on insert.
     */
    private Long time;
    private int pressure;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;
    private String deviceNum;
    private int isSync;

    /**
     * Parameter order matches the column order in which PressureEntityDao.readEntity passes cursor
     * values.
     */
    public PressureEntity(Long time, int pressure, int deviceFirm, String deviceName,
            String deviceMac, String deviceNum, int isSync) {
        this.time = time;
        this.pressure = pressure;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.deviceNum = deviceNum;
        this.isSync = isSync;
    }

    public PressureEntity() {
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getPressure() {
        return this.pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getDeviceFirm() {
        return this.deviceFirm;
    }

    public void setDeviceFirm(int deviceFirm) {
        this.deviceFirm = deviceFirm;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceNum() {
        return this.deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public int getIsSync() {
        return this.isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
