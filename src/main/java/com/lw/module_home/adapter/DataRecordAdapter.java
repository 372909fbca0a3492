/*
 * Binds one DataRecordModel to a row. The row has a title, notes, an optional right icon and an
 * optional progress bar. Type 1 rows show device names and type 2 rows add tappable entries. Notes
 * are worked out first because both the text and the progress value come from them. Entry taps go
 * to the listener stored by setCustomClickListener, which is read only when a tap happens.
 */
package com.lw.module_home.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.interfaces.CustomClickListener;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.module_home.R;

/**
 * The record rows under a detail chart: a text row (type 0) whose notes are a percentage when it
 * shows a progress bar, the devices the data came from (type 1), or a list of entries (type 2)
 * whose taps go to the custom click listener.
 */
public class DataRecordAdapter extends BaseQuickAdapter<DataRecordModel, BaseViewHolder> {
    /**
     * May be null or set at any time; it is looked up on each tap, not when a row is bound.
     */
    private CustomClickListener mCustomClickListener;

    public DataRecordAdapter() {
        super(R.layout.home_item_data_record);
    }

    public void setCustomClickListener(CustomClickListener customClickListener) {
        mCustomClickListener = customClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, DataRecordModel model) {
        // A type 1 row with device names shows them joined, so two names give "first, second";
        // other rows show their own notes.
        String notes = model.getType() == 1 && model.getDeviceName() != null ? TextUtils.join(", ", model.getDeviceName()) : model.getNotes();
        // Notes are hidden when null or empty, and "%" is added only on progress rows, so "75"
        // shows as "75%".
        holder.setText(R.id.tv_title, model.getTitle())
                .setText(R.id.tv_notes, model.isProgress() ? notes + "%" : notes)
                .setGone(R.id.tv_notes, TextUtils.isEmpty(notes))
                .setGone(R.id.iv_right, !model.isRightIcon())
                .setGone(R.id.progress_bar, !model.isProgress());
        if (model.isProgress()) {
            ProgressBar progressBar = holder.getView(R.id.progress_bar);
            progressBar.setProgressTintList(ColorStateList.valueOf(model.getProgressColor()));
            progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(model.getProgressBgColor()));
            // The notes "75" give progress 75, while "7.5" or an empty string gives 0; the isEmpty
            // check is needed because isDigitsOnly is true for an empty string.
            progressBar.setProgress(TextUtils.isDigitsOnly(notes) && !notes.isEmpty() ? Integer.parseInt(notes) : 0);
        }
        LinearLayout entries = holder.getView(R.id.ll_entities);
        // Rows are recycled, so entry views from an earlier item are removed before this item's
        // entries are added.
        entries.removeAllViews();
        if (model.getType() == 2) {
            for (PublicEntity entity : model.getEntityList()) {
                View row = LayoutInflater.from(getContext()).inflate(R.layout.home_item_data_record_entry, entries, false);
                ((TextView) row.findViewById(R.id.tv_title)).setText(entity.getTitle());
                ((TextView) row.findViewById(R.id.tv_notes)).setText(entity.getNotes());
                // A tap passes the entry's title; with no listener set, the tap does nothing.
                row.setOnClickListener(v -> {
                    if (mCustomClickListener != null) {
                        mCustomClickListener.onCustomItemClick(entity.getTitle());
                    }
                });
                entries.addView(row);
            }
        }
    }
}
