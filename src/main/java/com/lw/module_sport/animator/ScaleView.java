package com.lw.module_sport.animator;

import android.view.View;

/**
 * Target of an ObjectAnimator on the property "mScale": scales the wrapped view evenly.
 */
public class ScaleView {
    private final View mView;
    private float mScale = 1f;

    public ScaleView(View view) {
        mView = view;
    }

    public float getMScale() {
        return mScale;
    }

    public void setMScale(float scale) {
        mScale = scale;
        mView.setScaleX(scale);
        mView.setScaleY(scale);
    }
}
