/*
 * Room database over the upload-file and cached-location tables. It is built lazily as one shared
 * instance, reached through getInstance and its two DAO properties.
 */
package com.ca.jalvabex.delivery.business.db.greendao.gen

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.CacheLocation

@Database(entities = [UploadFileBean::class, CacheLocation::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract val uploadFileDao: UploadFileDao
    abstract val cacheLocationDao: CacheLocationDaoV2

    companion object {
        /**
         * Volatile lets the unlocked first check see an instance that another thread has built.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }

        /**
         * Drops and recreates the tables when the schema version changes, and allows queries on
         * the main thread.
         */
        private fun buildDatabase(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "ftdeliver.db")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
    }
}
