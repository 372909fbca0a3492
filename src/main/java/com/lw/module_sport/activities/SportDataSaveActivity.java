/*
 * Shows the summary screen for a sport record passed in as a SportEntity: its type title, its
 * distance in the user's unit, user info, the current time and the recorded route on a map. Route
 * points are loaded from the database by the entity id, converted to map coordinates and drawn
 * once the map reports ready. The map view must receive the activity lifecycle calls, so each
 * override below relays them to mMapViewGoogle. The keep button closes the screen, and the
 * top-right button opens the details screen when the route has at least two points.
 */
package com.lw.module_sport.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.LatLngEntity;
import com.lw.commonsdk.gen.LatLngEntityDao;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.MapUtils;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.module_sport.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 数据保存
 */
@Route(path = RouterHub.SPORTS_DATA_SAVE)
public class SportDataSaveActivity extends BaseRequestActivity<SportContract.Presenter>
        implements SportContract.View, OnMapReadyCallback {

    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    @BindView(R.id.iv_stem)
    ImageView mIvStem;
    @BindView(R.id.iv_avatars)
    ImageView mIvAvatars;
    @BindView(R.id.tv_sport_type)
    TextView mTvSportType;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    private LatLngEntityDao mLatLngEntityDao;
    /**
     * Route points for this entity, loaded from the database in initialize.
     */
    private List<LatLngEntity> mLatLngEntities;
    private MapUtils mapUtils;
    private MapView mMapViewGoogle;
    /**
     * The same points as map coordinates, filled in initialize and drawn in onMapReady.
     */
    private List<LatLng> mGoogleLatLngs;
    private DecimalFormat mDecimalFormat;
    private SportEntity mSportEntity;
    private List<com.amap.api.maps.model.LatLng> mLatLngs;
    private int mInterval = 2000;

    private boolean mShowLocation = false; //是否显示我的位置 默认不显示
    private int mStrokeWidth = 0;
    private GoogleMap googleMap;
    private boolean isEnabled = true;
    private int mZoomLevel = 18; //设置缩放级别
    private boolean isZoom = true; //设置是否允许缩放手势，默认true
    private boolean isScroll = true; //设置是否允许滑动手势，默认true
    private boolean isRotate = true; //设置是否允许旋转手势，默认true


    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentDarkColorStatus(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sport_activity_data_save;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Created first, because onMapReady uses it to style the map and draw the path.
        mapUtils = new MapUtils();
        // Closes any open SportGpsActivity, so going back from this screen does not return to it.
        ActivityUtils.finishActivity(SportGpsActivity.class);
        StatusBarUtil.addStatusBarHeightPadding(mIvRight);
        StatusBarUtil.addStatusBarHeightPadding(mTvTitle);
        // Formats distances with at most two decimals and rounds down, so 3.10685 shows as 3.1 and
        // 4.999 as 4.99.
        mDecimalFormat = new DecimalFormat();
        mDecimalFormat.setMaximumFractionDigits(2);
        mDecimalFormat.setGroupingSize(0);
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);

        mLatLngEntityDao = DbManager.getDaoSession().getLatLngEntityDao();
        // The caller must put a SportEntity extra under sport_entity. The screen reads its type,
        // id, source and distance from it.
        mSportEntity = getIntent().getParcelableExtra("sport_entity");
        // Types 1, 2 and 3 pick the outdoor run, outdoor cycle and walk strings. Any other type
        // leaves the title and type text as they are in the layout.
        switch (mSportEntity.getType()) {
            case 1:
                mTvTitle.setText(getString(R.string.public_outdoor_run));
                mTvSportType.setText(getString(R.string.public_app_name) + "." + getString(R.string.public_outdoor_run));
                break;
            case 2:
                mTvTitle.setText(getString(R.string.public_outdoor_cycle));
                mTvSportType.setText(getString(R.string.public_app_name) + "." + getString(R.string.public_outdoor_cycle));
                break;
            case 3:
                mTvTitle.setText(getString(R.string.public_walk));
                mTvSportType.setText(getString(R.string.public_app_name) + "." + getString(R.string.public_walk));
                break;
        }

        mLatLngEntities = new ArrayList<>();
        // Loads every stored point whose LId equals the entity id. The result replaces the empty
        // list created just before.
        mLatLngEntities = mLatLngEntityDao
                .queryBuilder()
                .where(LatLngEntityDao.Properties.LId.eq(mSportEntity.getId()))
                .build()
                .list();

        // The details button is shown only when the route has at least two points.
        if (mLatLngEntities.size() >= 2) {
            mIvRight.setVisibility(View.VISIBLE);
        } else {
            mIvRight.setVisibility(View.GONE);
        }

        mMapViewGoogle = (MapView) findViewById(R.id.map_view_google);
        // The map view receives onCreate with the saved state before the map is requested.
        mMapViewGoogle.onCreate(savedInstanceState);// Google
        mGoogleLatLngs = new ArrayList<>();
        mMapViewGoogle.setVisibility(View.VISIBLE);
        // onMapReady is called back once the map is ready, and it reads mGoogleLatLngs, which the
        // loop below fills.
        mMapViewGoogle.getMapAsync((OnMapReadyCallback) SportDataSaveActivity.this);

        for (LatLngEntity latLngEntity : mLatLngEntities) {
            mGoogleLatLngs.add(new LatLng(latLngEntity.getLatitude(), latLngEntity.getLongitude()));
        }

        GlideApp.with(this)
                .load(SharedPreferencesUtil.getInstance().getUserAvatars())
                .avatar()
                .into(mIvAvatars);

        mTvLabel.setText(SharedPreferencesUtil.getInstance().getLabelDistance());
        mTvUserName.setText("Hi," + SharedPreferencesUtil.getInstance().getUserName());
        // Sport source 9 shows the watch icon, and any other value shows the phone icon.
        mIvStem.setImageResource(mSportEntity.getSportSource() == 9 ? R.mipmap.ic_record_watch : R.mipmap.ic_record_phone);

        // Compares against the same stored label shown above. Any label other than km takes the
        // second branch.
        boolean isKm = StringUtils.equals("km", SharedPreferencesUtil.getInstance().getLabelDistance());
        // The distance is divided by 1000 for km and multiplied by 0.62137 for the other label.
        // For example, 5000 gives 5 on the km path and 3.10685, shown as 3.1, on the other.
        mTvDistance.setText(mDecimalFormat.format(isKm ? mSportEntity.getSmallDistance() / 1000f :
                (mSportEntity.getSmallDistance() / 1000f * 0.62137)));
        // Shows the current time, not a time taken from the entity.
        mTvTime.setText(DateUtil.format(System.currentTimeMillis(), 10));

        mBtnKeep.setOnClickListener(v -> {
            finish();
        });
        // Opens details for this entity's type and id. It can only be reached when the button is
        // visible.
        mIvRight.setOnClickListener(v -> {
            startActivity(SportDetailsActivity.newInstance(this, mSportEntity.getType(), mSportEntity.getId()));
        });


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded after super, so the map's state lands in the same bundle that onCreate
        // receives on recreation.
        mMapViewGoogle.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMapViewGoogle.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapViewGoogle.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mMapViewGoogle.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapViewGoogle.onStop();
    }

    @Override
    public void onDestroy() {
        // The map is torn down before super.onDestroy, while the activity is still intact.
        mMapViewGoogle.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Applies the location display, zoom level and gesture flags from the fields above.
        mapUtils.setLocationStyle(googleMap, mShowLocation, mZoomLevel, isScroll, isRotate, isZoom);
        mapUtils.pathSmoothLine(googleMap, mGoogleLatLngs, 2, false);
        // An empty route leaves the camera where it is; otherwise the camera centres on the first
        // recorded point.
        if (mGoogleLatLngs.size() > 0) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(mGoogleLatLngs.get(0)));
        }
    }
}
