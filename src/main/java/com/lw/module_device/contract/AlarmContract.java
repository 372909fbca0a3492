/*
 * Defines the alarm screen's view callback and a presenter that loads every stored alarm from the
 * local database, fills in the display week text for each alarm from its remind type, and passes
 * the list to the view. The database read and the text formatting both run synchronously on the
 * calling thread. The view then gets either complete followed by the rendered list, or an empty
 * state with the not-set message when there are no alarms or any step throws.
 */
package com.lw.module_device.contract;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;

import java.util.List;

/**
 * 闹钟契约类
 */
public interface AlarmContract {

    /**
     * Both callbacks have default no-op bodies, so a view only overrides the ones it uses;
     * loading, complete and empty come from RequestContract.View.
     */
    interface View extends RequestContract.View {
        /*绘制闹钟数据*/
        default void renderAlarmDate(List<AlarmEntity> alarmEntities) {
        }
    }

    /**
     * mView is the attached view inherited from RequestContract.Presenter and is used without a
     * null check.
     */
    class Presenter extends RequestContract.Presenter<View> {

        /**
         * 获取闹钟数据
         */
        public void getAlarmData(Context mContext) {
            /*查询所有闹钟*/
            List<AlarmEntity> alarmBeans = DbManager.getDaoSession().getAlarmEntityDao().loadAll();

            // Any exception during formatting goes to the catch below, for example a non-numeric
            // week index. The view then shows the empty state instead of a partly formatted list.
            try {
                if(alarmBeans.size() > 0){
                    for (AlarmEntity alarmEntity : alarmBeans) {
                        LogUtils.d("clx", "----alarmEntity.getRemindType():" + alarmEntity.getRemindType());
                        // A remind type outside 0 to 3 leaves the entity's stored week value
                        // unchanged.
                        switch (alarmEntity.getRemindType()) {
                            case 0: /*设置重复闹钟为单次闹钟*/
                                alarmEntity.setWeek(StringUtils.getString(R.string.public_single_alarm));
                                break;
                            case 1: /*设置重复闹钟为每天闹钟*/
                                alarmEntity.setWeek(StringUtils.getString(R.string.public_every_day));
                                break;
                            case 2: /*设置重复闹钟为工作闹钟*/
                                alarmEntity.setWeek(StringUtils.getString(R.string.public_working_day));
                                break;
                            case 3: /*重复闹钟*/
                                // A null weekIndex becomes an empty array. An empty string still
                                // splits into one empty piece, which is why the next line also
                                // checks isEmpty. For example, "1,3" splits into ["1", "3"].
                                String[] split = alarmEntity.getWeekIndex() == null ? new String[0] : alarmEntity.getWeekIndex().split(",");
                                if (!StringUtils.isEmpty(alarmEntity.getWeekIndex()) && split.length > 0) {
                                    /*重复的周*/
                                    StringBuilder totalWeek = new StringBuilder();
                                    for (int i = 0; i < split.length; i++) {
                                        // Each day name is followed by a space, so "1,3" gives two
                                        // names and a trailing space. A non-numeric piece makes
                                        // Integer.valueOf throw NumberFormatException.
                                        totalWeek.append(DateUtil.getWeek(mContext, Integer.valueOf(split[i])) + " ");
                                    }
                                    /*设置重复周*/
                                    alarmEntity.setWeek(totalWeek.toString());
                                } else {
                                    /*没有重复的周 --> 按单次闹钟处理,sdkType 不为 2 时把过期的闹钟置为关闭*/
                                    if ((SharedPreferencesUtil.getInstance().getSdkType() != 2) && (DateUtil.isCloseAlarm(alarmEntity.getTime(), System.currentTimeMillis()))) {
                                        // Only the in-memory entity is switched off here; nothing
                                        // in this method writes it back to the database.
                                        alarmEntity.setOpen(false);
                                    }
                                    alarmEntity.setWeek(StringUtils.getString(R.string.public_single_alarm));
                                }
                                break;
                        }
                    }
                    // complete is called before rendering so the loading state ends first.
                    mView.complete();
                    mView.renderAlarmDate(alarmBeans);
                }else{
                    mView.empty(mContext.getString(R.string.public_not_setting_alarm));
                }
            } catch (Exception e) {
                mView.empty(mContext.getString(R.string.public_not_setting_alarm));
            }
        }
    }
}
