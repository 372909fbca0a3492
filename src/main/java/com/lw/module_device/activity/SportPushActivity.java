/*
 * Posts the stored device number to the server, shows the returned sport names as plain rows, and
 * drops the request when the screen closes. The request goes through RxJava: RetryWithDelay
 * retries it, Transformer switches its schedulers, and the result either fills the adapter or
 * shows the error as a toast. mDisposable is the only state, kept so onDestroy can stop a request
 * that is still running.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.SportPushEntity;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.RetryWithDelay;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运动推送：服务器为这款手表提供的运动类型
 */
public class SportPushActivity extends BaseActivity {
    /**
     * Subscription to the request, disposed in onDestroy so a late response does not reach a
     * closed screen.
     */
    private Disposable mDisposable;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_list;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_sport_push);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(view -> onBackPressed());
        BaseQuickAdapter<SportPushEntity, BaseViewHolder> adapter = new BaseQuickAdapter<SportPushEntity, BaseViewHolder>(R.layout.device_item_setting) {
            @Override
            protected void convert(BaseViewHolder holder, SportPushEntity sportPushEntity) {
                // Rows reuse the setting item layout with the notes text and switch hidden, so
                // only the sport name shows.
                holder.setText(R.id.tv_type, sportPushEntity.getSportName())
                        .setGone(R.id.tv_notes, true)
                        .setGone(R.id.sw_switch, true);
            }
        };
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(adapter);
        JSONObject jsonObject = new JSONObject();
        try {
            // If put fails, the error is only printed and the request body is an empty JSON
            // object.
            jsonObject.put("adapterNum", SharedPreferencesUtil.getInstance().getDeviceNum());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON object as text, sent with the application/json media type.
        mDisposable = RemoteDataStore.getInstance()
                .getSportPush(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()))
                .retryWhen(new RetryWithDelay(2, 1))
                .compose(Transformer.schedulersTransformer())
                .subscribe(response -> {
                    // Any other code, or a response without data, leaves the list empty and shows
                    // no message.
                    if (response.getCode() == C.SUCCESS_CODE && response.getData() != null) {
                        adapter.setList(response.getData().getList());
                    }
                }, throwable -> {
                    // ResponseObserver.getMessage turns the error into the toast text.
                    ToastUtils.showLong(ResponseObserver.getMessage(throwable));
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null if initialize never reached the subscribe call.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
