/*
 * Reads and writes single settings by key in one private preferences file, through a lazily
 * created singleton that holds no state of its own. Each getter passes its own default, so a
 * missing key yields a value without anything being written. Setters write through apply(), which
 * changes the in-memory map at once and writes to disk in the background; a read right after a set
 * sees the new value, but a process killed before the disk write may lose it. setLocation and
 * setMeetingRemind write two keys in one edit, and getUUID is the only getter that also writes.
 */
package com.lw.commonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

/**
 * The app's settings and session values, kept in one SharedPreferences file of the application.
 * Getters return the default below while nothing is stored.
 */
public class SharedPreferencesUtil {
    /**
     * Name of the preferences file; changing it starts from an empty file, so every getter falls
     * back to its default.
     */
    private static final String SP_NAME = "linwear_config";

    /**
     * Each key string is the name stored on disk, so renaming one loses its saved value. A key
     * must also be read with the type its setter writes, since SharedPreferences getters throw
     * ClassCastException when the stored value has another type.
     */
    private static final String KEY_LOGIN = "login";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_ACCOUNT = "user_account";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_AVATARS = "user_avatars";
    private static final String KEY_USER_SEX = "user_sex";
    private static final String KEY_USER_BIRTHDAY = "user_birthday";
    private static final String KEY_USER_HEIGHT = "user_height";
    /**
     * Kept apart from the height text, so the text and the number only match if both setters are
     * called.
     */
    private static final String KEY_USER_HEIGHT_VALUE = "user_height_value";
    private static final String KEY_USER_WEIGHT = "user_weight";
    private static final String KEY_USER_WEAR_HAND = "user_wear_hand";
    private static final String KEY_USER_JOIN_TIME = "user_join_time";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_USER_COMPATIBLE = "user_compatible";
    private static final String KEY_NEED_SYNC_DATA = "need_sync_data";
    private static final String KEY_FIRST_INSTALL = "first_install";
    private static final String KEY_USER_GUIDE = "user_guide";
    private static final String KEY_LABEL_WEIGHT = "label_weight";
    private static final String KEY_LABEL_DISTANCE = "label_distance";
    private static final String KEY_CENTIGRADE_UNIT = "centigrade_unit";
    private static final String KEY_TIME_24_HOUR = "time_24_hour";
    private static final String KEY_USER_FLAG_STEP = "user_flag_step";
    private static final String KEY_USER_FLAG_DISTANCE = "user_flag_distance";
    private static final String KEY_USER_FLAG_CAL = "user_flag_cal";
    private static final String KEY_NOW_STEP = "now_step";
    private static final String KEY_SDK_TYPE = "sdk_type";
    private static final String KEY_CONNECT_NAME = "connect_name";
    private static final String KEY_BLUETOOTH_ADDRESS = "bluetooth_address";
    private static final String KEY_DEVICE_NUM = "device_num";
    private static final String KEY_CONNECT_STATE = "connect_state";
    private static final String KEY_UNBIND = "unbind";
    private static final String KEY_GUIDE_DEVICE = "guide_device";
    private static final String KEY_DEVICE_VERSION = "device_version";
    private static final String KEY_OTHER_DEVICE_VERSION = "other_device_version";
    private static final String KEY_DEVICE_UI_VERSION = "device_ui_version";
    private static final String KEY_NEW_VERSION = "new_version";
    private static final String KEY_OTHER_NEW_VERSION = "other_new_version";
    private static final String KEY_UPDATE_VERSION_URL = "update_version_url";
    private static final String KEY_OTA_TYPE = "ota_type";
    private static final String KEY_DEVICE_UI_ADDRESS = "device_ui_address";
    private static final String KEY_UPGRADE_FAIL = "upgrade_fail";
    private static final String KEY_NOTIFICATION_REMIND = "notification_remind";
    private static final String KEY_GUIDE_NOTIFICATION_REMIND = "guide_notification_remind";
    private static final String KEY_SCREEN_REMINDER = "screen_reminder";
    private static final String KEY_CALL_REMIND = "call_remind";
    private static final String KEY_QUICK_REPLY_HELP = "quick_reply_help";
    private static final String KEY_MEETING_REMIND = "meeting_remind";
    private static final String KEY_MEETING_START = "meeting_start";
    private static final String KEY_SITTING = "sitting";
    private static final String KEY_LUNCH_BREAK_REMIND = "lunch_break_remind";
    private static final String KEY_SIT_START = "sit_start";
    private static final String KEY_SIT_END = "sit_end";
    private static final String KEY_SIT_TIME = "sit_time";
    private static final String KEY_SIT_NUM = "sit_num";
    private static final String KEY_SIT_PERIOD = "sit_period";
    private static final String KEY_MENSTRUAL_MODE = "menstrual_mode";
    private static final String KEY_MENSTRUAL_DAYS = "menstrual_days";
    private static final String KEY_MENSTRUAL_INTERVAL = "menstrual_interval";
    private static final String KEY_MENSTRUAL_LATEST = "menstrual_latest";
    private static final String KEY_PREGNANCY_REMIND_TYPE = "pregnancy_remind_type";
    private static final String KEY_DUE_DATE = "due_date";
    private static final String KEY_FEEDBACK_LAST_TIME = "feedback_last_time";
    private static final String KEY_MAP_STYLE = "map_style";
    private static final String KEY_LNG = "lng";
    private static final String KEY_LAT = "lat";
    private static final String KEY_UUID = "uuid";

    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * object.
     */
    private static volatile SharedPreferencesUtil sInstance;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private SharedPreferencesUtil() {
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both passed the outer one from each creating an instance.
     */
    public static SharedPreferencesUtil getInstance() {
        if (sInstance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferencesUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Looked up on each call, so the file always belongs to the current application.
     */
    private SharedPreferences getSharedPreferences() {
        // Android hands back the same SharedPreferences object for the same name within a process,
        // so fetching it on each call does not reload the file.
        return Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        // A fresh install reads as logged out.
        return getSharedPreferences().getBoolean(KEY_LOGIN, false);
    }

    public void setLogin(boolean login) {
        // Every setter follows this pattern: one edit, one key, apply().
        getSharedPreferences().edit().putBoolean(KEY_LOGIN, login).apply();
    }

    /**
     * Null while no token is stored, so the x-token header is left out.
     */
    public String getUserToken() {
        // The other string getters default to "", so a caller must treat this one differently and
        // handle null.
        return getSharedPreferences().getString(KEY_USER_TOKEN, null);
    }

    public void setUserToken(String userToken) {
        // Passing null to putString removes the key, so the getter returns null again.
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, userToken).apply();
    }

    public String getAccessToken() {
        // Returns "" while no access token is stored.
        return getSharedPreferences().getString(KEY_ACCESS_TOKEN, "");
    }

    public String getUserAccount() {
        return getSharedPreferences().getString(KEY_USER_ACCOUNT, "");
    }

    public void setUserAccount(String userAccount) {
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, userAccount).apply();
    }

    public String getUserId() {
        // Returns "" while no user id is stored. MedalManagerUtils scopes medal records by this
        // value, so medals reached before an id is stored are recorded under "".
        return getSharedPreferences().getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        // After the id changes, MedalManagerUtils finds no records for the new id and inserts
        // every reached medal again under it.
        getSharedPreferences().edit().putString(KEY_USER_ID, userId).apply();
    }

    public String getUserName() {
        return getSharedPreferences().getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        getSharedPreferences().edit().putString(KEY_USER_NAME, userName).apply();
    }

    public String getUserAvatars() {
        return getSharedPreferences().getString(KEY_USER_AVATARS, "");
    }

    /**
     * 1 male, 0 female.
     */
    public int getUserSex() {
        // With nothing stored, the default 0 reads as female.
        return getSharedPreferences().getInt(KEY_USER_SEX, 0);
    }

    public void setUserSex(int userSex) {
        getSharedPreferences().edit().putInt(KEY_USER_SEX, userSex).apply();
    }

    /**
     * Birthday in milliseconds.
     */
    public long getUserBirthday() {
        // Returns 0 while unset; nothing here tells an unset birthday apart from a stored 0.
        return getSharedPreferences().getLong(KEY_USER_BIRTHDAY, 0L);
    }

    public void setUserBirthday(long userBirthday) {
        getSharedPreferences().edit().putLong(KEY_USER_BIRTHDAY, userBirthday).apply();
    }

    /**
     * Height text with its two-letter unit, e.g. "170cm" or "67in".
     */
    public String getUserHeight() {
        // The text is stored as given, with no check that it carries a unit.
        return getSharedPreferences().getString(KEY_USER_HEIGHT, "");
    }

    public void setUserHeight(String userHeight) {
        getSharedPreferences().edit().putString(KEY_USER_HEIGHT, userHeight).apply();
    }

    /**
     * Height in centimetres.
     */
    public int getUserHeightValue() {
        // Returns 0 while no height is stored.
        return getSharedPreferences().getInt(KEY_USER_HEIGHT_VALUE, 0);
    }

    public void setUserHeightValue(int userHeightValue) {
        getSharedPreferences().edit().putInt(KEY_USER_HEIGHT_VALUE, userHeightValue).apply();
    }

    /**
     * Weight text with its two-letter unit, e.g. "50.0kg" or "110.2lb".
     */
    public String getUserWeight() {
        // The unit is part of the stored text, so a later setLabelWeight does not rewrite a weight
        // saved under the other unit.
        return getSharedPreferences().getString(KEY_USER_WEIGHT, "");
    }

    public void setUserWeight(String userWeight) {
        getSharedPreferences().edit().putString(KEY_USER_WEIGHT, userWeight).apply();
    }

    public void setUserWearHand(int userWearHand) {
        // Stored as given; this class places no range on the value.
        getSharedPreferences().edit().putInt(KEY_USER_WEAR_HAND, userWearHand).apply();
    }

    public void setUserJoinTime(long userJoinTime) {
        // A long stored as given; it has no getter of its own in this class.
        getSharedPreferences().edit().putLong(KEY_USER_JOIN_TIME, userJoinTime).apply();
    }

    /**
     * Whether the user information steps have been completed.
     */
    public boolean isUserInfo() {
        // Returns false until setUserInfo(true) is stored.
        return getSharedPreferences().getBoolean(KEY_USER_INFO, false);
    }

    public void setUserInfo(boolean userInfo) {
        getSharedPreferences().edit().putBoolean(KEY_USER_INFO, userInfo).apply();
    }

    public boolean isUserCompatible() {
        return getSharedPreferences().getBoolean(KEY_USER_COMPATIBLE, false);
    }

    public void setUserCompatible(boolean userCompatible) {
        getSharedPreferences().edit().putBoolean(KEY_USER_COMPATIBLE, userCompatible).apply();
    }

    /**
     * Set by a new login: the records kept on the server are to be downloaded.
     */
    public boolean isNeedSyncData() {
        // Returns false until a caller stores true, and stays true until false is stored again.
        return getSharedPreferences().getBoolean(KEY_NEED_SYNC_DATA, false);
    }

    public void setNeedSyncData(boolean needSyncData) {
        getSharedPreferences().edit().putBoolean(KEY_NEED_SYNC_DATA, needSyncData).apply();
    }

    public boolean isFirstInstall() {
        // Returns true until setFirstInstall(false) is stored, so every launch before that reads
        // as a first install.
        return getSharedPreferences().getBoolean(KEY_FIRST_INSTALL, true);
    }

    public void setFirstInstall(boolean firstInstall) {
        getSharedPreferences().edit().putBoolean(KEY_FIRST_INSTALL, firstInstall).apply();
    }

    /**
     * Whether the guide pages have been seen.
     */
    public boolean isUserGuide() {
        // Returns false until setUserGuide(true) is stored.
        return getSharedPreferences().getBoolean(KEY_USER_GUIDE, false);
    }

    public void setUserGuide(boolean userGuide) {
        getSharedPreferences().edit().putBoolean(KEY_USER_GUIDE, userGuide).apply();
    }

    /**
     * Weight unit label, "kg" or "lb".
     */
    public String getLabelWeight() {
        // Any label other than "kg" is returned as stored; this class does not check it.
        return getSharedPreferences().getString(KEY_LABEL_WEIGHT, "kg");
    }

    public void setLabelWeight(String labelWeight) {
        getSharedPreferences().edit().putString(KEY_LABEL_WEIGHT, labelWeight).apply();
    }

    /**
     * Distance unit label; "km" is metric, any other label imperial.
     */
    public String getLabelDistance() {
        // Returns "km" while unset, so a fresh install reads as metric.
        return getSharedPreferences().getString(KEY_LABEL_DISTANCE, "km");
    }

    public void setLabelDistance(String labelDistance) {
        getSharedPreferences().edit().putString(KEY_LABEL_DISTANCE, labelDistance).apply();
    }

    public boolean isCentigradeUnit() {
        // Returns true while unset, so Celsius is used until false is stored.
        return getSharedPreferences().getBoolean(KEY_CENTIGRADE_UNIT, true);
    }

    public void setCentigradeUnit(boolean centigradeUnit) {
        getSharedPreferences().edit().putBoolean(KEY_CENTIGRADE_UNIT, centigradeUnit).apply();
    }

    /**
     * The time format the watch shows; the phone's own until the user picks one.
     */
    public boolean isTime24Hour() {
        // The default is evaluated on each call, so while nothing is stored the result follows
        // changes to the phone's own setting. After setTime24Hour it no longer does.
        return getSharedPreferences().getBoolean(KEY_TIME_24_HOUR, DateFormat.is24HourFormat(Utils.getApp()));
    }

    public void setTime24Hour(boolean time24Hour) {
        getSharedPreferences().edit().putBoolean(KEY_TIME_24_HOUR, time24Hour).apply();
    }

    /**
     * Daily step goal.
     */
    public int getUserFlagStep() {
        // Returns 8000 steps while unset.
        return getSharedPreferences().getInt(KEY_USER_FLAG_STEP, 8000);
    }

    public void setUserFlagStep(int userFlagStep) {
        getSharedPreferences().edit().putInt(KEY_USER_FLAG_STEP, userFlagStep).apply();
    }

    /**
     * Daily distance goal in metres.
     */
    public int getUserFlagDistance() {
        // Returns 8000 metres, that is 8 km, while unset.
        return getSharedPreferences().getInt(KEY_USER_FLAG_DISTANCE, 8000);
    }

    public void setUserFlagDistance(int userFlagDistance) {
        getSharedPreferences().edit().putInt(KEY_USER_FLAG_DISTANCE, userFlagDistance).apply();
    }

    /**
     * Daily calorie goal in kcal.
     */
    public int getUserFlagCal() {
        // Returns 300 kcal while unset.
        return getSharedPreferences().getInt(KEY_USER_FLAG_CAL, 300);
    }

    public void setUserFlagCal(int userFlagCal) {
        getSharedPreferences().edit().putInt(KEY_USER_FLAG_CAL, userFlagCal).apply();
    }

    /**
     * Today's step count.
     */
    public int getNowStep() {
        // Returns 0 while unset; the value holds until the next setNowStep.
        return getSharedPreferences().getInt(KEY_NOW_STEP, 0);
    }

    public void setNowStep(int nowStep) {
        getSharedPreferences().edit().putInt(KEY_NOW_STEP, nowStep).apply();
    }

    /**
     * SDK type of the bound watch, 0 while none is bound.
     */
    public int getSdkType() {
        // Returns 0 while no SDK type is stored.
        return getSharedPreferences().getInt(KEY_SDK_TYPE, 0);
    }

    public void setSdkType(int sdkType) {
        getSharedPreferences().edit().putInt(KEY_SDK_TYPE, sdkType).apply();
    }

    public String getConnectName() {
        // Returns "" while no watch name is stored.
        return getSharedPreferences().getString(KEY_CONNECT_NAME, "");
    }

    public void setConnectName(String connectName) {
        getSharedPreferences().edit().putString(KEY_CONNECT_NAME, connectName).apply();
    }

    public String getBluetoothAddress() {
        // Returns "" while no address is stored.
        return getSharedPreferences().getString(KEY_BLUETOOTH_ADDRESS, "");
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        getSharedPreferences().edit().putString(KEY_BLUETOOTH_ADDRESS, bluetoothAddress).apply();
    }

    /**
     * Adapter number of the bound watch.
     */
    public String getDeviceNum() {
        return getSharedPreferences().getString(KEY_DEVICE_NUM, "");
    }

    public void setDeviceNum(String deviceNum) {
        getSharedPreferences().edit().putString(KEY_DEVICE_NUM, deviceNum).apply();
    }

    /**
     * 0 no watch, 1 connected, 2 disconnected, 3 connecting.
     */
    public int getConnectState() {
        // With nothing stored, the default reads as no watch.
        return getSharedPreferences().getInt(KEY_CONNECT_STATE, 0);
    }

    public void setConnectState(int connectState) {
        getSharedPreferences().edit().putInt(KEY_CONNECT_STATE, connectState).apply();
    }

    public boolean isUnbind() {
        // Returns false while unset.
        return getSharedPreferences().getBoolean(KEY_UNBIND, false);
    }

    public void setUnbind(boolean unbind) {
        getSharedPreferences().edit().putBoolean(KEY_UNBIND, unbind).apply();
    }

    public boolean getGuideDevice() {
        // Returns true while unset, unlike most flags here, and stays true until false is stored.
        return getSharedPreferences().getBoolean(KEY_GUIDE_DEVICE, true);
    }

    public void setGuideDevice(boolean guideDevice) {
        getSharedPreferences().edit().putBoolean(KEY_GUIDE_DEVICE, guideDevice).apply();
    }

    public String getDeviceVersion() {
        // Returns "" while unset; the version text is stored and compared by callers only as text.
        return getSharedPreferences().getString(KEY_DEVICE_VERSION, "");
    }

    public void setDeviceVersion(String deviceVersion) {
        getSharedPreferences().edit().putString(KEY_DEVICE_VERSION, deviceVersion).apply();
    }

    public void setOtherDeviceVersion(String otherDeviceVersion) {
        getSharedPreferences().edit().putString(KEY_OTHER_DEVICE_VERSION, otherDeviceVersion).apply();
    }

    public String getDeviceUiVersion() {
        return getSharedPreferences().getString(KEY_DEVICE_UI_VERSION, "");
    }

    public String getNewVersion() {
        // Returns "" while no version is stored.
        return getSharedPreferences().getString(KEY_NEW_VERSION, "");
    }

    public void setNewVersion(String newVersion) {
        getSharedPreferences().edit().putString(KEY_NEW_VERSION, newVersion).apply();
    }

    public String getOtherNewVersion() {
        return getSharedPreferences().getString(KEY_OTHER_NEW_VERSION, "");
    }

    public void setOtherNewVersion(String otherNewVersion) {
        getSharedPreferences().edit().putString(KEY_OTHER_NEW_VERSION, otherNewVersion).apply();
    }

    public String getUpdateVersionUrl() {
        // Returns "" while no address is stored.
        return getSharedPreferences().getString(KEY_UPDATE_VERSION_URL, "");
    }

    public void setUpdateVersionUrl(String updateVersionUrl) {
        getSharedPreferences().edit().putString(KEY_UPDATE_VERSION_URL, updateVersionUrl).apply();
    }

    public int getOtaType() {
        // Returns 0 while no OTA type is stored.
        return getSharedPreferences().getInt(KEY_OTA_TYPE, 0);
    }

    public void setOtaType(int otaType) {
        getSharedPreferences().edit().putInt(KEY_OTA_TYPE, otaType).apply();
    }

    public String getDeviceUiAddress() {
        // Returns "" while nothing is stored.
        return getSharedPreferences().getString(KEY_DEVICE_UI_ADDRESS, "");
    }

    public void setDeviceUiAddress(String deviceUiAddress) {
        getSharedPreferences().edit().putString(KEY_DEVICE_UI_ADDRESS, deviceUiAddress).apply();
    }

    public boolean isUpgradeFail() {
        // Returns false while unset.
        return getSharedPreferences().getBoolean(KEY_UPGRADE_FAIL, false);
    }

    public boolean isNotificationRemind() {
        // Returns false while unset, so a fresh install starts with this reminder off.
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_REMIND, false);
    }

