/*
 * Binds the ten view fields of SportDataSaveActivity to their layout ids and clears them again.
 * Each lookup fails at once with an error naming the field if the id is missing or the view is of
 * another type. unbind may run only once.
 */
package com.lw.module_sport.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_sport.R;

public class SportDataSaveActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are set. It is null after unbind.
     */
    private SportDataSaveActivity target;

    public SportDataSaveActivity_ViewBinding(SportDataSaveActivity target) {
        // Without an explicit root, views are looked up in the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills the fields in order. A missing view stops binding with an exception that names the
     * field.
     */
    public SportDataSaveActivity_ViewBinding(SportDataSaveActivity target, View source) {
        this.target = target;

        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
        target.mIvStem = Utils.findRequiredViewAsType(source, R.id.iv_stem, "field 'mIvStem'", ImageView.class);
        target.mIvAvatars = Utils.findRequiredViewAsType(source, R.id.iv_avatars, "field 'mIvAvatars'", ImageView.class);
        target.mTvSportType = Utils.findRequiredViewAsType(source, R.id.tv_sport_type, "field 'mTvSportType'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        SportDataSaveActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.mIvRight = null;
        target.mTvTitle = null;
        target.mBtnKeep = null;
        target.mIvStem = null;
        target.mIvAvatars = null;
        target.mTvSportType = null;
        target.mTvDistance = null;
        target.mTvLabel = null;
        target.mTvUserName = null;
        target.mTvTime = null;
    }
}
