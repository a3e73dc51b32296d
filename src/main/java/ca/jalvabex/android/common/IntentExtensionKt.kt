/*
 * Builds Intents aimed at an Activity class with extras packed from key-value pairs, starts them
 * from a Context or Fragment, and registers launchers that pass a started activity's result code
 * and data to a callback. Each reified helper creates an Intent for T and hands it to
 * Intent.createIntent, which adds all pairs as extras.
 */
package ca.jalvabex.android.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Like any registerForActivityResult call, this must run before the host reaches the STARTED
 * state.
 */
fun FragmentActivity.registerStartActivityLauncher(
    callback: (Int, Intent?) -> Unit = { _, _ -> },
): ActivityResultLauncher<Intent> {
    return this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A null result skips the callback.
        it ?: return@registerForActivityResult
        callback(it.resultCode, it.data)
    }
}

fun Fragment.registerStartActivityLauncher(
    callback: (Int, Intent?) -> Unit = { _, _ -> },
): ActivityResultLauncher<Intent> {
    return this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it ?: return@registerForActivityResult
        callback(it.resultCode, it.data)
    }
}

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(Intent(context, T::class.java).createIntent(*params))
}

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, T::class.java).createIntent(*params))
}

inline fun <reified T : Activity> Fragment.createIntent(vararg params: Pair<String, Any?>): Intent {
    return Intent(context, T::class.java).createIntent(*params)
}

inline fun <reified T : Activity> Context.createIntent(vararg params: Pair<String, Any?>): Intent {
    return Intent(this, T::class.java).createIntent(*params)
}

fun Intent.createIntent(vararg params: Pair<String, Any?>): Intent {
    // bundleOf rejects value types a Bundle cannot hold, and putExtras overwrites a key already
    // present.
    putExtras(bundleOf(*params))
    return this
}