    public void setNotificationRemind(boolean notificationRemind) {
        getSharedPreferences().edit().putBoolean(KEY_NOTIFICATION_REMIND, notificationRemind).apply();
    }

    public boolean getGuideNotificationRemind() {
        // Returns true while unset.
        return getSharedPreferences().getBoolean(KEY_GUIDE_NOTIFICATION_REMIND, true);
    }

    public void setGuideNotificationRemind(boolean guideNotificationRemind) {
        getSharedPreferences().edit().putBoolean(KEY_GUIDE_NOTIFICATION_REMIND, guideNotificationRemind).apply();
    }

    public boolean isScreenReminder() {
        // Returns false while unset.
        return getSharedPreferences().getBoolean(KEY_SCREEN_REMINDER, false);
    }

    public void setScreenReminder(boolean screenReminder) {
        getSharedPreferences().edit().putBoolean(KEY_SCREEN_REMINDER, screenReminder).apply();
    }

    public boolean isCallRemind() {
        // Returns false while unset.
        return getSharedPreferences().getBoolean(KEY_CALL_REMIND, false);
    }

    public void setCallRemind(boolean callRemind) {
        getSharedPreferences().edit().putBoolean(KEY_CALL_REMIND, callRemind).apply();
    }

    public boolean isQuickReplyHelp() {
        // Returns true while unset, so the help shows until false is stored.
        return getSharedPreferences().getBoolean(KEY_QUICK_REPLY_HELP, true);
    }

