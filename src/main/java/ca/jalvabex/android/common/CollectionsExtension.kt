/*
 * Null-tolerant list helpers that join indexed strings, test an index against the bounds, and read
 * an element or null.
 */
package ca.jalvabex.android.common

fun <E> List<E>?.mapString(block: (it: E, index: Int) -> String): String? {
    return this?.mapIndexed { index, e ->
        block(e, index)
    }?.joinToString("")
}

fun <T> List<T>?.checkPosition(index: Int) =
    index in 0 until (this?.size ?: 0)

/**
 * A null list or an out-of-range index yields null instead of throwing.
 */
fun <T> List<T>?.getSafeValue(index: Int): T? =
    try {
        this?.get(index)
    } catch (e: Exception) {
        null
    }
