package com.sysadex.wear.sdk.v2.constant;

/**
 * Interface fields are implicitly public static final, so these compile-time constants are inlined
 * into calling code. Changing a value requires recompiling its users.
 */
public interface FissionConstant {

    /**
     * rectangle screen
     */
    int RECTANGLE = 0;
    /**
     * round screen
     */
    int ROUND = 1;
    /**
     * square screen
     */
    int SQUARE = 2;
    /**
     * system identifier for Android
     */
    String SYSTEM_ANDROID = "AND";
    /**
     * whether string data is logged
     */
    boolean isNeedStringDataLog = true;

    /**
     * command types: AT command, big data flow
     */
    int AT_CMD = 0;
    int BIG_DATA_CMD = 1;
    /**
     * BIND result
     */
    int BIND_FAIL_USER_REJECT = 0;
    /**
     * Success codes are 1, 5 and 6, and failures are 0, 2, 3 and 4. Test against each constant
     * rather than a numeric range.
     */
    int BIND_SUCCESS_1 = 1;
    int BIND_FAIL_REPEAT = 2;
    int BIND_FAIL_OUT_TIME = 3;
    int BIND_FAIL_KEY_ERROR = 4;
    int BIND_SUCCESS_5 = 5;
    int BIND_SUCCESS_6 = 6;
    /**
     * the maximum number of reconnects
     */
    int RECONNECT_MAX_COUNT = 6;
    /**
     * reconnect interval
     */
    int RECONNECT_INTERVAL = 3500;
    /**
     * connection interval
     */
    int CONNECTION_INTERVAL = 3000;
    /**
     * find service timeout
     */
    int DISCOVER_SERVICES_OUT_TIME = 8000;
    /**
     * set the reconnect mode
     */
    int RECONNECT_MODE_NORMAL = 0;
    int RECONNECT_MODE_LOW = 1;
    /**
     * maximum number of searches that find nothing
     */
    int NO_SEARCH_MAX_COUNT = 5;
    /**
     * maximum number of searches
     */
    int SEARCH_MAX_COUNT = 10;
    /**
     * command priority
     */
    int CMD_PRIORITY_LOW = 0;
    /**
     * Values rise with priority: LOW 0 < MEDIUM 1 < HIGH 2 < HIGH_PLUS 3. The default map in
     * BleComConfig uses only HIGH and HIGH_PLUS.
     */
    int CMD_PRIORITY_MEDIUM = 1;
    int CMD_PRIORITY_HIGH = 2;
    int CMD_PRIORITY_HIGH_PLUS = 3;
    /**
     * Command error
     */
    int SEND_CMD_ERROR = 404;
    /**
     * keys for progress and state
     */
    String KEY_PROGRESS = "progress";
    String KEY_STATE = "state";
    /**
     * temperature unit
     */
    String CELSIUS = "0";
    /**
     * These are strings, not ints, so compare them with equals; "0" and the int 0 never match.
     */
    String FAHRENHEIT = "1";
    /**
     * Currently available languages
     */
    int LG_CHN = 0;
    /**
     * Language ids run contiguously from 0 to 20. LG_TR_CHN (11) is a separate id from LG_CHN (0).
     */
    int LG_EN = 1;
    int LG_JP = 2;
    int LG_FRENCH = 3;
    int LG_GERMAN = 4;
    int LG_SPANISH = 5;
    int LG_ITALIAN = 6;
    int LG_PORTUGUESE = 7;
    int LG_RUSSIAN = 8;
    int LG_CZECH = 9;
    int LG_POLISH = 10;
    /**
     * This is a separate id from LG_CHN, so the two are not interchangeable.
     */
    int LG_TR_CHN = 11;
    int LG_ARABIC = 12;
    int LG_TURKISH = 13;
    int LG_VIETNAMESE = 14;
    int LG_KOREAN = 15;
    int LG_HEBREW = 16;
    int LG_THAI = 17;
    int LG_INDONESIAN = 18;
    int LG_DUTCH = 19;
    int LG_GREEK = 20;
    /**
     * time format
     */
    int TIME_MODE_12 = 12;
    /**
     * The values equal the hour counts, 12 and 24, rather than 0 and 1.
     */
    int TIME_MODE_24 = 24;
    /**
     * OTA upgrade type
     */
    int OTA_TYPE_FIRMWARE = 0;
    /**
     * Types 0 to 6 are contiguous, followed by 10, 20 and 255. Values in the gaps match no type.
     */
    int OTA_TYPE_DEFAULT_DYNAMIC_DIAL = 1;
    int OTA_TYPE_SMALL_FONT = 2;
    int OTA_TYPE_LARGE_FONT = 3;
    int OTA_TYPE_UI = 4;
    int OTA_TYPE_FONT_AND_UI = 5;
    int OTA_TYPE_SPORT = 6;
    int OTA_TYPE_DYNAMIC_DIAL = 10;
    /**
     * This is a separate value from OTA_TYPE_DYNAMIC_DIAL (10) and OTA_TYPE_DEFAULT_DYNAMIC_DIAL
     * (1).
     */
    int OTA_TYPE_CUSTOMIZE_DIAL = 20;
    int OTA_TYPE_CANCEL = 255;
    /**
     * data type: UI image or font resources
     */
    int QLZ_DATA_TYPE_UI = 0;
    int QLZ_DATA_TYPE_FONT = 1;
    /**
     * GPS sport operations
     */
    int GPS_SPORT_STOP = 0;
    /**
     * Operations use 0 to 4 and results use 10 to 14. The two ranges do not overlap, so a single
     * int can be told apart as one or the other.
     */
    int GPS_SPORT_START = 1;
    int GPS_SPORT_PAUSE = 2;
    int GPS_SPORT_CONTINUE = 3;
    int GPS_SPORT_RECOVER = 4;
    /**
     * GPS sport execution results
     */
    int GPS_SPORT_RESULT_NORMAL_EXECUTION = 10;
    int GPS_SPORT_RESULT_EXECUTION_SUCCEED = 11;
    int GPS_SPORT_RESULT_LOW_PRESSURE = 12;
    int GPS_SPORT_RESULT_ERROR = 13;
    int GPS_SPORT_RESULT_SPORTING = 14;

