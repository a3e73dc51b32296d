/*
 * Checks location permission for a weakly held context: already granted reports true at once, a
 * context with no Activity behind it reports false, otherwise a Mapbox PermissionsManager asks the
 * user and reports later.
 */
package com.jalvabex.ca.map.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import java.lang.ref.WeakReference

/**
 * Checks the location permission and, when missing, asks for it through the context's activity. The
 * activity's permission result must be passed to onRequestPermissionsResult.
 */
class LocationPermissionHelper(private val contextRef: WeakReference<Context>) {

    /**
     * Null until a request is sent; each new request replaces it, so results reach only the latest
     * listener.
     */
    private var permissionsManager: PermissionsManager? = null

    fun checkPermissions(onResult: (Boolean) -> Unit, onExplanationNeeded: () -> Unit) {
        // A collected context ends the check silently: neither callback runs.
        val context = contextRef.get() ?: return
        if (PermissionsManager.areLocationPermissionsGranted(context)) {
            onResult(true)
            return
        }
        val activity = context.findActivity()
        if (activity == null) {
            onResult(false)
            return
        }
        // Stored so onRequestPermissionsResult can forward the Activity's result to it, which then
        // calls onResult.
        permissionsManager = PermissionsManager(object : PermissionsListener {
            override fun onExplanationNeeded(permissionsToExplain: MutableList<String>?) {
                onExplanationNeeded()
            }

            override fun onPermissionResult(granted: Boolean) {
                onResult(granted)
            }
        }).also { it.requestLocationPermissions(activity) }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionsManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears; an application context ends at a
     * non-wrapper base and yields null.
     */
    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
