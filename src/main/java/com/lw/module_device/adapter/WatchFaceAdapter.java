package com.lw.module_device.adapter;

import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.C;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;

/**
 * Watch faces with their picture and name. Tapping one opens the sync screen with it while the
 * watch is connected; otherwise it shows a toast.
 */
public class WatchFaceAdapter extends BaseQuickAdapter<WatchFaceEntity, BaseViewHolder> implements LoadMoreModule {
    public WatchFaceAdapter() {
        super(R.layout.device_item_watch_face);
        setOnItemClickListener((adapter, view, position) -> {
            if (SharedPreferencesUtil.getInstance().getConnectState() == 1) {
                ARouter.getInstance().build(RouterHub.DEVICE_DIAL_SYNC)
                        .withParcelable(C.EXT_DIAL_ENTITY, getItem(position)).navigation(view.getContext());
            } else {
                ToastUtils.showLong(R.string.public_not_connect_device);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, WatchFaceEntity entity) {
        ImageView imageView = holder.getView(R.id.dial_image);
        // Shape 1 loads as a round dial, any other value as square, as on the sync screen.
        if (entity.getShape() == 1) {
            GlideApp.with(imageView).load(entity.getPlateUrl()).roundDial().into(imageView);
        } else {
            GlideApp.with(imageView).load(entity.getPlateUrl()).squareDial(25).into(imageView);
        }
        holder.setText(R.id.dial_name, entity.getPlateName());
    }
}
