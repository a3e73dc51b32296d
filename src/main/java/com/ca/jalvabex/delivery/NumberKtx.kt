/*
 * Converts dp values to pixels with the system display density, adding 0.5 before truncating; e.g.
 * 10 at density 2.75 gives 27.5 + 0.5, so 28.
 */
package com.ca.jalvabex.delivery

import android.content.res.Resources

val Int.dp get() = (this * Resources.getSystem().displayMetrics.density + 0.5).toInt()
val Float.dp get() = (this * Resources.getSystem().displayMetrics.density + 0.5).toInt().toFloat()
val Double.dp get() = (this * Resources.getSystem().displayMetrics.density + 0.5).toInt().toDouble()
