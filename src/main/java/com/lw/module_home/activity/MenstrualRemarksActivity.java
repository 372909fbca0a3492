/*
 * Edits the remarks text of one menstrual record stored in the database. A caller builds the start
 * intent with newIntent and the record id; initialize loads that record through its DAO and puts
 * its remarks in the editor. The keep button writes the trimmed text back and leaves. The back
 * icon leaves at once when nothing changed or the box is empty, and otherwise shows a popup asking
 * whether to leave without saving. The loaded entity is shared by both buttons and is null when no
 * record has that id.
 */
package com.lw.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.gen.MenstrualEntityDao;
import com.lw.module_home.R;
import com.lw.module_home.R2;

public class MenstrualRemarksActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.et_problem_description)
    EditText mEtProblemDescription;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    /**
     * Kept in a field so the popup's own buttons can dismiss it.
     */
    private CustomPopupWindow mCustomPopupWindow;

    private MenstrualEntity entity;
    private MenstrualEntityDao mMenstrualEntityDao;
    private long menstrualId;


    /**
     * The extra key must match the one read in initialize.
     */
    public static Intent newIntent(Context context,long menstrualId) {
        Intent intent = new Intent(context, MenstrualRemarksActivity.class);
        intent.putExtra("menstrual_id",menstrualId);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_layout_menstrual_remarks;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
      mTvTitle.setText(R.string.public_remarks);
      // A missing extra gives id 0; when load finds no row for the id, entity stays null, the
      // editor stays empty and the keep button only leaves.
      menstrualId = getIntent().getLongExtra("menstrual_id",0L);
        mMenstrualEntityDao = DbManager.getDaoSession()
                .getMenstrualEntityDao();
        entity = mMenstrualEntityDao.load(menstrualId);
        if(entity!=null){
            mEtProblemDescription.setText(entity.getRemarks());
        }
      // Saves the trimmed text, e.g. "  tired  " is stored as "tired"; the screen closes whether
      // or not anything was saved.
      mBtnKeep.setOnClickListener(view -> {
        if(entity!=null){
            entity.setRemarks(mEtProblemDescription.getText().toString().trim());
            mMenstrualEntityDao.update(entity);
        }
        onBackPressed();
      });
      // Leaves directly when the trimmed text equals the stored remarks. Otherwise, including when
      // no record was loaded, it asks for confirmation only if the box is not empty, so clearing
      // all the text leaves without a prompt and without saving.
      mIvBack.setOnClickListener(view->{
          String cur = mEtProblemDescription.getText().toString().trim();
          if(entity!=null && StringUtils.equals(entity.getRemarks(),cur)){
              onBackPressed();
          }else{
              if (!StringUtils.isEmpty(mEtProblemDescription.getText().toString().trim())) {
                  reset();
              } else {
                  onBackPressed();
              }
          }

      });

    }



    /**
     * Shows the discard prompt: cancel only dismisses it and stays on the screen, while ok
     * dismisses it and leaves without writing the edited text.
     */
    public void reset() {
        hideInput();
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, com.lw.commonsdk.R.layout.public_hint_popup))
                .customListener(contentView -> {
                    ((TextView) contentView.findViewById(com.lw.commonsdk.R.id.tv_message)).setText(getString(R.string.public_exit_will_not_save_content));
                    TextView tv_cancel = (TextView) contentView.findViewById(com.lw.commonsdk.R.id.tv_cancel);
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_cancel.setOnClickListener(view -> {
                        mCustomPopupWindow.dismiss();
                    });
                    tv_cancel.setTextColor(getResources().getColor(R.color.public_c_777));
                    View vertical_line = contentView.findViewById(com.lw.commonsdk.R.id.vertical_line);
                    vertical_line.setVisibility(View.VISIBLE);
                    TextView tv_ok = (TextView) contentView.findViewById(com.lw.commonsdk.R.id.tv_ok);
                    tv_ok.setTextColor(getResources().getColor(R.color.public_c_777));
                    tv_ok.setOnClickListener(view -> {
                        mCustomPopupWindow.dismiss();
                        onBackPressed();
                    });

                }).isHeightWrap(false).isWidthWrap(false)
                .build();
        // Shown only after build, so the listeners set above are in place when the user can tap
        // them.
        mCustomPopupWindow.show();
    }
}
