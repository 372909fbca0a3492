package com.lw.module_share.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.BillStyleModel;
import com.lw.module_share.R;

/**
 * 功  能：运动账单的风格、背景、字体选项
 * 包名称：com.lw.module_share.adapter
 */
public class SportBillStyleAdapter extends BaseQuickAdapter<BillStyleModel, BaseViewHolder> {
    public SportBillStyleAdapter() {
        super(R.layout.share_item_bill_style);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillStyleModel model) {
        // Styles and backgrounds show their picture (a resource id or an address), fonts their
        // sample text in the font.
        boolean isFont = model.getType() == BillStyleModel.FONT;
        ImageView imageView = holder.getView(R.id.iv_style);
        TextView textView = holder.getView(R.id.tv_font);
        holder.setGone(R.id.iv_style, isFont)
                .setGone(R.id.tv_font, !isFont);
        if (isFont) {
            textView.setText(model.getContent());
            textView.setTypeface(model.getTypeface());
        } else {
            Glide.with(imageView).load(model.getImage()).into(imageView);
        }
        holder.itemView.setSelected(model.isChecked());
    }

    /**
     * Moves the selection mark from one item to another.
     */
    public void refreshData(int lastPosition, int position) {
        getItem(lastPosition).setChecked(false);
        getItem(position).setChecked(true);
        notifyItemChanged(lastPosition);
        notifyItemChanged(position);
    }
}
