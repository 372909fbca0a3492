/*
 * Checks LocationService directly: the static caloriesOf against the stored user weight in
 * kilograms or pounds, and onLocationChanged against a fix that implies an impossible speed. The
 * second test puts a sport in CacheDoubleUtils under "gps_sport" and registers this object on the
 * default EventBus before creating the service, then counts the GpsDataEvent posts; tearDown
 * undoes both so neither reaches the next test.
 */
package com.lw.module_sport;

import static org.junit.Assert.assertEquals;

import android.location.Location;
import android.location.LocationManager;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.lw.commonsdk.event.GpsDataEvent;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.service.LocationService;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules a GPS sport rests on: the calories of a distance, and a fix that jumps too far.
 */
@RunWith(RobolectricTestRunner.class)
public class SportRulesTest {
    private final List<GpsDataEvent> mEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(GpsDataEvent event) {
        mEvents.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        CacheDoubleUtils.getInstance().remove("gps_sport");
    }

    @Test
    public void caloriesOfAKilometreByWeightAndSport() {
        SharedPreferencesUtil.getInstance().setUserWeight("60.0kg");
        // At 60 kg the expected values come to 1.036, 0.6142 and 0.8214 per kilogram per metre for
        // types 1, 2 and 3: 60 × 1000 × 1.036 = 62160.
        assertEquals(62160, LocationService.caloriesOf(1000, 1), 1);
        assertEquals(36852, LocationService.caloriesOf(1000, 2), 1);
        assertEquals(49284, LocationService.caloriesOf(1000, 3), 1);
        // pounds are turned into kilograms
        SharedPreferencesUtil.getInstance().setUserWeight("132.3lb");
        // 132.3 lb is about 60.01 kg, which lands within the tolerance of 50 around the 60 kg
        // value.
        assertEquals(62160, LocationService.caloriesOf(1000, 1), 50);
    }

    @Test
    public void fixThatJumpsTooFarIsNotCounted() {
        SportEntity sport = new SportEntity();
        sport.setId(1L);
        sport.setType(1);
        sport.setSportState(4);
        // Cached before the service is created and before any fix, with type 1 at first.
        CacheDoubleUtils.getInstance().put("gps_sport", sport);
        EventBus.getDefault().register(this);
        LocationService service = Robolectric.buildService(LocationService.class).create().get();

        service.onLocationChanged(fix(22.5, 1000));
        // 1 km in 10 s: no runner does that
        service.onLocationChanged(fix(22.509, 11_000));
        // 0.00045 degrees, about 50 m, from the last accepted fix at 22.5, so the rejected jump
        // does not move the point that distance is measured from.
        service.onLocationChanged(fix(22.50045, 21_000));
        // on a bike 100 m in 5 s is fine, on foot it is not
        sport.setType(2);
        // 0.00085 degrees further, about 95 m in 5 s, which is accepted for type 2.
        service.onLocationChanged(fix(22.5013, 26_000));

        // Three events: the first fix, then 50 m, then 50 + 95 ≈ 145 m in all; the rejected fix
        // posts none.
        assertEquals(3, mEvents.size());
        assertEquals(50, mEvents.get(1).getDistance(), 1);
        assertEquals(145, mEvents.get(2).getDistance(), 2);
    }

    /**
     * Every fix shares one longitude, so distance comes only from latitude, about 111 km per
     * degree; the time is in milliseconds.
     */
    private static Location fix(double latitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(113.9);
        location.setTime(time);
        return location;
    }
}
