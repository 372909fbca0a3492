/*
 * Mutable record for one device entry: model name, MAC address, an adapterNum string, SDK type,
 * signal strength and an icon of any type. Each of the four constructors fills a different subset,
 * and skipped fields stay null or 0 until a setter fills them.
 */
package com.lw.commonsdk.models;

/**
 * 设备列表Model
 */
public class DeviceModel {
    private String watchType;//手表型号
    private String macAddress;//mac地址
    private String adapterNum;
    private int sdkType;//sdk类型
    private int signal;//信号强度
    private Object icon;

    public DeviceModel() {
    }

    /**
     * Fills watchType and icon only; macAddress and adapterNum stay null, and sdkType and signal
     * stay 0.
     */
    public DeviceModel(String watchType, Object icon) {
        this.watchType = watchType;
        this.icon = icon;
    }

    /**
     * Same as the two-argument form, plus adapterNum.
     */
    public DeviceModel(String watchType, String adapterNum, Object icon) {
        this.watchType = watchType;
        this.adapterNum = adapterNum;
        this.icon = icon;
    }

    /**
     * Fills the four scan-style fields and leaves adapterNum and icon null. sdkType and signal are
     * both int, so passing them in swapped order still compiles.
     */
    public DeviceModel(String watchType, String macAddress, int sdkType, int signal) {
        this.sdkType = sdkType;
        this.watchType = watchType;
        this.macAddress = macAddress;
        this.signal = signal;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getWatchType() {
        return watchType;
    }

    public void setWatchType(String watchType) {
        this.watchType = watchType;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public String getAdapterNum() {
        return adapterNum;
    }

    public void setAdapterNum(String adapterNum) {
        this.adapterNum = adapterNum;
    }

    /**
     * A null field is printed as the text null by string concatenation.
     */
    @Override
    public String toString() {
        return "DeviceModel{" +
                "watchType='" + watchType + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", adapterNum='" + adapterNum + '\'' +
                ", sdkType=" + sdkType +
                ", signal=" + signal +
                ", icon=" + icon +
                '}';
    }
}
