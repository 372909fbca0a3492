package com.lw.commonsdk.share;

import android.view.ContextThemeWrapper;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The share service, reached by its route (RouterHub.SHARE_PROVIDER), so a screen can open the
 * share dialog without depending on the share module.
 */
public interface IShareProvider extends IProvider {

    /**
     * Saves the images of the share data and shows the dialog that leads to the photo share or the
     * poster share.
     */
    void showShareDialog(ContextThemeWrapper contextThemeWrapper, ShareData shareData);
}
