/*
 * Holds one stored record of two integer readings with a time, device details and a sync marker,
 * as a plain bean that BloodPressureEntityDao fills and reads column by column.
 */
package com.lw.commonsdk.gen;

/**
 * 血压测量数据对象
 */
public class BloodPressureEntity {
    /**
     * Null until the entity is saved; after an insert the DAO writes the new row id back through
     * setId.
     */
    private Long id;
    /**
     * Boxed so it may be null, which is stored as SQL NULL.
     */
    private Long time;
    private int db;
    private int sb;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;
    private String deviceNum;
    private int isSync;

    /**
     * Argument order matches column indexes 0 to 8, which the DAO's readEntity relies on when it
     * passes cursor values by position.
     */
    public BloodPressureEntity(Long id, Long time, int db, int sb, int deviceFirm, String deviceName,
            String deviceMac, String deviceNum, int isSync) {
        this.id = id;
        this.time = time;
        this.db = db;
        this.sb = sb;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.deviceNum = deviceNum;
        this.isSync = isSync;
    }

    /**
     * Leaves id, time and the strings null and every int 0; the DAO still binds those zeros, since
     * their columns are NOT NULL.
     */
    public BloodPressureEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getDb() {
        return this.db;
    }

    public void setDb(int db) {
        this.db = db;
    }

    public int getSb() {
        return this.sb;
    }

    public void setSb(int sb) {
        this.sb = sb;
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
