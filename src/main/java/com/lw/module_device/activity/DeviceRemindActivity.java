/*
 * The list holds the device-table rows whose type is TYPE_REMIND, read once in initialize and
 * sorted by ascending id. A tap compares the row's id with three presenter constants and opens the
 * sit, meeting or alarm route. A row that matches none of them does nothing. The list is not
 * reloaded while the screen stays open.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.commonsdk.gen.DeviceEntityDao;
import com.lw.module_device.R;
import com.lw.module_device.adapter.DeviceAdapter;

/**
 * 提醒事项：久坐提醒、会议提醒、闹钟，各自打开自己的页面
 */
public class DeviceRemindActivity extends BaseActivity {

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
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_remind_matters);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(view -> onBackPressed());
        // The adapter is local: only the list view and the click listener hold it.
        DeviceAdapter deviceAdapter = new DeviceAdapter();
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(deviceAdapter);
        // The query runs at once on the calling thread. No matching rows give an empty list.
        deviceAdapter.setList(DbManager.getDaoSession().getDeviceEntityDao().queryBuilder()
                .where(DeviceEntityDao.Properties.Type.eq(DeviceContract.Presenter.TYPE_REMIND))
                .orderAsc(DeviceEntityDao.Properties.Id).list());
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The entry is taken by its position in the adapter's current list.
            DeviceEntity deviceEntity = deviceAdapter.getItem(position);
            // Only the ids decide the page; titles and order play no part.
            if (deviceEntity.getId() == DeviceContract.Presenter.ID_REMIND_LONG_SIT) {
                ARouter.getInstance().build(RouterHub.DEVICE_SIT).navigation(this);
            } else if (deviceEntity.getId() == DeviceContract.Presenter.ID_REMIND_MEETING) {
                ARouter.getInstance().build(RouterHub.DEVICE_MEETING).navigation(this);
            } else if (deviceEntity.getId() == DeviceContract.Presenter.ID_REMIND_ALARM) {
                ARouter.getInstance().build(RouterHub.DEVICE_ALARM).navigation(this);
            }
        });
    }
}
