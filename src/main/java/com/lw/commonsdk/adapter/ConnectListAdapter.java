/*
 * Fills one row per connectable watch model with its type name and a picture that Glide loads from
 * the model's icon.
 */
package com.lw.commonsdk.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.R;
import com.lw.commonsdk.models.DeviceModel;

/**
 * 可连接的手表型号：图片与型号名
 */
public class ConnectListAdapter extends BaseQuickAdapter<DeviceModel, BaseViewHolder> {
    public ConnectListAdapter() {
        super(R.layout.device_item_connect);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceModel deviceModel) {
        holder.setText(R.id.tv_name, deviceModel.getWatchType());
        // The default watch image is shown while the icon loads, so the row is never blank.
        Glide.with(getContext()).load(deviceModel.getIcon()).placeholder(R.mipmap.ic_default_watch_image)
                .into(holder.<ImageView>getView(R.id.iv_watch));
    }
}
