/*
 * Drives MenstrualContract.Presenter directly: preferences give the latest start and the lengths,
 * the presenter saves one MenstrualEntity row per marked day, and its view receives calendar marks
 * keyed like "20240131". The first test follows a period across January's end into a leap
 * February, then ends it early; the second lays out a pregnancy from its first day to its due
 * date. The rows are checked through day() and assertDays, and the marks through the rendered map.
 */
package com.lw.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.haibin.calendarview.Calendar;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.contract.MenstrualContract;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cycle that MenstrualContract works out from the start of the latest period and the lengths
 * of a period and a cycle.
 */
@RunWith(RobolectricTestRunner.class)
public class MenstrualRulesTest {

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Holds only the latest map passed to the view.
     */
    private final Map<String, Calendar> rendered = new HashMap<>();
    private final MenstrualContract.Presenter presenter = new MenstrualContract.Presenter();

    @Before
    public void setUp() {
        presenter.mView = new MenstrualContract.View() {
            @Override
            public void renderMenstrualData(Map<String, Calendar> map) {
                rendered.clear();
                rendered.putAll(map);
            }
        };
    }

    @Test
    public void aPeriodAcrossTheMonthsEndIsFollowedByTheFertileWindowAndTheNextPeriods() {
        // 2024: January has 31 days, February 29
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        // A five-day period from 28 January covers 28 to 31 January and 1 February.
        preferences.setMenstrualLatest(time(2024, 1, 28));
        preferences.setMenstrualDays(5);
        preferences.setMenstrualInterval(28);

        presenter.saveMenstrualData(application);

        assertDays(2024, 1, 28, 5, 1);
        // 2 February is the day after the fifth day, so it has no row.
        assertNull(day(2024, 2, 2));
        assertNull(day(2024, 2, 5));
        // ovulation on the 14th day before the next period (February 11th), five days before it to
        // four after
        assertDays(2024, 2, 6, 10, 3);
        assertEquals(6, day(2024, 2, 11).getDays());
        // 16 February follows the window, and 24 February is the day before the predicted period;
        // neither has a row.
        assertNull(day(2024, 2, 16));
        assertNull(day(2024, 2, 24));
        // The predicted period runs 25 to 29 February, as 2024's February has 29 days.
        assertDays(2024, 2, 25, 5, 2);
        // 1 March follows the fifth predicted day.
        assertNull(day(2024, 3, 1));
        // A further cycle is also laid out: 25 February + 28 days = 24 March.
        assertDays(2024, 3, 24, 5, 2);
        // Each kind of day carries its own scheme text: 31 January is a period day, 6 February is
        // in the window and 29 February is predicted.
        assertEquals(application.getString(R.string.public_menstruation), rendered.get("20240131").getScheme());
        assertEquals(application.getString(R.string.public_period_of_ovulation), rendered.get("20240206").getScheme());
        assertEquals(application.getString(R.string.public_predicting_menstrual_period), rendered.get("20240229").getScheme());

        // ended on its third day
        presenter.endMenstrual(application, time(2024, 1, 30));
        // Ending on 30 January shortens the period to three days and removes the rows for 31
        // January and 1 February.
        assertDays(2024, 1, 28, 3, 1);
        assertNull(day(2024, 1, 31));
        assertNull(day(2024, 2, 1));
        // The mark for 31 January is also gone from the map the view received.
        assertNull(rendered.get("20240131"));
    }

    @Test
    public void aPregnancyGoesFromEarlyToMidToLateByTheWeek() {
        long latest = time(2024, 1, 1);
        // The due date is 279 days after the start, that is 6 October 2024, day 280.
        presenter.savePregnancy(application, latest, latest + 279 * 86400000L);

        MenstrualEntity lastOfWeek12 = day(2024, 3, 24);
        // 24 March is day 31 + 29 + 24 = 84, the last day of week 12 (12 × 7), and still type 4;
        // from day 85 the type is 5.
        assertEquals(84, lastOfWeek12.getDays());
        assertEquals(4, lastOfWeek12.getType());
        assertEquals(5, day(2024, 3, 25).getType());
        // 7 July is day 189, the end of week 27, still type 5; 8 July starts type 6.
        assertEquals(189, day(2024, 7, 7).getDays());
        assertEquals(5, day(2024, 7, 7).getType());
        assertEquals(6, day(2024, 7, 8).getType());
        // 6 October, the due date, is the last day with a row; 7 October has none.
        assertEquals(2, day(2024, 10, 6).getMode());
        assertNull(day(2024, 10, 7));
    }

    /**
     * clear() makes the value midnight of the day in the default time zone.
     */
    private static long time(int year, int month, int day) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    private static MenstrualEntity day(int year, int month, int day) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time(year, month, day));
        // Returns null when the day has no row, which the assertNull checks rely on.
        return DbManager.getDaoSession().getMenstrualEntityDao().load(DateUtil.getTimeId(calendar));
    }

    /**
     * count days from the given one, of the type, numbered from 1
     */
    private static void assertDays(int year, int month, int first, int count, int type) {
        // The day number checked runs from 1 to count, and calendar.add rolls over month ends, so
        // 31 January is followed by 1 February.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time(year, month, first));
        for (int i = 1; i <= count; i++) {
            MenstrualEntity entity = DbManager.getDaoSession().getMenstrualEntityDao().load(DateUtil.getTimeId(calendar));
            assertEquals("type on " + calendar.getTime(), type, entity.getType());
            assertEquals("day on " + calendar.getTime(), i, entity.getDays());
            calendar.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }
}
