/*
 * Lets the user pick either the follow-system option or one language from a fixed list. After each
 * pick, it asks SdkManager to set the language and shows a blocking sync popup. The popup stays
 * until a RefreshEvent reaches onEvent, which dismisses it and shows a toast for success on type
 * 200 or failure on type 201. onDestroy also dismisses it. The follow-system check mark is shown
 * or hidden through mIvSelect on each pick.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.LanguageAdapter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.models.LanguageModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.weight.CustomDecoration;
import com.lw.module_user.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类描述：语言设置
 */
public class LanguageActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;

    @BindView(R.id.root)
    LinearLayout mRoot;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private LanguageAdapter mLanguageAdapter;

    /**
     * Backing list for the adapter, with one unselected model per name in languageName. Item
     * clicks read the model by adapter position from this list.
     */
    private List<LanguageModel> mLanguageModels;
    private CustomDecoration mDividerItemDecoration;

    private CustomPopupWindow mCustomPopupWindow;

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_language;
    }

    @Override
    protected void initialize(@Nullable Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v->onBackPressed());
        mTvTitle.setText("语言设置");
        mLanguageAdapter=new LanguageAdapter();
        mLanguageModels=new ArrayList<>();


        mTvType.setText("跟随系统");

        // The root row is the follow-system choice. It opens the sync popup, unselects the list (the
        // app takes the system's language again), sends that language to the watch and shows its
        // own check mark.
        mRoot.setOnClickListener(v->{
            showPopupWindow();
            mLanguageAdapter.notifyItemChanged();
            SdkManager.getInstance().setLanguage(this);
            mIvSelect.setVisibility(View.VISIBLE);
        });


        // Display names in list order. An index here is the adapter position that onItemClick
        // receives.
        String[] languageName=new String[]{"English","한국어","日本語","Deutsch","Español","Français",
                "Italiano","Portugues","العربية","हिन्दी","Polski","P\u0443\u0441\u0441\u043a\u0438\u0439",
                "Nederlands","Türk dili","Orang indonesia","Česky","\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea","Slovenščina",
                "Maďarština","Română","中文简体","中文繁體"};

        for(int i=0;i<languageName.length;i++){
            mLanguageModels.add(new LanguageModel(languageName[i],false));
        }

        mDividerItemDecoration = new CustomDecoration(mRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL,false,1);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(),
                R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);

        mRecyclerView.setAdapter(mLanguageAdapter);
        mLanguageAdapter.setList(mLanguageModels);
        mLanguageAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Hides the follow-system mark first, because a list pick replaces it.
        mIvSelect.setVisibility(View.GONE);
        mLanguageAdapter.notifyItemChanged();
        LanguageModel model=mLanguageModels.get(position);
        // The clicked model is marked selected and written back at the same position so that row
        // redraws. Only this model's flag is set here.
        model.setSelect(true);
        mLanguageAdapter.setData(position,model);

        // Here the popup opens after this call, whereas the follow-system row opens it before the
        // call.
        SdkManager.getInstance().setLanguage(this);

        showPopupWindow();
    }

    @Override
    protected boolean useEventBus() {
        // Opts this activity into EventBus delivery, which onEvent needs in order to close the
        // popup.
        return true;
    }

    private void showPopupWindow(){
        mCustomPopupWindow=CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this,R.layout.public_loading))
                .customListener(contentView -> {
                    TextView tvContent=contentView.findViewById(R.id.tv_content);
                    tvContent.setText("同步手表语言中...");
                    tvContent.setFocusable(true);
                    tvContent.setFocusableInTouchMode(true);
                    // Consuming the back key on the focused content stops back from closing the
                    // popup. With outside touch also off, the popup closes only through onEvent or
                    // onDestroy.
                    tvContent.setOnKeyListener((v, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK)
                            return true;
                        else
                            return false;
                    });
                })
                .isFocus(true)
                .isOutsideTouch(false)
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        mCustomPopupWindow.setOutsideTouchable(false);
        mCustomPopupWindow.show();
    }
    private void dismissPopupWindow(){
        // Null before the first pick, when no popup has been built yet.
        if(mCustomPopupWindow!=null){
            mCustomPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity is torn down, so it does not stay attached to
        // a window that is going away.
        dismissPopupWindow();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onEvent(RefreshEvent refreshEvent) {
        // Any RefreshEvent closes the popup, including types other than 200 and 201, which show no
        // toast.
        dismissPopupWindow();
        switch (refreshEvent.getType()){
            case 200:
                ToastUtils.showLong("同步手表语言成功");
                break;
            case 201:
                ToastUtils.showLong("同步手表语言失败");
                break;
            default:
                break;
        }
    }
}
