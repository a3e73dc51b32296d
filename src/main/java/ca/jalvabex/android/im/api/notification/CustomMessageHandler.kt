/*
 * Routes incoming custom notifications to listeners grouped under a message-type key, through one
 * shared instance reached by instance. registerNotification stores a listener set and a content
 * class under the key. handleNotification reads the type from the notification, looks up that
 * class, builds a CustomMessage from the parsed content and delivers it to each listener of the
 * key, in registration order.
 */
package ca.jalvabex.android.im.api.notification

import com.netease.nimlib.sdk.msg.model.CustomNotification

class CustomMessageHandler private constructor() : NotificationHandler {


    private val listenerHashMap = LinkedHashMap<String, MutableSet<OnReceivedCustomNotificationListener>>()
    private val msgTypeMap = LinkedHashMap<String, Class<*>>()


    companion object  {
        val instance: CustomMessageHandler
        get() = SingleTon.instance
    }


    private object SingleTon {
        val instance = CustomMessageHandler()
    }


    override fun handleNotification(notification: CustomNotification?) {
        if (notification == null) {
            return
        }

        val msgType = getMsgType(notification)

        if (msgType == null) {
            return
        }

        // A notification is dropped without notice when its type has no registered class or when
        // getMsgContent returns null.
        val clazz = msgTypeMap[msgType] ?: return

        val result = getMsgContent(notification, clazz) ?: return

        val message = CustomMessage(notification.fromAccount, notification.sessionId, notification.time, msgType, result.second)

        listenerHashMap[msgType]?.run {
            forEach {
                it.onReceived(message)
            }
        }
    }


    override fun registerNotification(
        key: String,
        tClass: Class<*>,
        listener: OnReceivedCustomNotificationListener
    ) {
        var listeners = listenerHashMap[key]

        if (listeners == null) {
            listeners = LinkedHashSet()
        }

        // LinkedHashSet ignores a listener added twice under the same key.
        listeners.add(listener)

        listenerHashMap[key] = listeners

        // The class is replaced on each registration, so all listeners of a key share the class
        // given last.
        msgTypeMap[key] = tClass
    }


    override fun unregisterNotification(key: String) {
        // Only the listeners are removed; the class mapping stays, so later notifications of this
        // type are parsed but reach no one.
        listenerHashMap.remove(key)
    }
}
