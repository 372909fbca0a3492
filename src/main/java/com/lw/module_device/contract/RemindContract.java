package com.lw.module_device.contract;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.dialog.TimePickerDialog;
import com.lw.commonsdk.dialog.WheelViewDialog;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 提醒设置契约类
 */
public interface RemindContract {

    interface View extends RequestContract.View {
        /*渲染重复周期*/
        default void renderWeek(String selectedWeek) {
        }

        /*渲染选择的时间*/
        default void renderStartEndTime(long selectedTime) {
        }

        /*渲染选择的数值*/
        default void renderCustomData(String selectData) {
        }
    }

    class Presenter extends RequestContract.Presenter<View> {
        private List<Integer> mList;
        private List<String> mLabel;

        /**
         * 重复周期: the days of selectedWeek (day numbers as DateUtil.getWeek reads them, comma
         * separated) start checked, and the checked days come back in the same form.
         */
        public void repetitionPeriod(Context context, String selectedWeek, int type) {
            String[] names = new String[7];
            boolean[] checked = new boolean[7];
            for (int i = 0; i < 7; i++) {
                names[i] = DateUtil.getWeek(context, i);
            }
            for (String index : selectedWeek.split(",")) {
                if (!index.trim().isEmpty()) {
                    checked[Integer.parseInt(index.trim()) % 7] = true;
                }
            }
            new AlertDialog.Builder(context)
                    .setTitle(R.string.public_repeat)
                    .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                    .setNegativeButton(R.string.public_cancel, null)
                    .setPositiveButton(R.string.public_sure, (dialog, which) -> {
                        StringBuilder week = new StringBuilder();
                        for (int i = 0; i < 7; i++) {
                            if (checked[i]) {
                                week.append(week.length() == 0 ? "" : ",").append(i);
                            }
                        }
                        mView.renderWeek(week.toString());
                    })
                    .show();
        }

        /**
         * Time picker in the columns of HomeContract's reminder time: hours and minutes, hours only
         * with onlyHour, and the date as well with withDate.
         */
        public void setStartEndTime(Context context, String title, Calendar calendar, int type, boolean onlyHour, boolean withDate) {
            if (mList == null) {
                mList = new ArrayList<>();
                mLabel = new ArrayList<>();
            } else {
                mList.clear();
                mLabel.clear();
            }
            for (int i = 0; i < 6; i++) {
                if (withDate && i != 5) {
                    mList.add(1);
                } else if (i == 3 || (i == 4 && !onlyHour)) {
                    mList.add(1);
                } else {
                    mList.add(0);
                }
                mLabel.add("");
            }
            TimePickerDialog dialog = new TimePickerDialog(context, title, calendar, type, 24, mList, mLabel);
            dialog.show();
            dialog.setCallback(new Callback() {
                @Override
                public void renderStarEndTime(long timeLong) {
                    mView.renderStartEndTime(timeLong);
                }
            });
        }

        /**
         * Wheel of the values in data. The picked value is kept as the sitting time (type 3) or the
         * steps that end a sit (type 4), which the sedentary reminder sends, and comes back with its
         * unit.
         */
        public void setCustomData(Context context, List<String> data, String title, String unit, int currentItem, int type) {
            WheelViewDialog dialog = new WheelViewDialog(context, data, title, unit, currentItem, type);
            dialog.setCallback(new Callback() {
                @Override
                public void renderContent(String content) {
                    if (type == 3) {
                        SharedPreferencesUtil.getInstance().setSitTime(content);
                    } else if (type == 4) {
                        SharedPreferencesUtil.getInstance().setSitNum(content);
                    }
                    mView.renderCustomData(content + unit);
                }
            });
            dialog.show();
        }
    }
}
