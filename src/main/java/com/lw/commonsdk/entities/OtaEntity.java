package com.lw.commonsdk.entities;

/**
 * Firmware upgrade offered for the connected watch; otaName is null when there is none.
 */
public class OtaEntity {
    private String otaName;
    private String otaVersion;//固件版本
    private String outerOtaVersion;//对外显示的版本
    private String otaUrl;//升级包地址
    private int isForce;//是否强制升级 0 否 1 是
    private String updateInfo;//升级说明

    public String getOtaName() {
        return otaName;
    }

    public String getOtaVersion() {
        return otaVersion;
    }

    public String getOuterOtaVersion() {
        return outerOtaVersion;
    }

    public String getOtaUrl() {
        return otaUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }
}
