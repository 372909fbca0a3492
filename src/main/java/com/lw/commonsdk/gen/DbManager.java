package com.lw.commonsdk.gen;

import android.content.Context;

/**
 * Holds the app's one greenDAO session. The Application calls init once at start, which opens the
 * database (creating every table on first use); the screens then reach their DAOs through
 * getDaoSession().
 */
public class DbManager {

    private static final String DATABASE_NAME = "linwear.db";

    private static DaoSession mDaoSession;

    public static void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }
}
