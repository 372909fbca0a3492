/*
 * Animates a view's layout size linearly from the size it has when the animation starts to the
 * given target. Each animation step writes the interpolated height and width into the view's
 * layout params and asks for a new layout. If the target is 0 by 0, the view is set to GONE at the
 * end.
 */
package com.lw.commonsdk.weight;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Changes a view's height and width from their size when the animation starts to the given ones;
 * a view that reaches 0 by 0 is gone at the end.
 */
public class ViewSizeChangeAnimation extends Animation {

    private final View mView;
    private int mStartHeight;
    private int mStartWidth;
    private final int mTargetHeight;
    private final int mTargetWidth;

    public ViewSizeChangeAnimation(View view, int targetHeight, int targetWidth) {
        mView = view;
        mTargetHeight = targetHeight;
        mTargetWidth = targetWidth;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The size passed here is the view's size at the start, which is the base for
        // interpolation.
        mStartHeight = height;
        mStartWidth = width;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // From 200 to 0, a time of 0.25 gives 200 + (0 - 200) * 0.25 = 150; the int cast truncates
        // fractions.
        params.height = (int) (mStartHeight + (mTargetHeight - mStartHeight) * interpolatedTime);
        params.width = (int) (mStartWidth + (mTargetWidth - mStartWidth) * interpolatedTime);
        mView.requestLayout();
        // Only a full collapse to 0 by 0 hides the view; other targets leave it visible at its new
        // size.
        if (interpolatedTime >= 1f && mTargetHeight == 0 && mTargetWidth == 0) {
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
