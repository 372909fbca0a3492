package com.sysadex.wear.sdk.v2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.sysadex.wear.sdk.v2.bean.QuickReply;
import com.sysadex.wear.sdk.v2.callback.BaseCmdResultListener;
import com.sysadex.wear.sdk.v2.callback.BleConnectListener;
import com.sysadex.wear.sdk.v2.callback.BleScanResultListener;
import com.sysadex.wear.sdk.v2.config.BleComConfig;
import com.sysadex.wear.sdk.v2.constant.FissionConstant;
import com.sysadex.wear.sdk.v2.service.BleComService;
import com.sysadex.wear.sdk.v2.utils.FissionLogUtils;
import com.vellario.wear.sdk.parse.CMDHelper;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Entry point of the watch SDK. It holds the RxBleClient and the command listeners, and binds
 * BleComService, through which every connection and command goes.
 */
public class FissionSdkBleManage {

    /**
     * System property naming an RxBleClient subclass, with a constructor taking a Context, to use
     * instead of the phone's Bluetooth. Unset, the real client is used.
     */
    public static final String BLE_CLIENT_PROPERTY = "fission.ble.client";

    /**
     * Bytes of a file sent in one 03F0 command.
     */
    private static final int OTA_BLOCK_SIZE = 2048;

    private static volatile FissionSdkBleManage fissionSdkBleManage;

