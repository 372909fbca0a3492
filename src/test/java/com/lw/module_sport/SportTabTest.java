/*
 * Exercises SportActivity over sports written straight into the database: the overall distance
 * line, the last-sport distance that follows the selected tab, the records row starting
 * SportHistoryActivity with that tab's sport type, and a recreate leaving exactly one
 * SportFragment. Rows are inserted before the activity is built, and the main looper is idled
 * before views are read.
 */
package com.lw.module_sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.module_sport.activities.SportHistoryActivity;
import com.lw.module_sport.fragment.SportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sport tab over the sports in the database: the distance of all of them, and the last sport
 * of the chosen type; its records row leads to the history of that type.
 */
@RunWith(RobolectricTestRunner.class)
public class SportTabTest {

    @Test
    public void totalsAndLastSportOfTheChosenType() {
        SportEntityDao dao = DbManager.getDaoSession().getSportEntityDao();
        long now = System.currentTimeMillis();
        // Two type-1 sports of 1000 and 1500 m and one type-3 sport of 800 m, all timed relative
        // to now.
        dao.insert(sport(now - 86_400_000L, 1, 1000));
        dao.insert(sport(now - 3_600_000L, 1, 1500));
        dao.insert(sport(now - 7_200_000L, 3, 800));

        SportActivity activity = Robolectric.buildActivity(SportActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // 1000 + 1500 + 800 = 3300 m, shown as 3.3 km, so the total spans every type.
        assertEquals(": 3.3km", ((TextView) activity.findViewById(R.id.tv_distance)).getText().toString());
        // Of the type-1 sports, the one an hour old with 1500 m is newer than the day-old 1000 m
        // one.
        assertEquals("1.5", ((TextView) activity.findViewById(R.id.tv_last_distance)).getText().toString());
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // With tab 1 selected the last distance becomes the type-3 sport's 800 m.
        ShadowLooper.idleMainLooper();
        assertEquals("0.8", ((TextView) activity.findViewById(R.id.tv_last_distance)).getText().toString());
    }

    @Test
    public void allSportsRowOpensTheHistoryOfTheChosenType() {
        SportActivity activity = Robolectric.buildActivity(SportActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();

        activity.findViewById(R.id.sport_recording).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportHistoryActivity.class.getName(), opened.getComponent().getClassName());
        // Tab index 1 maps to sport type 3 in the sport_type extra, as the first test also relies
        // on.
        assertEquals(3, opened.getIntExtra("sport_type", 0));
    }

    @Test
    public void aRecreatedScreenHoldsOneSportPage() {
        // recreate() destroys and rebuilds the activity from its saved state; adding a
        // SportFragment on every create without checking for a restored one would leave two.
        SportActivity activity = Robolectric.buildActivity(SportActivity.class).setup().recreate().get();

        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SportFragment).count());
    }

    /**
     * Sport row whose id and time are the same value; only the time, the type and the metres vary.
     */
    private static SportEntity sport(long time, int type, int metres) {
        return new SportEntity(time, time, type, 900, 0, 0, 1000, 0, 0, 0, 2, "Watch", "AA:BB:CC:DD:EE:FF", "A1",
                0, 0, 0, 0, 0, false, 0, 10, metres, metres * 60, 0, 0);
    }
}
