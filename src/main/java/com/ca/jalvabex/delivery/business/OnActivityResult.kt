/*
 * Declares a callback that receives an activity result with its request code and result code.
 */
package com.ca.jalvabex.delivery.business

import android.content.Intent

interface OnActivityResult {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
