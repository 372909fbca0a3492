/*
 * Lists the weight records for one day, passed as millis in the select_date extra, and lets the
 * user delete or change them. Records load through the HomeContract presenter with getWeightData
 * and arrive in renderWeightData. A second UserContract presenter, built here with this activity
 * as its view, opens the weight picker; renderWeight writes a picked value back. The text of
 * mTvEdit doubles as the mode flag: in normal mode a tap opens the picker, and after Edit is
 * pressed a tap asks to delete the row. currentPosition links a tap to the later renderWeight
 * call.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.RefreshWeight;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.gen.WeightEntityDao;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_home.R;
import com.lw.module_home.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeightRecordActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View, UserContract.View, OnItemClickListener {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;

    @BindView(R2.id.tv_title)
    TextView mTvTitle;

    @BindView(R2.id.rv_recycler)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_date)
    TextView mTvDate;
    @BindView(R2.id.tv_edit)
    TextView mTvEdit;

    /**
     * Day in millis from the intent; it is 0 when the extra is absent.
     */
    private long date;

    /**
     * Picker indexes of the integer and decimal parts of the tapped weight, both set in
     * onItemClick.
     */
    private int mWeightCurrent1;
    private int mWeightCurrent2;
    private List<String> mWeightList1;
    private List<String> mWeightList2;
    private PublicAdapter mAdapter;
    private WeightEntityDao mWeightEntityDao;

    private UserContract.Presenter mPresenter;

    private CustomPopupWindow mCustomPopupWindow;
    /**
     * Row last tapped; renderWeight writes the picked weight back to this row.
     */
    private int currentPosition;

    @Override
    protected int getLayoutID() {
        return R.layout.home_weight_record;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mWeightList1 = new ArrayList<>();
        mWeightList2 = new ArrayList<>();
        mPresenter = new UserContract.Presenter();
        mWeightEntityDao = DbManager.getDaoSession().getWeightEntityDao();
        // Wires this activity in as the presenter's view before any presenter call is made.
        mPresenter.mView = this;

        ((View) mTvTitle.getParent()).setBackgroundColor(getResources().getColor(R.color.public_white));
        date = getIntent().getLongExtra("select_date", 0);
        mTvTitle.setText(getString(R.string.public_weight));
        mTvEdit.setText(getString(R.string.public_edit));
        mTvEdit.setTextColor(getResources().getColor(R.color.public_text_weak_black));
        // Shows the today string when date is today, otherwise the date formatted with style 2.
        mTvDate.setText(DateUtil.isToday(date) ? getString(R.string.public_weight_record_today) : DateUtil.format(date, 2));
        mAdapter = new PublicAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the RecyclerView without attaching, so it gets the parent's layout
        // params; the adapter shows it while the list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.public_state_layout_empty, mRecyclerView, false);
        TextView mTvEmptySubtitle = view.findViewById(R.id.tv_empty_subtitle);
        mTvEmptySubtitle.setText(getString(R.string.public_weight_no_data));
        mAdapter.setEmptyView(view);

        mRequestPresenter.getWeightData(date);
        mTvEdit.setOnClickListener(view1 -> {
            // The button text holds the mode. Entering edit mode makes each row's switch icon
            // INVISIBLE, and leaving it makes the icons VISIBLE again.
            if (StringUtils.equals(mTvEdit.getText().toString(), getString(R.string.public_edit))) {
                mTvEdit.setText(getString(R.string.public_cancel));
                changeListIcon(true);
            } else {
                mTvEdit.setText(getString(R.string.public_edit));
                changeListIcon(false);
            }
            mAdapter.notifyDataSetChanged();
        });

        mIvBack.setOnClickListener(view1 -> onBackPressed());

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(final BaseQuickAdapter<?, ?> adapter, View view, final int position) {
        currentPosition = position;
        if (!StringUtils.equals(mTvEdit.getText().toString(), getString(R.string.public_edit))) {
            // Taps are ignored while a delete prompt is already open, so only one popup exists at
            // a time.
            if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) {
                return;
            }
            PublicEntity publicEntity = mAdapter.getItem(position);
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                    .customListener(view1 -> {
                        TextView tvMessage = view1.findViewById(R.id.tv_message);
                        tvMessage.setText(R.string.public_delete_weight);
                        TextView tvBtnLeft = view1.findViewById(R.id.tv_cancel);
                        tvBtnLeft.setVisibility(View.VISIBLE);
                        tvBtnLeft.setOnClickListener(view4 -> {
                            mCustomPopupWindow.dismiss();
                        });
                        tvBtnLeft.setTextColor(getResources().getColor(R.color.public_text_weak_black));
                        View verticalLine = view1.findViewById(R.id.vertical_line);
                        verticalLine.setVisibility(View.VISIBLE);
                        TextView mTvLogout = view1.findViewById(R.id.tv_ok);
                        mTvLogout.setTextColor(getResources().getColor(R.color.public_text_weak_black));
                        mTvLogout.setOnClickListener(clickedView -> {
                            mCustomPopupWindow.dismiss();
                            // Deletes the record through the presenter, then drops the row from
                            // the list, using the position captured when the popup was built.
                            mRequestPresenter.deleteWeightData((PublicEntity) adapter.getItem(position));
                            adapter.removeAt(position);
                            // With no rows left, the date header is hidden and the empty view
                            // takes over.
                            if (adapter.getData().size() == 0) {
                                mTvDate.setVisibility(View.GONE);
                            }
                            // Posts the changed day on the default EventBus.
                            EventBus.getDefault().post(new RefreshWeight(date));
                        });
                    })
                    .isHeightWrap(false)
                    .isWidthWrap(false)
                    .build();
            mCustomPopupWindow.show();
        } else {
            // Notes are parsed as an integer part, a dot, one digit and a two-letter unit. For
            // "72.5kg" (length 6), the integer is substring(0, 2) = "72", the unit is "kg" and the
            // digit at index 3 is "5". A note shorter than four characters makes substring throw.
            String currentWeight = mAdapter.getData().get(position).getNotes();
            String currentWeightInt = currentWeight.substring(0, currentWeight.length() - 4);
            mWeightList1.clear();
            mWeightList2.clear();
            if (StringUtils.equals("kg", currentWeight.substring(currentWeight.length() - 2))) {
                // The kg range is 30 to 250 inclusive, with index = value - 30, so 72 gives 42. If
                // no value matches, mWeightCurrent1 keeps its earlier value.
                for (int i = 30; i < 251; i++) {
                    mWeightList1.add(String.valueOf(i));
                    if (StringUtils.equals(String.valueOf(i), currentWeightInt)) {
                        mWeightCurrent1 = i - 30;
                    }
                }
            } else {
                // Any other unit uses 60 to 500 inclusive, with index = value - 60.
                for (int i = 60; i < 501; i++) {
                    mWeightList1.add(String.valueOf(i));
                    if (StringUtils.equals(String.valueOf(i), currentWeightInt)) {
                        mWeightCurrent1 = i - 60;
                    }
                }
            }
            // Decimal entries run from ".0" to ".9", and the index equals the digit.
            for (int i = 0; i < 10; i++) {
                mWeightList2.add("." + i);
                if (StringUtils.equals(String.valueOf(i), currentWeight.substring(currentWeight.length() - 3, currentWeight.length() - 2))) {
                    mWeightCurrent2 = i;
                }
            }
            // The flag is true only for the first row on today's date. Both lists go to the picker
            // with the parsed indexes preselected.
            mPresenter.selectWeight(this, mAdapter.getData().get(position).getDataId(), mAdapter.getData().get(position).getDataTime(), position == 0 && DateUtil.isToday(date), mWeightList1, mWeightList2, mWeightCurrent1, mWeightCurrent2);
        }
    }

    /**
     * Sets every row's switch visibility and redraws the list; true hides the icons.
     */
    private void changeListIcon(boolean isSelected) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setIsSwitch(isSelected ? View.INVISIBLE : View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void renderWeightData(List<PublicEntity> data) {
        // Replaces the whole list with the day's records.
        mAdapter.setList(data);
    }

    @Override
    public void renderWeight(String weight) {
        // Updates the row tapped last, both in the adapter and in the database entry whose Id
        // equals its dataId. With no matching entry, only the list changes.
        PublicEntity publicEntity = mAdapter.getData().get(currentPosition);
        publicEntity.setNotes(weight);
        mAdapter.setData(currentPosition, publicEntity);
        WeightEntityDao weightDao = DbManager.getDaoSession().getWeightEntityDao();
        WeightEntity weightEntity = weightDao.queryBuilder().where(WeightEntityDao.Properties.Id.eq(publicEntity.getDataId())).unique();
        if (weightEntity != null) {
            weightEntity.setWeight(weight);
            weightDao.update(weightEntity);
        }
    }
}
