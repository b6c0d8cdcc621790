package cn.welsadex.course.domain;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Entry point of the course database: opens it once for the application, creates the missing
 * tables and keeps the one DaoSession that all callers share.
 */
public class DaoManager {

    private static final String DB_NAME = "course.db";

    private static DaoManager instance;

    private DaoSession daoSession;

    private DaoManager(Context context) {
        SQLiteDatabase db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        DaoMaster.createAllTables(db, true);
        daoSession = new DaoMaster(db).newSession();
    }

    public static DaoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager(context);
                }
            }
        }
        return instance;
    }

    public static DaoManager getManager(Context context) {
        return getInstance(context);
    }

    public static DaoManager from(Context context) {
        return getInstance(context);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DaoSession getSession() {
        return daoSession;
    }
}
