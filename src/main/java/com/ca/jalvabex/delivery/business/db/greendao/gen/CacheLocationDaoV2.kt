/*
 * Room DAO for the CACHE_LOCATION table, with inserts, deletes, updates and reads of CacheLocation
 * rows. A Flow version of the full read emits again whenever the table changes.
 */
package com.ca.jalvabex.delivery.business.db.greendao.gen

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.CacheLocation
import kotlinx.coroutines.flow.Flow

const val CACHE_LOCATION_DB_TABLE_NAME = "CACHE_LOCATION"

@Dao
interface CacheLocationDaoV2 : IDao<CacheLocation> {

    /**
     * IGNORE skips the new row when one with the same primary key exists, leaving the stored row
     * untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: CacheLocation)

    /**
     * REPLACE overwrites any row that clashes on the primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(entity: CacheLocation)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(entities: List<CacheLocation>)

    @Delete
    fun delete(entity: CacheLocation)

    @Query("DELETE from " + CACHE_LOCATION_DB_TABLE_NAME)
    fun deleteAll()

    @Update
    fun update(entity: CacheLocation)

    /**
     * Returns null when no row has the given id.
     */
    @Query("SELECT * FROM " + CACHE_LOCATION_DB_TABLE_NAME + " WHERE id=:key LIMIT 1")
    fun queryById(key: Long): CacheLocation?

    @Query("SELECT * FROM " + CACHE_LOCATION_DB_TABLE_NAME)
    fun queryAll(): List<CacheLocation>

    @Query("SELECT * FROM " + CACHE_LOCATION_DB_TABLE_NAME)
    fun queryAllAsync(): Flow<List<CacheLocation>>
}
