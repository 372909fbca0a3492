/*
 * Fills each scan result row with the watch type, the MAC address and the signal value.
 */
package com.lw.commonsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.R;
import com.lw.commonsdk.models.DeviceModel;

/**
 * 搜索到的手表：名称、MAC 与信号强度
 */
public class DeviceListAdapter extends BaseQuickAdapter<DeviceModel, BaseViewHolder> {
    public DeviceListAdapter() {
        super(R.layout.device_item_scan);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceModel deviceModel) {
        // The signal is shown as the model holds it, followed by a unit: a signal of -60 is shown
        // as "-60 dBm".
        holder.setText(R.id.tv_name, deviceModel.getWatchType())
                .setText(R.id.tv_mac, deviceModel.getMacAddress())
                .setText(R.id.tv_signal, deviceModel.getSignal() + " dBm");
    }
}
