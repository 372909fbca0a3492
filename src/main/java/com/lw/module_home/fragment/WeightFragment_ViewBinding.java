/*
 * Binds WeightFragment's two views: its list, found under the id rv_data_list, not recycler_view
 * as in the other fragments, and the button that adds a weight.
 */
package com.lw.module_home.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_home.R;

public class WeightFragment_ViewBinding implements Unbinder {
  private WeightFragment target;

  public WeightFragment_ViewBinding(WeightFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnAddWeight = Utils.findRequiredViewAsType(source, R.id.btn_add_weight, "field 'mBtnAddWeight'", Button.class);
  }

  @Override
  public void unbind() {
    WeightFragment target = this.target;
    // unbind can run once; it then nulls both views so the fragment keeps no reference to them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnAddWeight = null;
  }
}
