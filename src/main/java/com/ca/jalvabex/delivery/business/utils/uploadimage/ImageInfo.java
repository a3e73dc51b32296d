/*
 * Holds one image's size, url, urlIsCdn, tempFileUrl and materialId, all as strings, behind plain
 * getters and setters. Every field starts null until its setter is called, and implementing
 * Serializable lets the whole object be serialized with its values.
 */
package com.ca.jalvabex.delivery.business.utils.uploadimage;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String size;

    private String url;

    private String urlIsCdn;

    private String tempFileUrl;

    private String materialId;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUrlIsCdn() {
        return urlIsCdn;
    }

    public void setUrlIsCdn(String urlIsCdn) {
        this.urlIsCdn = urlIsCdn;
    }

    public String getTempFileUrl() {
        return tempFileUrl;
    }

    public void setTempFileUrl(String tempFileUrl) {
        this.tempFileUrl = tempFileUrl;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
