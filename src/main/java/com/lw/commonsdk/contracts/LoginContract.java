/*
 * Checks login, registration and captcha input on the device, then sends each request to the
 * server through RemoteDataStore and turns the answer into a View callback. Most methods put their
 * fields in a JSON object and pass the call to request, whose Answer sends the data to the view on
 * success and, on any error, calls complete and then onFailureMsg. sendCode and the WeChat login
 * build their own subscribers: the first also reports onGetCodeFail, the second shows loading
 * itself and chains two WeChat calls before handing off to thirdLogin. mView must be set before
 * any method runs.
 */
package com.lw.commonsdk.contracts;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.lw.commonres.R;
import com.lw.commonsdk.C;
import com.lw.commonsdk.contracts.request.ThirdUserInfo;
import com.lw.commonsdk.data.JsonUtil;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.utils.LinWearUtil;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login, registration and the password reset by e-mail captcha. Input is checked here before
 * anything is sent; every refusal, the server's included, reaches the view as onFailureMsg.
 */
public interface LoginContract {

    String WE_CHAT_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    String WE_CHAT_USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * The app's id and secret at WeChat, given when the app is registered there.
     */
    String WE_CHAT_APP_ID = "";
    String WE_CHAT_APP_SECRET = "";

    /**
     * Every callback has a default, so a screen overrides only the ones it uses: a refusal is shown
     * as a toast, the others do nothing.
     */
    interface View extends RequestContract.View {
        /**
         * Logged in: the user and the token to keep.
         */
        default void renderUserInfo(UserInfoEntity userInfo) {
        }

        default void registerSuccess(UserInfoEntity userInfo) {
        }

        /**
         * The default ignores the flag; every call in this file passes false for it.
         */
        default void onFailureMsg(String msg, boolean b) {
            ToastUtils.showShort(msg);
        }

        /**
         * The captcha was right.
         */
        default void onSuccess() {
        }

        default void onGetCodeSuccess() {
        }

        default void onGetCodeFail() {
        }

        default void changePasswordSuccess() {
        }
    }

    /**
     * Public methods here return nothing; each result arrives later as one of the View callbacks
     * above.
     */
    class Presenter extends RequestContract.Presenter<View> {

