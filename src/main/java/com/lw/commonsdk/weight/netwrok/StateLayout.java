package com.lw.commonsdk.weight.netwrok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A frame around a page's content that covers it with a loading indicator or a message while a
 * request has not brought the content.
 */
public class StateLayout extends FrameLayout {
    private final ProgressBar mProgressBar;
    private final TextView mMessage;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showContent();
    }

    public void showLoading() {
        mProgressBar.setVisibility(VISIBLE);
        mMessage.setVisibility(GONE);
    }

    public void showContent() {
        mProgressBar.setVisibility(GONE);
        mMessage.setVisibility(GONE);
    }

    public void showMessage(String message) {
        mProgressBar.setVisibility(GONE);
        mMessage.setText(message);
        mMessage.setVisibility(VISIBLE);
        mMessage.bringToFront();
    }

    /**
     * Tapping the message (of an empty or failed request) calls the listener, e.g. to ask again.
     */
    public void setOnRetryListener(OnClickListener listener) {
        mMessage.setOnClickListener(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // the state views stay above the content inflated after them
        if (mMessage != null && child != mMessage && child != mProgressBar) {
            mProgressBar.bringToFront();
            mMessage.bringToFront();
        }
    }
}
