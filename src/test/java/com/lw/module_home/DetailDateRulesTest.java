/*
 * Saves three hours of watch steps on both sides of the end of May 2024, then asks the home
 * presenter for a week, two months, the year and an empty day. Each time it checks the step
 * buckets and the total handed to the view. A stub view sends both render callbacks to keep, which
 * overwrites the three fields, so each assertion reads only the latest request's output.
 */
package com.lw.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.StepsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The periods the detail screens chart: a week and the months on both sides of a month's end,
 * the year's months, and a day without records.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailDateRulesTest {

    /**
     * One value per StepsModel, in the order the presenter rendered them.
     */
    private final List<Float> mBuckets = new ArrayList<>();
    private final List<DataRecordModel> mRows = new ArrayList<>();
    /**
     * Starts at -1, so a total asserted before any render could never pass as 0.
     */
    private int mTotal = -1;

    @Test
    public void periodBoundsAcrossAMonthsEndAndAnEmptyDay() {
        // 23:00 on 31 May falls in May's last bucket and in no June bucket.
        hour(time(5, 31, 23), 500);
        // stamped at the very start of June, as the watch stamps an hour's steps
        hour(time(6, 1, 0), 700);
        hour(time(6, 2, 10), 300);
        HomeContract.Presenter presenter = new HomeContract.Presenter();
        presenter.mView = new HomeContract.View() {
            @Override
            public void renderTodayStepsData(List<StepsModel> list, int steps, float km, float calorie, List<DataRecordModel> models) {
                keep(list, steps, models);
            }

            @Override
            public void renderPeriodStepsData(List<StepsModel> list, int steps, float calorie, float km, List<DataRecordModel> models) {
                keep(list, steps, models);
            }
        };

        // the week of Saturday 1 June runs from Monday 27 May to Sunday 2 June
        presenter.getStepsData(1, time(6, 1, 12), 5);
        // Monday 27 to Friday 31 May are indices 0 to 4, so 31 May's 500 lands at 4, 1 June's 700
        // at 5 and 2 June's 300 at 6.
        assertEquals(List.of(0f, 0f, 0f, 0f, 500f, 700f, 300f), mBuckets);
        // Type 2 charts a month: May has 31 buckets, and index 30 is the 31st. The total is 500
        // because the 700 stamped at 00:00 on 1 June counts for June, not May.
        presenter.getStepsData(2, time(5, 15, 12), 5);
        assertEquals(31, mBuckets.size());
        assertEquals(500f, mBuckets.get(30), 0);
        assertEquals(500, mTotal);
        // June has 30 days, and its total is 700 + 300 = 1000.
        presenter.getStepsData(2, time(6, 15, 12), 5);
        assertEquals(30, mBuckets.size());
        assertEquals(List.of(700f, 300f), mBuckets.subList(0, 2));
        assertEquals(1000, mTotal);
        // Type 3 charts the year by month: index 4 is May with 500, index 5 is June with 700 +
        // 300.
        presenter.getStepsData(3, time(6, 15, 12), 5);
        assertEquals(12, mBuckets.size());
        assertEquals(List.of(500f, 1000f), mBuckets.subList(4, 6));

        // Type 0 on 20 May, a day with no records, still gives all 24 hourly buckets, each at
        // zero, with a zero total and no record rows.
        presenter.getStepsData(0, time(5, 20, 12), 5);
        assertEquals(Collections.nCopies(24, 0f), mBuckets);
        assertEquals(0, mTotal);
        assertTrue(mRows.isEmpty());
    }

    /**
     * Replaces rather than appends, so only the latest render counts.
     */
    private void keep(List<StepsModel> list, int steps, List<DataRecordModel> models) {
        mBuckets.clear();
        for (StepsModel model : list) {
            mBuckets.add((float) model.getStep());
        }
        mTotal = steps;
        mRows.clear();
        mRows.addAll(models);
    }

    /**
     * The hour's time goes into both leading fields of the entity.
     */
    private static void hour(long time, int steps) {
        DbManager.getDaoSession().getStepEntityDao().insert(new StepEntity(time, time, steps, 0, 0,
                2, "Watch", "AA:BB:CC:DD:EE:FF", "A1", 0, 0, 0, 0, 0));
    }

    /**
     * clear() zeroes minutes, seconds and milliseconds, so each value is an exact hour in the
     * default time zone; month - 1 because Calendar months count from zero.
     */
    private static long time(int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, month - 1, day, hour, 0);
        return calendar.getTimeInMillis();
    }
}
