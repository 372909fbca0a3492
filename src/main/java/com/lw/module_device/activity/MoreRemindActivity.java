/*
 * Lists apps, each with a notification switch, and stores each toggle in a greenDAO table keyed by
 * package name. initialize hands the DAO to the presenter, which delivers the list to
 * renderNotificationData. A switch click writes or updates the row for that package and refreshes
 * the list item.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.NotificationEntity;
import com.lw.commonsdk.gen.NotificationEntityDao;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.adapter.NotificationAdapter;
import com.lw.module_device.contract.NotificationRemindContract;
import com.lw.module_device.model.NotificationModel;

import java.util.List;

/**
 * Other message reminders
 */
public class MoreRemindActivity extends BaseRequestActivity<NotificationRemindContract.Presenter> implements NotificationRemindContract.View, OnItemChildClickListener {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    private NotificationAdapter mNotificationAdapter;
    private NotificationEntityDao mNotificationEntityDao;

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
        mNotificationAdapter = new NotificationAdapter();
        // Child clicks are the switch toggles handled by onItemChildClick, which casts the clicked
        // view to Switch.
        mNotificationAdapter.setOnItemChildClickListener(this);
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_more_reminders);
        //Set the adapter
        mRecyclerView.setAdapter(mNotificationAdapter);
        mNotificationEntityDao = DbManager.getDaoSession().getNotificationEntityDao();
        // The presenter receives the DAO directly and answers through renderNotificationData.
        mRequestPresenter.getInstallApp(this, mNotificationEntityDao);
    }

    @Override
    public void renderNotificationData(List<NotificationModel> list) {
        mNotificationAdapter.setList(list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NotificationModel appInfoEntity = (NotificationModel) adapter.getItem(position);
        NotificationEntity notificationEntity = new NotificationEntity();
        notificationEntity.setAppName(appInfoEntity.getName());
        notificationEntity.setPageName(appInfoEntity.getPageName());

        // Both the new entity and the list model take the switch's state after the click.
        notificationEntity.setOpen(((Switch) view).isChecked());
        appInfoEntity.setOpen(((Switch) view).isChecked());
        NotificationEntity notificationEntity1 = null;

        //Save a new entry if none is stored yet, otherwise update the stored one
        try {
            // unique() returns null when no row matches and throws when more than one does. In
            // that case the catch deletes every row for the package, leaving notificationEntity1
            // null, so a single fresh row is saved below.
            notificationEntity1 = mNotificationEntityDao.queryBuilder().where(NotificationEntityDao.Properties.PageName.eq(appInfoEntity.getPageName())).build().unique();

        } catch (Exception e) {
            //If the query fails, delete the stored entries for this package
            mNotificationEntityDao.deleteInTx(mNotificationEntityDao.queryBuilder().where(NotificationEntityDao.Properties.PageName.eq(appInfoEntity.getPageName())).list());
        }

        if (notificationEntity1 == null) {
            mNotificationEntityDao.save(notificationEntity);
        } else {
            //Modify database
            notificationEntity1.setOpen(((Switch) view).isChecked());
            mNotificationEntityDao.save(notificationEntity1);
        }
        // Puts the model, with its new open state, back at the same position so the list shows the
        // toggle.
        mNotificationAdapter.setData(position, appInfoEntity);

    }
}
