/*
 * Holds the app-wide constants that the rest of the program shares. These are numeric result and
 * status codes, string keys prefixed EXT_, RC_ codes, device, task and refresh identifiers,
 * setting keys, default reminder times, and two separate numbering tables for sport types. There
 * are no methods and no mutable state. Every field is a compile-time constant, so javac copies its
 * value into each class that uses it, and those classes must be recompiled when a value here
 * changes. Values are unique only inside a group, and groups reuse the same small integers, so a
 * bare int must be read together with the group it came from.
 */
package com.lw.commonsdk;

/**
 * As interface members, every field is implicitly public, static and final. Classes can read them
 * as C.NAME or implement C to use the bare names.
 */
public interface C {

    //包名
    String APP_FILE_PATH = "com.lw.linwear.pioneer.provider";

    //状态码
    int SUCCESS_CODE = 200;
    /**
     * The six codes are all distinct (199, 200, 201, 202, 203, 204) even though they are declared
     * out of numeric order, so each can be its own case label.
     */
    int FAIL_CODE = 201;
    int LOADING_CODE = 202;
    int OUT_TIME = 204;
    int SET_BG_CODE = 203;
    int READY_CODE = 199;

    /**
     * These text results stand apart from the numeric codes above, and nothing here maps one set
     * onto the other.
     */
    String CMD_RESULT_SUCCESS = "成功";
    String CMD_RESULT_FAIL = "失败";
    String CMD_RESULT_OUT_TIME = "超时";

    //第三方登录
    int LOGIN_DEFAULT = 1;

    /**
     * Login types run from 1 to 7 with no constant at 0.
     */
    int LOGIN_QQ = 2;
    int LOGIN_WE_CHAT = 3;
    int LOGIN_WB = 4;
    int LOGIN_GOOGLE = 5;
    int LOGIN_FACEBOOK = 6;
    int LOGIN_TWITTER = 7;

    String EXT_LOGIN_MSG_TYPE = "login_msg_type";
    String EXT_LOGIN_ACCOUNT = "login_account";
    String EXT_LOGIN_CODE = "login_code";

    String WX_PACKAGE_NAME = "com.tencent.mm";

    //分享平台
    int SHARE_APP_FACEBOOK = 1;
    /**
     * Share platforms use their own numbering, separate from the login types. QQ is 2 as a login
     * but 5 as a share target, and Facebook is 6 versus 1, so a value can't be passed from one
     * group to the other.
     */
    int SHARE_APP_TWITTER = 2;
    int SHARE_APP_INSTAGRAM = 3;
    int SHARE_APP_WECHAT = 4;
    int SHARE_APP_QQ = 5;
    int SHARE_APP_SINA = 6;

    //请求请求
    int REQUEST_DELAY = 500;

    //读写存储权限
    int RC_CAMERA_AND_WRITE = 0x0001;

    //选择图片
    int RC_CHOOSE = 0x0002;

    //游戏专区
    int RC_GAME_ZONE = 0x0003;

    //上传文件类型
    int FILE_IMAGE = 1;
    /**
     * Upload file kinds are 1 to 4, with nothing at 0.
     */
    int FILE_VIDEO = 2;
    int FILE_LOG = 3;
    int FILE_AVATAR = 4;

    //SDK
    int TB_SDK = 1;
    /**
     * SDK selectors run from 1 to 6, one value per constant, with nothing at 0.
     */
    int FISSION_SDK = 2;
    int ZH_SDK = 3;
    int HOT_SDK = 4;
    int YCY_SDK = 5;
    int MOY_SDK = 6;

    int APP_TYPE = 10;
    int APP_SERVICE_ID = 100000010;

    //软件类型
    int NOT_QQ = 0;
    /**
     * These three values (0 to 2) overlap the RECEIVE_ and NOTIFICATION_ numbers, so compare them
     * only against each other.
     */
    int NOT_SMS = 1;
    int NOT_PHONE = 2;

    //音乐控制
    int RECEIVE_FIND_PHONE = 1;
    /**
     * RECEIVE_ codes 1 to 12 are all distinct. RECEIVE_PLAY_PAUSE_MUSIC (3) is a separate value
     * from RECEIVE_PAUSE_MUSIC (10) and RECEIVE_PLAY_MUSIC (11), so a handler that reacts to music
     * commands has to list each one.
     */
    int RECEIVE_END_CALL = 2;
    int RECEIVE_PLAY_PAUSE_MUSIC = 3;
    int RECEIVE_LAST_MUSIC = 4;
    int RECEIVE_NEXT_MUSIC = 5;
    int RECEIVE_ADD_VOLUME = 6;
    int RECEIVE_CUT_VOLUME = 7;
    int RECEIVE_TAKE_PICTURE = 8;
    int RECEIVE_MUSIC_INFO = 9;
    int RECEIVE_PAUSE_MUSIC = 10;
    int RECEIVE_PLAY_MUSIC = 11;
    int RECEIVE_OUT_TAKE_PICTURE = 12;

    /**
     * DISTANCE_FLAG is numerically below CAL_FLAG even though it is declared after it. Both values
     * also appear in other groups, such as REFRESH_ and the setting keys.
     */
    int CAL_FLAG = 21;
    int DISTANCE_FLAG = 20;

    /**
     * Most EXT_ keys are the lowercase name without the prefix. Some keep an ext_ prefix
     * (ext_sync_connect_device, ext_medal_bean), and EXT_BACKGROUND_PROCESS_TYPE is just
     * process_type. Writers and readers should both use the constant rather than rebuild the
     * string.
     */
    String EXT_WATCH_NAME = "watch_name";
    String EXT_AC_TITLE = "ac_title";
    String EXT_WEB_TITLE = "web_title";
    String EXT_WEB_URL = "web_url";
    String EXT_REMIND_ID = "remind_id";
    String EXT_MENSTRUAL_ID = "menstrual_id";
    String EXT_ADD_ALARM = "add_alarm";
    String EXT_OPEN_CAMERA = "open_camera";
    String EXT_BLUETOOTH_DEVICE = "bluetooth_device";
    String EXT_BACKGROUND_PROCESS_TYPE = "process_type";
    String EXT_RED_DOT = "red_dot";
    String EXT_BIND_DEVICE = "bind_device";
    String EXT_SYNC_CONNECT_DEVICE = "ext_sync_connect_device";
    String EXT_BIND_DEVICE_SHOW_BACK = "bind_device_show_back";
    String EXT_SELECT_DATE = "select_date";
    String EXT_UNREAD_MSG = "unread_msg";
    String EXT_MEDAL_BEAN = "ext_medal_bean";
    String EXT_MEDAL_OBTAIN = "ext_medal_obtain";
    String EXT_HEART_RATE_RESTING = "ext_heart_rate_resting";
    String EXT_CLICK_POSITION = "click_position";
    String EXT_MANUALLY_TIME = "manually_time";
    String EXT_MANUALLY_START_TIME = "manually_start_time";
    String EXT_DIAL_TYPE = "dial_type";
    String EXT_DATA_TYPE = "data_type";
    String EXT_DATA_NUMBER = "data_number";

