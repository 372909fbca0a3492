/*
 * Finds by ID, in a given root, the ten views LongSitRemindActivity uses and assigns them to its
 * fields. unbind sets every one of them back to null and detaches the target.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

public class LongSitRemindActivity_ViewBinding implements Unbinder {
  private LongSitRemindActivity target;

  public LongSitRemindActivity_ViewBinding(LongSitRemindActivity target) {
    // Searches the window's decor view, so this form only works once the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when source lacks the ID or the view is not of the named class. The quoted
   * field name goes into that message.
   */
  public LongSitRemindActivity_ViewBinding(LongSitRemindActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mSwSwitch = Utils.findRequiredViewAsType(source, R.id.sw_switch, "field 'mSwSwitch'", Switch.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    target.mNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'mNotes'", TextView.class);
    target.mSwDnd = Utils.findRequiredViewAsType(source, R.id.sw_dnd, "field 'mSwDnd'", Switch.class);
    // These two containers use camel-case IDs, unlike the snake-case IDs above, so the layout must
    // keep those exact names.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    LongSitRemindActivity target = this.target;
    // This check makes a second unbind an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so any later read of them gets null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mSwSwitch = null;
    target.mRecyclerView = null;
    target.mBtnKeep = null;
    target.mNotes = null;
    target.mSwDnd = null;
    target.mLinearLayout = null;
    target.mRelativeLayout = null;
  }
}
