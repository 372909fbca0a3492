/*
 * Base screen for a setting with two choices, a title bar and a mark on the chosen row. initialize
 * takes the title and the two row texts from getTexts, marks the row that isFirst reports, and
 * wires both rows to pick. pick stores the choice through select and then moves the mark, so
 * subclasses supply the texts and the storage, and this class handles the rows.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.module_user.R;

/**
 * A setting of two choices under a title bar; the one kept is marked.
 */
public abstract class ChoiceActivity extends BaseActivity {

    private View mFirst;
    private View mSecond;

    /**
     * The title, then the texts of the first and the second choice.
     */
    protected abstract int[] getTexts();

    /**
     * True when the stored value is the first choice; only read once, when the screen opens.
     */
    protected abstract boolean isFirst();

    /**
     * Keeps the choice picked.
     */
    protected abstract void select(boolean first);

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_choice;
    }

    @Override
    protected void initialize(@Nullable Bundle savedInstanceState) {
        int[] texts = getTexts();
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(texts[0]);
        mFirst = findViewById(R.id.row_first);
        mSecond = findViewById(R.id.row_second);
        ((TextView) mFirst.findViewById(R.id.tv_type)).setText(texts[1]);
        ((TextView) mSecond.findViewById(R.id.tv_type)).setText(texts[2]);
        mFirst.setOnClickListener(v -> pick(true));
        mSecond.setOnClickListener(v -> pick(false));
        // Shows the stored choice before any tap.
        show(isFirst());
    }

    private void pick(boolean first) {
        // The choice is stored before the mark moves; the mark then follows the tapped row even
        // when select stores nothing.
        select(first);
        show(first);
    }

    /**
     * Exactly one of the two marks is visible; INVISIBLE keeps the hidden mark's space so the rows
     * do not shift.
     */
    private void show(boolean first) {
        mFirst.findViewById(R.id.iv_select).setVisibility(first ? View.VISIBLE : View.INVISIBLE);
        mSecond.findViewById(R.id.iv_select).setVisibility(first ? View.INVISIBLE : View.VISIBLE);
    }
}
