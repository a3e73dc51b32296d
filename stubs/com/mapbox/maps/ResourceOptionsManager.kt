// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps

import android.content.Context

/** The access token every map of the process uses. */
class ResourceOptions(val accessToken: String)

/** Holds the process-wide default resource options; the first non-null token given is kept. */
class ResourceOptionsManager private constructor(var resourceOptions: ResourceOptions) {
    companion object {
        private var default: ResourceOptionsManager? = null

        @JvmStatic
        @JvmOverloads
        @Synchronized
        fun getDefault(context: Context, defaultToken: String? = null): ResourceOptionsManager {
            val current = default
            if (current == null || (defaultToken != null && current.resourceOptions.accessToken.isEmpty())) {
                return ResourceOptionsManager(ResourceOptions(defaultToken ?: "")).also { default = it }
            }
            return current
        }
    }
}
