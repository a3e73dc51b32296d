/*
 * Keeps a single shared holder of navigation preferences: language, navigation type and the
 * highway and toll avoidance values. getInstance creates it lazily under the class lock, but the
 * getters and setters are unsynchronized, and the Integer fields stay null until first set, so
 * callers must check them before unboxing.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator;

/**
 * Function：保存跳转地图配置信息
 */
public class NavigationConfigManager {

    private String language;
    private String navigationType;
    private Integer avoidHighway;
    private Integer avoidToll;

    private static NavigationConfigManager instance;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getNavigationType() {
        return navigationType;
    }

    public void setNavigationType(String navigationType) {
        this.navigationType = navigationType;
    }

    public Integer getAvoidHighway() {
        return avoidHighway;
    }

    /**
     * This takes an int, so once a value is set it can't be cleared back to null.
     */
    public void setAvoidHighway(int avoidHighway) {
        this.avoidHighway = avoidHighway;
    }

    public Integer getAvoidToll() {
        return avoidToll;
    }

    public void setAvoidToll(int avoidToll) {
        this.avoidToll = avoidToll;
    }

    public static synchronized NavigationConfigManager getInstance() {
        if (null == instance) {
            instance = new NavigationConfigManager();
        }
        return instance;
    }

    private NavigationConfigManager() {
    }

}
