/*
 * Process-wide entry point for push. After init, calls for token loading, aliases, the
 * registration id, notification settings and connection state go to a JPushLoader; before init
 * each one returns quietly or with a default. Incoming notifications are converted by
 * MessageHandler and fanned out first to the deprecated single listener, then to the observers
 * registered for the message's type. Connection and alias results arrive through
 * jPushConnectedChange and handleAlias and are passed to their single callbacks.
 */
package ca.jalvabex.android.push;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.push.bean.JPushNotifyMessage;
import ca.jalvabex.android.push.callback.JPushAliasCallback;
import ca.jalvabex.android.push.callback.JPushConnectStatusListener;
import ca.jalvabex.android.push.callback.JPushMessageReceivedListener;
import ca.jalvabex.android.push.observer.MessageObserver;
import ca.jalvabex.android.push.token.JPushLoader;
import ca.jalvabex.android.push.token.TokenLoaderCallback;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushManager {
    private Application application;
    private boolean isDebug = false;
    private static final String JPUSH_LOCAL_DATA = "JPUSH_LOCAL_DATA";
    private static final String REGISTRATION_ID = "REGISTRATION_ID";
    private JPushLoader jPushLoader;
    /**
     * 之前的消息监听
     */
    private JPushMessageReceivedListener jPushMessageReceivedListener;
    /**
     * 推送消息监听
     * 基于不同场景做的消息处理
     */
    Map<String, List<MessageObserver>> messageObserverList = new HashMap<>();
    /**
     * 推送连接监听
     */
    private JPushConnectStatusListener jPushConnectStatusListener;
    /**
     * 极光别名监听
     */
    private JPushAliasCallback jPushAliasCallback;
    private MessageHandler messageHandler;

    /**
     * Backed by a holder class, so the instance is created on first call, and JVM class
     * initialisation makes that creation happen once.
     */
    public static PushManager getInstance(){
        return SingleTon.INSTANCE;
    }

    public PushManager(){
        messageHandler = new MessageHandler();
    }

    /**
     * 需要将application 作为上下文
     */
    public final Application getApplication() {
        return application;
    }

    @Deprecated
    public void setjPushMessageReceivedListener(JPushMessageReceivedListener jPushMessageReceivedListener) {
        this.jPushMessageReceivedListener = jPushMessageReceivedListener;
    }

    @Deprecated
    public JPushMessageReceivedListener getjPushMessageReceivedListener() {
        return jPushMessageReceivedListener;
    }

    public final void setJPushAliasCallback(JPushAliasCallback jPushAliasCallback) {
        this.jPushAliasCallback = jPushAliasCallback;
    }

    public final JPushAliasCallback getjPushAliasCallback() {
        return jPushAliasCallback;
    }

    public final void setJPushConnectStatusListener(JPushConnectStatusListener jPushConnectStatusListener) {
        this.jPushConnectStatusListener = jPushConnectStatusListener;
    }

    public JPushConnectStatusListener getjPushConnectStatusListener() {
        return jPushConnectStatusListener;
    }

    public JPushLoader getJPushLoader() {
        return jPushLoader;
    }

    private static class SingleTon{
        private static final PushManager INSTANCE = new PushManager();
    }

    /**
     * Only the first call takes effect: later calls, even with a different Application, keep the
     * first one and its loader.
     */
    public final void init(Application application){
        if (this.application == null) {
            this.application = application;
            jPushLoader = new JPushLoader(application);
        }
    }

    /**
     * 需要在load前调用
     * @param debug
     */
    public void setDebug(boolean debug) {
        // isDebug is read when initJPush or loadJPush run, so a later change affects only later
        // calls.
        isDebug = debug;
    }

    /**
     * init jPush
     */
    public final void initJPush() {
        if (!checkJPushLoader())
            return;
        jPushLoader.jPushInit(application,isDebug);
    }

    /**
     * loadToken
     * @param tokenName
     * @param callback
     */
    public final void loadJPush(String tokenName, TokenLoaderCallback callback) {
        if (!checkJPushLoader())
            return;
        jPushLoader.load(application,tokenName,isDebug,callback);
    }

    /**
     * Uses sequence 1, as does delAlias(); the two-argument overloads pass a sequence explicitly.
     */
    public void setAlias(String alias) {
        if (!checkJPushLoader())
            return;
        jPushLoader.setAlias(application,1,alias);
    }

    public void setAlias(String alias, int sequence) {
        if (!checkJPushLoader())
            return;
        jPushLoader.setAlias(application,sequence,alias);
    }

    public void delAlias() {
        if (!checkJPushLoader())
            return;
        jPushLoader.delAlias(application,1);
    }

    public void delAlias(int sequence) {
        if (!checkJPushLoader())
            return;
        jPushLoader.delAlias(application,sequence);
    }

    public void handleAlias(JPushMessage jPushMessage) {
        JPushAliasCallback jPushAliasCallback = getjPushAliasCallback();
        if (jPushAliasCallback != null) {
            // Error code 0 counts as success; a null message or any other code calls
            // onJPushAliasFailed, and nothing happens when no callback is set.
            if (jPushMessage != null && jPushMessage.getErrorCode() == 0) {
                jPushAliasCallback.onJPushAliasSuccess(jPushMessage);
            } else {
                jPushAliasCallback.onJPushAliasFailed();
            }
        }
    }

    /**
     * 处理scheme 处理
     * @param intent
     */
    public JPushNotifyMessage parseIntentData(Intent intent) {
        return messageHandler.handleIntentData(intent);
    }

    /**
     * Observers are keyed by message type and matched against getMessageType(), which is the
     * extras' bizType or "system". A missing or empty list is replaced by a new one. Duplicates
     * are kept, so an observer added twice is called twice.
     */
    public void addMessageObserver(String messageType,MessageObserver messageObserver) {
        List<MessageObserver> observerList = messageObserverList.get(messageType);
        if(observerList == null || CollectionUtils.isEmpty(observerList)){
            observerList = new ArrayList<>();
            observerList.add(messageObserver);
            messageObserverList.put(messageType,observerList);
        }else{
            observerList.add(messageObserver);
        }
    }

    public void delMessageObserver(String messageType,MessageObserver messageObserver) {
        List<MessageObserver> observerList = messageObserverList.get(messageType);
        if(observerList != null && !CollectionUtils.isEmpty(observerList)){
            // List.remove drops only the first matching entry, and an emptied list stays in the
            // map.
            observerList.remove(messageObserver);
        }
    }

    public void delAllMessageObserver() {
        messageObserverList.clear();
        // The map is cleared and then replaced, so any earlier reference to the old map now holds
        // nothing.
        messageObserverList = new HashMap<>();
    }

    public final void parseMessageOpened(Context baseContext, NotificationMessage jPushNotifyMessage) {
        if (jPushNotifyMessage == null)
            return;
        JPushNotifyMessage jPushMessageReceived = messageHandler.handleJPushNotifyMessage(jPushNotifyMessage);
        if (jPushMessageReceived == null)
            return;
        // The deprecated listener is called before any observer, and for every message whatever
        // its type.
        if(jPushMessageReceivedListener != null) jPushMessageReceivedListener.onJPushNotifyMessageOpened(baseContext, jPushMessageReceived);
        // A message whose type has no observers stops here after the listener; null entries in the
        // list are skipped.
        List<MessageObserver> observerList = messageObserverList.get(jPushMessageReceived.getMessageType());
        if(observerList == null || CollectionUtils.isEmpty(observerList)){
            return;
        }
        for(MessageObserver messageObserver : observerList){
            if(messageObserver != null){
                messageObserver.onMessageJPushMessageOpened(baseContext, jPushMessageReceived);
            }
        }
    }

    public final void parseMessageArrived(NotificationMessage jPushNotifyMessage) {
        if (jPushNotifyMessage == null)
            return;
        JPushNotifyMessage jPushMessageReceived = messageHandler.handleJPushNotifyMessage(jPushNotifyMessage);
        if (jPushMessageReceived == null)
            return;
        // Same order as parseMessageOpened: listener first, then observers for the type, but
        // without a Context.
        if(jPushMessageReceivedListener != null) jPushMessageReceivedListener.onJPushNotifyMessageArrived(jPushMessageReceived);
        List<MessageObserver> observerList = messageObserverList.get(jPushMessageReceived.getMessageType());
        if(observerList == null || CollectionUtils.isEmpty(observerList)){
            return;
        }
        for(MessageObserver messageObserver : observerList){
            if(messageObserver != null)
                messageObserver.onMessageJPushMessageArrived(jPushMessageReceived);
        }
    }

    /**
     * Returns an empty string before init; otherwise the loader's live value, which is separate
     * from the copy kept by set/getLocalRegistrationId.
     */
    public String getJPushRegistrationId() {
        if (!checkJPushLoader())
            return "";
        return jPushLoader.getRegistrationID();
    }

    public final String getLocalRegistrationId() {
        // Reads the copy saved by setLocalRegistrationId in the JPUSH_LOCAL_DATA cache, without
        // consulting the loader.
        return CacheUtils.getCache(JPUSH_LOCAL_DATA).getString(REGISTRATION_ID);
    }

    public final void setLocalRegistrationId(String registrationId) {
        CacheUtils.getCache(JPUSH_LOCAL_DATA).put(REGISTRATION_ID, registrationId);
    }

    public final void reportNotificationOpened(String msgId) {
        if (!checkJPushLoader())
            return;
        jPushLoader.reportNotificationOpened(application,msgId);
    }

    public final int isNotificationEnabled() {
        // -1 means the loader is missing; other values come from the loader unchanged.
        if (!checkJPushLoader())
            return -1;
        return jPushLoader.isNotificationEnabled(application);
    }

    public final void goToAppNotificationSettings() {
        if (!checkJPushLoader())
            return;
        jPushLoader.goToAppNotificationSettings(application);
    }

    public final boolean isConnected() {
        // Reports false before init, the same as not connected.
        if (!checkJPushLoader())
            return false;
        return jPushLoader.isConnected(application);
    }

    public final void dismissJPushNotification(int notificationId){
        // Unlike the loader-backed methods this has no guard: application must already be set by
        // init, or the lookup throws.
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

    public final void dismissAllJPushNotification(){
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, not only ones from the push SDK.
        manager.cancelAll();
    }

    public final void jPushConnectedChange(boolean connected){
        // Called from outside with the latest connection state, which is dropped when no listener
        // is set.
        if(jPushConnectStatusListener != null) jPushConnectStatusListener.jPushConnected(connected);
    }



    /**
     * Returns a Bundle whose JMessageExtra JSON parseIntentData can read back from an Intent's
     * extras when the Intent has no data; null on failure.
     */
    public final Bundle handlerJPushOpenOnBackground(JPushNotifyMessage jPushNotifyMessage){
        return messageHandler.handleJPushMessageOpened(jPushNotifyMessage);
    }

    private boolean checkJPushLoader(){
        if(jPushLoader == null){
            return false;
        }
        return true;
    }
}
