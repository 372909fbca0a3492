/*
 * Robolectric tests of entering a weight. The first test opens the weight screen, presses the add
 * button on the view of its first fragment, sets the picker dialog's two wheels and confirms. It
 * then checks the stored record, the user's weight preference and the day page. The second test
 * opens the record screen for yesterday, which holds a stored 72.5 kg, and confirms the edit
 * dialog of its first row without moving the wheels. It checks that the user's weight preference
 * stays at 70.0 kg.
 */
package com.lw.module_home.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * A weight added on the day page of the weight screen: picked on the wheels, kept in the
 * database and shown as the day's last weight.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightActivityTest {

    @Test
    public void weightAddedAndShown() {
        // The user's weight decides where the wheels open, as the assertion below shows.
        SharedPreferencesUtil.getInstance().setUserWeight("70.0kg");
        WeightActivity activity = Robolectric.buildActivity(WeightActivity.class).setup().get();
        // The day page is the first fragment the screen's fragment manager holds.
        View day = activity.getSupportFragmentManager().getFragments().get(0).getView();

        day.findViewById(R.id.btn_add_weight).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.ll_wheel);
        // the wheels open on the user's weight: 30 kg is the first entry
        assertEquals(40, ((WheelView) wheels.getChildAt(0)).getCurrentItem());
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(42);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(5);
        picker.findViewById(R.id.tv_ok).performClick();
        // Idling runs the posted updates of the day page before its texts are read.
        ShadowLooper.idleMainLooper();

        List<WeightEntity> saved = DbManager.getDaoSession().getWeightEntityDao().loadAll();
        // Exactly one record exists, so the confirm stored a new row and stored it only once.
        assertEquals(1, saved.size());
        assertEquals("72.5kg", saved.get(0).getWeight());
        assertEquals("72.5kg", SharedPreferencesUtil.getInstance().getUserWeight());
        assertEquals(activity.getString(R.string.public_weight_last) + "72.5kg",
                ((TextView) day.findViewById(R.id.tv_weight_last)).getText().toString());
        // With a record, the day page's content layout is shown.
        assertEquals(View.VISIBLE, day.findViewById(R.id.constraint_layout).getVisibility());
    }

    @Test
    public void aPastDaysFirstWeightEditedLeavesTheUsersWeight() {
        SharedPreferencesUtil.getInstance().setUserWeight("70.0kg");
        // 86400000 ms is 24 hours, so the record falls on the day before now.
        long yesterday = System.currentTimeMillis() - 86400000L;
        // A null id lets the database assign the key.
        DbManager.getDaoSession().getWeightEntityDao().insert(new WeightEntity(null, yesterday, "72.5kg", 72.5, 0, 0));
        WeightRecordActivity activity = Robolectric.buildActivity(WeightRecordActivity.class,
                new Intent().putExtra("select_date", yesterday)).setup().get();

        RecyclerView rows = activity.findViewById(R.id.rv_recycler);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Confirming with the wheels untouched keeps the record at 72.5 kg, the value the first
        // assertion checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        assertEquals("72.5kg", DbManager.getDaoSession().getWeightEntityDao().loadAll().get(0).getWeight());
        assertEquals("70.0kg", SharedPreferencesUtil.getInstance().getUserWeight());
    }
}