    public void setQuickReplyHelp(boolean quickReplyHelp) {
        getSharedPreferences().edit().putBoolean(KEY_QUICK_REPLY_HELP, quickReplyHelp).apply();
    }

    public boolean isMeetingRemind() {
        // Paired with getMeetingStart; setMeetingRemind is the only writer of both.
        return getSharedPreferences().getBoolean(KEY_MEETING_REMIND, false);
    }

    public long getMeetingStart() {
        // Returns 0 while no meeting start is stored.
        return getSharedPreferences().getLong(KEY_MEETING_START, 0L);
    }

    public boolean isSitting() {
        // Returns false while unset.
        return getSharedPreferences().getBoolean(KEY_SITTING, false);
    }

    public void setSitting(boolean sitting) {
        getSharedPreferences().edit().putBoolean(KEY_SITTING, sitting).apply();
    }

    public boolean isLunchBreakRemind() {
        // Returns false while unset.
        return getSharedPreferences().getBoolean(KEY_LUNCH_BREAK_REMIND, false);
    }

    public void setLunchBreakRemind(boolean lunchBreakRemind) {
        getSharedPreferences().edit().putBoolean(KEY_LUNCH_BREAK_REMIND, lunchBreakRemind).apply();
    }

    public long getSitStart() {
        // Returns 0 while unset, as does getSitEnd.
        return getSharedPreferences().getLong(KEY_SIT_START, 0L);
    }

