/*
 * Binds the views of the steps screen to fields of its activity. The constructor finds each view
 * by id under the source view and stores it in the target. unbind sets those same fields and the
 * stored target back to null. The one-argument constructor searches the window's decor view, so
 * the content view must be set first. Unbind is allowed once.
 */
package com.lw.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.commonsdk.weight.tab.SegmentTabLayout;
import com.lw.module_home.R;

public class StepsActivity_ViewBinding implements Unbinder {
  private StepsActivity target;

  /**
   * Uses the whole window as the search root.
   */
  public StepsActivity_ViewBinding(StepsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepsActivity_ViewBinding(StepsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type, and the
    // field name is given in the message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SegmentTabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'mTvCalendar'", TextView.class);
    // These fields are plain View, so they need no type check.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mSelectDate = Utils.findRequiredView(source, R.id.select_date, "field 'mSelectDate'");
  }

  @Override
  public void unbind() {
    StepsActivity target = this.target;
    // A cleared target marks bindings already released, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mTvCalendar = null;
    target.mView = null;
    target.mSelectDate = null;
  }
}
