package com.lw.module_home.contract;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.gen.MenstrualEntityDao;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The menstrual calendar. Each day with a state is a MenstrualEntity keyed by its time id: type 1
 * a recorded period day, 2 a predicted period day, 3 an ovulation period day, 4 to 6 early, mid and
 * late pregnancy; days counts the day within that stretch. Its time is noon of the day, after the
 * start of the day that the calendar compares it with, and on the same day when a daylight saving
 * change moves a whole number of days by an hour.
 */
public interface MenstrualContract {

    interface View extends RequestContract.View {
        /**
         * The days with a state, as calendar schemes keyed by the calendar's text.
         */
        default void renderMenstrualData(Map<String, com.haibin.calendarview.Calendar> map) {
        }
    }

    class Presenter extends RequestContract.Presenter<View> {
        /**
         * Cycles predicted after the latest period.
         */
        private static final int PREDICTED_CYCLES = 12;
        private static final long DAY = 24 * 60 * 60 * 1000L;
        /**
         * The hour of a day that its record keeps as its time.
         */
        private static final int NOON = 12;

        /**
         * Rebuilds the cycle from the settings: the period from the latest start (recorded), then
         * for each following cycle its predicted period and its ovulation period, the ten days
         * around the 14th day before the next period. Kept days keep their symptoms and remarks.
         * The settings then go to the watch and the days to the view. Without a latest period
         * nothing is predicted.
         */
        public void saveMenstrualData(Context context) {
            SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
            if (preferences.getMenstrualLatest() == 0) {
                getMenstrualRecord(context);
                return;
            }
            long latest = DateUtil.getHourTime(preferences.getMenstrualLatest(), NOON);
            int days = preferences.getMenstrualDays();
            int interval = preferences.getMenstrualInterval();
            int mode = preferences.getMenstrualMode();
            MenstrualEntityDao dao = DbManager.getDaoSession().getMenstrualEntityDao();
            // predictions and pregnancy days are made anew, as are recorded days past the period
            dao.queryBuilder().whereOr(MenstrualEntityDao.Properties.Type.eq(2), MenstrualEntityDao.Properties.Type.ge(3))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            dao.queryBuilder().where(MenstrualEntityDao.Properties.Type.eq(1), MenstrualEntityDao.Properties.Time.ge(latest + days * DAY))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            dao.detachAll();
            for (int cycle = 0; cycle < PREDICTED_CYCLES; cycle++) {
                long start = latest + cycle * interval * DAY;
                long ovulationStart = start + (interval - 14 - 5) * DAY;
                for (int day = 1; day <= 10; day++) {
                    long time = ovulationStart + (day - 1) * DAY;
                    if (time >= start + days * DAY) {
                        putDay(dao, time, mode, 3, day);
                    }
                }
                for (int day = 1; day <= days; day++) {
                    putDay(dao, start + (day - 1) * DAY, mode, cycle == 0 ? 1 : 2, day);
                }
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(DateUtil.getHourTime(latest, 0));
            SdkManager.getInstance().womenHealthy(calendar, days, interval, mode);
            getMenstrualRecord(context);
        }

        /**
         * Ends the latest period on the given day: its days up to that day are recorded, the later
         * ones dropped.
         */
        public void endMenstrual(Context context, long time) {
            long latest = DateUtil.getHourTime(SharedPreferencesUtil.getInstance().getMenstrualLatest(), NOON);
            long end = DateUtil.getHourTime(time, NOON);
            MenstrualEntityDao dao = DbManager.getDaoSession().getMenstrualEntityDao();
            int mode = SharedPreferencesUtil.getInstance().getMenstrualMode();
            int day = 1;
            for (long dayTime = latest; dayTime <= end; dayTime += DAY) {
                putDay(dao, dayTime, mode, 1, day++);
            }
            dao.queryBuilder().where(MenstrualEntityDao.Properties.Type.eq(1), MenstrualEntityDao.Properties.Time.gt(end))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            dao.detachAll();
            getMenstrualRecord(context);
        }

        /**
         * Pregnancy from the latest period to the due date: weeks 1 to 12 early, 13 to 27 mid,
         * then late.
         */
        public void savePregnancy(Context context, long latest, long due) {
            long start = DateUtil.getHourTime(latest, NOON);
            MenstrualEntityDao dao = DbManager.getDaoSession().getMenstrualEntityDao();
            dao.queryBuilder().where(MenstrualEntityDao.Properties.Time.ge(DateUtil.getHourTime(latest, 0))).buildDelete().executeDeleteWithoutDetachingEntities();
            dao.detachAll();
            int day = 1;
            for (long time = start; time <= DateUtil.getHourTime(due, NOON); time += DAY) {
                int week = (day - 1) / 7 + 1;
                putDay(dao, time, 2, week <= 12 ? 4 : week <= 27 ? 5 : 6, day++);
            }
            getMenstrualRecord(context);
        }

        /**
         * Whether the day lies within the stretch of days that have a state.
         */
        public boolean inMenstrualGroup(long time) {
            MenstrualEntityDao dao = DbManager.getDaoSession().getMenstrualEntityDao();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            long id = DateUtil.getTimeId(calendar);
            return dao.queryBuilder().where(MenstrualEntityDao.Properties.Id.lt(id)).count() > 0
                    && dao.queryBuilder().where(MenstrualEntityDao.Properties.Id.gt(id)).count() > 0;
        }

        public void getMenstrualRecord(Context context) {
            int[] texts = {0, R.string.public_menstruation, R.string.public_predicting_menstrual_period, R.string.public_period_of_ovulation,
                    R.string.public_pregnancy_early, R.string.public_pregnancy_mid_period, R.string.public_pregnancy_late};
            // the colours of the page's legend
            int[] colors = {0, R.color.public_menstrual_cycle_red, R.color.public_menstrual_pregnancy_early, R.color.public_light_sleep,
                    R.color.public_yellow, R.color.public_dark_yellow, R.color.public_orange_spo_main};
            Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
            List<MenstrualEntity> entities = DbManager.getDaoSession().getMenstrualEntityDao().loadAll();
            Calendar day = Calendar.getInstance();
            for (MenstrualEntity entity : entities) {
                if (entity.getType() < 1 || entity.getType() >= texts.length) {
                    continue;
                }
                day.setTimeInMillis(entity.getTime());
                com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                calendar.setYear(day.get(Calendar.YEAR));
                calendar.setMonth(day.get(Calendar.MONTH) + 1);
                calendar.setDay(day.get(Calendar.DAY_OF_MONTH));
                calendar.setScheme(context.getString(texts[entity.getType()]));
                calendar.setSchemeColor(ContextCompat.getColor(context, colors[entity.getType()]));
                map.put(calendar.toString(), calendar);
            }
            mView.renderMenstrualData(map);
        }

        private void putDay(MenstrualEntityDao dao, long time, int mode, int type, int days) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            long id = DateUtil.getTimeId(calendar);
            MenstrualEntity old = dao.load(id);
            MenstrualEntity entity = new MenstrualEntity(id, time, mode, type, days, old == null ? 0 : old.getPainGrade(),
                    old == null ? 0 : old.getFlowGrade(), old == null ? 0 : old.getColorGrade(), old == null ? null : old.getRemarks(), 0);
            dao.insertOrReplace(entity);
        }
    }
}
