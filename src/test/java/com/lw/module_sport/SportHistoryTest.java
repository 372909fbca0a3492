package com.lw.module_sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.commonsdk.models.SportModel;
import com.lw.module_sport.activities.SportDetailsActivity;
import com.lw.module_sport.activities.SportHistoryActivity;
import com.lw.module_sport.adapter.SportAdapter;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The history of outdoor runs: listed by month, one opened, one deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SportHistoryTest {

    @Test
    public void runsListedByMonthOpenedAndDeleted() {
        Application application = RuntimeEnvironment.getApplication();
        SportEntityDao dao = DbManager.getDaoSession().getSportEntityDao();
        long march = time(2024, Calendar.MARCH, 10);
        long april = time(2024, Calendar.APRIL, 3);
        dao.insert(sport(march, 1));
        dao.insert(sport(april, 1));
        dao.insert(sport(april + 86_400_000L, 1));
        dao.insert(sport(april + 3_600_000L, 3));

        SportHistoryActivity activity = Robolectric.buildActivity(SportHistoryActivity.class,
                SportHistoryActivity.newInstance(application, 1)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SportAdapter adapter = (SportAdapter) list.getAdapter();

        // April (two runs, newest first), then March (one run); the walk is not a run
        assertEquals(5, adapter.getData().size());
        assertEquals(SportModel.NOT_DATA, adapter.getItem(0).getItemType());
        assertEquals(Long.valueOf(april + 86_400_000L), adapter.getItem(1).getId());
        assertEquals(SportModel.NOT_DATA, adapter.getItem(3).getItemType());
        assertEquals(Long.valueOf(march), adapter.getItem(4).getId());

        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals(SportDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(april, opened.getLongExtra("sport_id", 0));

        // March's only run is deleted after the question, and March's title goes with it
        list.findViewHolderForAdapterPosition(4).itemView.performLongClick();
        View question = shadowOf(application).getLatestPopupWindow().getContentView();
        question.findViewById(R.id.tv_ok).performClick();
        assertNull(dao.load(march));
        assertEquals(3, adapter.getData().size());
    }

    private static long time(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 8, 0);
        return calendar.getTimeInMillis();
    }

    private static SportEntity sport(long time, int type) {
        return new SportEntity(time, time, type, 1200, 0, 0, 3000, 0, 0, 0, 2, "Watch", "AA:BB:CC:DD:EE:FF", "A1",
                0, 0, 0, 0, 0, false, 0, 10, 3000, 180_000, 0, 1);
    }
}
