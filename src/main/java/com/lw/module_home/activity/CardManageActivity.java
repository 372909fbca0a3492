/*
 * Lets the user reorder a fixed list of nine card names by dragging, and take cards out or put
 * them back. Taking a card out removes its name from the adapter and adds a footer row that holds
 * that name with an add icon. Tapping that icon drops the footer and appends the name to the end
 * of the list. mTitle carries the name from the click into the footer builder, so a footer has to
 * be built right after mTitle is set.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.core.RouterHub;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.adapter.CardListAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterHub.HOME_CARD_MANAGE)
public class CardManageActivity extends BaseActivity implements OnItemDragListener, OnItemChildClickListener {

    private CardListAdapter mCardListAdapter;
    private String positon;
    /**
     * Name of the card taken out last; renderFooter reads it once, when it builds that card's
     * footer.
     */
    private String mTitle;
    @BindView(R2.id.recycler_View)
    RecyclerView mRecyclerView;
    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_card_manage;
    }

    @Override
    protected void initialize(Bundle instance) {
        List<String> list = generateData();
        mCardListAdapter = new CardListAdapter(list);
        //设置可以拖动
        mCardListAdapter.getDraggableModule().setDragEnabled(true);
        // The drag callbacks below are empty, so a drag only changes the order held in the
        // adapter.
        mCardListAdapter.getDraggableModule().setOnItemDragListener(this);
        //滑动方向：左右 (START | END)
        mCardListAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(48);
        //删除/添加Item点击
        mCardListAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mCardListAdapter);
    }

    private List<String> generateData() {
        List<String> list = new ArrayList<>();
        list.add("运动记录");
        list.add("心率");
        list.add("睡眠");
        list.add("体重");
        list.add("压力");
        list.add("血氧饱和度");
        list.add("血糖");
        list.add("血压");
        list.add("生理周期");
        return list;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mTitle = (String) adapter.getItem(position);
        // Removes by value, so the first entry with this name goes; the names from generateData
        // are all distinct.
        mCardListAdapter.remove(mTitle);
        // Index 0 puts the most recently removed card at the top of the footer area.
        mCardListAdapter.addFooterView(renderFooter(),0);
    }


    private View renderFooter(){
        // Inflated against the RecyclerView without attaching, so it gets that parent's layout
        // params while the adapter does the actual adding.
        ViewGroup footerView=(ViewGroup) LayoutInflater.from(this).inflate(R.layout.device_item_draggable_view,mRecyclerView,false);
        footerView.findViewById(R.id.iv_draggable).setVisibility(View.GONE);
        TextView textView=footerView.findViewById(R.id.tv_title);
        ImageView imageView=footerView.findViewById(R.id.iv_close);
        imageView.setImageResource(R.mipmap.ic_add);
        LogUtils.d(mCardListAdapter.getData().size());
        // The footer keeps its own copy of the name, because mTitle is overwritten on the next
        // removal.
        textView.setText(mTitle);
        imageView.setOnClickListener(view -> {
            mCardListAdapter.removeFooterView(footerView);
            // Reads the name back from this footer's own TextView, not from mTitle, so each footer
            // restores its own card. The card comes back at the end of the list, not at its old
            // place.
            mCardListAdapter.addData(textView.getText().toString().trim());
        });
        return footerView;
    }

}
