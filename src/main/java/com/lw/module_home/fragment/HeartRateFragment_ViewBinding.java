/*
 * Connects HeartRateFragment's mRecyclerView to the recycler_view RecyclerView of its layout and
 * releases that reference when unbind is called.
 */
package com.lw.module_home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_home.R;

public class HeartRateFragment_ViewBinding implements Unbinder {
  private HeartRateFragment target;

  public HeartRateFragment_ViewBinding(HeartRateFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HeartRateFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
