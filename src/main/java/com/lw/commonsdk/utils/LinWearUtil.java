/*
 * Shared helpers of the app's common layer: sign-up input checks, network and battery checks, a
 * click gate, and weight conversion between stored texts and the unit the user picked. Chart
 * statistics here treat a 0 as a period without data. Database lookups read notification switches
 * and sport targets, and two switch tables translate sport type numbers between the server and the
 * watch. The state is shared through static fields and preferences: sLastClickTime is one gate for
 * every caller, and the sMusic fields hold only what the last currentMusicInfo call read, so call
 * it before reading them. getLocation leaves its result in SharedPreferencesUtil and announces it
 * with an EventBus event, which may come later than the call returns.
 */
package com.lw.commonsdk.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;

import com.lw.commonsdk.C;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.NotificationEntityDao;
import com.lw.commonsdk.gen.SportTargetEntity;
import com.lw.commonsdk.gen.SportTargetEntityDao;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LinWearUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * A letter first, then 8 to 20 letters and digits with at least one digit.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z](?=.*\\d)[A-Za-z\\d]{7,19}$");

    /**
     * Pounds in one kilogram; getMetricWeight divides by it to get kilograms and getWeight
     * multiplies by it to get pounds, so both directions use the same factor.
     */
    private static final double LB_PER_KG = 2.20462262;

    /**
     * Time of the last click isFastClick let through. It starts at 0, so the first call passes for
     * any realistic delay, and it is one stamp for the whole app, not one per button.
     */
    private static long sLastClickTime;

    public static boolean isEmail(String text) {
        // A null text is rejected here rather than throwing from the matcher.
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isPassword(String text) {
        // The lookahead sits after the first letter, and the digit it requires may be anywhere in
        // the rest: "abc12345" matches, "12345678" fails on its first character, "abcdefgh" fails
        // for lack of a digit, and 21 characters fail the {7,19} count.
        return text != null && PASSWORD.matcher(text).matches();
    }

    /**
     * Outside China the app serves the foreign side of the agreements.
     */
    public static boolean isForeign() {
        // Only the country of the default locale decides, compared without case; an empty country,
        // such as a locale with no region, counts as foreign.
        return !"CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give null here, which the next line turns
        // into false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing power service counts as not ignoring, so callers would go on asking the user
        // to exempt the app.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * True when at least delay ms passed since the last call that returned true, so a quick
     * second tap is let through only once.
     */
    public static boolean isFastClick(long delay) {
        long now = System.currentTimeMillis();
        // Example with delay 500: taps at 1000, 1200 and 1600 give true, false and true. The
        // rejected tap at 1200 leaves the stamp at 1000, so continuous tapping still gets one tap
        // through every delay ms.
        if (now - sLastClickTime >= delay) {
            sLastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * Opens the app's page in the given market app, or in any market when that one is missing.
     */
    public static void marketDownApk(Context context, String packageName, String marketPackage) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
        // the application or a service, which Android otherwise refuses.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // The copy gets the explicit market package, so the original intent stays open to any
            // app that handles market links for the fallback below.
            context.startActivity(new Intent(intent).setPackage(marketPackage));
        } catch (ActivityNotFoundException e) {
            try {
                // When no market app is installed at all, the second failure is swallowed and the
                // call does nothing, with no message to the user.
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /**
     * The kilograms of a stored weight text, a number followed by its two-letter unit ("65.5kg",
     * "144.4lb"); defaultValue when the text holds no number.
     */
    public static double getMetricWeight(String weight, double defaultValue) {
        // Two characters are the unit alone, so a text needs at least one more character to hold a
        // number; null, "", "kg" and "65" all give defaultValue.
        if (weight == null || weight.length() <= 2) {
            return defaultValue;
        }
        try {
            // The last two characters are always cut off, whatever they are, and a decimal comma
            // becomes a dot for parseDouble. Example: "144,4lb" gives "144.4", then 144.4 /
            // 2.20462262 ≈ 65.5 kg.
            double value = Double.parseDouble(weight.substring(0, weight.length() - 2).replace(",", ".").trim());
            // Any ending other than "lb" is read as kilograms, so "65.5kg" returns 65.5 unchanged.
            return weight.endsWith("lb") ? value / LB_PER_KG : value;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * A stored weight text shown in the unit the user chose now, one decimal and the unit, e.g.
     * "65.0kg" becomes "143.3lb".
     */
    public static String getWeight(String weight) {
        // The unit suffix comes from preferences and is appended as stored, so the output is only
        // correct for the labels "kg" and the pound label this class converts to.
        String label = SharedPreferencesUtil.getInstance().getLabelWeight();
        // An unreadable text becomes 0 kg here, which shows as "0.0" plus the label instead of
        // failing.
        double kg = getMetricWeight(weight, 0);
        // Any label other than "kg" converts to pounds: 65.0 × 2.20462262 = 143.30, shown as
        // "143.3".
        double value = "kg".equals(label) ? kg : kg * LB_PER_KG;
        // Locale.US keeps a dot as the decimal sign on every device, so the text reads back
        // through getMetricWeight without relying on the comma replacement there.
        return String.format(Locale.US, "%.1f", value) + label;
    }

    public static Float getMaxNum(List<Float> list) {
        // Starting at 0 means an empty list, or one of only negative values, gives 0.
        float max = 0;
        for (Float value : list) {
            max = Math.max(max, value);
        }
        return max;
    }

    /**
     * The smallest value above 0 (a 0 is a period without data), or 0 when there is none.
     */
    public static Float getMinNum(List<Float> list) {
        float min = 0;
        for (Float value : list) {
            // min == 0 marks that no value was taken yet. Example: [0, 5, 3, 0] skips both zeros
            // and returns 3.
            if (value > 0 && (min == 0 || value < min)) {
                min = value;
            }
        }
        return min;
    }

    /**
     * Whole average of the values above 0.
     */
    public static int getAvgNum(List<Float> list) {
        // The cast drops the fraction: an average of 5.8 gives 5.
        return (int) getAvgFloatNum(list);
    }

    public static float getAvgFloatNum(List<Float> list) {
        float sum = 0;
        int count = 0;
        for (Float value : list) {
            // Only values above 0 count, both in the sum and in the divisor: [0, 4, 6] averages to
            // 5, not 10/3.
            if (value > 0) {
                sum += value;
                count++;
            }
        }
        // With no value above 0, the result is 0 rather than a division by zero.
        return count == 0 ? 0 : sum / count;
    }

    public static int getMaxIntegerNum(List<Integer> list) {
        // Integer twin of getMaxNum, with the same floor of 0 for empty or negative lists.
        int max = 0;
        for (Integer value : list) {
            max = Math.max(max, value);
        }
        return max;
    }

    public static int getMinIntegerNum(List<Integer> list) {
        int min = 0;
        for (Integer value : list) {
            // Same rule as getMinNum: zeros are skipped, and 0 comes back only when no value is
            // above 0.
            if (value > 0 && (min == 0 || value < min)) {
                min = value;
            }
        }
        return min;
    }

    public static int getAvgIntegerNum(List<Integer> list) {
        int sum = 0;
        int count = 0;
        for (Integer value : list) {
            // Zeros are left out of the average, as in getAvgFloatNum.
            if (value > 0) {
                sum += value;
                count++;
            }
        }
        // Integer division truncates: [3, 4] gives 3. An empty or all-zero list gives 0.
        return count == 0 ? 0 : sum / count;
    }

    /**
     * Whether the reminder switch of the app the notification came from is on; the switches are
     * kept by package name. id is the watch's notification type, which the caller matches to the
     * package.
     */
    public static boolean isNotification(long id, String packageName) {
        // The switch counts as on when any stored row with this package name has Open set to true.
        // A package that was never stored gives a count of 0 and so false.
        return DbManager.getDaoSession().getNotificationEntityDao().queryBuilder()
                .where(NotificationEntityDao.Properties.PageName.eq(packageName), NotificationEntityDao.Properties.Open.eq(true))
                .count() > 0;
    }

    /**
     * The sport target in force at the time: the last one set at or before it, or, when none was
     * stored, the targets kept in preferences.
     */
    public static SportTargetEntity getSportTarget(long time) {
        // Of the targets stored at or before the time, the newest one comes first and limit(1)
        // keeps it. A target set later than the time never applies to it.
        List<SportTargetEntity> list = DbManager.getDaoSession().getSportTargetEntityDao().queryBuilder()
                .where(SportTargetEntityDao.Properties.Time.le(time))
                .orderDesc(SportTargetEntityDao.Properties.Time)
                .limit(1)
                .list();
        // Stored targets win over preferences whenever one exists for the time.
        if (!list.isEmpty()) {
            return list.get(0);
        }
        // The fallback entity is built fresh on each call from the current preferences and is not
        // written to the database.
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        SportTargetEntity entity = new SportTargetEntity();
        entity.setTime(time);
        entity.setTargetSteps(preferences.getUserFlagStep());
        // The preference distance is multiplied by 10 before it is put on the entity, while steps
        // and calories are copied as they are.
        entity.setTargetDistance(preferences.getUserFlagDistance() * 10);
        entity.setTargetCalories(preferences.getUserFlagCal());
        return entity;
    }

    /**
     * Keeps the first of equal entries, in place.
     */
    public static void removeDuplicate(List<String> list) {
        // LinkedHashSet keeps the order in which values first appear: [a, b, a, c] becomes [a, b,
        // c].
        List<String> distinct = new ArrayList<>(new LinkedHashSet<>(list));
        // The same list object is emptied and refilled so holders of it see the change. A
        // fixed-size or read-only list throws UnsupportedOperationException on clear.
        list.clear();
        list.addAll(distinct);
    }

    public static void removeDuplicate2(List<Integer> list) {
        // Same in-place, order-keeping de-duplication as removeDuplicate, for Integer lists.
        List<Integer> distinct = new ArrayList<>(new LinkedHashSet<>(list));
        list.clear();
        list.addAll(distinct);
    }

    /**
     * Server sport type to the watch's. Where the server has one number for two sports (C notes
     * which), the first one declared is taken.
     */
    public static int sportTypeChangeToAppType(int serverType) {
        // Case labels must be distinct compile-time constants, so two server constants with one
        // value cannot both appear here. A sport added to C needs a case here and one in
        // sportTypeChangeToServiceType.
        switch (serverType) {
            case C.SPORT_SERVER_WALK:
                return C.SPORT_WALK;
            case C.SPORT_SERVER_OUTDOOR_RUN:
                return C.SPORT_OUTDOOR_RUN;
            case C.SPORT_SERVER_OUTDOOR_CYCLE:
                return C.SPORT_OUTDOOR_CYCLE;
            case C.SPORT_SERVER_INDOOR_WALK:
                return C.SPORT_INDOOR_WALK;
            case C.SPORT_SERVER_INDOOR_RUN:
                return C.SPORT_INDOOR_RUN;
            case C.SPORT_SERVER_INDOOR_CYCLE:
                return C.SPORT_INDOOR_CYCLE;
            case C.SPORT_SERVER_MOUNTAIN:
                return C.SPORT_MOUNTAIN;
            case C.SPORT_SERVER_VOLLEYBALL:
                return C.SPORT_VOLLEYBALL;
            case C.SPORT_SERVER_BADMINTON:
                return C.SPORT_BADMINTON;
            case C.SPORT_SERVER_BASKETBALL:
                return C.SPORT_BASKETBALL;
            case C.SPORT_SERVER_PING_PONG:
                return C.SPORT_PING_PONG;
            case C.SPORT_SERVER_HOCKEY:
                return C.SPORT_HOCKEY;
            case C.SPORT_SERVER_HORSE_RIDING:
                return C.SPORT_HORSE_RIDING;
            case C.SPORT_SERVER_STRENGTH_TRAINING:
                return C.SPORT_STRENGTH_TRAINING;
            case C.SPORT_SERVER_BOXING:
                return C.SPORT_BOXING;
            case C.SPORT_SERVER_SHUTTLECOCK:
                return C.SPORT_SHUTTLECOCK;
            case C.SPORT_SERVER_JUMP_ROPE:
                return C.SPORT_JUMP_ROPE;
            case C.SPORT_SERVER_FOOTBALL:
                return C.SPORT_FOOTBALL;
            case C.SPORT_SERVER_ELLIPTICAL_TRAINER:
                return C.SPORT_ELLIPTICAL_TRAINER;
            case C.SPORT_SERVER_YOGA:
                return C.SPORT_YOGA;
            case C.SPORT_SERVER_CRICKET:
                return C.SPORT_CRICKET;
            case C.SPORT_SERVER_TAICHI:
                return C.SPORT_TAICHI;
            case C.SPORT_SERVER_SKIING:
                return C.SPORT_SKIING;
            case C.SPORT_SERVER_TRAIL_RUNNING:
                return C.SPORT_TRAIL_RUNNING;
            case C.SPORT_SERVER_CROSS_TRAINING:
                return C.SPORT_CROSS_TRAINING;
            case C.SPORT_SERVER_SIT_UP:
                return C.SPORT_SIT_UP;
            case C.SPORT_SERVER_AEROBICS:
                return C.SPORT_AEROBICS;
            case C.SPORT_SERVER_AIR_WALKER:
                return C.SPORT_AIR_WALKER;
            case C.SPORT_SERVER_AMERICAN_FOOTBALL:
                return C.SPORT_AMERICAN_FOOTBALL;
            case C.SPORT_SERVER_ARCHERY:
                return C.SPORT_ARCHERY;
            case C.SPORT_SERVER_ATHLETICS:
                return C.SPORT_ATHLETICS;
            case C.SPORT_SERVER_AUS_FOOTBALL:
                return C.SPORT_AUS_FOOTBALL;
            case C.SPORT_SERVER_BARRE:
                return C.SPORT_BARRE;
            case C.SPORT_SERVER_BASEBALL:
                return C.SPORT_BASEBALL;
            case C.SPORT_SERVER_BLADING:
                return C.SPORT_BLADING;
            case C.SPORT_SERVER_BOATING:
                return C.SPORT_BOATING;
            case C.SPORT_SERVER_BOWLING:
                return C.SPORT_BOWLING;
            case C.SPORT_SERVER_BUNGEE_JUMPING:
                return C.SPORT_BUNGEE_JUMPING;
            case C.SPORT_SERVER_COOL_DOWN:
                return C.SPORT_COOL_DOWN;
            case C.SPORT_SERVER_CORE_TRAINING:
                return C.SPORT_CORE_TRAINING;
            case C.SPORT_SERVER_CROSS_FIT:
                return C.SPORT_CROSS_FIT;
            case C.SPORT_SERVER_CURLING:
                return C.SPORT_CURLING;
            case C.SPORT_SERVER_DANCE:
                return C.SPORT_DANCE;
            case C.SPORT_SERVER_DARTS:
                return C.SPORT_DARTS;
            case C.SPORT_SERVER_DISC:
                return C.SPORT_DISC;
            case C.SPORT_SERVER_DIVING:
                return C.SPORT_DIVING;
            case C.SPORT_SERVER_DOWNHILL_SKIING:
                return C.SPORT_DOWNHILL_SKIING;
            case C.SPORT_SERVER_FENCING:
                return C.SPORT_FENCING;
            case C.SPORT_SERVER_FISHING:
                return C.SPORT_FISHING;
            case C.SPORT_SERVER_FITNESS_GAMING:
                return C.SPORT_FITNESS_GAMING;
            case C.SPORT_SERVER_FLEXIBILITY:
                return C.SPORT_FLEXIBILITY;
            case C.SPORT_SERVER_FOLK_DANCE:
                return C.SPORT_FOLK_DANCE;
            case C.SPORT_SERVER_FREE_TRAINING:
                return C.SPORT_FREE_TRAINING;
            case C.SPORT_SERVER_FUNCTIONAL:
                return C.SPORT_FUNCTIONAL;
            case C.SPORT_SERVER_GOLF:
                return C.SPORT_GOLF;
            case C.SPORT_SERVER_GROUP_TRAINING:
                return C.SPORT_GROUP_TRAINING;
            case C.SPORT_SERVER_GYMNASTICS:
                return C.SPORT_GYMNASTICS;
            case C.SPORT_SERVER_HANDBALL:
                return C.SPORT_HANDBALL;
            case C.SPORT_SERVER_HAND_CYCLING:
                return C.SPORT_HAND_CYCLING;
            case C.SPORT_SERVER_HIGH_JUMP:
                return C.SPORT_HIGH_JUMP;
            case C.SPORT_SERVER_HIIT:
                return C.SPORT_HIIT;
            case C.SPORT_SERVER_HIKING:
                return C.SPORT_HIKING;
            case C.SPORT_SERVER_HOVERBOARD:
                return C.SPORT_HOVERBOARD;
            case C.SPORT_SERVER_HULA_HOOP:
                return C.SPORT_HULA_HOOP;
            case C.SPORT_SERVER_HUNTING:
                return C.SPORT_HUNTING;
            case C.SPORT_SERVER_ICE_HOCKEY:
                return C.SPORT_ICE_HOCKEY;
            case C.SPORT_SERVER_JUDO:
                return C.SPORT_JUDO;
            case C.SPORT_SERVER_KARATE:
                return C.SPORT_KARATE;
            case C.SPORT_SERVER_KENDO:
                return C.SPORT_KENDO;
            case C.SPORT_SERVER_KICKBOXING:
                return C.SPORT_KICKBOXING;
            case C.SPORT_SERVER_LACROSSE:
                return C.SPORT_LACROSSE;
            case C.SPORT_SERVER_LATIN_DANCE:
                return C.SPORT_LATIN_DANCE;
            case C.SPORT_SERVER_LONG_JUMP:
                return C.SPORT_LONG_JUMP;
            case C.SPORT_SERVER_MARATHON:
                return C.SPORT_MARATHON;
            case C.SPORT_SERVER_MARTIAL_ARTS:
                return C.SPORT_MARTIAL_ARTS;
            case C.SPORT_SERVER_MIND_BODY:
                return C.SPORT_MIND_BODY;
            case C.SPORT_SERVER_MIXED_CARDIO:
                return C.SPORT_MIXED_CARDIO;
            case C.SPORT_SERVER_PARALLEL_BARS:
                return C.SPORT_PARALLEL_BARS;
            case C.SPORT_SERVER_PARKOUR:
                return C.SPORT_PARKOUR;
            case C.SPORT_SERVER_PHYSICAL:
                return C.SPORT_PHYSICAL;
            case C.SPORT_SERVER_PICKLE_BALL:
                return C.SPORT_PICKLE_BALL;
            case C.SPORT_SERVER_PILATES:
                return C.SPORT_PILATES;
            case C.SPORT_SERVER_PLANKING:
                return C.SPORT_PLANKING;
            case C.SPORT_SERVER_PLAY:
                return C.SPORT_PLAY;
            case C.SPORT_SERVER_PULL_UP:
                return C.SPORT_PULL_UP;
            case C.SPORT_SERVER_PUSH_UP:
                return C.SPORT_PUSH_UP;
            case C.SPORT_SERVER_RACQUETBALL:
                return C.SPORT_RACQUETBALL;
            case C.SPORT_SERVER_ROCK_CLIMBING:
                return C.SPORT_ROCK_CLIMBING;
            case C.SPORT_SERVER_ROLLER_SKATING:
                return C.SPORT_ROLLER_SKATING;
            case C.SPORT_SERVER_ROLLING:
                return C.SPORT_ROLLING;
            case C.SPORT_SERVER_ROWING_MACHINE:
                return C.SPORT_ROWING_MACHINE;
            case C.SPORT_SERVER_RUGBY:
                return C.SPORT_RUGBY;
            case C.SPORT_SERVER_SHOOTING:
                return C.SPORT_SHOOTING;
            case C.SPORT_SERVER_SINGLE_BAR:
                return C.SPORT_SINGLE_BAR;
            case C.SPORT_SERVER_SKATEBOARDING:
                return C.SPORT_SKATEBOARDING;
            case C.SPORT_SERVER_SKATING:
                return C.SPORT_SKATING;
            case C.SPORT_SERVER_SNORKELING:
                return C.SPORT_SNORKELING;
            case C.SPORT_SERVER_SNOW:
                return C.SPORT_SNOW;
            case C.SPORT_SERVER_SNOWBOARDING:
                return C.SPORT_SNOWBOARDING;
            case C.SPORT_SERVER_SOFTBALL:
                return C.SPORT_SOFTBALL;
            case C.SPORT_SERVER_STAIRS:
                return C.SPORT_STAIRS;
            case C.SPORT_SERVER_STEP_TRAINING:
                return C.SPORT_STEP_TRAINING;
            case C.SPORT_SERVER_STREET_DANCE:
                return C.SPORT_STREET_DANCE;
            case C.SPORT_SERVER_SURFING:
                return C.SPORT_SURFING;
            case C.SPORT_SERVER_SWIM:
                return C.SPORT_SWIM;
            case C.SPORT_SERVER_TAEKWONDO:
                return C.SPORT_TAEKWONDO;
            case C.SPORT_SERVER_TENNIS:
                return C.SPORT_TENNIS;
            case C.SPORT_SERVER_TRAMPOLINE:
                return C.SPORT_TRAMPOLINE;
            case C.SPORT_SERVER_TREADMILL:
                return C.SPORT_TREADMILL;
            case C.SPORT_SERVER_VO2MAX_TEST:
                return C.SPORT_VO2MAX_TEST;
            case C.SPORT_SERVER_WAIST_TRAINING:
                return C.SPORT_WAIST_TRAINING;
            case C.SPORT_SERVER_WRESTLING:
                return C.SPORT_WRESTLING;
            default:
                // An unknown server number is passed on unchanged as if it were already a watch
                // type.
                return serverType;
        }
    }

    /**
     * Watch sport type to the server's; types without a server number pass unchanged.
     */
    public static int sportTypeChangeToServiceType(int appType) {
        // Mirror of sportTypeChangeToAppType; keep each pair of cases in step between the two
        // methods.
        switch (appType) {
            case C.SPORT_WALK:
                return C.SPORT_SERVER_WALK;
            case C.SPORT_OUTDOOR_RUN:
                return C.SPORT_SERVER_OUTDOOR_RUN;
            case C.SPORT_OUTDOOR_CYCLE:
                return C.SPORT_SERVER_OUTDOOR_CYCLE;
            case C.SPORT_INDOOR_WALK:
                return C.SPORT_SERVER_INDOOR_WALK;
            case C.SPORT_INDOOR_RUN:
                return C.SPORT_SERVER_INDOOR_RUN;
            case C.SPORT_INDOOR_CYCLE:
                return C.SPORT_SERVER_INDOOR_CYCLE;
            // This case and the outdoor walk, cycling and running cases have no matching return in
            // sportTypeChangeToAppType. A round trip of these four types can come back as another
            // watch type sharing the server number, or as the server number itself.
            case C.SPORT_INDOOR_CYCLING:
                return C.SPORT_SERVER_INDOOR_CYCLING;
            case C.SPORT_OUTDOOR_WALK:
                return C.SPORT_SERVER_OUTDOOR_WALK;
            case C.SPORT_MOUNTAIN:
                return C.SPORT_SERVER_MOUNTAIN;
            case C.SPORT_VOLLEYBALL:
                return C.SPORT_SERVER_VOLLEYBALL;
            case C.SPORT_BADMINTON:
                return C.SPORT_SERVER_BADMINTON;
            case C.SPORT_BASKETBALL:
                return C.SPORT_SERVER_BASKETBALL;
            case C.SPORT_PING_PONG:
                return C.SPORT_SERVER_PING_PONG;
            case C.SPORT_HOCKEY:
                return C.SPORT_SERVER_HOCKEY;
            case C.SPORT_HORSE_RIDING:
                return C.SPORT_SERVER_HORSE_RIDING;
            case C.SPORT_STRENGTH_TRAINING:
                return C.SPORT_SERVER_STRENGTH_TRAINING;
            case C.SPORT_BOXING:
                return C.SPORT_SERVER_BOXING;
            case C.SPORT_SHUTTLECOCK:
                return C.SPORT_SERVER_SHUTTLECOCK;
            case C.SPORT_JUMP_ROPE:
                return C.SPORT_SERVER_JUMP_ROPE;
            case C.SPORT_FOOTBALL:
                return C.SPORT_SERVER_FOOTBALL;
            case C.SPORT_ELLIPTICAL_TRAINER:
                return C.SPORT_SERVER_ELLIPTICAL_TRAINER;
            case C.SPORT_YOGA:
                return C.SPORT_SERVER_YOGA;
            case C.SPORT_CRICKET:
                return C.SPORT_SERVER_CRICKET;
            case C.SPORT_TAICHI:
                return C.SPORT_SERVER_TAICHI;
            case C.SPORT_SKIING:
                return C.SPORT_SERVER_SKIING;
            case C.SPORT_TRAIL_RUNNING:
                return C.SPORT_SERVER_TRAIL_RUNNING;
            case C.SPORT_CROSS_TRAINING:
                return C.SPORT_SERVER_CROSS_TRAINING;
            case C.SPORT_SIT_UP:
                return C.SPORT_SERVER_SIT_UP;
            case C.SPORT_AEROBICS:
                return C.SPORT_SERVER_AEROBICS;
            case C.SPORT_AIR_WALKER:
                return C.SPORT_SERVER_AIR_WALKER;
            case C.SPORT_AMERICAN_FOOTBALL:
                return C.SPORT_SERVER_AMERICAN_FOOTBALL;
            case C.SPORT_ARCHERY:
                return C.SPORT_SERVER_ARCHERY;
            case C.SPORT_ATHLETICS:
                return C.SPORT_SERVER_ATHLETICS;
            case C.SPORT_AUS_FOOTBALL:
                return C.SPORT_SERVER_AUS_FOOTBALL;
            case C.SPORT_BARRE:
                return C.SPORT_SERVER_BARRE;
            case C.SPORT_BASEBALL:
                return C.SPORT_SERVER_BASEBALL;
            case C.SPORT_BLADING:
                return C.SPORT_SERVER_BLADING;
            case C.SPORT_BOATING:
                return C.SPORT_SERVER_BOATING;
            case C.SPORT_BOWLING:
                return C.SPORT_SERVER_BOWLING;
            case C.SPORT_BUNGEE_JUMPING:
                return C.SPORT_SERVER_BUNGEE_JUMPING;
            case C.SPORT_COOL_DOWN:
                return C.SPORT_SERVER_COOL_DOWN;
            case C.SPORT_CORE_TRAINING:
                return C.SPORT_SERVER_CORE_TRAINING;
            case C.SPORT_CROSS_FIT:
                return C.SPORT_SERVER_CROSS_FIT;
            case C.SPORT_CURLING:
                return C.SPORT_SERVER_CURLING;
            case C.SPORT_CYCLING:
                return C.SPORT_SERVER_CYCLING;
            case C.SPORT_DANCE:
                return C.SPORT_SERVER_DANCE;
            case C.SPORT_DARTS:
                return C.SPORT_SERVER_DARTS;
            case C.SPORT_DISC:
                return C.SPORT_SERVER_DISC;
            case C.SPORT_DIVING:
                return C.SPORT_SERVER_DIVING;
            case C.SPORT_DOWNHILL_SKIING:
                return C.SPORT_SERVER_DOWNHILL_SKIING;
            case C.SPORT_FENCING:
                return C.SPORT_SERVER_FENCING;
            case C.SPORT_FISHING:
                return C.SPORT_SERVER_FISHING;
            case C.SPORT_FITNESS_GAMING:
                return C.SPORT_SERVER_FITNESS_GAMING;
            case C.SPORT_FLEXIBILITY:
                return C.SPORT_SERVER_FLEXIBILITY;
            case C.SPORT_FOLK_DANCE:
                return C.SPORT_SERVER_FOLK_DANCE;
            case C.SPORT_FREE_TRAINING:
                return C.SPORT_SERVER_FREE_TRAINING;
            case C.SPORT_FUNCTIONAL:
                return C.SPORT_SERVER_FUNCTIONAL;
            case C.SPORT_GOLF:
                return C.SPORT_SERVER_GOLF;
            case C.SPORT_GROUP_TRAINING:
                return C.SPORT_SERVER_GROUP_TRAINING;
            case C.SPORT_GYMNASTICS:
                return C.SPORT_SERVER_GYMNASTICS;
            case C.SPORT_HANDBALL:
                return C.SPORT_SERVER_HANDBALL;
            case C.SPORT_HAND_CYCLING:
                return C.SPORT_SERVER_HAND_CYCLING;
            case C.SPORT_HIGH_JUMP:
                return C.SPORT_SERVER_HIGH_JUMP;
            case C.SPORT_HIIT:
                return C.SPORT_SERVER_HIIT;
            case C.SPORT_HIKING:
                return C.SPORT_SERVER_HIKING;
            case C.SPORT_HOVERBOARD:
                return C.SPORT_SERVER_HOVERBOARD;
            case C.SPORT_HULA_HOOP:
                return C.SPORT_SERVER_HULA_HOOP;
            case C.SPORT_HUNTING:
                return C.SPORT_SERVER_HUNTING;
            case C.SPORT_ICE_HOCKEY:
                return C.SPORT_SERVER_ICE_HOCKEY;
            case C.SPORT_JUDO:
                return C.SPORT_SERVER_JUDO;
            case C.SPORT_KARATE:
                return C.SPORT_SERVER_KARATE;
            case C.SPORT_KENDO:
                return C.SPORT_SERVER_KENDO;
            case C.SPORT_KICKBOXING:
                return C.SPORT_SERVER_KICKBOXING;
            case C.SPORT_LACROSSE:
                return C.SPORT_SERVER_LACROSSE;
            case C.SPORT_LATIN_DANCE:
                return C.SPORT_SERVER_LATIN_DANCE;
            case C.SPORT_LONG_JUMP:
                return C.SPORT_SERVER_LONG_JUMP;
            case C.SPORT_MARATHON:
                return C.SPORT_SERVER_MARATHON;
            case C.SPORT_MARTIAL_ARTS:
                return C.SPORT_SERVER_MARTIAL_ARTS;
            case C.SPORT_MIND_BODY:
                return C.SPORT_SERVER_MIND_BODY;
            case C.SPORT_MIXED_CARDIO:
                return C.SPORT_SERVER_MIXED_CARDIO;
            case C.SPORT_PARALLEL_BARS:
                return C.SPORT_SERVER_PARALLEL_BARS;
            case C.SPORT_PARKOUR:
                return C.SPORT_SERVER_PARKOUR;
            case C.SPORT_PHYSICAL:
                return C.SPORT_SERVER_PHYSICAL;
            case C.SPORT_PICKLE_BALL:
                return C.SPORT_SERVER_PICKLE_BALL;
            case C.SPORT_PILATES:
                return C.SPORT_SERVER_PILATES;
            case C.SPORT_PLANKING:
                return C.SPORT_SERVER_PLANKING;
            case C.SPORT_PLAY:
                return C.SPORT_SERVER_PLAY;
            case C.SPORT_PULL_UP:
                return C.SPORT_SERVER_PULL_UP;
            case C.SPORT_PUSH_UP:
                return C.SPORT_SERVER_PUSH_UP;
            case C.SPORT_RACQUETBALL:
                return C.SPORT_SERVER_RACQUETBALL;
            case C.SPORT_ROCK_CLIMBING:
                return C.SPORT_SERVER_ROCK_CLIMBING;
            case C.SPORT_ROLLER_SKATING:
                return C.SPORT_SERVER_ROLLER_SKATING;
            case C.SPORT_ROLLING:
                return C.SPORT_SERVER_ROLLING;
            case C.SPORT_ROWING_MACHINE:
                return C.SPORT_SERVER_ROWING_MACHINE;
            case C.SPORT_RUGBY:
                return C.SPORT_SERVER_RUGBY;
            case C.SPORT_RUNNING:
                return C.SPORT_SERVER_RUNNING;
            case C.SPORT_SHOOTING:
                return C.SPORT_SERVER_SHOOTING;
            case C.SPORT_SINGLE_BAR:
                return C.SPORT_SERVER_SINGLE_BAR;
            case C.SPORT_SKATEBOARDING:
                return C.SPORT_SERVER_SKATEBOARDING;
            case C.SPORT_SKATING:
                return C.SPORT_SERVER_SKATING;
            case C.SPORT_SNORKELING:
                return C.SPORT_SERVER_SNORKELING;
            case C.SPORT_SNOW:
                return C.SPORT_SERVER_SNOW;
            case C.SPORT_SNOWBOARDING:
                return C.SPORT_SERVER_SNOWBOARDING;
            case C.SPORT_SOFTBALL:
                return C.SPORT_SERVER_SOFTBALL;
            case C.SPORT_STAIRS:
                return C.SPORT_SERVER_STAIRS;
            case C.SPORT_STEP_TRAINING:
                return C.SPORT_SERVER_STEP_TRAINING;
            case C.SPORT_STREET_DANCE:
                return C.SPORT_SERVER_STREET_DANCE;
            case C.SPORT_SURFING:
                return C.SPORT_SERVER_SURFING;
            case C.SPORT_SWIM:
                return C.SPORT_SERVER_SWIM;
            case C.SPORT_TAEKWONDO:
                return C.SPORT_SERVER_TAEKWONDO;
            case C.SPORT_TENNIS:
                return C.SPORT_SERVER_TENNIS;
            case C.SPORT_TRAMPOLINE:
                return C.SPORT_SERVER_TRAMPOLINE;
            case C.SPORT_TREADMILL:
                return C.SPORT_SERVER_TREADMILL;
            case C.SPORT_VO2MAX_TEST:
                return C.SPORT_SERVER_VO2MAX_TEST;
            case C.SPORT_WAIST_TRAINING:
                return C.SPORT_SERVER_WAIST_TRAINING;
            case C.SPORT_WRESTLING:
                return C.SPORT_SERVER_WRESTLING;
            default:
                // An unknown watch type goes to the server unchanged.
                return appType;
        }
    }


    /**
     * The music playing now, as currentMusicInfo last read it: title, artist, whether it plays,
     * and the music volume with its maximum.
     */
    public static String sMusicTitle = "";
    public static String sMusicArtist = "";
    public static boolean sMusicPlaying;
    public static int sMusicVolume;
    public static int sMusicMaxVolume;

    /**
     * Reads the music playing now from the active media session, which the notification listener
     * may see, and the music volume.
     */
    public static void currentMusicInfo() {
        // The application instance serves as the context, so this can run without an activity.
        Context context = LinWearApplication.getInstance();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Volume, maximum and the playing flag come from the audio service first. This is all that
        // is known when the session lookup below fails or finds nothing.
        sMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        sMusicMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        sMusicPlaying = audioManager.isMusicActive();
        try {
            MediaSessionManager manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
            // getActiveSessions needs the named listener service to be an enabled notification
            // listener, otherwise it throws the SecurityException caught below.
            List<MediaController> controllers = manager.getActiveSessions(new ComponentName(context, "com.lw.commonsdk.notification.CustomNotificationListenerService"));
            // With no active session, or with a session without metadata, title and artist keep
            // the values of the previous read instead of being cleared.
            if (!controllers.isEmpty()) {
                MediaController controller = controllers.get(0);
                MediaMetadata metadata = controller.getMetadata();
                if (metadata != null) {
                    // A missing title or artist is stored as "", so readers never get null from
                    // these fields.
                    sMusicTitle = metadata.getString(MediaMetadata.METADATA_KEY_TITLE) == null ? "" : metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                    sMusicArtist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST) == null ? "" : metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                }
                PlaybackState state = controller.getPlaybackState();
                // When a session exists, its playback state replaces the audio service's flag; a
                // missing state counts as not playing.
                sMusicPlaying = state != null && state.getState() == PlaybackState.STATE_PLAYING;
            }
        } catch (SecurityException e) {
            // notification access not granted: the volume alone is known
        }
    }

    /**
     * Keeps the phone's location for the weather and asks the home page to fetch the weather for
     * it: the last known fix at once, else the next network fix. The caller holds the location
     * permission.
     */
    @SuppressLint("MissingPermission")
    public static void getLocation(Context context) {
        // The system service is fetched from the application context, whatever kind of context the
        // caller passes.
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Only enabled providers are asked. Among their cached fixes, the one with the latest fix
        // time wins, whichever provider it came from.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        // A cached fix is saved at once and no new fix is requested.
        if (location != null) {
            saveLocation(location);
        } else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // The one-time network fix is delivered on the main thread through saveLocation. With
            // no cached fix and the network provider off, nothing is saved and no refresh event is
            // posted.
            manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, LinWearUtil::saveLocation, Looper.getMainLooper());
        }
    }

    private static void saveLocation(Location location) {
        // Longitude goes first and latitude second, both as decimal text from String.valueOf.
        SharedPreferencesUtil.getInstance().setLocation(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
        // Posted after the location is stored, so subscribers of the weather refresh read the new
        // coordinates from preferences.
        EventBus.getDefault().post(new RefreshEvent(C.REFRESH_WEATHER, true));
    }
}
