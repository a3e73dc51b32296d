/*
 * Base for read-only property delegates that pull a value out of the host's Bundle: an Activity
 * supplies its intent extras and a Fragment its arguments. getValue picks that Bundle and the key,
 * then hands both to the subclass's getValueFromIntent, which reads the typed value.
 */
package ca.jalvabex.android.common

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import kotlin.reflect.KProperty

abstract class IntentProperty<V, T>(private val key: String? = null) {

    private fun getExtraName(extraName: KProperty<*>): String {
        // The explicit key wins; otherwise the property name is used, e.g. a property named userId
        // looks up "userId".
        return key ?: extraName.name
    }

    operator fun getValue(page: V, property: KProperty<*>): T? {
        when (page) {
            is Activity -> {
                return getValueFromIntent(page.intent?.extras, getExtraName(property))
            }
            is Fragment -> {
                return getValueFromIntent(page.arguments, getExtraName(property))
            }
            else -> {

            }
        }
        // Hosts that are neither an Activity nor a Fragment always get null.
        return null
    }

    operator fun setValue(activity: AppCompatActivity, property: KProperty<*>, value: T?) {

    }

    abstract fun getValueFromIntent(bundle: Bundle?, key: String): T?
}
