/*
 * Passes the current time to the presenter's blood pressure request and turns each returned model
 * into a PublicAdapter row. Each row holds either a time and a pressure text or a no-data text.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.models.PublicListModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's blood pressure readings, systolic over diastolic.
 */
public class BloodPressureActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {
    private PublicAdapter mAdapter;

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
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_blood_pressure);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter = new PublicAdapter());
        // The reply arrives in renderBloodPressureData. The adapter is set first so that method
        // has one to fill.
        mRequestPresenter.getBloodPressureData(System.currentTimeMillis());
    }

    @Override
    public void renderBloodPressureData(List<PublicListModel> models) {
        // A new list is built on each reply and replaces all rows through setList, so repeated
        // replies do not add up.
        List<PublicEntity> rows = new ArrayList<>();
        // The time uses DateUtil.format style 6, and value2 comes before value1: a model with
        // value2 120 and value1 80 shows "120/80 mmHg".
        for (PublicListModel model : models) {
            // type 2 is the row of a day without readings
            rows.add(model.getType() == 2
                    ? new PublicEntity(0, 0, getString(R.string.public_not_data), "", 0, false, true, 0)
                    : new PublicEntity(0, 0, DateUtil.format(model.getTime(), 6), model.getValue2() + "/" + model.getValue1() + " mmHg", 0, false, true, 0));
        }
        mAdapter.setList(rows);
    }
}
