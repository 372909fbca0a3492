/*
 * Collects device information as a mutable bean filled through setters; only the firmware version
 * can be read back, through getFirmwareVersion. Identity and version values are kept as strings,
 * and ids, sizes and the dial shape as ints, each stored as passed. With no constructor of its
 * own, string fields start as null and int fields as 0 until their setters run.
 */
package com.vellario.wear.sdk.bean;

/**
 * Device information of reply 8101: versions, identity and screen sizes.
 */
public class HardWareInfo {

    private int bodyVersion;
    private String hardWareTag;
    private String deviceMac;
    private String hardwareVersion;
    private String firmwareVersion;
    private String agreementVersion;
    private String deviceName;
    private int deviceId;
    private String sn;
    private String updateTime;
    private String adapterNum;
    /**
     * Screen and thumbnail sizes come as width and height pairs set by separate calls; nothing
     * ties the two halves of a pair together.
     */
    private int deviceWidth;
    private int deviceHigh;
    private int thumbnailWidth;
    private int thumbnailHigh;
    private int dialShape;
    private String uiVersion;

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setHardWareTag(String hardWareTag) {
        this.hardWareTag = hardWareTag;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setAgreementVersion(String agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setAdapterNum(String adapterNum) {
        this.adapterNum = adapterNum;
    }

    public void setDeviceWidth(int deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public void setDeviceHigh(int deviceHigh) {
        this.deviceHigh = deviceHigh;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setThumbnailHigh(int thumbnailHigh) {
        this.thumbnailHigh = thumbnailHigh;
    }

    public void setDialShape(int dialShape) {
        this.dialShape = dialShape;
    }

    public void setUiVersion(String uiVersion) {
        this.uiVersion = uiVersion;
    }

    /**
     * Returns null if setFirmwareVersion was never called, so a caller that compares or parses
     * versions needs a null check first.
     */
    public String getFirmwareVersion() {
        return firmwareVersion;
    }
}
