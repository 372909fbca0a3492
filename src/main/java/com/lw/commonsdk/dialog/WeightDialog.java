/*
 * Shows two wheels side by side, the whole part and then the decimal part, each preset to its
 * given index. On OK it joins the two selected texts and the unit label into one string, so the
 * decimal list's texts must themselves hold the dot.
 */
package com.lw.commonsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lw.commonsdk.R;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * A weight picker: a wheel of whole numbers and a wheel of decimals (".0" to ".9"). OK hands the
 * weight with the user's weight unit, e.g. "65.5kg", to the callback's renderContent.
 */
public class WeightDialog extends Dialog {
    private final List<String> mIntegers;
    private final List<String> mDecimals;
    private final String mTitle;
    /**
     * The indexes go to setCurrentItem unclamped, so each should lie within its list.
     */
    private final int mIntegerIndex;
    private final int mDecimalIndex;
    private Callback mCallback;

    public WeightDialog(Context context, List<String> integers, List<String> decimals, String title, int integerIndex, int decimalIndex, int type) {
        super(context);
        // The lists are kept, not copied, and read again on OK, so changing them before the dialog
        // opens changes both what it shows and what it returns.
        mIntegers = integers;
        mDecimals = decimals;
        mTitle = title;
        mIntegerIndex = integerIndex;
        mDecimalIndex = decimalIndex;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_wheel);
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        LinearLayout wheels = findViewById(R.id.ll_wheel);
        WheelView integerWheel = addWheel(wheels, mIntegers, mIntegerIndex);
        WheelView decimalWheel = addWheel(wheels, mDecimals, mDecimalIndex);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                // This is plain concatenation, so "65" + ".5" + "kg" gives "65.5kg"; the unit is
                // read when OK is pressed, and both lists need an item for get to succeed.
                mCallback.renderContent(mIntegers.get(integerWheel.getCurrentItem()) + mDecimals.get(decimalWheel.getCurrentItem())
                        + SharedPreferencesUtil.getInstance().getLabelWeight());
            }
        });
    }

    /**
     * Width 0 with weight 1 splits the row evenly between the wheels, which appear in the order
     * they are added.
     */
    private WheelView addWheel(LinearLayout wheels, List<String> items, int index) {
        WheelView wheelView = new WheelView(getContext());
        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(index);
        wheels.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return wheelView;
    }
}
