/*
 * Holds one device configuration record: identifiers such as a BLE name and adapter number, a URL
 * and a local path, a watch type and resolution string, an alarm count, and a long run of int
 * isSupport fields. Gson maps every field except path to a short JSON key through @SerializedName,
 * so renaming a Java field leaves the JSON unchanged, while changing a key letter changes it. The
 * class has no logic of its own; objects are filled either by the 36-argument constructor or by
 * the no-argument constructor plus setters.
 */
package com.lw.commonsdk.gen;

import com.google.gson.annotations.SerializedName;

public class CommonConfigEntity {

    /**
     * Serialized as key b; the keys do not follow declaration order, since op below uses a and
     * lastTime uses c.
     */
    @SerializedName(value = "b")
    private Long id;
    /**
     * If key a is missing from the JSON, Gson leaves this at its default of 0.
     */
    @SerializedName(value = "a")
    private int op;
    /**
     * bleName serializes as d and adapterNum as e, so a JSON object like {"d":"X"} fills bleName
     * only.
     */
    @SerializedName(value = "d")
    private String bleName;
    @SerializedName(value = "e")
    private String adapterNum;
    /**
     * sdkType, watchType and alarmCount are plain ints with no range checks anywhere in this
     * class.
     */
    @SerializedName(value = "f")
    private int sdkType;
    /**
     * url and path are independent strings; nothing here derives one from the other.
     */
    @SerializedName(value = "g")
    private String url;
    /**
     * A boxed Long, so a record without a c key keeps lastTime null rather than 0.
     */
    @SerializedName(value = "c")
    private Long lastTime;
    private String path;
    @SerializedName(value = "h")
    private int watchType;
    /**
     * A free-form string; nothing here parses or validates it.
     */
    @SerializedName(value = "i")
    private String resolvingPower;
    /**
     * Each isSupport field is an int rather than a boolean, so Gson expects numeric JSON values
     * here; the shown code does not limit them to 0 and 1.
     */
    @SerializedName(value = "j")
    private int isSupportSpo;
    @SerializedName(value = "k")
    private int isSupportBp;
    @SerializedName(value = "l")
    private int isSupportMenstrual;
    @SerializedName(value = "m")
    private int alarmCount;
    @SerializedName(value = "n")
    private int isSupportWashHands;  //洗手提醒
    @SerializedName(value = "o")
    private int isSupportDnd;  //dnd（请勿打扰）
    @SerializedName(value = "p")
    private int isSupportWater;  //喝水的提醒
    @SerializedName(value = "q")
    private int isSupportWaterTime;  //喝水的时间
    @SerializedName(value = "r")
    private int isSupportScreenTime;  //亮屏检测
    @SerializedName(value = "s")
    private int isSupportTakeMedicine; //是否设置吃药提醒
    @SerializedName(value = "t")
    private int isSupportMeeting;  //设置会议提醒
    @SerializedName(value = "u")
    private int isSupportCustomDial;  //设置表盘
    @SerializedName(value = "v")
    private int isSupportSedentaryTime; //是否支持久坐提醒
    @SerializedName(value = "w")
    private int isSupportDndTime; //是否支持dnd时间段
    @SerializedName(value = "x")
    private int isSupportHealthy; //是否支持健康指标开关
    @SerializedName(value = "y")
    private int isSupportHealthyTime; //是否支持健康指标时间段
    @SerializedName(value = "z")
    private int isSupportWristLightingTime; //是否支持抬手亮屏时间段
    /**
     * From here the keys grow to two letters, aa through ah, then aj.
     */
    @SerializedName(value = "aa")
    private int isSupportSedentary; //是否支持久坐提醒开关
    @SerializedName(value = "ab")
    private int isSupportWeather; //是否支持天气
    @SerializedName(value = "ac")
    private int isSupportSportHrWarning; //是否支持运动心率告警
    @SerializedName(value = "ad")
    private int isSupportGps; //是否支持手机GPS定位
    @SerializedName(value = "ae")
    private int isSupportAlarmClock; //是否支持APP闹钟类型
    @SerializedName(value = "af")
    private int isSupportWristLighting; //是否支持抬手亮屏
    @SerializedName(value = "ag")
    private int isSupportSportPush; //是否支持运动数据推送
    @SerializedName(value = "ah")
    private int isSupportBindWatch; //是否支持账号下手表自动绑定
    @SerializedName(value = "aj")
    private int IsSupportBtConnect; //是否支持BT蓝牙配对

