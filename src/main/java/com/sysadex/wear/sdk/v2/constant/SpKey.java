/*
 * Gathers string keys for a key-value store. One key holds the last device MAC address, and the
 * rest hold flags that record device capabilities.
 */
package com.sysadex.wear.sdk.v2.constant;

public interface SpKey {

    /**
     * Unlike the flag keys below, the value stored under this key is an address.
     */
    String LAST_MAC = "last_mac_address";

    String SUPPORT_OTA_FSS_RESULT = "isSupportOtaFss";

    String SUPPORT_WRIST_LIFT_TIME = "isSupportWristLiftTime";

    String SUPPORT_NEW_WEATHER = "isSupportNewWeather";

    String SUPPORT_PUSH_MUSIC_PLAYER = "isSupportPushPlayer";

    String SUPPORT_GPS_SPORTS = "isSupportGpsSports";

    String SUPPORT_QUICK_REPLY = "isSupportQuickReply";

    String SUPPORT_DND_MODE = "isSupportDND";

    String SUPPORT_SPORT_TARGET = "isSupportSportTarget";

    String SUPPORT_SPORT_HEART_RATE_WARN = "isSupportSportHrWarn";

    String SUPPORT_CALL_CONTACT = "isSupportCallContact";

    String SUPPORT_CLOCK_REMARK = "isSupportClockRemark";

    String SUPPORT_SPORTS_PUSH = "isSupportSportsPush";

    /**
     * The only flag key that names an IC type instead of a supported feature.
     */
    String IS_IC_TYPE_8763E = "isIcType8763e";

    String SUPPORT_APP_PUSH_CLOCK = "isSupportPushClock";

    String SUPPORT_COMPRESSED_DIALS = "isSupportCompressedDials";

    String SUPPORT_10_CLOCKS = "isSupport10Clocks";

    String SUPPORT_14_DAYS_WEATHER = "isSupport14DaysWeather";

    /**
     * Names command code 03F4, which also has defaults in BleComConfig's high-mode and priority
     * maps.
     */
    String SUPPORT_ONLINE_DIAL_03F4 = "isSupportOnlineDial03F4";
}
