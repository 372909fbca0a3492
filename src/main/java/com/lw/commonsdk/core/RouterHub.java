/*
 * Defines the route path strings that address screens and services, as constants grouped under a
 * first path segment. Each entry joins its group prefix to a name, so APP_LOGIN_ACTIVITY is "/app"
 * + "/LoginActivity", which gives "/app/LoginActivity". Fields in an interface are implicitly
 * public static final, and joining constants yields a compile-time constant, so these values can
 * appear in annotations and switch labels.
 */
package com.lw.commonsdk.core;

public interface RouterHub {

    /**
     * Changing a prefix moves every path built from it at once; editing "/app" also changes
     * APP_WEB_ACTIVITY and every other APP_ entry.
     */
    String APP = "/app";

    String APP_BACKGROUND_PROCESS_ACTIVITY = APP + "/BackgroundProcessActivity";
    String APP_CROP_ACTIVITY = APP + "/CropActivity";
    String APP_SPLASH_ACTIVITY = APP + "/SplashActivity";
    String APP_LOGIN_ACTIVITY = APP + "/LoginActivity";
    String APP_MAIN_ACTIVITY = APP + "/MainActivity";
    String APP_FORGET_PASSWORD_ACTIVITY = APP + "/ForgetPasswordActivity";
    String APP_RESET_PASSWORD_ACTIVITY = APP + "/ResetPasswordActivity";
    String APP_INTRODUCE_ACTIVITY = APP + "/IntroduceActivity";
    String APP_FREE_LOGIN_ACTIVITY = APP + "/FreeLoginActivity";
    String APP_WEB_ACTIVITY = APP + "/WebActivity";
    String APP_SYNC_ACCOUNT_DATA_ACTIVITY = APP + "/SyncAccountDataActivity";

    /**
     * User routes mix segment styles, such as "/info" and "/TimeStyle". String matching is
     * case-sensitive, so a value must be copied exactly.
     */
    String USER = "/user";

    String USER_FRAGMENT = USER + "/UserFragment";
    String USER_INFO = USER + "/info";
    String USER_SETTING = USER + "/setting";
    String USER_FLAG = USER + "/flag";
    String USER_UNIT = USER + "/unit";
    String USER_TIME_STYLE = USER + "/TimeStyle";
    String USER_FEEDBACK = USER + "/feedback";
    String USER_FEEDBACK_LIST = USER + "/feedbackList";


    String SPORT = "/sport";

    String SPORT_FRAGMENT = SPORT + "/SportFragment";
    /**
     * Constants starting with SPORT_ and SPORTS_ share the single "/sport" prefix.
     */
    String SPORTS_FRAGMENT = SPORT + "/SportsFragment";
    String SPORTS_MAP = SPORT + "/SportsMap";
    String SPORTS_GPS = SPORT + "/SportsGps";
    String SPORTS_OUTDOOR_RUN = SPORT + "/SportsOutdoorRun";
    String SPORTS_RECORD = SPORT + "/SportsRecord";
    String SPORTS_DATA_SAVE = SPORT + "/SportsDataSave";
    String SPORT_DETAILS = SPORT + "/SportDetails";

    String DEVICE = "/device";
    String DEVICE_FRAGMENT = DEVICE + "/DeviceFragment";
    String DEVICE_CONNECT = DEVICE + "/DeviceConnect";
    String DEVICE_SCAN = DEVICE + "/DeviceScan";
    String DEVICE_LIST = DEVICE + "/DeviceList";
    String DEVICE_ALARM = DEVICE + "/DeviceAlarm";
    String DEVICE_ALARM_SETTING = DEVICE + "/DeviceAlarmSetting";
    String DEVICE_WRIST_LIGHT = DEVICE + "/DeviceWristLight";
    String DEVICE_DIAL = DEVICE + "/Dial";
    String DEVICE_NOT_DISTURB = DEVICE + "/DeviceNotDisturb";
    /**
     * The constant name says heart rate, but its path segment is "/DevicePulseTest"; the string
     * value is what gets matched.
     */
    String DEVICE_HEART_RATE_TEST = DEVICE + "/DevicePulseTest";
    String DEVICE_TAKE_PICTURE = DEVICE + "/DeviceTakePicture";
    String DEVICE_NOTIFICATION_REMIND = DEVICE + "/DeviceNotificationRemind";
    String DEVICE_SIT = DEVICE + "/DeviceSit";
    String DEVICE_DRINK_WATER = DEVICE + "/DeviceDrinkWater";
    String DEVICE_HAND_WASHING = DEVICE + "/DeviceHandWashing";
    String DEVICE_SCREEN_TIME = DEVICE + "/DeviceScreenTime";
    String DEVICE_TAKE_MEDICINE = DEVICE + "/DeviceTakeMedicine";
    String DEVICE_MEETING = DEVICE + "/DeviceMeeting";
    String DEVICE_ADD_CONTACTS = DEVICE + "/AddContacts";
    String DEVICE_WATCH_GALLERY = DEVICE + "/WatchGallery";
    String DEVICE_DIAL_SYNC = DEVICE + "/DialSync";

    String HOME = "/home";
    String HOME_FRAGMENT = HOME + "/HomeFragment";
    String HOME_CARD_MANAGE = HOME + "/CardManage";

    String SHARE = "/share";
    String SHARE_PROVIDER = SHARE + "/ShareProvider";
    /**
     * No entries are built on SERVICE; it stands only as the bare "/service" path.
     */
    String SERVICE = "/service";

}
