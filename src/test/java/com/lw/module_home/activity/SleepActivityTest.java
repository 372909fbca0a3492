/*
 * Stores one night of sleep and its stage segments, plus an afternoon nap, and opens SleepActivity
 * on them. Stage 3 marks the awake stretches; the ones at the night's two ends are left out of the
 * shown bounds, the segment strip and the stage rows. The checks cover the date, the total, the
 * bounds, the segment strip, one row per stage with its time and share, and the nap line that
 * opens IntroduceActivity. The tall screen lets the list lay out every row, so getChildAt can
 * reach each stage.
 */
package com.lw.module_home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.gen.DaoSession;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.weight.BarPercentView;
import com.lw.linwear.activity.IntroduceActivity;
import com.lw.module_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The sleep screen on the watch's newest night: its time asleep and bounds without the awake
 * ends, its segments, the time and share of each stage, and the nap of the day with the page that
 * explains naps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SleepActivityTest {

    @Test
    public void nightShownWithItsStages() {
        // the night to Wednesday 29 May 2024, kept as the watch's records are: by the day it ended
        long night = time(29, 0, 0) + 2;
        DaoSession session = DbManager.getDaoSession();
        session.getSleepEntityDao().insert(new SleepEntity(night, night, 1, "Watch", "AA:BB:CC:DD:EE:FF", "A1", 0, 0));
        session.getSleepStateEntityDao().insertInTx(
                state(night, 3, time(28, 22, 50), time(28, 23, 0)),
                state(night, 2, time(28, 23, 0), time(29, 0, 30)),
                state(night, 1, time(29, 0, 30), time(29, 2, 0)),
                state(night, 3, time(29, 2, 0), time(29, 2, 20)),
                state(night, 2, time(29, 2, 20), time(29, 4, 0)),
                state(night, 4, time(29, 4, 0), time(29, 5, 0)),
                state(night, 2, time(29, 5, 0), time(29, 6, 30)),
                state(night, 3, time(29, 6, 30), time(29, 6, 40)),
                state(night, 5, time(29, 13, 0), time(29, 13, 40)));

        SleepActivity activity = Robolectric.buildActivity(SleepActivity.class).setup().get();

        // The night is shown under the day it ended.
        assertEquals("2024/05/29", text(activity.findViewById(R.id.tv_calendar)));
        assertEquals("7h50min", text(activity.findViewById(R.id.tv_sleep_time)));
        // The bounds are 23:00 and 06:30 because the awake ends 22:50 to 23:00 and 06:30 to 06:40
        // are left out.
        assertEquals("23:00", text(activity.findViewById(R.id.tv_start_time)));
        assertEquals("06:30", text(activity.findViewById(R.id.tv_end_time)));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the header's strip of segments, then a row per stage
        RecyclerView segments = list.getChildAt(0).findViewById(R.id.recycler_view);
        // Six segments between 23:00 and 06:30: light, deep, awake, light, eye movement and light.
        assertEquals(6, segments.getAdapter().getItemCount());
        List<String> stages = new ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            stages.add(text(row.findViewById(R.id.tv_sleep_state)) + " " + text(row.findViewById(R.id.tv_sleep_time))
                    + " " + text(row.findViewById(R.id.tv_sleep_percent)) + " " + ((BarPercentView) row.findViewById(R.id.bar_percent)).getPercentage());
        }
        // Deep 0:30 to 2:00 is 90 min; light is 90 + 100 + 90 = 280 min; eye movement 4:00 to 5:00
        // is 60 min; the middle awake stretch is 20 min. These add to 450 min, giving 90/450 =
        // 20%, 280/450 = 62%, 60/450 = 13% and 20/450 = 4%. The bar uses the same whole-number
        // percentage.
        assertEquals(List.of("Deep sleep 1h30min 20%（normal） 20.0", "Light sleep 4h40min 62%（normal） 62.0",
                "Eye movement 1h0min 13%（low） 13.0", "Awake 0h20min 4%（normal） 4.0"), stages);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nap).getVisibility());
        // The nap comes from the stage 5 stretch, 13:00 to 13:40; it has no row among the night's
        // stages.
        assertEquals("Naps: 0h40min", text(activity.findViewById(R.id.tv_nap)));

        // the nap row opens the page that explains naps
        activity.findViewById(R.id.tv_nap).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        IntroduceActivity introduce = Robolectric.buildActivity(IntroduceActivity.class, next).setup().get();
        assertEquals(activity.getString(R.string.public_sleep_introduce), text(introduce.findViewById(R.id.tv_title)));
        // two entries and the blank footer under them
        assertEquals(3, ((RecyclerView) introduce.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static SleepStateEntity state(long night, int status, long start, long end) {
        // A null id lets the database assign one; the night value ties the stage to its night.
        return new SleepStateEntity(null, night, status, start, end);
    }

    private static long time(int day, int hour, int minute) {
        // clear() leaves seconds and milliseconds at zero, so each value is an exact minute of May
        // 2024.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.MAY, day, hour, minute);
        return calendar.getTimeInMillis();
    }
}
