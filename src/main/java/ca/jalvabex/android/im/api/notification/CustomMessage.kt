package ca.jalvabex.android.im.api.notification

import com.google.gson.Gson
import com.netease.nimlib.sdk.msg.model.CustomNotification
import org.json.JSONObject

/**
 * A custom notification turned into its registered type: who sent it, in which session, when,
 * its type key and its content.
 */
data class CustomMessage(
    val fromAccount: String?,
    val sessionId: String?,
    val time: Long,
    val msgType: String,
    val content: Any?,
)

/** Told of each custom notification of the type it was registered for. */
fun interface OnReceivedCustomNotificationListener {
    fun onReceived(message: CustomMessage)
}

/** The type key of the notification's JSON content ({"type": ..., "data": ...}), or null. */
fun getMsgType(notification: CustomNotification): String? =
    runCatching { JSONObject(notification.content).optString("type") }.getOrNull()?.takeIf { it.isNotEmpty() }

/** The type key and the "data" of the notification parsed as clazz, or null if it does not parse. */
fun getMsgContent(notification: CustomNotification, clazz: Class<*>): Pair<String, Any?>? = runCatching {
    val json = JSONObject(notification.content)
    json.optString("type") to Gson().fromJson(json.opt("data")?.toString(), clazz)
}.getOrNull()
