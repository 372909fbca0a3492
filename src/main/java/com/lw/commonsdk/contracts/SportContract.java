package com.lw.commonsdk.contracts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.lw.commonsdk.R;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.LatLngEntityDao;
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportDetailsEntityDao;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.commonsdk.models.SportDetailsModel;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SyncDataUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Contract for the sport screens. Sport types are 1 outdoor run, 2 outdoor cycle and 3 walk; a
 * source of 9 is a sport the watch drives and 10 one the phone records alone. Distances are kept
 * in metres (smallDistance) and calories in small calories (smallCalories), a thousandth of a kcal.
 */
public interface SportContract {

    /**
     * Every render method has an empty default, so each screen implements only the callbacks it
     * uses.
     */
    interface View extends RequestContract.View {

        /**
         * Count, distance in km, calories in kcal and duration in seconds of every sport.
         */
        default void renderTotalData(int countNumber, float totalDistance, float totalCalories, int totalDuration) {
        }

        /**
         * The newest sport of a type, or null when there is none.
         */
        default void renderSportLast(SportModel sportModel) {
        }

        /**
         * One page of the history: month titles followed by the sports of that month, newest first.
         */
        default void renderSportData(List<SportModel> sportModels, boolean isRefresh) {
        }

        default void renderNoMore() {
        }

        default void onSuccess() {
        }

        default void onFail() {
        }

        default void renderSportDetailsData(SportModel sportModel) {
        }

        /**
         * -1 no GPS, 0 weak, 1 fair, 2 strong.
         */
        default void renderGpsSignal(int status) {
        }

        default void renderGpsData(List<SportDetailsModel> details) {
        }

        /**
         * Seconds the sport has run on this screen, pauses left out.
         */
        default void renderGpsTime(long second) {
        }
    }

    class Presenter extends RequestContract.Presenter<View> {
        /**
         * Sports on one page of the history.
         */
        public static final int PAGE_SIZE = 20;
        private long mSecond;
        private long mLastMonth;
        private GnssStatus.Callback mGnssStatusCallback;

        /**
         * With type 0 the totals of every sport up to time reach renderTotalData. Any other type
         * reads page of that type's history (page 0 on a refresh) into renderSportData.
         */
        public void getSportData(Context context, boolean isRefresh, int page, int type, long time) {
            SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
            if (type == 0) {
                List<SportEntity> entities = sportEntityDao.queryBuilder()
                        .where(SportEntityDao.Properties.Time.le(time), SportEntityDao.Properties.IsDelete.eq(0)).list();
                float distance = 0;
                float calories = 0;
                int duration = 0;
                for (SportEntity entity : entities) {
                    distance += entity.getSmallDistance() / 1000f;
                    calories += entity.getSmallCalories() / 1000f;
                    duration += entity.getDuration();
                }
                mView.renderTotalData(entities.size(), isMetric() ? distance : distance * 0.62137f, calories, duration);
                return;
            }
            if (isRefresh) {
                mLastMonth = 0;
            }
            List<SportEntity> entities = sportEntityDao.queryBuilder()
                    .where(SportEntityDao.Properties.Type.eq(type), SportEntityDao.Properties.IsDelete.eq(0))
                    .orderDesc(SportEntityDao.Properties.Time)
                    .offset(page * PAGE_SIZE).limit(PAGE_SIZE).list();
            List<SportModel> models = new ArrayList<>();
            for (SportEntity entity : entities) {
                long month = DateUtil.getMonthStartTime(entity.getTime());
                if (month != mLastMonth) {
                    mLastMonth = month;
                    SportModel title = new SportModel();
                    title.setType(SportModel.NOT_DATA);
                    title.setTime(month);
                    models.add(title);
                }
                models.add(toModel(context, entity));
            }
            mView.renderSportData(models, isRefresh);
            if (entities.size() < PAGE_SIZE) {
                mView.renderNoMore();
            }
            mView.onSuccess();
        }

        /**
         * The newest sport of a type reaches renderSportLast, null when there is none.
         */
        public void getSportLast(Context context, int type) {
            List<SportEntity> entities = DbManager.getDaoSession().getSportEntityDao().queryBuilder()
                    .where(SportEntityDao.Properties.Type.eq(type), SportEntityDao.Properties.IsDelete.eq(0))
                    .orderDesc(SportEntityDao.Properties.Time).limit(1).list();
            mView.renderSportLast(entities.isEmpty() ? null : toModel(context, entities.get(0)));
        }

        /**
         * The sport with its per-minute lists: heart rate, pace in seconds per distance unit,
         * cadence in steps per minute and calories per minute.
         */
        public void getSportDetailsData(Context context, long sportId) {
            SportEntity entity = DbManager.getDaoSession().getSportEntityDao().load(sportId);
            if (entity == null) {
                mView.empty("");
                return;
            }
            SportModel model = toModel(context, entity);
            model.setDistance(entity.getSmallDistance() / 1000f);
            List<SportDetailsEntity> details = DbManager.getDaoSession().getSportDetailsEntityDao().queryBuilder()
                    .where(SportDetailsEntityDao.Properties.SId.eq(sportId))
                    .orderAsc(SportDetailsEntityDao.Properties.Duration).list();
            List<Integer> heartRate = new ArrayList<>();
            List<Integer> pace = new ArrayList<>();
            List<Integer> cadence = new ArrayList<>();
            List<Float> calorieList = new ArrayList<>();
            float unit = isMetric() ? 1f : 0.62137f;
            for (SportDetailsEntity detail : details) {
                heartRate.add(detail.getHeartRate());
                // Each row covers one minute, so its distance gives the pace of that minute.
                pace.add(detail.getPace() != 0 ? detail.getPace() : detail.getDistance() > 0 ? (int) (60 / (detail.getDistance() * unit)) : 0);
                cadence.add(detail.getSteps());
                calorieList.add(detail.getCalories());
            }
            model.setHeartRate(heartRate);
            model.setPace(pace);
            model.setCadence(cadence);
            model.setCalorieList(calorieList);
            mView.renderSportDetailsData(model);
        }

