/*
 * Drives SportGpsActivity through a whole run on a virtual clock. RxJava's computation scheduler
 * is swapped for a TestScheduler and main-thread work runs inline, so the screen's timer moves
 * only when tick advances that scheduler and the main looper by the same amount. Fixes go through
 * the shadow LocationManager to the created LocationService, and the run is paused, then ended by
 * holding the right button. One test checks the saved sport, its detail and track rows and the
 * save page; the other checks that a run under 100 m is dropped after the popup.
 */
package com.lw.module_sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;


import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.LatLngEntityDao;
import com.lw.commonsdk.gen.SportDetailsEntityDao;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.service.LocationService;
import com.lw.commonsdk.models.SportDetailsModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_sport.activities.SportDataSaveActivity;
import com.lw.module_sport.activities.SportGpsActivity;
import com.lw.module_sport.adapter.GpsSportAdapter;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * An outdoor run recorded by the phone: location fixes fed to the location manager, the screen's
 * clock ticking, then the run ended with a long press and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SportRunTest {
    /**
     * Replaces the computation scheduler, so interval timers fire only when advanceTimeBy is
     * called.
     */
    private final TestScheduler mClock = new TestScheduler();
    private Application mApplication;
    private LocationManager mLocationManager;
    /**
     * Each fix adds 20 s to this before using it, so fix times rise in steps of 20 s.
     */
    private long mFixTime = 1_700_000_000_000L;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Installed before any activity is built, so schedulers taken at creation already get the
        // replacements; tearDown resets both for later tests.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> mClock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        mApplication = RuntimeEnvironment.getApplication();
        // Fine-location permission and an enabled GPS provider let the location updates be
        // requested.
        shadowOf(mApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        mLocationManager = (LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(mLocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // 60 kg is the weight the calorie assertion in the first test multiplies by.
        SharedPreferencesUtil.getInstance().setUserWeight("60.0kg");
        // ARouter starts a route without a context from the application it was first set up with,
        // which is another test's when several run in one sandbox
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // The field is static, hence the null target.
        context.set(null, mApplication);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void outdoorRunFromFixesIsSavedWithItsDistance() {
        long id = 1_700_000_000_000L;
        ActivityController<SportGpsActivity> controller = start(newRun(id, 1));
        // Created after the screen but before any fix is delivered.
        Robolectric.buildService(LocationService.class).create();
        // the 3-2-1 countdown, then the clock starts
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        tick(1);
        // 11 fixes 50 m apart, 20 s apart: 500 m
        for (int i = 0; i <= 10; i++) {
            // 0.00044966 degrees of latitude is about 50 m; fixes i = 0 to 10 leave 10 gaps, 500
            // m.
            fix(22.5 + i * 0.00044966, 113.9);
            tick(20);
        }
        // The clock now totals 1 + 11 × 20 + 400 = 621 s, the duration asserted below.
        tick(400);

        SportGpsActivity activity = controller.get();
        // pace: the seconds of the run over its kilometres
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // Item 2 of the adapter is the pace row, identified by id 2.
        SportDetailsModel pace = ((GpsSportAdapter) rows.getAdapter()).getData().get(2);
        assertEquals(2, pace.getId());
        // 621 s over 0.498 km is about 1246.99 s per kilometre, which the cast cuts to 1246.
        assertEquals(DateUtil.getMinuteSecond((long) (621 / 0.498f)), pace.getContent());
        View pause = activity.findViewById(R.id.progress_button_left);
        // Pausing first stops the clock, so no seconds are added while ending.
        pause.performClick();
        View end = activity.findViewById(R.id.progress_button_right);
        // Only ACTION_DOWN is sent; idling 2 s with no ACTION_UP makes it a held press on the end
        // button, after which the run is saved and the save page started.
        end.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        SportEntity saved = DbManager.getDaoSession().getSportEntityDao().load(id);
        // Distance is in metres, allowed 5 m off the 500 m the fixes lay out.
        assertEquals(500, saved.getSmallDistance(), 5);
        assertEquals(621, saved.getDuration());
        // calories: 60 kg × 0.5 km × 1.036 kcal
        assertEquals(60 * saved.getSmallDistance() * 1.036, saved.getSmallCalories(), 10);
        // Detail and track rows are tied to the run through SId and LId; one track point is
        // expected per fix.
        assertEquals(10, DbManager.getDaoSession().getSportDetailsEntityDao().queryBuilder()
                .where(SportDetailsEntityDao.Properties.SId.eq(id)).count());
        assertEquals(11, DbManager.getDaoSession().getLatLngEntityDao().queryBuilder()
                .where(LatLngEntityDao.Properties.LId.eq(id)).count());
        Intent next = shadowOf(mApplication).getNextStartedActivity();
        assertEquals(SportDataSaveActivity.class.getName(), next.getComponent().getClassName());
        SportDataSaveActivity savePage = Robolectric.buildActivity(SportDataSaveActivity.class, next).setup().get();
        // "0.49" for a distance just under 500 m shows it is cut to two decimals, not rounded to
        // 0.50.
        assertEquals("0.49", ((TextView) savePage.findViewById(R.id.tv_distance)).getText().toString());
    }

    @Test
    public void runTooShortToSaveIsDroppedWhenEnded() {
        long id = 1_700_000_100_000L;
        ActivityController<SportGpsActivity> controller = start(newRun(id, 1));
        Robolectric.buildService(LocationService.class).create();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        tick(1);
        // Two fixes 0.0004 degrees apart, one 20 s step between them.
        fix(22.5, 113.9);
        tick(20);
        fix(22.5004, 113.9);
        // long enough, but 44 m is under the 100 m a run needs
        tick(400);

        SportGpsActivity activity = controller.get();
        activity.findViewById(R.id.progress_button_left).performClick();
        activity.findViewById(R.id.progress_button_right)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // asked whether to end the unsaved run: end it
        View popup = shadowOf(mApplication).getLatestPopupWindow().getContentView();
        // The cancel-labelled view is the one that ends the run without saving, after which no row
        // exists for the id and the activity is finishing.
        popup.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(null, DbManager.getDaoSession().getSportEntityDao().load(id));
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds the sport the screen is launched with; id and time share one value so the saved row
     * can be loaded by id.
     */
    private SportEntity newRun(long id, int type) {
        SportEntity entity = new SportEntity();
        entity.setId(id);
        entity.setTime(id);
        entity.setType(type);
        entity.setSportState(1);
        entity.setSportSource(10);
        return entity;
    }

    /**
     * The sport is passed as the sport_entity extra, and setup() brings the activity to resumed.
     */
    private ActivityController<SportGpsActivity> start(SportEntity entity) {
        Intent intent = new Intent(mApplication, SportGpsActivity.class).putExtra("sport_entity", entity);
        return Robolectric.buildActivity(SportGpsActivity.class, intent).setup();
    }

    /**
     * Moves Rx virtual time and the main looper together so the timer and posted UI work stay in
     * step.
     */
    private void tick(int seconds) {
        mClock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Each fix gets 5 m accuracy and the current elapsed-realtime stamp, and the looper is idled
     * so listeners have it before the next step.
     */
    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(mFixTime += 20_000);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(mLocationManager).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }
}
