/*
 * Each public constructor maps one local entity into this flat record. It first passes the
 * entity's time and device fields through the private constructor, then copies the fields of its
 * own kind and converts their units; fields the kind does not use stay at zero or null. The
 * getters serve the reverse path, reading a record back from a downloaded file. One field can mean
 * different things by data type, and distance and calories are scaled differently for steps,
 * sports and targets.
 */
package com.lw.commonsdk.entities;

import com.lw.commonsdk.gen.BloodOxygenEntity;
import com.lw.commonsdk.gen.BloodPressureEntity;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.LatLngEntity;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.gen.PressureEntity;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportTargetEntity;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.models.LatLngModel;
import com.lw.commonsdk.models.SportDetailsSyncModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One record of a data upload, tagged with the data type it belongs to (1 heart rate, 2 blood
 * oxygen, 3 blood pressure, 4 sleep, 5 stress, 6 menstrual cycle, 7 sport, 8 steps, 9 weight, 10
 * sport target). The server keeps times in seconds, distances in centimetres and calories in
 * small calories; the downloaded files carry the same fields, which SyncDataUtil turns back into
 * the local entities.
 */
public class RequestBodyEntity {
    /**
     * The caller sets this rather than the entity, so the caller must pass the tag that matches
     * the constructor it uses.
     */
    private int dataType;
    /**
     * Held in seconds, and 0 when the entity had no time.
     */
    private long recordTime;
    private int type;
    private int isDelete;
    /**
     * Taken from the entity's device firm; records without a device carry 0.
     */
    private int sdkType;
    private String btName;
    private String btMac;
    private String btAdapterNum;
    private int heartRate;
    private int oxygen;
    private int db;
    private int sb;
    private int pressure;
    private int sleepStatus;
    private long startTime;
    private long endTime;
    private long duration;
    private int mode;
    private int days;
    private int painGrade;
    private int flowGrade;
    private int colorGrade;
    private String remarks;
    private int sportType;
    private int sportSource;
    /**
     * step is used only by step records, while steps is used by sports and sport targets.
     */
    private int step;
    private int steps;
    private int distance;
    private int calories;
    private int avgHeartRate;
    private int avgCadence;
    private int maxCadence;
    private int warmupTime;
    private int fatBurningTime;
    private int aerobicTime;
    private int anaerobicTime;
    private int highAerobicTime;
    private double weight;
    /**
     * Filled only for sports and null otherwise; the getters hide the null.
     */
    private List<SportDetailsSyncModel> sportDetails;
    private List<LatLngModel> gpsLists;

    private RequestBodyEntity(int dataType, Long time, int sdkType, String btName, String btMac, String btAdapterNum) {
        this.dataType = dataType;
        // Integer division drops the milliseconds, so 90500 ms becomes 90 s; a null time becomes 0
        // instead of failing on unboxing.
        this.recordTime = time == null ? 0 : time / 1000;
        this.sdkType = sdkType;
        this.btName = btName;
        this.btMac = btMac;
        this.btAdapterNum = btAdapterNum;
    }

    /**
     * A manual reading is sent with type 3, a reading of the watch with type 1.
     */
    public RequestBodyEntity(int dataType, HeartDateEntity entity) {
        this(dataType, entity.getTime(), entity.getDeviceFirm(), entity.getDeviceName(), entity.getDeviceMac(), entity.getDeviceNum());
        this.heartRate = entity.getHeartDateNum();
        // Any isManually value other than 1 counts as a reading of the watch.
        this.type = entity.getIsManually() == 1 ? 3 : 1;
        this.isDelete = entity.getIsDelete();
    }

    public RequestBodyEntity(int dataType, BloodOxygenEntity entity) {
        this(dataType, entity.getTime(), entity.getDeviceFirm(), entity.getDeviceName(), entity.getDeviceMac(), entity.getDeviceNum());
        this.oxygen = entity.getOxygen();
        this.type = entity.getIsManually() == 1 ? 3 : 1;
        this.isDelete = entity.getIsDelete();
    }

    public RequestBodyEntity(int dataType, BloodPressureEntity entity) {
        this(dataType, entity.getTime(), entity.getDeviceFirm(), entity.getDeviceName(), entity.getDeviceMac(), entity.getDeviceNum());
        this.db = entity.getDb();
        this.sb = entity.getSb();
    }

    public RequestBodyEntity(int dataType, PressureEntity entity) {
        this(dataType, entity.getTime(), entity.getDeviceFirm(), entity.getDeviceName(), entity.getDeviceMac(), entity.getDeviceNum());
        this.pressure = entity.getPressure();
    }

    /**
     * One sleep segment of a night, with the device fields of the night and its start time in
     * milliseconds as the record time.
     */
    public RequestBodyEntity(int dataType, SleepStateEntity entity, int sdkType, String btName, String btMac, String btAdapterNum, long recordTime) {
        // The night's start time goes through the same millisecond-to-second division as every
        // other record time.
        this(dataType, recordTime, sdkType, btName, btMac, btAdapterNum);
        this.sleepStatus = entity.getStatus();
        // The segment bounds are converted to seconds separately, and are also truncated.
        this.startTime = entity.getStartTime() / 1000;
        this.endTime = entity.getEndTime() / 1000;
    }

    public RequestBodyEntity(int dataType, MenstrualEntity entity) {
        // Menstrual, weight and target records carry no device: sdkType is 0 and the Bluetooth
        // fields are null.
        this(dataType, entity.getTime(), 0, null, null, null);
        this.mode = entity.getMode();
        this.type = entity.getType();
        this.days = entity.getDays();
        this.painGrade = entity.getPainGrade();
        this.flowGrade = entity.getFlowGrade();
        this.colorGrade = entity.getColorGrade();
        this.remarks = entity.getRemarks();
    }

