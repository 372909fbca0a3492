/*
 * Opens the app's database through DbManager under Robolectric and uses its DAOs: a step row
 * written and read back column by column, sport and sleep rows whose child rows are reached
 * through relations after the session cache is cleared, and a heart rate query by day and sync
 * flag. All times are in milliseconds and anchored to DAY_START, so fixed inputs give fixed
 * results.
 */
package com.lw.commonsdk.gen;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's database as the running app opens it (DbManager, set up by the Application), used
 * through the DAOs the way the screens and the data sync use them.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86400000L;
    /**
     * Rounds down to midnight UTC: 1700000000000 % 86400000 = 80000000, so DAY_START =
     * 1699920000000.
     */
    private static final long DAY_START = 1700000000000L - 1700000000000L % DAY;

    @Test
    public void stepSavedAndReadBackWithEveryColumn() {
        StepEntityDao dao = DbManager.getDaoSession().getStepEntityDao();
        // Id and time are both DAY_START + 60000, and the id is the key load uses below.
        StepEntity saved = new StepEntity(DAY_START + 60000L, DAY_START + 60000L, 1234, 0.85f, 45.5f, 2,
                "Watch", "AA:BB:CC:DD:EE:FF", "A1", 85, 85000, 45500, 1, 0);
        dao.insertOrReplace(saved);
        // Dropping the cached entities makes load read from the database instead of returning the
        // same object, which would compare saved with itself.
        dao.detachAll();

        StepEntity read = dao.load(DAY_START + 60000L);
        // One list comparison shows every mismatched column in a single failure.
        assertEquals(Arrays.asList(saved.getId(), saved.getTime(), 1234, 0.85f, 45.5f, 2, "Watch",
                "AA:BB:CC:DD:EE:FF", "A1", 85, 85000, 45500, 1, 0),
                Arrays.asList(read.getId(), read.getTime(), read.getStep(), read.getDistance(),
                        read.getCalories(), read.getDeviceFirm(), read.getDeviceName(), read.getDeviceMac(),
                        read.getDeviceNum(), read.getSmallDistance(), read.getBasisDistance(),
                        read.getSmallCalories(), read.getIsSync(), read.getSyncGoogleFit()));
    }

    @Test
    public void sportAndSleepRelationsResolveThroughTheSession() {
        DaoSession session = DbManager.getDaoSession();
        // One hour into the day, so the between query below finds it.
        long sportId = DAY_START + 3600000L;
        session.getSportEntityDao().insertOrReplace(new SportEntity(sportId, sportId, 1, 120, 0, 0, 300, 0, 0, 0,
                2, "Watch", "AA:BB:CC:DD:EE:FF", "A1", 0, 0, 0, 0, 0, false, 0, 9, 1500, 80000, 0, 0));
        // The third row belongs to sportId + 1, a sport that was never inserted, so the relation
        // has to match by key to return just two.
        session.getSportDetailsEntityDao().insertInTx(
                new SportDetailsEntity(null, sportId, 40f, 0.75f, 60, 95, 150, 0, 750),
                new SportDetailsEntity(null, sportId, 40f, 0.75f, 120, 110, 150, 0, 1500),
                new SportDetailsEntity(null, sportId + 1, 1f, 1f, 60, 70, 1, 0, 10));
        // Likewise only the first two points belong to this sport.
        session.getLatLngEntityDao().insertInTx(new LatLngEntity(null, sportId, 22.5, 113.9),
                new LatLngEntity(null, sportId, 22.6, 113.8), new LatLngEntity(null, sportId + 1, 1, 1));
        long sleepId = DAY_START + 2;
        session.getSleepEntityDao().insertOrReplace(new SleepEntity(sleepId, sleepId, 2, "Watch", "AA", "A1", 1, 1));
        session.getSleepStateEntityDao().insertInTx(new SleepStateEntity(null, sleepId, 1, sleepId, sleepId + 60000L),
                new SleepStateEntity(null, sleepId, 2, sleepId + 60000L, sleepId + 120000L));
        // Empties the identity cache so the sport and sleep below, and their relations, are loaded
        // from the database.
        session.clear();

        // unique expects exactly one sport in the day, and between includes both ends.
        SportEntity sport = session.getSportEntityDao().queryBuilder()
                .where(SportEntityDao.Properties.Time.between(DAY_START, DAY_START + DAY)).unique();
        // Only the two rows keyed to sportId, in the order the test expects: 95 then 110.
        assertEquals(Arrays.asList(95, 110),
                sport.getSportDetails().stream().map(SportDetailsEntity::getHeartRate).collect(Collectors.toList()));
        assertEquals(Arrays.asList(22.5, 22.6),
                sport.getMLatLngEntities().stream().map(LatLngEntity::getLatitude).collect(Collectors.toList()));

        assertEquals(Arrays.asList(1, 2), session.getSleepEntityDao().load(sleepId).getState().stream()
                .map(SleepStateEntity::getStatus).collect(Collectors.toList()));
    }

    @Test
    public void queryByTimeRangeAndSyncFlag() {
        HeartDateEntityDao dao = DbManager.getDaoSession().getHeartDateEntityDao();
        // Before the day, inside it (unsynced, synced, unsynced) and at the start of the next day.
        long[] times = {DAY_START - 1, DAY_START + 1000, DAY_START + 2000, DAY_START + 3000, DAY_START + DAY + 1};
        // Only the third row, DAY_START + 2000, is marked synced.
        int[] synced = {0, 0, 1, 0, 0};
        for (int i = 0; i < times.length; i++) {
            // Heart values run 60 + i, so 60 to 64 identify the rows by index.
            dao.insert(new HeartDateEntity(null, times[i], 60 + i, 0, 0, 2, "Watch", "AA", "A1", synced[i], 0));
        }

        // ge and lt make a half-open day that drops DAY_START - 1 and DAY_START + DAY + 1, and
        // IsSync equal to 0 drops 62, leaving 61 and 63.
        List<HeartDateEntity> day = dao.queryBuilder().where(HeartDateEntityDao.Properties.Time.ge(DAY_START),
                HeartDateEntityDao.Properties.Time.lt(DAY_START + DAY), HeartDateEntityDao.Properties.IsSync.eq(0))
                .orderDesc(HeartDateEntityDao.Properties.Time).list();
        // Descending time puts DAY_START + 3000 (63) before DAY_START + 1000 (61).
        assertEquals(Arrays.asList(63, 61),
                day.stream().map(HeartDateEntity::getHeartDateNum).collect(Collectors.toList()));
    }
}
