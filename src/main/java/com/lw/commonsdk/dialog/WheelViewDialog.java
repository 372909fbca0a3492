/*
 * Shows a single wheel over the given texts, preset to index, with a label after it in the same
 * row. On OK it reports the selected text itself, not its index.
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

import java.util.List;

/**
 * A picker with one wheel of the given texts and a unit label beside it. OK hands the picked text
 * to the callback's renderContent.
 */
public class WheelViewDialog extends Dialog {
    private final List<String> mList;
    private final String mTitle;
    private final String mLabel;
    private final int mIndex;
    private Callback mCallback;

    public WheelViewDialog(Context context, List<String> list, String title, String label, int index, int type) {
        super(context);
        // The list is kept, not copied, and OK reads it at that moment.
        mList = list;
        mTitle = title;
        mLabel = label;
        mIndex = index;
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
        WheelView wheelView = new WheelView(getContext());
        wheelView.setAdapter(new ArrayWheelAdapter<>(mList));
        wheelView.setCyclic(false);
        // The index is not clamped, so it should lie inside the list.
        wheelView.setCurrentItem(mIndex);
        wheels.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView label = new TextView(getContext());
        label.setText(mLabel);
        // The label has wrap_content width and no weight, so it takes only what it needs while the
        // wheel, weighted 1, fills the rest of the row.
        wheels.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            // An empty list closes the dialog without a callback, since there is no item to read.
            if (mCallback != null && !mList.isEmpty()) {
                mCallback.renderContent(mList.get(wheelView.getCurrentItem()));
            }
        });
    }
}
