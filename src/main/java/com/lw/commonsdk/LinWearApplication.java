package com.lw.commonsdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SubscriptionInfo;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.polidea.rxandroidble2.RxBleClient;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the utilities, the routes and the database that the screens use.
 */
public class LinWearApplication extends Application {
    /**
     * The route tables that ARouter's compiler writes for the app and that arouter-api brings.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app"};

    private static LinWearApplication sInstance;

    /**
     * The phone's active SIM cards, loaded by the main screen once the phone permission is granted.
     */
    public static List<SubscriptionInfo> SimInfoList = new ArrayList<>();

    /**
     * Sends the music state, volume included, to the watch whenever the system volume changes.
     */
    private BroadcastReceiver mVolumeChangeReceiver;

    public static LinWearApplication getInstance() {
        return sInstance;
    }

    /**
     * The Google Fit access the app asks for: writing the steps, distance, calories, heart rate and
     * sleep that GoogleFitUtils sends.
     */
    public static FitnessOptions getFitnessOptions() {
        return FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE)
                .build();
    }

    /**
     * The watch SDK's Bluetooth client, the SDK being started first if it is not yet.
     */
    public static RxBleClient getRxBleClient(Context context) {
        FissionSdkBleManage.getInstance().initFissionSdk(context);
        return FissionSdkBleManage.getInstance().getRxBleClient();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
        DbManager.init(this);
        registerRoutes();
        ARouter.init(this);
        connectBoundWatch();
    }

    /**
     * A logged-in user's bound watch is started and connected here; the splash does it for SDK
     * types 3 and 5.
     */
    private void connectBoundWatch() {
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        int sdkType = preferences.getSdkType();
        if (preferences.isLogin() && !preferences.isUnbind() && !StringUtils.isEmpty(preferences.getBluetoothAddress())
                && sdkType != 3 && sdkType != 5) {
            SdkManager.getInstance().init(this, sdkType);
            SdkManager.getInstance().connectDevice(preferences.getBluetoothAddress(), false);
        }
    }

    /**
     * Registers the route tables by name, as ARouter's build plugin does, since no dex is scanned
     * for them here.
     */
    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                try {
                    Class.forName(table);
                    register.invoke(null, table);
                } catch (ClassNotFoundException e) {
                    // a module without routes of that kind
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter's route tables cannot be registered", e);
        }
    }

    public void registerVolumeChangeReceiver() {
        if (mVolumeChangeReceiver != null) {
            return;
        }
        mVolumeChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LinWearUtil.currentMusicInfo();
            }
        };
        registerReceiver(mVolumeChangeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    public void unregisterVolumeChangeReceiver() {
        if (mVolumeChangeReceiver != null) {
            unregisterReceiver(mVolumeChangeReceiver);
            mVolumeChangeReceiver = null;
        }
    }
}
