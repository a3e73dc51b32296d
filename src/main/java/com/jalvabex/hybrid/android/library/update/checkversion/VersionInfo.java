/*
 * Serializable holder for one version-check result: the H5 package version, its download link, the
 * update level, the poll time and update text lists, one in Chinese and one in English. It is the
 * data type of the POST response in UpdateApiService and is filled through its setters or by field
 * binding. Extension carries two extra settings kept as strings.
 */
package com.jalvabex.hybrid.android.library.update.checkversion;

import java.io.Serializable;
import java.util.List;

public class VersionInfo implements Serializable {

    private String h5Version;//	h5 包版本
    private String link;//	下载链接
    private int updateLevel;//	更新级别
    private int pollTime;//	更新轮询时间
    /**
     * Update text for Chinese display; enContent holds the same text for English display.
     */
    private List<String> zhContent;//	更新文案
    private List<String> enContent;//	更新文案

    /**
     * Optional block of extra settings, null when the response has none.
     */
    private Extension extension;

    public Extension getExtension() {
        return extension;
    }

    public void setExtension(Extension extension) {
        this.extension = extension;
    }

    public int getPollTime() {
        return pollTime;
    }

    public void setPollTime(int pollTime) {
        this.pollTime = pollTime;
    }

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

    /**
     * Non-static inner class, so each instance belongs to an enclosing VersionInfo; both of its
     * values are kept as raw strings and any parsing is left to the caller.
     */
    public class Extension implements Serializable {
        private String abnormalReloadTimeOut;
        private String autoUpdateCountDown;

        public String getAbnormalReloadTimeOut() {
            return abnormalReloadTimeOut;
        }

        public void setAbnormalReloadTimeOut(String abnormalReloadTimeOut) {
            this.abnormalReloadTimeOut = abnormalReloadTimeOut;
        }

        public String getAutoUpdateCountDown() {
            return autoUpdateCountDown;
        }

        public void setAutoUpdateCountDown(String autoUpdateCountDown) {
            this.autoUpdateCountDown = autoUpdateCountDown;
        }
    }
}
