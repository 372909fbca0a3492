package com.lw.module_home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.CommonConfigEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.HeartDateEntityDao;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.ConnectedWatch;
import com.lw.module_home.R;
import com.lw.module_home.activity.CardSortActivity;
import com.lw.module_home.adapter.CardAdapter;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.service.BleComService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The home page from its route, as the main screen shows it: the day's steps of the database on
 * the steps card, the cards the card sort screen leaves shown, and the sync with a bound watch.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    @Before
    public void loggedInUser() {
        // the watch SDK binds its BLE service, which Robolectric does not create by itself
        System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, "com.lw.stubs.watch.WatchStandInClient");
        Application application = RuntimeEnvironment.getApplication();
        // The service is created once, and its binder is registered so that a bindService call for
        // that component receives it.
        BleComService service = Robolectric.buildService(BleComService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, BleComService.class), service.onBind(null));
        // SPUtils keeps the preferences of an earlier test's phone: each test syncs the whole week
        SPUtils.getInstance().clear();
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        // Sex 1 is the value for most tests; the menstrual card test switches it to 0.
        preferences.setUserWeight("60.0kg");
        preferences.setUserSex(1);
    }

    /**
     * The home page stays subscribed to the app's events until its screen goes.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : mScreens) {
            // The full teardown also closes the card sort screen, which a test adds to the list.
            screen.pause().stop().destroy();
        }
    }

    private FragmentActivity showHome() {
        return showHome(new Intent());
    }

    private FragmentActivity showHome(Intent intent) {
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class, intent).setup();
        mScreens.add(controller);
        FragmentActivity activity = controller.get();
        // navigation(activity) returns the instance registered under the route; it is cast because
        // the result type is Object.
        Fragment home = (Fragment) ARouter.getInstance().build("/home/HomeFragment").navigation(activity);
        // commitNow adds the fragment synchronously, so its views exist before the looper is
        // idled.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Idling runs the work the fragment posted on start, such as the first card load.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void stepsOfTheDayShowOnTheStepsCard() {
        // The stored distance 2500 shows as 2.5 and the calories 130000 show as 130, each divided
        // by 1000.
        DbManager.getDaoSession().getWatchTotalEntityDao().insert(new WatchTotalEntity(null, System.currentTimeMillis(), 4321, 2500, 130000f, 0, 0, 0));

        FragmentActivity activity = showHome();

        assertEquals("4321", ((TextView) activity.findViewById(R.id.tv_actual_step)).getText().toString());
        assertEquals("2.5", ((TextView) activity.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("130", ((TextView) activity.findViewById(R.id.tv_calorie)).getText().toString());
    }

    @Test
    public void aDistanceShownWithADecimalCommaIsConvertedWhenTheUnitChanges() {
        Locale phone = Locale.getDefault();
        // The German locale formats decimals with a comma; the phone's locale is restored in
        // finally, so later tests keep their format.
        Locale.setDefault(Locale.GERMANY);
        try {
            DbManager.getDaoSession().getWatchTotalEntityDao().insert(new WatchTotalEntity(null, System.currentTimeMillis(), 4321, 2500, 130000f, 0, 0, 0));
            FragmentActivity activity = showHome();
            assertEquals("2,5", ((TextView) activity.findViewById(R.id.tv_distance)).getText().toString());

            SharedPreferencesUtil.getInstance().setLabelDistance("mi");
            // The text is read right after the post with no looper idle, so the event is handled
            // on the posting thread. 2.5 km * 0.621 gives about 1.553, shown as 1,55.
            EventBus.getDefault().post(new RefreshEvent(C.REFRESH_UNIT, true));
            assertEquals("1,55", ((TextView) activity.findViewById(R.id.tv_distance)).getText().toString());
        } finally {
            Locale.setDefault(phone);
        }
    }

    @Test
    public void homePageOpenedOnABoundWatchRefreshesByItselfAndShowsTheWatchsHeartRate() throws InterruptedException {
        // The watch is connected before the home page opens with the bind_device extra.
        ConnectedWatch.connect();
        try {
            FragmentActivity activity = showHome(new Intent().putExtra("bind_device", true));
            // the refresh runs once its pull-down animation has played, with the phone's clock, and
            // the cards are read again when the sync ends
            long end = System.currentTimeMillis() + 10000;
            // The loop waits at most 10 seconds. Each pass advances the main looper by 100 ms of
            // clock and sleeps 100 ms of real time, stopping once the heart rate card's time is no
            // longer 0.
            while (heartRateCard(activity).getTime() == 0 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }

            // The expected value is the newest stored heart rate above 30.
            HeartDateEntity latest = DbManager.getDaoSession().getHeartDateEntityDao().queryBuilder()
                    .where(HeartDateEntityDao.Properties.HeartDateNum.gt(30)).orderDesc(HeartDateEntityDao.Properties.Time).limit(1).unique();
            assertEquals(String.valueOf(latest.getHeartDateNum()), heartRateCard(activity).getData());
        } finally {
            ConnectedWatch.disconnect();
        }
    }

    @Test
    public void aWatchConnectedAfterTheHomePageOpenedAddsTheMenstrualCardBeforeTheFooter() throws InterruptedException {
        // Card 7 is the card this test expects; sex 0 and a model that supports the menstrual
        // cycle lead to it.
        SharedPreferencesUtil.getInstance().setUserSex(0);
        FragmentActivity activity = showHome();
        assertFalse(cardIds(activity).contains(7L));
        // a model whose configuration has the menstrual cycle is bound
        CommonConfigEntity model = new CommonConfigEntity();
        // The adapter number matches the device number set below, which links the configuration
        // row to the bound watch.
        model.setAdapterNum("3044");
        model.setIsSupportMenstrual(1);
        DbManager.getDaoSession().getCommonConfigEntityDao().insert(model);
        SharedPreferencesUtil.getInstance().setDeviceNum("3044");
        CardAdapter adapter = (CardAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        List<Integer> inserted = new ArrayList<>();
        // The observer records only the start position of each insertion, so a full refresh of the
        // list would leave the list empty.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });

        // The watch is connected only after the observer is registered, so the insertion it causes
        // is recorded.
        ConnectedWatch.connect();
        try {
            // The adapter's data does not hold the footer, so its last entry is the newest card.
            assertEquals(7L, (long) adapter.getItem(adapter.getData().size() - 1).getId());
            // the list is told of the card where it stands, before the footer, not in the
            // footer's place, which the list then lays out twice
            assertEquals(Collections.singletonList(adapter.getItemCount() - 2), inserted);
        } finally {
            ConnectedWatch.disconnect();
            // the app hears of the disconnection (a sync the home page started ends with it)
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCardHiddenInTheCardSortScreenLeavesTheHomePage() {
        FragmentActivity activity = showHome();
        // Card 3 is the card whose sort row carries the title Sleep.
        assertTrue(cardIds(activity).contains(3L));

        ActivityController<CardSortActivity> sortScreen = Robolectric.buildActivity(CardSortActivity.class).setup();
        mScreens.add(sortScreen);
        CardSortActivity sort = sortScreen.get();
        RecyclerView rows = sort.findViewById(R.id.recycler_View);
        View sleepRow = null;
        // Only the rows the list has laid out as children are searched, and the last one titled
        // Sleep is kept.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_title);
            if (title != null && "Sleep".contentEquals(title.getText())) {
                sleepRow = row;
            }
        }
        sleepRow.findViewById(R.id.iv_close).performClick();
        // Idling delivers the change to the home page that is still open.
        shadowOf(Looper.getMainLooper()).idle();

        List<Long> shown = cardIds(activity);
        assertFalse(shown.toString(), shown.contains(3L));
        // The heart rate card (id 2) stays shown.
        assertTrue(shown.toString(), shown.contains(2L));
        // The stored order of card 3 becomes the HIDDEN value.
        assertEquals(CardSortActivity.HIDDEN, DbManager.getDaoSession().getMainCardEntityDao().load(3L).getSort());
    }

    /**
     * Returns the card with id 2, or null if the list lacks it; its time stays 0 until a sync
     * fills the card.
     */
    private MainCardEntity heartRateCard(FragmentActivity activity) {
        RecyclerView cards = activity.findViewById(R.id.recycler_view);
        for (MainCardEntity card : ((CardAdapter) cards.getAdapter()).getData()) {
            if (card.getId() == 2) {
                return card;
            }
        }
        return null;
    }

    /**
     * Collects the ids of the cards in the adapter's data in list order, with the footer excluded.
     */
    private List<Long> cardIds(FragmentActivity activity) {
        RecyclerView cards = activity.findViewById(R.id.recycler_view);
        List<Long> ids = new ArrayList<>();
        for (MainCardEntity entity : ((CardAdapter) cards.getAdapter()).getData()) {
            ids.add(entity.getId());
        }
        return ids;
    }
}
