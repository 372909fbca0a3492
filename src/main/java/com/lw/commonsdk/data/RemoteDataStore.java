package com.lw.commonsdk.data;

import com.lw.commonsdk.data.interceptors.CommonParameterInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteDataStore {

    /**
     * 连接超时时间
     */
    private static final int CONNECT_TIMEOUT = 20;

    /**
     * 读取Socket数据最大等待时间
     */
    private static final int READ_TIMEOUT = 100;

    /**
     * 写入Socket最大等待时间
     */
    private static final int WRITE_TIMEOUT = 60;

    /**
     * Created on the first getInstance call. The constructor stores it as a side effect and the
     * RemoteDataStore object itself is discarded.
     */
    private static WebApi mWebApi;

    public static WebApi getInstance() {
        if (mWebApi == null) {
            synchronized (RemoteDataStore.class) {
                if (mWebApi == null) {
                    // Constructed only for its side effect of assigning mWebApi.
                    new RemoteDataStore("https://api.wearable.example");
                }
            }
        }
        return mWebApi;
    }

    private RemoteDataStore(String host) {
        final Retrofit retrofit = initialize(host);
        mWebApi = retrofit.create(WebApi.class);
    }

    private Retrofit initialize(String host) {
        return new Retrofit.Builder()
                .client(newOkHttpClient())
                .baseUrl(host)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private OkHttpClient newOkHttpClient() {
        final HttpLoggingInterceptor levelInterceptor = new HttpLoggingInterceptor();
        // Only request lines and status are logged, so headers and bodies with credentials stay out of the log
        levelInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Timeouts are in seconds. The pool keeps up to 32 idle connections for 5 minutes.
        // CommonParameterInterceptor is an application interceptor, so it runs once per call,
        // while the logger is a network interceptor and sees each request as sent, including
        // redirects.
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 5L, TimeUnit.MINUTES))
                .addInterceptor(new CommonParameterInterceptor())
                .addNetworkInterceptor(levelInterceptor)
                .build();
    }
}
