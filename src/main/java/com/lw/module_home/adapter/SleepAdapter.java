/*
 * Draws the home sleep card's stage strip: each SleepModel becomes one coloured block whose width
 * is its share of a span derived from the screen width.
 */
package com.lw.module_home.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.SleepModel;
import com.lw.module_home.R;

public class SleepAdapter extends BaseQuickAdapter<SleepModel, BaseViewHolder> {
    public SleepAdapter() {
        super(R.layout.home_item_sleep);
    }

    @Override
    protected void convert(BaseViewHolder holder, SleepModel entity) {
        View view = holder.getView(R.id.view_sleep);
        // Types 1 to 4 are the sleep stages, 5 is a grey block, and any other type gets a pale
        // fill.
        switch (entity.getType()) {
            case 1: // 深睡
                view.setBackgroundResource(R.color.public_deep_sleep);
                break;
            case 2: // 浅睡
                view.setBackgroundResource(R.color.public_light_sleep);
                break;
            case 3: // 醒来
                view.setBackgroundResource(R.color.public_wake_up);
                break;
            case 4: // 眼动
                view.setBackgroundResource(R.color.public_eye_movement);
                break;
            case 5: {
                view.setBackgroundResource(R.color.public_gary_progress);
                break;
            }
            default:
                view.setBackgroundResource(R.color.public_c_f4f5f6);
                break;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The width is half of (screen minus 18dp), less 40dp, times the share. On a 1080px screen
        // at 3x density that is (1080-54)/2-120 = 393px, so a share of 0.25 gives 98px. The cast
        // requires the block's parent to be a LinearLayout.
        layoutParams.width = (int) (((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(18)) / 2 - SizeUtils.dp2px(40)) * entity.getPercentage());
        view.setLayoutParams(layoutParams);
    }
}
