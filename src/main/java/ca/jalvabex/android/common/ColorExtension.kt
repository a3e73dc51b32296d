/*
 * Parses color strings and falls back to a default when parsing throws, for example on a null or
 * malformed string.
 */
package ca.jalvabex.android.common

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat

fun String?.color(context: Context, def: Int): Int {
    // Here def is a color resource id; it is resolved first and then used as the fallback.
    return color(ContextCompat.getColor(context, def))
}

fun String?.color(def: Int = 0): Int {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        def
    }
}
