package com.lw.commonsdk.utils;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and time helpers. Times are epoch milliseconds read in the default time zone; weeks start
 * on Monday. Durations passed as seconds or milliseconds are named so in each method.
 */
public class DateUtil {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Formats a time with the pattern of the given type:
     * 1 yyyy-MM-dd HH:mm, 2 yyyy-MM-dd, 4 MM/dd, 5 yyyy/MM/dd, 6 HH:mm, 9 MM/dd,
     * 10 yyyy/MM/dd HH:mm, 11 yyyy-MM-dd HH:mm:ss, 12 yyyy/MM; any other type yyyy-MM-dd HH:mm:ss.
     */
    public static String format(long time, int type) {
        String pattern;
        switch (type) {
            case 1:
                pattern = "yyyy-MM-dd HH:mm";
                break;
            case 2:
                pattern = "yyyy-MM-dd";
                break;
            case 4:
            case 9:
                pattern = "MM/dd";
                break;
            case 5:
                pattern = "yyyy/MM/dd";
                break;
            case 6:
                pattern = "HH:mm";
                break;
            case 10:
                pattern = "yyyy/MM/dd HH:mm";
                break;
            case 12:
                pattern = "yyyy/MM";
                break;
            default:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isToday(long time) {
        return getTimeId(calendar(time)) == getTimeId(Calendar.getInstance());
    }

    /**
     * A number that orders days: yyyyMMdd of the calendar's date, e.g. 20240105.
     */
    public static long getTimeId(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    /**
     * Month of the year, 1 to 12.
     */
    public static int getCurMonth(long time) {
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    public static int getCurDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurHour(long time) {
        return calendar(time).get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The time's day at the given hour, minute 0; hour 24 is the start of the next day.
     */
    public static long getHourTime(long time, int hour) {
        return getHourTime(time, hour, 0);
    }

    /**
     * Like getHourTime(time, hour), moved by the given number of days.
     */
    public static long getHourTime(long time, int hour, int days) {
        Calendar calendar = startOfDay(time);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTimeInMillis();
    }

    /**
     * Milliseconds from the calendar's time to the next full hour.
     */
    public static long getNextHourTime(Calendar calendar) {
        Calendar next = (Calendar) calendar.clone();
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        next.add(Calendar.HOUR_OF_DAY, 1);
        return next.getTimeInMillis() - calendar.getTimeInMillis();
    }

    /**
     * Whole days from start to end (negative when end is earlier), counted in 24-hour steps.
     */
    public static int getDaysInterval(long start, long end) {
        return (int) ((end - start) / DAY);
    }

    /**
     * Calendar days from start's date to end's date, whatever the times of day.
     */
    public static long getDaysIntervalCycle(long start, long end) {
        Calendar from = startOfDay(start);
        Calendar to = startOfDay(end);
        // rounding absorbs the hour a daylight saving change adds or removes
        return Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) DAY);
    }

    /**
     * Start (00:00) of the Monday of the time's week.
     */
    public static long getWeekStartTime(long time) {
        Calendar calendar = startOfDay(time);
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        return calendar.getTimeInMillis();
    }

    public static long getMonthStartTime(long time) {
        Calendar calendar = startOfDay(time);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * End of month number index (0 for January) of the year that starts at yearStart, which is the
     * start of the following month.
     */
    public static long getMonthEndTime(long yearStart, int index) {
        Calendar calendar = startOfDay(getYearStartTime(yearStart));
        calendar.add(Calendar.MONTH, index + 1);
        return calendar.getTimeInMillis();
    }

    public static long getYearStartTime(long time) {
        Calendar calendar = startOfDay(time);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Start of the following year.
     */
    public static long getYearEndTime(long time) {
        Calendar calendar = startOfDay(getYearStartTime(time));
        calendar.add(Calendar.YEAR, 1);
        return calendar.getTimeInMillis();
    }

    public static int getMonthDays(long time) {
        return calendar(time).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Days of month number index (0 for January) in the year of the time.
     */
    public static int getMonthDays2(long time, int index) {
        Calendar calendar = startOfDay(getYearStartTime(time));
        calendar.set(Calendar.MONTH, index);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Axis labels of the charts: 0 the hours of a day, 1 the days of a week, 2 the days 6, 13, 20
     * and 27 of a month, 3 the months of a year.
     */
    public static List<String> getChartX(int type) {
        switch (type) {
            case 0:
                return Arrays.asList("00:00", "06:00", "12:00", "18:00", "24:00");
            case 1:
                List<String> week = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    week.add(getWeek2(i));
                }
                return week;
            case 2:
                return Arrays.asList(getDate(6), getDate(13), getDate(20), getDate(27));
            default:
                return Arrays.asList(new DateFormatSymbols(Locale.getDefault()).getShortMonths()).subList(0, 12);
        }
    }

    /**
     * Label of a day of the month.
     */
    public static String getDate(int day) {
        return isChinese() ? day + "日" : String.valueOf(day);
    }

    /**
     * Short name of the index-th day of a week starting on Monday (0 Monday, 6 Sunday).
     */
    public static String getWeek2(int index) {
        return new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[(index + 1) % 7 + 1];
    }

    /**
     * Name of a repeat day: 0 and 7 are Sunday, 1 Monday to 6 Saturday.
     */
    public static String getWeek(Context context, int index) {
        return new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[index % 7 + 1];
    }

    /**
     * The names of the repeat days in a comma-separated list of day numbers (as getWeek reads
     * them), joined by spaces.
     */
    public static String getRepeatWeek(Context context, String selectedWeek) {
        StringBuilder builder = new StringBuilder();
        for (String index : selectedWeek.split(",")) {
            if (!index.trim().isEmpty()) {
                builder.append(getWeek(context, Integer.parseInt(index.trim()))).append(" ");
            }
        }
        return builder.toString().trim();
    }

    /**
     * A one-time alarm is over once its time has passed.
     */
    public static boolean isCloseAlarm(long alarmTime, long now) {
        return alarmTime < now;
    }

    /**
     * Hour label, e.g. 5 gives 05:00.
     */
    public static String getOnHour(int hour) {
        return String.format(Locale.US, "%02d:00", hour);
    }

    /**
     * A duration in milliseconds as hours and minutes, e.g. 7h30min.
     */
    public static String getHourMinute(long millis) {
        long minutes = millis / 60000L;
        return minutes / 60 + "h" + minutes % 60 + "min";
    }

    /**
     * A duration in milliseconds (or the time of day it reaches from midnight) as HH:mm.
     */
    public static String getHourMinute2(long millis) {
        long minutes = millis / 60000L;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Whole minutes of a number of seconds.
     */
    public static long getMinute(long seconds) {
        return seconds / 60;
    }

    /**
     * A pace in seconds as minutes and seconds, e.g. 300 gives 5'00''.
     */
    public static String getMinuteSecond(long seconds) {
        return String.format(Locale.US, "%d'%02d''", seconds / 60, seconds % 60);
    }

    /**
     * A duration in seconds as HH:mm:ss.
     */
    public static String getOnSecond(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * A duration in seconds as HH:mm:ss.
     */
    public static String secToTime2(long seconds) {
        return getOnSecond(seconds);
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    private static Calendar startOfDay(long time) {
        Calendar calendar = calendar(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
