/*
 * Receives the permission outcome, or a request to show an explanation first.
 */
package com.jalvabex.ca.map.delegate

interface LocationPermissionCallback {
    fun onGranted(granted: Boolean)
    fun onExplanationNeeded()
}
