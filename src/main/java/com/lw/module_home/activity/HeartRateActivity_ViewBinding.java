/*
 * Binds HeartRateActivity's title bar, tabs, pager, date label, date picker area and resting-rate
 * text to its fields, and releases them in unbind. The one-argument constructor searches the
 * activity's decor view, and the other searches a given root. Each view is required by id, and an
 * absent or mistyped view throws IllegalStateException with the field description in the message.
 * Once unbind has run, the object cannot be used again.
 */
package com.lw.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.commonsdk.weight.NoScrollViewPager;
import com.lw.commonsdk.weight.tab.SegmentTabLayout;
import com.lw.module_home.R;

public class HeartRateActivity_ViewBinding implements Unbinder {
  private HeartRateActivity target;

  public HeartRateActivity_ViewBinding(HeartRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartRateActivity_ViewBinding(HeartRateActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'mTvCalendar'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mSelectDate = Utils.findRequiredView(source, R.id.select_date, "field 'mSelectDate'");
    // The resting-rate text is the one field here that the distance screen's binding does not also
    // set, so its layout needs the extra id tv_heart_rate_resting.
    target.mTvHeartRateResting = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_resting, "field 'mTvHeartRateResting'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartRateActivity target = this.target;
    // The target is read and cleared before the fields are nulled. A later call finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvCalendar = null;
    target.mView = null;
    target.mSelectDate = null;
    target.mTvHeartRateResting = null;
  }
}
