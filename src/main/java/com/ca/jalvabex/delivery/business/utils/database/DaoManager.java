/*
 * Process-wide holder for the AppDatabase: init must run once with the Application before
 * getAppDatabase, which returns null until then.
 */
package com.ca.jalvabex.delivery.business.utils.database;

import android.app.Application;

import com.ca.jalvabex.delivery.business.db.greendao.gen.AppDatabase;

public class DaoManager {

    private static final String DB_NAME = "ftdeliver.db";

    private AppDatabase appDatabase;
    private Application mApplication;


    public static DaoManager getInstance() {
        return SingleTon.instance;
    }

    private DaoManager() {
    }

    /**
     * The instance is created on the first getInstance call, and class initialisation makes that
     * thread safe.
     */
    private static class SingleTon {
        private static final DaoManager instance = new DaoManager();
    }

    public void init(Application application) {
        mApplication = application;
        appDatabase = AppDatabase.Companion.getInstance(application);
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }

}
