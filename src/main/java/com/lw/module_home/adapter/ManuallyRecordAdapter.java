/*
 * Lists manually taken readings under date headers, with a separate empty-state row. Each record
 * row is either a header, showing only its title, or a reading, showing its value, time and arrow.
 * The dataType fixed at construction picks the unit added to every value.
 */
package com.lw.module_home.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.ManuallyRecordModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_home.R;

/**
 * 功  能：手动心率/血氧记录 设置数据类型 1 代表心率 2 代表血氧
 * 包名称：com.lw.module_home.adapter
 */
public class ManuallyRecordAdapter extends BaseMultiItemQuickAdapter<ManuallyRecordModel, BaseViewHolder> {
    /**
     * 1 adds "bpm"; any other value, the default 0 included, adds "%".
     */
    private int dataType = 0;

    public ManuallyRecordAdapter(int dataType) {
        super();
        this.addItemType(1, R.layout.home_manually_record_record);
        this.addItemType(2, R.layout.public_state_layout_empty);
        this.dataType = dataType;
    }

    @Override
    protected void convert(BaseViewHolder holder, ManuallyRecordModel manuallyRecordModel) {
        int month, day;
        // Type 1 is a record row (header or reading) and type 2 is the empty state, matching the
        // item types registered in the constructor.
        switch (manuallyRecordModel.getType()) {
            case 1:
                month = DateUtil.getCurMonth(manuallyRecordModel.getTime());
                day = DateUtil.getCurDay(manuallyRecordModel.getTime());
                String timeStr;
                // In Chinese the month comes before the day, in other languages the day comes
                // first: month 3, day 9 gives "3 <month> 9 <day>" or "9 <day> 3 <month>".
                if (DateUtil.isChinese()) {
                    timeStr = String.format("%s %s %s %s", month, StringUtils.getString(R.string.public_month), day, StringUtils.getString(R.string.public_day));
                } else {
                    timeStr = String.format("%s %s %s %s", day, StringUtils.getString(R.string.public_day), month, StringUtils.getString(R.string.public_month));
                }
                // A header row shows only its title: the today label when the time falls on the
                // current day, otherwise the date string. Reading rows hide the title and show the
                // content plus unit and the time in format 6.
                holder.setGone(R.id.tv_title, !manuallyRecordModel.isTitle())
                        .setGone(R.id.tv_time, manuallyRecordModel.isTitle())
                        .setGone(R.id.iv_right, manuallyRecordModel.isTitle())
                        .setGone(R.id.tv_content, manuallyRecordModel.isTitle())
                        .setText(R.id.tv_title, manuallyRecordModel.isTitle() ? (DateUtil.isToday(manuallyRecordModel.getTime()) ? getContext().getString(R.string.public_today) : timeStr) : "")
                        .setText(R.id.tv_content, manuallyRecordModel.getContent() + (dataType == 1 ? "bpm" : "%"))
                        .setText(R.id.tv_time, DateUtil.format(manuallyRecordModel.getTime(), 6));
                break;
            case 2:
                holder.setText(R.id.tv_empty_subtitle, R.string.public_not_data)
                      .setImageResource(R.id.iv_empty_image, R.mipmap.pic_no_record);
                break;
        }
    }
}
