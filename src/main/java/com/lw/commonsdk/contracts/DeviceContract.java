/*
 * Joins the watch screens to the server and to the watch SDK. The presenter asks RemoteDataStore
 * for watch models, firmware and Fission upgrade info, and watch face pages; the work runs on the
 * io scheduler and results come back on the main thread. List requests move the view through
 * loading, then complete, empty or failure, before the render call. An upgrade is downloaded into
 * the app's files and then handed to SdkManager.startOta, and a failed download is posted on
 * EventBus as a ProgressEvent. The presenter also writes the default device-function rows and
 * shows one hint popup at a time.
 */
package com.lw.commonsdk.contracts;

import android.app.Activity;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonres.R;
import com.lw.commonsdk.C;
import com.lw.commonsdk.contracts.request.FissionOtaVersion;
import com.lw.commonsdk.contracts.request.OtaInfo;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.entities.ConnectDeviceEntity;
import com.lw.commonsdk.entities.DialClassifyEntity;
import com.lw.commonsdk.entities.OtaEntity;
import com.lw.commonsdk.entities.FissionOtaEntity;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.commonsdk.gen.DeviceEntityDao;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.rx.RetryWithDelay;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.PermissionUtilSetting;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 设备契约类：手表型号列表、固件升级检查、升级包下载与传输、查找手表
 */
public interface DeviceContract {

    /**
     * Every render method has an empty default, so a screen overrides only the results it asks the
     * presenter for.
     */
    interface View extends RequestContract.View {

        /**
         * 固件升级信息
         */
        default void renderOta(OtaEntity otaEntity) {
        }

        /**
         * Fission 手表的升级信息，没有升级时为 null
         */
        default void renderFissionOta(FissionOtaEntity fissionOtaEntity) {
        }

        /**
         * 可连接的手表型号
         */
        default void renderDeviceList(List<DeviceModel> connectList) {
        }

        /**
         * The watch face classifications, each with its first faces
         */
        default void renderDialClassify(List<DialClassifyEntity> dialClassifyEntities) {
        }

        /**
         * One page of the faces of a classification, page counted from 1
         */
        default void renderDial(int page, List<WatchFaceEntity> dials) {
        }
    }

    /**
     * mView is set by the base screen before the screen is initialised, so every call below can
     * reach it. Each network call is registered with addDisposable.
     */
    class Presenter extends RequestContract.Presenter<View> {
        /**
         * Ids of the rows insertDeviceData keeps: reminders (type 1) and health monitoring (type 2).
         * They follow the tab's own rows, 1 to 8 device functions and 9 to 12 user settings.
         */
        public static final long ID_REMIND_LONG_SIT = 13;
        public static final long ID_REMIND_MEETING = 14;
        public static final long ID_REMIND_ALARM = 15;
        public static final long ID_MONITOR_HEART_RATE = 16;
        public static final long ID_MONITOR_BLOOD_OXYGEN = 17;
        /**
         * Type codes passed as the second constructor argument of each default row, to tell
         * reminder rows from monitoring rows.
         */
        public static final int TYPE_REMIND = 1;
        public static final int TYPE_MONITOR = 2;
        /**
         * Faces in one page of a classification.
         */
        public static final int DIAL_PAGE_SIZE = 20;

        /**
         * The popup that showHint built last. It is kept so that a new hint can close an open one
         * and so that the buttons' listeners can dismiss it.
         */
        private CustomPopupWindow mCustomPopupWindow;

        /**
         * 权限不足：提示用户到应用设置里打开
         */
        public void notSetPermissions(Activity activity, String message) {
            // Confirming opens this app's detail settings page. Because an action is given, the
            // hint also shows a cancel button.
            showHint(activity, message, R.string.public_go_setting, () -> PermissionUtilSetting.openAppDetailSetting(activity));
        }

