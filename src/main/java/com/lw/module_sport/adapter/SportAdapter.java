/*
 * Lists sport records as two row kinds, month titles and sports, each inflated from its own
 * layout. A long press on a sport opens a confirm popup. Confirming deletes the record through a
 * SportContract presenter, removes the row and drops the month title if no sport of that month is
 * left.
 */
package com.lw.module_sport.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_sport.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 功  能：运动记录：月份标题与每次运动。长按一次运动可删除它。
 */
public class SportAdapter extends BaseMultiItemQuickAdapter<SportModel, BaseViewHolder> {
    /**
     * Distances are cut, not rounded, to two decimals: 3.456 shows as 3.45.
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat();
    /**
     * Kept in a field so the popup's own buttons can dismiss it.
     */
    private CustomPopupWindow mCustomPopupWindow;

    public SportAdapter() {
        addItemType(SportModel.NOT_DATA, R.layout.sport_item_month);
        addItemType(SportModel.HAVE_DATA, R.layout.sport_item_history);
        mDecimalFormat.setMaximumFractionDigits(2);
        mDecimalFormat.setGroupingSize(0);
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        setOnItemLongClickListener((adapter, view, position) -> {
            // Month titles are not consumed, so a long press on them does nothing here.
            if (getItem(position).getItemType() != SportModel.HAVE_DATA) {
                return false;
            }
            confirmDelete(view, position);
            return true;
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, SportModel model) {
        if (model.getItemType() == SportModel.NOT_DATA) {
            holder.setText(R.id.tv_month, DateUtil.format(model.getTime(), 12));
            return;
        }
        // The distance text joins the formatted number and the distance label read from
        // SharedPreferencesUtil.
        holder.setImageResource(R.id.iv_icon, model.getIcon())
                .setText(R.id.tv_sport_name, model.getSportName())
                .setText(R.id.tv_time, DateUtil.format(model.getTime(), 1))
                .setText(R.id.tv_distance, mDecimalFormat.format(model.getDistance()) + SharedPreferencesUtil.getInstance().getLabelDistance())
                .setText(R.id.tv_duration, DateUtil.getOnSecond(model.getDuration()));
    }

    private void confirmDelete(View anchor, int position) {
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(anchor.getContext(), R.layout.public_hint_popup))
                .customListener(view -> {
                    ((TextView) view.findViewById(R.id.tv_title)).setText(StringUtils.getString(R.string.public_hint));
                    ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.sport_delete);
                    TextView tvCancel = view.findViewById(R.id.tv_cancel);
                    tvCancel.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                    // The delete runs only after the popup is dismissed, and uses the position
                    // captured at the long press.
                    view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                        mCustomPopupWindow.dismiss();
                        deleteSport(position);
                    });
                }).isHeightWrap(false).isWidthWrap(false).build();
        mCustomPopupWindow.show();
    }

    /**
     * Removes the sport of the row, and its month title when it was the month's last sport.
     */
    private void deleteSport(int position) {
        // The id is read before removeAt, because afterwards this position holds the next row.
        new SportContract.Presenter().deleteSport(getItem(position).getId());
        removeAt(position);
        // Example: titles A and B with sport s1 between them; deleting s1 at 1 leaves B at 1 and A
        // at 0, so A goes. position == size is tested first so getItem is never called past the
        // end.
        boolean titleAlone = getItem(position - 1).getItemType() == SportModel.NOT_DATA
                && (position == getData().size() || getItem(position).getItemType() == SportModel.NOT_DATA);
        if (titleAlone) {
            removeAt(position - 1);
        }
    }
}
