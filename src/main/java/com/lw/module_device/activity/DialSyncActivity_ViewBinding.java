/*
 * Fills DialSyncActivity's back button, title, dial image and name, downloads text, progress bar
 * and sync text from a root view, and unbind sets all seven back to null. Each lookup throws when
 * its id is missing or the view has a different type, so the layout must contain every id.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

public class DialSyncActivity_ViewBinding implements Unbinder {
  private DialSyncActivity target;

  public DialSyncActivity_ViewBinding(DialSyncActivity target) {
    // The window's decor view is the root, so the ids can sit anywhere under the window.
    this(target, target.getWindow().getDecorView());
  }

  public DialSyncActivity_ViewBinding(DialSyncActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mDialImage = Utils.findRequiredViewAsType(source, R.id.dial_image, "field 'mDialImage'", ImageView.class);
    target.mDialName = Utils.findRequiredViewAsType(source, R.id.dial_name, "field 'mDialName'", TextView.class);
    target.mDownloads = Utils.findRequiredViewAsType(source, R.id.downloads, "field 'mDownloads'", TextView.class);
    // progress_bar must be an android.widget.ProgressBar, or the cast check throws.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mSyncText = Utils.findRequiredViewAsType(source, R.id.sync_text, "field 'mSyncText'", TextView.class);
  }

  @Override
  public void unbind() {
    DialSyncActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind reaches the guard.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mDialImage = null;
    target.mDialName = null;
    target.mDownloads = null;
    target.mProgressBar = null;
    target.mSyncText = null;
  }
}