        /**
         * 写入设备功能的默认数据（提醒事项、健康监测），已有的数据保留
         */
        public void insertDeviceData(DeviceEntityDao deviceEntityDao) {
            // Three reminder rows and two monitoring rows. Heart rate differs from blood oxygen
            // only in its boolean argument, true instead of false.
            List<DeviceEntity> deviceEntities = new ArrayList<>();
            deviceEntities.add(new DeviceEntity(ID_REMIND_LONG_SIT, TYPE_REMIND, 0, null, 0, false, 0));
            deviceEntities.add(new DeviceEntity(ID_REMIND_MEETING, TYPE_REMIND, 0, null, 0, false, 0));
            deviceEntities.add(new DeviceEntity(ID_REMIND_ALARM, TYPE_REMIND, 0, null, 0, false, 0));
            deviceEntities.add(new DeviceEntity(ID_MONITOR_HEART_RATE, TYPE_MONITOR, 0, null, 1, true, 0));
            deviceEntities.add(new DeviceEntity(ID_MONITOR_BLOOD_OXYGEN, TYPE_MONITOR, 0, null, 1, false, 0));
            for (DeviceEntity deviceEntity : deviceEntities) {
                // Loading by id first makes the call repeatable: a row that already exists is kept
                // as it is, and only missing ids are inserted, so a second call adds nothing.
                if (deviceEntityDao.load(deviceEntity.getId()) == null) {
                    deviceEntityDao.insert(deviceEntity);
                }
            }
        }

