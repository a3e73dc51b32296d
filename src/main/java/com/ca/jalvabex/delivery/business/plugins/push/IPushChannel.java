package com.ca.jalvabex.delivery.business.plugins.push;

/**
 * Turns a raw push payload of type T into a PushMessage and delivers it. The channel ids match
 * PushConstants.Platform.
 */
public interface IPushChannel <T>{
    //huawei
    int CHANNEL_HUAWEI = 0;
    //fcm
    int CHANNEL_FCM = 1;

    PushMessage toMsg(T raw);

    void onReceivedMessage(PushMessage msg);


}
