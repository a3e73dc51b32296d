/*
 * Contract for dispatching custom notifications to listeners registered by message-type key and
 * content class.
 */
package ca.jalvabex.android.im.api.notification

import com.netease.nimlib.sdk.msg.model.CustomNotification

interface NotificationHandler {

    fun handleNotification(notification: CustomNotification?)

    fun registerNotification(key: String, tClass: Class<*>, listener: OnReceivedCustomNotificationListener)

    fun unregisterNotification(key: String)

}
