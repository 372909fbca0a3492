/*
 * Edits the meeting reminder: one switch and a single start-time row. The start calendar is loaded
 * from SharedPreferencesUtil, or set to today at 08:00 when nothing is stored. A tap on the row
 * opens the presenter's time picker, whose result comes back through renderStartEndTime and
 * replaces both the calendar and the row text. Saving stores the switch with the start instant,
 * posts a DeviceEvent with id 14, sends the same values to SdkManager and closes the screen.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.contract.RemindContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Meeting reminder settings
 */
@Route(path = RouterHub.DEVICE_MEETING)
public class MeetingRemindActivity extends BaseRequestActivity<RemindContract.Presenter> implements OnItemClickListener, RemindContract.View {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_type)
    TextView mTvType;
    @BindView(R2.id.sw_switch)
    Switch mSwSwitch;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    private PublicAdapter mPublicAdapter;
    private List<PublicEntity> mPublicEntities;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private Calendar mStartCalendar;
    private String mMeetingStart;
    private int mSelectPosition;
    private Calendar mCalendar;
    private DividerItemDecoration mDividerItemDecoration;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_meeting);
        mTvType.setText(R.string.public_meeting);
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        mSwSwitch.setChecked(mSharedPreferencesUtil.isMeetingRemind());
        mCalendar = Calendar.getInstance();
        mStartCalendar = Calendar.getInstance();
        // With no stored start, the calendar keeps the current date at 08:00. Seconds and
        // milliseconds are left as they were.
        if (mSharedPreferencesUtil.getMeetingStart() == 0L) {
            mStartCalendar.set(mStartCalendar.get(Calendar.YEAR), mStartCalendar.get(Calendar.MONTH),
                    mStartCalendar.get(Calendar.DATE), 8, 0);
        } else {
            mStartCalendar.setTimeInMillis(mSharedPreferencesUtil.getMeetingStart());
        }

        // Storing, the event and the device call all read the switch state at the moment of the
        // click, so the stored flag, the event value (1 on, 0 off) and the device call agree.
        mBtnKeep.setOnClickListener(view -> {
            mSharedPreferencesUtil.setMeetingRemind(mSwSwitch.isChecked(), mStartCalendar.getTimeInMillis());
            EventBus.getDefault().post(new DeviceEvent(14, mSwSwitch.isChecked() ? 1 : 0));
            SdkManager.getInstance().meetingRemind(mSwSwitch.isChecked(), mStartCalendar);
            onBackPressed();
        });
        mPublicAdapter = new PublicAdapter();
        // Draws a vertical divider between rows using the shared item-divider drawable.
        mDividerItemDecoration = new DividerItemDecoration(
                mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(),
                R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        //Set the adapter
        mRecyclerView.setAdapter(mPublicAdapter);
        // The row text uses the same 08:00 default as the calendar when nothing is stored;
        // otherwise it shows the stored time formatted with DateUtil style 6.
        if (mSharedPreferencesUtil.getMeetingStart() == 0L) {
            mMeetingStart = "08:00";
        } else {
            mMeetingStart = DateUtil.format(mSharedPreferencesUtil.getMeetingStart(), 6);
        }
        mPublicEntities = new ArrayList<>();
        // Row id 2 is the only case that onItemClick handles.
        mPublicEntities.add(new PublicEntity(2, 0, getString(R.string.public_start_time), mMeetingStart, 0, false, false, 0));
        mPublicAdapter.setList(mPublicEntities);
        mPublicAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        mSelectPosition = position;
        int id = Integer.parseInt(String.valueOf(mPublicAdapter.getItem(position).getId()));
        switch (id) {
            case 2:
                // Request code 41; the picker's result returns through renderStartEndTime.
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_start_time), mStartCalendar, 41, false, true);
                break;
        }
    }


    @Override
    public void renderWeek(String selectedWeek) {
        // Replaces the note of the row at mSelectPosition with the repeat-week text that DateUtil
        // builds from the selected week string.
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(DateUtil.getRepeatWeek(this, selectedWeek));
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }

    @Override
    public void renderStartEndTime(long selectedTime) {
        // No range check is made here: any picked instant becomes the start, and the row at
        // mSelectPosition shows it in the startup format.
        mCalendar.setTimeInMillis(selectedTime);
        mStartCalendar.setTimeInMillis(selectedTime);
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(DateUtil.format(selectedTime, 6));
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }
}
