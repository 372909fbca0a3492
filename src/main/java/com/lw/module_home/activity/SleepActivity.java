package com.lw.module_home.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.SleepModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_home.R;
import com.lw.module_home.adapter.DataRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Last night's sleep: the time asleep and of each stage, and the watch it came from.
 */
public class SleepActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {
    private DataRecordAdapter mAdapter;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.public_layout_recycler_view;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_sleep);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter = new DataRecordAdapter());
        mRequestPresenter.getSleepData(System.currentTimeMillis(), 0);
    }

    @Override
    public void renderSleepData(List<SleepModel> segments, List<DataRecordModel> devices, SleepModel night) {
        List<DataRecordModel> rows = new ArrayList<>();
        rows.add(textRow(getString(R.string.public_sleep), DateUtil.getHourMinute2(night.getTotalSleep())));
        rows.add(textRow(getString(R.string.public_deep_sleep), DateUtil.getHourMinute2(night.getDeepSleep())));
        rows.add(textRow(getString(R.string.public_light_sleep), DateUtil.getHourMinute2(night.getLightSleep())));
        rows.add(textRow(getString(R.string.public_eye_movement), DateUtil.getHourMinute2(night.getEyeMovement())));
        rows.add(textRow(getString(R.string.public_wake_up), DateUtil.getHourMinute2(night.getWakeSleep())));
        rows.addAll(devices);
        mAdapter.setList(rows);
    }

    private DataRecordModel textRow(String title, String notes) {
        DataRecordModel row = new DataRecordModel();
        row.setTitle(title);
        row.setNotes(notes);
        return row;
    }
}