    String EXT_DIAL_FILE = "dial_file";
    String EXT_DIAL_ENTITY = "dial_entity";
    String EXT_DIAL_ID = "dial_id";
    String EXT_DIAL_IMAGE = "dial_image";
    String EXT_DIAL_DOWNLOADS = "dial_downloads";

    String EXT_CUSTOM_WATCH_FACE_TYPE = "custom_watch_face_type";

    String EXT_ALARM_REMARK = "alarm_remark";
    String EXT_ALARM_TIME = "alarm_time";
    String EXT_ALARM_LIST = "alarm_list";
    String EXT_ALARM_WEEK_LIST = "alarm_week_list";
    String EXT_ALARM_ID = "alarm_id";

    String EXT_SPORT_ENTITY = "sport_entity";

    String EXT_WATCH_CLASSIFY_TYPE = "watch_classify_type";
    String EXT_DIAL_CLASSIFY_TYPE = "dial_classify_type";
    String EXT_DIAL_CLASSIFY_SHAPE = "dial_classify_shape";
    String EXT_DIAL_CLASSIFY_NAME = "dial_classify_name";

    String EXT_WATCH_FACE_TYPE = "watch_face_type";

    String EXT_ALARM_POSITION = "alarm_position";

    String EXT_DATE_TYPE = "date_type";
    String EXT_INTRODUCE_TYPE = "ext_introduce_type";

    //视频选择返回
    int RC_VIDEO = 0x0004;

    /**
     * The RC_ codes in this file cover 0x0001 through 0x000E, each used exactly once.
     * RC_RECORD_AUDIO fills 0x0005 further down, so the next free code is 0x000F. Every one fits
     * in 16 bits.
     */
    int RC_LOCATION = 0x0006;

    //拍照
    int RC_CAMERA = 0x0007;

    //扫一扫
    int RC_SCAN = 0x0008;

    //图片剪切
    int RC_CROP = 0x0009;

    //退出拍照界面
    int RC_EXIT_CAMERA = 0x000A;

    //录音
    int RC_RECORD_AUDIO = 0x0005;

    //登录
    int RC_SIGN_IN = 0x000B;

    //开启GPS
    int RC_GPS = 0x000C;

    int RC_CHECKED = 0x000D;

    //删除带有图片的数据
    int RC_DEL_MANUALLY_DATA = 0x000E;

    //连接服务类型
    int DISCONNECT = 2;
    /**
     * DISCONNECT is 2 and CONNECTED is 1, and no constant here is 0, so 0 matches neither.
     */
    int CONNECTED = 1;

    //连接状态（手表）
    int CONNECT_NOT = 0;
    /**
     * CONNECT_KILL has the same value, 3, as CONNECT_LOADING. A stored 3 therefore can't tell them
     * apart, and the two can't both be case labels in one switch.
     */
    int CONNECT_QUESTION = 1;
    int CONNECT_TIME = 2;
    int CONNECT_LOADING = 3;
    int CONNECT_RE = 4;
    int CONNECT_KILL = 3;
    int CONNECT_POWER_SAVING = 5;
    int CONNECT_SELF_STARTING = 6;
    int CONNECT_SCENE_DESCRIPTION = 7;

    //OTA
    int UPGRADE_NOT = 0;
    /**
     * The OTA upgrade states run from 0 to 3, with UPGRADE_NOT at 0.
     */
    int UPGRADE_LOADING = 1;
    int UPGRADE_FINISH = 2;
    int UPGRADE_FAIL = 3;

    //卡片类型
    int DATA_HEART_RATE = 1;
    /**
     * Card types 1 to 17 use a different numbering from the DATA_SYNC_ values below. Sleep is 4 in
     * both, but step is 5 here and 8 there, and stress is 14 here and 5 there. Convert between
     * them by name, never by copying the int.
     */
    int DATA_BO = 2;
    int DATA_BP = 3;
    int DATA_SLEEP = 4;
    int DATA_STEP = 5;
    int DATA_CALORIE = 6;
    int DATA_CADENCE = 7;
    int DATA_PACE = 8;
    int DATA_SOURCE_DEVICE = 9;
    int DATA_SOURCE_PHONE = 10;
    int DATA_DISTANCE = 11;
    int DATA_WEIGHT = 12;
    int DATA_NAP = 13;
    int DATA_STRESS = 14;
    int DATA_PERIOD_CYCLE = 15;
    int DATA_SPORT = 16;
    int DATA_SPORT_FLAG = 17;

    //多张卡片同步类型
    int DATA_SYNC_HEART_RATE = 1;
    /**
     * DATA_SYNC_ values run from 1 to 10 without gaps.
     */
    int DATA_SYNC_BO = 2;
    int DATA_SYNC_BP = 3;
    int DATA_SYNC_SLEEP = 4;
    int DATA_SYNC_STRESS = 5;
    int DATA_SYNC_PERIOD_CYCLE = 6;
    int DATA_SYNC_SPORT = 7;
    int DATA_SYNC_STEP = 8;
    int DATA_SYNC_WEIGHT = 9;
    int DATA_SYNC_SPORT_FLAG = 10;