    public void setSitStart(long sitStart) {
        getSharedPreferences().edit().putLong(KEY_SIT_START, sitStart).apply();
    }

    public long getSitEnd() {
        return getSharedPreferences().getLong(KEY_SIT_END, 0L);
    }

    public void setSitEnd(long sitEnd) {
        getSharedPreferences().edit().putLong(KEY_SIT_END, sitEnd).apply();
    }

    /**
     * Sit time in minutes.
     */
    public String getSitTime() {
        // Stored as text, so both the default "60" and any value written by setSitTime come back
        // unparsed; a caller that needs a number must parse it.
        return getSharedPreferences().getString(KEY_SIT_TIME, "60");
    }

    public void setSitTime(String sitTime) {
        getSharedPreferences().edit().putString(KEY_SIT_TIME, sitTime).apply();
    }

    /**
     * Steps that end a sit.
     */
    public String getSitNum() {
        // Also stored as text, with a default of "500".
        return getSharedPreferences().getString(KEY_SIT_NUM, "500");
    }

    public void setSitNum(String sitNum) {
        getSharedPreferences().edit().putString(KEY_SIT_NUM, sitNum).apply();
    }

    /**
     * Repeat days of the sit reminder.
     */
    public String getSitPeriod() {
        // Returns "" while no repeat days are stored.
        return getSharedPreferences().getString(KEY_SIT_PERIOD, "");
    }

