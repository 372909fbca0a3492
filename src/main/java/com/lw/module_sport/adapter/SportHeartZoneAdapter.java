/*
 * Fills one heart rate zone row with the zone's name, its time and its share. The share is shown
 * as a percent and as a progress bar.
 */
package com.lw.module_sport.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_sport.R;
import com.lw.module_sport.entity.HeartZoneEntity;

/**
 * 功  能：心率区间：名称、时长与所占比例
 */
public class SportHeartZoneAdapter extends BaseQuickAdapter<HeartZoneEntity, BaseViewHolder> {
    public SportHeartZoneAdapter() {
        super(R.layout.sport_item_heart_zone);
    }

    @Override
    protected void convert(BaseViewHolder holder, HeartZoneEntity entity) {
        // The share is kept in thousandths, so 330 shows as 33.0%.
        holder.setText(R.id.tv_zone_label, entity.getZoneLabel())
                .setText(R.id.tv_zone_time, DateUtil.getOnSecond(entity.getZoneTime()))
                .setText(R.id.tv_zone_percent, entity.getZonePg() / 10f + "%");
        ((ProgressBar) holder.getView(R.id.progress_zone)).setProgress(entity.getZonePg());
    }
}
