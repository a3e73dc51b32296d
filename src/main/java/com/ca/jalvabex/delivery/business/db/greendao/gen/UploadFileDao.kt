/*
 * Room DAO for the uploadFile table, whose rows are selected by user, order serial number, or
 * order id with business type, shoot time, retry count and status. Each single-row query returns
 * only the first matching row. Where the query orders by shoot_time, that row is the earliest-shot
 * file.
 */
package com.ca.jalvabex.delivery.business.db.greendao.gen

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean
import kotlinx.coroutines.flow.Flow

const val UPLOAD_FILE_DB_TABLE_NAME = "uploadFile"

@Dao
interface UploadFileDao : IDao<UploadFileBean> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: UploadFileBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(entity: UploadFileBean)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(entities: List<UploadFileBean>)

    @Delete
    fun delete(entity: UploadFileBean)

    @Query("DELETE from " + UPLOAD_FILE_DB_TABLE_NAME)
    fun deleteAll()

    /**
     * Picks rows shot at or before saveTime whose retry count is at most maxRetry. A null argument
     * binds SQL NULL, so the comparison matches no rows.
     */
    @Query("SELECT * FROM " + UPLOAD_FILE_DB_TABLE_NAME + " where shoot_time <= :saveTime and upload_retry <=:maxRetry")
    fun queryNeedDelete(saveTime: Long?, maxRetry: Int?): MutableList<UploadFileBean>

    /**
     * A null bizType deletes nothing, because equality with NULL is never true in SQL.
     */
    @Query("DELETE from " + UPLOAD_FILE_DB_TABLE_NAME + " where out_order_sn =:sn and business_frontend =:bizType")
    fun deleteBySn(sn: String, bizType: Int?)

    @Query("DELETE from " + UPLOAD_FILE_DB_TABLE_NAME + " where order_id =:id and business_frontend =:bizType")
    fun deleteByBizType(id: Long?, bizType: Int?)

    @Update
    fun update(entity: UploadFileBean)

    @Query("SELECT * FROM " + UPLOAD_FILE_DB_TABLE_NAME + " WHERE id=:key LIMIT 1")
    fun queryById(key: Long): UploadFileBean?

    @Query("SELECT * FROM " + UPLOAD_FILE_DB_TABLE_NAME)
    fun queryAll(): MutableList<UploadFileBean>

    @Query("SELECT * FROM " + UPLOAD_FILE_DB_TABLE_NAME)
    fun queryAllAsync(): Flow<MutableList<UploadFileBean>>

    /**
     * Returns the earliest-shot row for this user whose status is not 3, whose retry count is not
     * -1, and which was created at or before current. Returns null if there is none.
     */
    @Query("SELECT * FROM " + UPLOAD_FILE_DB_TABLE_NAME + " where uploadUserId =:userId and status != 3 and upload_retry != -1 and create_time <= :current ORDER BY shoot_time")
    fun queryNeedUpload(userId: String, current: Long): UploadFileBean?

    @Query("SELECT * FROM " + UPLOAD_FILE_DB_TABLE_NAME + " where out_order_sn =:sn and business_frontend =:businessType ORDER BY shoot_time")
    fun queryBySn(sn: String, businessType: Int?): UploadFileBean?

    @Query("SELECT * FROM " + UPLOAD_FILE_DB_TABLE_NAME + " where order_id =:id and business_frontend =:bizType ORDER BY shoot_time")
    fun queryByBizType(id: Long?, bizType: Int?): UploadFileBean?
}
