package com.lw.commonsdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup over the whole screen (or wrapped to its content) that shows a layout; the listener
 * wires the layout's views before it is shown. Built with builder().
 */
public class CustomPopupWindow extends PopupWindow {

    private final boolean mIsDisableBack;

    private CustomPopupWindow(Builder builder) {
        super(builder.contentView,
                builder.isWidthWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                builder.isHeightWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        mIsDisableBack = builder.isDisableBack;
        setFocusable(builder.isFocus);
        setOutsideTouchable(builder.isOutsideTouch);
        setBackgroundDrawable(builder.backgroundDrawable != null ? builder.backgroundDrawable : new ColorDrawable(Color.TRANSPARENT));
        if (builder.listener != null) {
            builder.listener.initPopupView(builder.contentView);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static View inflateView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Shows the popup in the middle of the window of the activity its content view belongs to.
     */
    public void show() {
        Activity activity = findActivity(getContentView().getContext());
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the popup below the anchor, moved by the given offsets in pixels.
     */
    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
    }

    /**
     * With back disabled, the back key (which the popup's window handles by calling dismiss) leaves
     * the popup open; its own buttons still close it.
     */
    @Override
    public void dismiss() {
        if (mIsDisableBack && isBackKeyDismiss()) {
            return;
        }
        super.dismiss();
    }

    private static boolean isBackKeyDismiss() {
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if ("dispatchKeyEvent".equals(element.getMethodName()) && element.getClassName().startsWith(PopupWindow.class.getName())) {
                return true;
            }
        }
        return false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface CustomPopupWindowListener {
        void initPopupView(View contentView);
    }

    public static class Builder {
        private View contentView;
        private CustomPopupWindowListener listener;
        private boolean isWidthWrap = true;
        private boolean isHeightWrap = true;
        private boolean isOutsideTouch = true;
        private boolean isFocus = true;
        private boolean isDisableBack;
        private Drawable backgroundDrawable;

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder customListener(CustomPopupWindowListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder isWidthWrap(boolean isWidthWrap) {
            this.isWidthWrap = isWidthWrap;
            return this;
        }

        public Builder isHeightWrap(boolean isHeightWrap) {
            this.isHeightWrap = isHeightWrap;
            return this;
        }

        public Builder isOutsideTouch(boolean isOutsideTouch) {
            this.isOutsideTouch = isOutsideTouch;
            return this;
        }

        public Builder isFocus(boolean isFocus) {
            this.isFocus = isFocus;
            return this;
        }

        /**
         * The popup's window background; transparent when none is given.
         */
        public Builder backgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder isDisableBack(boolean isDisableBack) {
            this.isDisableBack = isDisableBack;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
