package com.lw.commonsdk.contracts.request;

/**
 * Body of the firmware upgrade query.
 */
public class OtaInfo {
    private String adapterNum;
    private String version;

    public OtaInfo(String adapterNum, String version) {
        this.adapterNum = adapterNum;
        this.version = version;
    }
}
