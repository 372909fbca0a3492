/*
 * Edits the sedentary reminder: an on/off switch, a lunch-break switch, and three rows for start
 * time, end time and sitting interval. initialize reads stored values into two calendars and three
 * display strings, falling back to 09:00, 18:00 and 60 minutes. A row click asks the presenter to
 * open a picker. The picker reports back through renderStartEndTime or renderCustomData, which use
 * mSelectPosition from the click to know which row to update. Saving writes the switches and both
 * times to SharedPreferencesUtil, posts a DeviceEvent with id 4, sends the times and interval to
 * SdkManager, then closes the screen.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sedentary reminder settings
 */
@Route(path = RouterHub.DEVICE_SIT)
public class LongSitRemindActivity extends BaseRequestActivity<RemindContract.Presenter> implements OnItemClickListener, RemindContract.View {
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
    private List<PublicEntity> mDeviceEntities;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private List<String> mData;
    /**
     * Index preselected in mData when a list picker opens; it keeps its last value when no option
     * matches the row text.
     */
    private int mCurrentItem;
    private Calendar mCalendar;
    /**
     * Adapter position of the last clicked row; the render callbacks update this row, and
     * renderStartEndTime treats position 0 as the start-time row.
     */
    private int mSelectPosition;
    private String mSitStart;
    private String mSitEnd;
    /**
     * Sitting interval in minutes as a bare number string such as "60"; the save button parses it
     * with Integer.parseInt, so it must stay numeric.
     */
    private String mSitTime;
    private String mSitNum;
    /**
     * Start and end of the reminder window; only their hour and minute are compared when a new
     * time is picked.
     */
    private Calendar mStartCalendar;
    private Calendar mEndCalendar;
    @BindView(R2.id.tv_notes)
    TextView mNotes;
    @BindView(R2.id.sw_dnd)
    Switch mSwDnd;
    @BindView(R2.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R2.id.relativeLayout)
    RelativeLayout mRelativeLayout;
    private int mSdkType;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mRelativeLayout.setBackgroundColor(getResources().getColor(R.color.public_white));
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_sitting_remind);
        mTvType.setText(R.string.public_sitting_remind);
        mNotes.setText(R.string.public_sedentary_notes);
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        LogUtils.d("clx", "---mSharedPreferencesUtil.isSitting():" + mSharedPreferencesUtil.isSitting());
        mSwSwitch.setChecked(mSharedPreferencesUtil.isSitting());
        mSwDnd.setChecked(mSharedPreferencesUtil.isLunchBreakRemind());
        // mLinearLayout is made visible only for SDK types 1 and 5; for other types it keeps the
        // visibility set in the layout.
        if (mSharedPreferencesUtil.getSdkType() == 1 || mSharedPreferencesUtil.getSdkType() == 5) {
            mLinearLayout.setVisibility(View.VISIBLE);
        }
        mStartCalendar = Calendar.getInstance();
        // A stored value of 0 means no start was saved, so the calendar is set to today at 09:00;
        // otherwise it takes the stored instant, including that instant's date.
        if (mSharedPreferencesUtil.getSitStart() == 0L) {
            setStartCalendar();
        } else {
            mStartCalendar.setTimeInMillis(mSharedPreferencesUtil.getSitStart());

        }
        mEndCalendar = Calendar.getInstance();
        if (mSharedPreferencesUtil.getSitEnd() == 0L) {
            setEndCalendar();
        } else {
            mEndCalendar.setTimeInMillis(mSharedPreferencesUtil.getSitEnd());
        }

        // Saves in this order: both switches and both times go to SharedPreferencesUtil, then the
        // event is posted from the sitting flag just written, then the device call runs, then the
        // screen closes.
        mBtnKeep.setOnClickListener(view -> {
            mSharedPreferencesUtil.setSitting(mSwSwitch.isChecked());
            mSharedPreferencesUtil.setLunchBreakRemind(mSwDnd.isChecked());
            SharedPreferencesUtil.getInstance().setSitStart(mStartCalendar.getTimeInMillis());
            SharedPreferencesUtil.getInstance().setSitEnd(mEndCalendar.getTimeInMillis());
            if (mSharedPreferencesUtil.isSitting()) {
                // Id 4 with 1 for on and 0 for off, the same values onEvent reads back into the
                // switch.
                EventBus.getDefault().post(new DeviceEvent(4, 1));

            } else {
                EventBus.getDefault().post(new DeviceEvent(4, 0));
            }
            // Passes the interval parsed from mSitTime; a value such as "120" from the duration
            // picker gives 120.
            SdkManager.getInstance().sitRemind(mStartCalendar, mEndCalendar,
                    Integer.parseInt(mSitTime));
            onBackPressed();
        });
        //Create the adapter
        mPublicAdapter = new PublicAdapter();
        //Set the adapter
        mRecyclerView.setAdapter(mPublicAdapter);
        // The row text is built apart from the calendars but with the same defaults, so a screen
        // with nothing saved shows 09:00 and 18:00. Stored values use DateUtil.format with style
        // 6, the same call used when a picked time is shown.
        if (mSharedPreferencesUtil.getSitStart() == 0L) {
            mSitStart = "09:00";
        } else {
            mSitStart = DateUtil.format(mSharedPreferencesUtil.getSitStart(), 6);

        }

        if (mSharedPreferencesUtil.getSitEnd() == 0L) {
            mSitEnd = "18:00";
        } else {
            mSitEnd = DateUtil.format(mSharedPreferencesUtil.getSitEnd(), 6);

        }
        // An empty stored interval falls back to 60 minutes, and an empty step count falls back to
        // 500.
        if (StringUtils.isEmpty(mSharedPreferencesUtil.getSitTime()))
            mSitTime = "60";
        else
            mSitTime = mSharedPreferencesUtil.getSitTime();
        if (StringUtils.isEmpty(mSharedPreferencesUtil.getSitNum()))
            mSitNum = "500";
        else
            mSitNum = mSharedPreferencesUtil.getSitNum();

        mDeviceEntities = new ArrayList<>();
        mSdkType = SharedPreferencesUtil.getInstance().getSdkType();

        // Row ids 2, 3 and 4 select the branch in onItemClick, while the positions 0, 1 and 2 are
        // what renderStartEndTime relies on when it tests mSelectPosition == 0.
        mDeviceEntities.add(new PublicEntity(2, 0, getString(R.string.public_start_time), mSitStart, 0, false, false, 0));
        mDeviceEntities.add(new PublicEntity(3, 0, getString(R.string.public_end_time), mSitEnd, 0, false, false, 0));
        // The note is the number followed by the minute string; onItemClick and renderCustomData
        // strip that suffix again by its length.
        mDeviceEntities.add(new PublicEntity(4, 0, getString(R.string.public_sit_time), mSitTime + getString(R.string.public_minute), 0, false, false, 0));
        mPublicAdapter.setList(mDeviceEntities);
        //Adding event callbacks
        mPublicAdapter.setOnItemClickListener(this);


        mData = new ArrayList<>();
        mCalendar = Calendar.getInstance();

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        mSelectPosition = position;
        // The branch is chosen by the row's id rather than its position; the id passes through
        // String.valueOf and parseInt to become an int.
        int id = Integer.parseInt(String.valueOf(mPublicAdapter.getItem(position).getId()));
        switch (id) {
            case 1:
                //Repeat period
                mRequestPresenter.repetitionPeriod(this, mSharedPreferencesUtil.getSitPeriod(), 0);
                break;
            case 2:
                /* start time*/
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_start_time), mStartCalendar, 1, mSdkType == 6, false);
                break;
            case 3:
                /* end time*/
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_end_time), mEndCalendar, 2, mSdkType == 6, false);
                break;
            case 4:
                //Duration
                mData.clear();
                mData.add("60");
                mData.add("120");
                mData.add("180");
                mData.add("240");
                for (int i = 0; i < mData.size(); i++) {
                    String notes = mPublicAdapter.getItem(position).getNotes();
                    if (StringUtils.equals(mData.get(i), notes.substring(0, notes.length() - getString(R.string.public_minute).length())))
                        mCurrentItem = i;
                }

                mRequestPresenter.setCustomData(this, mData, getString(R.string.public_sit_time), getString(R.string.public_minute), mCurrentItem, 3);
                break;
            case 5:
                //Step count
                mData.clear();
                for (int i = 1; i < 11; i++) {
                    mData.add((i * 100) + "");
                }
                for (int i = 0; i < mData.size(); i++) {
                    String notes = mPublicAdapter.getItem(position).getNotes();
                    if (StringUtils.equals(mData.get(i), notes.substring(0, notes.length() - 1)))
                        mCurrentItem = i;
                }
                mRequestPresenter.setCustomData(this, mData, getString(R.string.public_sit_num), getString(R.string.public_step), mCurrentItem, 4);
                break;

        }
    }

    @Override
    public void renderWeek(String selectedWeek) {
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(DateUtil.getRepeatWeek(this, selectedWeek));
        mPublicAdapter.setData(mSelectPosition, publicEntity);

    }

    @Override
    public void renderStartEndTime(long selectedTime) {

        // Position 0 is the start-time row. A new start must be earlier than the current end,
        // judged by hour and minute only. With the end at 18:00, 17:59 is accepted, while 18:00 or
        // 18:30 shows a toast and returns, leaving the calendar and the row unchanged.
        if (mSelectPosition == 0) {
            mCalendar.setTimeInMillis(selectedTime);
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int startHour = mEndCalendar.get(Calendar.HOUR_OF_DAY);
            int min = mCalendar.get(Calendar.MINUTE);
            int startMin = mEndCalendar.get(Calendar.MINUTE);
            if (hour > startHour) {
                ToastUtils.showLong(R.string.public_start_time_should_be_less_end_time);
                return;
            }
            if (hour == startHour && min >= startMin) {
                ToastUtils.showLong(R.string.public_start_time_should_be_less_end_time);
                return;
            }
            mStartCalendar.setTimeInMillis(selectedTime);
        } else {
            // Any other position is treated as the end row. With the start at 09:00, a pick of
            // 09:00 is rejected because the minutes are equal, 09:01 is accepted, and an earlier
            // hour such as 08:30 is rejected by the hour test.
            mCalendar.setTimeInMillis(selectedTime);
            int hour = mStartCalendar.get(Calendar.HOUR_OF_DAY);
            int selectedHour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int min = mStartCalendar.get(Calendar.MINUTE);
            int selectedMin = mCalendar.get(Calendar.MINUTE);
            if (selectedHour < hour) {
                ToastUtils.showLong(R.string.public_end_time_should_be_greater_than_start_time);
                return;
            }
            if (hour == selectedHour && min >= selectedMin) {
                ToastUtils.showLong(R.string.public_end_time_should_be_greater_than_start_time);
                return;
            }
            mEndCalendar.setTimeInMillis(selectedTime);
        }
        // Reached only when the pick passed validation; the row shows the chosen time in the same
        // format used at startup.
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(DateUtil.format(selectedTime, 6));
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }

    @Override
    public void renderCustomData(String selectData) {
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(selectData);
        mPublicAdapter.setData(mSelectPosition, publicEntity);
        // For the interval row (id 4), mSitTime keeps only the number, for example "180" from
        // "180" plus the minute string, so the save button can parse it.
        if (Integer.parseInt(String.valueOf(publicEntity.getId())) == 4) {
            mSitTime = selectData.substring(0, selectData.length() - getString(R.string.public_minute).length());
        }

    }

    /**
     * Start time defaults to 9:00
     */
    private void setStartCalendar() {
        // Calendar.set with year, month, date, hour and minute leaves the current seconds and
        // milliseconds in place.
        mStartCalendar.set(mStartCalendar.get(Calendar.YEAR), mStartCalendar.get(Calendar.MONTH),
                mStartCalendar.get(Calendar.DATE), 9, 0);
    }

    /**
     * End time defaults to 18:00
     */

    private void setEndCalendar() {
        mEndCalendar.set(mEndCalendar.get(Calendar.YEAR), mEndCalendar.get(Calendar.MONTH),
                mEndCalendar.get(Calendar.DATE), 18, 0);
    }

    @Override
    public boolean useEventBus() {
        // Returns true so that onEvent below receives DeviceEvent posts.
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceEvent event) {
        // Only id 4 is handled: notes 1 checks the switch and any other value unchecks it. Other
        // ids are ignored.
        switch (event.getId()) {
            case 4:
                mSwSwitch.setChecked(event.getNotes() == 1);
                break;

        }
    }
}
