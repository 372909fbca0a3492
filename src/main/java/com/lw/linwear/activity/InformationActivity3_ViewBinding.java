/*
 * Binds the height screen's nine view fields to their ids under a root view, and nulls them in
 * unbind. These include the custom ruler view and the two unit buttons.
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

public class InformationActivity3_ViewBinding implements Unbinder {
  private InformationActivity3 target;

  public InformationActivity3_ViewBinding(InformationActivity3 target) {
    // Searches from the decor view, so the activity's layout must already be on the window.
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity3_ViewBinding(InformationActivity3 target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has another class, naming the
    // field in the message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    // tv_left and tv_right are the cm and inch buttons in the activity.
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvHeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_height_unit, "field 'mTvHeightUnit'", TextView.class);
    // The type check also covers this custom view, so the layout must use DecimalScaleRulerView,
    // or a subclass, for this id.
    target.mHeightView = Utils.findRequiredViewAsType(source, R.id.height_view, "field 'mHeightView'", DecimalScaleRulerView.class);
  }

  @Override public void unbind() {
    InformationActivity3 target = this.target;
    // Throws on a second call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvPageTitle = null;
    target.mTvContentTitle = null;
    target.mBtnKeep = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mTvHeight = null;
    target.mTvHeightUnit = null;
    target.mHeightView = null;
  }
}
