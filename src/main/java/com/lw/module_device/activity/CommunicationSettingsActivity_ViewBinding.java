/*
 * Binds CommunicationSettingsActivity's title, back button and quick-reply row from a root view,
 * and unbind sets them to null again. A missing id, or a view of the wrong type, makes
 * construction throw.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

public class CommunicationSettingsActivity_ViewBinding implements Unbinder {
  private CommunicationSettingsActivity target;

  public CommunicationSettingsActivity_ViewBinding(CommunicationSettingsActivity target) {
    // The window's decor view is the root, so the whole activity content is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CommunicationSettingsActivity_ViewBinding(CommunicationSettingsActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The field keeps the id's own name, rlyt_quick_reply, and must be a RelativeLayout.
    target.rlyt_quick_reply = Utils.findRequiredViewAsType(source, R.id.rlyt_quick_reply, "field 'rlyt_quick_reply'", RelativeLayout.class);
  }

  @Override public void unbind() {
    CommunicationSettingsActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.rlyt_quick_reply = null;
  }
}
