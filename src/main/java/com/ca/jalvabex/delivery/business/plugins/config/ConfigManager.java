/*
 * Holds delivery app settings and session values in one lazily created instance per process,
 * obtained through getInstance. A group of string values (user id, deliverer id, login info,
 * version, country, H5 version, looper time, loading time, close-config flag) is backed by the
 * "sp_deliver" cache. Their getters reload from the cache whenever the field is null or empty, and
 * their setters write the cache before updating the field. Every other field lives only in memory,
 * so after each process start it holds null, 0 or, for enableBackKey, true until it is set again.
 * The app version is filled from the package info instead of the cache.
 */
package com.ca.jalvabex.delivery.business.plugins.config;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.utils.PackageUtil;

public class ConfigManager {
    /**
     * volatile makes the double-checked locking in getInstance work: without it, another thread
     * could see a non-null reference before the constructor's writes are visible to it.
     */
    private static volatile ConfigManager mInstance;

    /**
     * The int settings are not persisted and read as 0 until their setters are called.
     */
    private int deliverType;
    private int autoReceiveOrder;
    private int navigationTrafficType;//导航方式

    private String bizDomain;
    private String version;
    private String country;
    private String h5Version;
    /**
     * Defaults to true, so the back key stays enabled until setEnableBackKey(false) is called; it
     * is not persisted.
     */
    private boolean enableBackKey=true;
    private String appVersion;
    private String looperTime;
    private String userId;
    private String refreshToken;//刷新 Token
    private String delivererId;
    private String idToken;
    private String loadingTime;
    private String loginInfo;
    private String onlineStatus;//在线状态

    //上传 Retry 次数
    private  String uploadRetry;
    //上传时间计算系数
    private String uploadCoefficient;

    private String username;
    private String password;
    private String mobile;
    private String delivererName;
    private String delivererAvatar;
    private String uploadLoopTime;
    private String uploadSaveTime;
    private String canUseOldMap;
    private String isCloseConfig;

    private  String wechatId;
    @Deprecated
    private  String api_domain;
    private String messageCenterDomain;
    private String time_difference;//时间差

    /**
     * Private so that the only instance comes from getInstance.
     */
    private ConfigManager() {}