    /**
     * Source-app codes 1 to 21 are contiguous, with NOTIFICATION_OTHER at the top.
     */
    int NOTIFICATION_SMS = 1;
    int NOTIFICATION_WE_CHAT = 2;
    int NOTIFICATION_QQ = 3;
    int NOTIFICATION_TWITTER = 4;
    int NOTIFICATION_FACE_BOOK = 5;
    int NOTIFICATION_WHATSAPP = 6;
    int NOTIFICATION_INSTAGRAM = 7;
    int NOTIFICATION_LINKEDIN = 8;
    int NOTIFICATION_LINE = 9;
    int NOTIFICATION_GMAIL = 10;
    int NOTIFICATION_SKYPE = 11;
    int NOTIFICATION_OUTLOOK = 12;
    int NOTIFICATION_MESSENGER = 13;
    int NOTIFICATION_SNAPCHAT = 14;
    int NOTIFICATION_VIBER = 15;
    int NOTIFICATION_YOUTUBE = 16;
    int NOTIFICATION_HIKE = 17;
    int NOTIFICATION_KA_KAO = 18;
    int NOTIFICATION_TELEGRAM = 19;
    int NOTIFICATION_EMAIL = 20;
    int NOTIFICATION_OTHER = 21;

    /**
     * The call events sit at 101 to 103, well clear of the 1 to 21 app codes, so the two ranges
     * can share one field without overlap.
     */
    int NOTIFICATION_CALL_PHONE_RINGING = 101;//来电
    int NOTIFICATION_CALL_PHONE_IDLE = 102;//挂断或者接听
    int NOTIFICATION_MISS_CALL = 103;//未接电话

    /**
     * 0 lies below every other NOTIFICATION_ value, so it can't be confused with a specific
     * source.
     */
    int NOTIFICATION_ALL = 0;


    /**
     * The map providers are 0 to 2. MAP_GAODE, at 0, is also what an int field holds before it is
     * set.
     */
    int MAP_GAODE = 0;
    int MAP_HUABAN = 1;
    int MAP_GOOGLE = 2;
    String MAP_KEY_HUABAN = "YOUR_HUABAN_MAP_KEY";
    //华伴模拟
    boolean MAP_MOCK_MODE = true;


    /**
     * MAIN_ values 0 to 7 are contiguous, so they work as zero-based positions in an eight-entry
     * list.
     */
    int MAIN_STEPS = 0;
    int MAIN_SPORT = 1;
    int MAIN_HEART_RATE = 2;
    int MAIN_SLEEP = 3;
    int MAIN_WEIGHT = 4;
    int MAIN_SPO = 5;
    int MAIN_BLOOD_PRESSURE = 6;
    int MAIN_MENSTRUAL_CYCLE = 7;

    /**
     * REFRESH_ codes fill 1 to 23 exactly once each, though they are declared out of order. The
     * next free value is 24.
     */
    int REFRESH_SPORT_NAME = 23;
    int REFRESH_MANUALLY_DATA_SPO = 21;
    int REFRESH_MANUALLY_DATA_HEART = 20;
    int REFRESH_DEVICE_IMAGE = 19;
    int REFRESH_GPS_SPORT_TYPE = 18;
    int REFRESH_LOCATION_SERVICE = 17;
    int REFRESH_NOTIFICATION_PERMISSIONS = 16;
    int REFRESH_REMOVE = 15;
    int REFRESH_ADD_DEVICE = 13;
    int REFRESH_IS_WHITELIST = 12;
    int REFRESH_UNREAD_MSG = 11;
    int REFRESH_LOGIN = 10;
    int REFRESH_OTA = 9;
    int REFRESH_CARD_DATA = 8;
    int REFRESH_BATTERY = 7;
    int REFRESH_DEVICE_ITEM = 6;
    int REFRESH_CARD = 5;
    int REFRESH_MENSTRUAL = 4;
    int REFRESH_FLAG_STEP = 3;
    int REFRESH_UNIT = 2;
    int REFRESH_HOME = 1;
    int REFRESH_WEATHER = 14;
    int REFRESH_FREQUENT_CONTACTS = 22;

    /**
     * Dial editing parts run from 1 to 6.
     */
    int DIAL_STYLE = 1;
    int DIAL_BG = 2;
    int DIAL_LOCATION = 3;
    int DIAL_TIME_TOP = 4;
    int DIAL_TIME_BOTTOM = 5;
    int DIAL_DEFAULT = 6;

    /**
     * As an ARGB int, this has alpha, red, green and blue all at 0xFF, which is opaque white.
     * Stored in an int, its value is -1.
     */
    int DIAL_COLOR = 0xFFFFFFFF;

    /**
     * GPS sport metrics are 0 to 5, contiguous and usable as indexes.
     */
    int GPS_SPORT_TIME = 0;
    int GPS_SPORT_CALORIES = 1;
    int GPS_SPORT_AVG_PACE = 2;
    int GPS_SPORT_HEART_RATE = 3;
    int GPS_SPORT_SPEED = 4;
    int GPS_SPORT_STEPS = 5;

    //日期类型
    int DATE_DAY = 0;
    /**
     * The date ranges run from 0 (day) to 3 (year), so they can index a four-entry array.
     */
    int DATE_WEEK = 1;
    int DATE_MONTH = 2;
    int DATE_YEAR = 3;


    /**
     * The two values form a 0/1 on-off pair.
     */
    int ITEM_NOT_OPEN = 0;
    int ITEM_OPEN = 1;

    /**
     * These 0 to 4 keys share the SWITCH_ prefix with the visibility values further down, and
     * SWITCH_TIME and SWITCH_GONE are both 0. Keep the two groups apart.
     */
    int SWITCH_TIME = 0;
    int SWITCH_UNIT = 1;
    int SWITCH_WRIST = 2;
    int SWITCH_SPORT_HEART_RATE = 3;
    int SWITCH_DND = 4;

    /**
     * Several DEVICE_ constants reuse values. 6 is shared by two, 7 by two, 8 by three, 9 by two
     * and 10 by two. Constants with the same value can't be case labels in one switch, and a
     * stored number alone doesn't say which one was meant.
     */
    int DEVICE_CALL = 1;
    int DEVICE_CAMERA = 2;
    int DEVICE_NOTIFICATION = 3;
    int DEVICE_SITTING = 4;
    int DEVICE_WATER = 5;
    int DEVICE_SPORT_LOW_BATTERY = 6;
    int DEVICE_DND = 6;
    int DEVICE_HEART_RATE = 7;
    int DEVICE_SPORT_ING = 7;
    int DEVICE_NOT_CONNECT = 8;
    int DEVICE_REMIND = 8;
    int DEVICE_NOT_SUPPORT_GPS = 9;
    int DEVICE_WRIST_LIGHTING = 8;
    int DEVICE_RECOVER = 9;
    int DEVICE_VERSION = 10;
    int DEVICE_NOT_PERMISSION = 10;
    int DEVICE_WASH_HANDS = 11;
    int DEVICE_BRIGHT_SCREEN_TIME = 12;
    int DEVICE_TAKE_MEDICINE = 13;
    int DEVICE_MEETING = 14;


