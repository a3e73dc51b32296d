/*
 * Delegate that reads an ArrayList of Parcelable elements from an Activity's intent extras or a
 * Fragment's arguments, giving null when absent.
 */
package ca.jalvabex.android.common

import android.os.Bundle
import android.os.Parcelable

import java.util.ArrayList

class IntentParcelableArrayListProperty<V, E:Parcelable>(key: String? = null) :
    IntentProperty<V, ArrayList<E>>(key) {
    override fun getValueFromIntent(bundle: Bundle?, key: String): ArrayList<E>? {
        return bundle?.getParcelableArrayList(key)
    }
}
