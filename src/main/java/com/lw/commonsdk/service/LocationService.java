package com.lw.commonsdk.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.lw.commonsdk.event.GpsDataEvent;
import com.lw.commonsdk.event.LocationEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.LatLngEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Records the GPS sport in progress from the phone's location fixes. The sport is the one the GPS
 * screen keeps under "gps_sport"; fixes while there is none, or while it is paused, are not
 * counted. Each counted fix is stored as a track point of the sport and the totals since the
 * service started go out as a GpsDataEvent: distance in metres, calories in small calories and the
 * steps of the phone's step counter.
 */
public class LocationService extends Service implements LocationListener, SensorEventListener {
    /**
     * Fastest believable speeds in metres per second: a fix that would need more has jumped.
     */
    public static final float MAX_FOOT_SPEED = 12f;
    public static final float MAX_CYCLE_SPEED = 30f;
    private static final long INTERVAL = 1000;
    private LocationManager mLocationManager;
    private SensorManager mSensorManager;
    private Location mLastLocation;
    private float mDistance;
    private float mCalories;
    private float mFirstSteps = -1;
    private int mSteps;

    @Override
    public void onCreate() {
        super.onCreate();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor stepCounter = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (stepCounter != null) {
            mSensorManager.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, INTERVAL, 0, this, Looper.getMainLooper());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        SportEntity sport = CacheDoubleUtils.getInstance().getParcelable("gps_sport", SportEntity.CREATOR);
        // Paused or not running: the next fix starts a new stretch, so the way in between is not counted.
        if (sport == null || sport.getSportState() == 2) {
            mLastLocation = null;
            return;
        }
        if (mLastLocation != null) {
            if (isJump(mLastLocation, location, sport.getType())) {
                return;
            }
            float metres = mLastLocation.distanceTo(location);
            mDistance += metres;
            mCalories += caloriesOf(metres, sport.getType());
        }
        mLastLocation = location;
        DbManager.getDaoSession().getLatLngEntityDao().insert(new LatLngEntity(null, sport.getId(), location.getLatitude(), location.getLongitude()));
        LocationEvent locationEvent = new LocationEvent();
        locationEvent.setLocation(location);
        EventBus.getDefault().post(locationEvent);
        EventBus.getDefault().post(new GpsDataEvent(Math.round(mDistance), Math.round(mCalories), mSteps));
    }

    /**
     * True when going from one fix to the next would take more than the fastest speed of the
     * sport (type 2 is cycling).
     */
    public static boolean isJump(Location from, Location to, int type) {
        float seconds = Math.max(to.getTime() - from.getTime(), 1) / 1000f;
        return from.distanceTo(to) / seconds > (type == 2 ? MAX_CYCLE_SPEED : MAX_FOOT_SPEED);
    }

    /**
     * Small calories (a thousandth of a kcal) of covering the metres: kcal = weight in kg × km ×
     * 1.036 running, 0.8214 walking (type 3), 0.6142 cycling (type 2).
     */
    public static float caloriesOf(float metres, int type) {
        double weight = LinWearUtil.getMetricWeight(SharedPreferencesUtil.getInstance().getUserWeight(), 60);
        double factor = type == 2 ? 0.6142 : type == 3 ? 0.8214 : 1.036;
        return (float) (weight * metres * factor);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mFirstSteps < 0) {
            mFirstSteps = event.values[0];
        }
        mSteps = (int) (event.values[0] - mFirstSteps);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        mLocationManager.removeUpdates(this);
        mSensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
