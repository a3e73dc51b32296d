/*
 * Declares a callback that receives the outcome of a runtime permission request.
 */
package com.ca.jalvabex.delivery.business

interface RequestPermissionResult {
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    )
}
