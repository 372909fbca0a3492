/*
 * Totals the locally stored step and sport rows into five figures: steps, running distance,
 * cycling distance, the longest single run and the number of distinct sport days. Each figure is
 * checked against its threshold table. checkMedal collects every medal whose threshold is met
 * through addReached. It then queries the current user id's medal records, inserts only the medal
 * types not yet stored in one transaction, and posts MedalCreateEvent when at least one was added.
 */
package com.lw.commonsdk.utils;

import com.lw.commonsdk.C;
import com.lw.commonsdk.event.MedalCreateEvent;
import com.lw.commonsdk.gen.DaoSession;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MedalRecordEntity;
import com.lw.commonsdk.gen.MedalRecordEntityDao;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.StepEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Awards the medals (C.MEDAL_*) that the data synced from the watch has reached: all steps, all
 * running and cycling kilometres, the longest run and the days with sport. Each medal is recorded
 * once per user, unsynced, for the medal list to upload.
 */
public class MedalManagerUtils {
    /**
     * Each threshold array is parallel to the medal array after it: thresholds[i] unlocks
     * medals[i], so both must keep the same length and ascending order. Step thresholds are
     * counted in thousands of steps.
     */
    private static final int[] STEP_THOUSANDS = {1, 10, 30, 100, 500, 1000, 1500};
    private static final int[] STEP_MEDALS = {C.MEDAL_AMASS_STEP_THOUSAND_1, C.MEDAL_AMASS_STEP_THOUSAND_10, C.MEDAL_AMASS_STEP_THOUSAND_30,
            C.MEDAL_AMASS_STEP_THOUSAND_100, C.MEDAL_AMASS_STEP_THOUSAND_500, C.MEDAL_AMASS_STEP_THOUSAND_1000, C.MEDAL_AMASS_STEP_THOUSAND_1500};
    private static final int[] CYCLE_KM = {10, 50, 100};
    private static final int[] CYCLE_MEDALS = {C.MEDAL_AMASS_CYCLE_KM_10, C.MEDAL_AMASS_CYCLE_KM_50, C.MEDAL_AMASS_CYCLE_KM_100};
    private static final int[] RUN_KM = {10, 30, 50, 100, 500, 1000};
    private static final int[] RUN_MEDALS = {C.MEDAL_AMASS_RUN_KM_10, C.MEDAL_AMASS_RUN_KM_30, C.MEDAL_AMASS_RUN_KM_50,
            C.MEDAL_AMASS_RUN_KM_100, C.MEDAL_AMASS_RUN_KM_500, C.MEDAL_AMASS_RUN_KM_1000};
    /**
     * Matched against the longest single run, not the running total.
     */
    private static final int[] CHALLENGE_KM = {5, 10, 21, 42};
    private static final int[] CHALLENGE_MEDALS = {C.MEDAL_CHALLENGES_RUN_KM_5, C.MEDAL_CHALLENGES_RUN_KM_10, C.MEDAL_CHALLENGES_RUN_KM_21, C.MEDAL_CHALLENGES_RUN_KM_42};
    private static final int[] SPORT_DAYS = {7, 21, 100, 500, 1000};
    private static final int[] SPORT_DAY_MEDALS = {C.MEDAL_AMASS_SPORT_DAYS_7, C.MEDAL_AMASS_SPORT_DAYS_21, C.MEDAL_AMASS_SPORT_DAYS_100,
            C.MEDAL_AMASS_SPORT_DAYS_500, C.MEDAL_AMASS_SPORT_DAYS_1000};

    public static void checkMedal() {
        DaoSession session = DbManager.getDaoSession();
        long steps = 0;
        for (StepEntity entity : session.getStepEntityDao().loadAll()) {
            steps += entity.getStep();
        }
        double runKm = 0;
        double cycleKm = 0;
        double longestRunKm = 0;
        Set<Long> sportDays = new HashSet<>();
        Calendar calendar = Calendar.getInstance();
        for (SportEntity entity : session.getSportEntityDao().loadAll()) {
            // the sports keep the app's sport types (LinWearUtil.sportTypeChangeToAppType)
            if (entity.getType() == C.SPORT_OUTDOOR_RUN || entity.getType() == C.SPORT_INDOOR_RUN) {
                runKm += entity.getDistance();
                longestRunKm = Math.max(longestRunKm, entity.getDistance());
            } else if (entity.getType() == C.SPORT_OUTDOOR_CYCLE || entity.getType() == C.SPORT_INDOOR_CYCLE || entity.getType() == C.SPORT_INDOOR_CYCLING) {
                cycleKm += entity.getDistance();
            }
            // Sports with no time still add distance but count toward no sport day.
            if (entity.getTime() != null) {
                calendar.setTimeInMillis(entity.getTime());
                // year*1000 + day-of-year gives one key per calendar day in the phone's time zone.
                // Day-of-year never exceeds 366, so year Y day 45 becomes Y*1000+45 and cannot
                // clash with another year's days.
                sportDays.add(calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR));
            }
        }
        List<Integer> reached = new ArrayList<>();
        // Steps are scaled to thousands: 10,500 steps give 10.5, which reaches the 1 and 10
        // thousand medals.
        addReached(reached, steps / 1000.0, STEP_THOUSANDS, STEP_MEDALS);
        addReached(reached, cycleKm, CYCLE_KM, CYCLE_MEDALS);
        addReached(reached, runKm, RUN_KM, RUN_MEDALS);
        addReached(reached, longestRunKm, CHALLENGE_KM, CHALLENGE_MEDALS);
        addReached(reached, sportDays.size(), SPORT_DAYS, SPORT_DAY_MEDALS);

        String userId = SharedPreferencesUtil.getInstance().getUserId();
        MedalRecordEntityDao dao = session.getMedalRecordEntityDao();
        long now = System.currentTimeMillis();
        List<MedalRecordEntity> created = new ArrayList<>();
        for (int medalType : reached) {
            // This per-medal count for the current user is the only guard against duplicates, so a
            // repeated call inserts nothing new.
            long count = dao.queryBuilder().where(MedalRecordEntityDao.Properties.MedalType.eq(medalType),
                    MedalRecordEntityDao.Properties.UserId.eq(userId)).count();
            if (count == 0) {
                created.add(new MedalRecordEntity(null, now, medalType, userId, 0));
            }
        }
        if (!created.isEmpty()) {
            dao.insertInTx(created);
            // Posted only after the insert, and only when something was added.
            EventBus.getDefault().post(new MedalCreateEvent());
        }
    }

    /**
     * Adds the medal of every threshold the value meets, inclusively, so lower medals come along:
     * a run total of exactly 30 adds both the 10 and 30 km medals.
     */
    private static void addReached(List<Integer> reached, double value, int[] thresholds, int[] medals) {
        for (int i = 0; i < thresholds.length; i++) {
            if (value >= thresholds[i]) {
                reached.add(medals[i]);
            }
        }
    }
}
