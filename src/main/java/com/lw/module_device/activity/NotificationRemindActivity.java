/*
 * Drives the notification-reminder settings screen: a master switch, a screen-display switch, and
 * a per-app list whose on/off states are kept as NotificationEntity rows through greenDAO.
 * initialize wires the views and clears the notification table if the SMS-row lookup throws. It
 * then hands the DAO to the presenter's getDefaultApp and restores both switches from
 * SharedPreferencesUtil; the presenter's rows arrive through renderNotificationData. Turning the
 * master switch on posts a DeviceEvent, or, when notification-listener access is missing, leads
 * through popups to the system access settings. onResume matches the master switch to the real
 * listener permission and, while isOpenSms is set, marks the SMS row open once the read-SMS app-op
 * is allowed.
 */
package com.lw.module_device.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.NotificationEntity;
import com.lw.commonsdk.gen.NotificationEntityDao;
import com.lw.commonsdk.notification.NotificationUtils;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.FastBlurUtility;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SpannableStringHelper;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.adapter.NotificationAdapter;
import com.lw.module_device.contract.NotificationRemindContract;
import com.lw.module_device.model.NotificationModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under RouterHub.DEVICE_NOTIFICATION_REMIND so other modules open it by
 * path; the presenter type comes from the BaseRequestActivity generic and is reached as
 * mRequestPresenter.
 */