    /**
     * Declared out of numeric order, these cover 0 to 4 once each. SWITCH_GONE is 0 and
     * SWITCH_VISIBLE is 1.
     */
    int SWITCH_VISIBLE = 1;
    int SWITCH_GONE = 0;
    int SWITCH_GONE_ALL = 3;
    int SWITCH_GONE_REPLACE_IMAGE = 2;
    int SWITCH_GONE_REPLACE_IMAGE_DEL = 4;

    /**
     * The sleep stages use 1 to 5 once each. WAKE_UP is 3, placed between light sleep and eye
     * movement, so don't rely on declaration order.
     */
    int SLEEP_DEEP = 1;
    int SLEEP_LIGHT = 2;
    int EYE_MOVEMENT = 4;
    int SLEEP_NAP = 5;
    int WAKE_UP = 3;

    /**
     * Alarm actions are 0 to 4, with ALARM_NEW at 0.
     */
    int ALARM_NEW = 0;
    int ALARM_UPDATE = 1;
    int ALARM_DELETE = 2;
    int ALARM_NOTIFY = 3;
    int ALARM_NOTIFY_DATA = 4;

    /**
     * These run from 3 to 7 and overlap the MENSTRUAL_ keys below, such as MENSTRUAL_FLOW at 2 and
     * MENSTRUAL_COLOR at 3.
     */
    int MENSTRUATION_DAYS = 4;
    int LAST_TIME_MENSTRUATION = 3;
    int PERIOD_DAYS = 5;
    int DUE_DATE = 6;
    int MENSTRUATION_SAVE = 7;


    /**
     * The sitting keys cover 0 to 4, declared out of order. NOW_WEIGHT jumps to 14.
     */
    int SIT_END = 2;
    int SIT_START = 1;
    int SIT_NUM = 4;
    int SIT_TIME = 3;
    int SIT_WEEK = 0;
    int NOW_WEIGHT = 14;


    /**
     * Drink-water, do-not-disturb and health keys continue the run at 5 to 13, so with the sitting
     * keys they give 0 to 14 without a gap.
     */
    int DRINK_WATER_WEEK = 5;
    int DRINK_WATER_START = 6;
    int DRINK_WATER_END = 7;
    int DRINK_WATER_TIME = 8;
    int DND_START = 9;
    int DND_END = 10;
    int HEALTH_START = 11;
    int HEALTH_END = 12;
    int HEALTH_TIME = 13;
    /**
     * Hand washing takes 29 to 31, after the menstrual keys 24 to 28.
     */
    int HAND_WASHING_START = 29;
    int HAND_WASHING_END = 30;
    int HAND_WASHING_TIME = 31;
    /**
     * Medicine reminders take 38 to 40.
     */
    int TAKE_MEDICINE_START = 38;
    int TAKE_MEDICINE_END = 39;
    int TAKE_MEDICINE_TIME = 40;

    /**
     * 22 and 23 sit just below MENSTRUAL_DAYS (24).
     */
    int WRIST_LIGHT_START = 22;
    int WRIST_LIGHT_END = 23;

    /**
     * MENSTRUAL_PAIN is 1, FLOW is 2 and COLOR is 3. The later keys jump to 24 to 28 and then 33
     * to 34.
     */
    int MENSTRUAL_FLOW = 2;
    int MENSTRUAL_COLOR = 3;
    int MENSTRUAL_PAIN = 1;
    int MENSTRUAL_LATEST = 26;
    int MENSTRUAL_DAYS = 24;
    int MENSTRUAL_CYCLE = 25;
    int MENSTRUAL_TYPE = 27;
    int MENSTRUAL_DUE_DATE = 28;
    int MENSTRUAL_REMIND = 33;
    int MENSTRUAL_REMIND_TIME = 34;

    /**
     * At 10, this shares its value with DND_END and several other constants.
     */
    int PREGNANCY_NO_DATA = 10;


    /**
     * Permission kinds are 0 to 7, contiguous, so an eight-element array covers them all.
     */
    int PERMISSION_CAMERA = 0;
    int PERMISSION_STORAGE = 1;
    int PERMISSION_LOCATION = 2;
    int PERMISSION_BT_CONNECT = 3;
    int PERMISSION_CONNECT_NEAR_DEVICE = 4;
    int PERMISSION_READ_CONTACT = 5;
    int PERMISSION_PHONE_STATE = 6;
    int PERMISSION_BACKGROUND = 7;


    /**
     * CONFIG_ values run from 1 to 14, but no constant takes 5.
     */
    int CONFIG_BP = 1;
    int CONFIG_SPO = 2;
    int CONFIG_MENSTRUAL = 3;
    int CONFIG_HEART_RATE_WARNING = 4;
    int CONFIG_ALARM_CLOCK = 6;
    int CONFIG_DND = 7;
    int CONFIG_DND_TIME = 8;
    int CONFIG_SPORT_PUSH = 9;
    int CONFIG_CONTACTS = 10;
    int CONFIG_BT_CONNECT = 11;
    int CONFIG_ONLINE_DIAL_03F4 = 12;
    int CONFIG_ALARM_REMARK = 13;
    int CONFIG_WRIST_LIGHTING = 14;

    /**
     * These rise with the strength named, from -1 to 2, so ordering comparisons such as >=
     * SIGNAL_MID follow that order.
     */
    int SIGNAL_NOT = -1;
    int SIGNAL_WEAK = 0;
    int SIGNAL_MID = 1;
    int SIGNAL_STRONG = 2;


    /**
     * REMIND_ keys 0 to 4 overlap the SIT_ keys, and REMIND_TIME (9) equals DND_START.
     */
    int REMIND_CYCLE = 0;
    int REMIND_START_TIME = 1;
    int REMIND_END_TIME = 2;
    int REMIND_INTERVAL = 3;
    int REMIND_STEP = 4;
    int REMIND_TIME = 9;
    int TARGET_REMINDER = 16;
    int TARGET_ALARM = 17;
    int START_ZERO = 0;
    int SCREEN_TIME = 35;

