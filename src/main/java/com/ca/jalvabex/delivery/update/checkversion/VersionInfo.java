/*
 * Serializable holder for a version-check result: poll interval, update level, server H5 version,
 * Chinese and English release notes, and the native download link. These are exposed through plain
 * getters and setters with no checks.
 */
package com.ca.jalvabex.delivery.update.checkversion;

import java.io.Serializable;
import java.util.List;

/**
 * 版本更新
 */
public class VersionInfo implements Serializable {


    /**
     * Stored as given; no unit or lower bound is enforced here.
     */
    private int pollTime;

    /**
     * app是否支持h5升级，
     * 1 app强制升级
     * 2 app非强制升级
     * 3 h5强制升级
     * 4 h5非强制升级
     */
    private int updateLevel;
    //h5服务器对应得版本
    private String h5Version;


    /**
     * Chinese release-note lines. Like enContent, this stays null until it is set.
     */
    private List<String> zhContent;


    private List<String> enContent;

    //原生的版本升级地址
    private String link;

    public int getPollTime() {
        return pollTime;
    }

    public void setPollTime(int pollTime) {
        this.pollTime = pollTime;
    }

    /**
     * Returns the raw level. Compare it with the UpdateContants values 1 to 4; 0 there means no
     * update.
     */
    public int getUpdateLevel() {
        return updateLevel;
    }

    public void setUpdateLevel(int updateLevel) {
        this.updateLevel = updateLevel;
    }

    public String getH5Version() {
        return h5Version;
    }

    public void setH5Version(String h5Version) {
        this.h5Version = h5Version;
    }

    public List<String> getZhContent() {
        return zhContent;
    }

    public void setZhContent(List<String> zhContent) {
        this.zhContent = zhContent;
    }

    public List<String> getEnContent() {
        return enContent;
    }

    public void setEnContent(List<String> enContent) {
        this.enContent = enContent;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
