/*
 * Defines the notification-reminder screen callback and a presenter that builds a per-app on/off
 * list from the local notification table. getDefaultApp walks a fixed set of default packages,
 * creates and saves a row for any package that has none, and renders the list synchronously.
 * getInstallApp lists installed apps on an I/O thread, leaves out the default packages and system
 * apps, reads each app's saved switch state, and renders the result on the main thread. dispose
 * cancels that listing if it is still running.
 */
package com.lw.module_device.contract;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.gen.NotificationEntity;
import com.lw.commonsdk.gen.NotificationEntityDao;
import com.lw.module_device.R;
import com.lw.module_device.model.NotificationModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息提醒契约类
 */
public interface NotificationRemindContract {

    interface View extends RequestContract.View {
        /*渲染数据*/
        default void renderNotificationData(List<NotificationModel> installlist) {
        }
    }

    class Presenter extends RequestContract.Presenter<View> {
        private Disposable mDisposable;
        /**
         * title and pageName are parallel arrays: index i of each describes the same app, so both
         * must keep the same order and length, currently 17 entries.
         */
        private int[] title = {R.string.public_message, R.string.public_gmail, R.string.public_facebook,
                R.string.public_twitter, R.string.public_whats_app, R.string.public_instagram, R.string.public_line,
                R.string.public_linked_in, R.string.public_messenger, R.string.public_kakao_talk, R.string.public_skype,
                R.string.public_snapchat, R.string.public_telegram, R.string.public_viber, R.string.public_outlook, R.string.public_we_chat, R.string.public_qq
        };
        /**
         * Besides driving getDefaultApp, this array is the exclusion list getInstallApp uses, so a
         * package here never appears in the installed-app list.
         */
        private String[] pageName = {"com.dizo.message", "com.google.android.gm", "com.facebook.katana", "com.twitter.android",
                "com.whatsapp", "com.instagram.android", "jp.naver.line.android", "com.linkedin.android", "com.facebook.orca", "com.kakao.talk",
                "com.skype.raider", "com.snapchat.android", "org.telegram.messenger", "com.viber.voip", "com.microsoft.office.outlook", "com.tencent.mm", "com.tencent.mobileqq"};

        /**
         * 获取默认应用
         * 1、从greendao数据库获取数据(如果以前开启过)
         * 2、如果没有数据库,就自己造一个,然后添加到数据库,然后绘制页面
         */
        public void getDefaultApp(NotificationEntityDao notificationEntityDao) {
            NotificationEntity entityOne;
            /*初始化默认提醒应用数据(查看数据库有没有)*/
            List<NotificationModel> installlist = new ArrayList<>();

            // Each default package gets one model in array order, whether its row already existed
            // or was just created.
            for (int i = 0; i < pageName.length; i++) {
                /*1、查询数据库中有没有当前包名的数据(防止默认的三方app没有数据)*/
                entityOne = notificationEntityDao.queryBuilder().where(NotificationEntityDao.Properties.PageName.eq(pageName[i])).unique();

                /*2、没有数据则新建并存入数据库,有数据则直接使用*/
                if (null == entityOne) {

                    /*存入数据库*/
                    /*特殊判断小米是否默认开启*/
                    boolean flag = i == 0 && StringUtils.equals("Xiaomi", DeviceUtils.getManufacturer());
                    // New rows start switched on, except index 0 on a device whose manufacturer
                    // equals the checked string, which starts off. The model and the saved row use
                    // the same value, so the first render matches what is stored.
                    installlist.add(new NotificationModel(0, null, StringUtils.getString(title[i]),
                            pageName[i], false, ((!flag))));

                    notificationEntityDao.save(new NotificationEntity(null, 1,
                            !(flag), StringUtils.getString(title[i]), pageName[i]));
                } else {
                    // An existing row supplies only the open flag; the title is read again from
                    // resources each time.
                    installlist.add(new NotificationModel(0, null, StringUtils.getString(title[i]),
                            pageName[i], false, entityOne.getOpen()));
                }
            }
            /*数据绘制页面*/
            mView.renderNotificationData(installlist);
        }

        /*获取安装的app*/
        public void getInstallApp(Context context, NotificationEntityDao notificationEntityDao) {
            // The loading state begins before the background work. It ends in onNext or onError,
            // so a stream that completed without emitting would leave it showing.
            mView.loading();
            Observable.create((ObservableEmitter<List<NotificationModel>> e) -> {
                /*获取安装的App数据*/
                List<NotificationModel> appList = new ArrayList<>(); //用来存储获取的应用信息数据

                /*默认的app列表*/
                List<String> defaultAppList = Arrays.asList(pageName);
                /*过滤没必要显示在页面的app项*/
                for (ApplicationInfo packageInfo : context.getPackageManager().getInstalledApplications(0)) {
                    AppUtils.AppInfo appInfo = AppUtils.getAppInfo(packageInfo.packageName);
                    // Default packages are skipped here because getDefaultApp already lists them.
                    if (defaultAppList.contains(appInfo.getPackageName())) {
                        continue;
                    }
                    boolean isYouTube = StringUtils.equals(appInfo.getPackageName(), "com.google.android.youtube");
                    // System apps are hidden, except the single package checked on the line above.
                    if (appInfo.isSystem() && !isYouTube) {
                        continue;
                    }

                    /*从数据库读取信息*/
                    NotificationEntity entityOne = notificationEntityDao.queryBuilder().where(NotificationEntityDao.Properties.PageName.eq(appInfo.getPackageName())).build().unique();
                    // A package with no saved row is shown switched off; unlike the defaults, no
                    // row is created for it here.
                    boolean open = entityOne == null ? false : entityOne.getOpen();
                    LogUtils.d("app名称:" + appInfo.getName() + "\n包名:" + appInfo.getPackageName()
                            + "\n是否开启:" + open + "\n数据库条数:" + notificationEntityDao.count() + "\n是否有这个包名数据:" + entityOne);
                    // Installed apps carry their own icon, while the default entries are built
                    // with a null icon.
                    appList.add(new NotificationModel(0, appInfo.getIcon(),
                            appInfo.getName(), appInfo.getPackageName(), false, open));
                }
                // The whole list is emitted once, so the view renders all apps together rather
                // than one by one.
                e.onNext(appList);
                e.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<NotificationModel>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Only the latest subscription is kept, so a second getInstallApp call
                            // replaces the first one's handle and dispose can no longer cancel the
                            // earlier one.
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(List<NotificationModel> list) {
                            mView.complete();
                            mView.renderNotificationData(list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the loading state is ended but nothing is rendered, so
                            // the view keeps whatever it showed before.
                            LogUtils.e(e);
                            mView.complete();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
        public void dispose() {
            // The null check covers dispose being called before getInstallApp ever subscribed.
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        }

    }
}
