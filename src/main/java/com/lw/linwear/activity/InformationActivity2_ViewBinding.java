/*
 * Looks up the birthday screen's five views by id under a root view and stores them in its fields.
 * The date picker is one of them. unbind nulls the fields and may run only once.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

public class InformationActivity2_ViewBinding implements Unbinder {
  private InformationActivity2 target;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public InformationActivity2_ViewBinding(InformationActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity2_ViewBinding(InformationActivity2 target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    // A view with this id that is not a DatePicker makes this call throw instead of failing on a
    // cast later.
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", DatePicker.class);
  }

  @Override public void unbind() {
    InformationActivity2 target = this.target;
    // The first unbind nulls target, so a repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvPageTitle = null;
    target.mTvContentTitle = null;
    target.mBtnKeep = null;
    target.mDatePicker = null;
  }
}
