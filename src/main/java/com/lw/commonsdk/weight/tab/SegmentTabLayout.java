/*
 * Builds one equal-width TextView per title and styles the selected one with a rounded
 * theme-colour background and white text. A tap compares its position with the stored selection to
 * choose between onTabSelect and onTabReselect, then restyles the row. setCurrentTab is the only
 * place the selection and styling change, and it does not call the listener.
 */
package com.lw.commonsdk.weight.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lw.commonsdk.R;

/**
 * A row of segments, one per title, of which one is selected; tapping a segment selects it and
 * tells the listener.
 */
public class SegmentTabLayout extends LinearLayout {
    private OnTabSelectListener mListener;
    /**
     * Index of the selected tab; it stays valid only while it is below the tab count.
     */
    private int mCurrentTab;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        // Each tab gets weight 1 and width 0, so the segments split the row equally.
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int position = i;
            tab.setOnClickListener(v -> {
                // Read before setCurrentTab overwrites it; otherwise every tap would count as a
                // reselect.
                boolean reselect = position == mCurrentTab;
                setCurrentTab(position);
                if (mListener != null) {
                    if (reselect) {
                        mListener.onTabReselect(position);
                    } else {
                        mListener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the previous selection, clamped to the last tab; with no titles this becomes -1
        // and no tab is styled as selected.
        setCurrentTab(Math.min(mCurrentTab, titles.length - 1));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Selects the tab without telling the listener.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            // Each tab gets a new 16 dp rounded drawable, so selected and unselected tabs do not
            // share one background.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(getResources().getDisplayMetrics().density * 16);
            background.setColor(selected ? ContextCompat.getColor(getContext(), R.color.public_theme) : Color.TRANSPARENT);
            tab.setBackground(background);
            tab.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        }
    }
}
