package com.lw.commonsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.R;
import com.lw.commonsdk.entities.PublicEntity;

/**
 * Rows of a settings or record list: title and value, and an arrow unless the row hides it.
 */
public class PublicAdapter extends BaseQuickAdapter<PublicEntity, BaseViewHolder> {

    public PublicAdapter() {
        super(R.layout.public_item_public);
    }

    @Override
    protected void convert(BaseViewHolder holder, PublicEntity entity) {
        holder.setText(R.id.tv_title, entity.getTitle())
                .setText(R.id.tv_notes, entity.getNotes())
                .setGone(R.id.iv_right, entity.isHideArrow());
        if (!entity.isHideArrow()) {
            holder.getView(R.id.iv_right).setVisibility(entity.getIsSwitch());
        }
    }
}
