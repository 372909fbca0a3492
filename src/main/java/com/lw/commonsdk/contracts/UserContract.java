package com.lw.commonsdk.contracts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.contracts.request.UpdateUserInfo;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.dialog.WeightDialog;
import com.lw.commonsdk.dialog.WheelViewDialog;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.event.RefreshWeight;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.utils.CameraPhotoHelper;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's own data on the server.
 */
public interface UserContract {

    /**
     * Every callback has an empty default, so a screen overrides only the ones it uses.
     */
    interface View extends RequestContract.View {
        default void renderUpdateUserInfoSuccess() {
        }

        default void renderFeedbackSuccess() {
        }

        /**
         * The user's feedback, the newest first.
         */
        default void renderFeedbackRecord(List<FeedbackRecordModel> feedbackRecordModels) {
        }

        /**
         * The daily calorie goal was set, in kilocalories.
         */
        default void renderCalFlag(String flag) {
        }

        /**
         * The daily distance goal was set, in kilometres.
         */
        default void renderDistanceFlag(String flag) {
        }

        /**
         * A weight was picked, with its unit, e.g. "65.5kg".
         */
        default void renderWeight(String weight) {
        }
    }

    class Presenter extends RequestContract.Presenter<View> {

        /**
         * Saves the profile on the server: birthday in seconds, sex 1 male or 2 female, height in
         * centimetres, weight in kilograms. A failure is shown by the view.
         */
        public void updateUserInfo(String avatars, long birthday, String nickName, int sex, int height, double weight) {
            RemoteDataStore.getInstance()
                    .updateUserInfo(new UpdateUserInfo(avatars, birthday, nickName, sex, height, weight))
                    .compose(Transformer.transformer(mView))
                    .subscribe(new ResponseObserver<BaseResponseEntity>(this) {
                        @Override
                        public void successful(BaseResponseEntity response) {
                            mView.renderUpdateUserInfoSuccess();
                        }
                    });
        }
    
        /**
         * Sends a feedback text to the server.
         */
        public void feedback(String content) {
            JSONObject json = new JSONObject();
            try {
                json.put("content", content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
            RemoteDataStore.getInstance()
                    .feedback(requestBody)
                    .compose(Transformer.transformer(mView))
                    .subscribe(new ResponseObserver<BaseResponseEntity>(this) {
                        @Override
                        public void successful(BaseResponseEntity response) {
                            mView.renderFeedbackSuccess();
                        }
                    });
        }

        /**
         * Reads the user's feedback records; isLoading shows the request on the view, the quiet
         * form (a pull to refresh, the unread check) does not.
         */
        public void getFeedbackRecord(boolean isLoading) {
            RemoteDataStore.getInstance()
                    .getFeedbackRecord()
                    .compose(isLoading ? Transformer.transformer(mView) : Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseListResponseEntity<FeedbackRecordModel>>(this) {
                        @Override
                        public void successful(BaseListResponseEntity<FeedbackRecordModel> response) {
                            mView.renderFeedbackRecord(response.getData().getList());
                        }
                    });
        }

        /**
         * Asks for the camera and opens it; the photo goes to CameraPhotoHelper.getThumbUri and
         * the result comes back to the activity under C.RC_CAMERA.
         */
        public void openCamera(RxPermissions rxPermissions, Activity activity) {
            addDisposable(rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    // file2Uri gives a Uri only for a file that exists, so the camera gets an empty one to write to
                    File photo = CameraPhotoHelper.getThumbUri(activity);
                    FileUtils.createFileByDeleteOldFile(photo);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(photo));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    activity.startActivityForResult(intent, C.RC_CAMERA);
                }
            }));
        }

        /**
         * Asks to read pictures and opens the album; the chosen picture comes back to the activity
         * under C.RC_CHOOSE.
         */
        public void openAlbum(RxPermissions rxPermissions, Activity activity) {
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
            addDisposable(rxPermissions.request(permission).subscribe(granted -> {
                if (granted) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, C.RC_CHOOSE);
                }
            }));
        }

        /**
         * Picks the daily calorie goal, 100 to 2000 kcal in steps of 50, and keeps it.
         */
        public void selectCalFlag(Activity activity) {
            List<String> goals = new ArrayList<>();
            for (int goal = 100; goal <= 2000; goal += 50) {
                goals.add(String.valueOf(goal));
            }
            int index = Math.max(0, goals.indexOf(String.valueOf(SharedPreferencesUtil.getInstance().getUserFlagCal())));
            WheelViewDialog dialog = new WheelViewDialog(activity, goals, activity.getString(R.string.public_target_calorie), "kcal", index, 0);
            dialog.setCallback(new Callback() {
                @Override
                public void renderContent(String content) {
                    SharedPreferencesUtil.getInstance().setUserFlagCal(Integer.parseInt(content));
                    mView.renderCalFlag(content);
                }
            });
            dialog.show();
        }

        /**
         * Picks the daily distance goal, 1 to 30 km, and keeps it in metres.
         */
        public void selectDistanceFlag(Activity activity) {
            List<String> goals = new ArrayList<>();
            for (int goal = 1; goal <= 30; goal++) {
                goals.add(String.valueOf(goal));
            }
            int index = Math.max(0, goals.indexOf(String.valueOf(SharedPreferencesUtil.getInstance().getUserFlagDistance() / 1000)));
            WheelViewDialog dialog = new WheelViewDialog(activity, goals, activity.getString(R.string.public_target_distance), "km", index, 0);
            dialog.setCallback(new Callback() {
                @Override
                public void renderContent(String content) {
                    SharedPreferencesUtil.getInstance().setUserFlagDistance(Integer.parseInt(content) * 1000);
                    mView.renderDistanceFlag(content);
                }
            });
            dialog.show();
        }

        /**
         * Picks a weight for the record with this id and time; today's weight is also the user's
         * weight. The weight is to be synced and the pages of that day reloaded.
         */
        public void selectWeight(Activity activity, Long id, Long time, boolean isToday, List<String> integers, List<String> decimals, int integerIndex, int decimalIndex) {
            WeightDialog dialog = new WeightDialog(activity, integers, decimals,
                    activity.getString(R.string.public_weight) + "(" + SharedPreferencesUtil.getInstance().getLabelWeight() + ")", integerIndex, decimalIndex, 14);
            dialog.setCallback(new Callback() {
                @Override
                public void renderContent(String content) {
                    if (isToday) {
                        SharedPreferencesUtil.getInstance().setUserWeight(content);
                    }
                    mView.renderWeight(content);
                    List<Integer> cards = new ArrayList<>();
                    cards.add(4);
                    EventBus.getDefault().post(new SyncDataEvent(1, cards));
                    if (time != null) {
                        EventBus.getDefault().post(new RefreshWeight(time));
                    }
                }
            });
            dialog.show();
        }
    }
}
