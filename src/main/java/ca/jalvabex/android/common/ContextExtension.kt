/*
 * Context helpers for inflating layouts, opening private SharedPreferences, finding the Activity
 * behind a wrapped Context, and fetching the Application without a Context.
 */
package ca.jalvabex.android.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

val Context.inflater: LayoutInflater
    get() {
        return LayoutInflater.from(this)
    }

fun Context.inflateLayout(
    layoutId: Int,
    parent: ViewGroup? = null,
    attachToRoot: Boolean = false
): View {
    // With attachToRoot false, as by default, the inflated layout's root is returned rather than
    // parent.
    return inflater.inflate(layoutId, parent, attachToRoot)
}

fun Context.getSharePreference(fileName: String): SharedPreferences {
    // MODE_PRIVATE limits the file to this app's uid.
    return this.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}

fun Context?.asActivity(): Activity? {
    this ?: return null
    return getActivity(this)
}

private fun getActivity(context: Context): Activity? {
    var currentContext = context
    // Walks the baseContext chain of wrappers until an Activity is found; a context that is not a
    // ContextWrapper ends the walk with null.
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

@SuppressLint("PrivateApi")
fun getApplication(): Application? {
    try {
        // Reaches the Application by reflection on the hidden static
        // ActivityThread.currentApplication; any exception or non-Application result yields null.
        val activityThread = Class.forName("android.app.ActivityThread")
        val method = activityThread.getDeclaredMethod("currentApplication")
        method.isAccessible = true
        val currentApplication = method.invoke(null)
        if (currentApplication is Application) {
            return currentApplication as Application
        }
    } catch (e: Exception) {
        // do nothing
    }
    return null
}
