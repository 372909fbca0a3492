package com.lw.module_device.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.module_device.R;
import com.lw.module_device.model.NotificationModel;

/**
 * 功  能：通知提醒应用列表的item
 * The switch is the only child click, so the screens can cast the clicked child view to Switch.
 */
public class NotificationAdapter extends BaseQuickAdapter<NotificationModel, BaseViewHolder> {
    public NotificationAdapter() {
        super(R.layout.device_item_notification);
        addChildClickViewIds(R.id.sw_switch);
    }

    @Override
    protected void convert(BaseViewHolder holder, NotificationModel model) {
        holder.setText(R.id.tv_name, model.getName());
        holder.<Switch>getView(R.id.sw_switch).setChecked(model.isOpen());
        // Default apps have no icon of their own: the placeholder stays.
        if (model.getIcon() != null) {
            holder.setImageDrawable(R.id.iv_icon, model.getIcon());
        } else {
            holder.setImageResource(R.id.iv_icon, R.drawable.device_shape_app_icon);
        }
    }
}
