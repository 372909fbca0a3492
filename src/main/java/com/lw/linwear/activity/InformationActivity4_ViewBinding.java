/*
 * Fills the view fields of InformationActivity4 from views found by id under a root view. Among
 * them are a weight ruler and its value and unit texts. unbind sets the same ten fields back to
 * null, so a field added to one list also has to be added to the other.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.commonsdk.weight.DecimalScaleRulerView;
import com.lw.linwear.R;

public class InformationActivity4_ViewBinding implements Unbinder {
  private InformationActivity4 target;

  public InformationActivity4_ViewBinding(InformationActivity4 target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity4_ViewBinding(InformationActivity4 target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, throws with the field
    // name in the message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    // This screen binds both tv_title and tv_content_title, so its layout must carry both ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
    // The declared ruler class must match the view the layout puts under weight_view.
    target.mWeightView = Utils.findRequiredViewAsType(source, R.id.weight_view, "field 'mWeightView'", DecimalScaleRulerView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'mTvWeightUnit'", TextView.class);
    // tv_weight_left and tv_weight_right are bound as plain TextViews. What they show is set by
    // the activity.
    target.mTvWeightLeft = Utils.findRequiredViewAsType(source, R.id.tv_weight_left, "field 'mTvWeightLeft'", TextView.class);
    target.mTvWeightRight = Utils.findRequiredViewAsType(source, R.id.tv_weight_right, "field 'mTvWeightRight'", TextView.class);
  }

  @Override public void unbind() {
    InformationActivity4 target = this.target;
    // unbind runs once. target is nulled here, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field the constructor filled.
    target.mIvBack = null;
    target.mTvPageTitle = null;
    target.mBtnKeep = null;
    target.mTvTitle = null;
    target.mTvContentTitle = null;
    target.mWeightView = null;
    target.mTvWeight = null;
    target.mTvWeightUnit = null;
    target.mTvWeightLeft = null;
    target.mTvWeightRight = null;
  }
}
