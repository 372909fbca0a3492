package com.lw.commonsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限设置：跳转到应用详情页，由用户手动打开被拒绝的权限
 */
public class PermissionUtilSetting {

    /**
     * Opens the system page of this app, where a permission denied for good can be turned on.
     */
    public static void openAppDetailSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
