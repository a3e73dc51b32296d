package com.ca.jalvabex.delivery.business.plugins.location.cache.database;

import com.ca.jalvabex.delivery.business.db.greendao.gen.CacheLocationDaoV2;
import com.ca.jalvabex.delivery.business.utils.database.DaoManager;

/**
 * Hands out the DAO of the cached locations table held by DaoManager's app database.
 */
public class DaoUtilsStore {

    private static final DaoUtilsStore instance = new DaoUtilsStore();

    public static DaoUtilsStore getInstance() {
        return instance;
    }

    private DaoUtilsStore() {
    }

    /**
     * DaoManager must be initialised first.
     */
    public CacheLocationDaoV2 getUserDaoUtils() {
        return DaoManager.getInstance().getAppDatabase().getCacheLocationDao();
    }
}