    /**
     * 0 cycle, 1 cycle with pregnancy odds, 2 pregnancy.
     */
    public int getMenstrualMode() {
        return getSharedPreferences().getInt(KEY_MENSTRUAL_MODE, 0);
    }

    /**
     * Days of a period.
     */
    public int getMenstrualDays() {
        // Returns 7 while unset.
        return getSharedPreferences().getInt(KEY_MENSTRUAL_DAYS, 7);
    }

    /**
     * Days of a cycle.
     */
    public int getMenstrualInterval() {
        // Returns 28 while unset.
        return getSharedPreferences().getInt(KEY_MENSTRUAL_INTERVAL, 28);
    }

    /**
     * Start of the latest period in milliseconds.
     */
    public long getMenstrualLatest() {
        // Returns 0 while no start is stored.
        return getSharedPreferences().getLong(KEY_MENSTRUAL_LATEST, 0L);
    }

    /**
     * Each menstrual setter writes its key in its own edit, so, unlike setLocation, these values
     * are not changed together.
     */
    public void setMenstrualMode(int menstrualMode) {
        getSharedPreferences().edit().putInt(KEY_MENSTRUAL_MODE, menstrualMode).apply();
    }

    public void setMenstrualDays(int menstrualDays) {
        getSharedPreferences().edit().putInt(KEY_MENSTRUAL_DAYS, menstrualDays).apply();
    }

