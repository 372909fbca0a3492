/*
 * Runs shared account, device-config and share-card resource requests and reports results through
 * the View callbacks. Network calls go through RemoteDataStore as RxJava streams. Most use
 * Transformer.schedulersTransformer and a ResponseObserver tied to this presenter, whose
 * successful and onError hooks update SharedPreferencesUtil, the greenDAO CommonConfigEntity table
 * or the View. getResourceFile feeds addDefaultData, which builds the sport, background and font
 * option lists and calls downloadFile for each font not yet on disk; saveFile writes the finished
 * download, which then returns through renderShareFontData. getConfig keeps the local config table
 * in step with the server by asking only for rows newer than the latest stored LastTime, and seeds
 * two default rows when the request fails and the table is empty.
 */
package com.lw.commonsdk.contracts;

import android.graphics.Typeface;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonres.R;
import com.lw.commonsdk.C;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.contracts.request.UpdateUserInfo;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.data.WatchConfig;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.ResourceFileEntity;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.CommonConfigEntity;
import com.lw.commonsdk.gen.CommonConfigEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.models.BillStyleModel;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.RetryWithDelay;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Groups the presenter with the View callbacks it drives through mView.
 */
public interface CommonContract {

    /**
     * The request methods are independent entry points; only getResourceFile → addDefaultData →
     * downloadFile and getToken → updateUserInfo call one another.
     */
    class Presenter extends RequestContract.Presenter<View> {
        public void downloadFile(String url, String fileName) {
            // A one-element array lets the lambda store saveFile's result while the local stays
            // effectively final; it is written on an io thread in doOnNext and read in onComplete
            // on the main thread after observeOn.
            final File[] file = new File[1];
            // retryWhen sits above doOnNext, so it resubscribes only the download request; the
            // second observeOn(io) keeps the disk copy in saveFile off the main thread, and only
            // the final callbacks hop to the main thread.
            RemoteDataStore.getInstance()
                    .downloadFile(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnNext(responseBody -> file[0] = saveFile(responseBody, fileName))
                    .doOnError(throwable -> LogUtils.d("doOnError:" + throwable.toString()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        private Disposable mDisposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;
                            LogUtils.d("下载文件:onSubscribe");
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            LogUtils.d("下载文件：onNext");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged, so the View gets no renderShareFontData
                            // call when the download or its retries fail.
                            LogUtils.d("下载文件：onError\n" + e.toString());
                        }

                        @Override
                        public void onComplete() {
                            LogUtils.d("下载文件：onComplete");

                            // The stream has already finished here; disposing just releases the
                            // subscription held in mDisposable.
                            if (mDisposable != null) {
                                mDisposable.dispose();
                            }
                            // file[0] is whatever saveFile returned: null when the name resolves
                            // outside the target directory or the copy threw IOException. The View
                            // receives that null as is.
                            mView.renderShareFontData(file[0]);
                        }
                    });
        }

        /**
         * Writes the body to the app's private Downloads folder on external storage when it is
         * mounted, otherwise to the internal files dir. It returns the written File, or null if
         * the name escapes that folder or any IOException occurs.
         */
        private File saveFile(ResponseBody responseBody, String fileName) {
            File file = null;
            File baseDir;
            // SD卡是否存在：判断当前手机是否插入内存卡
            if (StringUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
                LogUtils.d("保存文件在外部SD卡");
                // 获取SD卡的目录(非公共的)
                baseDir = LinWearApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                file = new File(baseDir, fileName);
            } else {
                LogUtils.d("保存文件在内部沙盒");
                baseDir = LinWearApplication.getInstance().getFilesDir();
                file = new File(baseDir, fileName);
            }
            // A fileName such as "../x" resolves outside baseDir and is refused before any stream
            // is opened.
            if (!isInsideDir(baseDir, file)) {
                return null;
            }

            InputStream is = null;
            byte[] buf = new byte[4096];
            int len = 0;
            FileOutputStream fos = null;
            try {
                // The inner finally closes both streams whether or not the copy finished; an
                // IOException from read, write or close reaches the outer catch.
                try {
                    responseBody.contentLength();
                    is = responseBody.byteStream();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } finally {
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                }
                // Reached only when the copy and both closes succeeded.
                return file;
            } catch (IOException e) {
                LogUtils.d("saveFile:" + e.toString());
                // Removes the partly written file so a truncated copy is not left under the
                // expected name.
                file.delete();
            }
            return null;
        }

