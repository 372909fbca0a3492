package com.lw.commonsdk;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.lw.commonsdk.gen.DbManager;

import java.lang.reflect.Method;

/**
 * The application: sets up the utilities, the routes and the database that the screens use.
 */
public class LinWearApplication extends Application {
    /**
     * The route tables that ARouter's compiler writes for the app and that arouter-api brings.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app"};

    private static LinWearApplication sInstance;

    public static LinWearApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
        DbManager.init(this);
        registerRoutes();
        ARouter.init(this);
    }

    /**
     * Registers the route tables by name, as ARouter's build plugin does, since no dex is scanned
     * for them here.
     */
    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                try {
                    Class.forName(table);
                    register.invoke(null, table);
                } catch (ClassNotFoundException e) {
                    // a module without routes of that kind
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter's route tables cannot be registered", e);
        }
    }
}
