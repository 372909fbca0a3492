/*
 * Finds seven views of DeviceUpgradeActivity by id, casts each to its field's type and assigns it,
 * including the CircleProgressBar from the common SDK. The constructors do all the lookups at
 * once. unbind() drops the activity reference before nulling the same seven fields, so references
 * to views of a destroyed screen are not kept.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.commonsdk.weight.CircleProgressBar;
import com.lw.module_device.R;

/**
 * Fills DeviceUpgradeActivity's view fields from a root view; unbind() clears them again. Every id
 * below must exist in the layout or construction fails.
 */
public class DeviceUpgradeActivity_ViewBinding implements Unbinder {
  private DeviceUpgradeActivity target;

  public DeviceUpgradeActivity_ViewBinding(DeviceUpgradeActivity target) {
    // This form searches the whole window from its decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceUpgradeActivity_ViewBinding(DeviceUpgradeActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'mIvProgress'", ImageView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // The id circle_progress differs from the field name. The layout must declare this view as a
    // CircleProgressBar, or the cast check fails.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgressBar'", CircleProgressBar.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceUpgradeActivity target = this.target;
    // Clearing the target first makes any later unbind() throw, not run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvProgress = null;
    target.mTvVersion = null;
    target.mProgressBar = null;
    target.mBtnKeep = null;
    target.mTvProgress = null;
  }
}