    /**
     * The defaults for the start and end times are duplicated: here as text, and below as
     * START_HOUR 8 and END_HOUR 22 with zero minutes. Changing one form does not change the other.
     * STEPS is a string and has to be parsed before any arithmetic.
     */
    String START_TIME = "08:00";
    String END_TIME = "22:00";
    String STEPS = "500";


    /**
     * INTERVAL_TIME is text too, and parses to 60.
     */
    String INTERVAL_TIME = "60";
    int RE_COUNT = 2;
    int RE_INTERVAL = 1;

    /**
     * START_HOUR_TWENTY_THREE and END_HOUR_TWENTY_THREE are both 23, and END_MINUTE_FIFTY_NINE is
     * 59, the last minute of an hour.
     */
    int START_HOUR = 8;
    int START_HOUR_NINE = 9;
    int END_HOUR_SEVEN = 7;
    int END_HOUR_EIGHTEEN = 18;
    int END_HOUR = 22;
    int END_HOUR_TWENTY_THREE = 23;
    int START_HOUR_TWENTY_THREE = 23;
    int START_MINUTE = 0;
    int END_MINUTE = 0;
    int END_MINUTE_FIFTY_NINE = 59;


    /**
     * The cycle modes take 0 to 3, but the declared order is 0, 3, 2, 1.
     */
    int MENSTRUATION = 0;
    int OVULATION = 3;
    int PREGNANCY = 2;
    int PREGNANCY_PREPARE = 1;


    /**
     * These two unit keys are 0 and 1.
     */
    int UNIT_METRIC = 0;
    int UNIT_TEMPERATURE = 1;

    /**
     * The pregnancy stages continue at 4 to 6, with PREGNANCY_PERIOD_REMIND at 7 and
     * PREGNANCY_REMIND at 32.
     */
    int PREGNANCY_EARLY = 4;
    int PREGNANCY_MID = 5;
    int PREGNANCY_LATE = 6;
    int PREGNANCY_REMIND = 32;
    int PREGNANCY_PERIOD_REMIND = 7;

    /**
     * Task IDs fill 0 to 44 once each. TASK_STOP_VIBRATION (27) is declared before
     * TASK_SCREEN_TIME (26). The next free ID is 45.
     */
    int TASK_REQUEST_BATTERY = 0;
    int TASK_SYNC_DEVICE_VERSION = 1;
    int TASK_SYNC_USER_INFO = 2;
    int TASK_SYNC_STEP_DATA = 3;
    int TASK_SYNC_SPORT_DATA = 4;
    int TASK_SYNC_HEART_RATE_DATA = 5;
    int TASK_SYNC_SLEEP_DATA = 6;
    int TASK_SYNC_OXYGEN_DATA = 7;
    int TASK_SYNC_BO_DATA = 8;
    int TASK_OPEN_TAKE_PICTURE = 9;
    int TASK_CLOSE_TAKE_PICTURE = 10;
    int TASK_SIT_REMIND = 11;
    int TASK_DND = 12;
    int TASK_HEART_RATE_MONITOR = 13;
    int TASK_ADD_ALARM = 14;
    int TASK_FIND_DEVICE = 15;
    int TASK_RESTORE_FACTORY = 16;
    int TASK_WEATHER = 17;
    int TASK_NOTIFICATION = 18;
    int TASK_SYNC_DIAL = 19;
    int TASK_SYNC_LANGUAGE = 20;
    int TASK_VIBRATION = 21;
    int TASK_CUSTOM_DIAL = 22;
    int TASK_DFU = 23;
    int TASK_SYNC_UNIT = 24;
    int TASK_END_CALL = 25;
    int TASK_STOP_VIBRATION = 27;
    int TASK_SCREEN_TIME = 26;
    int TASK_ALL_DATA = 28;
    int TASK_HISTORY_DATA = 29;
    int TASK_TODAY_DATA = 30;
    int TASK_READY_DIAL = 31;
    int TASK_QUICK_SWITCH = 32;
    int TASK_DRINK_WATER = 33;
    int TASK_QUERY_SPORT = 34;
    int TASK_SYNC_SPORT = 35;
    int TASK_SYNC_VOLUME = 36;
    int TASK_SYNC_MUSIC = 37;
    int TASK_SYNC_MENSTRUAL = 38;
    int TASK_STEP_TARGET = 39;
    int TASK_CAL_TARGET = 40;
    int TASK_DISTANCE_TARGET = 41;
    int TASK_SYNC_DEVICE_UNVERSION = 42;
    int TASK_SYNC_TIME = 43;
    int TASK_GPS_SPORT = 44;


    /**
     * Each sport has one number for the server and another for the device. Walking is 20 on the
     * server but 3 on the device, and outdoor cycling is 3 on the server but 17 on the device.
     * SPORT_SERVER_WALK and SPORT_SERVER_OUTDOOR_WALK are both 20. SPORT_SERVER_INDOOR_CYCLE and
     * INDOOR_CYCLING are both 12.
     */
    int SPORT_SERVER_WALK = 20;
    int SPORT_WALK=3;
    int SPORT_SERVER_OUTDOOR_RUN = 1;
    int SPORT_RUNNING=1;
    int SPORT_SERVER_OUTDOOR_CYCLE = 3;
    int SPORT_CYCLING=2;
    int SPORT_SERVER_INDOOR_WALK = 2;
    int SPORT_SERVER_INDOOR_RUN = 4;
    int SPORT_SERVER_INDOOR_CYCLE = 12;
    int SPORT_SERVER_INDOOR_CYCLING = 12;
    int SPORT_SERVER_OUTDOOR_WALK = 20;
    int SPORT_OUTDOOR_WALK=31;

    int SPORT_SERVER_MOUNTAIN = 21;
    int SPORT_MOUNTAIN=4;

    /**
     * The change kinds are 0 to 3.
     */
    int CHANGE_STEP = 0;
    int CHANGE_HEART_RATE = 1;
    int CHANGE_BLOOD = 2;
    int CHANGE_OXYGEN = 3;

    int WORKING = 6;

    /**
     * These are plain English labels, each different from the others.
     */
    String LOG_LOCAL_DEVICE = "Local device";
    String LOG_SERVER_DEVICE = "Server device";
    String LOG_FILTER_DEVICE = "Filter device";
    String LOG_FIND_DEVICE = "Find device";
    String LOG_FIND_DEVICE_ERROR = "Find device error";
    String LOG_CRASH_INFO = "Crash info";
    String LOG_CONNECT_STATE = "Connect state";


