/*
 * Drives a single modal dialog built in code from request state: loading shows it only when it is
 * hidden, so repeated calls never stack dialogs, while complete, empty and failure each dismiss
 * it, and only failure reports its message.
 */
package com.lw.commonsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.contracts.RequestContract;

/**
 * Shows a request as a small dialog with a spinner and the given message while it runs; a
 * failure closes it and shows the failure's message as a toast.
 */
public class DialogRequestStatusView implements RequestContract.View {

    private final Dialog mDialog;

    public DialogRequestStatusView(Context context, String message) {
        mDialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels, e.g. a density of 2.0 gives 48 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        // With no message the dialog holds just the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
        }
        mDialog.setContentView(layout);
        // Back and outside taps cannot close it; only complete, empty or failure do.
        mDialog.setCancelable(false);
    }

    @Override
    public void loading() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void complete() {
        mDialog.dismiss();
    }

    @Override
    public void empty(String message) {
        // The empty message is dropped, not shown.
        mDialog.dismiss();
    }

    @Override
    public void failure(String message) {
        mDialog.dismiss();
        // A null or empty message closes the dialog without a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
