/*
 * Request body for the bindPhoto call. It extends BaseRequest with the photo's sn, URL and id, the
 * business type and id it belongs to, a retry count, a row id and a failure reason. It is a plain
 * bean with one getter and one setter per field and no checks.
 */
package com.ca.jalvabex.delivery.business.utils.uploadimage;

import com.ca.jalvabex.delivery.base.request.BaseRequest;

/**
 * Body of bindPhoto: binds an uploaded photo to its sn, or reports why a queued photo was dropped.
 */
public class BindPhotoRequest extends BaseRequest {
    private String sn;
    /**
     * Number of upload attempts. It is a primitive int, so it reads 0 when never set.
     */
    private int uploadRetryNums;
    private String picUrl;
    private String picId;
    /**
     * -1 marks a request that is not sent.
     */
    private Integer businessType = -1;
    private String businessId;
    /**
     * Boxed, so it stays null until set, unlike uploadRetryNums.
     */
    private Long id;
    /**
     * Boxed, so it stays null when no failure reason is given.
     */
    private Integer uploadFailReason;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getUploadRetryNums() {
        return uploadRetryNums;
    }

    public void setUploadRetryNums(int uploadRetryNums) {
        this.uploadRetryNums = uploadRetryNums;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUploadFailReason() {
        return uploadFailReason;
    }

    public void setUploadFailReason(Integer uploadFailReason) {
        this.uploadFailReason = uploadFailReason;
    }
}
