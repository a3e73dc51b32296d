/*
 * Holds one audio-focus playback request: a resource name, a focus-gain code and whether to
 * interrupt the voice already playing, plus sn, volume threshold and vibration level, all kept as
 * strings except the flag. The focus and vibration codes are the string constants declared here,
 * and isEmpty checks the two required fields.
 */
package com.ca.jalvabex.delivery.business.plugins.media;

import android.text.TextUtils;

public class MediaPlayFocusBean {
    /**
     * These are compared as strings; per the field comment, "1" maps to
     * AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK and "2" to AUDIOFOCUS_GAIN_TRANSIENT.
     */
    public static final String GAIN_TRANSIENT_MAY_DUCK = "1";
    public static final String GAIN_TRANSIENT = "2";

    public static final String VIBRATE_LEVEL_LONG = "1";
    public static final String VIBRATE_LEVEL_SHORT = "2";

    private String sn;
    private String volumeThreshold;
    private String vibrateTimeLevel;
    /**
     * 资源名
     * 非空校验
     */
    private String resName;
    /**
     * 1.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
     * 2.AUDIOFOCUS_GAIN_TRANSIENT
     * 非空校验
     */
    private String focusGain;
    /**
     * 是否打断正在播放的语音
     */
    private boolean canBreakLast = true;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getVolumeThreshold() {
        return volumeThreshold;
    }

    public void setVolumeThreshold(String volumeThreshold) {
        this.volumeThreshold = volumeThreshold;
    }

    public String getVibrateTimeLevel() {
        return vibrateTimeLevel;
    }

    /**
     * This is the only setter that returns this, so it can be chained.
     */
    public MediaPlayFocusBean setVibrateTimeLevel(String vibrateTimeLevel) {
        this.vibrateTimeLevel = vibrateTimeLevel;
        return this;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getFocusGain() {
        return focusGain;
    }

    public void setFocusGain(String focusGain) {
        this.focusGain = focusGain;
    }

    public boolean isCanBreakLast() {
        return canBreakLast;
    }

    public void setCanBreakLast(boolean canBreakLast) {
        this.canBreakLast = canBreakLast;
    }

    @Override
    public String toString() {
        return "MediaPlayFocusBean{" +
                "resName='" + resName + '\'' +
                ", focusGain='" + focusGain + '\'' +
                ", canBreakLast=" + canBreakLast +
                '}';
    }

    public boolean isEmpty() {
        // TextUtils.isEmpty treats null and "" the same; the code's value is not checked, so a
        // focusGain of "3" still counts as filled.
        return TextUtils.isEmpty(resName) || TextUtils.isEmpty(focusGain);
    }
}