    /**
     * Parameters follow field declaration order and are all positional; many are adjacent ints, so
     * swapping two arguments still compiles and silently stores each value in the other field.
     */
    public CommonConfigEntity(Long id, int op, String bleName, String adapterNum,
                              int sdkType, String url, Long lastTime, String path, int watchType,
                              String resolvingPower, int isSupportSpo, int isSupportBp,
                              int isSupportMenstrual, int alarmCount, int isSupportWashHands,
                              int isSupportDnd, int isSupportWater, int isSupportWaterTime,
                              int isSupportScreenTime, int isSupportTakeMedicine, int isSupportMeeting,
                              int isSupportCustomDial, int isSupportSedentaryTime, int isSupportDndTime, int isSupportHealthy, int isSupportHealthyTime, int isSupportWristLightingTime, int isSupportSedentary,
                              int isSupportWeather, int isSupportSportHrWarning,
                              int isSupportGps, int isSupportAlarmClock,
                              int isSupportWristLighting, int isSupportSportPush,
                              int isSupportBindWatch, int IsSupportBtConnect) {
        // Every field, path included, is assigned here, so this is the only single call that fills
        // a complete object.
        this.id = id;
        this.op = op;
        this.bleName = bleName;
        this.adapterNum = adapterNum;
        this.sdkType = sdkType;
        this.url = url;
        this.lastTime = lastTime;
        this.path = path;
        this.watchType = watchType;
        this.resolvingPower = resolvingPower;
        this.isSupportSpo = isSupportSpo;
        this.isSupportBp = isSupportBp;
        this.isSupportMenstrual = isSupportMenstrual;
        this.alarmCount = alarmCount;
        this.isSupportWashHands = isSupportWashHands;
        this.isSupportDnd = isSupportDnd;
        this.isSupportWater = isSupportWater;
        this.isSupportWaterTime = isSupportWaterTime;
        this.isSupportScreenTime = isSupportScreenTime;
        this.isSupportTakeMedicine = isSupportTakeMedicine;
        this.isSupportMeeting = isSupportMeeting;
        this.isSupportCustomDial = isSupportCustomDial;
        this.isSupportSedentaryTime = isSupportSedentaryTime;
        this.isSupportDndTime = isSupportDndTime;
        this.isSupportHealthy = isSupportHealthy;
        this.isSupportHealthyTime = isSupportHealthyTime;
        this.isSupportWristLightingTime = isSupportWristLightingTime;
        this.isSupportSedentary = isSupportSedentary;
        this.isSupportWeather = isSupportWeather;
        this.isSupportSportHrWarning = isSupportSportHrWarning;
        this.isSupportGps = isSupportGps;
        this.isSupportAlarmClock = isSupportAlarmClock;
        this.isSupportWristLighting = isSupportWristLighting;
        this.isSupportSportPush = isSupportSportPush;
        this.isSupportBindWatch = isSupportBindWatch;
        // The capitalised parameter and field share a name, so the this. prefix is what makes the
        // assignment reach the field.
        this.IsSupportBtConnect = IsSupportBtConnect;
    }

    /**
     * Gson can build the object through this constructor, leaving fields with no matching key at 0
     * for ints and null for objects.
     */
    public CommonConfigEntity() {
    }

