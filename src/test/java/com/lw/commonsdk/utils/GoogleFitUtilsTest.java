package com.lw.commonsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.gen.DaoSession;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.StepEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What GoogleFitUtils writes to Google Fit (the Fitness stand-in keeps it) from a day's records in
 * the database.
 */
@RunWith(RobolectricTestRunner.class)
// GoogleFitUtils reads the time of day itself; instrumented, it reads Robolectric's clock.
@Config(instrumentedPackages = "com.lw.commonsdk.utils")
public class GoogleFitUtilsTest {

    /**
     * One minute in milliseconds (60,000).
     */
    private static final long MINUTE = 60000L;
    /**
     * Midnight of the tested day. minutes() measures from it, so it is set before any rendering.
     */
    private long dayStart;

    @Test
    public void daysRecordsBecomeDataSetsAndASleepSessionAndAreSentOnce() {
        Calendar day = Calendar.getInstance();
        // clear() zeroes every field, so dayStart is that day's midnight in the default time zone.
        day.clear();
        day.set(2026, Calendar.MARCH, 10);
        dayStart = day.getTimeInMillis();
        // 21:00: sleep is not held back as it is between 9:30 and 12:00
        SystemClock.setCurrentTimeMillis(dayStart + 21 * 60 * MINUTE);
        // 8:00 is minute 480.
        long eight = dayStart + 8 * 60 * MINUTE;

        // Row 2 has 0 steps at 8:30 and sends no point, but it is marked as synced. Row 3's
        // interval runs from the previous row's time to its own, 510-540.
        DaoSession session = DbManager.getDaoSession();
        // the second 9:00 row repeats the time of the first and is left out
        session.getStepEntityDao().insertInTx(step(1L, eight, 100, 0.5f, 4.5f), step(2L, eight + 30 * MINUTE, 0, 0f, 0f),
                step(3L, eight + 60 * MINUTE, 300, 0.25f, 12.25f), step(4L, eight + 60 * MINUTE, 999, 9f, 99f));
        // Of the readings 72 and 25, only the 72 reaches Fit, as an instant point at 480-480.
        session.getHeartDateEntityDao().insertInTx(new HeartDateEntity(null, eight, 72, 0, 0, 2, "Watch", "AA", "A1", 0, 0),
                new HeartDateEntity(null, eight + 10 * MINUTE, 25, 0, 0, 2, "Watch", "AA", "A1", 0, 0));
        // Sleep from 1:00 (minute 60). States 1 to 4 cover 60-120, 120-180, 180-190 and 190-240,
        // and map to 5, 4, 1 and 2.
        long night = dayStart + 60 * MINUTE;
        session.getSleepEntityDao().insert(new SleepEntity(night, night, 2, "Watch", "AA", "A1", 0, 0));
        session.getSleepStateEntityDao().insertInTx(new SleepStateEntity(null, night, 1, night, night + 60 * MINUTE),
                new SleepStateEntity(null, night, 2, night + 60 * MINUTE, night + 120 * MINUTE),
                new SleepStateEntity(null, night, 3, night + 120 * MINUTE, night + 130 * MINUTE),
                new SleepStateEntity(null, night, 4, night + 130 * MINUTE, night + 180 * MINUTE));
        // Clears the identity scopes, so GoogleFitUtils and the later loads read the stored rows
        // rather than the inserted objects.
        session.clear();

        FitnessOptions options = LinWearApplication.getFitnessOptions();
        List<Object> fit = HistoryClient.historyOf(GoogleSignIn.getAccountForExtension(RuntimeEnvironment.getApplication(), options));
        sync(options);

        // Steps, distance and calories from the step rows, one heart-rate set and one sleep
        // session make 5.
        assertEquals(5, fit.size());
        // minutes of the day: 8:00 is 480; the first row's interval is the 5 minutes before it
        assertEquals(Arrays.asList("475-480=100", "510-540=300"), points(fit.get(0), DataType.TYPE_STEP_COUNT_CUMULATIVE, Field.FIELD_STEPS));
        // Distances are multiplied by 1000: 0.5 gives 500.0 and 0.25 gives 250.0.
        assertEquals(Arrays.asList("475-480=500.0", "510-540=250.0"), points(fit.get(1), DataType.TYPE_DISTANCE_DELTA, Field.FIELD_DISTANCE));
        assertEquals(Arrays.asList("475-480=4.5", "510-540=12.25"), points(fit.get(2), DataType.AGGREGATE_CALORIES_EXPENDED, Field.FIELD_CALORIES));
        assertEquals(Arrays.asList("480-480=72.0"), points(fit.get(3), DataType.TYPE_HEART_RATE_BPM, Field.FIELD_BPM));
        SessionInsertRequest sleep = (SessionInsertRequest) fit.get(4);
        assertEquals(Arrays.asList(60L, 240L), Arrays.asList(minutes(sleep.getSession().getStartTime(TimeUnit.MILLISECONDS)),
                minutes(sleep.getSession().getEndTime(TimeUnit.MILLISECONDS))));
        // deep 5, light 4, awake 1, any other state 2
        assertEquals(Arrays.asList("60-120=5", "120-180=4", "180-190=1", "190-240=2"),
                points(sleep.getDataSets().get(0), DataType.TYPE_SLEEP_SEGMENT, Field.FIELD_SLEEP_SEGMENT_TYPE));

        // what Fit took is marked and not sent again
        sync(options);
        // Still 5 after the second sync.
        assertEquals(5, fit.size());
        // Row 4 repeats row 3's time, is left out and stays 0.
        assertEquals(Arrays.asList(1, 1, 1, 0), Arrays.asList(session.getStepEntityDao().load(1L).getSyncGoogleFit(),
                session.getStepEntityDao().load(2L).getSyncGoogleFit(), session.getStepEntityDao().load(3L).getSyncGoogleFit(),
                session.getStepEntityDao().load(4L).getSyncGoogleFit()));
        assertEquals("Watch", session.getStepEntityDao().load(1L).getDeviceName());
    }

    /**
     * The three syncs run in this order, and the main looper is idled once after all of them.
     */
    private static void sync(FitnessOptions options) {
        GoogleFitUtils.syncData(options);
        GoogleFitUtils.syncHeartData(options);
        GoogleFitUtils.syncSleepData(options);
        // the success listeners run on the main thread
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Key, time, steps, distance and calories vary. The remaining arguments are the same on every
     * row.
     */
    private static StepEntity step(long id, long time, int step, float distance, float calories) {
        return new StepEntity(id, time, step, distance, calories, 2, "Watch", "AA", "A1", 0, 0, 0, 0, 0);
    }

    /**
     * Whole minutes since dayStart. Integer division drops any remainder.
     */
    private long minutes(long time) {
        return (time - dayStart) / MINUTE;
    }

    /**
     * Asserts the data type first, then lists the points in the data set's order.
     */
    private List<String> points(Object inserted, DataType type, Field field) {
        DataSet dataSet = (DataSet) inserted;
        assertEquals(type, dataSet.getDataType());
        List<String> points = new ArrayList<>();
        for (DataPoint point : dataSet.getDataPoints()) {
            points.add(minutes(point.getStartTime(TimeUnit.MILLISECONDS)) + "-" + minutes(point.getEndTime(TimeUnit.MILLISECONDS))
                    + "=" + point.getValue(field));
        }
        return points;
    }
}
