/*
 * Date helpers that parse a string with a pattern and read the current time as a Calendar, a Date
 * or a formatted string.
 */
package ca.jalvabex.android.common

import java.util.Calendar
import java.util.Date

/**
 * 将字符串转成时间
 */
fun String?.parseDate(pattern: String): Date? {
    if (this == null) {
        return null
    } else {
        // Any failure, whether an invalid pattern or text that does not match it, becomes null
        // instead of an exception.
        return try {
            val format = java.text.SimpleDateFormat(pattern)
            format.parse(this)
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * 获取当前日历
 */
fun timeNow(): Calendar {
    return Calendar.getInstance()
}

/**
 * 获取当前时间
 */
fun timeNowDate(): Date = timeNow().time

fun timeNow(pattern: String): String {
    // A new formatter is built on every call and formats the current moment with the given
    // pattern.
    return java.text.SimpleDateFormat(pattern).format(timeNowDate())
}
