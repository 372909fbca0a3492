/*
 * Moves health data both ways between the local greenDAO tables and the server, through one shared
 * singleton. Upload reads each table for unsynced rows, builds one JSON batch per type and sends
 * the batches one after another. On each success it marks as synced the rows whose keys the
 * builder recorded. Download empties the local tables, polls until the server reports a prepared
 * file, then downloads and unzips it. It parses one JSON file per type back into the tables and
 * rebuilds the daily totals. Progress and failures reach the caller through SyncCallBack, and
 * stopSync cancels everything held in compositeDisposable.
 */
package com.lw.commonsdk.utils;

import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lw.commonsdk.C;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.R;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.BaseListRequestEntity;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.RequestBodyEntity;
import com.lw.commonsdk.entities.RequestWatchDataEntity;
import com.lw.commonsdk.gen.BloodOxygenEntity;
import com.lw.commonsdk.gen.BloodOxygenEntityDao;
import com.lw.commonsdk.gen.BloodPressureEntity;
import com.lw.commonsdk.gen.BloodPressureEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.HeartDateEntityDao;
import com.lw.commonsdk.gen.LatLngEntity;
import com.lw.commonsdk.gen.LatLngEntityDao;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.gen.MenstrualEntityDao;
import com.lw.commonsdk.gen.PressureEntity;
import com.lw.commonsdk.gen.PressureEntityDao;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepEntityDao;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.commonsdk.gen.SportTargetEntity;
import com.lw.commonsdk.gen.SportTargetEntityDao;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.StepEntityDao;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.gen.WatchTotalEntityDao;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.gen.WeightEntityDao;
import com.lw.commonsdk.interfaces.DownloadProgressHandler;
import com.lw.commonsdk.models.DownloadInfo;
import com.lw.commonsdk.models.LatLngModel;
import com.lw.commonsdk.models.SportDetailsSyncModel;
import com.lw.commonsdk.rx.RetryWithDelay;
import com.lw.commonsdk.rx.SyncDataResponseObserver;
import com.lw.commonsdk.rx.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Every field belongs to the one shared instance, so two overlapping uploads or syncs read and
 * overwrite the same progress counters, queues, sets and callbacks.
 */
public class SyncDataUtil {


    /**
     * uploadMaxProgress is the number of batches the current uploadData call queued, and
     * currentUploadProgress counts the batches that have finished. Their ratio drives
     * uploadProgress.
     */
    private int uploadMaxProgress;
    private int currentUploadProgress = 0;
    /**
     * Emptied at the start of each uploadData call. Each upload helper adds at most one request to
     * it, and only when its table has rows to send.
     */
    private List<Observable<BaseListResponseEntity<RequestBodyEntity>>> uploadListResult;
    /**
     * Kept so the upload observer can dispose its own chain when the chain ends, without
     * disturbing the other subscriptions in compositeDisposable.
     */
    private Disposable mDisposableUpload;
    /**
     * The callback of the latest uploadData call. The running observer reads its own captured
     * parameter, not this field.
     */
    private SyncCallBack uploadCallBack;
    /**
     * Each set holds the keys of the rows that its request builder put into the latest batch of
     * that type. Keys are IDs, except for pressure rows, which are keyed by time. The builder
     * clears and refills the set, and the success handler reads it. A second uploadData before the
     * first one finishes therefore replaces the keys the first will read.
     */
    private final Set<Long> sentHeartDateIds = new HashSet<>();
    private final Set<Long> sentBloodOxygenIds = new HashSet<>();
    private final Set<Long> sentBloodPressureIds = new HashSet<>();
    private final Set<Long> sentSleepIds = new HashSet<>();
    private final Set<Long> sentPressureIds = new HashSet<>();
    private final Set<Long> sentMenstrualIds = new HashSet<>();
    private final Set<Long> sentSportIds = new HashSet<>();
    private final Set<Long> sentStepIds = new HashSet<>();
    private final Set<Long> sentWeightIds = new HashSet<>();
    private final Set<Long> sentSportTargetIds = new HashSet<>();

    /**
     * Every subscription that stopSync must be able to cancel is added here. clear() disposes them
     * but leaves the container usable for later calls.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * Sync progress from 0 to 100. The download fills the first half with its percentage halved,
     * and each of the ten parsed data types adds 5, so a full run ends at 50 + 10 × 5 = 100.
     */
    private int currentProgress = 0;
    /**
     * Set once this sync has started a download. Later polls that also report a ready file then
     * start no second download, and a polling error that arrives afterwards is not reported as a
     * failure.
     */
    private boolean isRequestSuc = false;
    /**
     * zipParentPath is the app's external downloads folder and zipPath is that folder plus
     * fileName and ".zip". The archive is unzipped into zipParentPath.
     */
    private String zipParentPath, zipPath, fileName = "watch_data";//zip文件名
    /**
     * The polling subscription. It is disposed when polling completes, and stopSync reaches the
     * same chain through the disposable added in doOnSubscribe.
     */
    private Disposable syncDisposable;
    /**
     * The callback of the latest syncWatchData call. The download, unzip and import stages all
     * report through it, so it must be set before downloadFile runs.
     */
    private SyncCallBack downLoadCallBack;//获取同步信息



    /**
     * Polls left in the current sync. It starts at 5 to match take(5) and drops by one after each
     * server reply, so a still-processing reply that arrives when it is 1 or less is treated as a
     * timeout.
     */
    private int maxRequestCount;


    private static SyncDataUtil syncDataToServiceUtil;


    private static DecimalFormat mDecimalFormat;

