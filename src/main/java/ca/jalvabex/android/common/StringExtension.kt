/*
 * Null-tolerant String helpers for default values, blank checks and URI percent-encoding.
 */
package ca.jalvabex.android.common

import android.net.Uri

fun String?.getNoNullValue(default : String = ""): String {
    return this ?: default
}

fun String?.isNullOrEmptyOrBlank(): Boolean {
    // isBlank already covers the empty case, so both "" and "  " give true, as does null.
    return this == null || this.isEmpty() || this.isBlank()
}

fun String?.isNotNullOrEmptyOrBlank(): Boolean {
    // True only for non-null text that contains at least one non-whitespace character.
    return this?.isNotEmpty() == true && this.isNotBlank()
}

/**
 * url字符串编码扩展函数
 */
fun String?.encode(): String? = this?.let { Uri.encode(it) }

/**
 * url字符串解码扩展函数
 */
fun String?.decode(): String? = this?.let { Uri.decode(it) }
