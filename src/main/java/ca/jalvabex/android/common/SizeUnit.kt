/*
 * Binary size units, each with its byte count and its display label.
 */
package ca.jalvabex.android.common

import kotlin.math.pow

enum class SizeUnit(val size: Int, val unit: String) {
    KB(1024, "KB"),
    MB(1024.0.pow(2).toInt(), "MB"),
    /**
     * 1024^3 is 1073741824, which still fits within Int's range.
     */
    GB(1024.0.pow(3).toInt(), "GB");
}
