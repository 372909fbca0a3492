/*
 * Declares one method taking a themed context, resource-ID array and Callback.
 */
package com.lw.commonsdk.interfaces;

import android.view.ContextThemeWrapper;

public interface PermissionRequestCallBack {

    void showPermissionsTipDialog(ContextThemeWrapper context, int[] illustrationResIds, Callback callBack);
}
