/*
 * Looks up six views of ConnectDeviceActivity by id, casts each to its field's type and stores it
 * there, all in one go at construction. The one-argument constructor roots the search at the
 * window's decor view; unbind() can run only once.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

/**
 * Fills ConnectDeviceActivity's view fields from a root view; unbind() clears them again. Every id
 * below must exist in the layout or construction fails.
 */
public class ConnectDeviceActivity_ViewBinding implements Unbinder {
  private ConnectDeviceActivity target;

  public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target) {
    // The decor view covers the whole window, so this form works only after the activity has set
    // its layout; otherwise the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is missing or its view
    // has another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNotBound = Utils.findRequiredViewAsType(source, R.id.tv_not_bound, "field 'mTvNotBound'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectDeviceActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws. The local copy keeps the
    // activity reachable for the clearing below after the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRelativeLayout = null;
    target.mImageView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvNotBound = null;
  }
}
