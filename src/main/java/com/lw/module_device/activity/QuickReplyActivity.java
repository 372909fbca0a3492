/*
 * Loads the reply list from QuickReplyRepository into an adapter, and opens a popup to edit a
 * reply when its row is tapped. Confirming non-blank text writes it into that row's model, copies
 * the adapter's whole list into the shared QuickReplyData and stores that through the repository.
 * Cancel or blank text only closes the popup. initialize must run first, since every edit uses
 * mQuickReplyAdapter and mQuickReplyData.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.quick_reply.QuickReplyData;
import com.lw.commonsdk.quick_reply.QuickReplyModel;
import com.lw.commonsdk.quick_reply.QuickReplyRepository;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.adapter.QuickReplyAdapter;

/**
 * 快捷回复: the replies the watch offers when a call comes in; a tapped reply is edited in a popup
 * and the saved list goes to the watch.
 */
public class QuickReplyActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds the rows shown, and its data list is what gets saved after an edit.
     */
    private QuickReplyAdapter mQuickReplyAdapter;
    /**
     * Loaded once in initialize and reused after each edit as the object handed to the repository.
     */
    private QuickReplyData mQuickReplyData;
    /**
     * Kept in a field so the buttons set up inside its own builder lambda can dismiss it. Each tap
     * builds a new one.
     */
    private CustomPopupWindow mCustomPopupWindow;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.public_layout_recycler_view;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_quick_reply);
        mQuickReplyData = QuickReplyRepository.getQuickReplyData(this);
        mQuickReplyAdapter = new QuickReplyAdapter();
        mQuickReplyAdapter.setList(mQuickReplyData.getList());
        mQuickReplyAdapter.setOnItemClickListener((adapter, view, position) -> showEditContent(position));
        mRecyclerView.setAdapter(mQuickReplyAdapter);
    }

    private void showEditContent(int position) {
        // The model is the adapter's own item, so setData later puts back the same, edited object.
        QuickReplyModel model = mQuickReplyAdapter.getItem(position);
        mCustomPopupWindow = CustomPopupWindow.builder().contentView(CustomPopupWindow.inflateView(this, R.layout.device_quick_reply_popup)).customListener(v -> {
            TextView tvTitle = v.findViewById(R.id.tv_title);
            // The title shows the reply's ID through the public_auto_reply format string.
            tvTitle.setText(getString(R.string.public_auto_reply, model.getId()));
            EditText etContent = v.findViewById(R.id.et_content);
            // The editor, cancel button and divider of the shared popup layout are made visible
            // here for this screen.
            etContent.setVisibility(View.VISIBLE);
            etContent.setText(model.getData());
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(c -> mCustomPopupWindow.dismiss());
            v.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
            v.findViewById(R.id.tv_ok).setOnClickListener(j -> {
                // Blank input keeps the stored reply.
                String content = etContent.getText().toString().trim();
                // Example: "  Busy  " is stored as "Busy", while "   " trims to empty and nothing
                // changes.
                if (!StringUtils.isEmpty(content)) {
                    model.setData(content);
                    mQuickReplyAdapter.setData(position, model);
                    // The full list is copied so the repository stores every reply, not just the
                    // edited one.
                    mQuickReplyData.setList(mQuickReplyAdapter.getData());
                    QuickReplyRepository.setQuickReplyData(mQuickReplyData);
                }
                mCustomPopupWindow.dismiss();
            });
        }).isHeightWrap(false).isWidthWrap(false).build();
        mCustomPopupWindow.show();
    }
}