        /**
         * Removes the sport with its details and track, and tells the server about it when it had
         * been uploaded.
         */
        public void deleteSport(Long sportId) {
            SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
            SportEntity entity = sportEntityDao.load(sportId);
            if (entity == null) {
                return;
            }
            DbManager.getDaoSession().getSportDetailsEntityDao().queryBuilder()
                    .where(SportDetailsEntityDao.Properties.SId.eq(sportId)).buildDelete().executeDeleteWithoutDetachingEntities();
            DbManager.getDaoSession().getLatLngEntityDao().queryBuilder()
                    .where(LatLngEntityDao.Properties.LId.eq(entity.getTime())).buildDelete().executeDeleteWithoutDetachingEntities();
            sportEntityDao.delete(entity);
            SyncDataUtil.getInstance().deleteSport(entity.getDeviceMac(), entity.getTime(), entity.getIsSync());
        }

        /**
         * Lays out the rows of the sport in progress: time, calories, then pace (speed when
         * cycling), and the watch's heart rate and steps when it drives the sport.
         */
        public void startSport(boolean isDevice, int type) {
            List<SportDetailsModel> details = new ArrayList<>();
            String label = SharedPreferencesUtil.getInstance().getLabelDistance();
            details.add(new SportDetailsModel(0, R.string.sport_time, "00:00:00", ""));
            details.add(new SportDetailsModel(1, R.string.sport_calorie, "0", "kcal"));
            if (type == 2) {
                details.add(new SportDetailsModel(4, R.string.sport_speed, "0", label + "/h"));
            } else {
                details.add(new SportDetailsModel(2, R.string.public_avg_pace, "0'00''", "/" + label));
            }
            if (isDevice) {
                details.add(new SportDetailsModel(3, R.string.sport_heart_rate, "0", "bpm"));
            }
            if (isDevice || type != 2) {
                details.add(new SportDetailsModel(5, R.string.sport_steps, "0", ""));
            }
            mView.renderGpsData(details);
        }

        /**
         * Ticks renderGpsTime once a second; dispose stops it and the next call carries on from
         * the second it stopped at.
         */
        public void startCountdown() {
            addDisposable(Observable.interval(1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> mView.renderGpsTime(++mSecond)));
        }

        /**
         * Reports the strength of the GPS signal from the satellites used in the fix.
         */
        @SuppressLint("MissingPermission")
        public void gpsSignal(LocationManager locationManager) {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mView.renderGpsSignal(-1);
            }
            mGnssStatusCallback = new GnssStatus.Callback() {
                @Override
                public void onStopped() {
                    mView.renderGpsSignal(-1);
                }

                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    int used = 0;
                    for (int i = 0; i < status.getSatelliteCount(); i++) {
                        if (status.usedInFix(i)) {
                            used++;
                        }
                    }
                    mView.renderGpsSignal(used < 4 ? 0 : used < 8 ? 1 : 2);
                }
            };
            locationManager.registerGnssStatusCallback(mGnssStatusCallback, new Handler(Looper.getMainLooper()));
        }

        public void removeGpsStatusListener(LocationManager locationManager) {
            if (locationManager != null && mGnssStatusCallback != null) {
                locationManager.unregisterGnssStatusCallback(mGnssStatusCallback);
            }
        }

        private boolean isMetric() {
            return "km".equals(SharedPreferencesUtil.getInstance().getLabelDistance());
        }

        private SportModel toModel(Context context, SportEntity entity) {
            SportModel model = new SportModel();
            model.setId(entity.getId());
            model.setType(SportModel.HAVE_DATA);
            model.setTime(entity.getTime());
            model.setSportType(entity.getType());
            model.setSportName(context.getString(entity.getType() == 2 ? R.string.public_outdoor_cycle
                    : entity.getType() == 3 ? R.string.public_walk : R.string.public_outdoor_run));
            model.setIcon(entity.getType() == 2 ? R.mipmap.ic_sport_cycle : entity.getType() == 3 ? R.mipmap.ic_sport_walk : R.mipmap.ic_sport_run);
            float distance = entity.getSmallDistance() / 1000f;
            model.setDistance(isMetric() ? distance : distance * 0.62137f);
            model.setCalories(entity.getSmallCalories() / 1000f);
            model.setDuration(entity.getDuration());
            model.setSteps(entity.getSteps());
            model.setSpeed(entity.getDuration() == 0 ? 0 : model.getDistance() / entity.getDuration() * 3600);
            model.setAvgHeartRate(entity.getAvgHeartRate());
            model.setAvgCadence(entity.getAvgCadence());
            model.setMaxCadence(entity.getMaxCadence());
            model.setDeviceFirm(entity.getDeviceFirm());
            model.setDeviceMac(entity.getDeviceMac());
            model.setSource(entity.getSportSource());
            model.setWarmUpEsTime(entity.getWarmUpEsTime());
            model.setFatBurningTime(entity.getFatBurningTime());
            model.setAerobicEnduranceTime(entity.getAerobicEnduranceTime());
            model.setAnaerobicTime(entity.getAnaerobicTime());
            model.setHighAerobicEnduranceTime(entity.getHighAerobicEnduranceTime());
            return model;
        }
    }
}