    /**
     * The first null check avoids taking the lock once the instance exists; the second check,
     * inside the lock, stops two threads that both saw null from creating two instances.
     */
    public static ConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (ConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new ConfigManager();
                }
            }
        }
        return mInstance;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

    public int getAutoReceiveOrder() {
        return autoReceiveOrder;
    }

    public void setAutoReceiveOrder(int autoReceiveOrder) {
        this.autoReceiveOrder = autoReceiveOrder;
    }

    public int getNavigationTrafficType() {
        return navigationTrafficType;
    }

    public void setNavigationTrafficType(int navigationTrafficType) {
        this.navigationTrafficType = navigationTrafficType;
    }

    public String getBizDomain(){
        return bizDomain;
    }
    public void setBizDomain(String bizDomain){
        this.bizDomain = bizDomain;
    }

    /**
     * Empty covers both null and "", so a cache miss stores "" and the next call reads the cache
     * again; for example, before any login every call returns "", and after setUserId("42") it
     * returns "42" without touching the cache.
     */
    public String getUserId() {
        if(TextUtils.isEmpty(userId)){
            userId = CacheUtils.getCache("sp_deliver").getString("userId","");
        }
        return userId;
    }

    /**
     * Unlike setVersion there is no empty check, so an empty or null id is passed to the cache as
     * given and also kept in the field.
     */
    public void setUserId(String userId) {
        CacheUtils.getCache("sp_deliver").put("userId",userId);
        this.userId = userId;
    }

    public boolean isEnableBackKey(){
        return enableBackKey;
    }
    public void setEnableBackKey(boolean enableBackKey){
        this.enableBackKey = enableBackKey;
    }

    public String getDelivererId() {
        if(TextUtils.isEmpty(delivererId)){
            delivererId = CacheUtils.getCache("sp_deliver").getString("delivererId", "");
        }
        return this.delivererId;
    }

    public void setDelivererId(String delivererId) {
        CacheUtils.getCache("sp_deliver").put("delivererId", delivererId);
        this.delivererId = delivererId;
    }

    /**
     * The value is stored under the key "userInfo", not "loginInfo", so any other code reading it
     * from "sp_deliver" must use "userInfo".
     */
    public String getLoginInfo() {
        if(TextUtils.isEmpty(loginInfo)){
            loginInfo = CacheUtils.getCache("sp_deliver").getString("userInfo","");
        }
        return loginInfo;
    }

    public void setLoginInfo(String loginInfo) {
        CacheUtils.getCache("sp_deliver").put("userInfo",loginInfo);
        this.loginInfo = loginInfo;
    }


    public String getVersion() {
        if(TextUtils.isEmpty(version)){
            version = CacheUtils.getCache("sp_deliver").getString("version", "");
        }

        return version;
    }

    /**
     * Empty input returns early and leaves both the cache and the field unchanged, so this setter
     * cannot clear a stored version; setCountry, setH5Version, setLooperTime, setLoadingTime and
     * setIsCloseConfig follow the same rule.
     */
    public void setVersion(String version) {
        if(TextUtils.isEmpty(version)){
            return;
        }
        CacheUtils.getCache("sp_deliver").put("version",version);
        this.version = version;
    }


    /**
     * Reads the version name from the package only while the field is empty and a context is
     * given; with a null context it returns whatever is held, possibly null, and nothing is
     * written to the cache.
     */
    public String getAppVersion(Context context) {
        if (TextUtils.isEmpty(appVersion)&& context!=null) {
            appVersion = PackageUtil.getAppVersionName(context);
        }
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getCountry() {
        if(TextUtils.isEmpty(country)){
            country = CacheUtils.getCache("sp_deliver").getString("country", "");
        }
        return this.country;
    }

    public void setCountry(String country) {
        if(TextUtils.isEmpty(country)){
            return;
        }
        CacheUtils.getCache("sp_deliver").put("country",country);
        this.country = country;
    }


    public String getH5Version() {
        if(TextUtils.isEmpty(h5Version)){
            h5Version = CacheUtils.getCache("sp_deliver").getString("h5Version", "");
        }
        return this.h5Version;
    }

    public void setH5Version(String h5Version) {
        if(TextUtils.isEmpty(h5Version)){
            return;
        }
        CacheUtils.getCache("sp_deliver").put("h5Version",h5Version);
        this.h5Version = h5Version;
    }


    /**
     * Kept as the raw string from the cache or the caller, so any numeric parsing is left to the
     * caller, and "" means nothing has been stored.
     */
    public String getLooperTime() {
        if(TextUtils.isEmpty(looperTime)){
            looperTime = CacheUtils.getCache("sp_deliver").getString("looperTime","");
        }
        return this.looperTime;
    }

    public void setLooperTime(String looperTime) {
        if(TextUtils.isEmpty(looperTime)){
            return;
        }
        CacheUtils.getCache("sp_deliver").put("looperTime",looperTime);
        this.looperTime = looperTime;
    }

    public String getLoadingTime() {
        if(TextUtils.isEmpty(loadingTime)){
            loadingTime = CacheUtils.getCache("sp_deliver").getString("loadingTime","");
        }
        return this.loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        if(TextUtils.isEmpty(loadingTime)){
            return;
        }
        CacheUtils.getCache("sp_deliver").put("loadingTime",loadingTime);

        this.loadingTime = loadingTime;
    }

    /**
     * Holds a string rather than a boolean, so callers compare the text; a cache miss yields "".
     */
    public String getIsCloseConfig() {
        if(TextUtils.isEmpty(isCloseConfig)){
            isCloseConfig = CacheUtils.getCache("sp_deliver").getString("isCloseConfig","");
        }
        return this.isCloseConfig;
    }

    public void setIsCloseConfig(String isCloseConfig) {
        if(TextUtils.isEmpty(isCloseConfig)){
            return;
        }
        CacheUtils.getCache("sp_deliver").put("isCloseConfig",isCloseConfig);
        this.isCloseConfig = isCloseConfig;
    }

    /**
     * Returns only the held field and never loads it, so it stays null until
     * getAppVersion(Context) or setAppVersion has run.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public String getTime_difference() {
        return time_difference;
    }

    public void setTime_difference(String time_difference) {
        this.time_difference = time_difference;
    }

    /**
     * From here on, the fields are memory only and are never written to "sp_deliver", so their
     * values are lost when the process restarts.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Deprecated
    public String getApi_domain() {
        return api_domain;
    }

    public void setApi_domain(String api_domain) {
        this.api_domain = api_domain;
    }



    public String getDelivererName() {
        return delivererName;
    }

    public void setDelivererName(String delivererName) {
        this.delivererName = delivererName;
    }

    public String getDelivererAvatar() {
        return delivererAvatar;
    }

    public void setDelivererAvatar(String delivererAvatar) {
        this.delivererAvatar = delivererAvatar;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getMessageCenterDomain() {
        return messageCenterDomain;
    }

    public void setMessageCenterDomain(String messageCenterDomain) {
        this.messageCenterDomain = messageCenterDomain;
    }

    public String getUploadLoopTime() {
        return uploadLoopTime;
    }

    public void setUploadLoopTime(String uploadLoopTime) {
        this.uploadLoopTime = uploadLoopTime;
    }

    public String getUploadRetry() {
        return uploadRetry;
    }

    public void setUploadRetry(String uploadRetry) {
        this.uploadRetry = uploadRetry;
    }

    public String getUploadCoefficient() {
        return uploadCoefficient;
    }

    public void setUploadCoefficient(String uploadCoefficient) {
        this.uploadCoefficient = uploadCoefficient;
    }

    public String getUploadSaveTime() {
        return uploadSaveTime;
    }

    public void setUploadSaveTime(String uploadSaveTime) {
        this.uploadSaveTime = uploadSaveTime;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    /**
     * Returns this so that calls can be chained, as setCanUseOldMap also does; the other setters
     * return nothing.
     */
    public ConfigManager setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
        return this;
    }

    public String getCanUseOldMap() {
        return canUseOldMap;
    }

    public ConfigManager setCanUseOldMap(String canUseOldMap) {
        this.canUseOldMap = canUseOldMap;
        return this;
    }
}
