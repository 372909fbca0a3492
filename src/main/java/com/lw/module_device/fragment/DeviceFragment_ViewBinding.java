/*
 * The constructor searches source for each id, so it must run after the fragment's view exists.
 * After unbind the five fields are null and must not be used.
 */
package com.lw.module_device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_device.R;

/**
 * Fills DeviceFragment's view fields from its root view; unbind() clears them again. Every id
 * below must exist in the layout or construction fails.
 */
public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  /**
   * Each lookup also checks the view's class. A view of another class makes findRequiredViewAsType
   * throw, and the message names the field.
   */
  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mAction'", ImageView.class);
    target.mNetworkStateLayout = Utils.findRequiredViewAsType(source, R.id.network_state_layout, "field 'mNetworkStateLayout'", StateLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the fragment.
    this.target = null;

    target.mTitle = null;
    target.mAction = null;
    target.mNetworkStateLayout = null;
    target.mRecyclerView = null;
    target.mRelativeLayout = null;
  }
}
