/*
 * Draws a round button with a centred picture and, in progress mode, an inner ring that fills
 * clockwise from the top while the button is held. ACTION_DOWN builds and starts a new animator,
 * which writes the sweep that onDraw reads. Lifting early cancels the animator, clears the sweep
 * and reports onEnd; reaching 360 reports onFinish. onStart is always reported before the animator
 * starts.
 */
package com.lw.commonsdk.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round button with a picture. With progress on, holding it down fills a ring around it: the
 * listener hears when the hold starts, when it is let go early and when the ring is full. With
 * progress off it is clicked like any view.
 */
public class ProgressButton extends View {
    /**
     * Time in milliseconds to fill the ring from 0 to 360 degrees.
     */
    private static final long FILL_DURATION = 1500;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private Bitmap mBitmap;
    private int mRingBgColor = Color.BLACK;
    private int mRingColor = Color.WHITE;
    private boolean mProgress = true;
    private float mSweep;
    private ValueAnimator mAnimator;
    private ProgressButtonFinishCallback mListener;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setProgress(boolean progress) {
        mProgress = progress;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setRingBgColor(int ringBgColor) {
        mRingBgColor = ringBgColor;
        invalidate();
    }

    public void setListener(ProgressButtonFinishCallback listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With progress off or the view disabled, the default View handling applies, so normal
        // clicks work.
        if (!mProgress || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startFill();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After the animation has finished, onFinish has already been reported, so lifting
                // does nothing more.
                if (mAnimator != null && mAnimator.isRunning()) {
                    mAnimator.cancel();
                    mSweep = 0;
                    invalidate();
                    if (mListener != null) {
                        mListener.onEnd();
                    }
                }
                return true;
            default:
                // Consuming the other events keeps this view receiving the gesture up to
                // ACTION_UP.
                return true;
        }
    }

    private void startFill() {
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(FILL_DURATION);
        mAnimator.addUpdateListener(animation -> {
            mSweep = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel() also triggers onAnimationEnd; this flag, new for each animator, stops a
            // cancelled hold from reporting onFinish.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    mSweep = 0;
                    invalidate();
                    if (mListener != null) {
                        mListener.onFinish();
                    }
                }
            }
        });
        if (mListener != null) {
            mListener.onStart();
        }
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The ring is 1/16 of the smaller side: size 160 gives a 10 px stroke centred 10 px in
        // from the edge, so it covers 5..15 px inside the filled circle.
        float ring = size / 16f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mRingBgColor);
        canvas.drawCircle(cx, cy, size / 2f, mPaint);
        if (mSweep > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(ring);
            mPaint.setColor(mRingColor);
            mRect.set(cx - size / 2f + ring, cy - size / 2f + ring, cx + size / 2f - ring, cy + size / 2f - ring);
            canvas.drawArc(mRect, -90, mSweep, false, mPaint);
        }
        if (mBitmap != null) {
            // The bitmap is drawn at its own pixel size, centred, on top of the ring.
            canvas.drawBitmap(mBitmap, cx - mBitmap.getWidth() / 2f, cy - mBitmap.getHeight() / 2f, null);
        }
    }

    public interface ProgressButtonFinishCallback {
        void onStart();

        void onEnd();

        void onFinish();
    }
}
