/*
 * Binds each MonthModel to one month cell, taking its label from a fixed table of month names and
 * its text colour and background from the model's select and after flags.
 */
package com.lw.commonsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.R;
import com.lw.commonsdk.models.MonthModel;

/**
 * The months of a year in the month picker: the selected month is highlighted, months still to
 * come are greyed.
 */
public class CalendarMonthAdapter extends BaseQuickAdapter<MonthModel, BaseViewHolder> {
    /**
     * Month names in calendar order; getMonth() must be 1 to 12, so month 3 reads index 2,
     * public_march, and 0 or 13 would throw.
     */
    private static final int[] MONTHS = {R.string.public_january, R.string.public_february, R.string.public_march, R.string.public_april,
            R.string.public_may, R.string.public_june, R.string.public_july, R.string.public_august, R.string.public_september,
            R.string.public_october, R.string.public_november, R.string.public_december};

    public CalendarMonthAdapter() {
        super(R.layout.public_item_calendar_month);
    }

    @Override
    protected void convert(BaseViewHolder holder, MonthModel model) {
        // Selection wins over isAfter: a selected month still to come gets white text on the round
        // theme shape, not grey.
        int color = model.isSelect() ? R.color.public_white : model.isAfter() ? R.color.public_text_gray : R.color.public_text_black;
        holder.setText(R.id.tv_month, MONTHS[model.getMonth() - 1])
                .setTextColor(R.id.tv_month, getContext().getResources().getColor(color))
                .setBackgroundResource(R.id.tv_month, model.isSelect() ? R.drawable.public_shape_round_theme : R.color.public_color_transparent);
    }
}
