// Stand-in for the Mapbox Navigation SDK v1 (com.mapbox.navigation), which the registry does not serve: the options
// a MapboxNavigation is made with; only kept.
package com.mapbox.navigation.base.options

import android.content.Context

class NavigationOptions private constructor(val applicationContext: Context, val accessToken: String?) {
    class Builder(private val applicationContext: Context) {
        private var accessToken: String? = null

        fun accessToken(accessToken: String?): Builder = apply { this.accessToken = accessToken }

        fun build(): NavigationOptions = NavigationOptions(applicationContext, accessToken)
    }
}
