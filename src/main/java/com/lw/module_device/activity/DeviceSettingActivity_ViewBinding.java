/*
 * Binds the views of a device settings screen onto the activity's fields and releases them again.
 * The one-argument constructor searches the window's decor view, and the two-argument one fills
 * every field from the given root. unbind later nulls those same fields so the activity keeps no
 * view references. A binding can be cleared only once.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private DeviceSettingActivity target;

  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // Uses the whole window as the search root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from the layout or the view has another type,
    // the helper throws, naming the field in its message.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDeviceImage = Utils.findRequiredViewAsType(source, R.id.tv_device_image, "field 'mTvDeviceImage'", ImageView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'mTvDeviceVersion'", TextView.class);
    target.mTvDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_device_mac, "field 'mTvDeviceMac'", TextView.class);
    target.mTvUnbindDevice = Utils.findRequiredViewAsType(source, R.id.tv_unbind_device, "field 'mTvUnbindDevice'", TextView.class);
    target.mTvOtaVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvOtaVersion'", TextView.class);
    // The red dot is kept as a plain View, so no type is checked for it.
    target.mRedDot = Utils.findRequiredView(source, R.id.red_dot, "field 'mRedDot'");
    target.mCardSportPush = Utils.findRequiredViewAsType(source, R.id.card_sport_push, "field 'mCardSportPush'", CardView.class);
    target.mCardUnit = Utils.findRequiredViewAsType(source, R.id.card_unit, "field 'mCardUnit'", CardView.class);
    target.mCardTimeFormat = Utils.findRequiredViewAsType(source, R.id.card_time_format, "field 'mCardTimeFormat'", CardView.class);
    target.mCardUpgrade = Utils.findRequiredViewAsType(source, R.id.card_upgrade, "field 'mCardUpgrade'", CardView.class);
    target.mCardFactory = Utils.findRequiredViewAsType(source, R.id.card_factory, "field 'mCardFactory'", CardView.class);
    target.mCardUserGuide = Utils.findRequiredViewAsType(source, R.id.card_user_guide, "field 'mCardUserGuide'", CardView.class);
  }

  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this guard trips on any later call.
    this.target = null;

    target.mRelativeLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvDeviceImage = null;
    target.mTvDeviceName = null;
    target.mTvDeviceVersion = null;
    target.mTvDeviceMac = null;
    target.mTvUnbindDevice = null;
    target.mTvOtaVersion = null;
    target.mRedDot = null;
    target.mCardSportPush = null;
    target.mCardUnit = null;
    target.mCardTimeFormat = null;
    target.mCardUpgrade = null;
    target.mCardFactory = null;
    target.mCardUserGuide = null;
  }
}
