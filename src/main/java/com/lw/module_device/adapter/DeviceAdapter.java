/*
 * Binds each device-page setting row: a title picked by the entity's id, an optional notes text,
 * an unread dot and an optional switch.
 */
package com.lw.module_device.adapter;

import android.view.View;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.module_device.R;

/**
 * 设备页的设置项：名称由 id 决定（1-8 设备功能，9-12 用户设置，13-15 提醒事项，16-17 健康监测），
 * isSwitch 为 1 时显示开关，有未读消息时显示红点
 */
public class DeviceAdapter extends BaseQuickAdapter<DeviceEntity, BaseViewHolder> {
    private static final int[] TITLES = {R.string.public_sport_push, R.string.public_change_dial, R.string.public_take_picture,
            R.string.public_notification_remind, R.string.public_call_remind, R.string.public_remind_matters, R.string.public_health_monitor,
            R.string.public_find_device, R.string.public_background_process, R.string.public_faq, R.string.public_feedback,
            R.string.public_system_setting, R.string.public_long_sit_remind, R.string.public_meeting_remind, R.string.public_alarm,
            R.string.public_heart_rate_monitor, R.string.public_blood_oxygen_monitor};

    public DeviceAdapter() {
        super(R.layout.device_item_setting);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceEntity deviceEntity) {
        // Ids start at 1 while TITLES starts at 0. Id 1 gives TITLES[0], the sport push title, and
        // id 17 gives the last entry. Id 0 or 18 falls outside and shows public_no_data.
        int index = deviceEntity.getId().intValue() - 1;
        // Only a null notes string hides the notes; an empty string still leaves the view shown.
        // The dot shows only while the unread count is above 0.
        holder.setText(R.id.tv_type, index >= 0 && index < TITLES.length ? TITLES[index] : R.string.public_no_data)
                .setText(R.id.tv_notes, deviceEntity.getNotesStr())
                .setGone(R.id.tv_notes, deviceEntity.getNotesStr() == null)
                .setGone(R.id.view_dot, deviceEntity.getUnreadMsg() <= 0);
        // The checked state is set on every bind, shown or not, so a recycled row does not keep
        // the previous item's switch state.
        Switch swSwitch = holder.getView(R.id.sw_switch);
        swSwitch.setVisibility(deviceEntity.getIsSwitch() == 1 ? View.VISIBLE : View.GONE);
        swSwitch.setChecked(deviceEntity.getIsOpen());
    }
}
