/*
 * Shows the watch face classifications in a list and opens a classification's full face list from
 * its row. initialize wires the back button, title and adapter, then asks the presenter for the
 * classifications. The presenter answers through renderDialClassify, which replaces the adapter's
 * rows. The tapped row's name and type travel as extras to DialClassifyActivity.
 */
package com.lw.module_device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.entities.DialClassifyEntity;
import com.lw.module_device.R;
import com.lw.module_device.adapter.DialClassifyAdapter;

import java.util.List;

/**
 * The watch face gallery: the server's face classifications, each with a row of its first faces;
 * its "all" text opens every face of that classification.
 */
@Route(path = RouterHub.DEVICE_WATCH_GALLERY)
public class WatchGalleryActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View {
    private DialClassifyAdapter mDialClassifyAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_watch_gallery;
    }

    @Override
    protected RequestContract.View createRequestView() {
        // Loading, empty and error states of the request show in the state_layout view.
        return new NetworkStatusRequestView(findViewById(R.id.state_layout));
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_dial_management);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mDialClassifyAdapter = new DialClassifyAdapter());
        // DialClassifyAdapter registers only tv_more as a child click, so this fires for a row's
        // "all" text and not for the row itself.
        mDialClassifyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DialClassifyEntity entity = mDialClassifyAdapter.getItem(position);
            Intent intent = new Intent(this, DialClassifyActivity.class);
            intent.putExtra(C.EXT_DIAL_CLASSIFY_NAME, entity.getClassifyName());
            intent.putExtra(C.EXT_DIAL_CLASSIFY_TYPE, entity.getClassifyType());
            startActivity(intent);
        });
        // The request is sent last, after the adapter exists, since renderDialClassify writes into
        // mDialClassifyAdapter.
        mRequestPresenter.getDialClassifyTotal();
    }

    @Override
    public void renderDialClassify(List<DialClassifyEntity> dialClassifyEntities) {
        mDialClassifyAdapter.setList(dialClassifyEntities);
    }
}
