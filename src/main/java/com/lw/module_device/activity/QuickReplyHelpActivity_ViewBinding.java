/*
 * Binds QuickReplyHelpActivity's back arrow, title and body text to its fields by ID, and nulls
 * them on unbind.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

public class QuickReplyHelpActivity_ViewBinding implements Unbinder {
  private QuickReplyHelpActivity target;

  public QuickReplyHelpActivity_ViewBinding(QuickReplyHelpActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuickReplyHelpActivity_ViewBinding(QuickReplyHelpActivity target, View source) {
    this.target = target;

    // A missing ID or a view of another class makes the lookup throw, naming the field.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override public void unbind() {
    QuickReplyHelpActivity target = this.target;
    // target is cleared right after this, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
