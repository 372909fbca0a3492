/*
 * Shows the alarms in a list: the presenter's getAlarmData hands a list back through
 * renderAlarmDate, which replaces the adapter's contents. It is asked twice, once at start and
 * again when SdkManager.getAlarm's callback reports that alarms came from the watch. The fields
 * marked with BindView are used in initialize, so they must be bound before it runs.
 * renderAlarmDate uses the adapter made in initialize, so a result must not arrive before then.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.adapter.AlarmAdapter;
import com.lw.module_device.contract.AlarmContract;

import java.util.List;

/**
 * 闹钟: the alarms kept from the watch, shown at once and again when the watch has sent its
 * current alarms.
 */
@Route(path = RouterHub.DEVICE_ALARM)
public class AlarmActivity extends BaseRequestActivity<AlarmContract.Presenter> implements AlarmContract.View {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in initialize and read by renderAlarmDate, which would throw on null if called
     * before initialize.
     */
    private AlarmAdapter mAlarmAdapter;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_alarm;
    }

    @Override
    protected RequestContract.View createRequestView() {
        // The request view is built on the state_layout view, so that id must exist in
        // device_activity_alarm.
        return new NetworkStatusRequestView(findViewById(R.id.state_layout));
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_alarm);
        mAlarmAdapter = new AlarmAdapter();
        mRecyclerView.setAdapter(mAlarmAdapter);
        // First render from the data the presenter has now, without waiting for the watch.
        mRequestPresenter.getAlarmData(this);
        SdkManager.getInstance().getAlarm(new Callback() {
            @Override
            public void renderAlarm(List<AlarmEntity> alarmEntities) {
                // The list handed to the callback is not used; the presenter is asked again, so
                // the screen shows only what the presenter returns.
                mRequestPresenter.getAlarmData(AlarmActivity.this);
            }
        });
    }

    @Override
    public void renderAlarmDate(List<AlarmEntity> alarmEntities) {
        // setList replaces the whole list, so a second render does not add duplicates.
        mAlarmAdapter.setList(alarmEntities);
    }
}
