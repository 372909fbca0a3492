package com.lw.module_user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * @类描述：单位设置
 * Metric (km, kg, cm, ℃) or imperial (mi, lb, in, ℉): kept as the unit labels, with the profile's
 * height and weight in them, sent to the watch, and told to the home page (its distance, weather
 * and weight card).
 */
@Route(path = RouterHub.USER_UNIT)
public class UnitActivity extends ChoiceActivity {

    @Override
    protected int[] getTexts() {
        return new int[]{R.string.public_unit_setting, R.string.user_unit_metric, R.string.user_unit_imperial};
    }

    @Override
    protected boolean isFirst() {
        return StringUtils.equals("km", SharedPreferencesUtil.getInstance().getLabelDistance());
    }

    /**
     * The home page converts the distance it shows, so only a change is told.
     */
    @Override
    protected void select(boolean metric) {
        if (metric == isFirst()) {
            return;
        }
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setLabelDistance(metric ? "km" : "mi");
        sp.setLabelWeight(metric ? "kg" : "lb");
        sp.setCentigradeUnit(metric);
        // whole inches, as the login stores the height
        sp.setUserHeight(metric ? sp.getUserHeightValue() + "cm" : Math.round(sp.getUserHeightValue() * 0.3937008) + "in");
        sp.setUserWeight(LinWearUtil.getWeight(sp.getUserWeight()));
        SdkManager.getInstance().setTime();
        EventBus.getDefault().post(new RefreshEvent(C.REFRESH_UNIT, true));
        EventBus.getDefault().post(new SyncDataEvent(1, Collections.singletonList(4)));
    }
}
