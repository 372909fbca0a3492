/*
 * Robolectric tests of the steps screen. hour() inserts hourly step records into the database, the
 * activity is built, and renderSelectTime moves it to a chosen instant. The main looper is then
 * idled so that posted rendering runs before the total text and the bar chart points are read.
 * Clicking the tab layout's second child switches the screen to the week, whose points run from
 * Monday to Sunday. points() reads the Y values of the chart's first data set in entry order.
 */
package com.lw.module_home.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarEntry;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.chart.CustomBarChart;
import com.lw.module_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The steps screen over the watch's hourly step records: the day's total and hours, then the
 * week's days.
 */
@RunWith(RobolectricTestRunner.class)
public class StepsActivityTest {

    @Test
    public void dayTotalAndTheWeeksChartPoints() {
        // Wednesday 29 May 2024; its week runs from Monday 27 May into June
        hour(2024, 5, 29, 8, 800);
        hour(2024, 5, 29, 13, 1200);
        // The week adds Monday 27th with 4000 and Saturday 1 June with 3000, so its total is 4000
        // + 2000 + 3000 = 9000.
        hour(2024, 5, 27, 10, 4000);
        hour(2024, 6, 1, 9, 3000);

        StepsActivity activity = Robolectric.buildActivity(StepsActivity.class).setup().get();
        // Noon of the 29th selects that day and, after the tab click, the week holding it.
        activity.renderSelectTime(time(2024, 5, 29, 12));
        ShadowLooper.idleMainLooper();

        assertEquals("2000", ((TextView) activity.findViewById(R.id.tv_step_distance)).getText().toString());
        List<Float> hours = points(activity);
        // There is one bar per hour, 0 to 23, and an hour without a record still has a bar at 0,
        // as hour 9 shows.
        assertEquals(24, hours.size());
        assertEquals(800f, hours.get(8), 0);
        assertEquals(0f, hours.get(9), 0);
        assertEquals(1200f, hours.get(13), 0);

        ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("2024/05/27-2024/06/02", ((TextView) activity.findViewById(R.id.tv_calendar)).getText().toString());
        assertEquals("9000", ((TextView) activity.findViewById(R.id.tv_step_distance)).getText().toString());
        // The points are indexed from Monday: 4000 at 0 (27th), 2000 at 2 (29th) and 3000 at 5 (1
        // June); the days without records are 0.
        assertEquals(List.of(4000f, 0f, 2000f, 0f, 0f, 3000f, 0f), points(activity));
    }

    @Test
    public void aPastDayWithoutRecordsKeepsTodaysSteps() {
        StepsActivity activity = Robolectric.buildActivity(StepsActivity.class).setup().get();
        // The stored count is set after setup, so only the later render of the 28th could change
        // it.
        SharedPreferencesUtil.getInstance().setNowStep(5000);

        activity.renderSelectTime(time(2024, 5, 28, 12));
        ShadowLooper.idleMainLooper();

        assertEquals(5000, SharedPreferencesUtil.getInstance().getNowStep());
    }

    @Test
    public void aWeekWithCaloriesButNoStepsShowsTheEmptyState() {
        // an hour of the watch with energy burnt but no steps taken
        long time = time(2024, 5, 28, 9);
        // The hour's step value is 0 while the calorie value is 30, so the week holds a record but
        // no steps.
        DbManager.getDaoSession().getStepEntityDao().insert(new StepEntity(time, time, 0, 0f, 30f,
                2, "Watch", "AA:BB:CC:DD:EE:FF", "A1", 0, 0, 0, 0, 0));
        StepsActivity activity = Robolectric.buildActivity(StepsActivity.class).setup().get();
        activity.renderSelectTime(time(2024, 5, 29, 12));

        ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_state_empty).getVisibility());
    }

    /**
     * Returns the Y of each entry of the chart's first data set, in the order the chart holds
     * them.
     */
    private static List<Float> points(StepsActivity activity) {
        CustomBarChart chart = activity.findViewById(R.id.bar_chart);
        List<Float> points = new ArrayList<>();
        for (BarEntry entry : chart.getData().getDataSets().get(0).getValues()) {
            points.add(entry.getY());
        }
        return points;
    }

    /** A record of the watch: the steps of the hour, stamped at the hour's start. */
    private static void hour(int year, int month, int day, int hour, int steps) {
        long time = time(year, month, day, hour);
        // Distance and calories scale with the steps; for 800 steps they are 800 * 0.0007 = 0.56
        // and 800 * 0.04 = 32.
        DbManager.getDaoSession().getStepEntityDao().insert(new StepEntity(time, time, steps, steps * 0.0007f, steps * 0.04f,
                2, "Watch", "AA:BB:CC:DD:EE:FF", "A1", 0, 0, 0, 0, 0));
    }

    private static long time(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the minutes, seconds and milliseconds, so records stamped by the same
        // hour compare equal; the time is in the default time zone.
        calendar.clear();
        // Calendar months count from zero, so month 5 becomes index 4, which is May.
        calendar.set(year, month - 1, day, hour, 0);
        return calendar.getTimeInMillis();
    }
}
