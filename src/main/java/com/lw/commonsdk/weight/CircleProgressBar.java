/*
 * Draws a ring progress indicator: a full base ring, then a rounded arc from the top whose sweep
 * is the share of progress in the maximum. Each setter stores its value and asks for a redraw, and
 * onDraw rebuilds the oval from the current size.
 */
package com.lw.commonsdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lw.commonsdk.utils.DisplayUtil;

/**
 * 圆形进度条：灰色的底环上画出已完成的圆弧，从顶部顺时针
 */
public class CircleProgressBar extends View {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMaxProgress = 100;
    private int mProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints share one 6 dp stroke, so the arc lies exactly over the base ring.
        float strokeWidth = DisplayUtil.dip2px(6);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(strokeWidth);
        mBackgroundPaint.setColor(Color.parseColor("#FFEEEEEE"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FF2F7CF6"));
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        // Progress is clamped to 0..max when it is set; a later setMaxProgress leaves the stored
        // progress as it is.
        mProgress = Math.max(0, Math.min(progress, mMaxProgress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the square on the smaller
        // side, anchored at the top left.
        float inset = mProgressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        mOval.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(mOval, 0, 360, false, mBackgroundPaint);
        if (mMaxProgress > 0) {
            // -90 degrees is the top: 25 of 100 gives 360 * 25 / 100 = 90 degrees, a quarter turn
            // clockwise. A max of 0 or less draws only the base ring and avoids dividing by zero.
            canvas.drawArc(mOval, -90, 360f * mProgress / mMaxProgress, false, mProgressPaint);
        }
    }
}