        /**
         * Compares canonical paths, which resolves "..", "." and symlinks, then checks for a
         * prefix match; any IOException while resolving counts as outside.
         */
        private static boolean isInsideDir(File dir, File file) {
            try {
                // getExternalFilesDir can return null; a null dir falls back to the canonical path
                // of an empty File, which is the process working directory.
                String base = (dir != null ? dir : new File("")).getCanonicalPath();
                String path = file.getCanonicalPath();
                // The trailing separator stops sibling prefixes from matching: with base
                // "/a/files", "/a/files2/f" fails while "/a/files/f" passes.
                return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * 获取token
         */
        public void getToken() {
            // Sends the stored token and user id as JSON; a JSONException only leaves that key out
            // of the body.
            JSONObject json = new JSONObject();
            SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance();
            try {
                json.put("xtoken", instance.getUserToken());
                json.put("userIdentify", instance.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), json.toString());
            RemoteDataStore.getInstance()
                    .getToken(requestBody)
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseResponseEntity<UserInfoEntity>>(this) {
                        @Override
                        public void successful(BaseResponseEntity<UserInfoEntity> response) {
                            // Saves the refreshed token first. The profile push below then runs
                            // only while the compatibility flag is false, and updateUserInfo sets
                            // it to true on success.
                            instance.setUserToken(response.getData().getToken());

                            boolean isUserCompatible = instance.isUserCompatible();
                            if (!isUserCompatible) {
                                String userHeight = instance.getUserHeight();
                                String userWeight = instance.getUserWeight();
                                // Values are converted from the stored forms: birthday
                                // milliseconds 1500000000000 become 1500000000 seconds, sex 1
                                // stays 1 and every other value maps to 2, and height/weight drop
                                // their last two characters, so "170cm" gives 170 and "65.5kg"
                                // gives 65.5.
                                updateUserInfo(
                                        instance.getUserAvatars(),
                                        (int) (instance.getUserBirthday() / 1000),
                                        instance.getUserName(),
                                        instance.getUserSex() == 1 ? 1 : 2,
                                        Integer.parseInt(userHeight.substring(0, userHeight.length() - 2)),
                                        Double.parseDouble(userWeight.substring(0, userWeight.length() - 2)));
                            }
                        }
                    });
        }

        /**
         * 获取token
         */
        public void getV2Token() {
            // Sends the same request as getToken but only stores the returned token, with no
            // profile push.
            JSONObject json = new JSONObject();
            SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance();
            try {
                json.put("xtoken", instance.getUserToken());
                json.put("userIdentify", instance.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), json.toString());
            RemoteDataStore.getInstance()
                    .getToken(requestBody)
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseResponseEntity<UserInfoEntity>>(this) {
                        @Override
                        public void successful(BaseResponseEntity<UserInfoEntity> response) {
                            instance.setUserToken(response.getData().getToken());
                        }
                    });
        }

        /**
         * 更新用户信息，去兼容老版本sp
         */
        public void updateUserInfo(String avatars, int birthday, String nickName, int sex, int height, double weight) {
            // The request is retried through RetryWithDelay; only a successful response sets the
            // compatibility flag, so after a failure the next getToken call sends the profile
            // again.
            RemoteDataStore.getInstance()
                    .updateUserInfo(new UpdateUserInfo(avatars, birthday, nickName, sex, height, weight))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseResponseEntity>(this) {
                        @Override
                        public void successful(BaseResponseEntity response) {
                            SharedPreferencesUtil.getInstance().setUserCompatible(true);
                        }
                    });
        }

