/*
 * Runs the call-reminder screen. A switch stores the call-remind preference and, when turned on
 * while a device is connected, requests phone and contacts permissions, offering the app settings
 * page when one is refused for good. When the SDK reports quick-reply support, the list shows
 * quick-reply entries loaded from QuickReplyRepository; tapping one opens an edit popup whose
 * confirmed text goes back into the adapter and the repository. On Xiaomi phones a help link is
 * added, and a help popup appears on window focus while the stored help flag is set.
 * mCustomPopupWindow is shared by the permission popup and the edit popup, so their buttons
 * dismiss whichever was built last.
 */
package com.lw.module_device.activity;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.quick_reply.QuickReplyData;
import com.lw.commonsdk.quick_reply.QuickReplyModel;
import com.lw.commonsdk.quick_reply.QuickReplyRepository;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.PermissionUtilSetting;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SoftKeyBoardListener;
import com.lw.commonsdk.utils.TransitionManagerHelper;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.adapter.QuickReplyAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 来电提醒
 */
public class CallRemindActivity extends BaseActivity implements OnItemClickListener {


    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_right_title)
    TextView mRightTitle;
    @BindView(R2.id.sw_switch)
    Switch mSwSwitch;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    @BindView(R2.id.tv_type)
    TextView mTvType;
    @BindView(R2.id.tv_notes)
    TextView mNotes;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.ll_root)
    LinearLayout mLinearLayout;
    @BindView(R2.id.constraintLayout)
    ConstraintLayout mConstraintLayout;
    private RxPermissions mRxPermissions;
    /**
     * Starts true and becomes false only when a denied permission no longer shows a rationale,
     * that is, the user chose not to be asked again; only then can the settings popup appear.
     */
    private boolean isAuthorization = true;
    /**
     * Text for the settings popup, set to the contacts or phone message for whichever denial was
     * handled last; it is not cleared between requests.
     */
    private String hintMessage;
    private CustomPopupWindow mCustomPopupWindow;
    private QuickReplyAdapter mQuickReplyAdapter;
    /**
     * Loaded in initData; after each confirmed edit its list is replaced by the adapter's data
     * before it is saved.
     */
    private QuickReplyData mQuickReplyData;
    private com.lw.commonsdk.dialog.CustomPopupWindow mHintCustomPopupWindow;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_call_remind);
        mTvType.setText(R.string.public_call_remind);
        mNotes.setText(R.string.public_quick_reply_tip);
        mBtnKeep.setVisibility(View.GONE);
        // The saved state is applied before the listener below is attached, so restoring it does
        // not start a permission request.
        mSwSwitch.setChecked(SharedPreferencesUtil.getInstance().isCallRemind());
        mRxPermissions = new RxPermissions(this);
        mQuickReplyAdapter = new QuickReplyAdapter();
        mQuickReplyAdapter.setOnItemClickListener(this);
        mSwSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The preference is stored before the connection check, so a toggle while disconnected
            // first stores true; the reset at the end of settingCallRemind re-enters this listener
            // with false and stores that.
            SharedPreferencesUtil.getInstance().setCallRemind(isChecked);
            settingCallRemind(isChecked);
        });
        // The adapter must already exist here, because initData hands it the loaded list.
        initData();
        // The frequent-contacts row stays in its layout state unless isSupportConfig(10) is true,
        // and only then does it become clickable.
        if (SdkManager.getInstance().isSupportConfig(10)) {
            mLinearLayout.setVisibility(View.VISIBLE);
            //白名单
            mLinearLayout.setOnClickListener(v -> startActivity(FrequentContactsActivity.class));
        }
        //是否支持快捷回复
        if (SdkManager.getInstance().isSupportQuickRely()) {
            mRecyclerView.setAdapter(mQuickReplyAdapter);
            //是否中文
            if (!DateUtil.isChinese()) {
                // Outside a Chinese locale the settings block gets a fixed 160dp height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(160));
                mConstraintLayout.setLayoutParams(params);
            }
            //是否是小米
            if (StringUtils.equals("Xiaomi", DeviceUtils.getManufacturer())) {
                mRightTitle.setText(R.string.public_setting_help);
                mRightTitle.setOnClickListener(v -> startActivity(QuickReplyHelpActivity.class));
            }
        } else {
            mNotes.setVisibility(View.GONE);
            // Without quick reply the tip is hidden and the block shrinks to a fixed 60dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(60));
            mConstraintLayout.setLayoutParams(params);
        }
    }

    /**
     * Builds a quick-reply on/off row bound to mQuickReplyData, so initData must have run first;
     * every toggle saves the whole data object again.
     */
    private View renderHeaderQuickReply() {
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.public_bold_switch_item, mRecyclerView, false);
        TextView tv_type = inflate.findViewById(R.id.tv_type);
        TextView tv_notes = inflate.findViewById(R.id.tv_notes);
        Switch sw_switch = inflate.findViewById(R.id.sw_switch);
        sw_switch.setChecked(mQuickReplyData.isQuickReplySwitch());
        tv_type.setText(R.string.public_quick_reply);
        tv_notes.setText(R.string.public_quick_reply_tip);
        sw_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mQuickReplyData.setQuickReplySwitch(isChecked);
            QuickReplyRepository.setQuickReplyData(mQuickReplyData);
        });
        return inflate;
    }

    /**
     * 获取快捷回复数据
     */
    private void initData() {
        mQuickReplyData = QuickReplyRepository.getQuickReplyData(this);
        mQuickReplyAdapter.setList(mQuickReplyData.getList());
        // The loaded data is written straight back to the repository after being handed to the
        // adapter.
        QuickReplyRepository.setQuickReplyData(mQuickReplyData);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns every time the activity comes back to the front, but showPopupWindow
        // clears the help flag, so the popup appears only on the first qualifying focus.
        if (hasFocus) {
            //是否支持快捷回复 and 是第一次进入快捷回复页面 and 是否是小米
            if (SdkManager.getInstance().isSupportQuickRely() && SharedPreferencesUtil.getInstance().isQuickReplyHelp() && StringUtils.equals("Xiaomi", DeviceUtils.getManufacturer())) {
                showPopupWindow();
            }
        }
    }

    private void settingCallRemind(boolean isChecked) {
        int connectState = SharedPreferencesUtil.getInstance().getConnectState();
        // Permissions are requested only when the stored connect state equals 1; otherwise a toast
        // is shown and the switch is turned off.
        if (connectState == 1) {
            String[] permissions;
            // Turning the switch off only stores the preference; nothing is revoked or requested.
            if (isChecked) {
                // ACCESS_NOTIFICATION_POLICY is a constant that exists only from API 23, so it is
                // added only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_NOTIFICATION_POLICY};
                } else {
                    permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
                }
                // requestEach emits one result per permission name, and this handler runs once for
                // each of them, in order.
                mRxPermissions.requestEach(permissions)
                        .subscribe(permission -> {
                            if (StringUtils.equals(Manifest.permission.READ_CONTACTS, permission.name)) {
                                //联系人权限
                                if (!permission.granted) {
                                    // A false rationale flag after a denial means the user ticked
                                    // "don't ask again", which is the only case that leads to the
                                    // settings popup.
                                    isAuthorization = permission.shouldShowRequestPermissionRationale;
                                    hintMessage = getString(R.string.public_contact_permissions);
                                } else {
                                    // A granted contacts permission resets the flag even if an
                                    // earlier phone denial had cleared it.
                                    isAuthorization = true;
                                }
                            } else if (StringUtils.equals(Manifest.permission.READ_PHONE_STATE, permission.name)) {
                                //电话权限
                                if (!permission.granted) {
                                    isAuthorization = permission.shouldShowRequestPermissionRationale;
                                    // A phone denial turns the switch back off, which fires the
                                    // switch listener with false and stores it; a contacts denial
                                    // leaves the switch on.
                                    mSwSwitch.setChecked(false);
                                    hintMessage = getString(R.string.public_call_permission);
                                }
                            }
                            if (!isAuthorization) {
                                if (!StringUtils.isEmpty(hintMessage)) {
                                    if (LinWearUtil.isFastClick(1000)) {
                                        mCustomPopupWindow = CustomPopupWindow.builder().contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup)).customListener(v -> {
                                            TextView tv_title = v.findViewById(R.id.tv_title);
                                            TextView tv_message = v.findViewById(R.id.tv_message);
                                            TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                                            TextView tv_ok = v.findViewById(R.id.tv_ok);
                                            tv_title.setText(R.string.public_user_rights);
                                            tv_message.setText(hintMessage);
                                            tv_cancel.setVisibility(View.VISIBLE);
                                            tv_cancel.setText(R.string.public_cancel);
                                            tv_cancel.setOnClickListener(c -> mCustomPopupWindow.dismiss());
                                            v.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                                            tv_ok.setText(R.string.public_authorization);
                                            tv_ok.setOnClickListener(j -> {
                                                mCustomPopupWindow.dismiss();
                                                // Opens this app's system details page so the
                                                // refused permission can be granted by hand.
                                                PermissionUtilSetting.openAppDetailSetting(this);
                                            });
                                        }).isHeightWrap(false).isWidthWrap(false).build();
                                        mCustomPopupWindow.setOutsideTouchable(false);
                                        mCustomPopupWindow.show();
                                    }
                                }
                            }
                        }, throwable -> {
                        });
            }
        } else {
            ToastUtils.showLong(R.string.public_not_connect_device);
            mSwSwitch.setChecked(false);
        }
    }

    /**
     * 显示操作系统设置帮助弹窗
     */
    private void showPopupWindow() {
        mHintCustomPopupWindow = com.lw.commonsdk.dialog.CustomPopupWindow.builder().contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup)).customListener(v -> {
            TextView tv_title = v.findViewById(R.id.tv_title);
            TextView tv_message = v.findViewById(R.id.tv_message);
            TextView tv_cancel = v.findViewById(R.id.tv_cancel);
            TextView tv_ok = v.findViewById(R.id.tv_ok);
            // The help message is formatted with the app name inserted.
            tv_message.setText(StringUtils.getString(R.string.public_quick_reply_notes, getString(R.string.public_app_name)));
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(R.string.public_cancel);
            tv_cancel.setOnClickListener(c -> mHintCustomPopupWindow.dismiss());
            v.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
            tv_ok.setText(R.string.public_setting_help);
            tv_ok.setOnClickListener(j -> {
                mHintCustomPopupWindow.dismiss();
                startActivity(QuickReplyHelpActivity.class);
            });
        }).isHeightWrap(false).isWidthWrap(false).build();
        mHintCustomPopupWindow.setOutsideTouchable(false);
        mHintCustomPopupWindow.show();
        // The flag is cleared as soon as the popup is shown, so cancelling it also counts as
        // having seen it.
        SharedPreferencesUtil.getInstance().setQuickReplyHelp(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter position is passed on and later used to index mQuickReplyAdapter.getData()
        // for both reading and saving.
        showEditContent(position);
    }

    /**
     * 编辑快捷回复内容对话框
     *
     * @param position item条目的位置
     */
    private void showEditContent(int position) {
        try {
            View ll_root = CustomPopupWindow.inflateView(this, R.layout.device_quick_reply_popup);
            // Measuring with UNSPECIFIED gives the popup's natural height, the base used by the
            // keyboard callbacks below.
            ll_root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    TransitionManagerHelper.beginDelayedTransition((ViewGroup) ll_root.findViewById(R.id.ll_root));
                    ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();
                    // Shrinks the popup by the keyboard height; with 600px measured and a 300px
                    // keyboard the height becomes 300, and once it has been laid out at 300,
                    // hiding the keyboard sets it back to 600.
                    layoutParams.height = ll_root.getMeasuredHeight() - height;
                    ll_root.setLayoutParams(layoutParams);
                    ll_root.invalidate();
                }

                @Override
                public void keyBoardHide(int height) {
                    TransitionManagerHelper.beginDelayedTransition((ViewGroup) ll_root.findViewById(R.id.ll_root));
                    ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();
                    layoutParams.height = ll_root.getMeasuredHeight() + height;
                    ll_root.setLayoutParams(layoutParams);
                    ll_root.invalidate();
                }
            });
            mCustomPopupWindow = CustomPopupWindow.builder().contentView(ll_root).customListener(v -> {
                TextView tv_title = v.findViewById(R.id.tv_title);
                TextView tv_size = v.findViewById(R.id.tv_size);
                // The title is formatted with the entry's id.
                tv_title.setText(String.format(getString(R.string.public_auto_reply), mQuickReplyAdapter.getData().get(position).getId()));
                EditText et_content = v.findViewById(R.id.et_content);
                et_content.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //显示或者隐藏输入法
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                //请求获得焦点
                et_content.requestFocus(); // 监听文本框内容变化
                et_content.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String trim = et_content.getText().toString().trim();
                        // The limit is on the byte length of the trimmed text in the platform
                        // charset, not on its character count; under UTF-8, 31 Chinese characters
                        // give 93 bytes and exceed the limit of 90.
                        int length = trim.getBytes().length;
                        StringBuffer sb = new StringBuffer();
                        if (!TextUtils.isEmpty(trim) && length > 90) {
                            // Only the last character is dropped, but setText runs this watcher
                            // again, so it repeats until the text is within 90 bytes; in the
                            // example the count falls from 93 to 90. Leading and trailing spaces
                            // are removed as a side effect.
                            et_content.setText(trim.substring(0, trim.length() - 1));
                            //设置EditText文本为删减后的内容
                            et_content.setSelection(et_content.getText().toString().trim().length());
                        }
                        // Shows the current byte count against the limit, for example "90/90".
                        tv_size.setText(sb.append(et_content.getText().toString().trim().getBytes().length).append("/").append(90).toString());
                    }
                });
                String data = mQuickReplyAdapter.getData().get(position).getData();
                // Set after the watcher is attached, so the counter is filled in and an over-long
                // stored text is cut in the same way.
                et_content.setText(data);
                et_content.setSelection(data.length());
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setOnClickListener(c -> mCustomPopupWindow.dismiss());
                v.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                TextView tv_ok = v.findViewById(R.id.tv_ok);
                tv_ok.setOnClickListener(j -> {
                    // Blank or whitespace-only input saves nothing; the popup just closes and the
                    // old text stays.
                    if (!StringUtils.isEmpty(et_content.getText().toString().trim())) {
                        QuickReplyModel model = mQuickReplyAdapter.getData().get(position);
                        model.setData(et_content.getText().toString().trim());
                        mQuickReplyAdapter.setData(position, model);
                        // The whole adapter list replaces the stored list before it is saved,
                        // keeping both in the same order.
                        mQuickReplyData.setList(mQuickReplyAdapter.getData());
                        QuickReplyRepository.setQuickReplyData(mQuickReplyData);
                    }
                    mCustomPopupWindow.dismiss();
                });
            }).isHeightWrap(false).isWidthWrap(false).build();
            mCustomPopupWindow.show();
        } catch (Exception e) {
            // Any failure while building the popup is only logged, and no popup is shown.
            e.printStackTrace();
        }
    }


}