@Route(path = RouterHub.DEVICE_NOTIFICATION_REMIND)
public class NotificationRemindActivity extends BaseRequestActivity<NotificationRemindContract.Presenter> implements NotificationRemindContract.View, OnItemChildClickListener {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.sw_switch)
    Switch mSwSwitch;
    @BindView(R2.id.sw_all_switch)
    Switch mSwAllSwitch;
    @BindView(R2.id.tv_type)
    TextView mTvType;
    @BindView(R2.id.view)
    View mView;
    private NotificationAdapter mNotificationAdapter;
    private DividerItemDecoration mDividerItemDecoration;
    private List<NotificationModel> mNotificationModels;
    private CustomPopupWindow mCustomPopupWindow;
    private ImageView mTvBackground;
    private ImageView mIvGuideTop;
    private ImageView mIvConfirm;
    private Disposable mDisposable;
    /**
     * A fresh entity is built on every list-switch click; it is saved only when no row with that
     * package name exists, and the SMS branch reuses it to write back the reverted state.
     */
    private NotificationEntity mEntity;
    private NotificationEntityDao mNotificationEntityDao;
    private List<NotificationEntity> notificationEntities;
    private CustomPopupWindow mCustomPermissionPopupWindow;
    private CustomPopupWindow mCustomPopupWindowGuide;
    private Button mBtnKeep;
    private AppOpsManager mAppOpsManager;
    private int mMaxCount = 21;
    private boolean isOpenSms;  //true 短信开关
    private CustomPopupWindow mHintCustomPopupWindow;
    @BindView(R2.id.tv_restart_notification)
    TextView mRestartNotification;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_notification_remind;
    }

    /**
     * The DAO is fetched before getDefaultApp because the presenter receives it as its argument,
     * and onItemChildClick and onResume later use the same field.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());

        mTvTitle.setText(R.string.public_notification_remind);
        mTvType.setText(R.string.public_information_screen_display);
        /**设置重启通知权限变色*/
        String purview = getString(R.string.public_notification_purview);
        // LinkMovementMethod is what lets the click span from SpannableStringHelper respond to
        // taps; range limits the styling and the click to the purview word inside the full
        // formatted sentence.
        mRestartNotification.setMovementMethod(LinkMovementMethod.getInstance());
        mRestartNotification.setText(SpannableStringHelper.newBuilder(StringUtils.getString(R.string.public_restart_notification_service, purview))
                .range(StringUtils.getString(R.string.public_restart_notification_service, purview), purview)
                .click(v -> NotificationUtils.gotoNotificationAccessSetting(this))
                .foregroundColor(getResources().getColor(R.color.public_black))
                .backgroundColor(getResources().getColor(R.color.public_divider))
                .underlineSpan()
                .size(1.1f)
                .bold()
                .build());


        // Kept for the read-SMS app-op checks in onItemChildClick and onResume.
        mAppOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        mNotificationAdapter = new NotificationAdapter();
        mNotificationAdapter.setOnItemChildClickListener(this);
        View view = renderFooter();
        mNotificationAdapter.addFooterView(view);
        mRecyclerView.setAdapter(mNotificationAdapter);

        //从数据库中获取数据
        mNotificationEntityDao = DbManager.getDaoSession().getNotificationEntityDao();
        notificationEntities = new ArrayList<>();
        mNotificationModels = new ArrayList<>();
        // greenDAO's unique() throws when more than one row matches, so an exception here means
        // duplicate SMS rows; the whole table is then wiped, not just those rows. The query's
        // result is discarded and serves only as this check.
        try {
            //查询是否有短信数据
            mNotificationEntityDao.queryBuilder().where(NotificationEntityDao.Properties.PageName.eq("com.dizo.message")).build().unique();

        } catch (Exception e) {
            //查询异常时删除所有
            mNotificationEntityDao.deleteAll();
        }
        mRequestPresenter.getDefaultApp(mNotificationEntityDao);
        // Initial visibility follows only the stored preference; whether listener access is really
        // granted is settled later in onResume.
        if (SharedPreferencesUtil.getInstance().isNotificationRemind()) {
            mSwAllSwitch.setChecked(true);
            mRecyclerView.setVisibility(View.VISIBLE);
            mView.setVisibility(View.VISIBLE);
            mRestartNotification.setVisibility(View.VISIBLE);
        } else {
            mSwAllSwitch.setChecked(false);
            mRecyclerView.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
            mRestartNotification.setVisibility(View.GONE);
        }
        mSwAllSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // onResume calls setChecked, which also fires this listener; the isPressed guard
            // limits the handler to real touches so that sync neither rewrites the preference nor
            // posts events again.
            if (!buttonView.isPressed()) {
                return;
            }
            // The preference is written before the permission check, so switching on without
            // access stores true even if the popup is cancelled; onResume then shows the switch
            // off, and thanks to the isPressed guard the stored true is left as it is.
            SharedPreferencesUtil.getInstance().setNotificationRemind(isChecked);
            if (isChecked) {
                // Without listener access the list stays hidden; the popup leads either to the
                // illustrated step guide, while the guide flag is still true, or straight to the
                // system settings.
                if (!NotificationUtils.isNotificationListenersEnabled(this)) {
                    (mCustomPermissionPopupWindow = CustomPopupWindow.builder().contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup)).customListener(contentView -> {
                        TextView tvTitle = contentView.findViewById(R.id.tv_title);
                        TextView tvMessage = contentView.findViewById(R.id.tv_message);
                        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                        TextView tvOk = contentView.findViewById(R.id.tv_ok);

                        tvTitle.setText(R.string.public_user_rights);
                        tvMessage.setText(R.string.public_open_notification_permission);
                        tvCancel.setText(R.string.public_cancel);
                        tvOk.setText(R.string.public_sure);
                        tvCancel.setOnClickListener(v -> mCustomPermissionPopupWindow.dismiss());
                        tvOk.setOnClickListener(v -> {
                            mCustomPermissionPopupWindow.dismiss();
                            if (SharedPreferencesUtil.getInstance().getGuideNotificationRemind()) {
                                showNotificationSetPop();
                            } else {
                                startNotificationSetting();
                            }
                            // Cleared after either path, so later taps skip showNotificationSetPop
                            // and the delayed guide overlay in initialize no longer appears.
                            SharedPreferencesUtil.getInstance().setGuideNotificationRemind(false);
                        });
                    }).isHeightWrap(false).isWidthWrap(false).build()).setOutsideTouchable(false);
                    mCustomPermissionPopupWindow.show();
                } else {
                    EventBus.getDefault().post(new DeviceEvent(3, 1));
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mView.setVisibility(View.VISIBLE);
                    mRestartNotification.setVisibility(View.VISIBLE);
                }
            } else {
                // Turning off hides the list without any permission check; DeviceEvent(3, 0) is
                // the counterpart of the (3, 1) posted when enabling.
                EventBus.getDefault().post(new DeviceEvent(3, 0));
                mRecyclerView.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                mRestartNotification.setVisibility(View.GONE);
            }
        });
        // Independent of the master switch; its handler only stores the preference.
        mSwSwitch.setChecked(SharedPreferencesUtil.getInstance().isScreenReminder());
        mSwSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            SharedPreferencesUtil.getInstance().setScreenReminder(isChecked);
        });

        // Posted so it runs after the RecyclerView is laid out; the overlay is shown only when
        // listener access is missing and the guide flag is still set, and then only after a
        // further 300 ms timer.
        mRecyclerView.post(() -> {
            if (NotificationUtils.isNotificationListenersEnabled(this)) {
                return;
            }
            if (!SharedPreferencesUtil.getInstance().getGuideNotificationRemind()) {
                return;
            }
            // The subscription is stored so onDestroy can cancel it if the activity closes during
            // the delay; the empty error handler drops any failure.
            mDisposable = Flowable.timer(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> (mCustomPopupWindow = CustomPopupWindow.builder()
                            .contentView(CustomPopupWindow.inflateView(this, R.layout.device_guide_notification_detail))
                            .customListener(contentView -> {
                                mIvConfirm = contentView.findViewById(R.id.iv_confirm);
                                mIvGuideTop = contentView.findViewById(R.id.iv_guide_top);
                                mTvBackground = contentView.findViewById(R.id.iv_background);
                                boolean chinese = DateUtil.isChinese();
                                if (chinese) {
                                    mIvConfirm.setImageResource(R.mipmap.ic_guide_btn_ok_cn);
                                    mIvGuideTop.setImageResource(R.mipmap.pic_guide_notification_detail_cn);
                                } else {
                                    mIvConfirm.setImageResource(R.mipmap.ic_guide_btn_ok_en);
                                    mIvGuideTop.setImageResource(R.mipmap.pic_guide_notification_detail_en);
                                }
                                // The overlay background is a bitmap from FastBlurUtility for this
                                // activity; back and outside touches are disabled, so only the
                                // confirm image closes it.
                                Bitmap blurBackgroundDrawer = FastBlurUtility.getBlurBackgroundDrawer(NotificationRemindActivity.this,5);
                                mTvBackground.setImageBitmap(blurBackgroundDrawer);
                                mIvConfirm.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                            }).isHeightWrap(false).isWidthWrap(false).isOutsideTouch(false).isDisableBack(true).build()).show(), throwable -> {
                    });

        });

    }

    /**
     * Inflated with the RecyclerView as parent for correct layout params but not attached; the
     * adapter adds it as a footer that opens MoreRemindActivity.
     */
    private View renderFooter() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.device_notification_footer, mRecyclerView, false);
        view.setOnClickListener(v -> startActivity(MoreRemindActivity.class));
        return view;
    }

    /**
     * Opens the system screen and at once posts the enable event and shows the list, before the
     * user has granted anything; if access is still missing on return, onResume hides the list
     * again and posts (3, 0).
     */
    private void startNotificationSetting() {
        NotificationUtils.gotoNotificationAccessSetting(this);
        EventBus.getDefault().post(new DeviceEvent(3, 1));
        mRecyclerView.setVisibility(View.VISIBLE);
        mView.setVisibility(View.VISIBLE);
        mRestartNotification.setVisibility(View.VISIBLE);

    }

    /**
     * Presenter callback; setList replaces the adapter's whole data set while the footer stays.
     */
    @Override
    public void renderNotificationData(List<NotificationModel> models) {
        mNotificationAdapter.setList(models);

    }

    /**
     * The clicked view is cast to Switch throughout, so only Switch children may be registered as
     * clickable children in NotificationAdapter.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NotificationModel model = (NotificationModel) adapter.getItem(position);
        //设置是否显示
        mEntity = new NotificationEntity();
        mEntity.setAppName(model.getName());
        mEntity.setPageName(model.getPageName());
        // The switch has already toggled when the click arrives, so isChecked is the newly
        // requested state.
        mEntity.setOpen(((Switch) view).isChecked());
        NotificationEntity unique = null;
        // Same duplicate handling as initialize but scoped: if unique() throws, only rows for this
        // package are deleted and unique stays null, so the branch below inserts one fresh row.
        // Example: two rows for the package are both deleted, then one new row is saved with the
        // current state.
        try {
            unique = mNotificationEntityDao.queryBuilder().where(NotificationEntityDao.Properties.PageName.eq(model.getPageName())).build().unique();
        } catch (Exception e) {
            //查询异常时删除当前记录
            mNotificationEntityDao.deleteInTx(mNotificationEntityDao.queryBuilder().where(NotificationEntityDao.Properties.PageName.eq(model.getPageName())).list());
        }
        if (unique == null) {
            mNotificationEntityDao.save(mEntity);
        } else {
            unique.setOpen(((Switch) view).isChecked());
            mNotificationEntityDao.save(unique);
        }

        // The SMS follow-up runs only when the SMS row was switched on and the manufacturer string
        // matches; elsewhere the state saved above stands.
        if (StringUtils.equals("com.dizo.message", model.getPageName())) {  //判断是不是短信应用
            if (((Switch) view).isChecked()) {
                if (StringUtils.equals("Xiaomi", DeviceUtils.getManufacturer())) {  //判断是不是小米手机
                    if (Build.VERSION.SDK_INT >= 23) {
                        int aBoolean;
                        // checkOpNoThrow returns AppOpsManager.MODE_ALLOWED, which is 0, when the
                        // op is permitted; any other mode counts as denied here.
                        aBoolean = this.mAppOpsManager.checkOpNoThrow("android:read_sms", Binder.getCallingUid(), getPackageName());
                        if (aBoolean != 0) {
                            ((Switch) view).setChecked(false);
                            // Reverts the switch and the row just saved to off, writing through
                            // whichever object was saved above so no second row is created.
                            if (unique == null) {
                                mEntity.setOpen(((Switch) view).isChecked());
                                mNotificationEntityDao.save(mEntity);
                            } else {
                                unique.setOpen(((Switch) view).isChecked());
                                mNotificationEntityDao.save(unique);
                            }
                            // The hint popup decides isOpenSms: its help button sets the flag so
                            // onResume checks the op again when the user comes back.
                            showPopupWindow();
                        }
                    } else {
                        // Below API 23 no app-op is checked; the row stays on and the flag is set
                        // for onResume.
                        isOpenSms = true;
                    }
                }
            }
        }

    }

    /* 通知推送设置弹窗 */
    private void showNotificationSetPop() {
        (mCustomPopupWindowGuide = CustomPopupWindow.builder().contentView(CustomPopupWindow.inflateView(this, R.layout.device_guide_notification_setting)).customListener(contentView -> {
            // Step guide: a localized step image is chosen through DateUtil.isChinese, and the
            // button dismisses the popup before startNotificationSetting opens the system screen.
            mBtnKeep = contentView.findViewById(R.id.btn_keep);
            mBtnKeep.setText(getString(R.string.public_go_open));
            TextView textView = contentView.findViewById(R.id.tv_content);
            textView.setText(StringUtils.getString(R.string.public_notification_enabled_step, getString(R.string.public_app_name), getString(R.string.public_app_name)));
            ImageView ivStep2 = contentView.findViewById(R.id.iv_step2);
            boolean chinese = DateUtil.isChinese();
            if (chinese) {
                ivStep2.setImageResource(R.mipmap.pic_float_step2_cn);
            } else {
                ivStep2.setImageResource(R.mipmap.pic_float_step2_en);
            }
            mBtnKeep.setOnClickListener(v -> {
                mCustomPopupWindowGuide.dismiss();
                startNotificationSetting();
            });
        }).isHeightWrap(false).isWidthWrap(false).isOutsideTouch(false).isDisableBack(true).build()).show();
    }

    /**
     * Runs on first show and on each return from the settings screens opened above, so permission
     * changes made there take effect here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // With the preference on, the switch shows the actual permission and an event is posted on
        // every resume, enabled or not.
        if (SharedPreferencesUtil.getInstance().isNotificationRemind()) {  //只在通知栏推送开启时才判断
            boolean isOpen = NotificationUtils.isNotificationListenersEnabled(this);
            mSwAllSwitch.setChecked(isOpen);
            if (isOpen) {
                EventBus.getDefault().post(new DeviceEvent(3, 1));
                mRecyclerView.setVisibility(View.VISIBLE);
                mView.setVisibility(View.VISIBLE);
                mRestartNotification.setVisibility(View.VISIBLE);
            } else {
                EventBus.getDefault().post(new DeviceEvent(3, 0));
                mRecyclerView.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                mRestartNotification.setVisibility(View.GONE);
            }
        }
        // Runs whenever listener access is granted, whatever the stored preference.
        if (NotificationUtils.isNotificationListenersEnabled(this)) {  //已开启通知监听 获取当前音乐信息
            LinWearUtil.currentMusicInfo();
        }
        // Scans the adapter data for the SMS package; the flag is cleared only once the op is
        // allowed, so a denial keeps the check running on later resumes.
        if (isOpenSms) {
            for (int i = 0; i < mNotificationAdapter.getData().size(); i++) {
                NotificationModel model = mNotificationAdapter.getData().get(i);
                if (StringUtils.equals(model.getPageName(), "com.dizo.message")) {
                    // The model is marked open and redrawn through setData only when the op is
                    // allowed.
                    if (Build.VERSION.SDK_INT >= 23) {
                        int aBoolean;
                        aBoolean = this.mAppOpsManager.checkOpNoThrow("android:read_sms", Binder.getCallingUid(), getPackageName());
                        if (aBoolean == 0) {
                            isOpenSms = false;
                            model.setOpen(true);
                            mNotificationAdapter.setData(i, model);
                            NotificationEntity unique = null;

                            // Same duplicate cleanup as onItemChildClick, but nothing is inserted
                            // afterwards: only a single existing row is set open, while a missing
                            // or just-deleted row leaves only the adapter model updated.
                            try {
                                unique = mNotificationEntityDao.queryBuilder().where(NotificationEntityDao.Properties.PageName.eq(model.getPageName())).build().unique();

                            } catch (Exception e) {
                                mNotificationEntityDao.deleteInTx(mNotificationEntityDao.queryBuilder().where(NotificationEntityDao.Properties.PageName.eq(model.getPageName())).list());
                            }
                            if (unique != null) {
                                unique.setOpen(true);
                                mNotificationEntityDao.save(unique);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * mDisposable stays null when the guide timer was never scheduled, hence the check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRequestPresenter.dispose();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Two-button hint about reading SMS: cancel clears isOpenSms, while the help button sets it
     * and opens QuickReplyHelpActivity so onResume can retry.
     */
    private void showPopupWindow() {
        (mHintCustomPopupWindow = CustomPopupWindow.builder().contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup)).customListener(contentView -> {
            TextView tvTitle = contentView.findViewById(R.id.tv_title);
            TextView tvMessage = contentView.findViewById(R.id.tv_message);
            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
            TextView tvOk = contentView.findViewById(R.id.tv_ok);
            tvMessage.setText(StringUtils.getString(R.string.public_read_sms, getString(R.string.public_app_name)));
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(R.string.public_cancel);
            tvCancel.setOnClickListener(v -> {
                isOpenSms = false;
                mHintCustomPopupWindow.dismiss();

            });
            View view = contentView.findViewById(R.id.vertical_line);  //竖线
            view.setVisibility(View.VISIBLE);
            tvOk.setText(R.string.public_setting_help);
            tvOk.setOnClickListener(v -> {
                isOpenSms = true;
                mHintCustomPopupWindow.dismiss();
                startActivity(QuickReplyHelpActivity.class);
            });
        }).isHeightWrap(false).isWidthWrap(false).build()).setOutsideTouchable(false);
        mHintCustomPopupWindow.show();
        // The quick-reply help flag is cleared as soon as this popup is shown, whichever button is
        // chosen.
        SharedPreferencesUtil.getInstance().setQuickReplyHelp(false);
    }
}
