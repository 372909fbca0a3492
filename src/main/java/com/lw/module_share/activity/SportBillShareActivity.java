/*
 * Builds a shareable workout poster and lets the user restyle, save or share it. initialize reads
 * the SportModel extra, fills the card texts through initData and asks the request presenter for
 * resource files; renderShareData then hands over the style, background and font lists, and
 * renderShareFontData may append one more font entry. Three tab labels call replaceStyle, which
 * swaps the adapter's list and records the tab in index, and onItemClick reads index to decide
 * whether a tap changes layout, background or font. Backgrounds can also come from the camera or
 * album through onActivityResult, and the save and share buttons render mRLRoot.
 */
package com.lw.module_share.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.CommonContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.dialog.SelectorPhotoDialog;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.BillStyleModel;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.CameraPhotoHelper;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.ShareManagerUtils;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_share.R;
import com.lw.module_share.R2;
import com.lw.module_share.adapter.SportBillStyleAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:  运动账单（分享）
 */
public class SportBillShareActivity extends BaseRequestActivity<CommonContract.Presenter> implements OnItemClickListener, CommonContract.View {

    /**
     * Extra key under which newInstance stores the SportModel and initialize reads it back.
     */
    public static final String SPORT_MODEL = "sportModel";
    @BindView(R2.id.mIvBack)
    ImageView mIvBack;
    @BindView(R2.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R2.id.mTvAction)
    TextView mTvAction;
    @BindView(R2.id.mIvBgImage)
    ImageView mIvBgImage;
    @BindView(R2.id.mTvTrack)
    TextView mTvTrack;
    @BindView(R2.id.mTvBg)
    TextView mTvBg;
    @BindView(R2.id.mTvFont)
    TextView mTvFont;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.mRLRoot)
    RelativeLayout mRLRoot;
    // 运动卡片
    @BindView(R2.id.cardTitleTV)
    TextView cardTitleTV;
    @BindView(R2.id.mIvUserPhoto)
    ImageView mIvUserPhoto;
    @BindView(R2.id.nameTV)
    TextView nameTV;
    @BindView(R2.id.distanceTV)
    TextView distanceTV;
    @BindView(R2.id.mDistanceLabel)
    TextView mDistanceLabel1;
    @BindView(R2.id.timeTV)
    TextView timeTV;
    @BindView(R2.id.calorieTV)
    TextView calorieTV;
    @BindView(R2.id.distanceTV2)
    TextView distanceTV2;
    @BindView(R2.id.mDistanceLabel2)
    TextView mDistanceLabel2;
    @BindView(R2.id.timeTV2)
    TextView timeTV2;
    @BindView(R2.id.calorieTV2)
    TextView calorieTV2;

    @BindView(R2.id.mIvShare1)
    ImageView mIvShare1;
    @BindView(R2.id.mIvShare2)
    ImageView mIvShare2;
    @BindView(R2.id.mIvShare3)
    ImageView mIvShare3;
    @BindView(R2.id.mIvSavePath)
    ImageView mIvSavePath;

    @BindView(R2.id.billShareSumRL)
    RelativeLayout billShareSumRL;
    @BindView(R2.id.billShareSumRL2)
    RelativeLayout billShareSumRL2;

    @BindView(R2.id.mShareContent)
    EditText mShareContent;
    @BindView(R2.id.mTvShareBill)
    TextView mTvShareBill;
    @BindView(R2.id.mLLRoot)
    LinearLayout mLLRoot;
    @BindView(R2.id.mConstraintLayout)
    ConstraintLayout mConstraintLayout;
    /**
     * paint
     */
    private Paint paint;

    private SportModel mSportModel;
    private DecimalFormat mDecimalFormat;

    private SportBillStyleAdapter mSportBillStyleAdapter;

    /**
     * Used for unselected tab labels; mBoldTypeface is used for the selected label and as the
     * initial typeface of the share text.
     */
    private Typeface mTypeface;                     // 非粗体
    private Typeface mBoldTypeface;                 // 粗体
    /**
     * Selected tab: 0 for layout style, 1 for background, 2 for font. It starts at 0, so
     * replaceStyle ignores a tap on the first label until another tab has been chosen; onItemClick
     * and renderShareFontData both branch on it.
     */
    private int index = 0;
    /**
     * 风格、背景、字体model集合
     */
    private List<BillStyleModel> mStyleModels;      // 风格
    private List<BillStyleModel> mBgModels;         // 背景
    private List<BillStyleModel> mFontModels;       // 字体

    /**
     * 分享工具类
     */
    private ShareManagerUtils mShareManagerUtils;
    /**
     * 记录最后选择的item
     */
    private int mStyleLastPosition = 0;
    /**
     * Starts at 1, not 0, because background item 0 opens the photo picker instead of selecting a
     * preset, so the first selectable preset is 1.
     */
    private int mBgLastPosition = 1;
    private int mFontLastPosition = 0;

    /**
     * 运动model
     *
     * @param mContext context
     * @param model    运动数据model
     * @return 跳转
     */
    public static Intent newInstance(Context mContext, SportModel model) {
        // The SportModel goes in through the Serializable overload of putExtra, matching the
        // getSerializableExtra call in initialize.
        Intent intent = new Intent(mContext, SportBillShareActivity.class);
        intent.putExtra(SPORT_MODEL, model);
        return intent;
    }

    /**
     * Created in initialize and used only to open the camera or album when the user picks a custom
     * background.
     */
    private UserContract.Presenter mPresenter;

    /**
     * 权限框架
     */
    private RxPermissions mRxPermissions;
    /**
     * Created on first use in selectorAvatar and reused for later picks.
     */
    private SelectorPhotoDialog mAvatarsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keyboard is shown on entry and the window pans instead of resizing, so the poster
        // layout keeps its size while mShareContent is edited.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RequestContract.View createRequestView() {
        // Status view handed to the base class, showing the downloading text.
        return new DialogRequestStatusView(this, getString(R.string.public_downloading));
    }

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sport_bill_share;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mShareManagerUtils = new ShareManagerUtils(false, 0);
        mRxPermissions = new RxPermissions(this);
        mTvTitle.setText(R.string.public_share_poster);
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvAction.setText(R.string.public_share);
        mTvAction.setTextColor(getResources().getColor(R.color.public_text_gray));
        // Passing a null typeface with BOLD makes the action label use the default typeface in
        // bold.
        mTvAction.setTypeface(null, Typeface.BOLD);

        // 加载默认背景
        mTypeface = Typeface.create("normal", Typeface.NORMAL);
        mBoldTypeface = Typeface.create("bold", Typeface.BOLD);
        mShareContent.setTypeface(mBoldTypeface);
        // Shows the default background until a preset or a photo is chosen.
        GlideApp.with(this.getApplicationContext()).load(R.mipmap.ic_share_default).original().into(mIvBgImage);

        // mTvAction was just set to the share text, so this test takes the first branch: the
        // editor (style list and tab bar) is visible and the share panel hidden.
        if (StringUtils.equals(getString(R.string.public_share), mTvAction.getText().toString())) {
            mLLRoot.setVisibility(View.GONE);
            mTvShareBill.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.VISIBLE);
        } else {
            mLLRoot.setVisibility(View.VISIBLE);
            mTvShareBill.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.GONE);
        }

        // The label text is the mode flag: showing "change style" means the share panel is open.
        // Each tap flips the text and swaps the visibility of the editor views (mRecyclerView,
        // mConstraintLayout) and the share views (mLLRoot, mTvShareBill).
        mTvAction.setOnClickListener(view -> {
            if (StringUtils.equals(mTvAction.getText().toString(), getString(R.string.public_change_style))) {
                mTvAction.setText(R.string.public_share);
                mLLRoot.setVisibility(View.GONE);
                mTvShareBill.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mConstraintLayout.setVisibility(View.VISIBLE);
            } else {
                mTvAction.setText(R.string.public_change_style);
                mLLRoot.setVisibility(View.VISIBLE);
                mTvShareBill.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mConstraintLayout.setVisibility(View.GONE);
            }
        });

        // 用于拍照和相册选择
        mPresenter = new UserContract.Presenter();

        // 加载点击切换选项
        List<TextView> list = new ArrayList<>();
        list.add(mTvTrack);
        list.add(mTvBg);
        list.add(mTvFont);
        // i is copied into a final local so each listener passes its own tab number to
        // replaceStyle.
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            list.get(i).setOnClickListener(view -> replaceStyle(list, index));
        }

        /*
         * 非谷歌渠道时显示微信、QQ、新浪分享图标
         */
        boolean isGoogle = StringUtils.equals("google", "google") || StringUtils.equals("huawei", "google") && !DateUtil.isChinese();
        // The expression above compares literal channel names; because && binds tighter than ||,
        // it reads as the first comparison, or the second comparison together with a non-Chinese
        // locale. The platform icons are loaded only when isGoogle is false.
        if (!isGoogle) {
            GlideApp.with(this).load(R.mipmap.ic_share_wechat).original().into(mIvShare1);
            GlideApp.with(this).load(R.mipmap.ic_share_qq).original().into(mIvShare2);
            GlideApp.with(this).load(R.mipmap.ic_share_sina).original().into(mIvShare3);
        }

        // 设置保存按钮
        mIvSavePath.setOnClickListener(view -> {
            // Renders mRLRoot, the poster root, into the photo album, then clears the stored share
            // path.
            mShareManagerUtils.saveImageToPhotoAlbum(mRLRoot);
            mShareManagerUtils.setSharePath("");
        });
        // 设置微信分享
        mIvShare1.setOnClickListener(view -> {
            // Each share button passes a target code to shareImage: 1, 2 or 3 when isGoogle is
            // true and 4, 5 or 6 otherwise, always with mRLRoot as the image source.
            mShareManagerUtils.shareImage(isGoogle ? 1 : 4, mRLRoot);
        });
        // 设置qq分享
        mIvShare2.setOnClickListener(view -> {
            mShareManagerUtils.shareImage(isGoogle ? 2 : 5, mRLRoot);
        });
        // 设置新浪分享
        mIvShare3.setOnClickListener(view -> {
            mShareManagerUtils.shareImage(isGoogle ? 3 : 6, mRLRoot);
        });

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
        /*
         * 初始化画板
         */
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        /*
         * 初始数据
         */
        mSportModel = (SportModel) this.getIntent().getSerializableExtra(SPORT_MODEL);
        // The extra must be present, since mSportModel is dereferenced right away in initData and
        // again for getResourceFile.
        initData(mSportModel);
        /*
         * 设置recyclerView
         */
        mSportBillStyleAdapter = new SportBillStyleAdapter();
        mSportBillStyleAdapter.setOnItemClickListener(this);
        // 请求运动字体
        mRequestPresenter.getResourceFile(mSportModel.getSportType());
        // The adapter starts empty; its list is first set when renderShareData runs after the
        // resource request above.
        mRecyclerView.setAdapter(mSportBillStyleAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Adds a 40 dp bottom gap below the last item only. Example: with 6 items, only
                // position 5 gets the gap.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == mSportBillStyleAdapter.getData().size() - 1) {
                    outRect.bottom = DisplayUtil.dip2px(40);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void addListData() {

    }

    /**
     * 选择页展示的内容
     *
     * @param list     所有模块
     * @param position 选中的模块
     */
    private void replaceStyle(List<TextView> list, int position) {
        // 如果是当前模块，直接返回
        if (index == position) {
            return;
        }

        // 切换所有项与当前项的样式
        for (int i = 0; i < list.size(); i++) {
            // The selected label becomes black, 16sp and bold; all others are reset to gray, 14sp
            // and normal.
            if (i == position) {
                TextView textView = list.get(i);
                textView.setTextColor(getResources().getColor(R.color.public_text_black));
                textView.setTextSize(16);
                textView.setTypeface(mBoldTypeface);
                textView.invalidate();
            } else {
                TextView textView = list.get(i);
                textView.setTextColor(getResources().getColor(R.color.public_text_gray));
                textView.setTextSize(14);
                textView.setTypeface(mTypeface);
                textView.invalidate();
            }
        }
        /*
         * 切换数据
         */
        switch (position) {
            // Switches the adapter to the list stored for the chosen tab; these lists are the ones
            // handed over by renderShareData.
            case 0:
                mSportBillStyleAdapter.setList(mStyleModels);
                break;
            case 1:
                mSportBillStyleAdapter.setList(mBgModels);
                break;
            case 2:
                mSportBillStyleAdapter.setList(mFontModels);
                break;
        }
        // Recorded only after the switch, so onItemClick and renderShareFontData see the new tab
        // from now on.
        index = position;
    }

    /**
     * 数据初始化
     *
     * @param model sport model
     */
    @SuppressLint("SetTextI18n")
    private void initData(SportModel model) {
        mDecimalFormat = new DecimalFormat();
        mDecimalFormat.setMaximumFractionDigits(2);
        mDecimalFormat.setGroupingSize(0);
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);

        // Outdoor run is the default title, kept for any sport type the switch does not list;
        // types 1/15, 4, 2/17 and 3/31 map to run, mountain, riding and walk.
        String title = getString(R.string.public_app_name) + " . " + getString(R.string.public_outdoor_run);
        // 按运动类型设置卡片标题
        switch (model.getSportType()) {
            case 1:
            case 15:
                title = getString(R.string.public_app_name) + " . " + getString(R.string.public_outdoor_run);
                break;
            case 4:
                title = getString(R.string.public_app_name) + " . " + getString(R.string.public_mountain);
                break;
            case 2:
            case 17:
                title = getString(R.string.public_app_name) + " . " + getString(R.string.public_riding);
                break;
            case 3:
            case 31:
                title = getString(R.string.public_app_name) + " . " + getString(R.string.public_walk);
                break;
        }
        cardTitleTV.setText(title);
        // 用户头像
        GlideApp.with(this).load(SharedPreferencesUtil.getInstance().getUserAvatars()).avatar().into(mIvUserPhoto);
        // 用户名称
        nameTV.setText("Hi, " + SharedPreferencesUtil.getInstance().getUserName());
        // 运动距离
        distanceTV.setText(mDecimalFormat.format(StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km") ? mSportModel.getDistance() : mSportModel.getDistance() * 0.62137));
        // The distance above is shown as stored when the distance label preference is "km";
        // otherwise it is multiplied by 0.62137 to give miles. Example: 5 km becomes 3.10685,
        // floored to "3.1".
        mDistanceLabel1.setText(SharedPreferencesUtil.getInstance().getLabelDistance());
        timeTV.setText(DateUtil.secToTime2(model.getDuration()));
        // The int cast truncates calories, so 123.9 shows as "123kcal".
        calorieTV.setText((int) mSportModel.getCalories() + "kcal");
        // 运动距离2
        distanceTV2.setText(mDecimalFormat.format(StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km") ? mSportModel.getDistance() : mSportModel.getDistance() * 0.62137));
        // The same values are written into the second card layout, so both summary layouts are
        // filled when onItemClick switches between them.
        mDistanceLabel2.setText(SharedPreferencesUtil.getInstance().getLabelDistance());
        timeTV2.setText(DateUtil.secToTime2(model.getDuration()));
        calorieTV2.setText((int) mSportModel.getCalories() + "kcal");
    }

    @Override
    public void renderShareData(List<BillStyleModel> styleModels, List<BillStyleModel> bgModels, List<BillStyleModel> fontModels) {
        // Keeps the three lists for replaceStyle and shows the style list, which matches the
        // initial tab index 0.
        mStyleModels = styleModels;
        mBgModels = bgModels;
        mFontModels = fontModels;
        mSportBillStyleAdapter.setList(styleModels);
    }

    @Override
    public void renderShareFontData(File typeFile) {
        // Appends a slogan entry that uses the downloaded font file, with null as the first two
        // arguments and 3 as the last. It adds to the list stored by renderShareData, so that call
        // must come first. The adapter is refreshed only when the font tab is open; otherwise the
        // entry appears on the next switch to that tab.
        mFontModels.add(new BillStyleModel(
                null,
                null,
                false,
                StringUtils.getString(R.string.public_sports_slogan2),
                Typeface.createFromFile(typeFile),
                3
        ));
        if (index == 2) {
            mSportBillStyleAdapter.setList(mFontModels);
        }
    }

    /**
     * recycle item点击
     *
     * @param adapter  adapter
     * @param view     view
     * @param position 点击位置
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // What a tap does depends on the open tab. In each case refreshData receives that tab's
        // previous and new positions, and the matching last-position field is updated, so every
        // tab keeps its own selection.
        switch (index) {
            case 2:
                // Font tab: the entry's text and typeface are copied into the editable share text.
                mShareContent.setText(mSportBillStyleAdapter.getItem(position).getContent());
                mShareContent.setTypeface(mSportBillStyleAdapter.getItem(position).getTypeface());
                mSportBillStyleAdapter.refreshData(mFontLastPosition, position);
                mFontLastPosition = position;
                break;
            case 1:
                // Background tab: item 0 opens the camera/album picker and is never recorded as
                // the selection; any other item loads its original drawing as the background.
                if (position == 0) {
                    selectorAvatar();
                } else {
                    GlideApp.with(this.getApplicationContext()).load(mSportBillStyleAdapter.getItem(position).getOriginalDrawing()).into(mIvBgImage);
                    mSportBillStyleAdapter.refreshData(mBgLastPosition, position);
                    mBgLastPosition = position;
                }
                break;
            case 0:
                // Style tab: item 0 shows the second summary layout, and any other item shows the
                // first one.
                if (position == 0) {
                    billShareSumRL.setVisibility(View.GONE);
                    billShareSumRL2.setVisibility(View.VISIBLE);
                } else {
                    billShareSumRL.setVisibility(View.VISIBLE);
                    billShareSumRL2.setVisibility(View.GONE);
                }
                mSportBillStyleAdapter.refreshData(mStyleLastPosition, position);
                mStyleLastPosition = position;
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the file left over from sharing; the null check covers a destroy that happens
        // before initialize has run.
        if (mShareManagerUtils != null) {
            mShareManagerUtils.deleteShareFile();
        }
    }

    /**
     * 选择背景图片（拍照或相册）
     */
    private void selectorAvatar() {
        if (mAvatarsDialog == null) {
            mAvatarsDialog = new SelectorPhotoDialog(this, false);
        }
        mAvatarsDialog.show();
        // The callback is set again on every show, replacing the previous one; each choice starts
        // its picker and then dismisses the dialog.
        mAvatarsDialog.setCallback(new Callback() {
            @Override
            public void onClickPicture() {
                // The code cache directory is cleared before the camera is opened.
                FileUtils.delete(getCodeCacheDir());
                mPresenter.openCamera(mRxPermissions, SportBillShareActivity.this);
                mAvatarsDialog.dismiss();
            }

            @Override
            public void onClickAlbum() {
                mPresenter.openAlbum(mRxPermissions, SportBillShareActivity.this);
                mAvatarsDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // C.RC_CHOOSE is handled as an album pick and C.RC_CAMERA as a camera shot. Album images are loaded as
        // they are. Camera shots go through UCrop first and come back under UCrop.REQUEST_CROP.
        if (resultCode == RESULT_OK && requestCode == C.RC_CHOOSE) {
            // 相册选择结果
            handleImageOnKitKat(data);
        } else if (resultCode == RESULT_OK && requestCode == C.RC_CAMERA) {
            // 裁剪拍照后的图片
            File sourceFile = CameraPhotoHelper.getThumbUri(this);
            // The camera shot is read from the file CameraPhotoHelper saved it to, turned into a
            // Uri and sent to cropping.
            Uri sourceUri = UriUtils.file2Uri(sourceFile);
            // 裁剪后图片尺寸
            int width = 720;
            // Together with the width above, the crop target is 720 by 1080 pixels, a 2:3 portrait
            // ratio.
            int height = 1080;
            // 裁剪
            CameraPhotoHelper.cropImage(this, sourceUri, width, height, false);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped output Uri comes from the result intent and is loaded as a file into the
            // background.
            Uri uri = UCrop.getOutput(data);
            GlideApp.with(this).load(UriUtils.uri2File(uri)).into(mIvBgImage);
        }
    }

    /**
     * 处理相册选择结果
     *
     * @param data 数据
     */
    @TargetApi(19)
    private void handleImageOnKitKat(Intent data) {
        String currentPhotoPath = null;
        // A missing result, or a Uri that cannot be resolved to a file, ends the method without a
        // message and leaves the background unchanged.
        if (data == null || data.getData() == null) {
            return;
        }
        File file = UriUtils.uri2File(data.getData());
        if (file == null) {
            return;
        }
        currentPhotoPath = file.getAbsolutePath();
        GlideApp.with(this.getApplicationContext()).load(currentPhotoPath).into(mIvBgImage);
    }

    /**
     * 点击空白关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is checked, and the event is always passed on to super, so views
        // still receive the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isHideInput returns true only for a non-null EditText, so v is safe to use here; the
            // keyboard is hidden and focus cleared when the touch lands outside that field.
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断点击位置
    private boolean isHideInput(View v, MotionEvent ev) {
        // Returns false when nothing has focus or the focused view is not an EditText, so the
        // keyboard stays as it is.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Bounds come from the view's position in the window plus its size and are compared
            // with the touch coordinates. Example: an EditText at (100, 200) sized 300 by 50 spans
            // x 100 to 400 and y 200 to 250, so a touch at (50, 220) returns true. The comparisons
            // are strict, so a touch exactly on an edge also counts as outside.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    // 隐藏键盘
    private void HideSoftInput(IBinder token) {
        // A null token, from a view not attached to a window, skips the call. HIDE_NOT_ALWAYS
        // hides the keyboard unless it was shown with the forced flag.
        if (token != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