    public void setMenstrualInterval(int menstrualInterval) {
        getSharedPreferences().edit().putInt(KEY_MENSTRUAL_INTERVAL, menstrualInterval).apply();
    }

    public void setMenstrualLatest(long menstrualLatest) {
        getSharedPreferences().edit().putLong(KEY_MENSTRUAL_LATEST, menstrualLatest).apply();
    }

    /**
     * 0 shows days pregnant, 1 days until the due date.
     */
    public int getPregnancyRemindType() {
        // Returns 0 while unset, which reads as days pregnant.
        return getSharedPreferences().getInt(KEY_PREGNANCY_REMIND_TYPE, 0);
    }

    public long getDueDate() {
        // Returns 0 while no due date is stored.
        return getSharedPreferences().getLong(KEY_DUE_DATE, 0L);
    }

    public long getFeedbackLastTime() {
        // Returns 0 while nothing is stored.
        return getSharedPreferences().getLong(KEY_FEEDBACK_LAST_TIME, 0L);
    }

    public void setFeedbackLastTime(long feedbackLastTime) {
        getSharedPreferences().edit().putLong(KEY_FEEDBACK_LAST_TIME, feedbackLastTime).apply();
    }

    public void setMapStyle(int mapStyle) {
        // An int with no getter of its own in this class.
        getSharedPreferences().edit().putInt(KEY_MAP_STYLE, mapStyle).apply();
    }

