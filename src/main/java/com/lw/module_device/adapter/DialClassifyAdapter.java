/*
 * Each classification row owns a nested face list. Only its "all" text is a child click, which the
 * gallery screen uses to open the whole classification.
 */
package com.lw.module_device.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.entities.DialClassifyEntity;
import com.lw.module_device.R;

/**
 * The watch face classifications: each with its name, the count of its faces and a row of its
 * first faces.
 */
public class DialClassifyAdapter extends BaseQuickAdapter<DialClassifyEntity, BaseViewHolder> {
    public DialClassifyAdapter() {
        super(R.layout.device_item_dial_classify);
        // Without this registration the screen's OnItemChildClickListener would not fire for
        // tv_more.
        addChildClickViewIds(R.id.tv_more);
    }

    @Override
    protected void convert(BaseViewHolder holder, DialClassifyEntity entity) {
        holder.setText(R.id.tv_classify_name, entity.getClassifyName());
        holder.setText(R.id.tv_more, StringUtils.getString(R.string.public_dial_all, entity.getTotal()));
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // A fresh WatchFaceAdapter is made on every bind, so a recycled row shows only this
        // entity's faces.
        WatchFaceAdapter watchFaceAdapter = new WatchFaceAdapter();
        recyclerView.setAdapter(watchFaceAdapter);
        watchFaceAdapter.setList(entity.getList());
    }
}
