package com.lw.linwear.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.IntroduceEntity;
import com.lw.linwear.R;

/**
 * The entries of an explanation page: a heading beside a mark in the page's colour, and its text.
 */
public class IntroduceAdapter extends BaseQuickAdapter<IntroduceEntity, BaseViewHolder> {

    public IntroduceAdapter() {
        super(R.layout.item_introduce);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntroduceEntity entity) {
        holder.setText(R.id.tv_title, entity.getTitle())
                .setText(R.id.tv_content, entity.getContent())
                .setBackgroundColor(R.id.view_mark, entity.getColor());
    }
}
