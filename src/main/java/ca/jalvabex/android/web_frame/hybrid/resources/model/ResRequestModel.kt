/*
 * A resource URL with its optional request headers; header values may be null.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.model

class ResRequestModel(
    val url: String,
    val header: Map<String, String?>?
)
