package com.lw.module_home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.module_home.R;
import com.lw.module_home.model.MenstrualModel;

/**
 * The five grade cells of a symptom: the cells up to the stored grade (1 to 5, 0 for none) are
 * filled.
 */
public class MenstrualAdapter extends BaseQuickAdapter<MenstrualModel, BaseViewHolder> {
    private static final int[] COLORS = {R.color.public_light_sleep, R.color.public_menstrual_cycle_red, R.color.public_red_dot};
    private int mGrade;

    public MenstrualAdapter() {
        super(R.layout.home_item_menstrual_grade);
    }

    public void setGrade(int grade) {
        mGrade = grade;
        notifyDataSetChanged();
    }

    /**
     * Shows a newly picked grade.
     */
    public void refreshData(int grade) {
        setGrade(grade);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenstrualModel model) {
        boolean filled = model.getIndex() < mGrade;
        holder.setText(R.id.tv_grade, String.valueOf(model.getIndex() + 1))
                .setBackgroundResource(R.id.tv_grade, filled ? COLORS[(model.getType() - 1) % COLORS.length] : R.color.public_gary_progress);
    }
}
