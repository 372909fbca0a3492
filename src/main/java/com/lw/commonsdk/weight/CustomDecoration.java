package com.lw.commonsdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the items of a list, like DividerItemDecoration, with a fixed thickness and
 * a choice to leave out the divider after the last item.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final boolean mShowLastDivider;
    /**
     * Thickness of a divider in pixels: its height in a vertical list, its width in a horizontal one.
     */
    private final int mDividerSize;
    private Drawable mDivider;

    /**
     * @param orientation     DividerItemDecoration.VERTICAL or DividerItemDecoration.HORIZONTAL
     * @param showLastDivider whether the last item also gets a divider after it
     * @param dividerSize     thickness of a divider in pixels
     */
    public CustomDecoration(Context context, int orientation, boolean showLastDivider, int dividerSize) {
        mOrientation = orientation;
        mShowLastDivider = showLastDivider;
        mDividerSize = dividerSize;
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || !hasDivider(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            if (mOrientation == DividerItemDecoration.VERTICAL) {
                int top = child.getBottom() + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerSize);
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(), left + mDividerSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(canvas);
        }
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return mShowLastDivider || adapter == null || position < adapter.getItemCount() - 1;
    }
}
