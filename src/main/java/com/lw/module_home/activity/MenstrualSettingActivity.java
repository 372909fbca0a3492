/*
 * Each tap on a row opens the presenter's picker with a choice list or a date, and the row's id
 * goes along as the type code. The picked value returns through renderMenstrualDays or renderDate.
 * Both save the value to SharedPreferencesUtil and then call changed, which rebuilds every row
 * from the saved values and posts the event. Because the rows are always read back from
 * preferences, the list never shows a value that was not stored.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.MenstrualEvent;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The menstrual settings: the mode, the days of a period, the days of a cycle and the start of the
 * latest period. Each change is saved and posted as a MenstrualEvent, so the calendar is built
 * again.
 */
public class MenstrualSettingActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {
    /**
     * The row ids double as picker type codes. Any id other than 1, 2 or 3 falls to the date
     * branch, so the value 26 only has to differ from these three.
     */
    private static final int TYPE_MODE = 1;
    private static final int TYPE_DAYS = 2;
    private static final int TYPE_INTERVAL = 3;
    private static final int TYPE_LATEST = 26;

    /**
     * Set in initialize before showSettings runs. showSettings calls setList on it, so it must
     * exist first.
     */
    private PublicAdapter mAdapter;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.public_layout_recycler_view;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_menstrual_setting);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter = new PublicAdapter());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
            // getId is cast to int, so row ids must stay within int range for the switch to match.
            switch ((int) mAdapter.getItem(position).getId()) {
                case TYPE_MODE:
                    // The stored mode is passed as the selected index into modes(), so it must be
                    // 0, 1 or 2.
                    mRequestPresenter.menstrualSetting(this, modes(), getString(R.string.public_menstrual_mode), "", preferences.getMenstrualMode(), TYPE_MODE);
                    break;
                case TYPE_DAYS:
                    // numbers(2, 14) gives the 13 strings "2" to "14", and stored days minus 2 is
                    // the index of the current value. For example, 5 days becomes index 3, which
                    // is "5". The index is valid only while the stored days lie in 2 to 14.
                    mRequestPresenter.menstrualSetting(this, numbers(2, 14), getString(R.string.public_menstrual_days), getString(R.string.public_days),
                            preferences.getMenstrualDays() - 2, TYPE_DAYS);
                    break;
                case TYPE_INTERVAL:
                    // The interval list runs from "15" to "60", 46 entries, with index interval
                    // minus 15. For example, 28 days selects index 13. This holds only for stored
                    // values in 15 to 60.
                    mRequestPresenter.menstrualSetting(this, numbers(15, 60), getString(R.string.public_menstrual_interval), getString(R.string.public_days),
                            preferences.getMenstrualInterval() - 15, TYPE_INTERVAL);
                    break;
                default:
                    Calendar latest = Calendar.getInstance();
                    // With no saved start (0 or less), the date picker opens on the current time.
                    if (preferences.getMenstrualLatest() > 0) {
                        latest.setTimeInMillis(preferences.getMenstrualLatest());
                    }
                    mRequestPresenter.menstrualLatest(this, latest, TYPE_LATEST);
                    break;
            }
        });
        showSettings();
    }

    /**
     * The list order is the stored encoding: index 0 is menstruation, 1 is pregnancy preparation
     * and 2 is pregnancy. renderMenstrualDays maps a picked label back with indexOf, so picked
     * labels must come from this same list.
     */
    private List<String> modes() {
        List<String> modes = new ArrayList<>();
        modes.add(getString(R.string.public_menstruation));
        modes.add(getString(R.string.public_pregnancy_prepare));
        modes.add(getString(R.string.public_pregnancy_status));
        return modes;
    }

    /**
     * Both ends are included, so from 2 to 14 yields 13 items. If from is greater than to, the
     * list is empty.
     */
    private List<String> numbers(int from, int to) {
        List<String> numbers = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            numbers.add(String.valueOf(i));
        }
        return numbers;
    }

    private void showSettings() {
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        long latest = preferences.getMenstrualLatest();
        List<PublicEntity> rows = new ArrayList<>();
        // The mode text is looked up by the stored index, so that index must be 0 to 2.
        rows.add(new PublicEntity(TYPE_MODE, 0, getString(R.string.public_menstrual_mode), modes().get(preferences.getMenstrualMode()), 0, false, 0));
        rows.add(new PublicEntity(TYPE_DAYS, 0, getString(R.string.public_menstrual_days), preferences.getMenstrualDays() + getString(R.string.public_days), 0, false, 0));
        rows.add(new PublicEntity(TYPE_INTERVAL, 0, getString(R.string.public_menstrual_interval), preferences.getMenstrualInterval() + getString(R.string.public_days), 0, false, 0));
        // A latest value of 0 or less shows an empty date instead of a formatted time.
        rows.add(new PublicEntity(TYPE_LATEST, 0, getString(R.string.public_menstrual_latest), latest > 0 ? DateUtil.format(latest, 2) : "", 0, false, 0));
        mAdapter.setList(rows);
    }

    @Override
    public void renderMenstrualDays(String content, int type) {
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        // Any type other than mode or days is handled as the interval. The content must be a
        // number string from numbers(), since Integer.parseInt throws NumberFormatException on
        // anything else.
        if (type == TYPE_MODE) {
            preferences.setMenstrualMode(modes().indexOf(content));
        } else if (type == TYPE_DAYS) {
            preferences.setMenstrualDays(Integer.parseInt(content));
        } else {
            preferences.setMenstrualInterval(Integer.parseInt(content));
        }
        changed();
    }

    @Override
    public void renderDate(long time, int type) {
        SharedPreferencesUtil.getInstance().setMenstrualLatest(time);
        changed();
    }

    private void changed() {
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        // The rows are rebuilt before the event is posted. The event carries the mode, the latest
        // start and the interval, but not the period length.
        showSettings();
        EventBus.getDefault().post(new MenstrualEvent(preferences.getMenstrualMode(), preferences.getMenstrualLatest(), preferences.getMenstrualInterval()));
    }
}
