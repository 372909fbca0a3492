/*
 * Seeds one sport row and thirty detail rows for the same sport id through the shared DAO session,
 * opens SportDetailsActivity for that id, and checks the summary texts, the four chart layouts and
 * the zone list against values worked out from those rows. The rows are written before the
 * activity is built, and the main looper is drained afterwards so that work the screen posts has
 * run before any view is read.
 */
package com.lw.module_sport;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.gen.DaoSession;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_sport.activities.SportDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The details page of a saved run: heart rate, pace, cadence and calories with their charts, and
 * the heart-rate zones.
 */
@RunWith(RobolectricTestRunner.class)
public class SportDetailsTest {

    @Test
    public void detailsOfASavedRun() {
        long id = 1_700_000_000_000L;
        DaoSession session = DbManager.getDaoSession();
        // 30 minutes, 5 km, 300 kcal, 6000 steps, driven by the watch with 5, 10 and 15 minutes in three zones
        session.getSportEntityDao().insert(new SportEntity(id, id, 1, 1800, 0, 0, 6000, 0, 0, 0, 2, "Watch",
                "AA:BB:CC:DD:EE:FF", "A1", 5, 10, 15, 0, 0, false, 0, 9, 5000, 300_000, 0, 0));
        for (int i = 1; i <= 30; i++) {
            // Each detail row gets its own id, id + i, and the sport's id as its parent; heart
            // rate runs from 120 at i = 1 to 149 at i = 30, and cadence is a flat 200.
            session.getSportDetailsEntityDao().insert(new SportDetailsEntity(id + i, id, 10f, 5f / 30, i * 60,
                    119 + i, 200, 0, i * 5000 / 30));
        }

        // newInstance builds the launch intent from sport type 1 and the sport id; setup() takes
        // the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(SportDetailsActivity.class,
                SportDetailsActivity.newInstance(RuntimeEnvironment.getApplication(), 1, id)).setup().get();
        ShadowLooper.idleMainLooper();

        // The heart rates 120 to 149 sum to 4035, an average of 134.5, so the expected "134" means
        // the fraction is dropped, not rounded half up; 149 and 120 are the highest and lowest
        // rows.
        assertEquals("134", text(activity, R.id.tv_avg_heart_rate));
        assertEquals("149", text(activity, R.id.tv_height_heart_rate));
        assertEquals("120", text(activity, R.id.tv_low_heart_rate));
        // 1800 s over 5 km is 360 s per kilometre, and the expected text is built with
        // DateUtil.getMinuteSecond so the test does not depend on its format.
        assertEquals(DateUtil.getMinuteSecond(360), text(activity, R.id.tv_avg_pace));
        assertEquals("200", text(activity, R.id.tv_avg_cadence));
        assertEquals("300", text(activity, R.id.tv_active_calorie));
        // 300 kcal spread over the 30 detail rows gives the expected average of 10.
        assertEquals("10", text(activity, R.id.tv_avg_calorie));
        for (int layout : new int[]{R.id.sport_layout_heart_chart, R.id.sport_layout_pace_chart,
                R.id.sport_layout_cadence_chart, R.id.sport_layout_calorie_chart}) {
            assertEquals(View.VISIBLE, activity.findViewById(layout).getVisibility());
        }
        RecyclerView zones = activity.findViewById(R.id.recycler_view);
        // The zone list is checked only for its count of five rows, not for their contents.
        assertEquals(5, zones.getAdapter().getItemCount());
    }

    /**
     * Throws if the id is not in the layout or the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
