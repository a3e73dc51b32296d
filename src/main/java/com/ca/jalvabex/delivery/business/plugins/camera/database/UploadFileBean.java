/*
 * Room entity for table uploadFile. Each row records one image file queued for upload, with its
 * owner userId, sn, businessType, file path, create and submit times, a retry count, a state and
 * an index. Room reads and writes rows through the getter and setter pairs, so each stored field
 * needs both.
 */
package com.ca.jalvabex.delivery.business.plugins.camera.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 待上传图片记录，表 uploadFile
 */
@Entity(tableName = "uploadFile")
public class UploadFileBean {
    /**
     * The id is a boxed Long so a new record can leave it null. With autoGenerate, Room then
     * assigns the next _id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private Long id;
    private String userId;
    private String sn;
    private Long createTime;
    private Long submitTime;
    private String filePath;
    private Integer retryCount;
    private Integer businessType;
    private String extra;
    /**
     * ColumnInfo pins these column names, so renaming the fields does not change the table schema.
     */
    @ColumnInfo(name = "states")
    private Integer states;
    @ColumnInfo(name = "index")
    private Integer index;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Long submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * Ignore keeps Room from using this primitive overload, so Room maps submitTime through the
     * Long setter only. Callers can still pass a plain long.
     */
    @Ignore
    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Integer getStates() {
        return states;
    }

    public void setStates(Integer states) {
        this.states = states;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
