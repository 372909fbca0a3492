/*
 * Finds SportBillShareActivity's views by id and stores them in its fields, then releases them in
 * unbind. The views found include the title bar, the style, background and font tabs with their
 * shared list, two summary panels each with distance, time and calorie text, the share and save
 * icons, the text box for a message, and the root layouts. Each lookup fails with an exception if
 * the view is missing or has the wrong type. Because of that, the activity's layout has to contain
 * every one of these ids.
 */
package com.lw.module_share.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_share.R;

public class SportBillShareActivity_ViewBinding implements Unbinder {
    private SportBillShareActivity target;

    /**
     * Binds against the whole window. The activity can therefore call this with only itself once
     * its layout is in place.
     */
    public SportBillShareActivity_ViewBinding(SportBillShareActivity target) {
        // Searches under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view, such as an inflated layout, rather than the window. It also
     * keeps the activity so unbind can clear it later.
     */
    public SportBillShareActivity_ViewBinding(SportBillShareActivity target, View source) {
        this.target = target;

        // These three come from the title bar: back, title text and the action at its right.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.mTvAction, "field 'mTvAction'", TextView.class);
        target.mIvBgImage = Utils.findRequiredViewAsType(source, R.id.mIvBgImage, "field 'mIvBgImage'", ImageView.class);
        // Track, background and font are the three option labels above the single shared
        // mRecyclerView.
        target.mTvTrack = Utils.findRequiredViewAsType(source, R.id.mTvTrack, "field 'mTvTrack'", TextView.class);
        target.mTvBg = Utils.findRequiredViewAsType(source, R.id.mTvBg, "field 'mTvBg'", TextView.class);
        target.mTvFont = Utils.findRequiredViewAsType(source, R.id.mTvFont, "field 'mTvFont'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // mRLRoot is a separate view from mLLRoot and mConstraintLayout bound at the end; each has
        // its own id and layout type.
        target.mRLRoot = Utils.findRequiredViewAsType(source, R.id.mRLRoot, "field 'mRLRoot'", RelativeLayout.class);
        target.cardTitleTV = Utils.findRequiredViewAsType(source, R.id.cardTitleTV, "field 'cardTitleTV'", TextView.class);
        target.mIvUserPhoto = Utils.findRequiredViewAsType(source, R.id.mIvUserPhoto, "field 'mIvUserPhoto'", ImageView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
        target.distanceTV = Utils.findRequiredViewAsType(source, R.id.distanceTV, "field 'distanceTV'", TextView.class);
        // The field name ends in 1 but its id has no suffix. Renaming either side must keep this
        // pairing.
        target.mDistanceLabel1 = Utils.findRequiredViewAsType(source, R.id.mDistanceLabel, "field 'mDistanceLabel1'", TextView.class);
        target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
        target.calorieTV = Utils.findRequiredViewAsType(source, R.id.calorieTV, "field 'calorieTV'", TextView.class);
        // Second set of distance, label, time and calorie views with a 2 suffix, parallel to the
        // first set above and held in billShareSumRL2.
        target.distanceTV2 = Utils.findRequiredViewAsType(source, R.id.distanceTV2, "field 'distanceTV2'", TextView.class);
        target.mDistanceLabel2 = Utils.findRequiredViewAsType(source, R.id.mDistanceLabel2, "field 'mDistanceLabel2'", TextView.class);
        target.timeTV2 = Utils.findRequiredViewAsType(source, R.id.timeTV2, "field 'timeTV2'", TextView.class);
        target.calorieTV2 = Utils.findRequiredViewAsType(source, R.id.calorieTV2, "field 'calorieTV2'", TextView.class);
        // Three share icons and a save icon, each an ImageView looked up separately.
        target.mIvShare1 = Utils.findRequiredViewAsType(source, R.id.mIvShare1, "field 'mIvShare1'", ImageView.class);
        target.mIvShare2 = Utils.findRequiredViewAsType(source, R.id.mIvShare2, "field 'mIvShare2'", ImageView.class);
        target.mIvShare3 = Utils.findRequiredViewAsType(source, R.id.mIvShare3, "field 'mIvShare3'", ImageView.class);
        target.mIvSavePath = Utils.findRequiredViewAsType(source, R.id.mIvSavePath, "field 'mIvSavePath'", ImageView.class);
        target.billShareSumRL = Utils.findRequiredViewAsType(source, R.id.billShareSumRL, "field 'billShareSumRL'", RelativeLayout.class);
        target.billShareSumRL2 = Utils.findRequiredViewAsType(source, R.id.billShareSumRL2, "field 'billShareSumRL2'", RelativeLayout.class);
        // mShareContent is an EditText, unlike the other text views here.
        target.mShareContent = Utils.findRequiredViewAsType(source, R.id.mShareContent, "field 'mShareContent'", EditText.class);
        target.mTvShareBill = Utils.findRequiredViewAsType(source, R.id.mTvShareBill, "field 'mTvShareBill'", TextView.class);
        target.mLLRoot = Utils.findRequiredViewAsType(source, R.id.mLLRoot, "field 'mLLRoot'", LinearLayout.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SportBillShareActivity target = this.target;
        // unbind works once. A second call throws, since target is cleared here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvAction = null;
        target.mIvBgImage = null;
        target.mTvTrack = null;
        target.mTvBg = null;
        target.mTvFont = null;
        target.mRecyclerView = null;
        target.mRLRoot = null;
        target.cardTitleTV = null;
        target.mIvUserPhoto = null;
        target.nameTV = null;
        target.distanceTV = null;
        target.mDistanceLabel1 = null;
        target.timeTV = null;
        target.calorieTV = null;
        target.distanceTV2 = null;
        target.mDistanceLabel2 = null;
        target.timeTV2 = null;
        target.calorieTV2 = null;
        target.mIvShare1 = null;
        target.mIvShare2 = null;
        target.mIvShare3 = null;
        target.mIvSavePath = null;
        target.billShareSumRL = null;
        // Both summary panels are released along with the views inside them.
        target.billShareSumRL2 = null;
        target.mShareContent = null;
        target.mTvShareBill = null;
        target.mLLRoot = null;
        target.mConstraintLayout = null;
    }
}
