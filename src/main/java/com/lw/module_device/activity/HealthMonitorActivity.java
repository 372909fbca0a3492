/*
 * Lists the device-setting rows of the monitor type from the local database in ID order, and flips
 * a row's open flag on each tap. A tap writes the database first and then redraws the row from the
 * same entity, so the screen and the stored row match.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.commonsdk.gen.DeviceEntityDao;
import com.lw.module_device.R;
import com.lw.module_device.adapter.DeviceAdapter;

/**
 * 健康监测：全天心率、全天血氧的开关，保存在设备设置数据里
 */
public class HealthMonitorActivity extends BaseActivity {

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_list;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_health_monitor);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(view -> onBackPressed());
        DeviceEntityDao deviceEntityDao = DbManager.getDaoSession().getDeviceEntityDao();
        DeviceAdapter deviceAdapter = new DeviceAdapter();
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(deviceAdapter);
        // Only rows whose type equals TYPE_MONITOR are listed. If there are none, the list is
        // empty.
        deviceAdapter.setList(deviceEntityDao.queryBuilder()
                .where(DeviceEntityDao.Properties.Type.eq(DeviceContract.Presenter.TYPE_MONITOR))
                .orderAsc(DeviceEntityDao.Properties.Id).list());
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeviceEntity deviceEntity = deviceAdapter.getItem(position);
            // The flag is toggled on the adapter's own entity, and update then writes that entity
            // back under its key.
            deviceEntity.setIsOpen(!deviceEntity.getIsOpen());
            deviceEntityDao.update(deviceEntity);
            // Setting the item to itself makes the adapter redraw that row with the new state.
            deviceAdapter.setData(position, deviceEntity);
        });
    }
}