    private Context context;
    private RxBleClient rxBleClient;
    private BleComService bleComService;
    private final List<BaseCmdResultListener> baseCmdResultListeners = new CopyOnWriteArrayList<>();
    private boolean isDfu = false;
    private String curMacAddress = "";
    private Disposable scanDisposable;
    /**
     * A connect asked for before the service was bound; it runs once the service is there.
     */
    private Runnable pendingConnect;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bleComService = ((BleComService.LocalBinder) service).getService();
            FissionLogUtils.d("wl", "BleComService bound");
            if (pendingConnect != null) {
                Runnable connect = pendingConnect;
                pendingConnect = null;
                connect.run();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bleComService = null;
        }
    };

    public static FissionSdkBleManage getInstance() {
        if (fissionSdkBleManage == null) {
            synchronized (FissionSdkBleManage.class) {
                if (fissionSdkBleManage == null) {
                    fissionSdkBleManage = new FissionSdkBleManage();
                }
            }
        }
        return fissionSdkBleManage;
    }

    /**
     * Creates the BLE client and binds BleComService. Later calls for the same application do
     * nothing.
     */
    public synchronized void initFissionSdk(Context context) {
        if (this.context == context.getApplicationContext()) {
            return;
        }
        this.context = context.getApplicationContext();
        bleComService = null;
        rxBleClient = createRxBleClient(this.context);
        this.context.bindService(new Intent(this.context, BleComService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private static RxBleClient createRxBleClient(Context context) {
        String clientClass = System.getProperty(BLE_CLIENT_PROPERTY);
        if (TextUtils.isEmpty(clientClass)) {
            return RxBleClient.create(context);
        }
        try {
            FissionLogUtils.d("wl", "BLE client: " + clientClass);
            return (RxBleClient) Class.forName(clientClass).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException(BLE_CLIENT_PROPERTY + " names no usable client: " + clientClass, e);
        }
    }

    /**
     * Null before initFissionSdk.
     */
    public RxBleClient getRxBleClient() {
        return rxBleClient;
    }

    public List<BaseCmdResultListener> getBaseCmdResultListeners() {
        return baseCmdResultListeners;
    }

    public void addCmdResultListener(BaseCmdResultListener listener) {
        if (listener != null && !baseCmdResultListeners.contains(listener)) {
            baseCmdResultListeners.add(listener);
        }
    }

    public void removeCmdResultListener(BaseCmdResultListener listener) {
        baseCmdResultListeners.remove(listener);
    }

    /**
     * While a firmware update runs, BleComService neither queues nor sends commands nor
     * reconnects.
     */
    public boolean isDfu() {
        return isDfu;
    }

    public void setDfu(boolean dfu) {
        isDfu = dfu;
    }

    public String getCurMacAddress() {
        return curMacAddress;
    }

    public void setCurMacAddress(String curMacAddress) {
        this.curMacAddress = curMacAddress;
    }

    /**
     * Scans until stopScanDevice; a scan already running is stopped first.
     */
    public void startScanDevice(BleScanResultListener listener) {
        stopScanDevice();
        scanDisposable = rxBleClient.scanBleDevices(new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onScanResult, listener::onScanFailure);
    }

    public void stopScanDevice() {
        if (scanDisposable != null) {
            scanDisposable.dispose();
            scanDisposable = null;
        }
    }

    /**
     * Connects and binds the device. With keep-alive on in the config, BleComService also starts
     * its 30 s connection check.
     */
    public void connectBleDevice(String macAddress, BleComConfig bleComConfig, BleConnectListener listener) {
        BleComConfig config = bleComConfig != null ? bleComConfig : new BleComConfig();
        if (bleComService == null) {
            pendingConnect = () -> connectBleDevice(macAddress, config, listener);
            return;
        }
        stopScanDevice();
        bleComService.connect(macAddress, config, config.isAutoReconnect(), listener);
        if (config.isKeepAlive()) {
            sendCheckAction(BleComService.startCheckAction);
        }
    }

    /**
     * Disconnects and forgets the device for reconnects; the watch keeps the bond.
     */
    public void disconnectBleDevice() {
        pendingConnect = null;
        // no watch was connected since the service started: there is no link to end
        if (bleComService != null && bleComService.getBleComConfig() != null) {
            sendCheckAction(BleComService.stopCheckAction);
            BleComService.triggerManualDisconnect(bleComService);
        }
    }

    /**
     * Tells the watch to drop the bond, then disconnects.
     */
    public void unbindDevice() {
        pendingConnect = null;
        if (bleComService != null) {
            sendCheckAction(BleComService.stopCheckAction);
            bleComService.unbindDevice();
        }
    }

    public boolean isConnected() {
        return bleComService != null && bleComService.isConnected();
    }

    /**
     * The reply arrives at FissionAtCmdResultListener.getDeviceBattery.
     */
    public void getDeviceBattery() {
        sendAtCommand("GBS", CMDHelper.getDeviceBatteryBytes());
    }

    /**
     * The reply arrives at FissionAtCmdResultListener.getRestingHeartRate.
     */
    public void getRestingHeartRate() {
        sendAtCommand("GRH", CMDHelper.getRestingHeartRateBytes());
    }

    /**
     * The watch rings and vibrates; its answer arrives at FissionAtCmdResultListener.findDevice.
     */
    public void findDevice() {
        sendAtCommand("TFD", CMDHelper.getFindDeviceBytes());
    }

    /**
     * The watch goes back to its factory settings; the answer arrives at
     * FissionAtCmdResultListener.resetDevice.
     */
    public void resetDevice() {
        sendAtCommand("RES", CMDHelper.getResetDeviceBytes());
    }

    /**
     * Sends a file (firmware, UI resources or a watch face, by otaType) to the watch in blocks of
     * 03F0 commands. Each block's body: otaType (1 byte), the address to write to (4), the block
     * count (2), the block's index (2), then the block. The watch answers each block with the
     * count and the blocks taken so far, which FissionBigDataCmdResultListener.onUpdateDialProgress
     * gets as a percentage.
     */
    public void startOta(int otaType, int address, byte[] file) {
        if (bleComService == null) {
            return;
        }
        int blockCount = Math.max(1, (file.length + OTA_BLOCK_SIZE - 1) / OTA_BLOCK_SIZE);
        for (int index = 0; index < blockCount; index++) {
            int offset = index * OTA_BLOCK_SIZE;
            int length = Math.min(OTA_BLOCK_SIZE, file.length - offset);
            ByteBuffer body = ByteBuffer.allocate(9 + length);
            body.put((byte) otaType).putInt(address).putShort((short) blockCount).putShort((short) index).put(file, offset, length);
            bleComService.addBigDataCmdTask("03F0", CMDHelper.getBigDataBytes(0x03F0, body.array(), 0, 0),
                    FissionConstant.BIG_DATA_CMD, 0, 0);
        }
    }

    /**
     * Sets the device's clock, time zone, time format and units from the phone.
     */
    public void setTimes(long utcSeconds, int timezoneMinutes, boolean is24hourTime, int unit) {
        sendAtCommand("SUT", CMDHelper.getSetTimesBytes(utcSeconds));
        sendAtCommand("STZ", CMDHelper.getSetTimezoneBytes(timezoneMinutes));
        sendAtCommand("SHM", CMDHelper.getSetTimeFormatBytes(is24hourTime));
        sendAtCommand("SDU", CMDHelper.getSetUnitBytes(unit));
    }

    /**
     * The reply arrives at FissionAtCmdResultListener.setLanguage.
     */
    public void setLanguage(int language) {
        sendAtCommand("SLG", CMDHelper.getSetLanguageBytes(language));
    }

    /**
     * Samples arrive at FissionFmDataResultListener.readStreamDataSuccess while the stream is on.
     */
    public void setDataStream(boolean open) {
        sendAtCommand("CFD", CMDHelper.getSetDataStreamBytes(open));
    }

    /**
     * The device confirms at FissionAtCmdResultListener.replyControlGpsSportResult; changes made
     * on the device arrive at controlGpsSportStatus.
     */
    public void controlGpsSport(long sportTime, int sportType, int sportState) {
        sendAtCommand("ESS", CMDHelper.getControlGpsSportBytes(sportTime, sportType, sportState));
    }

    /**
     * Asks for the records or settings of the hex id cmdId in the time range (UTC seconds, both
     * ends included); they arrive at FissionBigDataCmdResultListener under the same id.
     */
    public void getBigData(String cmdId, long startTime, long endTime) {
        sendBigDataCommand(cmdId, CMDHelper.getBigDataRequestBytes(cmdId, startTime, endTime), startTime, endTime);
    }

    public void setUserInfo(int userId, String nickname, int height, int weight, int timeZone, int sex, int age, int stride) {
        sendBigDataCommand("0300", CMDHelper.getSetUserInfoBytes(userId, nickname, height, weight, timeZone, sex, age, stride), 0, 0);
    }

    public void setAlarm(int index, int type, boolean open, long timeMillis) {
        sendBigDataCommand("0301", CMDHelper.getSetAlarmBytes(index, type, open, timeMillis), 0, 0);
    }

    public void setSedentaryPara(boolean enable, int startTime, int endTime, int durTime, int targetStep) {
        sendBigDataCommand("0303", CMDHelper.getSetSedentaryBytes(enable, startTime, endTime, durTime, targetStep), 0, 0);
    }

    public void setTargetSet(int targetStep, int targetCalorie, int targetDistance) {
        sendBigDataCommand("0309", CMDHelper.getSetTargetBytes(targetStep, targetCalorie, targetDistance), 0, 0);
    }

    public void setFemalePhysiology(boolean open, int days, int cycle, long latestSeconds) {
        sendBigDataCommand("030A", CMDHelper.getSetFemalePhysiologyBytes(open, days, cycle, latestSeconds), 0, 0);
    }

    public void pushAppNotification(int type, String title, String content) {
        sendBigDataCommand("0401", CMDHelper.getPushNotificationBytes(type, title, content, System.currentTimeMillis() / 1000), 0, 0);
    }

    /**
     * forecast holds per day the weather code, highest and lowest temperature.
     */
    public void setWeather(int code, int temperature, int high, int low, String city, int[][] forecast) {
        sendBigDataCommand("0402", CMDHelper.getSetWeatherBytes(System.currentTimeMillis() / 1000, code, temperature, high, low, city, forecast), 0, 0);
    }

    public void setLocationInfo(int duration, int distance, int calories, int steps) {
        sendBigDataCommand("0406", CMDHelper.getPushLocationBytes(duration, distance, calories, steps), 0, 0);
    }

    /**
     * The watch confirms at FissionBigDataCmdResultListener.setQuickReplyData.
     */
    public void setQuickReplyData(List<QuickReply> quickReplies) {
        sendBigDataCommand("0350", CMDHelper.getSetQuickReplyBytes(quickReplies), 0, 0);
    }

    /**
     * contacts holds per contact its name and number; the watch confirms at
     * FissionBigDataCmdResultListener.setPhoneBooks.
     */
    public void setPhoneBooks(List<String[]> contacts) {
        sendBigDataCommand("0351", CMDHelper.getSetPhoneBooksBytes(contacts), 0, 0);
    }

    private void sendBigDataCommand(String cmdId, byte[] cmd, long startTime, long endTime) {
        if (bleComService != null) {
            bleComService.addBigDataCmdTask(cmdId, cmd, FissionConstant.BIG_DATA_CMD, startTime, endTime);
        }
    }

    private void sendAtCommand(String cmdId, byte[] cmd) {
        if (bleComService != null) {
            bleComService.addBleCmdTask(cmdId, cmd, FissionConstant.AT_CMD);
        }
    }

    private void sendCheckAction(String action) {
        context.startService(new Intent(context, BleComService.class).setAction(action));
    }
}
