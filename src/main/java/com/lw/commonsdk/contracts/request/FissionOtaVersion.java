package com.lw.commonsdk.contracts.request;

/**
 * Body of the upgrade query of Fission watches: adapter number, firmware version and UI version.
 */
public class FissionOtaVersion {
    private String adapterNum;
    private String version;
    private String uiVersion;

    public FissionOtaVersion(String adapterNum, String version, String uiVersion) {
        this.adapterNum = adapterNum;
        this.version = version;
        this.uiVersion = uiVersion;
    }
}
