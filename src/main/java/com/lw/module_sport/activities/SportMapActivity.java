/*
 * Shows an in-progress sport track on a map: it loads the saved points of the sport passed in,
 * then adds a point for each location event. drawTrack clears the map and redraws the whole line
 * each time, moving the camera to the newest point. The MapView is given each lifecycle call of
 * the activity.
 */
package com.lw.module_sport.activities;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.event.LocationEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.LatLngEntity;
import com.lw.commonsdk.gen.LatLngEntityDao;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.utils.MapUtils;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.module_sport.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 运动中的地图：已走过的轨迹，随新的定位延长
 */
@Route(path = RouterHub.SPORTS_MAP)
public class SportMapActivity extends BaseActivity {
    /**
     * Shared by the database load, the location events and drawTrack; it holds every point of the
     * track in order.
     */
    private final List<LatLng> mLatLngs = new ArrayList<>();
    private final MapUtils mMapUtils = new MapUtils();
    private MapView mMapView;
    private GoogleMap mGoogleMap;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentDarkColorStatus(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sport_activity_map;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // The sport_entity extra must be present, since its id selects the points below.
        SportEntity sportEntity = getIntent().getParcelableExtra("sport_entity");
        // Saved points are those whose LId matches the sport's id, added before any live point.
        for (LatLngEntity entity : DbManager.getDaoSession().getLatLngEntityDao().queryBuilder()
                .where(LatLngEntityDao.Properties.LId.eq(sportEntity.getId())).list()) {
            mLatLngs.add(new LatLng(entity.getLatitude(), entity.getLongitude()));
        }
        mMapView = findViewById(R.id.map_view_google);
        // MapView needs the lifecycle calls passed on by hand, starting here with the saved state.
        mMapView.onCreate(savedInstanceState);
        // The map arrives later. Saved points and any events that came first are all drawn in this
        // first drawTrack.
        mMapView.getMapAsync(googleMap -> {
            mGoogleMap = googleMap;
            mMapUtils.setLocationStyle(googleMap, false, 18, true, true, true);
            drawTrack();
        });
    }

    /**
     * Runs on the main thread so the list and the map are changed from one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationEvent event) {
        mLatLngs.add(new LatLng(event.getLocation().getLatitude(), event.getLocation().getLongitude()));
        drawTrack();
    }

    private void drawTrack() {
        // Before the map is ready, points are only collected; nothing is drawn.
        if (mGoogleMap == null) {
            return;
        }
        // Clearing first stops old copies of the line from piling up under each redraw.
        mGoogleMap.clear();
        mMapUtils.pathSmoothLine(mGoogleMap, mLatLngs, 1, false);
        // With no points yet, the camera stays where it is.
        if (mLatLngs.size() > 0) {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLngs.get(mLatLngs.size() - 1)));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // On the way down the MapView is paused, stopped or destroyed before the activity's own
        // call, the reverse of start and resume.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
