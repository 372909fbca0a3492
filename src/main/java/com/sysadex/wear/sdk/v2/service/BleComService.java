/*
 * Runs a bound Android service that keeps one Bluetooth LE connection to a device. It sets up the
 * device's notification channels in a fixed chain, then sends commands through a priority queue
 * with at most one command in flight. AT commands are written to C3 and big-data commands to C1,
 * split into MTU-sized packets when needed. Replies arrive on C4, C2 and C6 and go to parser
 * singletons, which call back the ParseDataListener methods here. Those callbacks pass results to
 * the registered listeners, stop the task's timeout timer and release the queue. Reconnects come
 * from state changes, a Bluetooth-on broadcast and a 30-second alarm, all through
 * scheduleReconnect.
 */
package com.sysadex.wear.sdk.v2.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.wandersnail.bluetooth.BTManager;
import cn.wandersnail.bluetooth.ConnectCallback;
import cn.wandersnail.bluetooth.Connection;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.bean.BleCmdTask;
import com.sysadex.wear.sdk.v2.bean.ControlGpsSportInfo;
import com.sysadex.wear.sdk.v2.bean.DeviceBattery;
import com.sysadex.wear.sdk.v2.bean.DeviceVersion;
import com.sysadex.wear.sdk.v2.bean.FssStatus;
import com.sysadex.wear.sdk.v2.bean.MusicConfig;
import com.sysadex.wear.sdk.v2.bean.StreamData;
import com.sysadex.wear.sdk.v2.callback.BaseCmdResultListener;
import com.sysadex.wear.sdk.v2.callback.BleConnectListener;
import com.sysadex.wear.sdk.v2.callback.BleMtuListener;
import com.sysadex.wear.sdk.v2.callback.BleScanResultListener;
import com.sysadex.wear.sdk.v2.callback.FissionAtCmdResultListener;
import com.sysadex.wear.sdk.v2.callback.FissionBigDataCmdResultListener;
import com.sysadex.wear.sdk.v2.callback.FissionFmDataResultListener;
import com.sysadex.wear.sdk.v2.callback.FissionRawDataResultListener;
import com.sysadex.wear.sdk.v2.config.BleComConfig;
import com.sysadex.wear.sdk.v2.config.ConfigCacheUtils;
import com.sysadex.wear.sdk.v2.parse.AtParseManage;
import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.sysadex.wear.sdk.v2.parse.FmParseManage;
import com.sysadex.wear.sdk.v2.parse.ParseDataListener;
import com.sysadex.wear.sdk.v2.utils.AudioUtils;
import com.sysadex.wear.sdk.v2.utils.FissionLogUtils;
import com.sysadex.wear.sdk.v2.utils.HarmonyOsUtils;
import com.jakewharton.rx.ReplayingShare;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.vellario.wear.sdk.bean.HardWareInfo;
import com.vellario.wear.sdk.bean.HrDetectPara;
import com.vellario.wear.sdk.bean.HrWarnPara;
import com.vellario.wear.sdk.bean.MeasureInfo;
import com.vellario.wear.sdk.bean.SedentaryBean;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.bean.UserInfo;
import com.vellario.wear.sdk.bean.param.CommunicatGps;
import com.vellario.wear.sdk.bean.param.DkWaterRemind;
import com.vellario.wear.sdk.bean.param.DndRemind;
import com.vellario.wear.sdk.bean.param.FemalePhysiology;
import com.vellario.wear.sdk.bean.param.HrRateLevel;
import com.vellario.wear.sdk.bean.param.LiftWristPara;
import com.vellario.wear.sdk.bean.param.SportsTargetPara;
import com.vellario.wear.sdk.parse.CMDHelper;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.service.BleConfig;
import com.vellario.wear.sdk.util.RxTimerUtil;
import com.vellario.wear.sdk.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 蓝牙连接通讯服务
 */
public class BleComService extends Service implements ParseDataListener {

    /**
     * Intent actions that onStartCommand compares against to start or stop the periodic connection
     * check.
     */
    public static final String startCheckAction = "START_CHECK_BLE_CONNECT_ACTION";
    public static final String stopCheckAction = "STOP_CHECK_BLE_CONNECT_ACTION";
    /**
     * Private broadcast action carried by checkPendingIntent and matched by alarmReceiver;
     * checkIntervalMillis is the 30-second gap between two checks.
     */
    private static final String checkAction = "CHECK_BLE_CONNECT_ACTION";
    private static final int checkIntervalMillis = 30000;

    /**
     * Characteristics as this class uses them: C1 and C3 are written (big-data and AT commands),
     * while C2, C4 and C6 are subscribed for notifications (big-data, AT and stream replies).
     */
    private static final String C1_GATT_SERVER_SEND = "c2e6ffb1-e966-1000-8000-bef9c223df6a";
    private static final String C2_GATT_SERVER_RECEIVE = "c2e6ffb2-e966-1000-8000-bef9c223df6a";
    private static final String C3_GATT_SERVER_SEND = "c2e6ffb3-e966-1000-8000-bef9c223df6a";
    private static final String C4_GATT_SERVER_RECEIVE = "c2e6ffb4-e966-1000-8000-bef9c223df6a";
    private static final String C6_GATT_SERVER_RECEIVE = "c2e6ffb6-e966-1000-8000-bef9c223df6a";

    /**
     * Returned from onBind; a client bound in the same process casts the IBinder to this type and
     * calls getService to reach the running instance.
     */
    public class LocalBinder extends Binder {
        public BleComService getService() {
            return BleComService.this;
        }
    }

    /**
     * Set by startAlarmCheck and read by alarmReceiver and stopAlarmCheck; both stay null until
     * the check has been started once.
     */
    private PendingIntent checkPendingIntent;
    private AlarmManager alarmManager;
    /**
     * Last sport-control reply from the device, kept together with gpsSportRunning.
     */
    private ControlGpsSportInfo gpsSportInfo;
    /**
     * SPP connection created by connectSpp; its failure callback reaches it through
     * getSppConnection.
     */
    private Connection sppConnection;
    /**
     * Last state handled by onConnectionStateChanged; together with lastStateChangeTime it lets a
     * repeat of the same state within 100 ms be dropped.
     */
    private RxBleConnection.RxBleConnectionState lastConnectionState;
    private BleScanResultListener scanResultListener;
    /**
     * Device for the current MAC, replaced on every connectDevice call; isConnected and
     * isConnecting ask it for its live state.
     */
    private RxBleDevice bleDevice;
    private Disposable connectDisposable;
    /**
     * State-change subscription; while it is non-null connectDevice keeps it instead of
     * subscribing again. scheduleReconnect disposes it, and disconnectManually moves it to
     * oldStateDisposable.
     */
    private Disposable stateDisposable;
    /**
     * UUID passed to the latest subscribeCharacteristic call. advanceBindState reads it to pick
     * the next channel, so any other subscribeCharacteristic call in between changes which step
     * comes next.
     */
    private String characteristicUuid;
    /**
     * Shared connection stream built by createConnectionObservable. Every write, notification
     * setup and MTU request starts from it, so connectDevice must have run before any of them.
     */
    private Observable<RxBleConnection> connectionObservable;
    /**
     * Settings for timeouts, per-id priority, the no-wait and high-mode maps, bind keys and SPP
     * use. Set by connect or loaded from cache in scheduleReconnect; many methods use it without a
     * null check.
     */
    private BleComConfig bleComConfig;
    /**
     * Receives connection, bind and state callbacks; ReconnectAction also reads it, so automatic
     * reconnects report to whichever listener was stored last.
     */
    private BleConnectListener connectListener;
    /**
     * Task whose write or reply is pending. Reply timers are looked up by its id, and the packet,
     * head and body write callbacks report on this field rather than on a captured task.
     */
    private BleCmdTask currentTask;

    private int mtu = 514;
    /**
     * Stored by connect; connectDevice picks the state handler from bleComConfig.isAutoReconnect()
     * rather than from this field.
     */
    private boolean autoReconnect = false;
    /**
     * Emitting here ends the current establishConnection stream through takeUntil. A
     * PublishSubject does not replay, so a connection observable created later is not ended by an
     * earlier emission.
     */
    private PublishSubject<Boolean> disconnectSubject = PublishSubject.create();
    /**
     * Holds channel, write and MTU subscriptions. It is only cleared, never disposed, so
     * subscriptions added after onDestroy's clear are still accepted.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Id of the last AT command handed to sendAtCmd.
     */
    private String lastCmdId = "";
    /**
     * High-channel state as this side sees it: set true when processQueue requests the channel,
     * replaced by the device's CCS reply, and cleared on a CCS timeout or by clearAllTasks.
     */
    private boolean highChannelEnabled = false;
    /**
     * MAC of the device being connected; also the key for the bond and SPP calls.
     */
    private String macAddress = "";
    /**
     * Reply-timeout timers keyed by the task id as a string; an entry is removed when a reply, a
     * timeout or a parse error ends the wait.
     */
    private HashMap<String, RxTimerUtil> atTimers = new HashMap<>();
    private HashMap<String, RxTimerUtil> bigDataTimers = new HashMap<>();
    /**
     * Pending tasks. PriorityBlockingQueue hands out the least element by BleCmdTask's natural
     * ordering, not by insertion order.
     */
    private PriorityBlockingQueue<BleCmdTask> taskQueue = new PriorityBlockingQueue<>();
    /**
     * True from the moment a task is sent until finishTask runs after its reply, timeout or
     * failure; processQueue sends nothing while it is set, and checkBlockedQueue can force it back
     * to false.
     */
    private boolean busy = false;
    /**
     * State of a split send: the number of packets, the index of the next one and the packets
     * themselves. Only one split send runs at a time, because the queue keeps one task in flight.
     */
    private int totalPackets = 0;
    private int packetIndex = 0;
    private List<byte[]> packets = null;
    /**
     * Time of the last connectDevice call; connect ignores new calls within 3 seconds of it.
     */
    private long lastConnectTime = 0L;
    private boolean alarmRegistered = false;
    /**
     * True while the device reports a running sport (nonzero state and a result other than 13); a
     * successful bind then calls resumeGpsSport.
     */
    private boolean gpsSportRunning = false;
    /**
     * Big-data reply timeouts since the last resubscribe; the fourth one triggers
     * resubscribeBigDataChannel and resets it to 0.
     */
    private int retryCount = 0;
    /**
     * Set at the end of advanceBindState once C2 notifications are up; cleared on connection
     * errors and on DISCONNECTED. While false no task is accepted or sent, and while true
     * scheduleReconnect does nothing.
     */
    private boolean bindInProgress = false;
    /**
     * True while a connectSpp attempt is running; onConnectionStateChanged ignores DISCONNECTED
     * during that time.
     */
    private boolean sppConnecting = false;
    /**
     * The C2 subscription, kept so resubscribeBigDataChannel can remove and dispose it before
     * tracking a replacement.
     */
    private Disposable bigDataDisposable;
    /**
     * State subscription set aside by disconnectManually so the DISCONNECTED event still reaches
     * the listener; connectDevice and onDestroy dispose it.
     */
    private Disposable oldStateDisposable;

