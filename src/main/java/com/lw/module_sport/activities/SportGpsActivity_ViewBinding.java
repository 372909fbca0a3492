/*
 * Binds the twelve view fields of SportGpsActivity, including three ProgressButtons, a
 * RecyclerView and the root ConstraintLayout, and clears them on unbind. Each lookup throws with
 * the field name if its id is absent or the view has another type.
 */
package com.lw.module_sport.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.commonsdk.weight.ProgressButton;
import com.lw.module_sport.R;

public class SportGpsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are set. It is null after unbind, which lets a repeated unbind be
     * detected.
     */
    private SportGpsActivity target;

    public SportGpsActivity_ViewBinding(SportGpsActivity target) {
        // Looks views up in the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SportGpsActivity_ViewBinding(SportGpsActivity target, View source) {
        this.target = target;

        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        // mCountBg is found without a type check, so it stays a plain View.
        target.mCountBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mCountBg'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvGps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'mTvGps'", TextView.class);
        target.mIvSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'mIvSignal'", ImageView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mProgressButtonLeft = Utils.findRequiredViewAsType(source, R.id.progress_button_left, "field 'mProgressButtonLeft'", ProgressButton.class);
        target.mProgressButtonRight = Utils.findRequiredViewAsType(source, R.id.progress_button_right, "field 'mProgressButtonRight'", ProgressButton.class);
        target.mProgressButtonMid = Utils.findRequiredViewAsType(source, R.id.progress_button_mid, "field 'mProgressButtonMid'", ProgressButton.class);
        target.mConstrainRoot = Utils.findRequiredViewAsType(source, R.id.constrain_root, "field 'mConstrainRoot'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SportGpsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.mIvRight = null;
        target.mTvCount = null;
        target.mCountBg = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mTvGps = null;
        target.mIvSignal = null;
        target.mTvTip = null;
        target.mProgressButtonLeft = null;
        target.mProgressButtonRight = null;
        target.mProgressButtonMid = null;
        target.mConstrainRoot = null;
    }
}
