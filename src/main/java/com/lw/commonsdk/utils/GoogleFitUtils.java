/*
 * Pushes locally stored health records to Google Fit: step, distance and calorie samples from
 * about the last week, heart-rate readings and sleep stages. syncData reads step rows through a
 * raw SQL query and turns each row into a time interval that ends at its own timestamp. It then
 * hands one list per metric to syncStepData, syncDistanceData and syncCaloriesData, which each
 * build a DataSet and insert it through the History client. syncHeartData and syncSleepData query
 * rows whose SyncGoogleFit flag is 0, and sleep goes through the Sessions client. The calorie,
 * heart-rate and sleep success listeners set that flag to 1 and write the rows back, so rows that
 * were never confirmed are sent again on the next call.
 */
package com.lw.commonsdk.utils;

import android.database.Cursor;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.HeartDateEntityDao;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepEntityDao;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.StepEntityDao;
import com.lw.commonsdk.models.SyncGoogleFitModel;
import com.yc.pedometer.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Every method is static and no field is declared, so nothing carries over between calls apart
 * from the SyncGoogleFit column in the database.
 */
public class GoogleFitUtils implements HomeContract.View {
    /**
     * Each call reads the database afresh, and a step row is skipped only once its stored
     * SyncGoogleFit value is 1. That value is only set after a calorie insert succeeds, so until
     * then the row stays eligible.
     */
    public  static void syncData(FitnessOptions mFitnessOptions){
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCalendar.setTime(new Date());
        StepEntityDao stepDao = DbManager.getDaoSession().getStepEntityDao();
        long mStartTime = DateUtil.getHourTime(mCalendar.getTimeInMillis(), 0);
        long mEndTime = System.currentTimeMillis();

        List<StepEntity> stepEntities = new ArrayList<>();
        try {
            // Keeps one row per distinct time value, the one with the lowest id, so duplicate rows
            // with the same timestamp count once. The window runs from DateUtil.getHourTime of now
            // minus 604800000 ms (seven days) with 0, to DateUtil.getHourTime of now with 24. The
            // ascending time order is required by the interval loop below.
            String sql = "select * from STEP_ENTITY WHERE "
                    + StepEntityDao.Properties.Id.columnName + " in (SELECT min("
                    + StepEntityDao.Properties.Id.columnName +
                    ") from STEP_ENTITY WHERE " + StepEntityDao.Properties.Time.columnName
                    + " BETWEEN " + DateUtil.getHourTime(mEndTime - 604800000,0)
                    +" AND " + DateUtil.getHourTime(mEndTime,24)
                    +" group by " + StepEntityDao.Properties.Time.columnName+")"
                    +" ORDER BY time ASC";
            Cursor stepCursor = stepDao.getDatabase().rawQuery(sql, null);
            if (stepCursor != null) {
                try {
                // Indexes are looked up once for the whole result. readEntity at offset 0 also
                // assumes that the select * column order matches the DAO's own column order.
                int indexId = stepCursor.getColumnIndex(StepEntityDao.Properties.Id.columnName);
                int indexTime = stepCursor.getColumnIndex(StepEntityDao.Properties.Time.columnName);
                int indexStep = stepCursor.getColumnIndex(StepEntityDao.Properties.Step.columnName);
                int indexDistance = stepCursor.getColumnIndex(StepEntityDao.Properties.Distance.columnName);
                int indexCalories = stepCursor.getColumnIndex(StepEntityDao.Properties.Calories.columnName);
                while (stepCursor.moveToNext()) {
                    StepEntity entity = new StepEntity();
                    // Every column, so the sync flag below is the stored one and the update after
                    // the calorie insert keeps the rest of the row.
                    stepDao.readEntity(stepCursor, entity, 0);
                    entity.setId(stepCursor.getLong(indexId));
                    entity.setTime(stepCursor.getLong(indexTime));
                    entity.setStep(stepCursor.getInt(indexStep));
                    entity.setDistance(stepCursor.getFloat(indexDistance));
                    entity.setCalories(stepCursor.getFloat(indexCalories));
                    stepEntities.add(entity);
                    Log.d("syncGoogleData", "stepCursor" +
                            " ID: " + entity.getId() +
                            " total: " + entity.getTime() + " " + DateUtil.format(entity.getTime(), 11) +
                            "  step: " + entity.getStep() +
                            "  distance: " + entity.getDistance() +
                            "  calories: " + entity.getCalories());
                }
                } finally {
                    // Closing in finally releases the cursor even when reading a row throws. The
                    // outer catch then only logs, so the rows already read before the error are
                    // still synced.
                    stepCursor.close();
                }
            }

        } catch (Exception e) {
            Log.d("syncGoogleData", e.toString());
        }
        // With no rows in the window, nothing is sent and no flag changes.
        if (stepEntities.isEmpty()) {
            return;
        }
        List<SyncGoogleFitModel> syncStepModels = new ArrayList<>();
        List<SyncGoogleFitModel> syncDistanceModels = new ArrayList<>();
        List<SyncGoogleFitModel> syncCaloriesModels = new ArrayList<>();

        long mTimeEnd;
        long mTimeStart = 0;

        if (stepEntities.size() <= 0) {
            return;
        }
        // Each sample covers the gap since the previous row. For rows at 10:00, 10:05 and 10:30
        // the intervals are 9:55–10:00 (the first row gets a fixed 5-minute lead of 300000 ms),
        // then 10:00–10:05 and 10:05–10:30. The neighbour comes from the full list, so an already
        // synced row still supplies the start of the next one.
        for (int i = 0; i < stepEntities.size(); i++) {
            // Setting and reading the calendar gives back the same epoch milliseconds, so the UTC
            // zone does not shift any value here.
            mCalendar.setTime(new Date(stepEntities.get(i).getTime()));
            int step = stepEntities.get(i).getStep();
            float distance = stepEntities.get(i).getDistance();
            float calorie = stepEntities.get(i).getCalories();
            if (i == 0) {
                mTimeEnd = mCalendar.getTimeInMillis();
                mTimeStart = mTimeEnd - 5 * 60 * 1000;
            } else {
                mTimeEnd = mCalendar.getTimeInMillis();
                mCalendar.setTime(new Date(stepEntities.get(i - 1).getTime()));
                mTimeStart = mCalendar.getTimeInMillis();
            }
            if (step > 0) {
                // A row flagged 1 still shapes the intervals but contributes no sample. Zero or
                // negative values are dropped per metric, so one row may give a step sample
                // without a calorie sample.
                if(stepEntities.get(i).getSyncGoogleFit() != 1){
                    syncStepModels.add(new SyncGoogleFitModel(mTimeStart, mTimeEnd, step));
                }

            }
            if (distance > 0) {
                if(stepEntities.get(i).getSyncGoogleFit() != 1) {
                    // Distance is multiplied by 1000 before upload, so a stored 1.25 becomes
                    // 1250.0 in the Google Fit distance field, which Google Fit reads as meters.
                    syncDistanceModels.add(new SyncGoogleFitModel(mTimeStart, mTimeEnd, distance * 1000f));
                }
            }
            if (calorie > 0) {
                if(stepEntities.get(i).getSyncGoogleFit() != 1) {
                    syncCaloriesModels.add(new SyncGoogleFitModel(mTimeStart, mTimeEnd, calorie));
                }
            }
            Log.d("syncGoogleData", "step: " + step
                    + "  distance: " + distance
                    + "   calorie: " + calorie
                    + "    startTime: " + mTimeStart + " " + DateUtil.format(mTimeStart, 11)
                    + "      endTime： " + mTimeEnd + " " + DateUtil.format(mTimeEnd, 11) +
                    "  index: " + i);
        }
        Log.d("syncGoogleData", "stepsList: " + syncStepModels.size() + "    distanceList: " + syncDistanceModels.size() + "   calorieList: " + syncCaloriesModels.size());
        // The three inserts are started one after another without waiting for each other. Only the
        // calorie call receives stepEntities, so only its success marks the rows synced, however
        // the step and distance inserts end. If there are no calorie samples, that method returns
        // early and no row is marked.
        syncStepData(mFitnessOptions,syncStepModels);
        syncDistanceData(mFitnessOptions,syncDistanceModels);
        syncCaloriesData(mFitnessOptions,syncCaloriesModels, stepEntities);
    }
    /**
     * A null or empty list returns without contacting Google Fit. The insert is asynchronous and
     * both listeners only log, so its outcome leaves no trace in the database. The catch covers
     * exceptions thrown while building the DataSet or the client, such as a failed Integer cast.
     */
    public static void syncStepData(FitnessOptions mFitnessOptions,List<SyncGoogleFitModel> steps) {
        if (steps == null || steps.size() <= 0) {
            return;
        }
        try {
            //获取DataSet
            DataSet stepDataSet = getStepData(steps);
            //插入数据
            Fitness.getHistoryClient(LinWearApplication.getInstance(),
                    GoogleSignIn.getAccountForExtension(LinWearApplication.getInstance(), mFitnessOptions))
                    .insertData(stepDataSet)
                    .addOnSuccessListener(aVoid ->
                            LogUtils.d("clx", "---------写入步数数据成功 "))
                    .addOnFailureListener(e ->
                            LogUtils.d("clx", "---------写入步数数据失败 ")
                    );
        } catch (Exception e) {
            LogUtils.d("clx", "---------写入步数数据失败 " + e.toString());
        }
    }
    /**
     * Builds one raw data source for the app and one DataPoint per model, spanning that model's
     * start and end times. The Integer cast expects getData to hold a boxed int, which syncData
     * supplies from the step count.
     */
    private static DataSet getStepData(List<SyncGoogleFitModel> steps) {
        //描述数据源
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(LinWearApplication.getInstance())
                .setDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .setStreamName("$TAG - step count")
                .setType(DataSource.TYPE_RAW)
                .build();
        //把每条运动数据封装到DataPoint里面保存
        List<DataPoint> stepData = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {
            DataPoint dataPoint = DataPoint
                    .builder(dataSource)
                    .setTimeInterval(steps.get(i).getStartTime(), steps.get(i).getEndTime(), TimeUnit.MILLISECONDS)
                    .setField(Field.FIELD_STEPS, (Integer) steps.get(i).getData())
                    .build();
            stepData.add(dataPoint);
        }
        return DataSet
                .builder(dataSource)
                .addAll(stepData)
                .build();
    }
    /**
     * Unlike syncStepData, this has no null check, so a null list throws before the try. On
     * success the listener sets the flag to 1 on every entity in steps and saves them in one
     * transaction, including rows that produced no calorie sample. Without an executor, that
     * listener runs on the main thread.
     */
    public static void syncCaloriesData(FitnessOptions mFitnessOptions,List<SyncGoogleFitModel> syncCaloriesModels, List<StepEntity> steps) {
        if (syncCaloriesModels.size() <= 0) {
            return;
        }
        try {
            //获取DataSet
            DataSet stepDataSet = getCaloriesData(syncCaloriesModels);
            //插入数据
            Fitness.getHistoryClient(LinWearApplication.getInstance(),
                    GoogleSignIn.getAccountForExtension(LinWearApplication.getInstance(), mFitnessOptions))
                    .insertData(stepDataSet)
                    .addOnSuccessListener(aVoid -> {
                        for(int i = 0; i < steps.size(); i++){
                            steps.get(i).setSyncGoogleFit(1);
                        }
                        DbManager.getDaoSession().getStepEntityDao().updateInTx(steps);
                        LogUtils.d("clx", "---------写入卡路里数据成功 ");
                    })
                    .addOnFailureListener(e ->
                            LogUtils.d("clx", "---------写入卡路里数据失败 ")
                    );
        } catch (Exception e) {
            LogUtils.d("clx", "---------写入卡路里数据失败 " + e.toString());
        }
    }
    /**
     * Works like getStepData but for expended calories. The float cast unboxes getData, so it must
     * hold a Float, which syncData supplies from the stored calorie value.
     */
    private static DataSet getCaloriesData(List<SyncGoogleFitModel> list) {
        //声明一个数据来源
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(LinWearApplication.getInstance())
                .setDataType(DataType.AGGREGATE_CALORIES_EXPENDED)
                .setStreamName("$TAG - CALORIES count")
                .setType(DataSource.TYPE_RAW)
                .build();
        //把每条运动数据封装到DataPoint里面保存
        List<DataPoint> caloriesList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DataPoint dataPoint = DataPoint
                    .builder(dataSource)
                    .setTimeInterval(list.get(i).getStartTime(), list.get(i).getEndTime(), TimeUnit.MILLISECONDS)
                    .setField(Field.FIELD_CALORIES, (float)list.get(i).getData())
                    .build();
            caloriesList.add(dataPoint);
        }
        return DataSet
                .builder(dataSource)
                .addAll(caloriesList)
                .build();
    }
    /**
     * An empty list returns early, and a null list would throw before the try. Success and failure
     * are only logged, which leaves the row flags to the calorie insert.
     */
    public static void syncDistanceData(FitnessOptions mFitnessOptions,List<SyncGoogleFitModel> distance) {
        if (distance.size() <= 0) {
            return;
        }
        try {
            //获取DataSet
            DataSet stepDataSet = getDistanceData(distance);
            //插入数据
            Fitness.getHistoryClient(LinWearApplication.getInstance(),
                    GoogleSignIn.getAccountForExtension(LinWearApplication.getInstance(), mFitnessOptions))
                    .insertData(stepDataSet)
                    .addOnSuccessListener(aVoid ->
                            LogUtils.d("clx", "---------写入数据距离成功 "))
                    .addOnFailureListener(e ->
                            LogUtils.d("clx", "---------写入数据距离失败 ")
                    );
        } catch (Exception e) {
            LogUtils.d("clx", "---------写入数据距离失败 " + e.toString());
        }
    }
    /**
     * Each model becomes a distance-delta point over its interval. The float cast needs a Float in
     * getData, which the distance * 1000f product provides.
     */
    private static DataSet getDistanceData(List<SyncGoogleFitModel> distance) {
        //声明一个数据来源
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(LinWearApplication.getInstance())
                .setDataType(DataType.TYPE_DISTANCE_DELTA)
                .setStreamName("$TAG - Distance count")
                .setType(DataSource.TYPE_RAW)
                .build();
        //把每条运动数据封装到DataPoint里面保存
        List<DataPoint> stepData = new ArrayList<>();
        for (int i = 0; i < distance.size(); i++) {
            DataPoint dataPoint = DataPoint
                    .builder(dataSource)
                    .setTimeInterval(distance.get(i).getStartTime(), distance.get(i).getEndTime(), TimeUnit.MILLISECONDS)
                    .setField(Field.FIELD_DISTANCE, (float)distance.get(i).getData())
                    .build();
            stepData.add(dataPoint);

        }
        return DataSet
                .builder(dataSource)
                .addAll(stepData)
                .build();
    }
    /**
     * Picks only readings above 30 that are not yet synced; readings of 30 or less are never sent
     * and never marked. Each reading becomes a model with its time as start and 0 as end. The end
     * is ignored because heart rate is written as a single instant.
     */
    public static void syncHeartData(FitnessOptions fitnessOptions){
        HeartDateEntityDao heartDao = DbManager.getDaoSession().getHeartDateEntityDao();
        List<HeartDateEntity> heartDateEntities = heartDao.queryBuilder()
                .where(HeartDateEntityDao.Properties.HeartDateNum.gt(30)
                        , HeartDateEntityDao.Properties.SyncGoogleFit.eq(0))
                .list();

        List<SyncGoogleFitModel> heartRateList = new ArrayList<>();

        for(HeartDateEntity entity: heartDateEntities){
            heartRateList.add(new SyncGoogleFitModel(entity.getTime(), 0, entity.getHeartDateNum()));
        }
        syncHeartRateData(fitnessOptions,heartDateEntities,heartRateList, heartDao);
    }


    /**
     * heartDates and heartRate must describe the same rows. On success every entity in heartDates
     * is flagged 1 and updated in one transaction; a failure only logs and leaves the rows for the
     * next call.
     */
    private static void syncHeartRateData(FitnessOptions fitnessOptions,List<HeartDateEntity> heartDates,List<SyncGoogleFitModel> heartRate, HeartDateEntityDao heartDao) {
        if (heartRate.size() <= 0) {
            return;
        }
        try {
            //获取DataSet
            DataSet heartRateDataSet = getHeartRateData(heartRate);
            //插入数据
            Fitness.getHistoryClient(LinWearApplication.getInstance(),
                    GoogleSignIn.getAccountForExtension(LinWearApplication.getInstance(), fitnessOptions))
                    .insertData(heartRateDataSet)
                    .addOnSuccessListener(aVoid -> {
                        for(HeartDateEntity model: heartDates){
                            model.setSyncGoogleFit(1);
                        }
                        heartDao.updateInTx(heartDates);
                        LogUtils.d("clx", "---------写入心率成功 ");
                    })
                    .addOnFailureListener(e ->
                            LogUtils.d("clx", "---------写入心率失败 "));
        } catch (Exception e) {
            LogUtils.d("clx", "---------写入心率失败 " + e.toString());
        }
    }

    /**
     * Heart-rate points use setTimestamp rather than an interval. Multiplying the Integer by 1.0f
     * gives the float that FIELD_BPM takes, so 72 becomes 72.0.
     */
    private static DataSet getHeartRateData(List<SyncGoogleFitModel> heartRate) {
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(LinWearApplication.getInstance())
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setStreamName("$TAG - heartRate count")
                .setType(DataSource.TYPE_RAW)
                .build();
        List<DataPoint> stepData = new ArrayList<>();
        for (int i = 0; i < heartRate.size(); i++) {
            DataPoint dataPoint = DataPoint
                    .builder(dataSource)
                    .setTimestamp(heartRate.get(i).getStartTime(), TimeUnit.MILLISECONDS)
                    .setField(Field.FIELD_BPM, (Integer) heartRate.get(i).getData()*1.0f)
                    .build();
            stepData.add(dataPoint);

        }
        return DataSet
                .builder(dataSource)
                .addAll(stepData)
                .build();
    }

    /**
     * Nothing is sent inside the time window below. Outside it, every sleep row with flag 0 is
     * expanded into its stage segments, and all of them are sent as one Google Fit session.
     */
    public static void syncSleepData(FitnessOptions mFitnessOptions){
        long currentTime = System.currentTimeMillis();
        // The skip window is measured from DateUtil.getHourTime with 9. 1800000 ms is 30 minutes
        // and 10800000 ms is 3 hours past that point, and both bounds are exclusive.
        long nineClockTime = DateUtil.getHourTime(System.currentTimeMillis(), 9);

        // 9点半到12点之间不同步
        if(currentTime > nineClockTime + 1800000L && currentTime < nineClockTime + 10800000L){
            return;
        }

        try {
            List<SyncGoogleFitModel> data = new ArrayList<>();
            SleepEntityDao sleepEntityDao = DbManager.getDaoSession().getSleepEntityDao();
            List<SleepEntity> sleepList = sleepEntityDao.queryBuilder()
                    .where(SleepEntityDao.Properties.SyncGoogleFit.eq(0))
                    .build()
                    .list();

            SleepStateEntity sleepTemp;
            Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            long mTimeStart;
            long mTimeEnd;
            int mSleepType;
            // Segments are appended in query order of the rows, then in the order of each row's
            // states, with no sorting.
            for (SleepEntity sleep : sleepList) {
                // 睡眠详细信息
                for (int i = 0; i < sleep.getState().size(); i++) {
                    sleepTemp = sleep.getState().get(i);
                    mCalendar.setTime(new Date(sleepTemp.getStartTime()));
                    mTimeStart = mCalendar.getTimeInMillis();
                    mCalendar.setTime(new Date(sleepTemp.getEndTime()));
                    mTimeEnd = mCalendar.getTimeInMillis();

                    // 睡眠类型, 转换为Google Fit的睡眠阶段类型
                    mSleepType = 2;
                    // Status 1 maps to 5, 2 to 4 and 3 to 1; any other status keeps the default of
                    // 2 set just above.
                    switch (sleepTemp.getStatus()) {
                        case 1:
                            mSleepType = 5;
                            break;
                        case 2:
                            mSleepType = 4;
                            break;
                        case 3:
                            mSleepType = 1;
                            break;
                    }

                    data.add(new SyncGoogleFitModel(mTimeStart, mTimeEnd, mSleepType));
                }
            }

            // When no unsynced row has any state entries, nothing is inserted and the flags are
            // left untouched.
            if (data.size() == 0) {
                return;
            }
            // This inner catch covers building and inserting the session. The outer catch covers
            // the query and the loop over rows and their states.
            try {
                //获取DataSet
                DataSet dataSet = getSleepData(data);
                // The session span comes from the first and last segments in list order, so it
                // assumes rows and states are stored chronologically. Every unsynced row ends up
                // in this single session.
                Session session = new Session.Builder()
                        .setName("")
                        .setIdentifier("identifier")
                        .setDescription("description")
                        .setStartTime(data.get(0).getStartTime(), TimeUnit.MILLISECONDS)
                        .setEndTime(data.get(data.size() - 1).getEndTime(), TimeUnit.MILLISECONDS)
                        .setActivity("sleep")
                        .build();

                // The data set is attached to the session so that both are inserted together in
                // one request.
                SessionInsertRequest request = new SessionInsertRequest.Builder()
                        .setSession(session)
                        .addDataSet(dataSet)
                        .build();
                //插入数据
                Fitness.getSessionsClient(LinWearApplication.getInstance(),
                        GoogleSignIn.getAccountForExtension(LinWearApplication.getInstance(), mFitnessOptions))
                        .insertSession(request)
                        .addOnSuccessListener(aVoid -> {
                            // Every queried row is flagged, including rows whose state list was
                            // empty and added no segment.
                            for(SleepEntity sleep: sleepList){
                                sleep.setSyncGoogleFit(1);
                            }
                            sleepEntityDao.updateInTx(sleepList);
                            LogUtils.d("clx", "---------写入睡眠数据成功 ");
                        })
                        .addOnFailureListener(e -> LogUtils.d("clx", "---------写入睡眠数据失败"));
            } catch (Exception e) {
                LogUtils.d("clx", "---------写入睡眠数据失败 " + e.toString());
            }
        } catch (Exception e) {
            LogUtils.d("clx", "---------写入睡眠数据失败 " + e.toString());
        }
    }




    /**
     * Each segment becomes a point over its interval carrying the mapped stage number. The Integer
     * cast matches the boxed int built in syncSleepData.
     */
    private static DataSet getSleepData(List<SyncGoogleFitModel> httpResponses) {
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(LinWearApplication.getInstance())
                .setDataType(DataType.TYPE_SLEEP_SEGMENT)
                .setStreamName("$TAG - Sleep count")
                .setType(DataSource.TYPE_RAW)
                .build();
        //把每段睡眠数据封装到DataPoint里面保存
        List<DataPoint> res = new ArrayList<>();
        for (int i = 0; i < httpResponses.size(); i++) {
            DataPoint dataPoint = DataPoint
                    .builder(dataSource)
                    .setTimeInterval(httpResponses.get(i).getStartTime(), httpResponses.get(i).getEndTime(), TimeUnit.MILLISECONDS)
                    .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, (Integer) httpResponses.get(i).getData())
                    .build();
            res.add(dataPoint);

        }
        return DataSet
                .builder(dataSource)
                .addAll(res)
                .build();
    }
}
