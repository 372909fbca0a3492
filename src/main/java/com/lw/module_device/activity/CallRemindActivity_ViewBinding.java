/*
 * Fills ten view fields of CallRemindActivity from a root view, and unbind sets each one back to
 * null. Each lookup uses findRequiredViewAsType, which throws when the id is missing or the view
 * is of another type, so the layout must hold all ten ids. Some fields carry names unlike their
 * ids: mNotes is tv_notes, mLinearLayout is ll_root and mRightTitle is tv_right_title. Two ids,
 * recyclerView and constraintLayout, are camel-cased, unlike the rest.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

public class CallRemindActivity_ViewBinding implements Unbinder {
  private CallRemindActivity target;

  public CallRemindActivity_ViewBinding(CallRemindActivity target) {
    // The window's decor view is the root, so the ids can sit anywhere under the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CallRemindActivity_ViewBinding(CallRemindActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the view cannot be found.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mRightTitle'", TextView.class);
    target.mSwSwitch = Utils.findRequiredViewAsType(source, R.id.sw_switch, "field 'mSwSwitch'", Switch.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'mNotes'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLinearLayout'", LinearLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override public void unbind() {
    CallRemindActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind reaches the guard above.
    this.target = null;

    // Setting each field to null drops the activity's references to its views once unbind has run.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRightTitle = null;
    target.mSwSwitch = null;
    target.mBtnKeep = null;
    target.mTvType = null;
    target.mNotes = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;
    target.mConstraintLayout = null;
  }
}
