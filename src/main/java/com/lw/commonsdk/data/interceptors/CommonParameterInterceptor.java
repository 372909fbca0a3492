/*
 * Adds a fixed set of headers describing the app, the phone, the paired watch and the signed-in
 * user to each request that passes through this OkHttp interceptor. intercept rebuilds the
 * incoming request through addHeaders and forwards the copy down the chain, leaving the original
 * request object untouched. Most header values are read from the SharedPreferencesUtil singleton
 * on every call, so each request carries whatever is stored at the moment it is sent.
 */
package com.lw.commonsdk.data.interceptors;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

//添加公共请求头
public class CommonParameterInterceptor implements Interceptor {
    private String channelName;

    /**
     * Called once for each request that reaches this interceptor in the chain.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The response returned from the rest of the chain is passed back unchanged. Only the
        // outgoing request is altered.
        return chain.proceed(addHeaders(chain.request()).build());
    }

    /*设置请求头*/
    private Request.Builder addHeaders(Request request) {
        // Only the language part of the default locale is sent, for example "en" or "zh", with no
        // region. It is read on every request, so a locale change takes effect on the next call.
        String language = Locale.getDefault().getLanguage();
        SharedPreferencesUtil preferencesUtil = SharedPreferencesUtil.getInstance();
        int sdkType = preferencesUtil.getSdkType();
        // A stored value of 0 is replaced by 99 before it is sent. For example, a stored 0 gives
        // Sdk-Type "99", and a stored 3 gives "3".
        if (sdkType == 0) {
            sdkType = 99;
        }
        // removeHeader runs before addHeader for User-Agent so the request ends up with this one
        // value instead of two. The other names use addHeader, which appends, so any value the
        // caller already set under those names is kept next to the new one. Accept-Encoding
        // "identity" asks the server to send the body uncompressed.
        Request.Builder builder = request.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("Accept-Encoding", "identity")
                .addHeader("User-Agent", getUserAgent())
                .addHeader("App-Type", String.valueOf(10))
                .addHeader("Accept-Language", language)
                .addHeader("Sdk-Type", String.valueOf(sdkType))
                .addHeader("UUID", SharedPreferencesUtil.getInstance().getUserId())
                .addHeader("App-Version", "1.0.9")
                .addHeader("Ota-Version", SharedPreferencesUtil.getInstance().getDeviceVersion())
                .addHeader("Bluetooth-Name", preferencesUtil.getConnectName())
                .addHeader("Bluetooth-Adapter", preferencesUtil.getDeviceNum())
                .addHeader("Bluetooth-Address", preferencesUtil.getBluetoothAddress())
                .addHeader("Authorization", "Bearer " + SharedPreferencesUtil.getInstance().getAccessToken());
        // header() replaces any earlier x-token value rather than appending one. It is only set
        // when a user token is stored, so a null token leaves the request without this header.
        String userToken = preferencesUtil.getUserToken();
        if (userToken != null) {
            builder.header("x-token", userToken);
        }
        return builder;
    }

    /**
     * Returns the http.agent system property, which becomes the request's User-Agent in place of
     * the one the request already had.
     */
    private String getUserAgent() {
        return System.getProperty("http.agent");
    }

    private String getChannelId() {
        if (channelName == null) {
            try {
                LinWearApplication application = LinWearApplication.getInstance();
                PackageManager packageManager = application.getPackageManager();
                ApplicationInfo info = packageManager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                channelName = info.metaData.getString("UMENG_CHANNEL");
                switch (channelName) {
                    case "qihu":
                        channelName = "1006";
                        break;
                    case "huawei":
                        channelName = "1002";
                        break;
                    case "oppo":
                        channelName = "1007";
                        break;
                    case "vivo":
                        channelName = "1001";
                        break;
                    case "xiaomi":
                        channelName = "1005";
                        break;
                    case "yinyongbao":
                        channelName = "1003";
                        break;
                    case "official":
                        channelName = "1000";
                        break;
                    default:
                        break;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return channelName;
    }

    /*添加公共的参数*/
    private Request addParameter(Request request, Request.Builder requestBuilder) {
        switch (request.method()) {
            case "GET":
                return addGetParameter(request, requestBuilder);
            case "POST":
                return addPostParameter(request, requestBuilder);
            default:
                return requestBuilder.build();
        }
    }

    private Request addGetParameter(Request request, Request.Builder requestBuilder) {
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        return requestBuilder.url(urlBuilder.build()).build();
    }

    private Request addPostParameter(Request request, Request.Builder requestBuilder) {
        if (request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }

            formBody = bodyBuilder.build();
            return requestBuilder.post(formBody).build();
        }
        return requestBuilder.build();
    }
}
