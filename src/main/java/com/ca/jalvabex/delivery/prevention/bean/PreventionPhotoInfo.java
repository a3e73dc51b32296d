/*
 * Serializable bean for one prevention photo entry: a record id, a sample picture URL and an int
 * image type code, with plain getters and setters.
 */
package com.ca.jalvabex.delivery.prevention.bean;

import java.io.Serializable;

public class PreventionPhotoInfo implements Serializable {

    private String initRecordId;
    private String samplePictureUrl;
    /**
     * An int, so it reads 0 until set.
     */
    private int bindImgTypeCode;

    public String getInitRecordId() {
        return initRecordId;
    }

    public void setInitRecordId(String initRecordId) {
        this.initRecordId = initRecordId;
    }


    public String getSamplePictureUrl() {
        return samplePictureUrl;
    }

    public void setSamplePictureUrl(String samplePictureUrl) {
        this.samplePictureUrl = samplePictureUrl;
    }

    public int getBindImgTypeCode() {
        return bindImgTypeCode;
    }

    public void setBindImgTypeCode(int bindImgTypeCode) {
        this.bindImgTypeCode = bindImgTypeCode;
    }
}
