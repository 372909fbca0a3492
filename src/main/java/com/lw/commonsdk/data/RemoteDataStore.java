package com.lw.commonsdk.data;

import com.lw.commonsdk.data.interceptors.CommonParameterInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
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
     * The one setting that points the app at another server: a system property holding its
     * address, e.g. http://127.0.0.1:8090. Unset, every address keeps its given host.
     */
    public static final String SERVER_PROPERTY = "linwear.server";

    /**
     * Created on the first getInstance call. The constructor stores it as a side effect and the
     * RemoteDataStore object itself is discarded.
     */
    private static volatile WebApi mWebApi;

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
        // Logging is off, so request URLs with their query parameters, headers and bodies stay out of the log
        levelInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Timeouts are in seconds. The pool keeps up to 32 idle connections for 5 minutes.
        // CommonParameterInterceptor is an application interceptor, so it runs once per call,
        // while the logger is a network interceptor and sees each request as sent, including
        // redirects.
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 5L, TimeUnit.MINUTES))
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(HttpUrl.get(redirect(chain.request().url().toString()))).build()))
                .addInterceptor(new CommonParameterInterceptor())
                .addNetworkInterceptor(levelInterceptor)
                .build();
    }

    /**
     * Returns the address with its scheme, host and port replaced by those of the server named in
     * SERVER_PROPERTY, or unchanged when the property is unset. Absolute addresses (downloads,
     * pages, third-party logins) go through here as well as the base URL.
     */
    public static String redirect(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        HttpUrl source = HttpUrl.parse(url);
        if (target == null || source == null) {
            return url;
        }
        return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
