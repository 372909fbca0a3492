/*
 * Defines the medal screen callbacks and a presenter that keeps medals in step between the server
 * and the local greenDAO tables, keyed by the user id from SharedPreferencesUtil. getMineMedalList
 * fetches the server's full list, copies each medal's local show flag across by medal type,
 * replaces the whole local medal table and renders the re-sorted rows. getNotShowMedal reads the
 * current user's unlit medals directly from the database. createLocalMedal queues medal records
 * for types not yet recorded, and createMedal uploads every unsynced record for the user, marking
 * them synced only when the server returns the success code.
 */
package com.lw.module_device.contract;

import com.blankj.utilcode.util.CollectionUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.data.JsonUtil;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MedalEntity;
import com.lw.commonsdk.gen.MedalEntityDao;
import com.lw.commonsdk.gen.MedalRecordEntity;
import com.lw.commonsdk.gen.MedalRecordEntityDao;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.RetryWithDelay;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 勋章契约类
 */
public interface MedalContract {

    /**
     * Every callback has a default no-op body, so each screen overrides only what it draws.
     */
    interface View extends RequestContract.View {

        /**
         * 绘制勋章列表
         */
        default void renderMedalList(List<MedalEntity> medalList) {
        }

        /**
         * 绘制未点亮的勋章集合
         */
        default void renderNotShowMedalList(List<MedalEntity> mList) {
        }

        /**
         * 生成勋章成功
         */
        default void renderCreateMedalSuccess() {
        }

        /**
         * 生成勋章失败
         */
        default void renderCreateMedalFail() {
        }
    }

    class Presenter extends RequestContract.Presenter<View> {


        /**
         * 获取我的勋章列表
         * 1、调用接口获取勋章数据
         * 2、勋章数据库处理
         * 3、查询勋章数据
         * 4、页面赋值
         */
        public void getMineMedalList(boolean sortCreateTime) {
            // The body carries only userId. If put throws, the request is still sent with an empty
            // object.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", SharedPreferencesUtil.getInstance().getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The call runs on the I/O scheduler and is retried as RetryWithDelay decides.
            // Transformer ties the stream to the view, and the result arrives in successful.
            RemoteDataStore.getInstance().getMineMedalList(JsonUtil.getRequestBody(jsonObject))
                    .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                    .compose(Transformer.transformer(mView)).subscribe(new ResponseObserver<BaseListResponseEntity<MedalEntity>>(this) {

                @Override
                public void successful(BaseListResponseEntity<MedalEntity> response) {
                    // The server list is treated as the complete set, because the local table is
                    // replaced by it below.
                    List<MedalEntity> medals = response.getData().getList();
                    SharedPreferencesUtil.getInstance().getUserId();
                    MedalEntityDao medalEntityDao = DbManager.getDaoSession().getMedalEntityDao();
                    /*把对应用户id写进去*/
                    if (!CollectionUtils.isEmpty(medals)) {
                        for (MedalEntity medalEntity : medals) {
                            medalEntity.setUserId(SharedPreferencesUtil.getInstance().getUserId());
                        }
                        /*查询本地已有的勋章数据,保留其显示状态*/
                        List<MedalEntity> notUpdate = medalEntityDao.queryBuilder()
                                .where(MedalEntityDao.Properties.UserId.eq(SharedPreferencesUtil.getInstance().getUserId())).list();
                        // Matching is by medal type with a full nested scan. A server medal with
                        // no local match keeps the server's show value, and if several local rows
                        // share a type, the last one's flag wins.
                        if (!CollectionUtils.isEmpty(notUpdate)) {
                            for (int i = 0; i < medals.size(); i++) {
                                for (int j = 0; j < notUpdate.size(); j++) {
                                    if (notUpdate.get(j).getMedalType() == medals.get(i).getMedalType()) {
                                        medals.get(i).setShow(notUpdate.get(j).getShow());
                                    }
                                }
                            }
                        }
                    }
                    /*保存最新的勋章数据 --> 先删除在保存,因为是全量的数据*/
                    medalEntityDao.deleteAll();
                    // deleteAll just above removes every row in the table, for all users, and it
                    // runs even when the server list is empty, which leaves the table empty.
                    if (CollectionUtils.isNotEmpty(medals)) {
                        medalEntityDao.saveInTx(medals);
                    }
                    /*查询全部勋章数据,按创建时间和勋章类型倒序*/
                    List<MedalEntity> ms = medalEntityDao.queryBuilder().orderDesc(MedalEntityDao.Properties.CreatedAt, MedalEntityDao.Properties.MedalType).build().list();
                    mView.renderMedalList(ms);

                }
            });
        }

