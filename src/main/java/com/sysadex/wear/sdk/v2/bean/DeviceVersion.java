/*
 * Plain bean for a watch's firmware and hardware version strings, with getters, setters and a
 * toString for logs; both stay null unless the two-argument constructor or a setter fills them.
 */
package com.sysadex.wear.sdk.v2.bean;

/**
 * Versions from the GSV reply.
 */
public class DeviceVersion {

    private String firmwareVersion;

    private String hardwareVersion;

    public DeviceVersion() {
    }

    public DeviceVersion(String firmwareVersion, String hardwareVersion) {
        this.firmwareVersion = firmwareVersion;
        this.hardwareVersion = hardwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    @Override
    public String toString() {
        // Wraps each version in single quotes, so an empty version shows as '' rather than as
        // nothing.
        return "DeviceVersion{" +
                "firmwareVersion='" + firmwareVersion + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                '}';
    }
}
