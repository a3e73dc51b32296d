/*
 * Converts between dp, sp and pixel units and reads screen size from lazily cached display
 * metrics. The conversions prefer the application's metrics and fall back to the system Resources
 * metrics through TypedValue.applyDimension when those are unavailable.
 */
package ca.jalvabex.android.common

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

private val displayMetrics by lazy {
    Resources.getSystem().displayMetrics
}

/**
 * Resolved once, on first access. A null result is cached too, so later calls keep using the
 * system fallback.
 */
private val application: Application? by lazy {
    getApplication()
}

private val applicationDisplayMetrics: DisplayMetrics? by lazy {
    application?.resources?.displayMetrics
}


/**
 * Reads the system-wide metrics, so the receiver Context does not affect the result.
 */
val Context.getScreenWidthPx: Int
    get() {
        return displayMetrics.widthPixels
    }

val Context.getScreenHeightPx: Int
    get() {
        return displayMetrics.heightPixels
    }

fun Float.dp2px(): Float {
    return applicationDisplayMetrics?.let { density ->
        (this * density.density + 0.5f)
    } ?: TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        displayMetrics
    )
}

fun Int.dp2px(): Int {
    // Adds 0.5 before truncating, which rounds to the nearest pixel. With density 2.0, 10 dp gives
    // 20.5, which truncates to 20 px.
    return applicationDisplayMetrics?.let { density ->
        (this * density.density + 0.5f).toInt()
    } ?: TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        displayMetrics
    ).toInt()
}

/**
 * With density 3.0, 100 px gives 33.33 + 0.5, which truncates to 33.
 */
fun Int.px2dp(): Int {
    return (this / (applicationDisplayMetrics?.density ?: displayMetrics.density) + 0.5f).toInt()
}

fun Float.px2dp(): Int {
    return (this / (applicationDisplayMetrics?.density ?: displayMetrics.density) + 0.5f).toInt()
}

fun Int.sp2px(): Int {
    return applicationDisplayMetrics?.let { density ->
        (this * density.scaledDensity + 0.5f).toInt()
    } ?: TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        displayMetrics
    ).toInt()
}

fun Float.sp2px(): Float {
    return applicationDisplayMetrics?.let { density ->
        (this * density.scaledDensity)
    } ?: TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        displayMetrics
    )
}
