/*
 * Draws the cells of the home card's menstrual strip, with one layout per cycle mode: day segments
 * for mode 0, a progress bar for mode 1 and stage segments for mode 2. Colour comes from each
 * cell's cycleData compared with its adapter position, so the result depends on the order in which
 * CardAdapter fills the list.
 */
package com.lw.module_home.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.MenstrualModel;
import com.lw.module_home.R;

public class MenstrualMainAdapter extends BaseMultiItemQuickAdapter<MenstrualModel, BaseViewHolder> {
    public MenstrualMainAdapter() {
        super();
        this.addItemType(0, R.layout.home_item_main_cycle_menstural);
        this.addItemType(1, R.layout.home_item_main_cycle_pregnancy_prepare);
        this.addItemType(2, R.layout.home_item_main_cycle_pregnancy);
    }

    /**
     * One colour per stage segment, indexed by adapter position, so only positions 0 to 2 have a
     * colour here.
     */
    private int[] colors = {R.color.public_menstrual_pregnancy_early, R.color.public_menstrual_pregnancy_mid, R.color.public_menstrual_pregnancy_late};

    @Override
    protected void convert(BaseViewHolder holder, MenstrualModel model) {
        switch (model.getCycleMode()) {
            // 经期卡片
            case 0:
                // Positions count from 0, so cycleData 3 reds positions 0, 1 and 2 and leaves the
                // rest grey.
                holder.setBackgroundResource(R.id.v_menstrual_line, model.getCycleData() >= holder.getAdapterPosition() + 1 ? R.color.public_menstrual_cycle_red : R.color.public_gary_progress);
                break;
            // 备孕卡片
            case 1:
                ProgressBar progressBar = holder.getView(R.id.v_menstrual_line);
                // Cycle types 1 and 2 get the red bar, 3 the purple bar and any other type the
                // green bar; the fill comes from cycleData.
                if (model.getCycleType() == 1 || model.getCycleType() == 2) {
                    progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.public_progress_bg_red));
                } else if (model.getCycleType() == 3) {
                    progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.public_progress_bg_purple));
                } else {
                    progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.public_progress_bg_green));
                }
                progressBar.setProgress(model.getCycleData());
                break;
            // 怀孕卡片
            case 2:
                // The spacer after the last cell is hidden. A cell is coloured when its position
                // is at most cycleData: cycleData 1 colours positions 0 and 1 with the first two
                // colours and leaves position 2 grey.
                holder.setGone(R.id.v_menstrual_space, holder.getAdapterPosition() == getData().size() - 1)
                        .setBackgroundResource(R.id.v_menstrual_line, holder.getAdapterPosition() <= model.getCycleData() ? colors[holder.getAdapterPosition()] : R.color.public_gary_progress);
                break;
        }
    }
}
