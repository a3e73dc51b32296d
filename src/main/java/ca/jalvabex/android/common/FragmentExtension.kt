/*
 * Runs fragment transactions from a lambda and creates fragments with argument bundles through the
 * FragmentManager's factory.
 */
package ca.jalvabex.android.common

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        // commitAllowingStateLoss lets the commit run after state is saved, though that change may
        // be lost on restore.
        action()
    }.commitAllowingStateLoss()
}

inline fun <reified T : Fragment> FragmentManager.createFragment(
    vararg params: Pair<String, Any?>,
): T {
    // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold.
    val args = bundleOf(*params)

    return fragmentFactory.instantiate(
        T::class.java.classLoader!!,
        T::class.java.name
    ).apply {
        arguments = args
    } as T
}
