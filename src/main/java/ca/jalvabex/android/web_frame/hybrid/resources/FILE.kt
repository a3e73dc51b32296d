/*
 * Maps each cacheable file suffix to the MIME type served for it.
 */
package ca.jalvabex.android.web_frame.hybrid.resources

enum class FILE(val value: String, val mineType: String) {
    JS(".js", "text/javascript"),
    CSS(".css", "text/css")
}