    /**
     * Disabled and enabled states
     */
    int DISABLED = 0;
    /**
     * Zero means off and one means on.
     */
    int ENABLE = 1;

    /**
     * FSS types
     */
    int FSS_TYPE_DND = 3;
    /**
     * Only these two FSS types are defined, at 3 and 19.
     */
    int FSS_TYPE_CWS = 19;

    /**
     * Built-in exercise items
     */
    int SPORT_WALK = 0;                   // Walk
    /**
     * Sport ids run from 0 to 104 and then from 106 to 125. Each constant is a distinct id even
     * where the meanings look alike.
     */
    int SPORT_RUNNING = 1;                // Run
    int SPORT_MOUNTAINEERING = 2;         // Mountaineering
    int SPORT_CYCLING = 3;                // Cycling
    int SPORT_FOOTBALL = 4;               // Football
    int SPORT_SWIMMING = 5;               // Swim
    int SPORT_BASKETBALL = 6;             // basketball
    int SPORT_NO_DESIGNATION = 7;         // Undesignated sports
    int SPORT_OUTDOOR_RUNNING = 8;        // Outdoor run
    int SPORT_INDOOR_RUNNING = 9;         // indoor run
    int SPORT_REDUCE_FAT_RUNNING = 10;    // Fat-burning run
    int SPORT_OUTDOOR_WALKING = 11;       // outdoor walking
    int SPORT_INDOOR_WALKING = 12;        // indoor walking
    int SPORT_OUTDOOR_CYCLE = 13;         // outdoor cycling
    int SPORT_INDOOR_CYCLING = 14;        // indoor cycling
    int SPORT_FREE_TRAINING = 15;         // Free training
    int SPORT_FITNESS_TRAINING = 16;      // Fitness and training
    int SPORT_BADMINTON = 17;             // Badminton
    int SPORT_VOLLEYBALL = 18;            // Volleyball
    int SPORT_PING_PONG = 19;             // table tennis
    int SPORT_ELLIPTICAL = 20;            // Elliptical machine
    int SPORT_ROWING_MACHINE = 21;        // rowing machine
    int SPORT_YOGA = 22;                  // yoga
    int SPORT_STRENGTH_TRAINING = 23;     // Strength training
    int SPORT_CRICKET = 24;               // cricket
    int SPORT_JUMP_ROPE = 25;             // Jump rope
    int SPORT_AEROBIC_EXERCISE = 26;      // aerobic exercises
    int SPORT_DANCING = 27;               // dance
    int SPORT_TAICHI = 28;                // Tai Chi
    int SPORT_AUTO_RUNNING = 29;          // Auto running
    int SPORT_AUTO_WALKING = 30;          // Auto walking
    /**
     * This is a different id from SPORT_INDOOR_WALKING (12).
     */
    int SPORT_INDOOR_WALK = 31;           // Indoor walk
    int SPORT_STEP_TRAINING = 32;         // step training
    int SPORT_HORSE_RIDING = 33;          // Horse riding
    int SPORT_HOCKEY = 34;                // Hockey
    /**
     * This is a different id from SPORT_INDOOR_CYCLING (14).
     */
    int SPORT_INDOOR_CYCLE = 35;          // indoor cycling
    int SPORT_SHUTTLECOCK = 36;           // Shuttlecock
    int SPORT_BOXING = 37;                // Boxing
    /**
     * This is a different id from SPORT_OUTDOOR_WALKING (11).
     */
    int SPORT_OUTDOOR_WALK = 38;          // outdoor walking
    int SPORT_TRAIL_RUNNING = 39;         // Trail running
    int SPORT_SKIING = 40;                // Skiing
    int SPORT_GYMNASTICS = 41;            // Gymnastics
    int SPORT_ICE_HOCKEY = 42;            // Ice hockey
    int SPORT_TAEKWONDO = 43;             // Taekwondo
    int SPORT_VO2MAX_TEST = 44;           // VO2max test
    int SPORT_AIR_WALKER = 45;            // air walking machine
    int SPORT_HIKING = 46;                // Hiking
    int SPORT_TENNIS = 47;                // tennis
    /**
     * This is a different id from SPORT_DANCING (27).
     */
    int SPORT_DANCE = 48;                 // dance
    int SPORT_ATHLETICS = 49;             // Track and Field
    int SPORT_WAIST_TRAINING = 50;        // Waist exercise
    int SPORT_KARATE = 51;                // karate
    int SPORT_COOL_DOWN = 52;             // Cool down
    int SPORT_CROSS_TRAINING = 53;        // Cross training
    int SPORT_PILATES = 54;               // Pilates
    int SPORT_CROSS_FIT = 55;             // CrossFit
    int SPORT_FUNCTIONAL_TRAINING = 56;   // functional training
    int SPORT_PHYSICAL_TRAINING = 57;     // physical training
    int SPORT_ARCHERY = 58;               // archery
    int SPORT_FLEXIBILITY = 59;           // flexibility exercise
    int SPORT_MIXED_CARDIO = 60;          // Mixed cardio
    int SPORT_LATIN_DANCE = 61;           // Latin dance
    int SPORT_STREET_DANCE = 62;          // Street dance
    int SPORT_KICKBOXING = 63;            // kick-boxing
    int SPORT_BARRE = 64;                 // barre
    int SPORT_AUSTRALIAN_FOOTBALL = 65;   // Australian football
    int SPORT_MARTIAL_ARTS = 66;          // martial arts
    int SPORT_STAIRS = 67;                // Stairs
    int SPORT_HANDBALL = 68;              // Handball
    int SPORT_BASEBALL = 69;              // baseball
    int SPORT_BOWLING = 70;               // bowling
    int SPORT_RACQUETBALL = 71;           // Racquetball
    int SPORT_CURLING = 72;               // Curling
    int SPORT_HUNTING = 73;               // hunting
    int SPORT_SNOWBOARDING = 74;          // snowboarding
    int SPORT_PLAY = 75;                  // Play
    int SPORT_AMERICAN_FOOTBALL = 76;     // American football
    int SPORT_HAND_CYCLING = 77;          // Hand cycling
    int SPORT_FISHING = 78;               // fishing
    int SPORT_DISC = 79;                  // Disc
    int SPORT_RUGBY = 80;                 // rugby
    int SPORT_GOLF = 81;                  // golf
    int SPORT_FOLK_DANCE = 82;            // folk dance
    int SPORT_DOWNHILL_SKIING = 83;       // Downhill skiing
    int SPORT_SNOW = 84;                  // snow
    int SPORT_MIND_BODY = 85;             // The mind-body
    int SPORT_CORE_TRAINING = 86;         // core training
    int SPORT_SKATING = 87;               // skating
    int SPORT_FITNESS_GAMING = 88;        // Fitness game
    int SPORT_AEROBICS = 89;              // aerobics
    int SPORT_GROUP_TRAINING = 90;        // Group training
    int SPORT_KENDO = 91;                 // Kendo
    int SPORT_LACROSSE = 92;              // lacrosse
    int SPORT_ROLLING = 93;               // Rolling
    int SPORT_WRESTLING = 94;             // Wrestling
    int SPORT_FENCING = 95;               // fencing
    int SPORT_SOFTBALL = 96;              // Softball
    int SPORT_SINGLE_BAR = 97;            // single bar
    int SPORT_PARALLEL_BARS = 98;         // Parallel bars
    int SPORT_ROLLER_SKATING = 99;        // roller skating
    int SPORT_HULA_HOOP = 100;            // Hula hoop
    int SPORT_DARTS = 101;                // darts
    int SPORT_PICKLE_BALL = 102;          // Pickleball
    int SPORT_SIT_UP = 103;               // SIT UP
    int SPORT_HIIT = 104;                 // HIIT
    /**
     * No constant has the value 105; the ids jump from 104 to 106.
     */
    int SPORT_TREADMILL = 106;            // Treadmill
    int SPORT_BOATING = 107;              // boating
    int SPORT_JUDO = 108;                 // Judo
    int SPORT_TRAMPOLINE = 109;           // Trampoline
    int SPORT_SKATEBOARDING = 110;        // skateboard
    int SPORT_HOVERBOARD = 111;           // Hoverboard
    int SPORT_BLADING = 112;              // Blading
    int SPORT_PARKOUR = 113;              // Parkour
    int SPORT_DIVING = 114;               // Diving
    int SPORT_SURFING = 115;              // surfing
    int SPORT_SNORKELING = 116;           // snorkelling
    int SPORT_PULL_UP = 117;              // Pull-up
    int SPORT_PUSH_UP = 118;              // push-up
    int SPORT_PLANKING = 119;             // Planking
    int SPORT_ROCK_CLIMBING = 120;        // rock climbing
    int SPORT_HIGH_JUMP = 121;            // High jump
    int SPORT_BUNGEE_JUMPING = 122;       // bungee jumping
    int SPORT_LONG_JUMP = 123;            // Long jump
    int SPORT_SHOOTING = 124;             // shooting
    int SPORT_MARATHON = 125;             // marathon
}
