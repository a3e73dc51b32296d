/*
 * Holds one eagerly created instance that getInstance returns; the private constructor stops other
 * instances, and the class declares no further members.
 */
package com.ca.jalvabex.delivery.business.plugins.location.cache.database;

public class LocationDaoHelper {

    private static volatile LocationDaoHelper instance = new LocationDaoHelper();

    public static LocationDaoHelper getInstance() {
        return instance;
    }

    private LocationDaoHelper() {
    }

}
