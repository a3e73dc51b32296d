package ca.jalvabex.android.web_frame.hybrid.resources.model

/**
 * 缓存的资源，source 为 "memory" 或 "disk"
 */
class ResResponseModel(
    val url: String,
    val header: Map<String, String>?,
    val resource: ByteArray,
    val source: String
)