        public void login(String account, String password) {
            // Input checks come before the JSON is built, so an empty account or password reports
            // its message and sends nothing.
            if (StringUtils.isEmpty(account)) {
                mView.onFailureMsg(StringUtils.getString(R.string.public_account_empty), false);
                return;
            }
            if (StringUtils.isEmpty(password)) {
                mView.onFailureMsg(StringUtils.getString(R.string.public_enter_password), false);
                return;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("username", account);
                json.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Loading is shown while the login runs; the logged-in user goes to renderUserInfo,
            // and any refusal goes through Answer.onError.
            request(RemoteDataStore.getInstance().login(JsonUtil.getRequestBody(json)), true, new Answer<UserInfoEntity>() {
                @Override
                public void successful(BaseResponseEntity<UserInfoEntity> response) {
                    mView.renderUserInfo(response.getData());
                }
            });
        }

        /**
         * Logs in with the identity a third party vouches for; type is one of C.LOGIN_*.
         */
        public void thirdLogin(int type, ThirdUserInfo userInfo) {
            // This writes the type into the caller's object before it is serialized, so the caller
            // sees the change too.
            userInfo.setThirdType(type);
            // Gson serializes the whole ThirdUserInfo, so every field set on it, including the
            // type just written, is sent.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(userInfo));
            request(RemoteDataStore.getInstance().thirdLogin(body), true, new Answer<UserInfoEntity>() {
                @Override
                public void successful(BaseResponseEntity<UserInfoEntity> response) {
                    mView.renderUserInfo(response.getData());
                }
            });
        }

        public void registerByEmail(boolean isAgree, String account, String password, String againPassword) {
            // The checks run in this order and stop at the first that fails, so an unticked
            // agreement with a malformed e-mail reports only the agreement message.
            if (!isAgree) {
                mView.onFailureMsg(StringUtils.getString(R.string.public_you_have_not_checked_the_privacy_policy_and_user_agreement), false);
                return;
            }
            if (!LinWearUtil.isEmail(account)) {
                mView.onFailureMsg(StringUtils.getString(R.string.public_email_format_error), false);
                return;
            }
            if (!LinWearUtil.isPassword(password)) {
                mView.onFailureMsg(StringUtils.getString(R.string.public_the_password_must_begin_with_a_letter), false);
                return;
            }
            if (!StringUtils.equals(password, againPassword)) {
                mView.onFailureMsg(StringUtils.getString(R.string.public_if_the_password_is_inconsistent), false);
                return;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("username", account);
                json.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unlike registerExt, success goes to registerSuccess rather than renderUserInfo.
            request(RemoteDataStore.getInstance().register(JsonUtil.getRequestBody(json)), true, new Answer<UserInfoEntity>() {
                @Override
                public void successful(BaseResponseEntity<UserInfoEntity> response) {
                    mView.registerSuccess(response.getData());
                }
            });
        }

        /**
         * Registers the account whose captcha was checked and logs it in.
         */
        public void registerExt(String account, String password, String code) {
            JSONObject json = new JSONObject();
            try {
                json.put("username", account);
                json.put("password", password);
                json.put("captcha", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Success goes to renderUserInfo, so the new account is treated as logged in, not just
            // registered.
            request(RemoteDataStore.getInstance().registerExt(JsonUtil.getRequestBody(json)), true, new Answer<UserInfoEntity>() {
                @Override
                public void successful(BaseResponseEntity<UserInfoEntity> response) {
                    mView.renderUserInfo(response.getData());
                }
            });
        }

        /**
         * Has the server mail a captcha to the account. msgType 1 is for resetting the password of
         * an existing account, any other type for registering a new one; type 1 is an e-mail.
         */
        public void sendCode(String account, int msgType, int type) {
            JSONObject json = new JSONObject();
            try {
                json.put("username", account);
                json.put("msgType", msgType);
                json.put("type", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This bypasses request, so no loading is shown and a failure calls onGetCodeFail and
            // onFailureMsg but not complete.
            RemoteDataStore.getInstance().sendCode(JsonUtil.getRequestBody(json))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseResponseEntity>(this) {
                        @Override
                        public void successful(BaseResponseEntity response) {
                            mView.onGetCodeSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onGetCodeFail();
                            mView.onFailureMsg(getMessage(e), false);
                        }
                    });
        }

        /**
         * Checks the captcha the account was sent; isShowLoading shows the request while it runs.
         */
        public void checkCode(boolean isShowLoading, String account, String code, int msgType, int type) {
            // Only the account and code are checked here; msgType and type are sent as given.
            if (StringUtils.isEmpty(account)) {
                mView.onFailureMsg(StringUtils.getString(R.string.public_account_empty), false);
                return;
            }
            if (StringUtils.isEmpty(code)) {
                mView.onFailureMsg(StringUtils.getString(R.string.public_code_empty), false);
                return;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("username", account);
                json.put("captcha", code);
                json.put("msgType", msgType);
                json.put("type", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The caller chooses whether this check shows loading; success carries no data, so the
            // view only gets onSuccess.
            request(RemoteDataStore.getInstance().checkCode(JsonUtil.getRequestBody(json)), isShowLoading, new Answer<Object>() {
                @Override
                public void successful(BaseResponseEntity<Object> response) {
                    mView.onSuccess();
                }
            });
        }

        /**
         * Sets a new password for the account, proven by the captcha it was sent.
         */
        public void changePassword(String account, String password, String code) {
            JSONObject json = new JSONObject();
            try {
                json.put("username", account);
                json.put("password", password);
                json.put("captcha", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request(RemoteDataStore.getInstance().changePassword(JsonUtil.getRequestBody(json)), true, new Answer<Object>() {
                @Override
                public void successful(BaseResponseEntity<Object> response) {
                    mView.changePasswordSuccess();
                }
            });
        }

        /**
         * Opens Google's sign-in; the screen's onActivityResult receives the account.
         */
        public void requestGoogle(Activity activity) {
            // requestEmail asks Google to include the e-mail address in the signed-in account it
            // returns.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            Intent intent = GoogleSignIn.getClient(activity, options).getSignInIntent();
            // C.RC_SIGN_IN is the request code the screen's onActivityResult must match to pick
            // out this result.
            activity.startActivityForResult(intent, C.RC_SIGN_IN);
        }

        /**
         * WeChat's authorization runs in the WeChat app, which hands the code back through a
         * WeChatOAuthCallbackEvent; without the app there is nothing to ask.
         */
        public void requestWeChat(Activity activity) {
            // When WeChat is missing, a toast is shown directly, not through the view, and nothing
            // is launched.
            if (!AppUtils.isAppInstalled(C.WX_PACKAGE_NAME)) {
                ToastUtils.showShort(R.string.public_wechat_not_installed);
                return;
            }
            AppUtils.launchApp(C.WX_PACKAGE_NAME);
        }

        /**
         * Exchanges WeChat's authorization code for the user's WeChat identity and logs in with it.
         */
        public void requestLoginFormWeChat(String code) {
            // This chain does not go through request, so it starts the view's loading state
            // itself, and every failure branch below calls complete before reporting.
            mView.loading();
            addDisposable(RemoteDataStore.getInstance()
                    .weChatOAuth2(WE_CHAT_ACCESS_TOKEN_URL, WE_CHAT_APP_ID, WE_CHAT_APP_SECRET, code, "authorization_code")
                    .flatMap(token -> {
                        if (token.getErrcode() != 0) {
                            return Observable.error(new Exception(token.getErrmsg()));
                        }
                        // The profile is fetched with the token's access_token and openid.
                        return RemoteDataStore.getInstance().weChatUserDetails(WE_CHAT_USER_INFO_URL, token.getAccess_token(), token.getOpenid());
                    })
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(user -> {
                        // The profile call reports its own errcode, so it is checked here; a
                        // nonzero code closes loading and reports errmsg without logging in.
                        if (user.getErrcode() != 0) {
                            mView.complete();
                            mView.onFailureMsg(user.getErrmsg(), false);
                            return;
                        }
                        ThirdUserInfo userInfo = new ThirdUserInfo();
                        // The unionid is preferred; only when it is null or empty does the openid
                        // become the identity sent.
                        userInfo.setUserIdentify(StringUtils.isEmpty(user.getUnionid()) ? user.getOpenid() : user.getUnionid());
                        userInfo.setNickname(user.getNickname());
                        // From here thirdLogin sends the login through request, whose Answer
                        // reports any failure.
                        thirdLogin(C.LOGIN_WE_CHAT, userInfo);
                    }, throwable -> {
                        mView.complete();
                        mView.onFailureMsg(ResponseObserver.getMessage(throwable), false);
                    }));
        }

        /**
         * Sends the request, shown by the view while it runs when showLoading; a refusal or failure
         * closes that and goes to onFailureMsg.
         */
        private <T> void request(Observable<? extends BaseResponseEntity> observable, boolean showLoading, Answer<T> answer) {
            // The generic part of this cast is not checked at runtime, so T must match the data
            // type of the call passed in, such as UserInfoEntity for login.
            @SuppressWarnings("unchecked")
            Observable<BaseResponseEntity<T>> typed = (Observable<BaseResponseEntity<T>>) observable;
            // With showLoading the view is passed to Transformer.transformer; otherwise only the
            // scheduling transformer is applied.
            typed.compose(showLoading ? Transformer.transformer(mView) : Transformer.schedulersTransformer())
                    .subscribe(answer);
        }

        /**
         * Subclasses in this file supply only successful; onError is shared so every request ends
         * the same way on failure.
         */
        private abstract class Answer<T> extends ResponseObserver<BaseResponseEntity<T>> {
            Answer() {
                super(Presenter.this);
            }

            @Override
            public void onError(Throwable e) {
                // complete comes first, so the view leaves its loading state before the refusal is
                // shown.
                mView.complete();
                mView.onFailureMsg(getMessage(e), false);
            }
        }
    }
}
