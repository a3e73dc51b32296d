/*
 * Shared helpers: the default domain key used for the base url, and a connectivity check through
 * ConnectivityManager; JvmName fixes the Java class name.
 */
@file:JvmName("ExensionsKt")

package ca.jalvabex.lib_net.v3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build

const val DEFAULT_DOMAIN = "default"

fun getConnectivityManager(context: Context): ConnectivityManager =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

fun isConnected(context: Context): Boolean {
    // 判断是否联网
    val con = getConnectivityManager(context)
    // On Q and later, any non-null capabilities for the active network count as connected; a null
    // result falls through to false, and older versions use NetworkInfo.isConnected.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        con.getNetworkCapabilities(con.activeNetwork)?.run {
            return true
        }
    } else {
        @Suppress("DEPRECATION") val networkInfo: NetworkInfo? = con.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            return true
        }
    }
    return false
}
