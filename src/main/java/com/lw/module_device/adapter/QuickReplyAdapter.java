/*
 * Binds each quick reply row with its numbered title and its text.
 */
package com.lw.module_device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.quick_reply.QuickReplyModel;
import com.lw.module_device.R;

/**
 * 功  能：快捷回复的item
 */
public class QuickReplyAdapter extends BaseQuickAdapter<QuickReplyModel, BaseViewHolder> {
    public QuickReplyAdapter() {
        super(R.layout.device_item_quick_reply);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuickReplyModel model) {
        // The title is the public_auto_reply format filled with the model's id, and tv_content
        // shows the model's data.
        holder.setText(R.id.tv_title, getContext().getString(R.string.public_auto_reply, model.getId()))
                .setText(R.id.tv_content, model.getData());
    }
}
