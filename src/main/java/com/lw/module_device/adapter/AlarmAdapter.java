package com.lw.module_device.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_device.R;

/**
 * 功  能：闹钟的item: the time, the repeat text the presenter set, and whether the alarm is on.
 */
public class AlarmAdapter extends BaseQuickAdapter<AlarmEntity, BaseViewHolder> {
    public AlarmAdapter() {
        super(R.layout.device_item_alarm);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlarmEntity alarmEntity) {
        holder.setText(R.id.tv_time, DateUtil.format(alarmEntity.getTime(), 6))
                .setText(R.id.tv_week, alarmEntity.getWeek());
        holder.<Switch>getView(R.id.sw_switch).setChecked(alarmEntity.getOpen());
    }
}
