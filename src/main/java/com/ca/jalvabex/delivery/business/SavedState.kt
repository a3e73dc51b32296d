/*
 * Declares hooks for saving state to an Android Bundle and restoring it.
 */
package com.ca.jalvabex.delivery.business

import android.os.Bundle

interface SavedState {
    fun onRestoreInstanceState(savedInstanceState: Bundle?)
    fun onSavedInstanceState(savedInstanceState: Bundle?)
}
