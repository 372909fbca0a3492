package com.lw.commonsdk.sdk;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.HealthDataEvent;
import com.lw.commonsdk.event.QuickReplyEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SportRealTimeDataEvent;
import com.lw.commonsdk.event.SportRealTimeStatusEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.AlarmEntityDao;
import com.lw.commonsdk.gen.BloodOxygenEntity;
import com.lw.commonsdk.gen.BloodOxygenEntityDao;
import com.lw.commonsdk.gen.CommonConfigEntity;
import com.lw.commonsdk.gen.CommonConfigEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.HeartDateEntityDao;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepEntityDao;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.StepEntityDao;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.gen.WatchTotalEntityDao;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.quick_reply.QuickReplyModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SyncDataUtil;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.bean.ControlGpsSportInfo;
import com.sysadex.wear.sdk.v2.bean.DeviceBattery;
import com.sysadex.wear.sdk.v2.bean.QuickReply;
import com.sysadex.wear.sdk.v2.bean.StreamData;
import com.sysadex.wear.sdk.v2.callback.BleConnectListener;
import com.sysadex.wear.sdk.v2.callback.FissionAtCmdResultListener;
import com.sysadex.wear.sdk.v2.callback.FissionBigDataCmdResultListener;
import com.sysadex.wear.sdk.v2.callback.FissionFmDataResultListener;
import com.sysadex.wear.sdk.v2.config.BleComConfig;
import com.sysadex.wear.sdk.v2.constant.FissionConstant;
import com.sysadex.wear.sdk.v2.constant.SpKey;
import com.vellario.wear.sdk.bean.DaysReport;
import com.vellario.wear.sdk.bean.FissionAlarm;
import com.vellario.wear.sdk.bean.HandMeasureInfoBean;
import com.vellario.wear.sdk.bean.HardWareInfo;
import com.vellario.wear.sdk.bean.HeartRateRecord;
import com.vellario.wear.sdk.bean.MeasureInfo;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.bean.StepsRecord;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.FileIOUtils;
import com.lw.commonres.R;
import com.lw.commonsdk.C;
import com.lw.commonsdk.event.ProgressEvent;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.callback.FissionBigDataCmdResultListener;
import com.sysadex.wear.sdk.v2.constant.FissionConstant;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * The one facade the screens call to talk to the watch, whichever SDK type the bound watch uses.
 * It drives the watch through the SDK the app holds (FissionSdkBleManage), keeps what the watch
 * reports in the database and in the preferences, and reports back through EventBus.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    /**
     * Kind of file startOta writes for a watch face.
     */
    public static final int OTA_TYPE_DIAL = FissionConstant.OTA_TYPE_DYNAMIC_DIAL;

    /**
     * Days of records asked for when the watch has never been synced.
     */
    private static final int SYNC_DAYS = 7;
    private static final String KEY_LAST_SYNC = "sdk_last_sync_time";
    /**
     * The record requests of a data sync, answered in this order.
     */
    private static final List<String> SYNC_COMMANDS = Arrays.asList("0110", "0181", "0180", "0113", "0118");
    /**
     * The alarm slot and type of the meeting reminder: a reminder with a note rather than a plain
     * alarm.
     */
    private static final int MEETING_ALARM_INDEX = 9;
    private static final int MEETING_ALARM_TYPE = 1;
    /**
     * The type of a plain alarm.
     */
    private static final int ALARM_TYPE = 0;

    private Application mApplication;
    private int mSdkType;
    private Callback mConnectCallback;
    /**
     * Gets the alarms that getAlarm asked the watch for.
     */
    private Callback mAlarmCallback;
    private Callback mTakePictureCallback;
    /**
     * Gets the resting heart rate that getRestingHeartRate asked the watch for.
     */
    private Callback mRestingHeartRateCallback;
    private Disposable mScanDisposable;
    /**
     * Big-data reads sent and not answered yet, oldest first; an error reply belongs to the
     * oldest.
     */
    private final LinkedList<String> mPendingReads = new LinkedList<>();
    private boolean mSyncing;
    /**
     * Day reports of the running sync by the day's start in seconds; the hourly steps take their
     * distance and calories from them.
     */
    private final Map<Long, DaysReport> mSyncDays = new HashMap<>();
    private boolean mRealTimeSteps;
    private boolean mLanguagePending;
    private boolean mSportData;
    private boolean mSportStatus;
    private long mSportTime;
    private int mSportType;
    /**
     * The day's steps when the sport started; -1 until the first sample arrives.
     */
    private int mSportStartSteps = -1;

    private final BleConnectListener mConnectListener = new BleConnectListener() {
        @Override
        public void onConnectionStateChange(RxBleConnection.RxBleConnectionState newState) {
            if (newState == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                synchronized (mPendingReads) {
                    mPendingReads.clear();
                }
                if (mSyncing) {
                    finishSync(false);
                }
                initConnectionState(2);
            } else if (newState == RxBleConnection.RxBleConnectionState.CONNECTING) {
                initConnectionState(3);
            }
        }

        @Override
        public void onConnectionFailure(Throwable throwable) {
            initConnectionState(2);
        }

        @Override
        public void onBinding() {
        }

        @Override
        public void onBindSucceeded(String macAddress, String deviceName) {
            // The watch's features (quick reply, GPS sport, ...) are read before the screens ask.
            readBigData("0101", 0, 0);
            initConnectionState(1);
        }

        @Override
        public void onBindFailed(int code) {
            initConnectionState(2);
            // Keys of another phone: the user may bind the watch to this one again.
            if (code == FissionConstant.BIND_FAIL_KEY_ERROR && mConnectCallback != null) {
                mConnectCallback.isRebinding(1);
            }
        }
    };

    private final FissionAtCmdResultListener mAtListener = new FissionAtCmdResultListener() {
        @Override
        public void getDeviceBattery(DeviceBattery deviceBattery) {
            EventBus.getDefault().post(new RefreshEvent(C.REFRESH_BATTERY, true, deviceBattery.getChargingState() == 1, deviceBattery.getBatteryLevel()));
        }

        @Override
        public void setLanguage(int language) {
            if (mLanguagePending) {
                mLanguagePending = false;
                EventBus.getDefault().post(new RefreshEvent(200, true));
            }
        }

        @Override
        public void controlGpsSportStatus(ControlGpsSportInfo gpsSportInfo) {
            // A change made on the watch; a recovered sport counts as resumed.
            if (mSportStatus) {
                int state = gpsSportInfo.getSportState() == FissionConstant.GPS_SPORT_RECOVER
                        ? FissionConstant.GPS_SPORT_CONTINUE : gpsSportInfo.getSportState();
                EventBus.getDefault().post(new SportRealTimeStatusEvent(true, state));
            }
        }

        @Override
        public void onTakePhotoCallback() {
            Callback callback = mTakePictureCallback;
            if (callback != null) {
                AndroidSchedulers.mainThread().scheduleDirect(callback::onClickPicture);
            }
        }

        @Override
        public void getRestingHeartRate(String rateValue) {
            Callback callback = mRestingHeartRateCallback;
            mRestingHeartRateCallback = null;
            if (callback != null) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> callback.renderNum(rateValue));
            }
        }

        @Override
        public void quickReply(int quickReplyId) {
            EventBus.getDefault().post(new QuickReplyEvent(quickReplyId));
        }

        @Override
        public void sendFail(String cmdId) {
            languageFailed(cmdId);
        }

        @Override
        public void onResultTimeout(String cmdId) {
            languageFailed(cmdId);
        }
    };

    private final FissionBigDataCmdResultListener mBigDataListener = new FissionBigDataCmdResultListener() {
        @Override
        public void getAlarm(List<FissionAlarm> alarms) {
            answered("0201");
            if (alarms != null) {
                List<AlarmEntity> alarmEntities = saveAlarms(alarms);
                Callback callback = mAlarmCallback;
                mAlarmCallback = null;
                if (callback != null) {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> callback.renderAlarm(alarmEntities));
                }
            }
        }

        @Override
        public void getHardwareInfo(HardWareInfo hardWareInfo) {
            answered("0101");
            if (hardWareInfo != null && !StringUtils.isEmpty(hardWareInfo.getFirmwareVersion())) {
                SharedPreferencesUtil.getInstance().setDeviceVersion(hardWareInfo.getFirmwareVersion());
            }
        }

        @Override
        public void getMeasureInfo(MeasureInfo measureInfo) {
            answered("0102");
            if (measureInfo != null) {
                saveToday(measureInfo.getStep(), measureInfo.getCalorie(), measureInfo.getDistance());
                saveSpo(System.currentTimeMillis(), measureInfo.getBloodOxygen());
            }
        }

        @Override
        public void getDaysReport(List<DaysReport> daysReports) {
            answered("0110");
            if (daysReports != null) {
                saveDaysReports(daysReports);
            }
            continueSync();
        }

        @Override
        public void getStepsRecord(List<StepsRecord> stepsRecords) {
            answered("0181");
            if (stepsRecords != null) {
                saveStepsRecords(stepsRecords);
            }
            continueSync();
        }

        @Override
        public void getHeartRateRecord(List<HeartRateRecord> heartRateRecords) {
            answered("0180");
            if (heartRateRecords != null) {
                saveHeartRateRecords(heartRateRecords);
            }
            continueSync();
        }

        @Override
        public void getSleepRecord(List<SleepRecord> sleepRecords) {
            answered("0113");
            if (sleepRecords != null) {
                saveSleepRecords(sleepRecords);
            }
            continueSync();
        }

        @Override
        public void getHandMeasureInfo(List<HandMeasureInfoBean> handMeasureInfoBeans) {
            answered("0118");
            if (handMeasureInfoBeans != null) {
                saveHandMeasureInfo(handMeasureInfoBeans);
            }
            continueSync();
        }

        @Override
        public void onResultTimeout(String cmdId) {
            answered(cmdId);
            continueSync();
        }

        @Override
        public void sendFail(String cmdId) {
            answered(cmdId);
            continueSync();
        }

        @Override
        public void onResultError(String errorMsg) {
            synchronized (mPendingReads) {
                if (mPendingReads.isEmpty()) {
                    return;
                }
                answered(mPendingReads.getFirst());
            }
            continueSync();
        }
    };

    private final FissionFmDataResultListener mStreamListener = new FissionFmDataResultListener() {
        @Override
        public void readStreamDataSuccess(StreamData streamData) {
            if (mRealTimeSteps) {
                saveToday(streamData.getStep(), streamData.getCalorie(), streamData.getDistance());
            }
            if (mSportData && mSportTime != 0) {
                if (mSportStartSteps < 0) {
                    mSportStartSteps = streamData.getStep();
                }
                EventBus.getDefault().post(new SportRealTimeDataEvent(streamData.getHeartRate(),
                        streamData.getStep() - mSportStartSteps, 0, 0, 0, 0, 0));
            }
        }
    };

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK of the given type. Only the SDK the app holds is there, so every type is
     * driven through it.
     */
    public void init(Application application, int sdkType) {
        mApplication = application;
        mSdkType = sdkType;
        FissionSdkBleManage manage = FissionSdkBleManage.getInstance();
        manage.initFissionSdk(application);
        manage.addCmdResultListener(mAtListener);
        manage.addCmdResultListener(mBigDataListener);
        manage.addCmdResultListener(mStreamListener);
    }

    private void ensureInit() {
        if (mApplication == null) {
            init(LinWearApplication.getInstance(), SharedPreferencesUtil.getInstance().getSdkType());
        }
    }

    /**
     * Connects the watch with the given address; reconnect binds it anew, without the keys of an
     * earlier bind.
     */
    public void connectDevice(String address, boolean reconnect) {
        if (StringUtils.isEmpty(address)) {
            return;
        }
        ensureInit();
        stopSearch();
        BleComConfig config = new BleComConfig();
        config.setBind(!reconnect);
        config.setBindKeys(SharedPreferencesUtil.getInstance().getUUID().replace("-", ""));
        initConnectionState(3);
        FissionSdkBleManage.getInstance().connectBleDevice(address, config, mConnectListener);
    }

    /**
     * Connects the saved watch again, e.g. once Bluetooth is back on.
     */
    public void afreshConnectDevice(boolean reconnect) {
        if (!SharedPreferencesUtil.getInstance().isUnbind()) {
            connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), reconnect);
        }
    }

    /**
     * Ends the link; with unbind the watch also forgets this phone.
     */
    public void disconnectDevice(boolean unbind) {
        ensureInit();
        mRealTimeSteps = false;
        if (unbind) {
            FissionSdkBleManage.getInstance().unbindDevice();
        } else {
            FissionSdkBleManage.getInstance().disconnectBleDevice();
        }
    }

    /**
     * Keeps the connect state (0 no watch, 1 connected, 2 disconnected, 3 connecting) and tells the
     * screens.
     */
    public void initConnectionState(int state) {
        SharedPreferencesUtil.getInstance().setConnectState(state);
        if (mConnectCallback != null) {
            mConnectCallback.connectState(state);
        }
        EventBus.getDefault().post(new ConnectedStateEvent(state));
    }

    /**
     * The callback hears connectState changes and isRebinding(1) when the watch refuses this
     * phone's keys.
     */
    public void connectState(Callback callback) {
        mConnectCallback = callback;
    }

    /**
     * The callback hears onClickPicture when the watch's camera button is pressed; null stops it.
     */
    public void setTakePictureCallback(Callback callback) {
        mTakePictureCallback = callback;
    }

    /**
     * Scans with the client for watches whose name starts with one of deviceNameList (all
     * watches when it is empty) and hands the list found so far to onCompleteScan on each new
     * watch.
     */
    public void searchDevice(List<String> deviceNameList, RxBleClient rxBleClient, Callback callback) {
        stopSearch();
        Map<String, DeviceModel> found = new LinkedHashMap<>();
        mScanDisposable = rxBleClient.scanBleDevices(new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scanResult -> {
                    String name = scanResult.getBleDevice().getName();
                    if (StringUtils.isEmpty(name) || !matches(name, deviceNameList)) {
                        return;
                    }
                    found.put(scanResult.getBleDevice().getMacAddress(), deviceModel(name, scanResult));
                    callback.onCompleteScan(new ArrayList<>(found.values()));
                }, throwable -> {
                    LogUtils.d("scan failed: " + throwable);
                    // the connect screen asks to turn the location service on
                    if (throwable instanceof BleScanException
                            && ((BleScanException) throwable).getReason() == BleScanException.LOCATION_SERVICES_DISABLED) {
                        EventBus.getDefault().post(new RefreshEvent(C.REFRESH_LOCATION_SERVICE, true));
                    }
                });
    }

    private static boolean matches(String name, List<String> deviceNameList) {
        if (deviceNameList == null || deviceNameList.isEmpty()) {
            return true;
        }
        for (String prefix : deviceNameList) {
            if (!StringUtils.isEmpty(prefix) && name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The SDK type and device number come from the server's configuration of the model with that
     * name; a model it does not list keeps the current type.
     */
    private DeviceModel deviceModel(String name, ScanResult scanResult) {
        CommonConfigEntity config = null;
        for (CommonConfigEntity entity : DbManager.getDaoSession().getCommonConfigEntityDao().loadAll()) {
            if (!StringUtils.isEmpty(entity.getBleName()) && name.startsWith(entity.getBleName())) {
                config = entity;
            }
        }
        DeviceModel model = new DeviceModel(name, scanResult.getBleDevice().getMacAddress(),
                config != null ? config.getSdkType() : mSdkType, scanResult.getRssi());
        model.setAdapterNum(config != null ? config.getAdapterNum() : "");
        return model;
    }

    public void stopSearch() {
        if (mScanDisposable != null) {
            mScanDisposable.dispose();
            mScanDisposable = null;
        }
    }

    /**
     * The reply is posted as RefreshEvent 7 with the charging state and the level.
     */
    public void requestBattery() {
        ensureInit();
        FissionSdkBleManage.getInstance().getDeviceBattery();
    }

    /**
     * Asks the watch for the wearer's resting heart rate; callback.renderNum gets it in bpm.
     */
    public void getRestingHeartRate(Callback callback) {
        ensureInit();
        mRestingHeartRateCallback = callback;
        FissionSdkBleManage.getInstance().getRestingHeartRate();
    }

    /**
     * The picture of the bound watch's model, from the server's configuration; null when unknown.
     */
    public String getWatchImage() {
        CommonConfigEntity config = currentConfig();
        return config == null ? null : config.getUrl();
    }

    private CommonConfigEntity currentConfig() {
        String deviceNum = SharedPreferencesUtil.getInstance().getDeviceNum();
        if (StringUtils.isEmpty(deviceNum)) {
            return null;
        }
        List<CommonConfigEntity> list = DbManager.getDaoSession().getCommonConfigEntityDao().queryBuilder()
                .where(CommonConfigEntityDao.Properties.AdapterNum.eq(deviceNum)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Whether the bound watch has a feature: 1 blood pressure, 2 blood oxygen and 3 the menstrual
     * cycle as the server's configuration of the model says, 10 frequent contacts as the watch
     * itself reports.
     */
    public boolean isSupportConfig(int type) {
        if (type == 10) {
            return SPUtils.getInstance().getBoolean(SpKey.SUPPORT_CALL_CONTACT);
        }
        CommonConfigEntity config = currentConfig();
        if (config == null) {
            return false;
        }
        switch (type) {
            case 1:
                return config.getIsSupportBp() == 1;
            case 2:
                return config.getIsSupportSpo() == 1;
            case 3:
                return config.getIsSupportMenstrual() == 1;
            default:
                return false;
        }
    }

    /**
     * As the watch reported it when it was connected.
     */
    public boolean isSupportQuickRely() {
        return SPUtils.getInstance().getBoolean(SpKey.SUPPORT_QUICK_REPLY);
    }

    /**
     * True while the phone's screen is off or locked, when a message is worth showing on the
     * watch's screen.
     */
    public boolean isScreen() {
        Context context = mApplication != null ? mApplication : LinWearApplication.getInstance();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return !powerManager.isInteractive() || keyguardManager.isKeyguardLocked();
    }

    /**
     * Shows a phone message on the watch; type is the app it came from.
     */
    public void sendNotification(int type, String content, String title) {
        ensureInit();
        FissionSdkBleManage.getInstance().pushAppNotification(type, title, content);
    }

    /**
     * Sets the watch's clock and time zone from the phone, its time format and distance unit as the
     * user picked them.
     */
    public void setTime() {
        ensureInit();
        long now = System.currentTimeMillis();
        boolean metric = StringUtils.equals("km", SharedPreferencesUtil.getInstance().getLabelDistance());
        FissionSdkBleManage.getInstance().setTimes(now / 1000, TimeZone.getDefault().getOffset(now) / 60000,
                SharedPreferencesUtil.getInstance().isTime24Hour(), metric ? 0 : 1);
    }

    /**
     * Sets the watch to the app's language; RefreshEvent 200 reports that the watch took it, 201
     * that it did not answer.
     */
    public void setLanguage(Context context) {
        ensureInit();
        mLanguagePending = true;
        FissionSdkBleManage.getInstance().setLanguage(language(context.getResources().getConfiguration().locale));
    }

    private void languageFailed(String cmdId) {
        if ("SLG".equals(cmdId) && mLanguagePending) {
            mLanguagePending = false;
            EventBus.getDefault().post(new RefreshEvent(201, true));
        }
    }

    private static int language(Locale locale) {
        switch (locale.getLanguage()) {
            case "zh":
                return "TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) || "Hant".equals(locale.getScript())
                        ? FissionConstant.LG_TR_CHN : FissionConstant.LG_CHN;
            case "ja":
                return FissionConstant.LG_JP;
            case "fr":
                return FissionConstant.LG_FRENCH;
            case "de":
                return FissionConstant.LG_GERMAN;
            case "es":
                return FissionConstant.LG_SPANISH;
            case "it":
                return FissionConstant.LG_ITALIAN;
            case "pt":
                return FissionConstant.LG_PORTUGUESE;
            case "ru":
                return FissionConstant.LG_RUSSIAN;
            case "cs":
                return FissionConstant.LG_CZECH;
            case "pl":
                return FissionConstant.LG_POLISH;
            case "ar":
                return FissionConstant.LG_ARABIC;
            case "tr":
                return FissionConstant.LG_TURKISH;
            case "vi":
                return FissionConstant.LG_VIETNAMESE;
            case "ko":
                return FissionConstant.LG_KOREAN;
            case "he":
            case "iw":
                return FissionConstant.LG_HEBREW;
            case "th":
                return FissionConstant.LG_THAI;
            case "in":
            case "id":
                return FissionConstant.LG_INDONESIAN;
            case "nl":
                return FissionConstant.LG_DUTCH;
            case "el":
                return FissionConstant.LG_GREEK;
            default:
                return FissionConstant.LG_EN;
        }
    }

    /**
     * Sends the user's profile: height in cm, weight in kg, sex, age and a stride of 41.5% of the
     * height.
     */
    public void setUserInfo() {
        ensureInit();
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        int height = heightCentimetres(preferences.getUserHeight());
        int weight = (int) Math.round(LinWearUtil.getMetricWeight(preferences.getUserWeight(), 0));
        int age = 0;
        if (preferences.getUserBirthday() > 0) {
            Calendar birthday = Calendar.getInstance();
            birthday.setTimeInMillis(preferences.getUserBirthday());
            Calendar today = Calendar.getInstance();
            int years = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH)
                    || today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH)) {
                years--;
            }
            age = Math.max(0, years);
        }
        int userId;
        try {
            userId = Integer.parseInt(preferences.getUserId());
        } catch (NumberFormatException e) {
            userId = 0;
        }
        FissionSdkBleManage.getInstance().setUserInfo(userId, preferences.getUserName(), height, weight,
                TimeZone.getDefault().getRawOffset() / 3600000, preferences.getUserSex(), age, (int) Math.round(height * 0.415));
    }

    /**
     * Centimetres of a stored height text, a number followed by "cm" or "in"; 0 without a number.
     */
    private static int heightCentimetres(String height) {
        if (height == null || height.length() <= 2) {
            return 0;
        }
        try {
            double value = Double.parseDouble(height.substring(0, height.length() - 2).trim());
            return (int) Math.round(height.endsWith("in") ? value * 2.54 : value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Today's weather and the forecast, temperatures in degrees Celsius.
     */
    public void setWeather(int temperature, int high, int low, int code, String city, List<WeatherEntity.ForecastBean> forecast) {
        ensureInit();
        int size = forecast == null ? 0 : forecast.size();
        int[][] days = new int[size][];
        for (int i = 0; i < size; i++) {
            WeatherEntity.ForecastBean day = forecast.get(i);
            days[i] = new int[]{day.getCode(), day.getTemp_high(), day.getTemp_low()};
        }
        FissionSdkBleManage.getInstance().setWeather(code, temperature, high, low, city, days);
    }

    /**
     * Sends the daily targets the user set: steps, kcal and km.
     */
    public void setExerciseTarget() {
        ensureInit();
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        FissionSdkBleManage.getInstance().setTargetSet(preferences.getUserFlagStep(), preferences.getUserFlagCal(),
                preferences.getUserFlagDistance() * 1000);
    }

    /**
     * The menstrual cycle: the start of the latest period, how many days it lasts and how many a
     * cycle has; a negative remind turns the watch's cycle reminder off.
     */
    public void womenHealthy(Calendar latest, int days, int cycle, int remind) {
        ensureInit();
        FissionSdkBleManage.getInstance().setFemalePhysiology(remind >= 0, days, cycle, latest.getTimeInMillis() / 1000);
    }

    /**
     * The sedentary reminder between the times of start and end, after minutes of sitting; it is
     * on as the user's setting says.
     */
    public void sitRemind(Calendar start, Calendar end, int minutes) {
        ensureInit();
        int targetStep;
        try {
            targetStep = Integer.parseInt(SharedPreferencesUtil.getInstance().getSitNum());
        } catch (NumberFormatException e) {
            targetStep = 0;
        }
        FissionSdkBleManage.getInstance().setSedentaryPara(SharedPreferencesUtil.getInstance().isSitting(),
                start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE),
                end.get(Calendar.HOUR_OF_DAY) * 60 + end.get(Calendar.MINUTE), minutes, targetStep);
    }

    /**
     * The meeting reminder at start, on or off.
     */
    public void meetingRemind(boolean open, Calendar start) {
        ensureInit();
        FissionSdkBleManage.getInstance().setAlarm(MEETING_ALARM_INDEX, MEETING_ALARM_TYPE, open, start.getTimeInMillis());
    }

    /**
     * The quick replies the watch offers when a call comes in.
     */
    public void setQuickReply(List<QuickReplyModel> replies) {
        ensureInit();
        List<QuickReply> quickReplies = new ArrayList<>();
        for (QuickReplyModel model : replies) {
            quickReplies.add(new QuickReply(model.getId(), model.getData()));
        }
        FissionSdkBleManage.getInstance().setQuickReplyData(quickReplies);
    }

    /**
     * The contacts, each a name and a number, whose calls the watch shows by name.
     */
    public void setFrequentContacts(List<String[]> contacts) {
        ensureInit();
        FissionSdkBleManage.getInstance().setPhoneBooks(contacts);
    }

    /**
     * Reads the watch's alarms; they replace the kept ones and callback.renderAlarm gets them.
     */
    public void getAlarm(Callback callback) {
        ensureInit();
        mAlarmCallback = callback;
        readBigData("0201", 0, 0);
    }

    /**
     * The plain alarms in use on the watch (not the reminders with a note, like the meeting's) as
     * AlarmEntity: once, every day, working days or the days of weekCode (bit 0 Sunday to bit 6
     * Saturday, as day numbers for DateUtil.getWeek).
     */
    private List<AlarmEntity> saveAlarms(List<FissionAlarm> alarms) {
        List<AlarmEntity> entities = new ArrayList<>();
        for (FissionAlarm alarm : alarms) {
            if (!alarm.isAlarmActive() || alarm.getType() != ALARM_TYPE) {
                continue;
            }
            int weekCode = alarm.getWeekCode() & 0x7F;
            StringBuilder weekIndex = new StringBuilder();
            for (int day = 0; day < 7; day++) {
                if ((weekCode >> day & 1) == 1) {
                    weekIndex.append(weekIndex.length() == 0 ? "" : ",").append(day);
                }
            }
            int remindType = weekCode == 0 ? 0 : weekCode == 0x7F ? 1 : weekCode == 0x3E ? 2 : 3;
            entities.add(new AlarmEntity((long) alarm.getIndex(), alarm.getTimeMillis(), remindType, weekIndex.toString(), "", alarm.isOpen()));
        }
        AlarmEntityDao alarmEntityDao = DbManager.getDaoSession().getAlarmEntityDao();
        alarmEntityDao.deleteAll();
        alarmEntityDao.insertInTx(entities);
        return entities;
    }

    /**
     * Starts or stops the watch's real-time stream; while it runs, today's totals arrive as
     * HealthDataEvent.
     */
    public void realTimeSteps(boolean open) {
        ensureInit();
        mRealTimeSteps = open;
        FissionSdkBleManage.getInstance().setDataStream(open || mSportData);
    }

    /**
     * Reads today's totals from the watch: kept as today's total and posted as HealthDataEvent.
     */
    public void syncDataState() {
        ensureInit();
        readBigData("0102", 0, 0);
    }

    /**
     * Reads the records kept on the watch since the day of the last sync (the last week the first
     * time): day totals, steps of each hour, heart rate, sleep and the manual readings. They are
     * saved in the database, SyncDataEvent names the home cards to reload and, for a logged-in
     * user, SyncDataUtil uploads them. A sync that is running is not started again.
     */
    public void syncDeviceData() {
        ensureInit();
        if (mSyncing) {
            return;
        }
        if (!FissionSdkBleManage.getInstance().isConnected()) {
            EventBus.getDefault().post(new SyncDataEvent(2, new ArrayList<>()));
            return;
        }
        long now = System.currentTimeMillis();
        long lastSync = SPUtils.getInstance().getLong(KEY_LAST_SYNC, 0);
        long start = lastSync > 0 ? DateUtil.getHourTime(lastSync, 0) : DateUtil.getHourTime(now, 0, 1 - SYNC_DAYS);
        mSyncing = true;
        mSyncDays.clear();
        for (String cmdId : SYNC_COMMANDS) {
            readBigData(cmdId, start / 1000, now / 1000);
        }
    }

    private void readBigData(String cmdId, long startTime, long endTime) {
        synchronized (mPendingReads) {
            mPendingReads.add(cmdId);
        }
        FissionSdkBleManage.getInstance().getBigData(cmdId, startTime, endTime);
    }

    private void answered(String cmdId) {
        synchronized (mPendingReads) {
            mPendingReads.remove(cmdId);
        }
    }

    private void continueSync() {
        if (!mSyncing) {
            return;
        }
        synchronized (mPendingReads) {
            for (String cmdId : SYNC_COMMANDS) {
                if (mPendingReads.contains(cmdId)) {
                    return;
                }
            }
        }
        finishSync(true);
    }

    private void finishSync(boolean success) {
        mSyncing = false;
        mSyncDays.clear();
        if (!success) {
            EventBus.getDefault().post(new SyncDataEvent(2, new ArrayList<>()));
            return;
        }
        SPUtils.getInstance().put(KEY_LAST_SYNC, System.currentTimeMillis());
        EventBus.getDefault().post(new SyncDataEvent(1, Arrays.asList(0, 2, 3, 5)));
        if (SharedPreferencesUtil.getInstance().isLogin()) {
            SyncDataUtil.getInstance().uploadData(null);
        }
    }

    /**
     * Today's total as the watch counts it, calories in kcal and distance in metres; posted as
     * HealthDataEvent in kcal and km.
     */
    private void saveToday(int steps, int calories, int distance) {
        long now = System.currentTimeMillis();
        saveDayTotal(DateUtil.getHourTime(now, 0), steps, calories, distance);
        SharedPreferencesUtil.getInstance().setNowStep(steps);
        EventBus.getDefault().post(new HealthDataEvent(steps, calories, distance / 1000.0));
    }

    /**
     * The day's WatchTotalEntity, keyed by the day's start + 1 ms; calories arrive in kcal and are
     * kept in small calories, distance arrives and is kept in metres, the basis distance in
     * centimetres.
     */
    private void saveDayTotal(long dayStart, int steps, int calories, int distance) {
        WatchTotalEntityDao dao = DbManager.getDaoSession().getWatchTotalEntityDao();
        WatchTotalEntity total = dao.queryBuilder().where(WatchTotalEntityDao.Properties.Time.between(dayStart,
                DateUtil.getHourTime(dayStart, 24))).orderDesc(WatchTotalEntityDao.Properties.Id).limit(1).unique();
        if (total == null) {
            total = new WatchTotalEntity();
            total.setTime(dayStart + 1);
        }
        total.setSteps(steps);
        total.setCalorie(calories * 1000f);
        total.setDistance(distance);
        total.setBasisDistance(distance * 100);
        dao.save(total);
    }

    private void saveDaysReports(List<DaysReport> daysReports) {
        for (DaysReport report : daysReports) {
            long dayStart = DateUtil.getHourTime(report.getTime() * 1000L, 0);
            mSyncDays.put(dayStart / 1000, report);
            saveDayTotal(dayStart, report.getTotalStep(), report.getTotalCal(), report.getTotalDis());
            saveSpo(dayStart + 1, report.getAvgbo());
        }
    }

    /**
     * An SpO2 reading of the watch (a day's average is kept at the day's start + 1 ms), keyed by
     * its time; 0 is no reading. One already saved with the same value stays as it is, so it is
     * not uploaded again.
     */
    private void saveSpo(long time, int oxygen) {
        BloodOxygenEntityDao dao = DbManager.getDaoSession().getBloodOxygenEntityDao();
        BloodOxygenEntity stored = dao.load(time);
        if (oxygen <= 0 || stored != null && stored.getOxygen() == oxygen) {
            return;
        }
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        dao.insertOrReplace(new BloodOxygenEntity(time, time, oxygen, 0, 0, mSdkType, preferences.getConnectName(),
                preferences.getBluetoothAddress(), preferences.getDeviceNum(), 0));
    }

    /**
     * The heart rate and SpO2 of each manual reading as manual HeartDateEntity and
     * BloodOxygenEntity rows; a reading kept before, deleted or not, is left alone.
     */
    private void saveHandMeasureInfo(List<HandMeasureInfoBean> beans) {
        HeartDateEntityDao heartDao = DbManager.getDaoSession().getHeartDateEntityDao();
        BloodOxygenEntityDao spoDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        for (HandMeasureInfoBean bean : beans) {
            long time = bean.getTime() * 1000L;
            int heartRate = bean.getValue1() & 0xFF;
            int oxygen = bean.getValue2() & 0xFF;
            if (heartRate > 0 && heartDao.queryBuilder().where(HeartDateEntityDao.Properties.Time.eq(time),
                    HeartDateEntityDao.Properties.IsManually.eq(1)).count() == 0) {
                heartDao.insert(new HeartDateEntity(null, time, heartRate, 1, 0, mSdkType, preferences.getConnectName(),
                        preferences.getBluetoothAddress(), preferences.getDeviceNum(), 0, 0));
            }
            if (oxygen > 0 && spoDao.queryBuilder().where(BloodOxygenEntityDao.Properties.Time.eq(time),
                    BloodOxygenEntityDao.Properties.IsManually.eq(1)).count() == 0) {
                spoDao.insert(new BloodOxygenEntity(null, time, oxygen, 1, 0, mSdkType, preferences.getConnectName(),
                        preferences.getBluetoothAddress(), preferences.getDeviceNum(), 0));
            }
        }
    }

    /**
     * One StepEntity per hour with steps, keyed by the hour's time; its distance and calories are
     * the hour's share of the day's totals. An hour already saved with the same steps stays as it
     * is, so it is not uploaded again.
     */
    private void saveStepsRecords(List<StepsRecord> stepsRecords) {
        StepEntityDao dao = DbManager.getDaoSession().getStepEntityDao();
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        List<StepEntity> changed = new ArrayList<>();
        for (StepsRecord record : stepsRecords) {
            for (int i = 0; i < record.getSteps().size(); i++) {
                int steps = record.getSteps().get(i);
                long time = record.getUtcTime().get(i) * 1000L;
                StepEntity stored = dao.load(time);
                if (steps <= 0 || stored != null && stored.getStep() == steps) {
                    continue;
                }
                DaysReport day = mSyncDays.get(DateUtil.getHourTime(time, 0) / 1000);
                float share = day == null || day.getTotalStep() == 0 ? 0 : (float) steps / day.getTotalStep();
                int metres = day == null ? 0 : Math.round(day.getTotalDis() * share);
                float kcal = day == null ? 0 : day.getTotalCal() * share;
                changed.add(new StepEntity(time, time, steps, metres / 1000f, kcal, mSdkType, preferences.getConnectName(),
                        preferences.getBluetoothAddress(), preferences.getDeviceNum(), metres, metres * 100, Math.round(kcal * 1000), 0, 0));
            }
        }
        dao.insertOrReplaceInTx(changed);
    }

    /**
     * One HeartDateEntity per sample, keyed by its time; samples already saved are left alone.
     */
    private void saveHeartRateRecords(List<HeartRateRecord> heartRateRecords) {
        HeartDateEntityDao dao = DbManager.getDaoSession().getHeartDateEntityDao();
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        List<HeartDateEntity> added = new ArrayList<>();
        for (HeartRateRecord record : heartRateRecords) {
            for (int i = 0; i < record.getDataSource().size(); i++) {
                long time = record.getHrUtcList().get(i) * 1000L;
                if (dao.load(time) == null) {
                    added.add(new HeartDateEntity(time, time, record.getDataSource().get(i), 0, 0, mSdkType,
                            preferences.getConnectName(), preferences.getBluetoothAddress(), preferences.getDeviceNum(), 0, 0));
                }
            }
        }
        dao.insertInTx(added);
    }

    /**
     * One SleepEntity per night, keyed by the start of the day it ended on + 2 ms, with a
     * SleepStateEntity per segment; a night already saved is left alone.
     */
    private void saveSleepRecords(List<SleepRecord> sleepRecords) {
        SleepEntityDao dao = DbManager.getDaoSession().getSleepEntityDao();
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        List<SleepStateEntity> states = new ArrayList<>();
        for (SleepRecord record : sleepRecords) {
            long key = DateUtil.getHourTime(record.getEndTime() * 1000L, 0) + 2;
            if (record.getDetails() == null || dao.load(key) != null) {
                continue;
            }
            dao.insert(new SleepEntity(key, key, mSdkType, preferences.getConnectName(), preferences.getBluetoothAddress(),
                    preferences.getDeviceNum(), 0, 0));
            long start = record.getStartTime() * 1000L;
            for (SleepRecord.Detail detail : record.getDetails()) {
                long end = start + detail.getTime() * 60000L;
                states.add(new SleepStateEntity(null, key, detail.getStatus(), start, end));
                start = end;
            }
        }
        DbManager.getDaoSession().getSleepStateEntityDao().insertInTx(states);
    }

    /**
     * From now on the sport's heart rate and steps arrive as SportRealTimeDataEvent.
     */
    public void getSportRealTimeData() {
        ensureInit();
        mSportData = true;
        mSportStartSteps = -1;
        FissionSdkBleManage.getInstance().setDataStream(true);
    }

    /**
     * From now on pauses, resumes and ends made on the watch arrive as SportRealTimeStatusEvent.
     */
    public void getSportRealTimeStatus() {
        mSportStatus = true;
    }

    /**
     * Starts the sport on the watch, named by its start in seconds; state 3 takes up a sport that
     * was running.
     */
    public void startSport(int sportTime, int type, int duration, int state) {
        ensureInit();
        mSportTime = sportTime;
        mSportType = watchSportType(type);
        FissionSdkBleManage.getInstance().controlGpsSport(mSportTime, mSportType,
                state == 3 ? FissionConstant.GPS_SPORT_RECOVER : FissionConstant.GPS_SPORT_START);
    }

    public void pauseSport(int calories, int duration) {
        ensureInit();
        FissionSdkBleManage.getInstance().controlGpsSport(mSportTime, mSportType, FissionConstant.GPS_SPORT_PAUSE);
    }

    public void resumeSport(int calories, int duration) {
        ensureInit();
        FissionSdkBleManage.getInstance().controlGpsSport(mSportTime, mSportType, FissionConstant.GPS_SPORT_CONTINUE);
    }

    /**
     * Ends the sport on the watch and stops following it.
     */
    public void endSport(int sportTime, int duration) {
        ensureInit();
        FissionSdkBleManage.getInstance().controlGpsSport(sportTime, mSportType, FissionConstant.GPS_SPORT_STOP);
        mSportTime = 0;
        mSportData = false;
        mSportStatus = false;
        FissionSdkBleManage.getInstance().setDataStream(mRealTimeSteps);
    }

    /**
     * Hands the phone's totals of the GPS sport to the watch: seconds, metres, small calories and
     * steps.
     */
    public void syncGpsData(SportEntity sportEntity) {
        ensureInit();
        FissionSdkBleManage.getInstance().setLocationInfo(sportEntity.getDuration(), sportEntity.getSmallDistance(),
                sportEntity.getSmallCalories(), sportEntity.getSteps());
    }

    /**
     * The watch's type of the app's GPS sports: 1 outdoor run, 2 outdoor cycling, 3 walk.
     */
    private static int watchSportType(int type) {
        switch (type) {
            case 2:
                return FissionConstant.SPORT_OUTDOOR_CYCLE;
            case 3:
                return FissionConstant.SPORT_OUTDOOR_WALKING;
            default:
                return FissionConstant.SPORT_OUTDOOR_RUNNING;
        }
    }

    /**
     * The watch goes back to its factory settings.
     */
    public void resetDevice() {
        FissionSdkBleManage.getInstance().resetDevice();
    }

    /**
     * The watch rings and vibrates.
     */
    public void findDevice() {
        FissionSdkBleManage.getInstance().findDevice();
    }

    /**
     * Sends a file to the watch: otaType tells the watch what it is, address where UI resources go
     * (hex, null for the others). Its progress goes out as ProgressEvent of the given type: 202 with
     * the percentage, then 200, or 201 with the reason.
     */
    public void startOta(int type, int otaType, String address, File file) {
        FissionSdkBleManage manage = FissionSdkBleManage.getInstance();
        byte[] data = FileIOUtils.readFile2BytesByStream(file);
        if (!manage.isConnected()) {
            EventBus.getDefault().post(new ProgressEvent(type, C.FAIL_CODE, R.string.public_not_connect_device));
            return;
        }
        if (data == null || data.length == 0) {
            EventBus.getDefault().post(new ProgressEvent(type, C.FAIL_CODE, R.string.public_update_fail));
            return;
        }
        manage.addCmdResultListener(new FissionBigDataCmdResultListener() {
            @Override
            public void onUpdateDialProgress(int state, int progress) {
                if (state < 0) {
                    finish(C.FAIL_CODE, R.string.public_update_fail);
                } else if (progress >= 100) {
                    finish(C.SUCCESS_CODE, 100);
                } else {
                    EventBus.getDefault().post(new ProgressEvent(type, C.LOADING_CODE, progress));
                }
            }

            @Override
            public void onResultTimeout(String cmdId) {
                if ("03F0".equals(cmdId)) {
                    finish(C.FAIL_CODE, R.string.public_update_fail);
                }
            }

            @Override
            public void sendFail(String cmdId) {
                if ("03F0".equals(cmdId)) {
                    finish(C.FAIL_CODE, R.string.public_update_fail);
                }
            }

            private void finish(int code, int content) {
                manage.removeCmdResultListener(this);
                EventBus.getDefault().post(new ProgressEvent(type, code, content));
            }
        });
        manage.startOta(otaType, address == null ? 0 : (int) Long.parseLong(address, 16), data);
    }
}