    /**
     * Null on a fresh object until setId or JSON key b supplies a value.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * bleName and adapterNum may be null when the object was built through the empty constructor.
     */
    public String getBleName() {
        return this.bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public String getAdapterNum() {
        return this.adapterNum;
    }

    public void setAdapterNum(String adapterNum) {
        this.adapterNum = adapterNum;
    }

    public int getSdkType() {
        return this.sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }


    public String getUrl() {
        return this.url;
    }

    /**
     * Stored exactly as given; no format check is made on the URL string.
     */
    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Returns the boxed value, so unboxing it into a long throws NullPointerException when it is
     * null.
     */
    public Long getLastTime() {
        return this.lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Kept under the JSON key path, unlike every other field here.
     */
    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns 0 when neither the constructor nor key h set a watch type.
     */
    public int getWatchType() {
        return this.watchType;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    public String getResolvingPower() {
        return this.resolvingPower;
    }

    public void setResolvingPower(String resolvingPower) {
        this.resolvingPower = resolvingPower;
    }

    /**
     * Returns the raw stored int without converting it to a boolean.
     */
    public int getIsSupportSpo() {
        return this.isSupportSpo;
    }

    public void setIsSupportSpo(int isSupportSpo) {
        this.isSupportSpo = isSupportSpo;
    }

    public int getIsSupportBp() {
        return this.isSupportBp;
    }

    public void setIsSupportBp(int isSupportBp) {
        this.isSupportBp = isSupportBp;
    }


    public int getIsSupportMenstrual() {
        return this.isSupportMenstrual;
    }


    public void setIsSupportMenstrual(int isSupportMenstrual) {
        this.isSupportMenstrual = isSupportMenstrual;
    }


    /**
     * The count is returned as stored, with no lower or upper bound applied.
     */
    public int getAlarmCount() {
        return this.alarmCount;
    }


    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }


    public int getIsSupportWashHands() {
        return this.isSupportWashHands;
    }


    public void setIsSupportWashHands(int isSupportWashHands) {
        this.isSupportWashHands = isSupportWashHands;
    }


    public int getIsSupportDnd() {
        return this.isSupportDnd;
    }


    public void setIsSupportDnd(int isSupportDnd) {
        this.isSupportDnd = isSupportDnd;
    }


    public int getIsSupportWater() {
        return this.isSupportWater;
    }


    public void setIsSupportWater(int isSupportWater) {
        this.isSupportWater = isSupportWater;
    }


    public int getIsSupportWaterTime() {
        return this.isSupportWaterTime;
    }


    public void setIsSupportWaterTime(int isSupportWaterTime) {
        this.isSupportWaterTime = isSupportWaterTime;
    }


    public int getIsSupportScreenTime() {
        return this.isSupportScreenTime;
    }

    public void setIsSupportScreenTime(int isSupportScreenTime) {
        this.isSupportScreenTime = isSupportScreenTime;
    }

    public int getIsSupportTakeMedicine() {
        return this.isSupportTakeMedicine;
    }

    public void setIsSupportTakeMedicine(int isSupportTakeMedicine) {
        this.isSupportTakeMedicine = isSupportTakeMedicine;
    }

    public int getIsSupportMeeting() {
        return this.isSupportMeeting;
    }

    public void setIsSupportMeeting(int isSupportMeeting) {
        this.isSupportMeeting = isSupportMeeting;
    }

    public int getIsSupportCustomDial() {
        return this.isSupportCustomDial;
    }

    public void setIsSupportCustomDial(int isSupportCustomDial) {
        this.isSupportCustomDial = isSupportCustomDial;
    }


    public int getIsSupportSedentaryTime() {
        return this.isSupportSedentaryTime;
    }


    /**
     * These setters overwrite the stored value with no check, so negative numbers are accepted
     * too.
     */
    public void setIsSupportSedentaryTime(int isSupportSedentaryTime) {
        this.isSupportSedentaryTime = isSupportSedentaryTime;
    }


    public int getIsSupportDndTime() {
        return this.isSupportDndTime;
    }


    public void setIsSupportDndTime(int isSupportDndTime) {
        this.isSupportDndTime = isSupportDndTime;
    }

    public int getIsSupportHealthy() {
        return this.isSupportHealthy;
    }

    public void setIsSupportHealthy(int isSupportHealthy) {
        this.isSupportHealthy = isSupportHealthy;
    }


    public int getIsSupportHealthyTime() {
        return this.isSupportHealthyTime;
    }


    public void setIsSupportHealthyTime(int isSupportHealthyTime) {
        this.isSupportHealthyTime = isSupportHealthyTime;
    }

    public int getIsSupportWristLightingTime() {
        return this.isSupportWristLightingTime;
    }

    public void setIsSupportWristLightingTime(int isSupportWristLightingTime) {
        this.isSupportWristLightingTime = isSupportWristLightingTime;
    }

    /**
     * Reads the field Gson maps to key a; the accessor order here does not follow the field order.
     */
    public int getOp() {
        return this.op;
    }


    public void setOp(int op) {
        this.op = op;
    }


    public int getIsSupportSedentary() {
        return this.isSupportSedentary;
    }


    public void setIsSupportSedentary(int isSupportSedentary) {
        this.isSupportSedentary = isSupportSedentary;
    }


    public int getIsSupportWeather() {
        return this.isSupportWeather;
    }


    public void setIsSupportWeather(int isSupportWeather) {
        this.isSupportWeather = isSupportWeather;
    }


    public int getIsSupportSportHrWarning() {
        return this.isSupportSportHrWarning;
    }


    public void setIsSupportSportHrWarning(int isSupportSportHrWarning) {
        this.isSupportSportHrWarning = isSupportSportHrWarning;
    }


    public int getIsSupportGps() {
        return this.isSupportGps;
    }


    public void setIsSupportGps(int isSupportGps) {
        this.isSupportGps = isSupportGps;
    }


    public int getIsSupportAlarmClock() {
        return this.isSupportAlarmClock;
    }


    public void setIsSupportAlarmClock(int isSupportAlarmClock) {
        this.isSupportAlarmClock = isSupportAlarmClock;
    }


    public int getIsSupportWristLighting() {
        return this.isSupportWristLighting;
    }


    public void setIsSupportWristLighting(int isSupportWristLighting) {
        this.isSupportWristLighting = isSupportWristLighting;
    }


    public int getIsSupportSportPush() {
        return this.isSupportSportPush;
    }


    public void setIsSupportSportPush(int isSupportSportPush) {
        this.isSupportSportPush = isSupportSportPush;
    }


    public int getIsSupportBindWatch() {
        return this.isSupportBindWatch;
    }


    public void setIsSupportBindWatch(int isSupportBindWatch) {
        this.isSupportBindWatch = isSupportBindWatch;
    }


    /**
     * The getter name uses a lowercase is prefix while the field starts with a capital I; both
     * refer to the same value, stored under key aj.
     */
    public int getIsSupportBtConnect() {
        return this.IsSupportBtConnect;
    }


    /**
     * Setting this changes what Gson writes under key aj.
     */
    public void setIsSupportBtConnect(int IsSupportBtConnect) {
        this.IsSupportBtConnect = IsSupportBtConnect;
    }
}
