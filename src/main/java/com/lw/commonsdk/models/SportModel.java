/*
 * Holds one sport record and doubles as a row for the multi-item list adapter from
 * com.chad.library. getItemType returns the type field, so type decides the row kind, while
 * sportType is kept separately. Most fields are plain values or lists set one by one through
 * setters, and nothing links averages, maxima and series to each other. The class declares no
 * constructor, so each model starts with null object fields and zero numbers.
 */
package com.lw.commonsdk.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization covers every field here, including the lists. Those serialize only if the
 * list objects passed to the setters are themselves serializable.
 */
public class SportModel implements MultiItemEntity, Serializable {

    /**
     * Boxed Long, so it stays null until setId is called, unlike the primitive fields that start
     * at 0.
     */
    private Long id;
    private int type;
    private long time;
    private int sportType;
    private int steps;
    private float distance;
    private float calories;
    private int duration;
    private float speed;
    private int icon;
    private int iconBg;
    private int iconExercise;
    /**
     * The list fields heartRate, cadence, pace and calorieList start null. Their getters hand back
     * the stored list itself, so edits made through a getter change this model.
     */
    private List<Integer> heartRate;
    /**
     * Set independently of heartRate; nothing here computes it from the list or checks that the
     * two agree.
     */
    private int avgHeartRate;
    private int avgCadence;
    private List<Integer> cadence;
    private List<Integer> pace;
    private List<Float> calorieList;
    /**
     * The zone-time fields here and anaerobicTime below are separate ints, and no code here checks
     * them against duration.
     */
    private int warmUpEsTime;
    private int fatBurningTime;
    private int aerobicEnduranceTime;
    private int highAerobicEnduranceTime;
    private String sportName;
    private int anaerobicTime;
    private int source;
    private String deviceMac;
    /**
     * Independent of avgCadence and the cadence list, like the other summary values.
     */
    private int maxCadence;
    private int deviceFirm;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIconBg() {
        return iconBg;
    }

    public void setIconBg(int iconBg) {
        this.iconBg = iconBg;
    }

    public int getIconExercise() {
        return iconExercise;
    }

    public void setIconExercise(int iconExercise) {
        this.iconExercise = iconExercise;
    }

    public List<Integer> getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(List<Integer> heartRate) {
        this.heartRate = heartRate;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getAvgCadence() {
        return avgCadence;
    }

    public void setAvgCadence(int avgCadence) {
        this.avgCadence = avgCadence;
    }

    /**
     * Returns type unchanged. setType(HAVE_DATA) gives item type 1 and setType(NOT_DATA) gives 2,
     * while a model never given a type reports 0, which matches neither constant.
     */
    @Override
    public int getItemType() {
        return getType();
    }

    /**
     * Always returns HAVE_DATA, i.e. 1.
     */
    public static int getHaveData() {
        return HAVE_DATA;
    }

    /**
     * Item-type values for getItemType. As compile-time constants they are usable above their
     * declaration, so getHaveData returns 1 despite the order.
     */
    public static final int HAVE_DATA = 1;
    public static final int NOT_DATA = 2;

    public List<Integer> getCadence() {
        return cadence;
    }

    public void setCadence(List<Integer> cadence) {
        this.cadence = cadence;
    }

    public List<Integer> getPace() {
        return pace;
    }

    public void setPace(List<Integer> pace) {
        this.pace = pace;
    }

    public List<Float> getCalorieList() {
        return calorieList;
    }

    public void setCalorieList(List<Float> calorieList) {
        this.calorieList = calorieList;
    }

    public int getWarmUpEsTime() {
        return warmUpEsTime;
    }

    public void setWarmUpEsTime(int warmUpEsTime) {
        this.warmUpEsTime = warmUpEsTime;
    }

    public int getFatBurningTime() {
        return fatBurningTime;
    }

    public void setFatBurningTime(int fatBurningTime) {
        this.fatBurningTime = fatBurningTime;
    }

    public int getAerobicEnduranceTime() {
        return aerobicEnduranceTime;
    }

    public void setAerobicEnduranceTime(int aerobicEnduranceTime) {
        this.aerobicEnduranceTime = aerobicEnduranceTime;
    }

    public int getHighAerobicEnduranceTime() {
        return highAerobicEnduranceTime;
    }

    public void setHighAerobicEnduranceTime(int highAerobicEnduranceTime) {
        this.highAerobicEnduranceTime = highAerobicEnduranceTime;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public int getAnaerobicTime() {
        return anaerobicTime;
    }

    public void setAnaerobicTime(int anaerobicTime) {
        this.anaerobicTime = anaerobicTime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getMaxCadence() {
        return maxCadence;
    }

    public void setMaxCadence(int maxCadence) {
        this.maxCadence = maxCadence;
    }

    public int getDeviceFirm() {
        return deviceFirm;
    }

    public void setDeviceFirm(int deviceFirm) {
        this.deviceFirm = deviceFirm;
    }
}
