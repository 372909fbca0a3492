/*
 * Sends the user's feedback text and leads to the feedback records. initialize shows the unread
 * dot from the "unread_msg" extra and wires the records row and the send button. Sending trims the
 * text, refuses empty input with a toast, and passes the text to the presenter.
 * renderFeedbackSuccess clears the box and opens the records, the same path the records row takes.
 */
package com.lw.module_user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.module_user.R;

/**
 * @类描述：意见反馈
 * Sends a feedback text; the history row opens the feedback records and shows a dot while a
 * reply is unread (the device tab's "unread_msg").
 */
@Route(path = RouterHub.USER_FEEDBACK)
public class FeedbackActivity extends BaseRequestActivity<UserContract.Presenter> implements UserContract.View {

    private EditText mEtContent;
    private View mViewUnread;

    @Override
    protected RequestContract.View createRequestView() {
        return new DialogRequestStatusView(this, getString(R.string.public_loading));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_feedback;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.user_feedback);
        mEtContent = findViewById(R.id.et_content);
        mViewUnread = findViewById(R.id.view_unread);
        // With no "unread_msg" extra, the dot stays hidden.
        mViewUnread.setVisibility(getIntent().getBooleanExtra("unread_msg", false) ? View.VISIBLE : View.GONE);

        findViewById(R.id.ll_feedback_record).setOnClickListener(v -> openFeedbackRecord());
        findViewById(R.id.btn_keep).setOnClickListener(v -> {
            // Trimming means text that is only spaces counts as empty and is not sent.
            String content = mEtContent.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtils.showShort(R.string.user_feedback_empty);
                return;
            }
            // The keyboard is hidden before the request, whose loading dialog comes from
            // createRequestView.
            hideInput();
            mRequestPresenter.feedback(content);
        });
    }

    @Override
    public void renderFeedbackSuccess() {
        ToastUtils.showShort(R.string.user_feedback_success);
        // The text is cleared only after a success, so a failed send keeps what the user typed.
        mEtContent.setText("");
        // After a send, the records screen opens straight away, so the new entry can be seen
        // there.
        openFeedbackRecord();
    }

    private void openFeedbackRecord() {
        // The records screen marks the replies as read.
        mViewUnread.setVisibility(View.GONE);
        startActivity(new Intent(this, FeedbackRecordActivity.class));
    }
}
