/*
 * A two-choice clock setting built on ChoiceActivity: the first row is 24 hours and the second is
 * 12 hours. The stored flag selects the row, and a tap stores the new flag and then calls the
 * SDK's setTime.
 */
package com.lw.module_user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;

/**
 * @类描述：时间格式
 * The watch's clock in 24 or 12 hours: kept and sent to the watch.
 */
@Route(path = RouterHub.USER_TIME_STYLE)
public class TimeStyleActivity extends ChoiceActivity {

    @Override
    protected int[] getTexts() {
        // Order matters: title, then the first row (24 hours, matching isFirst true), then the
        // second row.
        return new int[]{R.string.public_time_format, R.string.user_time_24_hour, R.string.user_time_12_hour};
    }

    @Override
    protected boolean isFirst() {
        return SharedPreferencesUtil.getInstance().isTime24Hour();
    }

    @Override
    protected void select(boolean time24Hour) {
        SharedPreferencesUtil.getInstance().setTime24Hour(time24Hour);
        // Called after the flag is stored, so setTime works from the new value, and it runs on
        // every tap, even when the choice has not changed.
        SdkManager.getInstance().setTime();
    }
}
