/*
 * Turns a nullable Boolean into a plain one, using default, which is false unless given, for null.
 */
package ca.jalvabex.android.common

fun Boolean?.getDefaultValue(default: Boolean = false): Boolean {
    return this ?: default
}