    /**
     * In decimal, 0x24 is 36 and TIME_STYLE's 0x25 is 37. They fall between SCREEN_TIME (35) and
     * TAKE_MEDICINE_START (38), so compare decimal values when adding keys nearby.
     */
    int TEMPERATURE = 0x24;

    int TIME_STYLE = 0x25;
    int WATCH_SHAPE = 5;


    /**
     * 0x2a is 42. MEETING_TIME's 0x29 is 41, one above TAKE_MEDICINE_TIME (40).
     */
    int HEART_RATE_LIMIT = 0x2a;


    /**
     * These keys are lowercase copies of their names.
     */
    String SPORT_ID = "sport_id";
    String SPORT_TYPE = "sport_type";

    int MEETING_TIME = 0x29;

    //运动
    int SPORT_SERVER_VOLLEYBALL = 71;
    /**
     * SPORT_ constants without SERVER_ are device numbers, and SPORT_SERVER_ ones are server
     * numbers. One int names different sports in each table: 71 is SPORT_SERVER_VOLLEYBALL but
     * also the device code SPORT_DISC.
     */
    int SPORT_TRAIL_RUNNING = 32;
    int SPORT_VOLLEYBALL = 22;
    int SPORT_SWIM = 6;
    int SPORT_TAEKWONDO = 36;
    int SPORT_TAICHI = 23;
    int SPORT_SKIING = 33;
    int SPORT_ICE_HOCKEY = 35;
    int SPORT_HOCKEY = 27;
    int SPORT_GYMNASTICS = 34;
    int SPORT_WAIST_TRAINING = 43;
    int SPORT_KARATE = 44;
    int SPORT_AIR_WALKER = 38;
    int SPORT_HIKING=39;

    /**
     * The workout states are 0 to 3, with the end state at 0.
     */
    int SPORT_STATUS_END = 0;
    int SPORT_STATUS_START = 1;
    int SPORT_STATUS_PAUSE = 2;
    int SPORT_STATUS_RESUME = 3;


    int SPORT_SERVER_BADMINTON = 11;
    int SPORT_SERVER_BASKETBALL = 19;

    int SPORT_SERVER_PING_PONG = 10;
    int SPORT_SERVER_HOCKEY = 9;
    int SPORT_SERVER_HORSE_RIDING = 8;

    int SPORT_ING = 4;
    int SPORT_HEART_RATE = 15;

    int SPORT_SERVER_STRENGTH_TRAINING = 5;
    int SPORT_STRENGTH_TRAINING = 21;

    int SPORT_SERVER_BOXING = 18;
    int SPORT_BOXING = 30;

    int SPORT_SHUTTLECOCK = 29;
    int SPORT_SERVER_SHUTTLECOCK = 17;

    int SPORT_HORSE_RIDING = 26;

    int SPORT_JUMP_ROPE = 9;
    int SPORT_SERVER_JUMP_ROPE = 43;

    int SPORT_FOOTBALL = 10;
    int SPORT_SERVER_FOOTBALL = 6;

    int SPORT_SERVER_ELLIPTICAL_TRAINER = 13;
    int SPORT_ELLIPTICAL_TRAINER = 7;

    int SPORT_YOGA = 8;
    int SPORT_SERVER_YOGA = 14;

    int SPORT_CRICKET = 12;
    int SPORT_SERVER_CRICKET = 15;

    /**
     * 15 is shared by SPORT_FLAG, SPORT_OUTDOOR_RUN and SPORT_HEART_RATE, so a stored 15 doesn't
     * say which one was meant.
     */
    int SPORT_FLAG = 15;
    int SPORT_SERVER_TAICHI = 16;

    int SPORT_INDOOR_CYCLING = 16;
    int SPORT_OUTDOOR_CYCLE = 17;
    int SPORT_SERVER_SKIING = 23;
    int SPORT_OUTDOOR_RUN = 15;
    int SPORT_INDOOR_RUN = 14;
    int SPORT_SERVER_TRAIL_RUNNING = 22;


    int SPORT_BASEBALL = 20;
    int SPORT_ROWING_MACHINE = 19;
    int SPORT_FREE_TRAINING = 18;

    int SPORT_CROSS_TRAINING = 46;
    int SPORT_SERVER_CROSS_TRAINING = 38;
    int SPORT_AEROBICS = 81;

    int SPORT_MARATHON = 116;
    int SPORT_COOL_DOWN = 45;
    int SPORT_SNOWBOARDING = 66;
    int SPORT_FITNESS_GAMING = 80;

    /**
     * 90 is sit-up as a server code but SPORT_PARALLEL_BARS as a device code. The device code for
     * sit-up is 95.
     */
    int SPORT_SERVER_SIT_UP = 90;
    int SPORT_CROSS_FIT = 48;

    int SPORT_DARTS = 93;

    int SPORT_HIIT = 96;
    int SPORT_BUNGEE_JUMPING = 113;
    int SPORT_HUNTING = 65;

    int SPORT_VO2MAX_TEST = 37;

    int SPORT_CORE_TRAINING = 78;
    int SPORT_SINGLE_BAR = 89;
    int SPORT_LONG_JUMP = 114;

    int SPORT_JUDO = 99;
    int SPORT_BOATING = 98;

    int SPORT_STEP_TRAINING = 25;

    int SPORT_STAIRS = 60;

