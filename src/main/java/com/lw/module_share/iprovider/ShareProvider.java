/*
 * Implements the share-provider interface. On each request it writes the bitmaps from a ShareData
 * to fixed files in the app cache, then opens a full popup that offers photo or poster sharing.
 * Photo sharing opens SportRecordShareActivity with the sport model and three of the saved file
 * paths. Poster sharing opens SportBillShareActivity with the sport model only. The popup is kept
 * in a field so the background click can dismiss it, and each call builds a new one that replaces
 * the stored reference.
 */
package com.lw.module_share.iprovider;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.share.IShareProvider;
import com.lw.commonsdk.share.ShareData;
import com.lw.module_share.R;
import com.lw.module_share.activity.SportBillShareActivity;
import com.lw.module_share.activity.SportRecordShareActivity;

import java.io.File;

/**
 * @Description: 运动分享
 */
@Route(path = RouterHub.SHARE_PROVIDER)
public class ShareProvider implements IShareProvider {

    private Context mContext;
    /**
     * Popup from the latest showShareDialog call. The background click listener reads it to
     * dismiss the popup, and each new call overwrites it.
     */
    private CustomPopupWindow mCustomPopupWindow;

    @Override
    public void showShareDialog(final ContextThemeWrapper contextThemeWrapper,final ShareData shareData) {
        // Files go in the app cache directory under fixed names, so every share overwrites the
        // images of the previous one. The paths are final because the click listeners below
        // capture them.
        String folderPath = contextThemeWrapper.getCacheDir().getAbsolutePath()+File.separator;
        final String pathShort = folderPath + "temp_share_short.jpg";
        final String pathLong = folderPath + "temp_share_long.jpg";
        final String dataPath = folderPath + "temp_share_data.jpg";
        final String chartPath = folderPath + "temp_share_chart.png";
        // Short, long and data images are saved as JPEG and the chart as PNG, before any listener
        // can hand these paths to a share screen.
        ImageUtils.save(shareData.getShortImage(), pathShort, Bitmap.CompressFormat.JPEG);
        ImageUtils.save(shareData.getLongImage(), pathLong, Bitmap.CompressFormat.JPEG);
        ImageUtils.save(shareData.getSportBitmap(), dataPath, Bitmap.CompressFormat.JPEG);
        ImageUtils.save(shareData.getChartBitmap(), chartPath, Bitmap.CompressFormat.PNG);

        View layoutView = CustomPopupWindow.inflateView(contextThemeWrapper, R.layout.popup_selector_share);
        RelativeLayout rlytShare = layoutView.findViewById(R.id.rlyt_share);
        LinearLayout llytShareContent = layoutView.findViewById(R.id.llyt_share_content);
        ImageView photoShareIv = layoutView.findViewById(R.id.photo_share_iv);
        ImageView posterShareIv = layoutView.findViewById(R.id.poster_share_iv);
        // An empty listener makes the content area clickable, so taps inside it are consumed there
        // and do not reach the background layout that dismisses the popup.
        llytShareContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Tapping the area around the content closes the popup, but only when a popup exists and
        // is still showing.
        rlytShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCustomPopupWindow && mCustomPopupWindow.isShowing()) {
                    mCustomPopupWindow.dismiss();
                }
            }
        });
        // Photo share passes the sport model plus the short image, data image and chart paths
        // saved above.
        photoShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("wl","图片分享");
                    contextThemeWrapper.startActivity(SportRecordShareActivity.newInstance(contextThemeWrapper,
                            shareData.getSportModel(),pathShort,dataPath,chartPath));
            }
        });
        // Poster share passes only the sport model and none of the saved files.
        posterShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("wl","海报分享");

                    contextThemeWrapper.startActivity(SportBillShareActivity.newInstance(contextThemeWrapper,shareData.getSportModel()));
            }
        });
        // Built after all listeners are attached to layoutView. The field is assigned before show,
        // so the dismiss listener can reach it.
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(layoutView)
                .customListener(new CustomPopupWindow.CustomPopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {

                    }
                })
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        mCustomPopupWindow.show();
    }

    /**
     * Keeps the given context in mContext; showShareDialog works from the ContextThemeWrapper
     * passed to it instead.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
