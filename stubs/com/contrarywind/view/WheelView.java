// Stand-in for WheelView (Android-PickerView): a plain vertical picker that draws its items and settles on one by drag or tap.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> mAdapter;
    private OnItemSelectedListener mListener;
    private int mCurrentItem;
    private boolean mCyclic;
    private int mVisibleCount = 5;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextColorOut = Color.GRAY;
    private int mTextColorCenter = Color.BLACK;
    private int mDividerColor = Color.LTGRAY;
    private boolean mCenterLabel = true;
    private float mDownY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setItemsVisibleCount(int visibleCount) {
        // An odd count keeps the selected item in the middle row.
        mVisibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = lineSpacingMultiplier;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        mTextColorOut = textColorOut;
    }

    public void setTextColorCenter(int textColorCenter) {
        mTextColorCenter = textColorCenter;
    }

    /**
     * The argument is stored but never read in this stub, which draws no label at all; in the
     * library it decides whether the label is shown only beside the middle item.
     */
    public void isCenterLabel(boolean centerLabel) {
        mCenterLabel = centerLabel;
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
    }

    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return mPaint.getTextSize() * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * mVisibleCount), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int half = mVisibleCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = mCurrentItem + offset;
            if (mCyclic) {
                index = Math.floorMod(index, mAdapter.getItemsCount());
            } else if (index < 0 || index >= mAdapter.getItemsCount()) {
                continue;
            }
            mPaint.setColor(offset == 0 ? mTextColorCenter : mTextColorOut);
            float baseline = centerY + offset * itemHeight - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f, baseline, mPaint);
        }
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaint);
    }

    /**
     * A drag moves the wheel by whole rows; a tap on a row above or below the middle selects it.
     * The listener hears the index the wheel settles on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // A release jumps straight to the new row with no fling or smooth scrolling, and
                // the listener below is told at once, where the library scrolls with inertia and
                // reports the item only after the scroll has settled.
                int rows = Math.round((mDownY - event.getY()) / itemHeight());
                if (rows == 0) {
                    rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                int index = mCurrentItem + rows;
                int count = mAdapter.getItemsCount();
                mCurrentItem = mCyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
                invalidate();
                if (mListener != null) {
                    mListener.onItemSelected(mCurrentItem);
                }
                return true;
            default:
                return true;
        }
    }
}