    /**
     * Creates the instance lazily with double-checked locking on the SharedPreferencesUtil class
     * object. The shared DecimalFormat is configured at the same moment, so it exists only once
     * getInstance has run. It keeps at most two fraction digits, so 3.14159 formats as 3.14.
     */
    public static SyncDataUtil getInstance() {
        if (syncDataToServiceUtil == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (syncDataToServiceUtil == null) {
                    syncDataToServiceUtil = new SyncDataUtil();
                    mDecimalFormat = new DecimalFormat();
                    mDecimalFormat.setMaximumFractionDigits(2); //设置最大的小数位
                    mDecimalFormat.setGroupingSize(0); //不用分隔符
                }
            }
        }
        return syncDataToServiceUtil;
    }


    /**
     * 上传数据
     *
     * @param uploadCallBack
     */
    public void uploadData(SyncCallBack uploadCallBack) {
        // Uses mode 0, which queues every data type that has rows to send.
        uploadData(uploadCallBack, 0);
    }

    /**
     * 上传数据
     *
     * @param uploadCallBack 上传回调
     * @param mode           0-全部上传  1-心率 2-血氧 3-血压 4-睡眠 5-步数 12-体重 14-压力 16-运动纪录 17-运动目标
     */
    public void uploadData(SyncCallBack uploadCallBack, int mode) {
        // The list is reused but emptied, so batches queued by an earlier call are never run
        // again. The counter is reset so that progress restarts at 0.
        if (uploadListResult != null) {
            uploadListResult.clear();
        } else {
            uploadListResult = new ArrayList<>();
        }
        this.uploadCallBack = uploadCallBack;
        currentUploadProgress = 0;
        // Mode numbers differ from the data type codes the success handler switches on. Mode 5
        // queues steps (code 8), 12 weight (9), 14 pressure (5), 16 sport (7) and 17 sport target
        // (10). Women's health rows are queued only by mode 0, and any mode not listed queues
        // nothing.
        switch (mode) {
            case 0:
                //全部上传
                uploadSpo();
                uploadBp();
                uploadStress();
                uploadHearRate();
                uploadSleep();
                uploadSport();
                uploadStep();
                uploadWeight();
                uploadSportFlag();
                uploadPeriodCycle();
                break;
            case 1:
                //心率
                uploadHearRate();
                break;
            case 2:
                //血氧
                uploadSpo();
                break;
            case 3:
                //血压
                uploadBp();
                break;
            case 4:
                //睡眠
                uploadSleep();
                break;
            case 5:
                //步数
                uploadStep();
                break;
            case 12:
                uploadWeight();
                break;
            case 14:
                uploadStress();
                break;
            case 16:
                uploadSport();
                break;
            case 17:
                //运动目标
                uploadSportFlag();
                break;
        }

        // If nothing was queued, because every table is synced or the mode is not listed, the
        // callback gets 100 at once and no request is made.
        if (uploadListResult.size() == 0) {
            if (uploadCallBack != null) {
                uploadCallBack.uploadProgress(100);
            }
            return;
        }


        // Each queued batch is one step of the progress bar.
        uploadMaxProgress = uploadListResult.size();
        // concatDelayError subscribes to the batches one at a time, and an error in one batch does
        // not stop the rest. The error reaches onError only after the last batch has run. All
        // batches share this one observer, so the success handler must tell the types apart by the
        // data type inside each response.
        Observable.concatDelayError(uploadListResult).subscribeWith(new SyncDataResponseObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Stored so that onError and onComplete can end the chain, and added to
                // compositeDisposable so that stopSync can cancel it in the middle of an upload.
                mDisposableUpload = d;
                compositeDisposable.add(d);
            }

            @Override
            public void successful(Object entity) {
                LogUtils.d("successful");
                // With three batches, 1/3 × 100 gives 33, then 66, then 100; the int cast
                // truncates each value.
                currentUploadProgress++;
                if (uploadCallBack != null) {
                    uploadCallBack.uploadProgress((int) (1.0f * currentUploadProgress / uploadMaxProgress * 100f));
                }
                if (entity instanceof BaseListResponseEntity) {
                    // The data type code read here is the first RequestBodyEntity argument used
                    // when the batch was built. Its case marks as synced the rows of the matching
                    // local table whose keys its builder kept; a row saved since stays at 0.
                    switch (((BaseListResponseEntity<RequestBodyEntity>) entity).getData().getDataType()) {
                        case 1:
                            //心率
                            LogUtils.d("uploadData 上传心率成功");
                            HeartDateEntityDao heartDateEntityDao = DbManager.getDaoSession().getHeartDateEntityDao();
                            // detachAll clears greenDAO's cache of loaded objects, so the query
                            // returns the rows as they are in the table now and not objects
                            // changed earlier in memory.
                            heartDateEntityDao.detachAll();
                            // Rows the request builder left out because their value was not
                            // positive are marked too.
                            List<HeartDateEntity> heartDateList = heartDateEntityDao.queryBuilder().where(HeartDateEntityDao.Properties.IsSync.eq(0)).list();
                            // Only rows still at 0 are considered. A row whose key is not in the
                            // set keeps its value, and updateInTx writes the whole list in one
                            // transaction.
                            for (HeartDateEntity dataItem : heartDateList) {
                                dataItem.setIsSync(sentHeartDateIds.contains(dataItem.getId()) ? 1 : dataItem.getIsSync());
                            }
                            heartDateEntityDao.updateInTx(heartDateList);
                            break;
                        case 2:
                            //血氧
                            LogUtils.d("uploadData 上传血氧成功");
                            BloodOxygenEntityDao bloodOxygenEntityDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
                            bloodOxygenEntityDao.detachAll();
                            // Same pattern as heart rate. Rows left out of the body because their
                            // oxygen value was not positive are marked as well, because their IDs
                            // were recorded.
                            List<BloodOxygenEntity> bloodOxygenList = bloodOxygenEntityDao.queryBuilder().where(BloodOxygenEntityDao.Properties.IsSync.eq(0)).list();
                            for (BloodOxygenEntity dataItem : bloodOxygenList) {
                                dataItem.setIsSync(sentBloodOxygenIds.contains(dataItem.getId()) ? 1 : dataItem.getIsSync());
                            }
                            bloodOxygenEntityDao.updateInTx(bloodOxygenList);
                            break;
                        case 3:
                            //血压
                            LogUtils.d("uploadData 上传血压成功");
                            BloodPressureEntityDao bloodPressureEntityDao = DbManager.getDaoSession().getBloodPressureEntityDao();
                            bloodPressureEntityDao.detachAll();
                            // Rows with a diastolic or systolic value of 0 were recorded but not
                            // sent, and they are marked here along with the rest.
                            List<BloodPressureEntity> bloodPressureList = bloodPressureEntityDao.queryBuilder().where(BloodPressureEntityDao.Properties.IsSync.eq(0)).list();
                            for (BloodPressureEntity dataItem : bloodPressureList) {
                                dataItem.setIsSync(sentBloodPressureIds.contains(dataItem.getId()) ? 1 : dataItem.getIsSync());
                            }
                            bloodPressureEntityDao.updateInTx(bloodPressureList);
                            break;
                        case 4:
                            //睡眠
                            LogUtils.d("uploadData 上传睡眠成功");
                            SleepEntityDao sleepEntityDao = DbManager.getDaoSession().getSleepEntityDao();
                            sleepEntityDao.detachAll();
                            // A sleep row with no states added nothing to the body, but its ID is
                            // in the set, so it is marked.
                            List<SleepEntity> sleepList = sleepEntityDao.queryBuilder().where(SleepEntityDao.Properties.IsSync.eq(0)).list();
                            for (SleepEntity dataItem : sleepList) {
                                dataItem.setIsSync(sentSleepIds.contains(dataItem.getId()) ? 1 : dataItem.getIsSync());
                            }
                            sleepEntityDao.updateInTx(sleepList);
                            break;
                        case 5:
                            //压力
                            LogUtils.d("uploadData 上传压力成功");
                            PressureEntityDao pressureEntityDao = DbManager.getDaoSession().getPressureEntityDao();
                            pressureEntityDao.detachAll();
                            List<PressureEntity> pressureList = pressureEntityDao.queryBuilder().where(PressureEntityDao.Properties.IsSync.eq(0)).list();
                            for (PressureEntity dataItem : pressureList) {
                                // Pressure rows are matched by time, because stressUploadRequest
                                // recorded getTime() and not an ID.
                                dataItem.setIsSync(sentPressureIds.contains(dataItem.getTime()) ? 1 : dataItem.getIsSync());
                            }
                            pressureEntityDao.updateInTx(pressureList);
                            break;
                        case 6:
                            //女性健康
                            LogUtils.d("uploadData 上传女性健康成功");
                            MenstrualEntityDao menstrualEntityDao = DbManager.getDaoSession().getMenstrualEntityDao();
                            menstrualEntityDao.detachAll();
                            // Every unsynced women's health row was sent and recorded, so every
                            // row still at 0 whose ID was recorded is marked.
                            List<MenstrualEntity> menstrualList = menstrualEntityDao.queryBuilder().where(MenstrualEntityDao.Properties.IsSync.eq(0)).list();
                            for (MenstrualEntity dataItem : menstrualList) {
                                dataItem.setIsSync(sentMenstrualIds.contains(dataItem.getId()) ? 1 : dataItem.getIsSync());
                            }
                            menstrualEntityDao.updateInTx(menstrualList);
                            break;
                        case 7:
                            //运动
                            LogUtils.d("uploadData 上传运动成功");
                            SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
                            sportEntityDao.detachAll();
                            // Uses the same filter as uploadSport, unsynced and sportState 0, so
                            // only rows the sport batch could have held are considered.
                            List<SportEntity> sportList = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.IsSync.eq(0), SportEntityDao.Properties.SportState.eq(0)).list();
                            for (SportEntity dataItem : sportList) {
                                dataItem.setIsSync(sentSportIds.contains(dataItem.getId()) ? 1 : dataItem.getIsSync());
                            }
                            sportEntityDao.updateInTx(sportList);
                            break;
                        case 8:
                            //步数
                            LogUtils.d("uploadData 上传步数成功");
                            StepEntityDao stepEntityDao = DbManager.getDaoSession().getStepEntityDao();
                            stepEntityDao.detachAll();
                            // Every step row selected at upload time was recorded, so all of them
                            // are marked.
                            List<StepEntity> stepList = stepEntityDao.queryBuilder().where(StepEntityDao.Properties.IsSync.eq(0)).list();
                            for (StepEntity dataItem : stepList) {
                                dataItem.setIsSync(sentStepIds.contains(dataItem.getId()) ? 1 : dataItem.getIsSync());
                            }
                            stepEntityDao.updateInTx(stepList);
                            break;
                        case 9:
                            //体重
                            LogUtils.d("uploadData 上传体重成功");
                            WeightEntityDao weightEntityDao = DbManager.getDaoSession().getWeightEntityDao();
                            weightEntityDao.detachAll();
                            // Weight and sport target rows are selected with isSync not equal to
                            // 1, matching their upload queries. A recorded row in any other state,
                            // such as 2, therefore becomes 1 here.
                            List<WeightEntity> weightList = weightEntityDao.queryBuilder().where(WeightEntityDao.Properties.IsSync.notEq(1)).list();
                            for (WeightEntity dataItem : weightList) {
                                dataItem.setIsSync(sentWeightIds.contains(dataItem.getId()) ? 1 : dataItem.getIsSync());
                            }
                            weightEntityDao.updateInTx(weightList);
                            break;
                        case 10:
                            //运动目标
                            LogUtils.d("uploadData 上传运动目标成功");
                            SportTargetEntityDao sportTargetEntityDao = DbManager.getDaoSession().getSportTargetEntityDao();
                            sportTargetEntityDao.detachAll();
                            // Uses the same not-equal-to-1 rule as uploadSportFlag.
                            List<SportTargetEntity> sportTargetList = sportTargetEntityDao.queryBuilder().where(SportTargetEntityDao.Properties.IsSync.notEq(1)).list();
                            for (SportTargetEntity dataItem : sportTargetList) {
                                dataItem.setIsSync(sentSportTargetIds.contains(dataItem.getId()) ? 1 : dataItem.getIsSync());
                            }
                            sportTargetEntityDao.updateInTx(sportTargetList);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A response of any other class only advances the bar, and no table is
                    // updated.
                    LogUtils.d("未知数据类型");
                }
            }

            @Override
            public void fail() {
                // A failed batch still counts as finished, so the bar can reach 100 while that
                // batch's rows stay unsynced. The next upload reads those rows again.
                currentUploadProgress++;
                if (uploadCallBack != null) {
                    uploadCallBack.uploadProgress((int) (1.0f * currentUploadProgress / uploadMaxProgress * 100f));
                }
            }

            @Override
            public void onError(Throwable t) {
                // Runs after every batch has been tried, if any batch failed. The callback then
                // gets 100 exactly as on completion, so callers cannot tell the two outcomes apart
                // from progress alone.
                super.onError(t);
                LogUtils.d("上传数据出错: " + t.toString());
                if (mDisposableUpload != null) {
                    mDisposableUpload.dispose();
                }
                if (uploadCallBack != null) {
                    uploadCallBack.uploadProgress(100);
                }
            }

            public void onComplete() {
                super.onComplete();
                // Ends this upload's chain once every batch has succeeded, then reports 100.
                if (mDisposableUpload != null) {
                    mDisposableUpload.dispose();
                }
                if (uploadCallBack != null) {
                    uploadCallBack.uploadProgress(100);
                }
            }
        });

    }


    /**
     * 上传血氧数据
     */
    private void uploadSpo() {
        // detachAll makes the query read the table afresh instead of returning cached objects. An
        // empty result adds nothing to the queue, and that is how uploadData learns there is
        // nothing to send.
        BloodOxygenEntityDao bloodOxygenEntityDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
        bloodOxygenEntityDao.detachAll();
        List<BloodOxygenEntity> dataList = bloodOxygenEntityDao.queryBuilder().where(BloodOxygenEntityDao.Properties.IsSync.eq(0)).list();
        if (dataList.size() == 0) {
            return;
        }
        LogUtils.d("上传血氧数据");
        uploadListResult.add(spoUploadRequest(dataList, bloodOxygenEntityDao));
    }

    /**
     * Records every row's ID, including rows whose oxygen value is not positive and which are left
     * out of the body. The success handler therefore marks those rows as synced too, and they are
     * not read again. Type code 2 is the value that handler reads back from the response.
     */
    private Observable<BaseListResponseEntity<RequestBodyEntity>> spoUploadRequest(List<BloodOxygenEntity> dataList, BloodOxygenEntityDao bloodOxygenEntityDao) {
        List<RequestBodyEntity> requestList = new ArrayList<>();
        // Cleared here and not on success, so the set always describes the latest batch that was
        // built.
        sentBloodOxygenIds.clear();
        for (BloodOxygenEntity dataItem : dataList) {
            sentBloodOxygenIds.add(dataItem.getId());
            if (dataItem.getOxygen() > 0) {
                requestList.add(new RequestBodyEntity(2, dataItem));
            }
        }
        BaseListRequestEntity<RequestBodyEntity> uploadBo = new BaseListRequestEntity<>();
        uploadBo.setDataList(requestList);
        Gson gson = new Gson();
        // The wrapper is serialized with Gson and sent as a JSON body. The returned Observable is
        // only added to the queue; uploadData subscribes to it through concatDelayError.
        String route = gson.toJson(uploadBo);
        RequestBody listRequestBody = RequestBody.create(MediaType.parse("application/json"), route);
        return RemoteDataStore.getInstance().uploadBo(listRequestBody).compose(Transformer.schedulersTransformer());

    }

    /**
     * 上传血压数据
     */
    private void uploadBp() {
        BloodPressureEntityDao bloodPressureEntityDao = DbManager.getDaoSession().getBloodPressureEntityDao();
        bloodPressureEntityDao.detachAll();
        List<BloodPressureEntity> dataList = bloodPressureEntityDao.queryBuilder().where(BloodPressureEntityDao.Properties.IsSync.eq(0)).list();
        if (dataList.size() == 0) {
            return;
        }
        LogUtils.d("上传血压数据");
        uploadListResult.add(bpUploadRequest(dataList, bloodPressureEntityDao));
    }

    private Observable<BaseListResponseEntity<RequestBodyEntity>> bpUploadRequest(List<BloodPressureEntity> dataList, BloodPressureEntityDao bloodPressureEntityDao) {
        List<RequestBodyEntity> requestList = new ArrayList<>();
        sentBloodPressureIds.clear();
        for (BloodPressureEntity dataItem : dataList) {
            sentBloodPressureIds.add(dataItem.getId());
            // A row is sent only if both readings are positive. A row with either value at 0 is
            // still recorded, and so it is still marked as synced.
            if (dataItem.getDb() > 0 && dataItem.getSb() > 0) {
                requestList.add(new RequestBodyEntity(3, dataItem));
            }
        }
        BaseListRequestEntity<RequestBodyEntity> uploadBloodPressure = new BaseListRequestEntity<>();
        uploadBloodPressure.setDataList(requestList);
        Gson gson = new Gson();
        String route = gson.toJson(uploadBloodPressure);
        RequestBody listRequestBody = RequestBody.create(MediaType.parse("application/json"), route);
        return RemoteDataStore.getInstance().uploadBp(listRequestBody).compose(Transformer.schedulersTransformer());

    }


    /**
     * 上传压力数据
     */
    private void uploadStress() {
        PressureEntityDao pressureEntityDao = DbManager.getDaoSession().getPressureEntityDao();
        pressureEntityDao.detachAll();
        List<PressureEntity> dataList = pressureEntityDao.queryBuilder().where(PressureEntityDao.Properties.IsSync.eq(0)).list();
        if (dataList.size() == 0) {
            return;
        }
        LogUtils.d("上传压力数据");
        uploadListResult.add(stressUploadRequest(dataList));
    }

    private Observable<BaseListResponseEntity<RequestBodyEntity>> stressUploadRequest(List<PressureEntity> dataList) {
        List<RequestBodyEntity> requestList = new ArrayList<>();
        sentPressureIds.clear();
        for (PressureEntity dataItem : dataList) {
            // Pressure rows are recorded by time, not by ID, and the success handler's case 5
            // matches on getTime().
            sentPressureIds.add(dataItem.getTime());
            if (dataItem.getPressure() > 0) {
                requestList.add(new RequestBodyEntity(5, dataItem));
            }
        }
        BaseListRequestEntity<RequestBodyEntity> uploadStressList = new BaseListRequestEntity<>();
        uploadStressList.setDataList(requestList);
        Gson gson = new Gson();
        String route = gson.toJson(uploadStressList);
        RequestBody listRequestBody = RequestBody.create(MediaType.parse("application/json"), route);
        return RemoteDataStore.getInstance().uploadStress(listRequestBody).compose(Transformer.schedulersTransformer());

    }


    /**
     * 上传心率数据
     */
    private void uploadHearRate() {
        HeartDateEntityDao heartDateEntityDao = DbManager.getDaoSession().getHeartDateEntityDao();
        heartDateEntityDao.detachAll();
        List<HeartDateEntity> dataList = heartDateEntityDao.queryBuilder().where(HeartDateEntityDao.Properties.IsSync.eq(0)).list();
        if (dataList.size() == 0) {
            return;
        }
        LogUtils.d("上传心率数据");
        uploadListResult.add(heartRateUploadRequest(dataList, heartDateEntityDao));
    }

    private Observable<BaseListResponseEntity<RequestBodyEntity>> heartRateUploadRequest(List<HeartDateEntity> dataList, HeartDateEntityDao heartDateEntityDao) {
        List<RequestBodyEntity> requestList = new ArrayList<>();
        sentHeartDateIds.clear();
        for (HeartDateEntity dataItem : dataList) {
            sentHeartDateIds.add(dataItem.getId());
            // Type code 1. Rows with a non-positive heart rate are recorded but left out of the
            // body.
            if (dataItem.getHeartDateNum() > 0) {
                requestList.add(new RequestBodyEntity(1, dataItem));
            }
        }
        BaseListRequestEntity<RequestBodyEntity> uploadHeartDateList = new BaseListRequestEntity<>();
        uploadHeartDateList.setDataList(requestList);
        Gson gson = new Gson();
        String route = gson.toJson(uploadHeartDateList);
        RequestBody listRequestBody = RequestBody.create(MediaType.parse("application/json"), route);
        return RemoteDataStore.getInstance().uploadHeartRate(listRequestBody).compose(Transformer.schedulersTransformer());

    }


    /**
     * 上传女性健康
     */
    private void uploadPeriodCycle() {
        MenstrualEntityDao menstrualEntityDao = DbManager.getDaoSession().getMenstrualEntityDao();
        menstrualEntityDao.detachAll();
        List<MenstrualEntity> dataList = menstrualEntityDao.queryBuilder().where(MenstrualEntityDao.Properties.IsSync.eq(0)).list();
        if (dataList.size() == 0) {
            return;
        }
        LogUtils.d("上传女性健康数据");
        uploadListResult.add(PeriodCycleUploadRequest(dataList, menstrualEntityDao));
    }

    private Observable<BaseListResponseEntity<RequestBodyEntity>> PeriodCycleUploadRequest(List<MenstrualEntity> dataList, MenstrualEntityDao menstrualEntityDao) {
        List<RequestBodyEntity> requestList = new ArrayList<>();
        sentMenstrualIds.clear();
        for (MenstrualEntity dataItem : dataList) {
            sentMenstrualIds.add(dataItem.getId());
            // Every women's health row is sent with type code 6, with no value check.
            requestList.add(new RequestBodyEntity(6, dataItem));
        }
        BaseListRequestEntity<RequestBodyEntity> uploadMenstrualList = new BaseListRequestEntity<>();
        uploadMenstrualList.setDataList(requestList);
        Gson gson = new Gson();
        String route = gson.toJson(uploadMenstrualList);
        RequestBody listRequestBody = RequestBody.create(MediaType.parse("application/json"), route);
        return RemoteDataStore.getInstance().uploadPeriodCycle(listRequestBody).compose(Transformer.schedulersTransformer());

    }


    /**
     * 上传睡眠数据
     */
    private void uploadSleep() {
        int curHour = DateUtil.getCurHour(System.currentTimeMillis());
        SleepEntityDao sleepEntityDao = DbManager.getDaoSession().getSleepEntityDao();
        sleepEntityDao.detachAll();

        List<SleepEntity> dataList = sleepEntityDao.queryBuilder().where(SleepEntityDao.Properties.IsSync.eq(0)).list();
        if (dataList.size() == 0) {
            return;
        }
        LogUtils.d("上传睡眠数据");
        uploadListResult.add(sleepUploadRequest(dataList, sleepEntityDao));
    }

    private Observable<BaseListResponseEntity<RequestBodyEntity>> sleepUploadRequest(List<SleepEntity> dataList, SleepEntityDao sleepEntityDao) {
        List<RequestBodyEntity> requestList = new ArrayList<>();
        sentSleepIds.clear();
        // Sends one entry per sleep state, with type 4, the parent row's device fields and the
        // state's own start time. A sleep row with no states adds nothing to the body, but its ID
        // is still recorded.
        for (SleepEntity dataItem : dataList) {
            sentSleepIds.add(dataItem.getId());
            for (int i = 0; i < dataItem.getState().size(); i++) {
                requestList.add(new RequestBodyEntity(4, dataItem.getState().get(i), dataItem.getDeviceFirm(), dataItem.getDeviceName(), dataItem.getDeviceMac(), dataItem.getDeviceNum(), dataItem.getState().get(i).getStartTime()));
            }
        }
        BaseListRequestEntity<RequestBodyEntity> uploadSleepState = new BaseListRequestEntity<>();
        uploadSleepState.setDataList(requestList);
        Gson gson = new Gson();
        String route = gson.toJson(uploadSleepState);
        RequestBody listRequestBody = RequestBody.create(MediaType.parse("application/json"), route);
        return RemoteDataStore.getInstance().uploadSleep(listRequestBody).compose(Transformer.schedulersTransformer());
    }


    /**
     * 上传运动记录
     */
    private void uploadSport() {
        SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
        sportEntityDao.detachAll();
        // Only unsynced sports with sportState 0 are uploaded.
        List<SportEntity> dataList = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.IsSync.eq(0), SportEntityDao.Properties.SportState.eq(0)).list();
        if (dataList.size() == 0) {
            return;
        }

        LatLngEntityDao latLngEntityDao = DbManager.getDaoSession().getLatLngEntityDao();
        for (int i = 0; i < dataList.size(); i++) {
            // The type is converted to the server's numbering on the loaded objects only. The
            // table keeps the app value, because these objects are not written back here. The
            // success handler reads fresh rows after detachAll.
            dataList.get(i).setType(LinWearUtil.sportTypeChangeToServiceType(dataList.get(i).getType()));
            // GPS points are linked to a sport through LId, which equals the sport's time. The
            // import stores points under the same key.
            List<LatLngEntity> latLngEntity = latLngEntityDao.queryBuilder().where(LatLngEntityDao.Properties.LId.eq(dataList.get(i).getTime())).build().list();
            dataList.get(i).setLatLngEntities(latLngEntity == null ? new ArrayList<>() : latLngEntity);
        }
        LogUtils.d("上传运动数据");
        uploadListResult.add(sportUploadRequest(dataList, sportEntityDao));
    }

    private Observable<BaseListResponseEntity<RequestBodyEntity>> sportUploadRequest(List<SportEntity> dataList, SportEntityDao sportEntityDao) {
        List<RequestBodyEntity> requestList = new ArrayList<>();
        sentSportIds.clear();
        for (SportEntity dataItem : dataList) {
            sentSportIds.add(dataItem.getId());
            // Every sport is sent with type code 7; its GPS points travel inside the entity.
            requestList.add(new RequestBodyEntity(7, dataItem));
        }
        BaseListRequestEntity<RequestBodyEntity> uploadSleepState = new BaseListRequestEntity<>();
        uploadSleepState.setDataList(requestList);
        Gson gson = new Gson();
        String route = gson.toJson(uploadSleepState);
        RequestBody listRequestBody = RequestBody.create(MediaType.parse("application/json"), route);
        return RemoteDataStore.getInstance().uploadSport(listRequestBody).compose(Transformer.schedulersTransformer());
    }

    /**
     * 上传步数数据
     */
    private void uploadStep() {
        StepEntityDao stepEntityDao = DbManager.getDaoSession().getStepEntityDao();
        stepEntityDao.detachAll();
        List<StepEntity> dataList = stepEntityDao.queryBuilder().where(StepEntityDao.Properties.IsSync.eq(0)).list();
        if (dataList.size() == 0) {
            return;
        }
        LogUtils.d("上传步数数据");
        uploadListResult.add(stepUploadRequest(dataList, stepEntityDao));
    }

    private Observable<BaseListResponseEntity<RequestBodyEntity>> stepUploadRequest(List<StepEntity> dataList, StepEntityDao stepEntityDao) {
        List<RequestBodyEntity> requestList = new ArrayList<>();
        sentStepIds.clear();
        for (StepEntity dataItem : dataList) {
            sentStepIds.add(dataItem.getId());
            // Every unsynced step row is sent with type code 8, with no value check.
            requestList.add(new RequestBodyEntity(8, dataItem));
        }
        BaseListRequestEntity<RequestBodyEntity> uploadSleepState = new BaseListRequestEntity<>();
        uploadSleepState.setDataList(requestList);
        Gson gson = new Gson();
        String route = gson.toJson(uploadSleepState);
        RequestBody listRequestBody = RequestBody.create(MediaType.parse("application/json"), route);
        return RemoteDataStore.getInstance().uploadStep(listRequestBody).compose(Transformer.schedulersTransformer());
    }

    /**
     * 上传体重数据
     */
    private void uploadWeight() {
        WeightEntityDao weightEntityDao = DbManager.getDaoSession().getWeightEntityDao();
        weightEntityDao.detachAll();
        List<WeightEntity> dataList = weightEntityDao.queryBuilder().where(WeightEntityDao.Properties.IsSync.notEq(1)).list();
        if (dataList.size() == 0) {
            return;
        }
        LogUtils.d("上传体重数据");
        uploadListResult.add(weightUploadRequest(dataList, weightEntityDao));
    }

    private Observable<BaseListResponseEntity<RequestBodyEntity>> weightUploadRequest(List<WeightEntity> dataList, WeightEntityDao weightEntityDao) {
        List<RequestBodyEntity> requestList = new ArrayList<>();
        sentWeightIds.clear();
        for (WeightEntity dataItem : dataList) {
            sentWeightIds.add(dataItem.getId());
            // A row whose isSync is 2 is sent with isDelete set to 1. The change is made on the
            // loaded object only, and the table is not written here.
            if (dataItem.getIsSync() == 2) {
                dataItem.setIsDelete(1);
            }
            requestList.add(new RequestBodyEntity(9, dataItem));
        }
        BaseListRequestEntity<RequestBodyEntity> uploadSleepState = new BaseListRequestEntity<>();
        uploadSleepState.setDataList(requestList);
        Gson gson = new Gson();
        String route = gson.toJson(uploadSleepState);
        RequestBody listRequestBody = RequestBody.create(MediaType.parse("application/json"), route);
        return RemoteDataStore.getInstance().uploadWeight(listRequestBody).compose(Transformer.schedulersTransformer());
    }


    /**
     * 上传运动目标数据
     */
    private void uploadSportFlag() {
        SportTargetEntityDao sportTargetEntityDao = DbManager.getDaoSession().getSportTargetEntityDao();
        sportTargetEntityDao.detachAll();
        List<SportTargetEntity> dataList = sportTargetEntityDao.queryBuilder().where(SportTargetEntityDao.Properties.IsSync.notEq(1)).list();
        if (dataList.size() == 0) {
            return;
        }
        LogUtils.d("上传运动目标数据");
        uploadListResult.add(sportFlagUploadRequest(dataList, sportTargetEntityDao));
    }

    private Observable<BaseListResponseEntity<RequestBodyEntity>> sportFlagUploadRequest(List<SportTargetEntity> dataList, SportTargetEntityDao sportTargetEntityDao) {
        List<RequestBodyEntity> requestList = new ArrayList<>();
        sentSportTargetIds.clear();
        for (SportTargetEntity dataItem : dataList) {
            sentSportTargetIds.add(dataItem.getId());
            // Every target row not yet at 1 is sent with type code 10, with no value check.
            requestList.add(new RequestBodyEntity(10, dataItem));
        }
        BaseListRequestEntity<RequestBodyEntity> uploadSleepState = new BaseListRequestEntity<>();
        uploadSleepState.setDataList(requestList);
        Gson gson = new Gson();
        String route = gson.toJson(uploadSleepState);
        RequestBody listRequestBody = RequestBody.create(MediaType.parse("application/json"), route);
        return RemoteDataStore.getInstance().uploadSportFlag(listRequestBody).compose(Transformer.schedulersTransformer());
    }


    /**
     * 同步手表数据
     *
     * @param progressHandler
     */
    public void syncWatchData(SyncCallBack progressHandler) {
        // The archive path is the app's external downloads folder plus fileName and ".zip". The
        // same folder is the target for unzipping.
        zipParentPath = LinWearApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        zipPath = LinWearApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName + ".zip";
        currentProgress = 0;
        isRequestSuc = false;
        File zipFileE = new File(zipPath);
        // deleteOnExit only registers these paths for removal when the VM exits, so nothing is
        // deleted here. An archive left from an earlier sync is overwritten when the download
        // opens its FileOutputStream.
        zipFileE.deleteOnExit();
        File zipFileParentPath = new File(zipParentPath + File.separator + fileName);
        zipFileParentPath.deleteOnExit();
        this.downLoadCallBack = progressHandler;


        // Every local health table is emptied before the first poll. The tables then hold only
        // what this sync imports, and they stay empty if the sync fails.
        clearData();

        // Five polls three seconds apart, starting at once: at 0, 3, 6, 9 and 12 seconds.
        maxRequestCount = 5;
        Observable.interval(0, 3, TimeUnit.SECONDS)
                .take(5)
                .compose(Transformer.schedulersTransformer())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Adding the polling chain here lets stopSync end the polling before the
                        // first reply arrives.
                        compositeDisposable.add(disposable);
                    }
                })
                //请求准备数据
                .flatMap((Function<Long, ObservableSource<BaseResponseEntity<RequestWatchDataEntity>>>) aLong -> RemoteDataStore.getInstance().syncWatchData()
                        .compose(Transformer.schedulersTransformer())
                        .retryWhen(new RetryWithDelay(1, 3)), true)
                .subscribe(new Observer<BaseResponseEntity<RequestWatchDataEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        syncDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponseEntity<RequestWatchDataEntity> requestWatchDataEntityBaseResponseEntity) {
                        // A status of 1 is logged as still processing. maxRequestCount starts at 5
                        // and drops after every reply, so if all five replies say 1, the fifth
                        // one, seen when the count is 1, reports the failure.
                        if (requestWatchDataEntityBaseResponseEntity.getCode() == C.SUCCESS_CODE) {
                            if (requestWatchDataEntityBaseResponseEntity.getData().getProcessStatus() == 1) {
                                if (maxRequestCount <= 1) {
                                    //表示处理超时
                                    LogUtils.d("syncDataDown", "处理超时");
                                    if (downLoadCallBack != null) {
                                        downLoadCallBack.syncFail("", false);
                                    }
                                } else {
                                    LogUtils.d("syncDataDown", "数据处理中");
                                }
                            } else if (requestWatchDataEntityBaseResponseEntity.getData().getProcessStatus() == 2) {
                                //可以下载
                                LogUtils.d("syncDataDown", "处理成功，开始下载数据文件");
                                // A ready status without a file URL counts as a failure rather
                                // than a reason to keep polling.
                                if (StringUtils.isEmpty(requestWatchDataEntityBaseResponseEntity.getData().getDataFileUrl())) {
                                    LogUtils.d("syncDataDown", "down error ，down url is null");
                                    if (downLoadCallBack != null) {
                                        downLoadCallBack.syncFail("", false);
                                    }
                                } else {
                                    // Polling is not stopped once a download starts. isRequestSuc
                                    // turns later status-2 replies into no-ops.
                                    if (!isRequestSuc) {
                                        isRequestSuc = true;
                                        downloadFile(RemoteDataStore.getInstance().downloadFile(requestWatchDataEntityBaseResponseEntity.getData().getDataFileUrl()), zipParentPath, fileName + ".zip", null);
                                    }
                                }
                            } else {
                                // Any status other than 1 or 2 ends the sync for the caller with
                                // the sync-failed message, though polling continues.
                                LogUtils.d("syncDataDown", "ProcessStatus error");
                                if (downLoadCallBack != null) {
                                    downLoadCallBack.syncFail(StringUtils.getString(R.string.public_sync_data_fail), false);
                                }
                            }
                        } else {
                            if (downLoadCallBack != null) {
                                downLoadCallBack.syncFail("", false);
                            }
                            LogUtils.d("syncDataDown", requestWatchDataEntityBaseResponseEntity.getMsg());
                        }
                        // Decremented after every reply, including failed ones, so each reply uses
                        // up one of the five tries. A request that ends in an error produces no
                        // reply and does not decrement.
                        maxRequestCount--;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("syncDataDown", "onError  " + e.toString());
                        // With delayed errors this runs after all polls have finished. Once a
                        // download has started, the error is not reported here, because the
                        // download reports its own outcome.
                        if (downLoadCallBack != null && !isRequestSuc) {
                            downLoadCallBack.syncFail(StringUtils.getString(R.string.public_not_network), true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d("syncDataDown", "请求数据结束");
                        // Runs once all five polls have finished, whatever they returned.
                        syncDisposable.dispose();
                    }
                });


    }


    /**
     * 下载文件
     *
     * @param responseBodyObservable
     * @param destDir
     * @param fileName
     * @param progressHandler
     */
    public void downloadFile(Observable<ResponseBody> responseBodyObservable, final String destDir, final String fileName, final DownloadProgressHandler progressHandler) {
        // One DownloadInfo is reused and mutated for every progress event and for the final file.
        final DownloadInfo downloadInfo = new DownloadInfo();

        // The body is requested and read on the io scheduler. Results move to the main thread
        // through the observeOn below.
        responseBodyObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // Called once per response, before any bytes are read.
                        if (downLoadCallBack != null) {
                            downLoadCallBack.syncDownFileStart();
                        }
                    }
                })
                .flatMap(new Function<ResponseBody, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply(ResponseBody responseBody) throws Exception {

                        return Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
                            @Override
                            public void subscribe(ObservableEmitter<DownloadInfo> emitter) {
                                long currentTime = System.currentTimeMillis();
                                int progress = 0;
                                long currentLength = 0;
                                FileOutputStream os = null;
                                InputStream is = null;
                                try {
                                    long totalLength;
                                    byte[] buff = new byte[8192];
                                    // contentLength is the size the response declares, and
                                    // progress is computed against it.
                                    long total = responseBody.contentLength();
                                    totalLength = total;
                                    is = responseBody.byteStream();
                                    File file = new File(destDir, fileName);
                                    //设置文件到下载实体
                                    downloadInfo.setFile(file);
                                    downloadInfo.setFileSize(total);
                                    File dir = new File(destDir);
                                    if (!dir.exists()) {
                                        // Creates the target folder if it is missing. An existing
                                        // file with the same name is replaced when
                                        // FileOutputStream opens it.
                                        dir.mkdirs();
                                    }
                                    os = new FileOutputStream(file);

                                    int len;
                                    while (true) {
                                        if ((len = is.read(buff)) == -1) {
                                            break;
                                        }

                                        os.write(buff, 0, len);
                                        currentLength += len;
                                        // For example, 2,500,000 bytes read of 10,000,000 gives
                                        // 25. An event is sent only when the integer percentage
                                        // rises to a new non-zero value, so there is at most one
                                        // event per percent.
                                        int newProgress = (int) (currentLength * 100 / totalLength);
                                        long time = System.currentTimeMillis();
                                        time = time - currentTime;
                                        // Elapsed time is counted in whole seconds, with 0 raised
                                        // to 1, so the speed never divides by zero. After 2,700
                                        // ms, the time is 2, and 3,000,000 bytes give a speed of
                                        // 1,500,000 per second.
                                        time = time / 1000 == 0 ? 1 : time / 1000;
                                        long speed = currentLength / time;
                                        if (newProgress > 0 && newProgress != progress) {
                                            downloadInfo.setSpeed(speed);
                                            downloadInfo.setProgress(newProgress);
                                            downloadInfo.setCurrentSize(currentLength);

                                            emitter.onNext(downloadInfo);
                                        }
                                        progress = newProgress;
                                    }
                                    os.flush();
                                    //设置文件到下载实体
                                    downloadInfo.setFile(file);
                                    // Completion comes after the flush. The finally block closes
                                    // both streams on the success path and on the error path.
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    downloadInfo.setErrorMsg(e);
                                    // Any failure while reading or writing ends the stream with
                                    // that error, and onError below classifies it.
                                    emitter.onError(e);
                                } finally {
                                    try {
                                        if (os != null) os.close();
                                        if (is != null) is.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added here so that stopSync can stop the transfer in progress.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DownloadInfo downloadInfo) {
                        LogUtils.d("syncDataDown", "当前线程：onNext  " + Thread.currentThread() + "    " + isMainThread() + "   progress" + downloadInfo.getProgress());
                        // Download progress fills only the first half of the sync bar, so 60%
                        // downloaded reports 30.
                        currentProgress = downloadInfo.getProgress() / 2;
                        if (progressHandler != null) {
                            progressHandler.onProgress(downloadInfo.getProgress(), downloadInfo.getFileSize(), downloadInfo.getSpeed());
                        }
                        if (downLoadCallBack != null) {
                            downLoadCallBack.syncDataProgress(downloadInfo.getProgress() / 2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressHandler != null) {
                            progressHandler.onError(e);
                        }
                        // Connection, timeout, unknown-host, socket and TLS handshake errors are
                        // shown to the user as no network, with showToast true. Any other error
                        // fails silently with an empty reason.
                        if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof SocketException || e instanceof SSLHandshakeException) {
                            if (downLoadCallBack != null) {
                                downLoadCallBack.syncFail(StringUtils.getString(R.string.public_not_network), true);
                            }
                        } else {
                            if (downLoadCallBack != null) {
                                downLoadCallBack.syncFail("", false);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d("syncDataDown", "-----下载成功 开始解析");
                        // The bar is set to 50 before import so that the ten import steps can each
                        // add 5.
                        currentProgress = 50;
                        if (progressHandler != null) {
                            progressHandler.onCompleted(downloadInfo.getFile());
                        }
                        // Parsing uses the zipPath and zipParentPath fields, not destDir and
                        // fileName. They name the same file only for the arguments that
                        // syncWatchData passes.
                        getAccountDataForFileParse(zipPath, zipParentPath);
                    }
                });
    }


    /**
     * 解析数据
     *
     * @param path    zip 路径
     * @param outPath 解压路径
     */
    private void getAccountDataForFileParse(String path, String outPath) {
        LogUtils.d("syncDataDown", "path :" + path + "\noutPath: " + outPath);

        // Waits one second, then unzips. delay runs on RxJava's computation scheduler by default,
        // so the map and the syncDataLoading call run off the main thread. Only the result is
        // moved to the main thread.
        Observable.just(path).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String s) throws Exception {
                LogUtils.d("syncDataDown", "当前线程：解压 " + Thread.currentThread() + "    " + isMainThread());
                if (downLoadCallBack != null) {
                    downLoadCallBack.syncDataLoading();
                }
                return FileUtils.unzipFile(s, outPath);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Boolean aBoolean) {

                // A false result from unzipFile is treated as a failure, just like an exception.
                // Only a true result starts the import.
                if (aBoolean) {
                    insertData(outPath);
                } else if (downLoadCallBack != null) {
                    downLoadCallBack.syncFail("", false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An exception thrown while unzipping arrives here and ends the sync with an empty
                // reason.
                if (downLoadCallBack != null) {
                    downLoadCallBack.syncFail("", false);
                }
                LogUtils.d("syncDataDown", "解压数据出错： " + e.toString());
            }

            @Override
            public void onComplete() {
                LogUtils.d("syncDataDown", "解压数据成功： ");
            }
        });


    }

    private void insertData(String outPath) {
        // One observable per data type code from 1 to 10, the same codes RequestBodyEntity carries
        // on upload.
        List<Observable<Integer>> observables = new ArrayList<>();
        observables.add(parseDataOb(1, outPath));//心率
        observables.add(parseDataOb(2, outPath));//血氧
        observables.add(parseDataOb(3, outPath));//血压
        observables.add(parseDataOb(4, outPath));//睡眠
        observables.add(parseDataOb(5, outPath));//压力
        observables.add(parseDataOb(6, outPath));//经期监测
        observables.add(parseDataOb(7, outPath));//运动
        observables.add(parseDataOb(8, outPath));//总步数
        observables.add(parseDataOb(9, outPath));//体重
        observables.add(parseDataOb(10, outPath));//运动目标

        // concatDelayError runs the parsers in code order, one at a time. A failing type does not
        // stop the others, but its error is reported after the last one. syncDataLoadCompleted is
        // therefore called only when all ten succeed.
        Observable.concatDelayError(observables).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Integer type) {
                LogUtils.d("syncDataDown", "当前线程：导入 onNext  " + Thread.currentThread() + "    " + isMainThread() + "    " + currentProgress + "  type: " + type);
                // Each finished type adds 5, including type 6, which imports nothing. Starting
                // from 50 after the download, the bar ends at 100.
                currentProgress = currentProgress + 5;
                if (downLoadCallBack != null) {
                    downLoadCallBack.syncDataProgress(currentProgress);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Rows already stored by the types that succeeded remain in the tables.
                LogUtils.d("syncDataDown", "导入数据出错： " + e.toString());
                if (downLoadCallBack != null) {
                    downLoadCallBack.syncFail("", false);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.d("syncDataDown", "当前线程：onComplete  " + Thread.currentThread() + "    " + isMainThread());
                LogUtils.d("syncDataDown", "导入数据成功： ");
                if (downLoadCallBack != null) {
                    downLoadCallBack.syncDataLoadCompleted();
                }
            }
        });

    }

    public boolean isMainThread() {
        // True only on the thread whose Looper is the main looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }


    /**
     * 解析数据
     *
     * @param type
     * @return
     */
    private Observable<Integer> parseDataOb(int type, String outPath) {
        // Parses one type on the io scheduler and emits the type code once its rows are stored. An
        // exception anywhere in the switch ends this observable with an error.
        return Observable.just(type).subscribeOn(Schedulers.io()).map(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) throws Exception {
                switch (integer) {
                    case 1:
                        //心率
                        List<RequestBodyEntity> heartRateList = getStringToFile(outPath, "heartRateData.json");
                        List<HeartDateEntity> heartDateList = new ArrayList<>();
                        for (RequestBodyEntity heartRateItem : heartRateList) {
                            // Server times are in seconds and are multiplied by 1000. Server type
                            // 3 becomes local flag 1 and anything else becomes 0;
                            // deleteManuallyData sends the same type 3 for a manual reading. The
                            // null ID lets greenDAO assign a new key on insert.
                            HeartDateEntity heartDateData = new HeartDateEntity(
                                    null,
                                    heartRateItem.getRecordTime() * 1000L,
                                    heartRateItem.getHeartRate(),
                                    heartRateItem.getType() == 3 ? 1 : 0,
                                    heartRateItem.getIsDelete(),
                                    heartRateItem.getSdkType(),
                                    heartRateItem.getBtName(),
                                    heartRateItem.getBtMac(),
                                    heartRateItem.getBtAdapterNum(),
                                    1,
                                    1
                            );
                            heartDateList.add(heartDateData);
                        }
                        // An empty list skips the database call.
                        if (heartDateList.size() > 0) {
                            DbManager.getDaoSession().getHeartDateEntityDao().insertOrReplaceInTx(heartDateList);
                        }
                        break;
                    case 2:
                        //血氧
                        List<RequestBodyEntity> boList = getStringToFile(outPath, "boData.json");
                        List<BloodOxygenEntity> boDataList = new ArrayList<>();
                        for (RequestBodyEntity dataItem : boList) {
                            // Same conversion as heart rate, with type 3 again becoming 1.
                            BloodOxygenEntity bloodOxygenEntity = new BloodOxygenEntity(
                                    null,
                                    dataItem.getRecordTime() * 1000L,
                                    dataItem.getOxygen(),
                                    dataItem.getType() == 3 ? 1 : 0,
                                    dataItem.getIsDelete(),
                                    dataItem.getSdkType(),
                                    dataItem.getBtName(),
                                    dataItem.getBtMac(),
                                    dataItem.getBtAdapterNum(),
                                    1
                            );
                            boDataList.add(bloodOxygenEntity);
                        }
                        if (boDataList.size() > 0) {
                            DbManager.getDaoSession().getBloodOxygenEntityDao().insertOrReplaceInTx(boDataList);
                        }
                        break;
                    case 3:
                        //血压
                        List<RequestBodyEntity> bpList = getStringToFile(outPath, "bpData.json");
                        List<BloodPressureEntity> bpDataList = new ArrayList<>();
                        for (RequestBodyEntity dataItem : bpList) {
                            // Only the time, both readings and the device fields are carried over
                            // from the server item.
                            BloodPressureEntity bloodPressureEntity = new BloodPressureEntity(
                                    null,
                                    dataItem.getRecordTime() * 1000L,
                                    dataItem.getDb(),
                                    dataItem.getSb(),
                                    dataItem.getSdkType(),
                                    dataItem.getBtName(),
                                    dataItem.getBtMac(),
                                    dataItem.getBtAdapterNum(),
                                    1
                            );
                            bpDataList.add(bloodPressureEntity);
                        }
                        if (bpDataList.size() > 0) {
                            DbManager.getDaoSession().getBloodPressureEntityDao().insertOrReplaceInTx(bpDataList);
                        }
                        break;
                    case 4:
                        //睡眠
                        List<RequestBodyEntity> sleepList = getStringToFile(outPath, "sleepData.json");
                        // Maps each computed day key to itself. All sleep states with the same key
                        // then share one SleepEntity, which is inserted the first time the key
                        // appears in this file.
                        Map<Long, Long> heartDayMap = new HashMap<>();
                        List<SleepStateEntity> sleepEntities = new ArrayList<>();
                        SleepEntityDao sleepEntityDao = DbManager.getDaoSession().getSleepEntityDao();
                        for (RequestBodyEntity dataItem : sleepList) {
                            long recordTime = dataItem.getRecordTime() * 1000L;
                            // Picks a day key through three cases based on DateUtil.getHourTime. A
                            // time at or after getHourTime(time, 21) + 1 ms + 30 minutes gets
                            // getHourTime(time + one day, 0) + 2. A time up to getHourTime(time,
                            // 12) + 1 gets getHourTime(time, 0) + 2. Any other time gets
                            // getHourTime(time, 0) + 3. The key overwrites recordTime in the item,
                            // so getRecordTime returns that millisecond key from here on.
                            long startTime = DateUtil.getHourTime(recordTime, 21) + 1 + 30 * 60 * 1000;
                            if (recordTime >= startTime) {
                                long zeroTime = DateUtil.getHourTime(recordTime + 1000 * 60 * 60 * 24, 0);
                                dataItem.setRecordTime(zeroTime + 2);
                            } else if (recordTime <= DateUtil.getHourTime(recordTime, 12) + 1) {
                                long zeroTime = DateUtil.getHourTime(recordTime, 0);
                                dataItem.setRecordTime(zeroTime + 2);//睡眠时间
                            } else {
                                long zeroTime = DateUtil.getHourTime(recordTime, 0);
                                dataItem.setRecordTime(zeroTime + 3);
                            }
                            Long sleepTime;
                            if (!heartDayMap.containsKey(dataItem.getRecordTime())) {
                                sleepTime = dataItem.getRecordTime();
                                SleepEntity sleepData = new SleepEntity(
                                        sleepTime,
                                        sleepTime,
                                        dataItem.getSdkType(),
                                        dataItem.getBtName(),
                                        dataItem.getBtMac(),
                                        dataItem.getBtAdapterNum(),
                                        1,
                                        1
                                );
                                // Inserted one at a time as each key is found, so every sleep
                                // exists before its states are stored in one transaction at the
                                // end.
                                sleepEntityDao.insertOrReplace(sleepData);

                                heartDayMap.put(sleepTime, sleepTime);
                            } else {
                                sleepTime = heartDayMap.get(dataItem.getRecordTime());
                            }
                            SleepStateEntity sleepStateData;
                            // The end time is the server's end plus the duration, both converted
                            // from seconds. An end of 1000 with a duration of 60 gives 1,060,000
                            // ms.
                            sleepStateData = new SleepStateEntity(
                                    null,
                                    sleepTime,
                                    dataItem.getSleepStatus(),
                                    dataItem.getStartTime() * 1000L,
                                    dataItem.getEndTime() * 1000L + dataItem.getDuration() * 1000L
                            );
                            sleepEntities.add(sleepStateData);
                        }
                        if (sleepEntities.size() > 0) {
                            DbManager.getDaoSession().getSleepStateEntityDao().insertOrReplaceInTx(sleepEntities);
                        }
                        break;
                    case 5:
                        //压力
                        List<RequestBodyEntity> stressList = getStringToFile(outPath, "pressureData.json");
                        List<PressureEntity> stressEntities = new ArrayList<>();
                        for (RequestBodyEntity dataItem : stressList) {
                            // The time in milliseconds is the pressure row's key, so two server
                            // items with the same time leave one row.
                            PressureEntity stressData = new PressureEntity(
                                    dataItem.getRecordTime() * 1000L,
                                    dataItem.getPressure(),
                                    dataItem.getSdkType(),
                                    dataItem.getBtName(),
                                    dataItem.getBtMac(),
                                    dataItem.getBtAdapterNum(),
                                    1
                            );
                            stressEntities.add(stressData);
                        }
                        if (stressEntities.size() > 0) {
                            DbManager.getDaoSession().getPressureEntityDao().insertOrReplaceInTx(stressEntities);
                        }
                        break;
                    // Imports nothing, yet the type is still emitted and still adds 5 to the
                    // progress bar.
                    case 6:
                        //经期监测
                        break;
                    case 7:
                        //运动
                        List<RequestBodyEntity> sportList = getStringToFile(outPath, "sportData.json");
                        Map<Long, Long> sportDayMap = new HashMap<>();
                        List<SportDetailsEntity> sportDetailsEntities = new ArrayList<>();
                        List<LatLngEntity> latLngEntities = new ArrayList<>();
                        SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
                        for (RequestBodyEntity dataItem : sportList) {
                            Long sportDayTime;
                            // Sport items that share a record time become one SportEntity. Later
                            // items with the same time only add their details and GPS points to
                            // it.
                            if (!sportDayMap.containsKey(dataItem.getRecordTime() * 1000L)) {
                                sportDayTime = dataItem.getRecordTime() * 1000L;
                                int type = LinWearUtil.sportTypeChangeToAppType(dataItem.getSportType());
                                int sportSource = dataItem.getSportSource();
                                // sdkType 255 (hex FF) sets the source to 10. The next line checks
                                // the server's original source, so a source of 2 with any GPS
                                // points becomes 9 whatever the sdkType is.
                                if (dataItem.getSdkType() == Integer.parseInt("FF", 16)) {
                                    sportSource = 10;
                                }
                                sportSource = (dataItem.getSportSource() == 2 && dataItem.getGpsLists().size() > 0) ? 9 : sportSource;
                                // A sport has distance if it has GPS points or if isDistanceSport
                                // accepts its sdkType and app type. Otherwise both distance fields
                                // are stored as 0.
                                boolean isHasGps = dataItem.getGpsLists().size() > 0;
                                if (!isHasGps) {
                                    isHasGps = isDistanceSport(dataItem.getSdkType(), type);
                                }
                                // For example, a distance of 523000 is stored as 5.23 and as 5230,
                                // and calories of 150000 are stored as 150.0 and unchanged as
                                // 150000. The duration is cast to int.
                                SportEntity sportData = new SportEntity(
                                        sportDayTime,
                                        sportDayTime,
                                        type,
                                        (int) dataItem.getDuration(),
                                        isHasGps ? dataItem.getDistance() * 1.0f / 100000 : 0,
                                        dataItem.getCalories() * 1.0f / 1000,
                                        dataItem.getSteps(),
                                        dataItem.getAvgHeartRate(),
                                        dataItem.getAvgCadence(),
                                        dataItem.getMaxCadence(),
                                        dataItem.getSdkType(),
                                        dataItem.getBtName(),
                                        dataItem.getBtMac(),
                                        dataItem.getBtAdapterNum(),
                                        dataItem.getWarmupTime(),
                                        dataItem.getFatBurningTime(),
                                        dataItem.getAerobicTime(),
                                        dataItem.getAnaerobicTime(),
                                        dataItem.getHighAerobicTime(),
                                        false,
                                        0,
                                        sportSource,
                                        isHasGps ? dataItem.getDistance() / 100 : 0,
                                        dataItem.getCalories(),
                                        0,
                                        1
                                );
                                // Inserted at once, while details and GPS points wait for the end.
                                // A failure later in the file leaves the sports already inserted
                                // without their points.
                                sportEntityDao.insertOrReplace(sportData);
                                sportDayMap.put(sportDayTime, sportDayTime);
                            } else {
                                sportDayTime = sportDayMap.get(dataItem.getRecordTime() * 1000L);
                            }
                            for (SportDetailsSyncModel sportDetails : dataItem.getSportDetails()) {
                                // Each detail row is linked to its sport through the sport's time.
                                // Its duration is multiplied by 1000, and its distance is scaled
                                // the same way as the sport's.
                                SportDetailsEntity sportDetailsEntity = new SportDetailsEntity(
                                        null,
                                        sportDayTime,
                                        sportDetails.getCalories() * 1.0f / 1000,
                                        sportDetails.getDistance() * 1.0f / 100000,
                                        sportDetails.getDuration() * 1000,
                                        sportDetails.getHeartRate(),
                                        sportDetails.getSteps(),
                                        sportDetails.getPace(),
                                        sportDetails.getDistance() / 100
                                );
                                sportDetailsEntities.add(sportDetailsEntity);
                            }
                            for (int i = 0; i < dataItem.getGpsLists().size(); i++) {
                                LatLngModel latLngModel = dataItem.getGpsLists().get(i);
                                // Latitude and longitude arrive as strings. A value that
                                // Double.parseDouble cannot read throws and fails the whole sport
                                // import.
                                LatLngEntity latLngEntity = new LatLngEntity(
                                        null,
                                        sportDayTime,
                                        Double.parseDouble(latLngModel.getLat()),
                                        Double.parseDouble(latLngModel.getLng())
                                );
                                latLngEntities.add(latLngEntity);
                            }
                        }
                        if (sportDetailsEntities.size() > 0) {
                            DbManager.getDaoSession().getSportDetailsEntityDao().insertOrReplaceInTx(sportDetailsEntities);
                        }
                        if (latLngEntities.size() > 0) {
                            DbManager.getDaoSession().getLatLngEntityDao().insertOrReplaceInTx(latLngEntities);
                        }
                        break;
                    case 8:
                        //总步数
                        List<RequestBodyEntity> stepList = getStringToFile(outPath, "stepData.json");
                        List<StepEntity> stepEntities = new ArrayList<>();
                        for (RequestBodyEntity dataItem : stepList) {
                            // The record time in milliseconds is both the key and the time.
                            // Distance is stored three ways: 523000 gives 5.23, 5230 and 523000.
                            // Calories of 150000 give 150.0 and 150000.
                            StepEntity stepData = new StepEntity(
                                    dataItem.getRecordTime() * 1000L,
                                    dataItem.getRecordTime() * 1000L,
                                    dataItem.getStep(),
                                    dataItem.getDistance() * 1.0f / 100000,
                                    dataItem.getCalories() / 1000f,
                                    dataItem.getSdkType(),
                                    dataItem.getBtName(),
                                    dataItem.getBtMac(),
                                    dataItem.getBtAdapterNum(),
                                    dataItem.getDistance() / 100,
                                    dataItem.getDistance(),
                                    dataItem.getCalories(),
                                    1,
                                    1
                            );
                            stepEntities.add(stepData);
                        }
                        if (stepEntities.size() > 0) {
                            DbManager.getDaoSession().getStepEntityDao().insertOrReplaceInTx(stepEntities);
                        }
                        // Rebuilt after the steps are stored, because the daily totals are
                        // computed from the step table.
                        initWatchTotalEntity();
                        break;
                    case 9:
                        //体重
                        List<RequestBodyEntity> weightList = getStringToFile(outPath, "weightData.json");
                        // When the stored distance label is not "km", each weight is multiplied by
                        // 2.20462262 for display. The result is rounded half-up to one decimal and
                        // the weight label is appended. A weight of 70 gives 154.3 plus the label,
                        // or 70.0 with km. The server weight itself is stored unchanged.
                        String labelWeight = SharedPreferencesUtil.getInstance().getLabelWeight();
                        boolean labelKm = StringUtils.equals("km", SharedPreferencesUtil.getInstance().getLabelDistance());
                        List<WeightEntity> weightEntities = new ArrayList<>();
                        for (RequestBodyEntity dataItem : weightList) {
                            StringBuilder stringBuilder = new StringBuilder();
                            double unitBlanceWeight = dataItem.getWeight();
                            if (!labelKm) {
                                unitBlanceWeight = unitBlanceWeight * 2.20462262;
                            }
                            WeightEntity weightEntity = new WeightEntity(
                                    null,
                                    dataItem.getRecordTime() * 1000L,
                                    stringBuilder.append(BigDecimal.valueOf(unitBlanceWeight).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()).append(labelWeight).toString(),
                                    dataItem.getWeight(),
                                    0,
                                    1
                            );
                            weightEntities.add(weightEntity);
                        }
                        if (weightEntities.size() > 0) {
                            DbManager.getDaoSession().getWeightEntityDao().insertOrReplaceInTx(weightEntities);
                        }
                        break;
                    case 10:
                        //运动目标
                        List<RequestBodyEntity> sportFlagList = getStringToFile(outPath, "sportsTargetData.json");
                        List<SportTargetEntity> sportTargetEntities = new ArrayList<>();

                        for (RequestBodyEntity dataItem : sportFlagList) {
                            // Each target is keyed by getHourTime(record time, 0) + 1, so targets
                            // that fall on the same key replace each other within the transaction.
                            // Distance is divided by 10000 and calories by 1000.
                            SportTargetEntity sportTargetEntity = new SportTargetEntity(
                                    DateUtil.getHourTime(dataItem.getRecordTime() * 1000L, 0) + 1,
                                    DateUtil.getHourTime(dataItem.getRecordTime() * 1000L, 0) + 1,
                                    dataItem.getSteps(),
                                    dataItem.getDistance() / 10000,
                                    dataItem.getCalories() / 1000,
                                    1
                            );
                            sportTargetEntities.add(sportTargetEntity);
                        }
                        if (sportTargetEntities.size() > 0) {
                            DbManager.getDaoSession().getSportTargetEntityDao().insertOrReplaceInTx(sportTargetEntities);
                        }
                        // After the import, the target for the current time, as
                        // LinWearUtil.getSportTarget returns it, is copied to preferences, with
                        // its distance divided by 10 again.
                        SportTargetEntity sportTarget = LinWearUtil.getSportTarget(System.currentTimeMillis());
                        //运动目标
                        SharedPreferencesUtil.getInstance().setUserFlagStep(sportTarget.getTargetSteps());
                        SharedPreferencesUtil.getInstance().setUserFlagDistance(sportTarget.getTargetDistance() / 10);
                        SharedPreferencesUtil.getInstance().setUserFlagCal(sportTarget.getTargetCalories());
                        break;

                }
                return integer;
            }
        });

    }

    /**
     * 解析数据 gson 文件转字符串
     */
    private List<RequestBodyEntity> getStringToFile(String path, String fileName) {
        LogUtils.d("syncDataDown", "gson path: " + path + File.separatorChar + fileName);
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = new Gson();
        // Reads the extracted file at outPath/fileName and parses it as a JSON array of
        // RequestBodyEntity. Every data type shares this one entity class.
        String jsonFile = FileUtils.getStringToFile(path + File.separatorChar + fileName);
        List<RequestBodyEntity> jsonList = gson.fromJson(jsonFile, new TypeToken<ArrayList<RequestBodyEntity>>() {
        }.getType());
        return jsonList;
    }


    public void stopSync() {
        // Disposes every upload, polling, download, unzip and import subscription added so far.
        // The delete requests are not added, so they keep running.
        compositeDisposable.clear();
    }


    private boolean isDistanceSport(int sdkType, int sportType) {
        // Any sdkType other than 1 counts as a distance sport. For sdkType 1, only the 13 listed
        // app type codes do.
        if (sdkType != 1) return true;
        else {
            return sportType == 4 || sportType == 42 || sportType == 97 || sportType == 104 || sportType == 116 || sportType == 14 || sportType == 15 || sportType == 24 || sportType == 25 || sportType == 31 || sportType == 32 || sportType == 38 || sportType == 39 ? true : false;
        }
    }


    /**
     * 根据同步数据，初始化total 数据
     */
    private void initWatchTotalEntity() {
        WatchTotalEntityDao watchTotalEntityDao = DbManager.getDaoSession().getWatchTotalEntityDao();
        StepEntityDao stepEntityDao = DbManager.getDaoSession().getStepEntityDao();
        Map<Long, List<StepEntity>> map = new HashMap<>();
        // Reads every step row in the table, not only the imported ones, in time order. Each row
        // is grouped under getHourTime(time, 0) + 1.
        List<StepEntity> stepList = stepEntityDao.queryBuilder().orderAsc(StepEntityDao.Properties.Time).list();
        if (stepList != null && stepList.size() > 0) {
            for (StepEntity stepEntity : stepList) {
                long zeroTime = DateUtil.getHourTime(stepEntity.getTime(), 0) + 1;
                if (map.containsKey(zeroTime)) {
                    map.get(zeroTime).add(stepEntity);
                } else {
                    List<StepEntity> hourEntities = new ArrayList<>();
                    hourEntities.add(stepEntity);
                    map.put(zeroTime, hourEntities);
                }
            }
        }
        // HashMap iteration order is unspecified, so days are saved in no particular order.
        Iterator entrys = map.entrySet().iterator();
        while (entrys.hasNext()) {
            Map.Entry<Long, List<StepEntity>> entry = (Map.Entry<Long, List<StepEntity>>) entrys.next();
            int totalStep = 0;
            float totalDistance = 0;
            float totalCalories = 0;
            for (StepEntity stepEntity : entry.getValue()) {
                totalStep += stepEntity.getStep();
                totalDistance += stepEntity.getDistance();
                totalCalories += stepEntity.getCalories();
            }
            Log.d("totalStep", DateUtil.format(entry.getKey(), 5) + "   totalStep: " + totalStep + "     totalDistance: " + totalDistance + "    totalCalories: " + totalCalories);
            // Each total is saved as a new row with a null ID, and the import-time scaling is
            // reversed. A summed distance of 5.23 becomes 523000, and calories of 150.0 become
            // 150000. clearData emptied this table at the start of the sync.
            WatchTotalEntity watchTotalEntity = new WatchTotalEntity();
            watchTotalEntity.setId(null);
            watchTotalEntity.setSteps(totalStep);
            watchTotalEntity.setCalorie(totalCalories * 1000);
            watchTotalEntity.setDeepSleep(0L);
            watchTotalEntity.setLightSleep(0L);
            watchTotalEntity.setTime(entry.getKey());
            watchTotalEntity.setBasisDistance((int) (totalDistance * 100000));
            watchTotalEntityDao.save(watchTotalEntity);
            // Today's total also becomes the stored current step count.
            if (DateUtil.isToday(entry.getKey())) {
                //首页显示步数记录
                SharedPreferencesUtil.getInstance().setNowStep(watchTotalEntity.getSteps());
            }
        }
    }

    /**
     * Tells the server that a sport it holds (uploadState 1) was deleted; one never uploaded needs
     * no request. The server knows the sport by its watch's MAC and its time in seconds.
     */
    public void deleteSport(String mac, long time, int uploadState) {
        if (uploadState != 1) {
            return;
        }
        Map<String, Object> sport = new HashMap<>();
        sport.put("btMac", mac);
        // Milliseconds become seconds by integer division, so 90500 becomes 90.
        sport.put("recordTime", time / 1000);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(sport));
        // Not added to compositeDisposable, so stopSync does not cancel it. SportDeleteObserver
        // only logs the outcome.
        RemoteDataStore.getInstance().deleteSport(requestBody).compose(Transformer.schedulersTransformer()).subscribe(new SportDeleteObserver(this));
    }


    /**
     * Tells the server that a manual reading (type 1 heart rate, any other blood oxygen) was
     * deleted. The server knows it by its time in seconds and the manual reading's type 3.
     */
    public void deleteManuallyData(int type, long time) {
        Map<String, Object> reading = new HashMap<>();
        reading.put("recordTime", time / 1000);
        // Every manual deletion sends type 3, the same value that the heart rate and blood oxygen
        // import maps to the local flag 1.
        reading.put("type", 3);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(reading));
        // Any type other than 1 goes to the blood oxygen endpoint.
        if (type == 1) {
            RemoteDataStore.getInstance().deleteManuallyHeart(requestBody).compose(Transformer.schedulersTransformer()).subscribe(new ManualHeartRateDeleteObserver(this));
        } else {
            RemoteDataStore.getInstance().deleteManuallyBo(requestBody).compose(Transformer.schedulersTransformer()).subscribe(new ManualBloodOxygenDeleteObserver(this));
        }
    }


    public void clearData() {
        // Empties seventeen tables. The import does not refill the medal, medal record or main
        // card tables, and the women's health table stays empty because type 6 imports nothing.
        DbManager.getDaoSession().getMedalRecordEntityDao().deleteAll();
        DbManager.getDaoSession().getMedalEntityDao().deleteAll();
        DbManager.getDaoSession().getMenstrualEntityDao().deleteAll();
        DbManager.getDaoSession().getLatLngEntityDao().deleteAll();
        DbManager.getDaoSession().getBloodOxygenEntityDao().deleteAll();
        DbManager.getDaoSession().getBloodPressureEntityDao().deleteAll();
        DbManager.getDaoSession().getHeartDateEntityDao().deleteAll();
        DbManager.getDaoSession().getPressureEntityDao().deleteAll();
        DbManager.getDaoSession().getStepEntityDao().deleteAll();
        DbManager.getDaoSession().getSleepEntityDao().deleteAll();
        DbManager.getDaoSession().getSleepStateEntityDao().deleteAll();
        DbManager.getDaoSession().getWeightEntityDao().deleteAll();
        DbManager.getDaoSession().getSportEntityDao().deleteAll();
        DbManager.getDaoSession().getSportDetailsEntityDao().deleteAll();
        DbManager.getDaoSession().getMainCardEntityDao().deleteAll();
        DbManager.getDaoSession().getWatchTotalEntityDao().deleteAll();
        DbManager.getDaoSession().getSportTargetEntityDao().deleteAll();
    }

    /**
     * Every method has an empty default, so a caller overrides only the events it needs.
     * uploadProgress and syncDataProgress receive values from 0 to 100. syncFail receives a
     * reason, which may be empty, and whether to show it to the user.
     */
    public interface SyncCallBack {

        default void uploadProgress(int progress) {
        }

        default void syncDataPreparation() {

        }

        default void syncDataProgress(int progress) {
        }

        default void syncDataLoading() {
        }

        default void syncFail(String reason, boolean showToast) {
        }

        default void syncDownFileStart() {
        }

        default void syncDataLoadCompleted() {
        }

    }


}