    /**
     * The sport's type must already be the server's; its details and GPS points go with it.
     */
    public RequestBodyEntity(int dataType, SportEntity entity) {
        this(dataType, entity.getTime(), entity.getDeviceFirm(), entity.getDeviceName(), entity.getDeviceMac(), entity.getDeviceNum());
        this.sportType = entity.getType();
        this.sportSource = entity.getSportSource();
        // The duration is copied without conversion, unlike the detail durations below.
        this.duration = entity.getDuration();
        // Scaled by 100 here, whereas step distances below go out unscaled.
        this.distance = entity.getSmallDistance() * 100;
        this.calories = entity.getSmallCalories();
        this.steps = entity.getSteps();
        this.avgHeartRate = entity.getAvgHeartRate();
        this.avgCadence = entity.getAvgCadence();
        this.maxCadence = entity.getMaxCadence();
        this.warmupTime = entity.getWarmUpEsTime();
        this.fatBurningTime = entity.getFatBurningTime();
        this.aerobicTime = entity.getAerobicEnduranceTime();
        this.anaerobicTime = entity.getAnaerobicTime();
        this.highAerobicTime = entity.getHighAerobicEnduranceTime();
        this.isDelete = entity.getIsDelete();
        // Always a list, which stays empty when the sport has no details.
        this.sportDetails = new ArrayList<>();
        if (entity.getSportDetails() != null) {
            for (SportDetailsEntity details : entity.getSportDetails()) {
                // Detail calories and distance are scaled by 1000 and 100000 and rounded to the
                // nearest unit, so a distance of 0.0125 becomes 1250; the duration is divided by
                // 1000 and truncated.
                sportDetails.add(new SportDetailsSyncModel(Math.round(details.getCalories() * 1000), Math.round(details.getDistance() * 100000),
                        details.getDuration() / 1000, details.getHeartRate(), details.getSteps(), details.getPace()));
            }
        }
        this.gpsLists = new ArrayList<>();
        if (entity.getLatLngEntities() != null) {
            for (LatLngEntity latLng : entity.getLatLngEntities()) {
                // Coordinates travel as the decimal text that String.valueOf gives.
                gpsLists.add(new LatLngModel(String.valueOf(latLng.getLatitude()), String.valueOf(latLng.getLongitude())));
            }
        }
    }

    public RequestBodyEntity(int dataType, StepEntity entity) {
        this(dataType, entity.getTime(), entity.getDeviceFirm(), entity.getDeviceName(), entity.getDeviceMac(), entity.getDeviceNum());
        this.step = entity.getStep();
        // Step distance and calories go out as stored, with no scaling.
        this.distance = entity.getBasisDistance();
        this.calories = entity.getSmallCalories();
    }

    public RequestBodyEntity(int dataType, WeightEntity entity) {
        this(dataType, entity.getTime(), 0, null, null, null);
        this.weight = entity.getWeightValue();
        this.isDelete = entity.getIsDelete();
    }

    /**
     * The target's distance is kept in tens of metres and its calories in kcal.
     */
    public RequestBodyEntity(int dataType, SportTargetEntity entity) {
        this(dataType, entity.getTime(), 0, null, null, null);
        this.steps = entity.getTargetSteps();
        // A target distance of 5 goes out as 50000, and target calories of 300 go out as 300000.
        this.distance = entity.getTargetDistance() * 10000;
        this.calories = entity.getTargetCalories() * 1000;
    }

    public int getDataType() {
        return dataType;
    }

    public long getRecordTime() {
        return recordTime;
    }

    /**
     * The value is stored as given, without the division the constructors apply, so the caller
     * should already have it in seconds.
     */
    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * Its meaning depends on dataType: 1 or 3 for heart rate and blood oxygen, the menstrual
     * entity's own type for menstrual records, and 0 for the rest.
     */
    public int getType() {
        return type;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getSdkType() {
        return sdkType;
    }

    public String getBtName() {
        return btName;
    }

    public String getBtMac() {
        return btMac;
    }

    public String getBtAdapterNum() {
        return btAdapterNum;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getOxygen() {
        return oxygen;
    }

    public int getDb() {
        return db;
    }

    public int getSb() {
        return sb;
    }

    public int getPressure() {
        return pressure;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public int getSportType() {
        return sportType;
    }

    public int getSportSource() {
        return sportSource;
    }

    public int getStep() {
        return step;
    }

    public int getSteps() {
        return steps;
    }

    /**
     * The unit follows the record kind: scaled for sports, raw for steps and scaled by 10000 for
     * targets.
     */
    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public int getAvgCadence() {
        return avgCadence;
    }

    public int getMaxCadence() {
        return maxCadence;
    }

    public int getWarmupTime() {
        return warmupTime;
    }

    public int getFatBurningTime() {
        return fatBurningTime;
    }

    public int getAerobicTime() {
        return aerobicTime;
    }

    public int getAnaerobicTime() {
        return anaerobicTime;
    }

    public int getHighAerobicTime() {
        return highAerobicTime;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * Never null for a record read from a file that left the list out.
     */
    public List<SportDetailsSyncModel> getSportDetails() {
        // A fresh empty list is returned on each call while the field is null, so items added to
        // it are not kept.
        return sportDetails == null ? new ArrayList<>() : sportDetails;
    }

    public List<LatLngModel> getGpsLists() {
        // The GPS points follow the same rule: a fresh empty list is returned while the field is
        // null.
        return gpsLists == null ? new ArrayList<>() : gpsLists;
    }
}
