/*
 * Lists manual measurements for one data type, heart rate when data_type is 1 and SpO2 otherwise,
 * starting from the time and period passed in the intent. Tapping a record row opens
 * ManuallyRecordDetailActivity. When that screen returns RESULT_OK, the record is deleted through
 * the presenter and from the sync data, a refresh event is posted, and the row is removed from the
 * list. currentItem and currentPosition carry the tapped row across that round trip.
 */
package com.lw.module_home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.models.ManuallyRecordModel;
import com.lw.commonsdk.utils.SyncDataUtil;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.adapter.ManuallyRecordAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManuallyRecordActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View, OnItemClickListener {

    @BindView(R2.id.iv_back)
    ImageView mBack;
    @BindView(R2.id.iv_secondary_img)
    ImageView mAction;
    @BindView(R2.id.tv_title)
    TextView mTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Both are read from the intent and default to 0 when absent; a dataType of 0 takes the SpO2
     * branch.
     */
    private int dataType, dateType;
    private long startTime;
    /**
     * Time of the last accepted tap, used by the one-second guard.
     */
    private long inSaveActTime;
    private ManuallyRecordAdapter manuallyAdapter;
    /**
     * The row tapped last. It stays set until onActivityResult uses it and is replaced by the next
     * accepted tap.
     */
    private ManuallyRecordModel currentItem;
    private int currentPosition;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_heart_manually_record;
    }

    @Override
    protected void initialize(Bundle instance) {
        dataType = getIntent().getIntExtra("data_type", 0);
        dateType = getIntent().getIntExtra("date_type", 0);
        startTime = getIntent().getLongExtra("manually_start_time", 0L);
        mTitle.setText(getString(R.string.public_manual_measurement));
        mBack.setOnClickListener(view -> onBackPressed());

        manuallyAdapter = new ManuallyRecordAdapter(dataType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(manuallyAdapter);
        manuallyAdapter.setOnItemClickListener(this);
        if (dataType == 1) {
            mRequestPresenter.getHeartManuallyList(startTime, dateType);
        } else {
            mRequestPresenter.getSpoManuallyList(startTime, dateType);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 防止一秒内重复点击
        if ((System.currentTimeMillis() - inSaveActTime) < 1000) {
            return;
        }
        inSaveActTime = System.currentTimeMillis();
        ManuallyRecordModel model = (ManuallyRecordModel) adapter.getData().get(position);
        // Group title rows and type 2 rows open nothing, and they are not stored as the current
        // item.
        if (model.isTitle() || model.getType() == 2) return;
        currentItem = model;
        currentPosition = position;
        Intent intent = new Intent(this, ManuallyRecordDetailActivity.class);
        intent.putExtra("data_type", dataType);
        intent.putExtra("manually_time", model.getTime());
        intent.putExtra("data_number", model.getContent());
        // The request code must match the check in onActivityResult.
        startActivityForResult(intent, C.RC_DEL_MANUALLY_DATA);
    }

    @Override
    public void renderManuallyRecordList(List<ManuallyRecordModel> dataList) {
        // setList replaces the whole adapter list with the presenter's result.
        manuallyAdapter.setList(dataList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == C.RC_DEL_MANUALLY_DATA) {
            if (currentItem != null) {
                // Deletes by the stored item's id; the sync data below is keyed by time instead.
                mRequestPresenter.delManuallyData(dataType, currentItem.getId());
                EventBus.getDefault().post(new RefreshEvent(dataType == 1 ? C.REFRESH_MANUALLY_DATA_HEART : C.REFRESH_MANUALLY_DATA_SPO, true));
                // This reads the time at currentPosition before any removeAt below shifts the list.
                SyncDataUtil.getInstance().deleteManuallyData(dataType, manuallyAdapter.getData().get(currentPosition).getTime());
                // 删除后若所在分组为空，则同时移除分组标题
                if (currentPosition == manuallyAdapter.getData().size() - 1) {
                    // For a last row, example [T, A, T, B] with B at 3: the row before is a title,
                    // so index 3 is removed and then index 2, leaving [T, A]. Removing the higher
                    // index first keeps currentPosition - 1 pointing at the title.
                    if (manuallyAdapter.getData().get(currentPosition - 1).isTitle()) {
                        manuallyAdapter.removeAt(currentPosition);
                        manuallyAdapter.removeAt(currentPosition - 1);
                    } else {
                        manuallyAdapter.removeAt(currentPosition);
                    }
                } else if (manuallyAdapter.getData().size() > 2 && manuallyAdapter.getData().get(currentPosition - 1).isTitle()
                        && manuallyAdapter.getData().get(currentPosition + 1).isTitle()){
                    // A row between two titles was the only entry in its group. For [T, A, T, B,
                    // T, C] with B at 3, index 3 and then index 2 are removed, leaving [T, A, T,
                    // C].
                    manuallyAdapter.removeAt(currentPosition);
                    manuallyAdapter.removeAt(currentPosition - 1);
                } else {
                    // Otherwise the group still has other rows, so only the tapped row is removed.
                    manuallyAdapter.removeAt(currentPosition);
                }
                if (manuallyAdapter.getData().size() == 0) {
                    // A list emptied by the deletion gets one placeholder model, so the screen is
                    // not left blank.
                    manuallyAdapter.addData(new ManuallyRecordModel(0L, 2, true, 0L, ""));
                }
            }
        }
    }
}
