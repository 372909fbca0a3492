package com.lw.commonsdk.entities;

/**
 * A watch model the app can connect, one entry of the watch classify list.
 */
public class ConnectDeviceEntity {
    private String watchType;//手表型号
    private String adapterNum;//适配号
    private String watchImage;//手表图片

    public String getWatchType() {
        return watchType;
    }

    public String getAdapterNum() {
        return adapterNum;
    }

    public String getWatchImage() {
        return watchImage;
    }
}