        /**
         * 获取固件升级信息
         */
        public void getOta(String version) {
            // The request pairs the stored watch model number with the version passed in. An error
            // is only logged, so in that case the view gets no call at all.
            addDisposable(RemoteDataStore.getInstance()
                    .getOta(new OtaInfo(SharedPreferencesUtil.getInstance().getDeviceNum(), version))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Any other response code is dropped, and renderOta is not called.
                        if (response.getCode() == C.SUCCESS_CODE) {
                            // No upgrade comes as an entity without otaName.
                            mView.renderOta(response.getData() == null ? new OtaEntity() : response.getData());
                        }
                    }, throwable -> LogUtils.d("获取固件升级信息失败：" + throwable)));
        }

        /**
         * Fission 手表获取升级信息
         */
        public void getFissionOta(FissionOtaVersion fissionOtaVersion) {
            addDisposable(RemoteDataStore.getInstance()
                    .getFissionOta(fissionOtaVersion)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == C.SUCCESS_CODE) {
                            // Unlike getOta, null data is passed through unchanged, and the View
                            // reads it as no upgrade. A non-success code or an error leaves the
                            // view uncalled.
                            mView.renderFissionOta(response.getData());
                        }
                    }, throwable -> LogUtils.d("获取升级信息失败：" + throwable)));
        }

        /**
         * 获取可连接的手表型号
         */
        public void getDeviceList() {
            // loading comes first, so the state view covers the list until complete, empty or
            // failure replaces it.
            mView.loading();
            addDisposable(RemoteDataStore.getInstance()
                    .getDeviceList(C.APP_TYPE, null)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A non-success code shows the server's message, and renderDeviceList is
                        // not called.
                        if (response.getCode() != C.SUCCESS_CODE) {
                            mView.failure(response.getMsg());
                            return;
                        }
                        List<DeviceModel> deviceModels = new ArrayList<>();
                        // Null data or a null list gives an empty result rather than an error, so
                        // it is shown as the empty state.
                        if (response.getData() != null && response.getData().getList() != null) {
                            for (ConnectDeviceEntity entity : response.getData().getList()) {
                                // Of each server entity, only the watch type, the adapter number
                                // and the watch image are kept.
                                deviceModels.add(new DeviceModel(entity.getWatchType(), entity.getAdapterNum(), entity.getWatchImage()));
                            }
                        }
                        if (deviceModels.isEmpty()) {
                            mView.empty(StringUtils.getString(R.string.public_no_data));
                        } else {
                            mView.complete();
                        }
                        // After a success code the view always gets a list, never null, even when
                        // that list is empty.
                        mView.renderDeviceList(deviceModels);
                    }, throwable -> mView.failure(StringUtils.getString(R.string.public_request_failed))));
        }

        /**
         * Asks for the watch face classifications
         */
        public void getDialClassifyTotal() {
            mView.loading();
            // The empty field map still gets adaptNum from dialBody, so the classifications are
            // asked for the current watch model.
            addDisposable(RemoteDataStore.getInstance()
                    .getDialClassifyTotal(dialBody(new HashMap<>()))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() != C.SUCCESS_CODE) {
                            mView.failure(response.getMsg());
                            return;
                        }
                        List<DialClassifyEntity> list = response.getData() == null || response.getData().getList() == null
                                ? new ArrayList<>() : response.getData().getList();
                        if (list.isEmpty()) {
                            mView.empty(StringUtils.getString(R.string.public_no_data));
                        } else {
                            mView.complete();
                        }
                        mView.renderDialClassify(list);
                    }, throwable -> mView.failure(StringUtils.getString(R.string.public_request_failed))));
        }

        /**
         * Asks for page (from 1) of the faces of a classification, DIAL_PAGE_SIZE faces a page
         */
        public void getDialClassify(int classifyType, int page) {
            // Only the first page shows loading, so fetching a later page does not cover the faces
            // already shown.
            if (page == 1) {
                mView.loading();
            }
            // For example, classifyType 3 and page 2 send classifyType 3, page 2 and pageSize 20,
            // plus adaptNum, as one JSON object.
            Map<String, Object> fields = new HashMap<>();
            fields.put("classifyType", classifyType);
            fields.put("page", page);
            fields.put("pageSize", DIAL_PAGE_SIZE);
            addDisposable(RemoteDataStore.getInstance()
                    .getDialClassify(dialBody(fields))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() != C.SUCCESS_CODE) {
                            mView.failure(response.getMsg());
                            return;
                        }
                        List<WatchFaceEntity> list = response.getData() == null || response.getData().getList() == null
                                ? new ArrayList<>() : response.getData().getList();
                        // An empty later page is not an empty state. Page 3 with no faces calls
                        // complete and renders an empty list, while page 1 with none shows no
                        // data, so the view can tell a finished list from an empty one.
                        if (page == 1 && list.isEmpty()) {
                            mView.empty(StringUtils.getString(R.string.public_no_data));
                        } else {
                            mView.complete();
                        }
                        // The page number goes with the faces, so the view knows which page they
                        // belong to.
                        mView.renderDial(page, list);
                    }, throwable -> mView.failure(StringUtils.getString(R.string.public_request_failed))));
        }

        /**
         * The body of a face request: its fields and the watch model.
         */
        private static RequestBody dialBody(Map<String, Object> fields) {
            // Writes into the map it is given, so the caller's map gains adaptNum too. JSONObject
            // then turns the whole map into the request's JSON text.
            fields.put("adaptNum", SharedPreferencesUtil.getInstance().getDeviceNum());
            // Passing the MediaType first is OkHttp 3's order of arguments for RequestBody.create.
            return RequestBody.create(MediaType.parse("application/json"), new JSONObject(fields).toString());
        }

        /**
         * 查找手表：手表收到后振动
         */
        public void findDevice(Activity activity) {
            // The find command is sent before the hint is shown. The hint has only an OK button,
            // because no action is given.
            SdkManager.getInstance().findDevice();
            showHint(activity, StringUtils.getString(R.string.public_finding_device), R.string.public_sure, null);
        }

        /**
         * 下载升级包并传给手表，进度由 ProgressEvent 告知
         *
         * @param type       1 表盘 2 固件
         * @param isDownload true 从 url 下载，false 直接用 path 的文件
         * @param path       已有文件的路径
         */
        public void upDateVersion(Activity activity, String url, int type, boolean isDownload, String path) {
            // Type 1 (a face) always uses SdkManager.OTA_TYPE_DIAL. Any other type takes the OTA
            // type stored in preferences; for example, type 2 firmware uses the stored value.
            int otaType = type == 1 ? SdkManager.OTA_TYPE_DIAL : SharedPreferencesUtil.getInstance().getOtaType();
            if (isDownload) {
                // The transfer starts on the main thread only after the file is fully written. The
                // address passed to startOta is null, unlike in the Fission UI update.
                download(activity, url, type, file -> SdkManager.getInstance().startOta(type, otaType, null, file));
            } else {
                // With isDownload false, url is ignored, and path must name the file to send.
                SdkManager.getInstance().startOta(type, otaType, null, new File(path));
            }
        }

        /**
         * 更新 Fission 手表的界面资源，写到 address 所指的位置
         */
        public void updateFissionDeviceUi(Activity activity, String url, int otaType, String address, String version) {
            LogUtils.d("更新界面资源：" + version);
            // Type 5 names both the download file, upgrade_5.bin, and the startOta type. The
            // otaType and address given go straight to the SDK, and version is only logged.
            download(activity, url, 5, file -> SdkManager.getInstance().startOta(5, otaType, address, file));
        }

        /**
         * Called on the main thread with the saved file once a download has succeeded.
         */
        private interface OnDownloaded {
            void onDownloaded(File file);
        }

        /**
         * Downloads url into the app's files; a failure is told as the transfer's failure (201).
         */
        private void download(Activity activity, String url, int type, OnDownloaded onDownloaded) {
            // A null or empty url fails at once with the same event as a failed download, so
            // listeners see only one kind of failure.
            if (StringUtils.isEmpty(url)) {
                EventBus.getDefault().post(new ProgressEvent(type, C.FAIL_CODE, R.string.public_download_fail));
                return;
            }
            // One file per type: type 2, for example, writes upgrade_2.bin. A later download of
            // the same type replaces its content, because FileOutputStream truncates the file when
            // it opens it.
            File file = new File(activity.getFilesDir(), "upgrade_" + type + ".bin");
            // saveFile runs in map, before observeOn, so the file is written on the io thread. An
            // IOException thrown there reaches the error callback below.
            addDisposable(RemoteDataStore.getInstance()
                    .downloadFile(url)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .map(responseBody -> saveFile(responseBody, file))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onDownloaded::onDownloaded, throwable -> {
                        LogUtils.d("下载升级包失败：" + throwable);
                        // The event carries the type, so a listener can tell a failed face
                        // download from a failed firmware download.
                        EventBus.getDefault().post(new ProgressEvent(type, C.FAIL_CODE, R.string.public_download_fail));
                    }));
        }

        private static File saveFile(ResponseBody responseBody, File file) throws IOException {
            // Copies in 4096-byte chunks until read returns -1. A short read writes only the bytes
            // it got; a final read of 1000 bytes writes 1000.
            byte[] buffer = new byte[4096];
            int length;
            // try-with-resources closes both streams even when a write throws, and the exception
            // still propagates to the map step.
            try (InputStream inputStream = responseBody.byteStream(); OutputStream outputStream = new FileOutputStream(file)) {
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            }
            return file;
        }

        private void showHint(Activity activity, String message, int okText, Runnable onOk) {
            // Only one hint is open at a time: the one on screen is dismissed before the field is
            // replaced, so no popup is left shown with nothing referring to it.
            if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) {
                mCustomPopupWindow.dismiss();
            }
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(activity, R.layout.public_hint_popup))
                    .customListener(contentView -> {
                        TextView tvMessage = contentView.findViewById(R.id.tv_message);
                        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                        TextView tvOk = contentView.findViewById(R.id.tv_ok);
                        tvMessage.setText(message);
                        tvOk.setText(okText);
                        // The cancel button and the divider appear only when there is an action.
                        // Without one, the popup has a single OK button that just closes it.
                        if (onOk != null) {
                            tvCancel.setVisibility(android.view.View.VISIBLE);
                            contentView.findViewById(R.id.vertical_line).setVisibility(android.view.View.VISIBLE);
                            // The listeners read mCustomPopupWindow when they are clicked, and by
                            // then it holds this popup. A newer hint would already have dismissed
                            // this one.
                            tvCancel.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                        }
                        tvOk.setOnClickListener(v -> {
                            mCustomPopupWindow.dismiss();
                            if (onOk != null) {
                                onOk.run();
                            }
                        });
                    }).isHeightWrap(false).isWidthWrap(false).build();
            mCustomPopupWindow.show();
        }
    }
}
