/*
 * Holds one alarm or reminder, with its ring time kept as separate year, month, day, hour and
 * minute fields. The constructor splits a millisecond instant into those fields in the default
 * time zone, and getTimeMillis joins them back in the same zone. A round trip therefore keeps the
 * minute but drops seconds and milliseconds. Setters overwrite single fields after construction;
 * fields the constructor does not touch stay false, 0 or null until set.
 */
package com.vellario.wear.sdk.bean;

import java.util.Calendar;

/**
 * An alarm or a dated reminder, reply 8201. Month is 1..12.
 */
public class FissionAlarm {

    private int bodyVersion;
    private int index;
    private boolean alarmActive;
    private int type;
    private boolean open;
    private int alarmState;
    private boolean alarmDelayAlert;
    private int weekCode;
    private int shakeType;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int alertCount;
    private int alertedCount;
    private int alertIntervalTime;
    private int remarkLength;
    /**
     * remarkLength is set separately and is not derived from remark, so the two can disagree.
     */
    private String remark;

    /**
     * An alarm at index ringing at the local date and time of timeMillis, on the days of weekCode.
     */
    public FissionAlarm(int index, int type, boolean open, long timeMillis, int weekCode) {
        this.index = index;
        this.type = type;
        this.open = open;
        this.weekCode = weekCode;
        // Calendar.getInstance uses the default time zone, so the stored fields are local
        // wall-clock values; if the default zone changes before getTimeMillis, the rebuilt instant
        // shifts by the zone difference.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        this.year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to keep month in 1..12; March comes back
        // as 2 and is stored as 3.
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAlarmActive(boolean alarmActive) {
        this.alarmActive = alarmActive;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    public void setAlarmDelayAlert(boolean alarmDelayAlert) {
        this.alarmDelayAlert = alarmDelayAlert;
    }

    public void setWeekCode(int weekCode) {
        this.weekCode = weekCode;
    }

    public void setShakeType(int shakeType) {
        this.shakeType = shakeType;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setAlertCount(int alertCount) {
        this.alertCount = alertCount;
    }

    public void setAlertedCount(int alertedCount) {
        this.alertedCount = alertedCount;
    }

    public void setAlertIntervalTime(int alertIntervalTime) {
        this.alertIntervalTime = alertIntervalTime;
    }

    public void setRemarkLength(int remarkLength) {
        this.remarkLength = remarkLength;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIndex() {
        return index;
    }

    public boolean isAlarmActive() {
        return alarmActive;
    }

    public int getType() {
        return type;
    }

    public boolean isOpen() {
        return open;
    }

    public int getWeekCode() {
        return weekCode;
    }

    /**
     * The local date and time the alarm rings at, as the constructor takes it.
     */
    public long getTimeMillis() {
        // clear zeroes every field, including seconds and milliseconds, which the set call below
        // leaves alone; without it they would keep the current moment's values.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Subtracts one to undo the constructor's shift back to Calendar's 0-based month. A
        // lenient Calendar, the default, rolls out-of-range values over, so month 13 from setMonth
        // becomes January of the next year.
        calendar.set(year, month - 1, day, hour, minute);
        // A constructor time of 08:30:45.500 comes back as 08:30:00.000 on the same local date.
        return calendar.getTimeInMillis();
    }
}
