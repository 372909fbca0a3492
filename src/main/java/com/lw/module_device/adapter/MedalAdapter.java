/*
 * Binds medal badges from MedalEntity and turns a medal type into its display name by walking five
 * groups of thresholds in order.
 */
package com.lw.module_device.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.gen.MedalEntity;
import com.lw.module_device.R;

/**
 * 勋章：每种勋章一个圆形徽章，写着它的序号；已获得的点亮
 */
public class MedalAdapter extends BaseQuickAdapter<MedalEntity, BaseViewHolder> {
    private final boolean isShowName;
    private final boolean isShowUnlit;

    /**
     * @param isShowName  the medal's name under its badge
     * @param isShowUnlit medals with id null are the ones not earned yet and show grey
     */
    public MedalAdapter(boolean isShowName, boolean isShowUnlit) {
        super(R.layout.device_item_medal);
        this.isShowName = isShowName;
        this.isShowUnlit = isShowUnlit;
    }

    @Override
    protected void convert(BaseViewHolder holder, MedalEntity medalEntity) {
        // With isShowUnlit off every medal is lit. With it on, only medals whose createdAt is
        // above 0 are lit.
        boolean lit = !isShowUnlit || medalEntity.getCreatedAt() > 0;
        holder.setText(R.id.tv_medal, String.valueOf(medalEntity.getMedalType()))
                .setBackgroundResource(R.id.tv_medal, lit ? R.drawable.device_shape_medal_lit : R.drawable.device_shape_medal_unlit)
                .setText(R.id.tv_name, getMedalName(medalEntity.getMedalType()))
                .setGone(R.id.tv_name, !isShowName);
    }

    /**
     * 勋章名称：累计步数 1-7，累计骑行 8-10，累计跑步 11-16，单次跑步 17-20，累计运动天数 21-25
     */
    public static String getMedalName(int medalType) {
        int[] steps = {1, 10, 30, 100, 500, 1000, 1500};
        int[] cycle = {10, 50, 100};
        int[] run = {10, 30, 50, 100, 500, 1000};
        int[] runOnce = {5, 10, 21, 42};
        int[] days = {7, 21, 100, 500, 1000};
        int[][] groups = {steps, cycle, run, runOnce, days};
        // names[i] is the format string for groups[i], so the two arrays must keep the same length
        // and order.
        int[] names = {R.string.public_medal_steps, R.string.public_medal_cycle, R.string.public_medal_run,
                R.string.public_medal_run_once, R.string.public_medal_days};
        // Types are 1-based across the groups laid end to end (7+3+6+4+5 = 25), and each group
        // that does not hold the index subtracts its length. Type 9 gives index 8, which is past
        // steps (7) and leaves 1, so cycle[1] = 50 fills public_medal_cycle.
        int index = medalType - 1;
        for (int i = 0; i < groups.length; i++) {
            if (index >= 0 && index < groups[i].length) {
                return StringUtils.getString(names[i], groups[i][index]);
            }
            index -= groups[i].length;
        }
        // Types below 1 or above 25 match no group and give an empty name.
        return "";
    }
}
