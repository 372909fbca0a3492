package com.lw.commonsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.lw.commonres.R;
import com.lw.commonsdk.interfaces.Callback;

/**
 * 选择图片: a dialog at the bottom of the screen to take a photo or pick one from the album. The
 * choice goes to the callback's onClickPicture or onClickAlbum; the cancel button closes it.
 */
public class SelectorPhotoDialog extends Dialog {

    private Callback mCallback;

    /**
     * @param isCancelable whether the back key and a touch outside close the dialog
     */
    public SelectorPhotoDialog(Context context, boolean isCancelable) {
        super(context);
        setContentView(R.layout.public_dialog_selector_photo);
        setCancelable(isCancelable);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_take_picture).setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickPicture();
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickAlbum();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
