/*
 * Shows each watch face entity as a single picture cell.
 */
package com.lw.commonsdk.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.R;
import com.lw.commonsdk.gen.WatchFaceEntity;

/**
 * Pictures of watch faces in a row, loaded from their plate URL.
 */
public class DialImageAdapter extends BaseQuickAdapter<WatchFaceEntity, BaseViewHolder> {

    public DialImageAdapter() {
        super(R.layout.public_item_dial_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, WatchFaceEntity entity) {
        ImageView imageView = holder.getView(R.id.iv_dial);
        // Glide is bound to the ImageView itself, so the request follows the lifecycle of that
        // view's host. Unlike the watch list, no placeholder is set here.
        Glide.with(imageView).load(entity.getPlateUrl()).into(imageView);
    }
}
