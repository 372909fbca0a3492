package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.commonsdk.gen.MainCardEntityDao;
import com.lw.module_home.R;
import com.lw.module_home.adapter.CardListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reorders, hides and shows the cards of the home page, kept in MainCardEntity: a shown card's
 * sort is its place in the list, a hidden card's sort is HIDDEN. Removed cards become footers that
 * can add them back. Every change is saved at once and the home page is told to reload its cards
 * (RefreshEvent 8).
 */
public class CardSortActivity extends BaseActivity implements OnItemDragListener, OnItemChildClickListener {
    /**
     * The sort of a card that the home page does not show.
     */
    public static final int HIDDEN = -1;

    /**
     * The cards the home page can show, by id, with their titles.
     */
    private final Map<String, MainCardEntity> mCards = new LinkedHashMap<>();
    private MainCardEntityDao mMainCardEntityDao;
    private CardListAdapter mCardListAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_card_manage;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_card_sort);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        mRecyclerView = findViewById(R.id.recycler_View);
        int[] titles = {R.string.public_sport, R.string.public_pulse, R.string.public_sleep, R.string.public_weight, R.string.public_spo,
                R.string.public_blood_pressure, R.string.public_menstrual_cycle};
        mMainCardEntityDao = DbManager.getDaoSession().getMainCardEntityDao();
        List<String> shown = new ArrayList<>();
        List<String> hidden = new ArrayList<>();
        for (MainCardEntity entity : mMainCardEntityDao.queryBuilder().orderAsc(MainCardEntityDao.Properties.Sort).list()) {
            int id = entity.getId().intValue();
            // the cards the home page lists: heart rate, sleep, weight, SpO2 and menstrual cycle
            if (id == 2 || id == 3 || id == 4 || id == 5 || id == 7) {
                String title = getString(titles[id - 1]);
                mCards.put(title, entity);
                (entity.getSort() == HIDDEN ? hidden : shown).add(title);
            }
        }
        mCardListAdapter = new CardListAdapter(shown);
        mCardListAdapter.getDraggableModule().setDragEnabled(true);
        mCardListAdapter.getDraggableModule().setOnItemDragListener(this);
        mCardListAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mCardListAdapter);
        for (String title : hidden) {
            mCardListAdapter.addFooterView(renderFooter(title));
        }
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        save();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String title = (String) adapter.getItem(position);
        mCardListAdapter.remove(title);
        mCardListAdapter.addFooterView(renderFooter(title), 0);
        save();
    }

    /**
     * A removed card: the add icon puts it back at the end of the shown cards.
     */
    private View renderFooter(String title) {
        ViewGroup footerView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.device_item_draggable_view, mRecyclerView, false);
        footerView.findViewById(R.id.iv_draggable).setVisibility(View.GONE);
        TextView textView = footerView.findViewById(R.id.tv_title);
        ImageView imageView = footerView.findViewById(R.id.iv_close);
        imageView.setImageResource(R.mipmap.ic_add);
        textView.setText(title);
        imageView.setOnClickListener(view -> {
            mCardListAdapter.removeFooterView(footerView);
            mCardListAdapter.addData(title);
            save();
        });
        return footerView;
    }

    private void save() {
        List<String> shown = mCardListAdapter.getData();
        for (Map.Entry<String, MainCardEntity> card : mCards.entrySet()) {
            int index = shown.indexOf(card.getKey());
            card.getValue().setSort(index < 0 ? HIDDEN : index);
        }
        mMainCardEntityDao.updateInTx(mCards.values());
        EventBus.getDefault().post(new RefreshEvent(C.REFRESH_CARD_DATA, true));
    }
}
