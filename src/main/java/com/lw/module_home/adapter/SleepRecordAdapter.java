/*
 * Fills each sleep record row with a stage name, its duration, its share of the night and a rating
 * of low, normal or high. The rating comes from percent bands for each stage, except awake, which
 * is rated by its duration. The same share also sets the fill of the progress bar, whose colour
 * follows the stage.
 */
package com.lw.module_home.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.SleepModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.weight.BarPercentView;
import com.lw.module_home.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 功  能：睡眠记录的item
 * 包名称：com.lw.module_home.adapter
 */
public class SleepRecordAdapter extends BaseQuickAdapter<SleepModel, BaseViewHolder> implements DraggableModule {
    public SleepRecordAdapter() {
        super(R.layout.home_item_sleep_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SleepModel sleepModel) {
        int color;
        String sleepState;
        // Starts as normal, so the awake case only has to override it once its threshold is
        // passed.
        String colorText = StringUtils.getString(R.string.public_normal);
        long sleepTime = sleepModel.getSleepTime();
        float _percentage = sleepModel.getPercentage();
        // Bands are percent of the night: normal is 13 to under 33 for deep sleep, 25 to under 71
        // for light sleep and 16 to under 36 for eye movement; below a band is low, from its upper
        // bound up is high. A deep share of 0.35 is 35 percent and rates high.
        switch (sleepModel.getSleepState()) {
            case 1: // 深睡
                sleepState = StringUtils.getString(R.string.public_deep_sleep);
                color = ColorUtils.getColor(R.color.public_deep_sleep);
                float p1 = _percentage * 100;
                if (p1 < 13) {
                    colorText = StringUtils.getString(R.string.public_low);
                } else if (13 <= p1 && p1 < 33) {
                    colorText = StringUtils.getString(R.string.public_normal);
                } else {
                    colorText = StringUtils.getString(R.string.public_high);
                }
                break;
            case 2: // 浅睡
                sleepState = StringUtils.getString(R.string.public_light_sleep);
                color = ColorUtils.getColor(R.color.public_light_sleep);
                float p2 = _percentage * 100;
                if (p2 < 25) {
                    colorText = StringUtils.getString(R.string.public_low);
                } else if (25 <= p2 && p2 < 71) {
                    colorText = StringUtils.getString(R.string.public_normal);
                } else {
                    colorText = StringUtils.getString(R.string.public_high);
                }
                break;
            case 3: // 睡醒
                sleepState = StringUtils.getString(R.string.public_revive);
                color = ColorUtils.getColor(R.color.public_wake_up);
                // Awake is rated high only above 20 minutes, counted in milliseconds; otherwise it
                // keeps the normal default, whatever its share.
                if (sleepTime > 20 * 60 * 1000) {
                    colorText = StringUtils.getString(R.string.public_high);
                }
                break;
            // Any state other than 1 to 3 lands here and is shown as eye movement.
            default: // 眼动
                sleepState = StringUtils.getString(R.string.public_eye_movement);
                color = ColorUtils.getColor(R.color.public_eye_movement);
                float p3 = _percentage * 100;
                if (p3 < 16) {
                    colorText = StringUtils.getString(R.string.public_low);
                } else if (16 <= p3 && p3 < 36) {
                    colorText = StringUtils.getString(R.string.public_normal);
                } else {
                    colorText = StringUtils.getString(R.string.public_high);
                }
                break;
        }
        // DecimalFormat rounds half-even to whole numbers, so 0.236 shows as 24% and 0.125 as 12%.
        DecimalFormat df = new DecimalFormat("0");
        String percent = df.format(_percentage * 100);
        holder.setText(R.id.tv_sleep_state, sleepState)
                .setText(R.id.tv_sleep_time, DateUtil.getHourMinute(sleepTime))
                .setText(R.id.tv_sleep_percent, percent + "%（" + colorText + "）");
        BarPercentView bar_percent = holder.getView(R.id.bar_percent);
        bar_percent.setProgressColor(color);
        // Formatting with Locale.ROOT gives Float.parseFloat plain ASCII digits whatever the
        // display locale, and the same rounding keeps the bar equal to the shown percent.
        bar_percent.setPercentage(Float.parseFloat(new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(_percentage * 100)));
    }

}
