package com.lw.module_home.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.StepsModel;
import com.lw.module_home.R;
import com.lw.module_home.adapter.DataRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's steps: the total with its distance and calories, and the progress towards the step goal.
 */
public class StepsActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {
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
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_step_label);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter = new DataRecordAdapter());
        mRequestPresenter.getStepsData(0, System.currentTimeMillis(), 5);
    }

    @Override
    public void renderTodayStepsData(List<StepsModel> hours, int totalSteps, float totalDistance, float totalCalories, List<DataRecordModel> models) {
        List<DataRecordModel> rows = new ArrayList<>();
        rows.add(textRow(getString(R.string.public_step_label), String.valueOf(totalSteps)));
        rows.add(textRow(getString(R.string.public_distance), totalDistance + "km"));
        rows.add(textRow(getString(R.string.public_kcal), (int) totalCalories + "kcal"));
        rows.addAll(models);
        mAdapter.setList(rows);
    }

    private DataRecordModel textRow(String title, String notes) {
        DataRecordModel row = new DataRecordModel();
        row.setTitle(title);
        row.setNotes(notes);
        return row;
    }
}