    //设备端运动类型
    int SPORT_AMERICAN_FOOTBALL = 68;
    /**
     * The device codes run up to 116 (SPORT_MARATHON). Look up any new value against every SPORT_
     * constant without SERVER_ before adding it.
     */
    int SPORT_ARCHERY = 51;
    int SPORT_ATHLETICS = 42;
    int SPORT_AUS_FOOTBALL = 58;
    int SPORT_BADMINTON = 13;
    int SPORT_BARRE = 57;
    int SPORT_BASKETBALL = 5;
    int SPORT_BLADING = 103;
    int SPORT_BOWLING = 62;
    int SPORT_CURLING = 64;
    int SPORT_DANCE = 41;
    int SPORT_DISC = 71;
    int SPORT_DIVING = 105;
    int SPORT_DOWNHILL_SKIING = 75;
    int SPORT_FENCING = 87;
    int SPORT_FISHING = 70;
    int SPORT_FLEXIBILITY = 52;
    int SPORT_FOLK_DANCE = 74;
    int SPORT_FUNCTIONAL = 49;
    int SPORT_GOLF = 73;
    int SPORT_GROUP_TRAINING = 82;
    int SPORT_HANDBALL = 61;
    int SPORT_HAND_CYCLING = 69;
    int SPORT_HIGH_JUMP = 112;
    int SPORT_HOVERBOARD = 102;
    int SPORT_HULA_HOOP = 92;
    int SPORT_INDOOR_CYCLE = 28;
    int SPORT_INDOOR_WALK = 24;
    int SPORT_KENDO = 83;
    int SPORT_KICKBOXING = 56;
    int SPORT_LACROSSE = 84;
    int SPORT_LATIN_DANCE = 54;
    int SPORT_MARTIAL_ARTS = 59;
    int SPORT_MIND_BODY = 77;
    int SPORT_MIXED_CARDIO = 53;
    int SPORT_PARALLEL_BARS = 90;
    int SPORT_PARKOUR = 104;
    int SPORT_PHYSICAL = 50;
    int SPORT_PICKLE_BALL = 94;
    int SPORT_PILATES = 47;
    int SPORT_PING_PONG = 11;
    int SPORT_PLANKING = 110;
    int SPORT_PLAY = 67;
    int SPORT_PULL_UP = 108;
    int SPORT_PUSH_UP = 109;
    int SPORT_RACQUETBALL = 63;
    int SPORT_ROCK_CLIMBING = 111;
    int SPORT_ROLLER_SKATING = 91;
    int SPORT_ROLLING = 85;
    int SPORT_RUGBY = 72;
    int SPORT_SHOOTING = 115;
    int SPORT_SIT_UP = 95;
    int SPORT_SKATEBOARDING = 101;
    int SPORT_SKATING = 79;
    int SPORT_SNORKELING = 107;
    int SPORT_SNOW = 76;
    int SPORT_SOFTBALL = 88;
    int SPORT_STREET_DANCE = 55;
    int SPORT_SURFING = 106;
    int SPORT_TENNIS = 40;
    int SPORT_TRAMPOLINE = 100;
    int SPORT_TREADMILL = 97;
    int SPORT_WRESTLING = 86;

    //服务端运动类型
    int SPORT_SERVER_AEROBICS = 76;
    /**
     * The server codes run up to 112 (SPORT_SERVER_MARATHON). SPORT_SERVER_CYCLING is 3, the same
     * as SPORT_SERVER_OUTDOOR_CYCLE.
     */
    int SPORT_SERVER_AIR_WALKER = 30;
    int SPORT_SERVER_AMERICAN_FOOTBALL = 62;
    int SPORT_SERVER_ARCHERY = 44;
    int SPORT_SERVER_ATHLETICS = 34;
    int SPORT_SERVER_AUS_FOOTBALL = 51;
    int SPORT_SERVER_BARRE = 50;
    int SPORT_SERVER_BASEBALL = 55;
    int SPORT_SERVER_BLADING = 100;
    int SPORT_SERVER_BOATING = 94;
    int SPORT_SERVER_BOWLING = 56;
    int SPORT_SERVER_BUNGEE_JUMPING = 110;
    int SPORT_SERVER_COOL_DOWN = 37;
    int SPORT_SERVER_CORE_TRAINING = 73;
    int SPORT_SERVER_CROSS_FIT = 40;
    int SPORT_SERVER_CURLING = 58;
    int SPORT_SERVER_CYCLING = 3;
    int SPORT_SERVER_DANCE = 33;
    int SPORT_SERVER_DARTS = 88;
    int SPORT_SERVER_DISC = 65;
    int SPORT_SERVER_DIVING = 102;
    int SPORT_SERVER_DOWNHILL_SKIING = 69;
    int SPORT_SERVER_FENCING = 82;
    int SPORT_SERVER_FISHING = 64;
    int SPORT_SERVER_FITNESS_GAMING = 75;
    int SPORT_SERVER_FLEXIBILITY = 45;
    int SPORT_SERVER_FOLK_DANCE = 68;
    int SPORT_SERVER_FREE_TRAINING = 24;
    int SPORT_SERVER_FUNCTIONAL = 41;
    int SPORT_SERVER_GOLF = 67;
    int SPORT_SERVER_GROUP_TRAINING = 77;
    int SPORT_SERVER_GYMNASTICS = 25;
    int SPORT_SERVER_HANDBALL = 54;
    int SPORT_SERVER_HAND_CYCLING = 63;
    int SPORT_SERVER_HIGH_JUMP = 109;
    int SPORT_SERVER_HIIT = 91;
    int SPORT_SERVER_HIKING = 31;
    int SPORT_SERVER_HOVERBOARD = 99;
    int SPORT_SERVER_HULA_HOOP = 87;
    int SPORT_SERVER_HUNTING = 59;
    int SPORT_SERVER_ICE_HOCKEY = 26;
    int SPORT_SERVER_JUDO = 96;
    int SPORT_SERVER_KARATE = 36;
    int SPORT_SERVER_KENDO = 78;
    int SPORT_SERVER_KICKBOXING = 49;
    int SPORT_SERVER_LACROSSE = 79;
    int SPORT_SERVER_LATIN_DANCE = 47;
    int SPORT_SERVER_LONG_JUMP = 111;
    int SPORT_SERVER_MARATHON = 112;
    int SPORT_SERVER_MARTIAL_ARTS = 52;
    int SPORT_SERVER_MIND_BODY = 72;
    int SPORT_SERVER_MIXED_CARDIO = 46;
    int SPORT_SERVER_PARALLEL_BARS = 85;
    int SPORT_SERVER_PARKOUR = 101;
    int SPORT_SERVER_PHYSICAL = 42;
    int SPORT_SERVER_PICKLE_BALL = 89;
    int SPORT_SERVER_PILATES = 39;
    int SPORT_SERVER_PLANKING = 107;
    int SPORT_SERVER_PLAY = 61;
    int SPORT_SERVER_PULL_UP = 105;
    int SPORT_SERVER_PUSH_UP = 106;
    int SPORT_SERVER_RACQUETBALL = 57;
    int SPORT_SERVER_ROCK_CLIMBING = 108;
    int SPORT_SERVER_ROLLER_SKATING = 86;
    int SPORT_SERVER_ROLLING = 80;
    int SPORT_SERVER_ROWING_MACHINE = 29;
    int SPORT_SERVER_RUGBY = 66;
    int SPORT_SERVER_RUNNING = 1;
    int SPORT_SERVER_SHOOTING = 95;
    int SPORT_SERVER_SINGLE_BAR = 84;
    int SPORT_SERVER_SKATEBOARDING = 98;
    int SPORT_SERVER_SKATING = 74;
    int SPORT_SERVER_SNORKELING = 104;
    int SPORT_SERVER_SNOW = 70;
    int SPORT_SERVER_SNOWBOARDING = 60;
    int SPORT_SERVER_SOFTBALL = 83;
    int SPORT_SERVER_STAIRS = 53;
    int SPORT_SERVER_STEP_TRAINING = 7;
    int SPORT_SERVER_STREET_DANCE = 48;
    int SPORT_SERVER_SURFING = 103;
    int SPORT_SERVER_SWIM = 92;
    int SPORT_SERVER_TAEKWONDO = 27;
    int SPORT_SERVER_TENNIS = 32;
    int SPORT_SERVER_TRAMPOLINE = 97;
    int SPORT_SERVER_TREADMILL = 93;
    int SPORT_SERVER_VO2MAX_TEST = 28;
    int SPORT_SERVER_WAIST_TRAINING = 35;
    int SPORT_SERVER_WRESTLING = 81;

