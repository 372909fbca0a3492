/*
 * Binds the back button, title and heart-rate text of HeartRateRestingActivity, searching the
 * window's decor view unless a root view is passed in. Each id must exist and match its widget
 * type, or the lookup throws IllegalStateException. unbind clears the three fields, and a second
 * call throws.
 */
package com.lw.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_home.R;

public class HeartRateRestingActivity_ViewBinding implements Unbinder {
  private HeartRateRestingActivity target;

  public HeartRateRestingActivity_ViewBinding(HeartRateRestingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartRateRestingActivity_ViewBinding(HeartRateRestingActivity target, View source) {
    this.target = target;

    // The three lookups use the same ids as in the other screens' bindings, so each layout must
    // declare these ids.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'mTvHeartRate'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartRateRestingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvHeartRate = null;
  }
}
