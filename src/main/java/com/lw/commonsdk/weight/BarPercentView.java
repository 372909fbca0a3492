package com.lw.commonsdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled from the start to the given percentage (0 to 100) in the progress
 * colour, over a light grey track.
 */
public class BarPercentView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgressColor = Color.GRAY;
    private float mPercentage;

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressColor(int progressColor) {
        mProgressColor = progressColor;
        invalidate();
    }

    /**
     * Values outside 0 to 100 draw as an empty or a full bar.
     */
    public void setPercentage(float percentage) {
        mPercentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    public float getPercentage() {
        return mPercentage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0xFFEEEEEE);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mRect.right = getWidth() * mPercentage / 100f;
        mPaint.setColor(mProgressColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
