/*
 * Binds the views of the weight record screen to fields of its activity. The constructor finds
 * each view by id under the source view. unbind sets the same fields and the stored target to
 * null. The one-argument constructor searches the window's decor view, so the layout must be set
 * first.
 */
package com.lw.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_home.R;

public class WeightRecordActivity_ViewBinding implements Unbinder {
  private WeightRecordActivity target;

  public WeightRecordActivity_ViewBinding(WeightRecordActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public WeightRecordActivity_ViewBinding(WeightRecordActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The list has the id rv_recycler, not recycler_view as on the other screens, so layouts must
    // keep that id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    WeightRecordActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvDate = null;
    target.mTvEdit = null;
  }
}
