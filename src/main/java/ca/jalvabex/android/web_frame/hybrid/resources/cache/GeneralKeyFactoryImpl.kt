package ca.jalvabex.android.web_frame.hybrid.resources.cache

import ca.jalvabex.android.web_frame.HybridWebManager
import ca.jalvabex.android.web_frame.hybrid.resources.key.FileGeneralKey
import ca.jalvabex.android.web_frame.hybrid.resources.key.GeneralKey

/**
 * The key set through HybridWebManager.setGeneralKey, else the file key.
 */
class GeneralKeyFactoryImpl {
    fun createGeneralKey(): GeneralKey = HybridWebManager.getGeneralKey() ?: FileGeneralKey()
}