        /**
         * 获取配置信息
         */
        public void getConfig() {
            // Reads the single row with the newest LastTime to use as the sync watermark.
            CommonConfigEntityDao commonConfigEntityDao = DbManager.getDaoSession().getCommonConfigEntityDao();
            CommonConfigEntity lastData = commonConfigEntityDao
                    .queryBuilder()
                    .orderDesc(CommonConfigEntityDao.Properties.LastTime)
                    .limit(1)
                    .build()
                    .unique();

            // An empty table keeps lastTime at 0, which asks the server for every config row.
            long lastTime = 0;
            if (lastData != null) {
                lastTime = lastData.getLastTime();
            }

            JSONObject json = new JSONObject();
            try {
                // One page of up to 1000 rows is requested, and no further pages are fetched.
                json.put("lastTime", lastTime);
                json.put("page", 1);
                json.put("pageSize", 1000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), json.toString());
            RemoteDataStore.getInstance()
                    .getConfig(requestBody)
                    .subscribeOn(Schedulers.io())
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseListResponseEntity<CommonConfigEntity>>(this) {
                        @Override
                        public void successful(BaseListResponseEntity<CommonConfigEntity> response) {
                            List<CommonConfigEntity> entityList = response.getData().getList();
                            // Rows are upserted by key, so a returned row replaces any local row
                            // with the same id.
                            commonConfigEntityDao.insertOrReplaceInTx(entityList);

                            // op 为 3 的配置需要删除
                            List<CommonConfigEntity> list = commonConfigEntityDao
                                    .queryBuilder()
                                    .where(CommonConfigEntityDao.Properties.Op.eq(3))
                                    .build()
                                    .list();
                            // The delete runs after the upsert, so rows the server just returned
                            // with op 3 are removed along with any older op-3 rows.
                            commonConfigEntityDao.deleteInTx(list);
                            // Clears the DAO's cached entity objects so later queries load rows
                            // fresh from the database.
                            commonConfigEntityDao.detachAll();

                            // The success path notifies the View and posts a RefreshEvent; it does
                            // not call mView.complete() here.
                            mView.getWatchConfig();
                            EventBus.getDefault().post(new RefreshEvent(C.REFRESH_MENSTRUAL, true));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Defaults are seeded only when nothing is stored, so a failed sync
                            // keeps existing rows untouched.
                            if (commonConfigEntityDao.count() == 0) {
                                List<CommonConfigEntity> entityList = new ArrayList<>();
                                WatchConfig watchConfig = new WatchConfig();
                                // Builds exactly two rows from indexes 0 and 1 of every
                                // WatchConfig list, so each list must hold at least two elements.
                                for (int i = 0; i < 2; i++) {
                                    CommonConfigEntity entity = new CommonConfigEntity();
                                    entity.setId((long) watchConfig.getId().get(i));
                                    entity.setOp(watchConfig.getOp().get(i));
                                    entity.setBleName(watchConfig.getBleName().get(i));
                                    entity.setAdapterNum(watchConfig.getAdapterNum().get(i));
                                    entity.setSdkType(watchConfig.getSdkType().get(i));
                                    entity.setUrl(watchConfig.getUrl().get(i));
                                    entity.setLastTime((long) watchConfig.getLastTime().get(i));
                                    entity.setWatchType(watchConfig.getWatchType().get(i));
                                    entity.setResolvingPower(watchConfig.getResolvingPower().get(i));
                                    entity.setIsSupportSpo(watchConfig.getIsSupportSpo().get(i));
                                    entity.setIsSupportBp(watchConfig.getIsSupportBp().get(i));
                                    entity.setIsSupportMenstrual(watchConfig.getIsSupportMenstrual().get(i));
                                    entity.setAlarmCount(watchConfig.getAlarmCount().get(i));
                                    entity.setIsSupportWashHands(watchConfig.getIsSupportWashHands().get(i));
                                    entity.setIsSupportDnd(watchConfig.getIsSupportDnd().get(i));
                                    entity.setIsSupportWater(watchConfig.getIsSupportWater().get(i));
                                    entity.setIsSupportWaterTime(watchConfig.getIsSupportWaterTime().get(i));
                                    entity.setIsSupportScreenTime(watchConfig.getIsSupportScreenTime().get(i));
                                    entity.setIsSupportTakeMedicine(watchConfig.getIsSupportTakeMedicine().get(i));
                                    entity.setIsSupportMeeting(watchConfig.getIsSupportMeeting().get(i));
                                    entity.setIsSupportCustomDial(watchConfig.getIsSupportCustomDial().get(i));
                                    entity.setIsSupportSedentaryTime(watchConfig.getIsSupportSedentaryTime().get(i));
                                    entity.setIsSupportDndTime(watchConfig.getIsSupportDndTime().get(i));
                                    entity.setIsSupportHealthy(watchConfig.getIsSupportHealthy().get(i));
                                    entity.setIsSupportHealthyTime(watchConfig.getIsSupportHealthyTime().get(i));
                                    entity.setIsSupportWristLightingTime(watchConfig.getIsSupportWristLightingTime().get(i));
                                    entity.setIsSupportSedentary(watchConfig.getIsSupportSedentary().get(i));
                                    entity.setIsSupportWeather(watchConfig.getIsSupportWeather().get(i));
                                    entity.setIsSupportSportHrWarning(watchConfig.getIsSupportSportHrWarning().get(i));
                                    entity.setIsSupportGps(watchConfig.getIsSupportGps().get(i));
                                    entity.setIsSupportAlarmClock(watchConfig.getIsSupportAlarmClock().get(i));
                                    entity.setIsSupportWristLighting(watchConfig.getIsSupportWristLighting().get(i));
                                    entity.setIsSupportSportPush(watchConfig.getIsSupportSportPush().get(i));
                                    entity.setIsSupportBindWatch(watchConfig.getIsSupportBindWatch().get(i));
                                    entity.setIsSupportBtConnect(watchConfig.getIsSupportBtConnect().get(i));
                                    entityList.add(entity);
                                }
                                // insertOrReplace overwrites any row whose id matches a default
                                // id.
                                commonConfigEntityDao.insertOrReplaceInTx(entityList);
                            }

                            // After a failure the View is told the request is finished and then
                            // reads whatever the table now holds.
                            mView.complete();
                            mView.getWatchConfig();
                        }
                    });
        }

        /**
         * 获取运动图片和字体
         */
        public void getResourceFile(int sportType) {
            // Remaps the caller's sport code before sending: 2 becomes 3, 3 becomes 20, and any
            // other value, such as 1, is sent unchanged.
            if (sportType == 2) {
                sportType = 3;
            } else if (sportType == 3) {
                sportType = 20;
            }

            JSONObject json = new JSONObject();
            try {
                // appType is always sent as 10.
                json.put("appType", 10);
                json.put("sportType", sportType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), json.toString());
            RemoteDataStore.getInstance()
                    .getResourceFile(requestBody)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseListResponseEntity<ResourceFileEntity>>(this) {
                        @Override
                        public void successful(BaseListResponseEntity<ResourceFileEntity> response) {
                            // Both outcomes render; success adds server pictures and fonts to the
                            // defaults.
                            addDefaultData(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error, a null response makes addDefaultData render only the
                            // built-in entries.
                            addDefaultData(null);
                        }
                    });
        }

        /**
         * 设置默认运动帮顶
         */
        private void addDefaultData(BaseListResponseEntity<ResourceFileEntity> response) {
            // The last constructor argument tags the list kind: 1 sport style, 2 background, 3
            // font. The boolean marks the preselected entry in each list.
            List<BillStyleModel> sportList = new ArrayList<>();
            List<BillStyleModel> bgList = new ArrayList<>();
            List<BillStyleModel> fontList = new ArrayList<>();
            sportList.add(new BillStyleModel(R.mipmap.ic_share_style1, null, true, "0", 1));
            sportList.add(new BillStyleModel(R.mipmap.ic_share_style2, null, false, "", 1));
            // The first background entry is the add tile and is not selected; the built-in
            // background after it is preselected.
            bgList.add(new BillStyleModel(R.mipmap.ic_share_add, null, false, "", 2));
            bgList.add(new BillStyleModel(R.mipmap.ic_share_small_default,
                    R.mipmap.ic_share_default, true, "", 2));
            fontList.add(new BillStyleModel(null, null, true,
                    StringUtils.getString(R.string.public_sports_slogan),
                    Typeface.create("normal", R.style.public_TextView_Black),
                    3));

            if (response != null) {
                // Server pictures are appended after the two built-in backgrounds, keeping their
                // order.
                List<ResourceFileEntity> picList = response.getData().getPicList();
                for (ResourceFileEntity entity : picList) {
                    bgList.add(new BillStyleModel(entity.getSmallUrl(), entity.getFileUrl(), false, "", 2));
                }

                // Fonts are looked up only in the external Downloads folder, regardless of where
                // saveFile would write them.
                File externalFilesDir = LinWearApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                List<ResourceFileEntity> fontListData = response.getData().getFontList();
                for (ResourceFileEntity entity : fontListData) {
                    // Font names that resolve outside the folder are skipped, being neither
                    // downloaded nor listed.
                    if (!isInsideDir(externalFilesDir, new File(externalFilesDir, entity.getFileName()))) {
                        continue;
                    }
                    // A missing font starts a download and is left out of this render; the file
                    // arrives later through renderShareFontData.
                    if (!FileUtils.isFileExists(externalFilesDir + "/" + entity.getFileName())) {
                        downloadFile(entity.getFileUrl(), entity.getFileName());
                    } else {
                        fontList.add(new BillStyleModel(null, null, false,
                                StringUtils.getString(R.string.public_sports_slogan2),
                                Typeface.createFromFile(externalFilesDir + "/" + entity.getFileName()),
                                3));
                    }
                }
            }

            // Rendered once, immediately, without waiting for font downloads started above.
            mView.renderShareData(sportList, bgList, fontList);
        }
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only the ones it uses.
     */
    interface View extends RequestContract.View {
        default void renderShareFontData(File file) {
        }

        default void renderShareData(List<BillStyleModel> sportStyleList, List<BillStyleModel> sportBgList, List<BillStyleModel> sportTitle) {
        }

        default void getWatchConfig() {
        }
    }
}
