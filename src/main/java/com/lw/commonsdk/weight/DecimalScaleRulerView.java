/*
 * Keeps the selection as a whole count of marks from the minimum, so a value is always a multiple
 * of 1/perValue above it. initViewParam sets the range and this count, and onDraw lays out only
 * the marks near the middle line around it. onTouchEvent turns finger movement into a pixel
 * offset, moves it into the count one mark spacing at a time, and snaps the remainder on release.
 * After setup, moveSelection is the only place the count changes: it clamps to the range and calls
 * the listener only when the count really changes.
 */
package com.lw.commonsdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler with the selected value under its middle line. Dragging moves the marks; each
 * mark is 1/perValue of a unit, so perValue 10 selects in steps of 0.1. Whole units get the long
 * mark and their number, half units the middle one; where whole units lie too close for their
 * numbers (perValue 1), every tenth unit does, and every fifth the middle mark.
 */
public class DecimalScaleRulerView extends View {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Defaults in pixels until setParam replaces them.
     */
    private int mItemSpacing = 20;
    private int mMaxLineHeight = 64;
    private int mMiddleLineHeight = 48;
    private int mMinLineHeight = 28;
    private int mTextMarginTop = 18;
    private int mTextSize = 24;

    private float mMinValue;
    private float mMaxValue = 100;
    private int mPerValue = 10;
    /** Marks between the minimum and the selected value. */
    private int mSelectedMark;
    private float mLastX;
    private float mDragOffset;

    private OnValueChangeListener mListener;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public DecimalScaleRulerView(Context context) {
        this(context, null);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(2);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectPaint.setColor(0xFF2F7CF6);
        mSelectPaint.setStrokeWidth(4);
    }

    /**
     * Sizes in pixels: the space between marks, the heights of the long, middle and short marks,
     * the space above the numbers and the numbers' text size.
     */
    public void setParam(int itemSpacing, int maxLineHeight, int middleLineHeight, int minLineHeight, int textMarginTop, int textSize) {
        mItemSpacing = itemSpacing;
        mMaxLineHeight = maxLineHeight;
        mMiddleLineHeight = middleLineHeight;
        mMinLineHeight = minLineHeight;
        mTextMarginTop = textMarginTop;
        mTextSize = textSize;
        mTextPaint.setTextSize(textSize);
        invalidate();
    }

    public void initViewParam(float selectorValue, float minValue, float maxValue, int perValue) {
        mMinValue = minValue;
        mMaxValue = maxValue;
        mPerValue = perValue;
        // Clamps the value into the range, then counts marks: 65.3 with a minimum of 30 and
        // perValue 10 gives round(35.3 * 10) = 353.
        mSelectedMark = Math.round((Math.max(minValue, Math.min(maxValue, selectorValue)) - minValue) * perValue);
        mTextPaint.setTextSize(mTextSize);
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    public float getValue() {
        // Rounding to a whole number of steps removes float error: 30 + 353 / 10 gives 65.3, and
        // round(653) / 10 gives 65.3 again.
        return Math.round((mMinValue + (float) mSelectedMark / mPerValue) * mPerValue) / (float) mPerValue;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the long mark, the gap and a number, with another text size as spare room;
        // the width follows the parent's spec.
        int height = mMaxLineHeight + mTextMarginTop + mTextSize * 2;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        int marks = Math.round((mMaxValue - mMinValue) * mPerValue);
        // Marks drawn on each side of the middle; the extra two cover marks the drag offset shifts
        // in, since the offset stays below one spacing while moving.
        int visible = (int) (center / mItemSpacing) + 2;
        // Labels every whole unit unless whole units are closer than two text sizes. With perValue
        // 1, spacing 20 and text size 24, 20 < 48, so labels fall on every tenth mark. With
        // perValue 10, 200 >= 48, so every tenth mark (each unit) is labelled.
        int labelEvery = mPerValue * mItemSpacing < mTextSize * 2 ? mPerValue * 10 : mPerValue;
        for (int mark = Math.max(0, mSelectedMark - visible); mark <= Math.min(marks, mSelectedMark + visible); mark++) {
            float x = center + (mark - mSelectedMark) * mItemSpacing + mDragOffset;
            int height;
            if (mark % labelEvery == 0) {
                height = mMaxLineHeight;
                canvas.drawText(String.valueOf((int) (mMinValue + mark / mPerValue)), x, mMaxLineHeight + mTextMarginTop + mTextSize, mTextPaint);
            } else if (labelEvery % 2 == 0 && mark % (labelEvery / 2) == 0) {
                height = mMiddleLineHeight;
            } else {
                height = mMinLineHeight;
            }
            canvas.drawLine(x, 0, x, height, mLinePaint);
        }
        canvas.drawLine(center, 0, center, mMaxLineHeight, mSelectPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset += event.getX() - mLastX;
                mLastX = event.getX();
                // every full mark dragged past the middle moves the selection by one mark
                int moved = (int) (mDragOffset / mItemSpacing);
                if (moved != 0) {
                    // Dragging right (positive offset) moves the marks right and lowers the value.
                    // With spacing 20 and an offset of 45, moved is 2, the selection drops 2 marks
                    // and 5 px stay in the offset.
                    moveSelection(-moved);
                    mDragOffset -= moved * mItemSpacing;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps the leftover to the nearest mark: 12 px with spacing 20 rounds to 1 mark.
                moveSelection(-Math.round(mDragOffset / mItemSpacing));
                mDragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveSelection(int marks) {
        int max = Math.round((mMaxValue - mMinValue) * mPerValue);
        // Clamped to 0..marks, so drags past either end leave the selection at the end.
        int selected = Math.max(0, Math.min(max, mSelectedMark + marks));
        if (selected != mSelectedMark) {
            mSelectedMark = selected;
            if (mListener != null) {
                mListener.onValueChange(getValue());
            }
        }
    }
}
