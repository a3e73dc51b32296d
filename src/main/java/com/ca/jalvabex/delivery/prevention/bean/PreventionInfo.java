/*
 * Serializable bean holding prevention settings: a popup tip, an int switch, a list of photo
 * entries, a string map, an upload path, a link for more description and tip text. It has only
 * plain getters and setters with no checks, so each reference field stays null and covidSwitch
 * stays 0 until set.
 */
package com.ca.jalvabex.delivery.prevention.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PreventionInfo implements Serializable {

    private PreventionCarStickerTipInfo popupInfo;
    /**
     * A plain int whose values this class gives no meaning; callers interpret it.
     */
    private int covidSwitch;
    /**
     * Each entry is a PreventionPhotoInfo holding a record id, a sample picture URL and an image
     * type code.
     */
    private List<PreventionPhotoInfo> preventionParams;
    /**
     * The getter returns this same map instance, so changes made through it alter the bean.
     */
    private Map<String, String> body;

    /**
     * Stored as given, with no format check.
     */
    private String uploadPath;

    private String moreDesUrl;

    private String preventionTips;

    public PreventionCarStickerTipInfo getPopupInfo() {
        return popupInfo;
    }

    public void setPopupInfo(PreventionCarStickerTipInfo popupInfo) {
        this.popupInfo = popupInfo;
    }

    public int getCovidSwitch() {
        return covidSwitch;
    }

    public void setCovidSwitch(int covidSwitch) {
        this.covidSwitch = covidSwitch;
    }

    public List<PreventionPhotoInfo> getPreventionParams() {
        return preventionParams;
    }

    public void setPreventionParams(List<PreventionPhotoInfo> preventionParams) {
        this.preventionParams = preventionParams;
    }

    public Map<String, String> getBody() {
        return body;
    }

    public void setBody(Map<String, String> body) {
        this.body = body;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getMoreDesUrl() {
        return moreDesUrl;
    }

    public void setMoreDesUrl(String moreDesUrl) {
        this.moreDesUrl = moreDesUrl;
    }

    public String getPreventionTips() {
        return preventionTips;
    }

    public void setPreventionTips(String preventionTips) {
        this.preventionTips = preventionTips;
    }
}
