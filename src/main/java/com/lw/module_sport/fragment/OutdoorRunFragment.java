/*
 * Shows the distance and time of the last outdoor sport of the chosen type and starts a new one.
 * initialize sets up the number format and the start button, which asks for fine location
 * permission when it is missing and then goes on to checkGps. checkGps either shows a popup
 * leading to the location settings, or builds a SportEntity and opens the GPS sport screen through
 * ARouter. onResume and each GPS sport-type RefreshEvent ask the presenter for the last sport of
 * mSportType, and the answer comes back through renderSportLast.
 */
package com.lw.module_sport.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_sport.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类描述： 户外运动：上次运动与开始。The sport type follows the tab chosen in SportsFragment (RefreshEvent 18).
 */
@Route(path = RouterHub.SPORTS_OUTDOOR_RUN)
public class OutdoorRunFragment extends BaseRequestFragment<SportContract.Presenter> implements SportContract.View {
    private TextView mTvLastDistance;
    private TextView mTvLastTime;
    private CustomPopupWindow mCustomPopupWindow;
    private DecimalFormat mDecimalFormat;
    /**
     * Type used both for the last-sport query and for a new sport; it is 1 until a RefreshEvent of
     * type C.REFRESH_GPS_SPORT_TYPE replaces it, and a new instance starts again at 1.
     */
    private int mSportType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.sport_fragment_outdoor_run;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Two fraction digits at most, no grouping, and FLOOR rounding, so a distance is cut
        // rather than rounded up: 3.459 shows as 3.45 and 1234.5 shows as 1234.5 with no
        // separator.
        mDecimalFormat = new DecimalFormat();
        mDecimalFormat.setMaximumFractionDigits(2);
        mDecimalFormat.setGroupingSize(0);
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        mTvLastDistance = findViewById(R.id.tv_last_distance);
        mTvLastTime = findViewById(R.id.tv_last_time);
        ((TextView) findViewById(R.id.tv_distance_label)).setText(SharedPreferencesUtil.getInstance().getLabelDistance());
        findViewById(R.id.btn_start).setOnClickListener(v -> {
            // With the permission already granted the flow goes straight on; otherwise only a
            // grant from the RxPermissions request reaches checkGps, and a denial leaves the
            // screen as it is.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                checkGps();
            } else {
                // The request's subscription is handed to the presenter so it is held along with
                // the presenter's other disposables.
                mRequestPresenter.addDisposable(new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                checkGps();
                            }
                        }));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking again on every resume fetches fresh figures each time the fragment comes back,
        // for example after the GPS sport screen closes.
        mRequestPresenter.getSportLast(getActivity(), mSportType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Other refresh types are ignored; only a sport-type change reloads the last sport, with
        // the new type.
        if (event.getType() == C.REFRESH_GPS_SPORT_TYPE) {
            mSportType = event.getSportType();
            mRequestPresenter.getSportLast(getActivity(), mSportType);
        }
    }

    @Override
    public void renderSportLast(SportModel sportModel) {
        // A null model shows distance "0" and an empty time; otherwise the time text is the start
        // time in DateUtil style 1, two spaces, then the duration formatted by getOnSecond.
        mTvLastDistance.setText(sportModel == null ? "0" : mDecimalFormat.format(sportModel.getDistance()));
        mTvLastTime.setText(sportModel == null ? "" : DateUtil.format(sportModel.getTime(), 1) + "  " + DateUtil.getOnSecond(sportModel.getDuration()));
    }

    /**
     * Without GPS the user is asked to turn it on; with it the sport screen opens and counts down.
     */
    private void checkGps() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, nothing is started: the popup is shown and the method
        // returns, so the user has to tap start again after turning GPS on.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Kept in a field because the cancel and ok listeners inside the popup dismiss it
            // through this reference.
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_hint_popup))
                    .customListener(view -> {
                        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.public_hint);
                        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.sport_open_gps);
                        TextView tvCancel = view.findViewById(R.id.tv_cancel);
                        tvCancel.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                            mCustomPopupWindow.dismiss();
                            // The popup is dismissed before the system location settings screen is
                            // opened.
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        });
                    }).isHeightWrap(false).isWidthWrap(false).build();
            mCustomPopupWindow.show();
            return;
        }
        // The start time is the sport's id and time. The watch drives the sport while it is connected.
        long now = System.currentTimeMillis();
        SportEntity entity = new SportEntity();
        entity.setId(now);
        entity.setTime(now);
        entity.setType(mSportType);
        entity.setSportState(1);
        // Connect state 1 gives source 9 and any other state gives 10.
        entity.setSportSource(SharedPreferencesUtil.getInstance().getConnectState() == 1 ? 9 : 10);
        // The entity travels as a parcelable under the key "sport_entity", which the GPS sport
        // screen must read with the same key.
        ARouter.getInstance().build(RouterHub.SPORTS_GPS).withParcelable("sport_entity", entity).navigation(getActivity());
    }
}