    /**
     * On each alarm it first books the next one 30 s ahead, then asks for a reconnect if the link
     * is down. API 23+ uses setExactAndAllowWhileIdle so the alarm also fires in idle mode, and 19
     * to 22 use setExact. Below 19 the repeating alarm from startAlarmCheck recurs by itself, so
     * nothing is booked.
     */
    private BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FissionLogUtils.d("wl", "定时闹钟唤醒成功");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + checkIntervalMillis,
                        checkPendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + checkIntervalMillis,
                        checkPendingIntent);
            }
            // scheduleReconnect applies its own checks (saved MAC, adapter on, no DFU, no active
            // session, delay window), so a call here while a reconnect is already pending does
            // nothing.
            if (!isConnected()) {
                scheduleReconnect();
            }
        }
    };

    // 蓝牙状态变化监听
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            FissionLogUtils.d("wl", "蓝牙打开");
                            // Adapter turned on: try to reconnect to the saved MAC. Turning it off
                            // only logs; the dropped link is left to the connection-state
                            // handling.
                            scheduleReconnect();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            FissionLogUtils.d("wl", "蓝牙关闭");
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Single binder instance returned to every client from onBind.
     */
    private LocalBinder binder = new LocalBinder();
    /**
     * removeBond calls made in the current removeBondWithRetry run; reset to 0 when that run
     * stops.
     */
    private int bondRetryCount = 0;
    private long lastStateChangeTime = 0L;
    /**
     * SPP connect failures retried so far; connectSpp's failure path stops retrying once this
     * reaches 10.
     */
    private int sppRetryCount = 0;
    /**
     * Reconnect bookkeeping, zeroed by resetTaskCounters on each CONNECTED: consecutiveFailures
     * counts ReconnectAction runs, and from 5 on backoffLevel scales the delay in
     * scheduleReconnect.
     */
    private int reconnectAttempts = 0;
    private int consecutiveFailures = 0;
    private int backoffLevel = 0;
    private boolean syncing = false;
    /**
     * Delay used by the last scheduleReconnect call. Together with lastReconnectTime it marks the
     * window in which further calls are ignored; it starts at 0, so the first call always passes.
     */
    private int reconnectDelayMillis = 0;
    private long lastReconnectTime = 0L;

    /**
     * 延时后重新连接上次连接的设备
     */
    private class ReconnectAction implements RxTimerUtil.RxAction {
        private final String lastMacAddress;

        ReconnectAction(String lastMacAddress) {
            this.lastMacAddress = lastMacAddress;
        }

        /**
         * Counts the attempt before connecting, so after five timer-driven attempts without a
         * CONNECTED in between the next scheduleReconnect switches to the scaled delay; the
         * listener is read when the timer fires, not when it was booked.
         */
        @Override
        public void action(long number) {
            incrementConsecutiveFailures(BleComService.this);
            connectDeviceFor(BleComService.this, lastMacAddress, getConnectListener(BleComService.this));
        }
    }

    /**
     * Static accessors and triggers through which the anonymous timer and callback classes below
     * read and change this instance's private state.
     */
    public static boolean getHighChannelEnabled(BleComService bleComService) {
        return bleComService.highChannelEnabled;
    }

    public static HashMap getAtTimers(BleComService bleComService) {
        return bleComService.atTimers;
    }

    /**
     * Same as finishTask: clears busy and tries to send the next queued task.
     */
    public static void triggerTaskDone(BleComService bleComService) {
        bleComService.finishTask();
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException; it is
     * caught and logged so onDestroy can go on.
     */
    private void unregisterBluetoothReceiver() {
        try {
            unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PendingIntent getCheckPendingIntent(BleComService bleComService) {
        return bleComService.checkPendingIntent;
    }

    public static AlarmManager getAlarmManager(BleComService bleComService) {
        return bleComService.alarmManager;
    }

    public static int getRetryCount(BleComService bleComService) {
        return bleComService.retryCount;
    }

    /**
     * Returns the old value, as every increment accessor here does: with retryCount at 3 it
     * returns 3 and leaves 4.
     */
    public static int incrementRetryCount(BleComService bleComService) {
        return bleComService.retryCount++;
    }

    /**
     * Each call creates a fresh C2 subscription through subscribeBigDataChannelWithReset and
     * returns it, or returns null when not connected.
     */
    public static Disposable getBigDataSubscription(BleComService bleComService) {
        return bleComService.subscribeBigDataChannelWithReset();
    }

    public static HashMap getBigDataTimers(BleComService bleComService) {
        return bleComService.bigDataTimers;
    }

    public static PriorityBlockingQueue getTaskQueue(BleComService bleComService) {
        return bleComService.taskQueue;
    }

    public static int getSppRetryCount(BleComService bleComService) {
        return bleComService.sppRetryCount;
    }

    public static int incrementSppRetryCount(BleComService bleComService) {
        return bleComService.sppRetryCount++;
    }

    public static Connection getSppConnection(BleComService bleComService) {
        return bleComService.sppConnection;
    }

    /**
     * Re-enters handleSppBond, used by the bond and SPP retry timers.
     */
    public static void triggerSppBond(BleComService bleComService) {
        bleComService.handleSppBond();
    }

    public static int getBackoffLevel(BleComService bleComService) {
        return bleComService.backoffLevel;
    }

    public static int incrementBackoffLevel(BleComService bleComService) {
        return bleComService.backoffLevel++;
    }

    public static BleComConfig getComConfig(BleComService bleComService) {
        return bleComService.bleComConfig;
    }

    public static BleConnectListener getConnectListener(BleComService bleComService) {
        return bleComService.connectListener;
    }

    public static int getReconnectAttempts(BleComService bleComService) {
        return bleComService.reconnectAttempts;
    }

    public static int incrementReconnectAttempts(BleComService bleComService) {
        return bleComService.reconnectAttempts++;
    }

    /**
     * Resets only the reconnect counters; the queue and packet state are left alone.
     */
    public static void triggerResetState(BleComService bleComService) {
        bleComService.resetTaskCounters();
    }

    public static boolean getSyncing(BleComService bleComService) {
        return bleComService.syncing;
    }

    public static BleScanResultListener getScanResultListener(BleComService bleComService) {
        return bleComService.scanResultListener;
    }

    public static int incrementConsecutiveFailures(BleComService bleComService) {
        return bleComService.consecutiveFailures++;
    }

    public static boolean isBindInProgress(BleComService bleComService) {
        return bleComService.bindInProgress;
    }

    /**
     * 主动断开连接
     */
    public static void triggerManualDisconnect(BleComService bleComService) {
        bleComService.disconnectManually();
    }

    public static String getMacAddress(BleComService bleComService) {
        return bleComService.macAddress;
    }

    public static int getBondRetryCount(BleComService bleComService) {
        return bleComService.bondRetryCount;
    }

    /**
     * Re-enters removeBondWithRetry for the next removal round.
     */
    public static void triggerBondRemoval(BleComService bleComService) {
        bleComService.removeBondWithRetry();
    }

    /**
     * Registers the receiver for the private check action and fires the first alarm immediately;
     * from then on the receiver keeps re-arming it. An exception is logged; once the receiver is
     * registered, alarmRegistered is set so stopAlarmCheck can release it.
     */
    public void startAlarmCheck() {
        try {
            // The receiver is registered before the alarm is armed because the first alarm fires
            // at once.
            IntentFilter if2 = new IntentFilter(checkAction);
            registerReceiver(alarmReceiver, if2);
            alarmRegistered = true;

            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // 创建意图
            if (Build.VERSION.SDK_INT >= 31) {
                checkPendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(checkAction), PendingIntent.FLAG_IMMUTABLE);
            } else {
                checkPendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(checkAction), PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // The trigger time is now, so the first check runs at once. On API 19+ alarmReceiver
            // books each later check; below 19 setRepeating recurs every 30 seconds by itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime(),
                        checkPendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime(),
                        checkPendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime(),
                        checkIntervalMillis,
                        checkPendingIntent);
            }

            FissionLogUtils.d("wl", "开启闹钟定时任务");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopAlarmCheck() {
        try {
            // Acts only after startAlarmCheck registered the receiver, so repeated stops do not unregister
            // the receiver twice.
            if (alarmRegistered) {
                if (alarmReceiver != null) {
                    unregisterReceiver(alarmReceiver);
                }
                if (checkPendingIntent != null) {
                    // Cancelling with the equal PendingIntent removes any booked alarm, so no
                    // further check fires after the receiver is gone.
                    alarmManager.cancel(checkPendingIntent);
                }
                alarmRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FissionLogUtils.d("wl", "停止闹钟定时任务");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 注册蓝牙状态广播监听
        registerBluetoothReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消订阅连接状态观察者
        if (stateDisposable != null) {
            stateDisposable.dispose();
        }
        if (oldStateDisposable != null) {
            oldStateDisposable.dispose();
        }
        if (disposables != null) {
            // clear rather than dispose leaves the composite usable; it ends every channel
            // subscription and write tracked in it.
            disposables.clear();
        }
        // 停止定时任务
        stopAlarmCheck();
        // 取消蓝牙状态广播监听
        unregisterBluetoothReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; that case and intents without an action only
        // fall through to the default handling.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return super.onStartCommand(intent, flags, startId);
        }
        if (startCheckAction.equals(intent.getAction())) {
            startAlarmCheck();
        } else if (stopCheckAction.equals(intent.getAction())) {
            stopAlarmCheck();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // At回调解析
    @Override
    public <T> void parseAtResult(String cmdId, T o) {
        try {
            // The id is upper-cased so parser ids match in any case. Each case casts the payload
            // to one type; a mismatched type throws ClassCastException, which the catch below
            // logs.
            switch (cmdId.toUpperCase()) {
                case "BDQ":
                    // Bind reply: states 1, 5 and 6 count as success. Any other value, for example
                    // 3, disconnects, clears the saved MAC and reports onBindFailed(3).
                    int bindState = (Integer) o;
                    if (bindState == 1 || bindState == 5 || bindState == 6) {
                        // Commands queued on success wait while this BDQ task keeps busy set, and
                        // are sent after finishTask at the end of this method.
                        if (bleComConfig.isNeedSppConnect()) {
                            handleSppBond();
                        }
                        requestDefaultMtu();
                        if (connectListener != null) {
                            connectListener.onBindSucceeded(macAddress, "");
                        }
                        if (gpsSportRunning) {
                            resumeGpsSport();
                        }
                    } else {
                        disconnectManually();
                        if (connectListener != null) {
                            connectListener.onBindFailed(bindState);
                        }
                    }
                    break;
                case "BDC":
                    break;
                case "MTU":
                    // The payload is the MTU as text, for example "244". It is stored in
                    // BleConfig, which packet splitting reads, and in the config, and then an MTU
                    // command with that value is queued as no-wait. An unbound device gets
                    // onBindSucceeded here, since its handshake has no BDQ step. An empty string
                    // changes nothing.
                    String mtu = (String) o;
                    if (!TextUtils.isEmpty(mtu)) {
                        int mMtu = Integer.parseInt(mtu);
                        BleConfig.setMTU(mMtu);
                        BleConfig.setIsMTU(true);
                        bleComConfig.setMtu(mMtu);
                        setMtuCommand(mMtu);
                        if (!bleComConfig.isBind() && connectListener != null) {
                            connectListener.onBindSucceeded(macAddress, "");
                        }
                    }
                    break;
                case "GSV":
                    DeviceVersion deviceVersion = (DeviceVersion) o;
                    // The cases from here down share one pattern: cast the payload and pass it to
                    // every FissionAtCmdResultListener among the registered result listeners;
                    // listeners of other types are skipped.
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).getDeviceVersion(deviceVersion);
                        }
                    }
                    break;
                case "GBS":
                    DeviceBattery deviceBattery = (DeviceBattery) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).getDeviceBattery(deviceBattery);
                        }
                    }
                    break;
                case "GPV":
                    String protocolVersion = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).getProtocolVersion(protocolVersion);
                        }
                    }
                    break;
                case "GUT":
                    String times = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).getTimes(times);
                        }
                    }
                    break;
                case "GTZ":
                    String timeZone = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).getTimezone(timeZone);
                        }
                    }
                    break;
                case "STZ":
                    String setTimeZone = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setTimezone(setTimeZone);
                        }
                    }
                    break;
                case "SUT":
                    String setTimes = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setTimes(setTimes);
                        }
                    }
                    break;
                case "GRH":
                    String rateValue = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).getRestingHeartRate(rateValue);
                        }
                    }
                    break;
                case "SHM":
                    // 时间格式
                    boolean is24hourTime = (Boolean) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setTimeFormat(is24hourTime);
                        }
                    }
                    break;
                case "SLG":
                    // 语言
                    String language = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        // A non-numeric payload throws NumberFormatException; it is logged and the
                        // queue still advances below, as for every parseInt in this switch.
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setLanguage(Integer.parseInt(language));
                        }
                    }
                    break;
                case "SDU":
                    // 公英制
                    String unit = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setUnit(Integer.parseInt(unit));
                        }
                    }
                    break;
                case "SMI":
                    // 心率预警
                    String highRate = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setHeartRateHighTips(highRate);
                        }
                    }
                    break;
                case "CVS":
                    // 设备震动开关
                    boolean isOpenVibration = (Boolean) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setSwitchVibration(isOpenVibration);
                        }
                    }
                    break;
                case "CWS":
                    // 黑白屏
                    boolean isOpenWBScreen = (Boolean) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setSwitchWBScreen(isOpenWBScreen);
                        }
                    }
                    break;
                case "CPM":
                    // 拍照模式
                    boolean isOpenPhotoMode = (Boolean) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setSwitchPhotoMode(isOpenPhotoMode);
                        }
                    }
                    break;
                case "CCS":
                    // The device's answer replaces highChannelEnabled, so a refused open leaves it
                    // false even though processQueue had set it true.
                    highChannelEnabled = (Boolean) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setSwitchHighCh(highChannelEnabled);
                        }
                    }
                    break;
                case "TFD":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).findDevice();
                        }
                    }
                    break;
                case "TFP":
                    // Device-initiated events such as this one return instead of breaking, so they
                    // neither cancel the current task's timer nor release the queue; the command
                    // in flight keeps waiting for its own reply.
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).findPhone();
                        }
                    }
                    return;
                case "DFP":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).cancelFindPhone();
                        }
                    }
                    return;
                case "RST":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).rebootDevice();
                        }
                    }
                    break;
                case "RES":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).resetDevice();
                        }
                    }
                    break;
                case "OFF":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).shutdown();
                        }
                    }
                    break;
                case "CSC":
                    // 安全确认
                    String safety = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).safetyConfirmation(safety);
                        }
                    }
                    break;
                case "AUT":
                    // 自检
                    boolean isOpenSelfInspection = (Boolean) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setSwitchSelfInspectionMode(isOpenSelfInspection);
                        }
                    }
                    break;
                case "CLU":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).clearUserInfo();
                        }
                    }
                    break;
                case "CLS":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).clearSportData();
                        }
                    }
                    break;
                case "JMP":
                    String skipPage = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setPageSkip(skipPage);
                        }
                    }
                    break;
                case "MCS":
                    // 音乐控制
                    MusicConfig music = (MusicConfig) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            // operationType 0 is volume, 1 is playback state, and any other value
                            // is progress.
                            if (music.getOperationType() == 0) {
                                ((FissionAtCmdResultListener) cmdResultListener).setMusicVolume(music);
                                FissionLogUtils.d("wl", "音乐控制-设置音量：" + music.toString());
                            } else if (music.getOperationType() == 1) {
                                ((FissionAtCmdResultListener) cmdResultListener).setMusicControl(music);
                                FissionLogUtils.d("wl", "音乐控制-状态：" + music.toString());
                            } else {
                                ((FissionAtCmdResultListener) cmdResultListener).setMusicProgress(music);
                                FissionLogUtils.d("wl", "音乐控制-进度：" + music.toString());
                            }
                        }
                    }
                    break;
                case "CDC":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).notifyDeviceDisconnect();
                        }
                    }
                    break;
                case "SUM":
                    String checkVersion = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).checkOTA(checkVersion);
                        }
                    }
                    break;
                case "GBT":
                    String screenKeep = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).getScreenKeep(screenKeep);
                        }
                    }
                    break;
                case "SBT":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setScreenKeep();
                        }
                    }
                    break;
                case "GAI":
                    String notUsingAlarmId = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).getNotUsingAlarmId(notUsingAlarmId);
                        }
                    }
                    break;
                case "CFD":
                    String streamData = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setDataStream(streamData);
                        }
                    }
                    break;
                case "CHD":
                    boolean isSuccess = (Boolean) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).switchHrRate(isSuccess);
                        }
                    }
                    break;
                case "STU":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setTemType();
                        }
                    }
                    break;
                case "PCC":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).changeCallByPhone();
                        }
                    }
                    break;
                case "DCC":
                    String call = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).onTakePhoneCallback(Integer.parseInt(call));
                        }
                    }
                    // Returns like the other device-initiated events, leaving the queue untouched.
                    return;
                case "TTP":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).onTakePhotoCallback();
                        }
                    }
                    return;
                case "GPS":
                    boolean isGpsSuccess = (Boolean) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).gpsSuccess(isGpsSuccess);
                        }
                    }
                    // Returns without advancing the queue, as does the FSS reply below.
                    return;
                case "FSS":
                    FssStatus fssStatus = (FssStatus) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).fssSuccess(fssStatus);
                        }
                    }
                    return;
                case "SPS":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).setPhoneSystem();
                        }
                    }
                    break;
                case "ESS":
                    // gpsSportRunning is true only for a nonzero sport state with a result other
                    // than 13; for example, state 2 with result 13 gives false.
                    gpsSportInfo = (ControlGpsSportInfo) o;
                    if (gpsSportInfo.getSportState() != 0 && gpsSportInfo.getResult() != 13) {
                        gpsSportRunning = true;
                    } else {
                        gpsSportRunning = false;
                    }
                    if (gpsSportInfo.getResult() == 0) {// 正常进行控制指令请求回复
                        for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                            if (cmdResultListener instanceof FissionAtCmdResultListener) {
                                ((FissionAtCmdResultListener) cmdResultListener).replyControlGpsSportResult(gpsSportInfo);
                            }
                        }
                        // Result 0 returns early, so the queue is not advanced; any other result
                        // is reported as a status change and then finishes the current task.
                        return;
                    }
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).controlGpsSportStatus(gpsSportInfo);
                        }
                    }
                    break;
                case "ICM":
                    String quickReply = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).quickReply(Integer.parseInt(quickReply));
                        }
                    }
                    return;
                case "GUV":
                    String uiVersion = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).getUiVersion(uiVersion);
                        }
                    }
                    break;
                case "SUI":
                    String progress = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).notifyUpdateUi(progress);
                        }
                    }
                    break;
                case "GES":
                    String state = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) cmdResultListener).getSportState(Integer.parseInt(state));
                        }
                    }
                    break;
                case "VAS":
                    // 语音助手
                    if (Integer.parseInt((String) o) == 1) { // 开语音助手
                        // A payload of "1" turns the feature on and any other number turns it off;
                        // VSW and MVS below follow the same rule.
                        AudioUtils.enableVoiceAssistant();
                    } else {
                        AudioUtils.disabledVoiceAssistant();
                    }
                    break;
                case "VSW":
                    // 主音频
                    if (Integer.parseInt((String) o) == 1) {
                        AudioUtils.enableMainAudio(this);
                    } else {
                        AudioUtils.disabledMainAudio(this);
                    }
                    break;
                case "MVS":
                    // 媒体音频
                    if (Integer.parseInt((String) o) == 1) {
                        AudioUtils.enableMediaAudio(this);
                    } else {
                        AudioUtils.disabledMediaAudio(this);
                    }
                    break;
                default:
                    // Unknown ids return without touching the current task or the queue.
                    return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached after every break and after any exception in the switch, including a
        // failed cast when the payload type does not match the id.
        // 收到回复后取消当前任务的超时计时
        if (currentTask != null && atTimers.get(String.valueOf(currentTask.getTaskId())) != null) {
            atTimers.get(String.valueOf(currentTask.getTaskId())).cancelTimer();
            atTimers.remove(String.valueOf(currentTask.getTaskId()));
        }
        // Runs even when no task was waiting on this reply; with busy cleared, the next queued
        // task is sent.
        finishTask();
    }

    // 大数据回调解析
    @Override
    public <T> void parseBigDataResult(String cmdId, T o) {
        try {
            // Same dispatch pattern for big-data replies, to every
            // FissionBigDataCmdResultListener. The reply timer is cancelled in receivingBigData,
            // not here.
            switch (cmdId.toUpperCase()) {
                case "0401":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).pushAppNotification();
                        }
                    }
                    break;
                case "0101":
                    HardWareInfo hardWareInfo = (HardWareInfo) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getHardwareInfo(hardWareInfo);
                        }
                    }
                    break;
                case "0102":
                    MeasureInfo measureInfo = (MeasureInfo) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getMeasureInfo(measureInfo);
                        }
                    }
                    break;
                case "0110":
                    List daysReport = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getDaysReport(daysReport);
                        }
                    }
                    break;
                case "0111":
                    List hoursReport = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getHoursReport(hoursReport);
                        }
                    }
                    break;
                case "0112":
                    List sleepReport = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getSleepReport(sleepReport);
                        }
                    }
                    break;
                case "0113":
                    List sleepRecordList = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getSleepRecord(sleepRecordList);
                        }
                    }
                    break;
                case "0117":
                    SleepRecord curSleepRecord = (SleepRecord) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getCurSleepRecord(curSleepRecord);
                        }
                    }
                    break;
                case "0114":
                    List exerciseList = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getExerciseList(exerciseList);
                        }
                    }
                    break;
                case "0115":
                    List exerciseReport = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getExerciseReport(exerciseReport);
                        }
                    }
                    break;
                case "0180":
                    List heartRateRecordInfos = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getHeartRateRecord(heartRateRecordInfos);
                        }
                    }
                    break;
                case "0181":
                    List stepsRecordInfos = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getStepsRecord(stepsRecordInfos);
                        }
                    }
                    break;
                case "0182":
                    List spo2RecordInfos = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getSpo2Record(spo2RecordInfos);
                        }
                    }
                    break;
                case "0183":
                    List bloodPressureRecordInfos = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getBloodPressureRecord(bloodPressureRecordInfos);
                        }
                    }
                    break;
                case "0184":
                    List segments = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getExerciseDetail(segments);
                        }
                    }
                    break;
                case "0185":
                    List pointList = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getExprGpsDetail(pointList);
                        }
                    }
                    break;
                case "0200":
                    // 手表本地用户信息
                    UserInfo userInfo = (UserInfo) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getUserInfo(userInfo);
                        }
                    }
                    break;
                case "0201":
                    // 闹钟信息
                    List alarmInfoList = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getAlarm(alarmInfoList);
                        }
                    }
                    break;
                case "0203":
                    // 久坐提醒
                    SedentaryBean sedentaryPara = (SedentaryBean) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getSedentaryPara(sedentaryPara);
                        }
                    }
                    break;
                case "0204":
                    // 心率参数
                    HrRateLevel hrRateLevel = (HrRateLevel) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getHrRateLevelPara(hrRateLevel);
                        }
                    }
                    break;
                case "0205":
                    // 喝水提醒
                    DkWaterRemind dkWaterRemind = (DkWaterRemind) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getDrinkWaterPara(dkWaterRemind);
                        }
                    }
                    break;
                case "0206":
                    // 勿扰模式
                    DndRemind dndRemind = (DndRemind) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getDndPara(dndRemind);
                        }
                    }
                    break;
                case "0207":
                    // 自动心率监测（同步手表配置）
                    HrDetectPara hrDetectPara = (HrDetectPara) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getHrDetectPara(hrDetectPara);
                        }
                    }
                    break;
                case "0208":
                    // 抬腕亮屏（同步手表配置）
                    LiftWristPara liftWristPara = (LiftWristPara) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getLiftWristPara(liftWristPara);
                        }
                    }
                    break;
                case "020A":
                    // 女性生理期
                    FemalePhysiology femalePhysiology = (FemalePhysiology) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getFemalePhysiology(femalePhysiology);
                        }
                    }
                    break;
                case "0209":
                    // 目标设定
                    SportsTargetPara sportsTargetPara = (SportsTargetPara) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getTargetSet(sportsTargetPara);
                        }
                    }
                    break;
                case "020B":
                    // 运动心率预警
                    HrWarnPara hrWarnPara = (HrWarnPara) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getHrWarnPara(hrWarnPara);
                        }
                    }
                    break;
                case "0118":
                    List manualSpo2Info = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getHandMeasureInfo(manualSpo2Info);
                        }
                    }
                    break;
                case "0300":
                    // 设置手表本地用户信息
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setUserInfo();
                        }
                    }
                    break;
                case "0301":
                    // 设置闹钟信息
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setAlarmInfos();
                        }
                    }
                    break;
                case "0303":
                    // 久坐提醒设置
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setSedentaryPara();
                        }
                    }
                    break;
                case "0304":
                    // 设置心率阈值
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setHrlevAlgoPara();
                        }
                    }
                    break;
                case "030B":
                    // 设置运动心率预警
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setHrWarnPara();
                        }
                    }
                    break;
                case "0305":
                    // 设置喝水提醒
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setDrinkWaterPara();
                        }
                    }
                    break;
                case "0306":
                    // 设置勿扰模式
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setDndPara();
                        }
                    }
                    break;
                case "0307":
                    // 自动心率监测（设置手表配置）
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setHrDetectPara();
                        }
                    }
                    break;
                case "0308":
                    // 抬腕亮屏 （设置手表配置）
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setLiftWristPara();
                        }
                    }
                    break;
                case "0309":
                    // 目标设定
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setTargetSet();
                        }
                    }
                    break;
                case "030A":
                    // 女性生理期
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setFemalePhysiology();
                        }
                    }
                    break;
                case "0402":
                    // 天气推送
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setWeather();
                        }
                    }
                    break;
                case "0405":
                    // 天气推送
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setWeatherDetail();
                        }
                    }
                    break;
                case "0406":
                    // 定位更新
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setLocationInfo();
                        }
                    }
                    break;
                case "03F0":
                case "03F3":
                case "03F1":
                case "03E0":
                case "03F4":
                case "03F5":
                    // 表盘传输进度回调，进度为负时状态为 -1
                    float onlineUpdateDialProgress = (Float) o;
                    int offlineProgress = -1;
                    if (onlineUpdateDialProgress < 0) {
                        onlineUpdateDialProgress = 0;
                    } else {
                        offlineProgress = 0;
                    }
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).onUpdateDialProgress(offlineProgress, (int) onlineUpdateDialProgress);
                        }
                    }
                    break;
                case "0116":
                    SleepRecord sleepRecord = (SleepRecord) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getCurSleepReport(sleepRecord);
                        }
                    }
                    break;
                case "0403":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).incomingCall();
                        }
                    }
                    break;
                case "0404":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).sendMusicInfo();
                        }
                    }
                    break;
                case "02A0":
                    // GPS 传输
                    CommunicatGps communicatGps = (CommunicatGps) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).sendGpsCommand(communicatGps);
                        }
                    }
                    break;
                case "0350":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setQuickReplyData();
                        }
                    }
                    break;
                case "0250":
                    // 自定义快捷回复
                    List quickReplyV2s = (List) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getQuickReplyData(quickReplyV2s);
                        }
                    }
                    break;
                case "02F2":
                    String dialMarketingId = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getBuriedData(dialMarketingId);
                        }
                    }
                    break;
                case "02E0":
                    String alarmId = (String) o;
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).getFlashData(alarmId);
                        }
                    }
                    break;
                case "0351":
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) cmdResultListener).setPhoneBooks();
                        }
                    }
                    break;
                default:
                    // Unknown ids return without releasing the queue.
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 执行下条指令
        if (taskQueue.size() == 0 && highChannelEnabled && !FissionSdkBleManage.getInstance().isDfu()) {
            busy = false;
            sendHighChannelCmd(false);
        } else {
            finishTask();
        }
    }

    @Override
    public void parseError(Exception e) {
        FissionLogUtils.d("wl", "指令返回数据解析异常：" + e.toString());
        // The failure goes to the listener family that matches the current task type (0 for AT,
        // anything else for big data), after that family's timer for the task is cancelled. The
        // queue advances in every case.
        try {
            if (currentTask != null) {
                if (currentTask.getCmdType() == 0) {
                    if (currentTask != null && atTimers.get(String.valueOf(currentTask.getTaskId())) != null) {
                        atTimers.get(String.valueOf(currentTask.getTaskId())).cancelTimer();
                        atTimers.remove(String.valueOf(currentTask.getTaskId()));
                    }
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionAtCmdResultListener) {
                            cmdResultListener.onResultError(e.toString());
                        }
                    }
                } else {
                    if (currentTask != null && bigDataTimers.get(String.valueOf(currentTask.getTaskId())) != null) {
                        bigDataTimers.get(String.valueOf(currentTask.getTaskId())).cancelTimer();
                        bigDataTimers.remove(String.valueOf(currentTask.getTaskId()));
                    }
                    for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (cmdResultListener instanceof FissionBigDataCmdResultListener) {
                            cmdResultListener.onResultError(e.toString());
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        finishTask();
    }

    @Override
    public <T> void parseFmResult(T r) {
        // Stream results are not tied to a queued task, so the queue and the timers are left as
        // they are.
        StreamData streamData = (StreamData) r;
        for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
            if (cmdResultListener instanceof FissionFmDataResultListener) {
                ((FissionFmDataResultListener) cmdResultListener).readStreamDataSuccess(streamData);
            }
        }
    }

    @Override
    public void receivingBigData() {
        // Called while a big-data reply is still arriving. Removing the timer keeps a timeout from
        // firing mid-transfer, and releasing the queue is left to parseBigDataResult or
        // parseError.
        if (currentTask != null && bigDataTimers.get(String.valueOf(currentTask.getTaskId())) != null) {
            bigDataTimers.get(String.valueOf(currentTask.getTaskId())).cancelTimer();
            bigDataTimers.remove(String.valueOf(currentTask.getTaskId()));
        }
    }

    private synchronized Disposable subscribeBigDataChannel() {
        if (isConnected()) {
            // Sets up the C2 notification; once it is enabled onBigDataChannelReady continues the
            // channel chain, and replies are handled on the main thread. Returns null when not
            // connected.
            return connectionObservable.flatMap(connection -> notificationSourceB2(connection))
                    .doOnNext(observable -> onBigDataChannelReady(observable))
                    .flatMap(observable -> asSourceForBigData(observable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> handleBigDataNotification(bytes), throwable -> onNotificationSetupFailure(throwable));
        }
        return null;
    }

    private synchronized Disposable subscribeAtChannel() {
        if (isConnected()) {
            // Same as the C2 setup but for C4, whose notifications carry AT replies.
            return connectionObservable.flatMap(connection -> notificationSourceB4(connection))
                    .doOnNext(observable -> onAtChannelReady(observable))
                    .flatMap(observable -> asSourceForAt(observable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> handleAtNotification(bytes), throwable -> onNotificationSetupFailure(throwable));
        }
        return null;
    }

    private synchronized Disposable subscribeFmChannel() {
        if (isConnected()) {
            // Same as the C2 setup but for C6, whose notifications go to the stream parser.
            return connectionObservable.flatMap(connection -> notificationSourceB6(connection))
                    .doOnNext(observable -> onFmChannelReady(observable))
                    .flatMap(observable -> asSourceForFm(observable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> handleFmNotification(bytes), throwable -> onNotificationSetupFailure(throwable));
        }
        return null;
    }

    /**
     * The static setters return the value they assign, for use by the timer callbacks.
     */
    public static int setRetryCount(BleComService bleComService, int retryCount) {
        bleComService.retryCount = retryCount;
        return retryCount;
    }

    public static void triggerHighChannelCmd(BleComService bleComService, boolean open) {
        bleComService.sendHighChannelCmd(open);
    }

    public static boolean setSppConnecting(BleComService bleComService, boolean sppConnecting) {
        bleComService.sppConnecting = sppConnecting;
        return sppConnecting;
    }

    public static boolean setSyncing(BleComService bleComService, boolean syncing) {
        bleComService.syncing = syncing;
        return syncing;
    }

    public static boolean setHighChannelEnabled(BleComService bleComService, boolean highChannelEnabled) {
        bleComService.highChannelEnabled = highChannelEnabled;
        return highChannelEnabled;
    }

    private void clearConnectDisposable() {
        connectDisposable = null;
    }

    /**
     * Starts the characteristic chain again from C4, the same first step that connectDevice takes.
     */
    private void onConnectionReceived(RxBleConnection connection) {
        FissionLogUtils.d("wl", "Connection received");
        disposables.add(subscribeCharacteristic(C4_GATT_SERVER_RECEIVE));
    }

    private boolean hasNoLastMac() {
        // An empty saved MAC, as written by disconnectManually and unbindDevice, counts as none,
        // and scheduleReconnect then does nothing.
        return TextUtils.isEmpty(SPUtils.getInstance().getString("last_mac_address"));
    }

    private boolean isConnecting() {
        return bleDevice != null && bleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTING;
    }

    /**
     * The single release point for a finished task. The task's timer should already be cancelled
     * or removed, because a timer that fires later also calls this and would release whatever task
     * is current then.
     */
    private void finishTask() {
        busy = false;
        processQueue();
    }

    private synchronized void advanceBindState() {
        // Walks the chain C4, C6, C2, keyed on the channel just set up. At the end it marks the
        // session ready and starts the handshake: a bound device gets onBinding, SPS and a BDQ
        // with the bind keys, and an unbound one gets the MTU request and SPS after one second.
        if (characteristicUuid.equals(C4_GATT_SERVER_RECEIVE)) {
            disposables.add(subscribeCharacteristic(C6_GATT_SERVER_RECEIVE));
        } else if (characteristicUuid.equals(C6_GATT_SERVER_RECEIVE)) {
            disposables.add(subscribeCharacteristic(C2_GATT_SERVER_RECEIVE));
        } else if (characteristicUuid.equals(C2_GATT_SERVER_RECEIVE)) {
            // Set before any command is queued, since addBleCmdTask drops tasks while it is false.
            bindInProgress = true;
            if (bleComConfig.isBind()) { // 已绑定发送配对秘钥
                if (connectListener != null) {
                    connectListener.onBinding();
                }
                setPhoneSystem("AND");
                // The BDQ reply is handled in parseAtResult, which then queues the MTU request and
                // starts SPP if needed.
                addBleCmdTask("BDQ", CMDHelper.getSetBDQBytes(bleComConfig.getBindKeys()), 0);
            } else { // 未绑定 延迟1s 改mtu
                new RxTimerUtil().timer(1000L, new RxTimerUtil.RxAction() {
                    @Override
                    public void action(long number) {
                        requestDefaultMtu();
                        setPhoneSystem("AND");
                    }
                });
            }
        }
    }

    private void logConnectionFinished() {
        // Completion handler for the discovery stream, which ends when the shared connection
        // stream ends.
        LogUtils.d("wl", "---onConnectionFinished--");
    }

    private Observable<RxBleConnection> createConnectionObservable() {
        // establishConnection(false) connects directly instead of waiting in autoConnect mode, and
        // takeUntil ends it when disconnectSubject emits. Later subscribers get the last
        // connection replayed at once instead of opening another.
        return bleDevice.establishConnection(false)
                .takeUntil(disconnectSubject)
                // 已有连接时复用该连接，而不是再建立新的连接
                .compose(ReplayingShare.instance());
    }

    private void registerBluetoothReceiver() {
        try {
            // 注册蓝牙状态
            final IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(bluetoothStateReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the bond, then checks after 500 ms and repeats while the device is still bonded,
     * with at most 5 removeBond calls. Call 1 sets the count to 1; after call 5 the check 5 < 5
     * fails, so the count is reset and BTManager released.
     */
    private void removeBondWithRetry() {
        BTManager.getInstance().removeBond(macAddress);
        bondRetryCount++;
        new RxTimerUtil().timer(500L, new RxTimerUtil.RxAction() {
            @Override
            public void action(long number) {
                if (BTManager.getInstance().getBondState(getMacAddress(BleComService.this)) == BluetoothDevice.BOND_BONDED
                        && getBondRetryCount(BleComService.this) < 5) {
                    triggerBondRemoval(BleComService.this);
                } else {
                    setBondRetryCount(BleComService.this, 0);
                    BTManager.getInstance().release();
                }
            }
        });
    }

    private void clearSupportFlags() {
        // Sets each cached capability flag listed here to false, so flags saved for the device
        // just dropped do not carry over to the next connection.
        SPUtils.getInstance().put("support_zone", false);
        SPUtils.getInstance().put("isSupportCompressedDials", false);
        SPUtils.getInstance().put("isSupportQuickReply", false);
        SPUtils.getInstance().put("isSupportGpsSports", false);
        SPUtils.getInstance().put("isSupport14DaysWeather", false);
        SPUtils.getInstance().put("isSupportSportsPush", false);
        SPUtils.getInstance().put("isSupportNewWeather", false);
        SPUtils.getInstance().put("isSupportCallContact", false);
        SPUtils.getInstance().put("isSupportSportHrWarn", false);
        SPUtils.getInstance().put("isSupportSportTarget", false);
        SPUtils.getInstance().put("isSupportDND", false);
        SPUtils.getInstance().put("isSupportOnlineDial03F4", false);
        SPUtils.getInstance().put("isSupportWristLiftTime", false);
        SPUtils.getInstance().put("isIcType8763e", false);
        SPUtils.getInstance().put("isSupportPushClock", false);
        SPUtils.getInstance().put("isSupportClockRemark", false);
        SPUtils.getInstance().put("isSupport10Clocks", false);
        SPUtils.getInstance().put("isSupportOtaFss", false);
        SPUtils.getInstance().put("isSupportPushPlayer", false);
    }

    private void logBigDataReset() {
        LogUtils.d("wl", "重新设置大数据通知服务成功");
    }

    private void resubscribeBigDataChannel() {
        // CompositeDisposable.remove also disposes the old subscription, so only the new C2
        // subscription stays active; when not connected nothing changes.
        Disposable disposable = getBigDataSubscription(this);
        if (disposable != null) {
            if (bigDataDisposable != null) {
                disposables.remove(bigDataDisposable);
            }
            bigDataDisposable = disposable;
            disposables.add(disposable);
        }
    }

    private void resetTaskCounters() {
        // Resets only the reconnect bookkeeping; with reconnectDelayMillis back at 0, the next
        // scheduleReconnect is not held back by the delay window.
        reconnectAttempts = 0;
        consecutiveFailures = 0;
        backoffLevel = 0;
        syncing = false;
        reconnectDelayMillis = 0;
        lastReconnectTime = 0L;
    }

    private void resetPacketState() {
        // Drops the split-send state after the last packet or a failed write, so the next split
        // starts from index 0.
        totalPackets = 0;
        packetIndex = 0;
        packets = null;
    }

    /**
     * 重新订阅大数据通知特征
     */
    private synchronized Disposable subscribeBigDataChannelWithReset() {
        // Unlike subscribeBigDataChannel, readiness here only logs, so a resubscribe does not
        // rerun advanceBindState and restart the handshake.
        if (isConnected()) {
            return connectionObservable.flatMap(connection -> notificationSourceBigData(connection))
                    .doOnNext(observable -> onBigDataChannelReset(observable))
                    .flatMap(observable -> asSourceForTimer(observable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> handleBigDataNotification(bytes), throwable -> onNotificationSetupFailure(throwable));
        }
        return null;
    }

    public BleComConfig getBleComConfig() {
        return bleComConfig;
    }

    public boolean isConnected() {
        // Reads the device's live GATT state rather than the notification chain, so it is already
        // true before bindInProgress is set.
        return bleDevice != null && bleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED;
    }

    public synchronized void scheduleReconnect() {
        // Ignored when no MAC is saved, a call came within the last delay, the adapter is off, DFU
        // is running or a session is active. Otherwise it ends any current connection and state
        // observer so connectDevice subscribes afresh, then connects to the saved MAC after the
        // delay.
        if (hasNoLastMac() || System.currentTimeMillis() - lastReconnectTime < reconnectDelayMillis
                || !BluetoothAdapter.getDefaultAdapter().isEnabled()
                || FissionSdkBleManage.getInstance().isDfu() || bindInProgress) {
            return;
        }
        disconnectSubject.onNext(true);
        if (stateDisposable != null) {
            stateDisposable.dispose();
        }
        stateDisposable = null;
        FissionLogUtils.d("reconnect", "重连之前先断开连接，防止在连接状态下重连");
        String macAddress = SPUtils.getInstance().getString("last_mac_address");
        if (bleComConfig == null) {
            this.bleComConfig = ConfigCacheUtils.getBleComConfig();
            FissionLogUtils.d("wl", "蓝牙连接通讯配置文件从缓存中获取：" + bleComConfig.toString());
        }
        // The normal delay is 3500 ms. From five unsuccessful attempts on it is 3500 ×
        // (backoffLevel + 1), for example 10500 ms at level 2; backoffLevel is not raised here.
        if (consecutiveFailures >= 5) {
            reconnectDelayMillis = 3500 * (backoffLevel + 1);
        } else {
            reconnectDelayMillis = 3500;
        }
        FissionLogUtils.d("reconnect", "重连间隔时间：" + reconnectDelayMillis);
        // Stamped now, so calls within the delay return early and only one timer is booked per
        // window.
        lastReconnectTime = System.currentTimeMillis();
        new RxTimerUtil().timer(reconnectDelayMillis, new ReconnectAction(macAddress));
    }

    public void clearAllTasks() {
        // Drops queued and current tasks, cancels every reply timer, clears busy and marks the
        // high channel off. Writes already under way are not cancelled.
        taskQueue.clear();
        currentTask = null;
        busy = false;
        highChannelEnabled = false;
        for (Map.Entry<String, RxTimerUtil> entry : atTimers.entrySet()) {
            entry.getValue().cancelTimer();
        }
        for (Map.Entry<String, RxTimerUtil> entry : bigDataTimers.entrySet()) {
            entry.getValue().cancelTimer();
        }
        atTimers.clear();
        bigDataTimers.clear();
        FissionLogUtils.d("wl", "清空蓝牙任务队列");
    }

    public void requestDefaultMtu() {
        // Queues an AT MTU query; the value in the reply is applied in parseAtResult.
        addBleCmdTask("MTU", CMDHelper.getMtu(), 0);
    }

    public static boolean setBusy(BleComService bleComService, boolean busy) {
        bleComService.busy = busy;
        return busy;
    }

    public static int setBackoffLevel(BleComService bleComService, int backoffLevel) {
        bleComService.backoffLevel = backoffLevel;
        return backoffLevel;
    }

    public static int setConsecutiveFailures(BleComService bleComService, int consecutiveFailures) {
        bleComService.consecutiveFailures = consecutiveFailures;
        return consecutiveFailures;
    }

    public static int setBondRetryCount(BleComService bleComService, int bondRetryCount) {
        bleComService.bondRetryCount = bondRetryCount;
        return bondRetryCount;
    }

    private static ObservableSource<Observable<byte[]>> notificationSourceB6(RxBleConnection rxBleConnection) throws Exception {
        // Emits an observable of C6 notifications once notifications are enabled on that
        // characteristic.
        return rxBleConnection.setupNotification(UUID.fromString(C6_GATT_SERVER_RECEIVE));
    }

    public synchronized void unbindDevice() {
        // The saved MAC is cleared first so the coming disconnect does not trigger a reconnect.
        // BDC is marked no-wait, so the queue moves on as soon as it is written, and the manual
        // disconnect follows 500 ms later.
        SPUtils.getInstance().put("last_mac_address", "");
        bleComConfig.getCmdNeedTimeoutMap().put(
                StringUtil.bytesToHexStr(CMDHelper.getSetBDCBytes(bleComConfig.getBindKeys())), Boolean.FALSE);
        addBleCmdTask("BDC", CMDHelper.getSetBDCBytes(bleComConfig.getBindKeys()), 0);
        new RxTimerUtil().timer(500L, new RxTimerUtil.RxAction() {
            @Override
            public void action(long number) {
                BleComService.triggerManualDisconnect(BleComService.this);
            }
        });
    }

    public static void connectDeviceFor(BleComService bleComService, String macAddress, BleConnectListener bleConnectListener) {
        // Lets the timer callbacks start a connection through the private connectDevice.
        bleComService.connectDevice(macAddress, bleConnectListener);
    }

    // 大指令写入：先写请求头，成功后再写请求体
    private void sendBigDataCommand(String cmdId, byte[] cmdHead, byte[] cmdBody) {
        FissionLogUtils.d("wl", "大数据指令请求头：" + StringUtil.bytesToHexStr(cmdHead));
        FissionLogUtils.d("wl", "大数据指令请求体：" + StringUtil.bytesToHexStr(cmdBody));

        // Raw-data listeners see the head and body as hex before anything is written.
        for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
            if (listener instanceof FissionRawDataResultListener) {
                FissionRawDataResultListener cmdResultListener = (FissionRawDataResultListener) listener;
                cmdResultListener.onRawDataResult("app -> device: " + "大数据指令请求头：" +
                        StringUtil.bytesToHexStr(cmdHead));
                cmdResultListener.onRawDataResult("app -> device: " + "大数据指令请求体：" +
                        StringUtil.bytesToHexStr(cmdBody));
            }
        }

        // firstOrError takes the current connection once. A failed head write goes to
        // onSendFailure for currentTask and releases the queue, so the body is never sent.
        Disposable disposable = connectionObservable.firstOrError()
                .flatMap(connection -> writeCmdHead(cmdHead, connection))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onCmdHeadWritten(cmdId, cmdBody, result), throwable -> onCmdHeadWriteFailed(throwable));
        disposables.add(disposable);
    }

    /**
     * The saved MAC is cleared first, so the DISCONNECTED event that follows finds nothing to
     * reconnect to. The old state observer stays to report it, until connectDevice subscribes again.
     */
    private void disconnectManually() {
        SPUtils.getInstance().put("last_mac_address", "");
        disconnectSubject.onNext(true);
        if (stateDisposable != null) {
            oldStateDisposable = stateDisposable;
        }
        stateDisposable = null;
        clearAllTasks();
        clearSupportFlags();
        FissionLogUtils.d("wl", "App主动断开连接， 清除缓存Mac地址");
        // With SPP in use and the device bonded, the classic connection is closed and the bond
        // removed as well.
        if (bleComConfig.isNeedSppConnect() && BTManager.getInstance().getBondState(macAddress) == BluetoothDevice.BOND_BONDED) {
            BTManager.getInstance().disconnectConnection(macAddress);
            removeBondWithRetry();
        }
    }

    private void handleFmNotification(byte[] notification) {
        FissionLogUtils.d("wl", "device-> app notify6: " + StringUtil.bytesToHexStr(notification));
        // The first 4 bytes are dropped and the rest goes to the stream parser; a 20-byte
        // notification yields a 16-byte body.
        byte[] notifyBody = new byte[notification.length - 4];
        System.arraycopy(notification, 4, notifyBody, 0, notifyBody.length);
        FmParseManage.getInstance().parse(notifyBody, this);
    }

    private void onFmChannelReady(Observable<byte[]> observable) throws Exception {
        // Each channel's readiness moves the chain to its next step.
        advanceBindState();
    }

    public void setMtuCommand(int mtu) {
        // Marks these exact command bytes as no-wait, so onAtCommandSent finishes the task on
        // write without a timer. Only the presence of the key is checked here; the FALSE value
        // itself is not read in this class.
        bleComConfig.getCmdNeedTimeoutMap().put(
                StringUtil.bytesToHexStr(CMDHelper.getMTUBytes(mtu)), Boolean.FALSE);
        addBleCmdTask("MTU", CMDHelper.getMTUBytes(mtu), 0);
    }

    public static BleScanResultListener setScanResultListener(BleComService bleComService, BleScanResultListener scanResultListener) {
        bleComService.scanResultListener = scanResultListener;
        return scanResultListener;
    }

    // 按MTU拆分成多个包
    private void splitPackets(byte[] data) {
        packets = new ArrayList<>();
        // totalPackets is the length divided by the MTU, rounded up: 1030 bytes at MTU 514 gives 3
        // packets, 1028 bytes exactly 2.
        if (data.length % BleConfig.getMTU() == 0) {
            totalPackets = data.length / BleConfig.getMTU();
        } else {
            totalPackets = (data.length / BleConfig.getMTU()) + 1;
        }
        int i = 0;
        while (i < totalPackets) {
            // Every packet but the last is a full MTU and the last takes what is left, so 1030
            // bytes split into 514, 514 and 2.
            byte[] packet = (i + 1 != totalPackets ? new byte[BleConfig.getMTU()] : new byte[(data.length - (BleConfig.getMTU() * i))]);
            System.arraycopy(data, (BleConfig.getMTU() * i), packet, 0, packet.length);
            packets.add(packet);
            i++;
        }
    }

    private void onBigDataChannelReady(Observable<byte[]> source) throws Exception {
        advanceBindState();
    }

    public synchronized void connect(final String macAddress, BleComConfig bleComConfig,
                                     boolean autoReconnect, BleConnectListener connectListener) {
        this.macAddress = macAddress;
        this.connectListener = connectListener;
        if (bleComConfig == null) {
            // A null config falls back to a default BleComConfig.
            bleComConfig = new BleComConfig();
        }

        this.bleComConfig = bleComConfig;
        this.autoReconnect = autoReconnect;

        this.mtu = bleComConfig.getMtu();

        if (isConnecting() || System.currentTimeMillis() - lastConnectTime < 3000L) {
            return;
        }
        if (isConnected()) {
            disconnectSubject.onNext(true);
            FissionLogUtils.d("connectBleDevice", "连接时，gatt已经连接，主动断开重新连接。");
            new RxTimerUtil().timer(1500L, new RxTimerUtil.RxAction() {
                @Override
                public void action(long number) {
                    connectDeviceFor(BleComService.this, macAddress, connectListener);
                }
            });
        } else {
            connectDevice(macAddress, connectListener);
        }
    }

    private static ObservableSource<Observable<byte[]>> notificationSourceB4(RxBleConnection rxBleConnection) throws Exception {
        return rxBleConnection.setupNotification(UUID.fromString(C4_GATT_SERVER_RECEIVE));
    }

    public synchronized void sendAtCmd(BleCmdTask bleCmdTask) {
        // When not connected it returns with the task already taken off the queue and busy
        // unchanged. Otherwise it marks the queue busy and writes to C3: in one write if the data
        // fits BleConfig's MTU, packet by packet if not.
        if (!isConnected()) {
            return;
        }
        lastCmdId = bleCmdTask.getCmdId();
        FissionLogUtils.d("wl", "----sendAtCmd---" + StringUtil.bytesToHexStr(bleCmdTask.getCmdData()));
        busy = true;
        if (bleCmdTask.getCmdData().length <= BleConfig.getMTU()) {
            Disposable disposable = connectionObservable.firstOrError()
                    .flatMap(connection -> writeAtCmd(bleCmdTask, connection))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> onAtWritten(bleCmdTask, bytes), throwable -> onAtWriteFailed(bleCmdTask, throwable));
            disposables.add(disposable);
        } else {
            splitPackets(bleCmdTask.getCmdData());
            sendNextPacket(0);
        }
    }

    private void onAtChannelReady(Observable<byte[]> source) throws Exception {
        advanceBindState();
    }

    private void handleAtNotification(byte[] notification) {
        FissionLogUtils.d("wl", "device-> app notify4: " + StringUtil.bytesToHexStr(notification));
        FissionLogUtils.d("wl", "device-> app notify4: " + new String(notification));
        // Skips a 3-byte prefix, decodes the rest with the platform default charset and trims it
        // before the AT parser sees it. Raw listeners get the whole notification as text.
        byte[] notifyBody = new byte[notification.length - 3];
        System.arraycopy(notification, 3, notifyBody, 0, notifyBody.length);
        String result = new String(notifyBody).trim();
        // AT 回调解析
        AtParseManage.getInstance().parse(result, this);
        for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
            if (cmdResultListener instanceof FissionRawDataResultListener) {
                ((FissionRawDataResultListener) cmdResultListener)
                        .onRawDataResult("device-> app notify4: " + new String(notification));
            }
        }
    }

    private void onSendError(Throwable throwable) {
        // A failed packet write abandons the rest of the split and reports the failure for
        // currentTask.
        resetPacketState();
        onSendFailure(currentTask, throwable);
    }

    private synchronized void onConnectionError(Throwable th) {
        // Receives discovery, characteristic and MTU errors. bindInProgress is cleared first
        // because scheduleReconnect does nothing while it is set.
        FissionLogUtils.d("wl", "Connection error: " + th);
        bindInProgress = false;
        if (connectListener != null) {
            connectListener.onConnectionFailure(th);
        }
        scheduleReconnect();
    }

    private synchronized void onNotificationSetupFailure(Throwable th) {
        // Same handling for a failed notification setup on any of the three channels.
        LogUtils.d("wl", "---onNotificationSetupFailure--" + th);
        bindInProgress = false;
        if (connectListener != null) {
            connectListener.onConnectionFailure(th);
        }
        scheduleReconnect();
    }

    private static ObservableSource<Observable<byte[]>> notificationSourceB2(RxBleConnection bleConnection) throws Exception {
        // Emits an observable of C2 notifications once notifications are enabled.
        return bleConnection.setupNotification(UUID.fromString(C2_GATT_SERVER_RECEIVE));
    }

    private synchronized void processQueue() {
        // Sends the head task when the session is ready and nothing is in flight; it runs after
        // each enqueue and each finishTask, so tasks go out one at a time. A big-data task that
        // needs the high channel while it is off is put back and a CCS open is queued; the queue's
        // ordering decides which of the two goes next. Tasks of any other type are taken off and
        // not sent.
        FissionLogUtils.d("wl", "执行队列任务数量：" + taskQueue.size() + ", 当前状态：" + busy);
        try {
            if (!isConnected() || FissionSdkBleManage.getInstance().isDfu() || !bindInProgress) {
                return;
            }
            if (taskQueue.size() != 0 && !busy) {
                // The short pause before each send runs while this object's lock is held.
                Thread.sleep(20L);
                currentTask = taskQueue.remove();
                // checkBlockedQueue measures how long a task has run from this time.
                currentTask.setExecutionTime(System.currentTimeMillis());
                if (currentTask.getCmdType() == 0) {
                    sendAtCmd(currentTask);
                } else if (currentTask.getCmdType() == 1) {
                    if (!highChannelEnabled && bleComConfig.getCmdHighModeMap().get(currentTask.getCmdId()) != null
                            && bleComConfig.getCmdHighModeMap().get(currentTask.getCmdId())) {
                        taskQueue.add(currentTask);
                        highChannelEnabled = true;
                        sendHighChannelCmd(true);
                    } else {
                        // The task's time range is stored in BigDataTaskUtil's static fields
                        // before the send.
                        BigDataTaskUtil.startTime = currentTask.getStartTime();
                        BigDataTaskUtil.endTime = currentTask.getEndTime();
                        sendBigDataCmd(currentTask);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendBleCommand(String cmdId, byte[] cmdBody) {
        // Writes big-data bytes to C1, as one write if they fit the MTU and split otherwise; both
        // paths complete in onBigDataCommandSent for currentTask.
        if (cmdBody.length <= BleConfig.getMTU()) {
            Disposable disposable = connectionObservable.firstOrError()
                    .flatMap(connection -> writeCmdBody(cmdBody, connection))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> onCmdBodyWritten(bytes), throwable -> onCmdBodyWriteFailed(throwable));
            disposables.add(disposable);
        } else {
            splitPackets(cmdBody);
            sendNextPacket(1);
        }
    }

    private void handleBigDataNotification(byte[] bytes) {
        // 处理大数据指令的回包
        FissionLogUtils.d("wl", "device-> app notify2: " + StringUtil.bytesToHexStr(bytes));
        FissionLogUtils.d("wl", "device-> app notify2: " + "[" + new String(bytes) + "]");
        // The whole notification, with no prefix removed, goes to BigDataParseManage with this
        // service as its ParseDataListener.
        BigDataParseManage.getInstance().parseResultData(bytes, this);
        for (BaseCmdResultListener cmdResultListener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
            if (cmdResultListener instanceof FissionRawDataResultListener) {
                ((FissionRawDataResultListener) cmdResultListener)
                        .onRawDataResult("device-> app notify2: " + StringUtil.bytesToHexStr(bytes));
            }
        }
    }

    private static SingleSource<byte[]> writeCmdHead(byte[] bytes, RxBleConnection rxBleConnection) throws Exception {
        // Writes the 20-byte head to C1, the same characteristic as the body.
        return rxBleConnection.writeCharacteristic(UUID.fromString(C1_GATT_SERVER_SEND), bytes);
    }

    private void onCmdHeadWriteFailed(Throwable throwable) throws Exception {
        onSendFailure(currentTask, throwable);
    }

    private void writeLongCommand(byte[] bytes) {
        // Alternative big-data write using the long-write builder, which sends the bytes to C1 in
        // batches of at most the MTU; success and failure go to the same handlers as the other
        // big-data writes.
        Disposable disposable = connectionObservable.flatMap(connection -> longWriteSource(bytes, connection))
                .subscribe(result -> onBigDataWriteDone(result), throwable -> onBigDataWriteFailed(throwable));
        disposables.add(disposable);
    }

    public synchronized void sendBigDataCmd(BleCmdTask bleCmdTask) {
        try {
            // Data longer than 20 bytes is sent as a 20-byte head and then the rest. For example,
            // 150 bytes become a 20-byte head and a 130-byte body, which at MTU 20 goes out as six
            // packets of 20 and one of 10.
            if (isConnected()) {
                FissionLogUtils.d("wl", bleCmdTask.getTaskId() + ",优先级：" + bleCmdTask.getPriority()
                        + "----sendBigDataCmd---" + StringUtil.bytesToHexStr(bleCmdTask.getCmdData()));
                busy = true;
                byte[] cmdHead = new byte[20];
                // 超过20字节时拆成请求头和请求体
                if (bleCmdTask.getCmdData().length > 20) {
                    System.arraycopy(bleCmdTask.getCmdData(), 0, cmdHead, 0, 20);
                    byte[] cmdContent = new byte[bleCmdTask.getCmdData().length - 20];
                    System.arraycopy(bleCmdTask.getCmdData(), 20, cmdContent, 0, bleCmdTask.getCmdData().length - 20);
                    sendBigDataCommand(bleCmdTask.getCmdId(), cmdHead, cmdContent);
                } else { // 不超过20则不需要特别处理
                    sendBleCommand(bleCmdTask.getCmdId(), bleCmdTask.getCmdData());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connectDevice(String macAddress, final BleConnectListener connectListener) {
        try {
            // Fetches the device for the MAC, subscribes to its state once for as long as that
            // observer lives, and starts the characteristic chain at C4.
            bleDevice = FissionSdkBleManage.getInstance().getRxBleClient().getBleDevice(macAddress);
            lastConnectTime = System.currentTimeMillis();
            if (stateDisposable == null) {
                if (oldStateDisposable != null) {
                    // The observer parked by disconnectManually is disposed here, just before a
                    // new one replaces it.
                    oldStateDisposable.dispose();
                }
                Observable<RxBleConnection.RxBleConnectionState> stateObservable = bleDevice.observeConnectionStateChanges()
                        .observeOn(AndroidSchedulers.mainThread());
                Consumer<RxBleConnection.RxBleConnectionState> stateConsumer;
                // With auto-reconnect in the config, states go to onConnectionStateChanged.
                // Otherwise they go straight to the listener, which skips the caching and
                // reconnect logic there.
                if (bleComConfig.isAutoReconnect()) {
                    stateConsumer = this::onConnectionStateChanged;
                } else {
                    stateConsumer = connectListener::onConnectionStateChange;
                }
                stateDisposable = stateObservable.subscribe(stateConsumer);
            }
            connectionObservable = createConnectionObservable();
            // Subscribe interest to the first characteristic
            disposables.add(subscribeCharacteristic(C4_GATT_SERVER_RECEIVE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static SingleSource<byte[]> writeCmdBody(byte[] bytes, RxBleConnection rxBleConnection) throws Exception {
        return rxBleConnection.writeCharacteristic(UUID.fromString(C1_GATT_SERVER_SEND), bytes);
    }

    private void onCmdBodyWritten(byte[] bytes) throws Exception {
        onBigDataCommandSent(currentTask);
    }

    private void onCmdBodyWriteFailed(Throwable throwable) throws Exception {
        onSendFailure(currentTask, throwable);
    }

    private void sendNextPacket(int ct) {
        Disposable disposable;
        // ct 1 writes the current packet to C1 and any other value to C3. Each write waits for its
        // acknowledgement before onPacketSent starts the next, so packets go out strictly in
        // order.
        if (ct == 1) {
            disposable = connectionObservable.firstOrError()
                    .flatMap(this::writeNextPacketForC1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> onPacketAcknowledged(ct, bytes), e -> onSendError(e));
        } else {
            disposable = connectionObservable.firstOrError()
                    .flatMap(this::writeNextPacketForC3)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> onAtPacketAcknowledged(ct, bytes), e -> onSendError(e));
        }
        disposables.add(disposable);
    }

    public void requestMtu(int mtu, BleMtuListener listener) {
        // Requests an MTU on the current connection and takes only the first result. Without a
        // listener the value goes into the config; errors go to onConnectionError, which also
        // schedules a reconnect.
        Observable<Integer> observable = connectionObservable.flatMapSingle(connection -> requestMtuSource(mtu, connection))
                .take(1L)
                .observeOn(AndroidSchedulers.mainThread());
        Consumer<Integer> mtuConsumer;
        if (listener != null) {
            mtuConsumer = value -> listener.onMtuReceived(value);
        } else {
            mtuConsumer = this::onMtuReceived;
        }
        Disposable disposable = observable.subscribe(mtuConsumer, throwable -> onConnectionError(throwable));
        disposables.add(disposable);
    }

    private SingleSource<byte[]> writeNextPacketForC3(RxBleConnection rxBleConnection) throws Exception {
        // Writes packets[packetIndex] to C3 for a split AT command.
        return rxBleConnection.writeCharacteristic(UUID.fromString(C3_GATT_SERVER_SEND),
                packets.get(packetIndex));
    }

    private void handleSppBond() {
        // Repeats on a timer until the classic bond exists, then connects SPP. An unbonded device
        // starts bonding and is checked again after 6 seconds, and a bond in progress is checked
        // again after 2 seconds. When HarmonyOsUtils.isHarmonyOs() returns true, an unbonded
        // device is connected without bonding first.
        if (!bleComConfig.isNeedSppConnect()) {
            return;
        }
        if (BTManager.getInstance().getBondState(macAddress) == BluetoothDevice.BOND_NONE) {
            if (HarmonyOsUtils.isHarmonyOs()) {
                connectSpp();
            } else {
                BTManager.getInstance().createBond(
                        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress));
                // 6秒后再检查绑定状态
                new RxTimerUtil().timer(6000L, new RxTimerUtil.RxAction() {
                    @Override
                    public void action(long number) {
                        triggerSppBond(BleComService.this);
                    }
                });
            }
        } else if (BTManager.getInstance().getBondState(macAddress) == BluetoothDevice.BOND_BONDED) {
            connectSpp();
        } else {
            new RxTimerUtil().timer(2000L, new RxTimerUtil.RxAction() {
                @Override
                public void action(long number) {
                    triggerSppBond(BleComService.this);
                }
            });
        }
    }

    private static SingleSource<Integer> requestMtuSource(int mtu, RxBleConnection rxBleConnection) throws Exception {
        return rxBleConnection.requestMtu(mtu);
    }

    private synchronized Disposable subscribeCharacteristic(String characteristicUUID) {
        // Records the UUID for advanceBindState, then discovers services on the shared connection
        // and looks up that characteristic. A missing characteristic or failed discovery goes to
        // onConnectionError.
        this.characteristicUuid = characteristicUUID;
        return connectionObservable.flatMapSingle(RxBleConnection::discoverServices)
                .flatMapSingle(services -> getCharacteristicSource(characteristicUUID, services))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(characteristic -> onCharacteristicDiscovered(characteristicUUID, characteristic),
                        throwable -> onConnectionError(throwable),
                        () -> logConnectionFinished());
    }

    private SingleSource<byte[]> writeNextPacketForC1(RxBleConnection rxBleConnection) throws Exception {
        // Writes packets[packetIndex] to C1 for a split big-data body.
        return rxBleConnection.writeCharacteristic(UUID.fromString(C1_GATT_SERVER_SEND), packets.get(packetIndex));
    }

    private void onAtPacketAcknowledged(int ct, byte[] bytes) throws Exception {
        onPacketSent(ct);
    }

    private synchronized void onBigDataCommandSent(BleCmdTask bleCmdTask) {
        // Runs once the last byte of a big-data command is written. No-wait commands release the
        // queue at once; the others start a timeout timer keyed by task id, which receivingBigData
        // or parseError removes.
        try {
            FissionLogUtils.d("wl", "大数据发送指令成功");
            for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                if (listener instanceof FissionBigDataCmdResultListener) {
                    listener.sendSuccess(bleCmdTask.getCmdId());
                }
            }
            if (bleComConfig.getCmdNeedTimeoutMap().get(StringUtil.bytesToHexStr(bleCmdTask.getCmdData())) != null) {
                finishTask();
                return;
            }
            RxTimerUtil bigDataTimer = new RxTimerUtil();
            bigDataTimers.put(String.valueOf(bleCmdTask.getTaskId()), bigDataTimer);
            bigDataTimer.timer(bleComConfig.getTimeout(), new RxTimerUtil.RxAction() {
                @Override
                public void action(long number) {
                    // 连续超时超过3次后重新订阅大数据通知
                    incrementRetryCount(BleComService.this);
                    // incrementRetryCount returns the old value but this check reads the new one,
                    // so timeouts 1 to 3 pass and the fourth resubscribes.
                    if (getRetryCount(BleComService.this) > 3) {
                        BleComService.this.resubscribeBigDataChannel();
                        setRetryCount(BleComService.this, 0);
                        LogUtils.d("wl", "-------重新设置大数据通知服务-------");
                    }
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            listener.onResultTimeout(bleCmdTask.getCmdId());
                        }
                    }
                    getBigDataTimers(BleComService.this).remove(String.valueOf(bleCmdTask.getTaskId()));
                    // For most commands a timeout ends like a reply: close the high channel if it
                    // was the last task, otherwise move on. For the six dial and file ids listed,
                    // the whole queue is cleared instead and no other task is started.
                    if (!"03F0".equals(bleCmdTask.getCmdId()) && !"03F1".equals(bleCmdTask.getCmdId())
                            && !"03F3".equals(bleCmdTask.getCmdId()) && !"03F4".equals(bleCmdTask.getCmdId())
                            && !"03F5".equals(bleCmdTask.getCmdId()) && !"03E0".equals(bleCmdTask.getCmdId())) {
                        if (getTaskQueue(BleComService.this).size() == 0 && getHighChannelEnabled(BleComService.this)
                                && !FissionSdkBleManage.getInstance().isDfu()) {
                            setBusy(BleComService.this, false);
                            triggerHighChannelCmd(BleComService.this, false);
                        } else {
                            triggerTaskDone(BleComService.this);
                        }
                        return;
                    }
                    clearAllTasks();
                    LogUtils.d("wl", "分帧指令超时无响应时，直接清空所有任务");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static SingleSource<BluetoothGattCharacteristic> getCharacteristicSource(String uuid, RxBleDeviceServices rxBleDeviceServices) throws Exception {
        return rxBleDeviceServices.getCharacteristic(UUID.fromString(uuid));
    }

    private void onCharacteristicDiscovered(String characteristicUUID, BluetoothGattCharacteristic characteristic) throws Exception {
        // Maps the UUID to a channel and sets up its notification: C4 goes to the AT channel, C2
        // to big data (kept in bigDataDisposable) and C6 to the stream channel. Other UUIDs do
        // nothing.
        FissionLogUtils.d("wl", "特征值服务获取成功：" + characteristicUUID);
        byte num = -1;
        switch (characteristicUUID) {
            case C2_GATT_SERVER_RECEIVE:
                num = 1;
                break;
            case C4_GATT_SERVER_RECEIVE:
                num = 0;
                break;
            case C6_GATT_SERVER_RECEIVE:
                num = 2;
                break;
        }
        switch (num) {
            case 0:
                this.disposables.add(this.subscribeAtChannel());
                break;
            case 1:
                bigDataDisposable = this.subscribeBigDataChannel();
                this.disposables.add(bigDataDisposable);
                break;
            case 2:
                this.disposables.add(this.subscribeFmChannel());
                break;
            default:
                break;
        }
    }

    private static ObservableSource<Observable<byte[]>> notificationSourceBigData(RxBleConnection rxBleConnection) throws Exception {
        // Used only by the resubscribe path; it enables C2 notifications in the same way as
        // notificationSourceB2.
        return rxBleConnection.setupNotification(UUID.fromString(C2_GATT_SERVER_RECEIVE));
    }

    private void onBigDataChannelReset(Observable<byte[]> observable) throws Exception {
        logBigDataReset();
    }

    private void onMtuReceived(Integer integer) {
        // Only the config is updated here; BleConfig's MTU, which packet splitting reads, is set
        // from the device's MTU reply in parseAtResult.
        FissionLogUtils.d("wl", "MTU received: " + integer);
        bleComConfig.setMtu(integer);
    }

    private static SingleSource<byte[]> writeAtCmd(BleCmdTask bleCmdTask, RxBleConnection rxBleConnection) throws Exception {
        // Writes the whole AT command to C3 in one operation.
        return rxBleConnection.writeCharacteristic(UUID.fromString(C3_GATT_SERVER_SEND), bleCmdTask.getCmdData());
    }

    private void onAtWritten(BleCmdTask bleCmdTask, byte[] bytes) throws Exception {
        onAtCommandSent(bleCmdTask);
    }

    private void onAtWriteFailed(BleCmdTask bleCmdTask, Throwable throwable) throws Exception {
        onSendFailure(bleCmdTask, throwable);
    }

    private void onCmdHeadWritten(String cmdId, byte[] cmdBody, byte[] result) throws Exception {
        // The body is written only after the head's write has succeeded.
        sendBigDataHeader(cmdId, cmdBody);
    }

    private static ObservableSource<byte[]> longWriteSource(byte[] bytes, RxBleConnection rxBleConnection) throws Exception {
        return rxBleConnection.createNewLongWriteBuilder()
                .setCharacteristicUuid(UUID.fromString(C1_GATT_SERVER_SEND))
                .setBytes(bytes)
                .setMaxBatchSize(BleConfig.getMTU()).build();
    }

    private void onBigDataWriteDone(byte[] bytes) throws Exception {
        onBigDataCommandSent(currentTask);
    }

    private void onBigDataWriteFailed(Throwable throwable) throws Exception {
        onSendFailure(currentTask, throwable);
    }

    private void onPacketAcknowledged(int ct, byte[] bytes) throws Exception {
        onPacketSent(ct);
    }

    private void onPacketSent(int ct) {
        // Pre-increments the index: with 3 packets, the acks for packets 0 and 1 send the next
        // one, and the third ack makes the index 3, resets the split state and reports the whole
        // command as sent.
        if (++packetIndex == totalPackets) {
            resetPacketState();
            if (ct == 1) {
                onBigDataCommandSent(currentTask);
            } else {
                onAtCommandSent(currentTask);
            }
        } else {
            sendNextPacket(ct);
        }
    }

    private synchronized void onAtCommandSent(BleCmdTask bleCmdTask) {
        // Reports the write to AT listeners and the command text to raw listeners. A command
        // listed in the no-wait map releases the queue now; otherwise a timer waits 20 s for BDQ
        // and the configured timeout for all others.
        try {
            FissionLogUtils.d("wl", "AT发送指令成功");
            for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                if (listener instanceof FissionAtCmdResultListener) {
                    listener.sendSuccess(bleCmdTask.getCmdId());
                } else if (listener instanceof FissionRawDataResultListener) {
                    ((FissionRawDataResultListener) listener).onRawDataResult("app -> device: " + new String(bleCmdTask.getCmdData()));
                }
            }
            // 无需等待回复的指令直接执行下一条
            if (bleComConfig.getCmdNeedTimeoutMap().get(
                    StringUtil.bytesToHexStr(bleCmdTask.getCmdData())) != null) {
                finishTask();
                return;
            }
            // 上一条指令回复或者超时再发下条指令
            RxTimerUtil atTimer = new RxTimerUtil();
            atTimers.put(String.valueOf(bleCmdTask.getTaskId()), atTimer);
            int timeout = bleComConfig.getTimeout();
            atTimer.timer("BDQ".equals(bleCmdTask.getCmdId()) ? 20000 : timeout, new RxTimerUtil.RxAction() {
                @Override
                public void action(long number) {
                    // 超时回调
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            listener.onResultTimeout(bleCmdTask.getCmdId());
                        }
                    }
                    // An unanswered CCS leaves the high channel marked off.
                    if ("CCS".equals(bleCmdTask.getCmdId())) {
                        setHighChannelEnabled(BleComService.this, false);
                    }
                    getAtTimers(BleComService.this).remove(String.valueOf(bleCmdTask.getTaskId()));
                    triggerTaskDone(BleComService.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void onSendFailure(BleCmdTask atCmdTask, Throwable error) {
        // A failed BDQ, or a failed MTU on an unbound connection, also fails the bind with code
        // 404. Listeners are chosen by task type; any exception here, such as from a null task, is
        // logged and the queue still advances.
        try {
            FissionLogUtils.d("wl", "发送指令失败：" + error);
            FissionLogUtils.d("wl", "发送指令失败：" + atCmdTask.getCmdId() +
                    ", 数据：" + StringUtil.bytesToHexStr(atCmdTask.getCmdData()));
            if ("BDQ".equals(atCmdTask.getCmdId()) && connectListener != null) {
                connectListener.onBindFailed(404);
            }
            if ("MTU".equals(atCmdTask.getCmdId()) && !bleComConfig.isBind() && connectListener != null) {
                connectListener.onBindFailed(404);
            }
            if (atCmdTask.getCmdType() == 0) {
                for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                    if (listener instanceof FissionAtCmdResultListener) {
                        listener.sendFail(atCmdTask.getCmdId());
                    }
                }
            } else {
                for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                    if (listener instanceof FissionBigDataCmdResultListener) {
                        listener.sendFail(atCmdTask.getCmdId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finishTask();
    }

    // 手机系统设置
    public void setPhoneSystem(String system) {
        // Queues SPS with the given system string; advanceBindState sends "AND".
        addBleCmdTask("SPS", CMDHelper.getPhoneSystem(system), 0);
    }

    private void connectSpp() {
        sppConnection = BTManager.getInstance()
                .createConnection(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress));
        // SPP is only tried while BLE is connected and SPP is not. sppConnecting stays set until
        // onSuccess or a failure that is not retried.
        if (sppConnection != null && !sppConnection.isConnected() && isConnected()) {
            sppConnecting = true;
            sppConnection.connect(null, new ConnectCallback() {
                @Override
                public void onFail(String errMsg, Throwable exception) {
                    FissionLogUtils.d("wl-bt", "SPP连接失败:" + errMsg);
                    // 失败回调，errMsg为错误描述。
                    if (!errMsg.contains("android.permission.BLUETOOTH") && getSppRetryCount(BleComService.this) < 10) {
                        getSppConnection(BleComService.this).disconnect();
                        triggerSppBond(BleComService.this);
                        incrementSppRetryCount(BleComService.this);
                    } else {
                        setSppConnecting(BleComService.this, false);
                    }
                }

                @Override
                public void onSuccess() {
                    setSppConnecting(BleComService.this, false);
                    FissionLogUtils.d("wl-bt", "SPP连接成功");
                }
            });
            FissionLogUtils.d("wl-bt", "BT开始连接");
        }
    }

    private synchronized void sendBigDataHeader(String cmdId, byte[] bytes) {
        // Runs after the head write and sends the body.
        FissionLogUtils.d("wl", "大数据指令请求头发送成功");
        sendBleCommand(cmdId, bytes);
    }

    private void sendHighChannelCmd(boolean open) {
        // Queues a CCS AT command to open or close the high channel; the device's reply sets
        // highChannelEnabled in parseAtResult.
        addBleCmdTask("CCS", CMDHelper.getSetCCSBytes(open), 0);
    }

    /**
     * 添加蓝牙at指令
     */
    public void addBleCmdTask(String cmdId, byte[] bleCmd, int cmdType) {
        FissionLogUtils.d(new Object[]{"wl", "-------addBleCmdTask---------" + cmdId +
                ", hex data:" + StringUtil.bytesToHexStr(bleCmd)});
        // 未连接的状态下不允许添加任务
        if (!isConnected() || FissionSdkBleManage.getInstance().isDfu() || !bindInProgress) {
            return;
        }
        try {
            // Clears a stuck busy flag before enqueuing. The 10 ms pause means successive calls on
            // one thread get task ids at least 10 ms apart, and those ids key the timer maps.
            checkBlockedQueue();
            Thread.sleep(10L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BleCmdTask task = new BleCmdTask();
        task.setTaskId(System.currentTimeMillis());
        task.setCmdId(cmdId);
        task.setCmdData(bleCmd);
        task.setCmdType(cmdType);
        // Priority comes from the config's per-id map, or 0 when the id is absent.
        task.setPriority(bleComConfig.getCmdPriorityMap().get(cmdId) != null ?
                bleComConfig.getCmdPriorityMap().get(cmdId).intValue() : 0);
        taskQueue.add(task);
        processQueue();
    }

    public void addBigDataCmdTask(String cmdId, byte[] bleCmd, int cmdType, long startTime, long endTime) {
        // 未连接的状态下不允许添加任务
        if (!isConnected() || FissionSdkBleManage.getInstance().isDfu() || !bindInProgress) {
            return;
        }
        try {
            checkBlockedQueue();
            Thread.sleep(10L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BleCmdTask task = new BleCmdTask();
        task.setTaskId(System.currentTimeMillis());
        task.setCmdId(cmdId);
        task.setCmdData(bleCmd);
        task.setCmdType(cmdType);
        task.setStartTime(startTime);
        task.setEndTime(endTime);
        task.setPriority(bleComConfig.getCmdPriorityMap().get(cmdId) != null ?
                bleComConfig.getCmdPriorityMap().get(cmdId).intValue() : 0);
        taskQueue.add(task);
        processQueue();
    }

    /**
     * 连接状态发生变化
     *
     * @param newState
     */
    private void onConnectionStateChanged(RxBleConnection.RxBleConnectionState newState) {
        // A repeat of the last state within 100 ms is dropped; the same state after 100 ms, or a
        // different state, goes through. CONNECTED at 0 ms and again at 80 ms gives one callback.
        if (newState == null || lastConnectionState == newState &&
                System.currentTimeMillis() - lastStateChangeTime <= 100L) {
            return;
        }
        if (connectListener != null) {
            connectListener.onConnectionStateChange(newState);
        }
        switch (newState) {
            case CONNECTED: // 连接成功
                // scheduleReconnect later reads the MAC and config saved here; the reconnect
                // counters restart at 0.
                FissionSdkBleManage.getInstance().setCurMacAddress(macAddress);
                SPUtils.getInstance().put("last_mac_address", macAddress);
                ConfigCacheUtils.setBleComConfig(bleComConfig);
                resetTaskCounters();
                FissionLogUtils.d("wl", "连接成功， 设置缓存信息。");
                break;
            case DISCONNECTED:
                // While SPP is connecting a drop is not acted on. Otherwise the session is closed,
                // the queue emptied and a reconnect scheduled, in that order, since
                // scheduleReconnect returns while bindInProgress is set.
                if (!sppConnecting) {
                    bindInProgress = false;
                    clearAllTasks();
                    scheduleReconnect();
                }
                break;
            default:
                break;
        }
        // 更新状态与state变化时间
        lastConnectionState = newState;
        lastStateChangeTime = System.currentTimeMillis();
    }

    // 当前任务超时未完成时解除队列阻塞
    private void checkBlockedQueue() {
        if (busy) {
            // Only a task that has an execution time and has run longer than the timeout plus 2 s
            // counts as stuck, for example over 12000 ms with a 10000 ms timeout. BDQ and 03F5 are
            // never cut short, and reply timers are left running.
            if (currentTask != null && !currentTask.getCmdId().equals("BDQ")
                    && !currentTask.getCmdId().equals("03F5")
                    && currentTask.getExecutionTime() != 0L
                    && System.currentTimeMillis() - currentTask.getExecutionTime() > bleComConfig.getTimeout() + 2000) {
                FissionLogUtils.d("wl", "检查发现任务队列已经阻塞, 处理阻塞");
                busy = false;
            }
        }
    }

    private static ObservableSource<byte[]> asSourceForTimer(Observable<byte[]> observable) throws Exception {
        // These four pass the notification stream through unchanged so flatMap can flatten it.
        return observable;
    }

    private static ObservableSource<byte[]> asSourceForBigData(Observable<byte[]> observable) throws Exception {
        return observable;
    }

    private static ObservableSource<byte[]> asSourceForAt(Observable<byte[]> observable) throws Exception {
        return observable;
    }

    private static ObservableSource<byte[]> asSourceForFm(Observable<byte[]> observable) throws Exception {
        return observable;
    }

    /**
     * Called from the successful BDQ path when gpsSportRunning is set.
     */
    private void resumeGpsSport() {
    }
}
