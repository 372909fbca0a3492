/*
 * Binds each feedback record to a user_item_feedback_record row in a BaseQuickAdapter list: the
 * creation time, the feedback text, and a reply line shown only when the record has a non-empty
 * reply.
 */
package com.lw.module_user.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_user.R;

/**
 * 功  能：反馈记录的item
 * 包名称：com.lw.module_user.adapter
 */
public class FeedbackRecordAdapter extends BaseQuickAdapter<FeedbackRecordModel, BaseViewHolder> {
    public FeedbackRecordAdapter() {
        super(R.layout.user_item_feedback_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackRecordModel feedbackRecordModel) {
        // The server's times are in seconds.
        holder.setText(R.id.tv_time, DateUtil.format(feedbackRecordModel.getCreatedAt() * 1000L, 1))
                .setText(R.id.tv_content, feedbackRecordModel.getContent());
        // A feedback without a reply shows no reply line.
        boolean hasReply = !StringUtils.isEmpty(feedbackRecordModel.getReply());
        // Set on every bind, not just when hiding, because rows are recycled: a row that earlier
        // showed a reply would otherwise keep showing it.
        holder.setGone(R.id.tv_reply, !hasReply);
        if (hasReply) {
            holder.setText(R.id.tv_reply, feedbackRecordModel.getReply());
        }
    }
}