        /**
         * 获取未点亮的勋章集合-->绘制页面
         */
        public void getNotShowMedal() {
            // Show equal to 0 marks a medal as not yet lit. Rows are filtered to the current user
            // and sorted by ascending type.
            List<MedalEntity> mList = DbManager.getDaoSession().getMedalEntityDao().queryBuilder()
                    .where(MedalEntityDao.Properties.Show.eq(0), MedalEntityDao.Properties.UserId.eq(SharedPreferencesUtil.getInstance().getUserId()))
                    .orderAsc(MedalEntityDao.Properties.MedalType).list();
            // The null guard means the view always receives a list, possibly an empty one.
            if (null == mList) {
                mList = new ArrayList<>();
            }
            mView.renderNotShowMedalList(mList);
        }

        /**
         * 生成勋章
         */
        public void createMedal() {
            String userId = SharedPreferencesUtil.getInstance().getUserId();

            /*根据userId查询勋章未同步的勋章类型数据*/
            MedalRecordEntityDao medalRecordEntityDao = DbManager.getDaoSession().getMedalRecordEntityDao();
            // Only records whose IsSync is 0, meaning not yet uploaded, for this user are sent.
            List<MedalRecordEntity> recordEntityList = medalRecordEntityDao.queryBuilder()
                    .where(MedalRecordEntityDao.Properties.IsSync.eq(0), MedalRecordEntityDao.Properties.UserId.eq(userId)).list();

            // With nothing unsynced, no request is made and the view gets no callback.
            if (CollectionUtils.isEmpty(recordEntityList)) return;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("appType", 10);

                JSONArray medalTypes = new JSONArray();
                JSONArray recordTimes = new JSONArray();
                // The two arrays are parallel: index i pairs a medal type with its record time, so
                // the server must read them in step.
                for (int i = 0; i < recordEntityList.size(); i++) {
                    medalTypes.put(recordEntityList.get(i).getMedalType());
                    // Milliseconds become whole seconds by integer division; for example,
                    // 1,700,000,000,999 becomes 1,700,000,000.
                    recordTimes.put(recordEntityList.get(i).getCreatedAt() / 1000L);
                }
                jsonObject.put("medalTypes", medalTypes);
                jsonObject.put("recordTimes", recordTimes);
                jsonObject.put("userId", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RemoteDataStore.getInstance().createMedal(JsonUtil.getRequestBody(jsonObject))
                    .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                    .compose(Transformer.transformer(mView)).subscribe(new ResponseObserver<BaseResponseEntity>(this) {

                @Override
                public void successful(BaseResponseEntity response) {
                    // A response that arrives with a code other than SUCCESS_CODE leaves the
                    // records unsynced, so the next createMedal call sends them again.
                    if (response.getCode() == C.SUCCESS_CODE) {
                        /*把数据库已经上传云端的数据在本地更新*/
                        for (MedalRecordEntity medalRecordEntity : recordEntityList) {
                            medalRecordEntity.setIsSync(1);
                        }
                        // Only the entities read before the request are marked. Records inserted
                        // while the request was in flight stay unsynced for the next upload.
                        medalRecordEntityDao.updateInTx(recordEntityList);
                        mView.renderCreateMedalSuccess();
                    } else {
                        mView.renderCreateMedalFail();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // The base observer's error handling runs first, then the view is told the
                    // upload failed; the records stay unsynced.
                    super.onError(t);
                    mView.renderCreateMedalFail();
                }
            });
        }

        /**
         * 说明:生成本地勋章记录
         *
         * @param medalList 勋章类型集合
         */
        private void createLocalMedal(List<Integer> medalList) {
            // The caller's list is changed in place through iterator.remove, so it must support
            // removal, and afterwards it holds only the newly recorded types.
            if (CollectionUtils.isEmpty(medalList)) return;
            long recordTime = System.currentTimeMillis();
            MedalRecordEntityDao medalRecordEntityDao = DbManager.getDaoSession().getMedalRecordEntityDao();
            String userId = SharedPreferencesUtil.getInstance().getUserId();
            /*去掉本地已有记录的勋章类型*/
            Iterator<Integer> iterator = medalList.iterator();
            while (iterator.hasNext()) {
                // The count ignores sync state, so a type that already has any record for this
                // user, uploaded or not, gets no second record from this method.
                long count = medalRecordEntityDao.queryBuilder().where(MedalRecordEntityDao.Properties.MedalType.eq(iterator.next()),
                        MedalRecordEntityDao.Properties.UserId.eq(userId))
                        .count();
                if (count > 0) {
                    iterator.remove();
                }
            }
            if (CollectionUtils.isEmpty(medalList)) return;
            List<MedalRecordEntity> medalRecordEntities = new ArrayList<>();
            for (Integer positionLy : medalList) {
                // A null id lets the database assign the key. Every new record shares the same
                // recordTime, which createMedal later sends in seconds.
                medalRecordEntities.add(new MedalRecordEntity(null, recordTime, positionLy, userId, 0));
            }
            medalRecordEntityDao.insertInTx(medalRecordEntities);
        }
    }
}
