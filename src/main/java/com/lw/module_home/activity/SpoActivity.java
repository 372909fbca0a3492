package com.lw.module_home.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.module_home.R;
import com.lw.module_home.adapter.DataRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's blood oxygen: the readings of the watch and the manual ones, with the day's overview.
 */
public class SpoActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {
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
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_spo);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter = new DataRecordAdapter());
        mRequestPresenter.getSpoData(System.currentTimeMillis(), 0);
    }

    @Override
    public void renderSpoListData(List<Float> values, List<String> times, int average, List<DataRecordModel> models, int dataType) {
        mAdapter.setList(models);
    }
}
