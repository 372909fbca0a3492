/*
 * Fills one data tile of the in-sport screen with a SportDetailsModel's value, unit and name, one
 * model per tile.
 */
package com.lw.module_sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.SportDetailsModel;
import com.lw.module_sport.R;

/**
 * 功  能：运动中的数据项
 */
public class GpsSportAdapter extends BaseQuickAdapter<SportDetailsModel, BaseViewHolder> {
    public GpsSportAdapter() {
        super(R.layout.sport_item_gps);
    }

    @Override
    protected void convert(BaseViewHolder holder, SportDetailsModel model) {
        holder.setText(R.id.tv_content, model.getContent())
                .setText(R.id.tv_unit, model.getUnit())
                .setText(R.id.tv_name, model.getTitle());
    }
}