    public String getLng() {
        // Coordinates are kept as text; "" means no location has been stored.
        return getSharedPreferences().getString(KEY_LNG, "");
    }

    public String getLat() {
        return getSharedPreferences().getString(KEY_LAT, "");
    }

    /**
     * The phone's last location, which the weather is asked for.
     */
    public void setLocation(String lng, String lat) {
        // Both coordinates go in one edit, so a reader never sees a new longitude with an old
        // latitude.
        getSharedPreferences().edit().putString(KEY_LNG, lng).putString(KEY_LAT, lat).apply();
    }

    public void setMeetingRemind(boolean meetingRemind, long meetingStart) {
        // The flag and its start time are written in one edit so they always change together.
        getSharedPreferences().edit().putBoolean(KEY_MEETING_REMIND, meetingRemind).putLong(KEY_MEETING_START, meetingStart).apply();
    }

    /**
     * Identifier of this installation for the login without account. It is made once and kept.
     */
    public String getUUID() {
        String uuid = getSharedPreferences().getString(KEY_UUID, "");
        // An empty stored value counts as missing, so a "" written through setUUID also leads to a
        // new identifier.
        if (uuid.isEmpty()) {
            // A random UUID in its 36-character text form.
            uuid = UUID.randomUUID().toString();
            // apply() updates memory at once, so the next call returns this same value instead of
            // making another.
            getSharedPreferences().edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public void setUUID(String uuid) {
        // Overwrites the kept identifier. A later getUUID returns this value unless it is empty;
        // passing null removes the key, so a new identifier is made then too.
        getSharedPreferences().edit().putString(KEY_UUID, uuid).apply();
    }
}
