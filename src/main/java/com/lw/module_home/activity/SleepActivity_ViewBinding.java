/*
 * Binds SleepActivity's back button, title, action icon, date picker area, date label, list and
 * nap text to the fields that its initialize method uses. The one-argument constructor searches
 * the window's decor view, and the other searches a given root. Every id must be present with its
 * declared widget type, or the lookup throws IllegalStateException naming the field. unbind nulls
 * all seven fields, and a second call throws.
 */
package com.lw.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_home.R;

public class SleepActivity_ViewBinding implements Unbinder {
  private SleepActivity target;

  public SleepActivity_ViewBinding(SleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SleepActivity_ViewBinding(SleepActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
    // mSelectDate is looked up untyped, so any widget with the id select_date is accepted.
    target.mSelectDate = Utils.findRequiredView(source, R.id.select_date, "field 'mSelectDate'");
    target.mTvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'mTvCalendar'", TextView.class);
    // The list found here is the outer one with the id recycler_view. The header's inner strip
    // list is found separately inside the header view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNap = Utils.findRequiredViewAsType(source, R.id.tv_nap, "field 'mTvNap'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepActivity target = this.target;
    // After unbind, target is null, so this check makes any further unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvAction = null;
    target.mSelectDate = null;
    target.mTvCalendar = null;
    target.mRecyclerView = null;
    target.mTvNap = null;
  }
}
