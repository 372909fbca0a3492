/*
 * Fills each view field of ManuallyRecordDetailActivity by looking up its ID in a root view and
 * casting it to the field's type, and clears those fields again in unbind. A binding holds the
 * activity only between construction and unbind. The same fields are set here and nulled in
 * unbind, so adding a bound view to the activity means changing both places.
 */
package com.lw.module_home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_home.R;

public class ManuallyRecordDetailActivity_ViewBinding implements Unbinder {
  private ManuallyRecordDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs, or the lookups below fail.
   */
  public ManuallyRecordDetailActivity_ViewBinding(ManuallyRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManuallyRecordDetailActivity_ViewBinding(ManuallyRecordDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has another type; the
    // quoted field text goes into that error message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mAction'", ImageView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    target.mData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mData'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mLabel'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cv_heart_range, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ManuallyRecordDetailActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a second call be detected; nulling the fields
    // stops the activity holding its views after unbind.
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mAction = null;
    target.mIvType = null;
    target.mData = null;
    target.mLabel = null;
    target.mTvTime = null;
    target.mTvTips = null;
    target.mBtnDelete = null;
    target.mCardView = null;
  }
}