    /**
     * The sync result is 0 for fail and 1 for success, with -1 just below for an unknown result.
     */
    int SYNC_DATA_FAIL = 0;
    int SYNC_DATA_SUCCESS = 1;

    int SYNC_DATA_UNKNOWN = -1;

    /**
     * The sync kinds are spread out: SYNC_DATA 0, SYNC_DIAL 1, SYNC_FIRMWARE 2, SYNC_SPORT 3,
     * SYNC_CUSTOM_DIAL 4 and SYNC_UI 5, giving 0 to 5 once each.
     */
    int SYNC_DIAL = 1;

    /**
     * MENSTRUAL (1) and MENSTRUAL_PREDICTION (2) reuse the same numbers as SYNC_DIAL and
     * SYNC_FIRMWARE.
     */
    int MENSTRUAL = 1;
    int MENSTRUAL_PREDICTION = 2;

    int SYNC_CUSTOM_DIAL = 4;

    int SYNC_UI = 5;

    /**
     * The user fields are 16 to 19, declared out of order. USER_SEX (16) matches TARGET_REMINDER,
     * and USER_HEIGHT (17) matches TARGET_ALARM.
     */
    int USER_HEIGHT = 17;
    int USER_BIRTHDAY = 18;
    int USER_SEX = 16;
    int USER_LABEL = 19;

    int SYNC_SPORT = 3;

    int SYNC_DATA = 0;
    int SYNC_FIRMWARE = 2;


    /**
     * The custom face parts are 1 to 3, and their order matches DIAL_STYLE, DIAL_BG and
     * DIAL_LOCATION only in part: background is 1 here but 2 there.
     */
    int CUSTOM_WATCH_FACE_BG = 1;
    int CUSTOM_WATCH_FACE_STYLE = 2;
    int CUSTOM_WATCH_FACE_LOCATION = 3;

    /**
     * Styles 0 to 5 are contiguous, so WATCH_FACE_STYLE_n equals n.
     */
    int WATCH_FACE_STYLE_0 = 0;
    int WATCH_FACE_STYLE_1 = 1;
    int WATCH_FACE_STYLE_2 = 2;
    int WATCH_FACE_STYLE_3 = 3;
    int WATCH_FACE_STYLE_4 = 4;
    int WATCH_FACE_STYLE_5 = 5;

    //位置
    int WATCH_FACE_CENTER = 0;
    /**
     * The positions are 0 (centre) to 4, and each WATCH_FACE_LOCATION_n equals n.
     */
    int WATCH_FACE_LOCATION_1 = 1;
    int WATCH_FACE_LOCATION_2 = 2;
    int WATCH_FACE_LOCATION_3 = 3;
    int WATCH_FACE_LOCATION_4 = 4;

    int WATCH_FACE_ME = 1;

    int DEVICE_SPORT_NORMAL = 5;

    /**
     * Medal IDs run from 1 to 25 without gaps. The number in each name is the milestone, not the
     * ID: MEDAL_AMASS_STEP_THOUSAND_1000 is 6.
     */
    int MEDAL_AMASS_STEP_THOUSAND_1 = 1;
    int MEDAL_AMASS_STEP_THOUSAND_10 = 2;
    int MEDAL_AMASS_STEP_THOUSAND_30 = 3;
    int MEDAL_AMASS_STEP_THOUSAND_100 = 4;
    int MEDAL_AMASS_STEP_THOUSAND_500 = 5;
    int MEDAL_AMASS_STEP_THOUSAND_1000 = 6;
    int MEDAL_AMASS_STEP_THOUSAND_1500 = 7;

    int MEDAL_AMASS_CYCLE_KM_10 = 8;
    int MEDAL_AMASS_CYCLE_KM_50 = 9;
    int MEDAL_AMASS_CYCLE_KM_100 = 10;

    int MEDAL_AMASS_RUN_KM_10 = 11;
    int MEDAL_AMASS_RUN_KM_30 = 12;
    int MEDAL_AMASS_RUN_KM_50 = 13;
    int MEDAL_AMASS_RUN_KM_100 = 14;
    int MEDAL_AMASS_RUN_KM_500 = 15;
    int MEDAL_AMASS_RUN_KM_1000 = 16;

    int MEDAL_CHALLENGES_RUN_KM_5 = 17;
    int MEDAL_CHALLENGES_RUN_KM_10 = 18;
    int MEDAL_CHALLENGES_RUN_KM_21 = 19;
    int MEDAL_CHALLENGES_RUN_KM_42 = 20;

    int MEDAL_AMASS_SPORT_DAYS_7 = 21;
    int MEDAL_AMASS_SPORT_DAYS_21 = 22;
    int MEDAL_AMASS_SPORT_DAYS_100 = 23;
    int MEDAL_AMASS_SPORT_DAYS_500 = 24;
    int MEDAL_AMASS_SPORT_DAYS_1000 = 25;
}
