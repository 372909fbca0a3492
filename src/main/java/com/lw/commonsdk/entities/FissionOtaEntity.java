package com.lw.commonsdk.entities;

import java.util.List;

/**
 * Upgrade information of a Fission watch.
 */
public class FissionOtaEntity {
    private List<OtaInfo> upgradeList;//可升级的文件
    private int isForce;//是否强制升级 0 否 1 是
    private String updateInfo;//升级说明

    public List<OtaInfo> getUpgradeList() {
        return upgradeList;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    /**
     * One file to upgrade; they sort by otaType, so the firmware (0) comes before the UI (4).
     */
    public static class OtaInfo implements Comparable<OtaInfo> {
        public String otaName;
        public String version;
        public int otaType;
        private String url;

        public String getUrl() {
            return url;
        }

        @Override
        public int compareTo(OtaInfo other) {
            return Integer.compare(otaType, other.otaType);
        }
    }
}
