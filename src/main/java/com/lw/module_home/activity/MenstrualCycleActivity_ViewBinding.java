/*
 * Binds the 22 views of MenstrualCycleActivity's calendar screen to its fields. These are the
 * calendar, the date and state labels, the period start and end controls, the symptom and setting
 * cards, three symptom lists and three colour legend labels. The one-argument constructor searches
 * the activity's decor view, and the other searches the root it is given. Every lookup is
 * required, so the layout must contain each id with a matching widget type, or construction throws
 * IllegalStateException naming the field. unbind nulls the same 22 fields and throws if called
 * twice.
 */
package com.lw.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.lw.module_home.R;

public class MenstrualCycleActivity_ViewBinding implements Unbinder {
  private MenstrualCycleActivity target;

  public MenstrualCycleActivity_ViewBinding(MenstrualCycleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenstrualCycleActivity_ViewBinding(MenstrualCycleActivity target, View source) {
    this.target = target;

    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The calendar widget is the CalendarView class from the com.haibin.calendarview library, not
    // Android's own CalendarView. The id calendarView must therefore belong to that class, or the
    // typed lookup fails.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mTvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'mTvCalendar'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mTvNowState = Utils.findRequiredViewAsType(source, R.id.tv_now_state, "field 'mTvNowState'", TextView.class);
    target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'mTvRecord'", TextView.class);
    target.mPeriodStart = Utils.findRequiredViewAsType(source, R.id.period_start, "field 'mPeriodStart'", TextView.class);
    target.mTvToToday = Utils.findRequiredViewAsType(source, R.id.tv_to_today, "field 'mTvToToday'", TextView.class);
    target.mPeriodEnd = Utils.findRequiredViewAsType(source, R.id.period_end, "field 'mPeriodEnd'", TextView.class);
    target.mCvSymptom = Utils.findRequiredViewAsType(source, R.id.cv_symptom, "field 'mCvSymptom'", CardView.class);
    // The symptom container is bound from ll_menstrual_symptom and the setting card from
    // cv_menstrual_setting, so the field names do not match the ids.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_menstrual_symptom, "field 'mLinearLayout'", LinearLayout.class);
    target.mMenstrualSetting = Utils.findRequiredViewAsType(source, R.id.cv_menstrual_setting, "field 'mMenstrualSetting'", CardView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    // The three symptom lists come from the ids menstrual_remind, flow_remind and color_remind.
    // Only the field names mention pain, flow and colour, so a layout change must keep these ids.
    target.mPainRecyclerView = Utils.findRequiredViewAsType(source, R.id.menstrual_remind, "field 'mPainRecyclerView'", RecyclerView.class);
    target.mFlowRecyclerView = Utils.findRequiredViewAsType(source, R.id.flow_remind, "field 'mFlowRecyclerView'", RecyclerView.class);
    target.mColourRecyclerView = Utils.findRequiredViewAsType(source, R.id.color_remind, "field 'mColourRecyclerView'", RecyclerView.class);
    // The three colour labels come last. Each is a TextView, so replacing one with another widget
    // type breaks the typed lookup.
    target.mTvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'mTvRed'", TextView.class);
    target.mTvTransparentRed = Utils.findRequiredViewAsType(source, R.id.tv_transparent_red, "field 'mTvTransparentRed'", TextView.class);
    target.mTvSkyBlue = Utils.findRequiredViewAsType(source, R.id.tv_sky_blue, "field 'mTvSkyBlue'", TextView.class);
  }

  @Override
  public void unbind() {
    MenstrualCycleActivity target = this.target;
    // This guard makes unbind one-shot: the target is taken and cleared before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the order they were bound. A field added to the constructor also
    // needs a line here, or unbind leaves it holding its view.
    target.mIvAction = null;
    target.mTvTitle = null;
    target.mCalendarView = null;
    target.mTvCalendar = null;
    target.mTvData = null;
    target.mTvNowState = null;
    target.mTvPeriod = null;
    target.mIvBack = null;
    target.mTvRecord = null;
    target.mPeriodStart = null;
    target.mTvToToday = null;
    target.mPeriodEnd = null;
    target.mCvSymptom = null;
    target.mLinearLayout = null;
    target.mMenstrualSetting = null;
    target.mRelativeLayout = null;
    target.mPainRecyclerView = null;
    target.mFlowRecyclerView = null;
    target.mColourRecyclerView = null;
    target.mTvRed = null;
    target.mTvTransparentRed = null;
    target.mTvSkyBlue = null;
  }
}
