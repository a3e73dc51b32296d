/*
 * Persists resource response headers as JSON strings in a private SharedPreferences file, one
 * entry per URL.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.cache

import android.content.Context
import android.content.SharedPreferences
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.web_frame.HybridWebManager
import com.google.gson.Gson

class ResourceHeaderCache {

    private companion object{
        private const val HEADER_JOURNEY ="header.journey"
    }

    private val headerCachePreference : SharedPreferences by lazy {
        HybridWebManager.getApplication().getSharedPreferences(HEADER_JOURNEY,Context.MODE_PRIVATE)
    }

    fun save(url: String,header: Map<String, String>?) {
        // Null or empty maps are skipped, which leaves any earlier entry for the URL in place.
        if(header != null && !header.isEmpty()){
            val edit = headerCachePreference.edit()
            edit.putString(url, JsonParseUtils.parseObjectToJson(header))
            // apply writes asynchronously, so save returns before the preference file is updated
            // on disk.
            edit.apply()
        }
    }

    fun get(url: String) : Map<String,String>?{
        val headString = headerCachePreference.getString(url, null)
        headString?.let {
            // Deserializes the stored JSON back into a map; null is returned below when the URL
            // has no entry.
            return Gson().fromJson(it,mutableMapOf<String,String>().javaClass)
        }
        return null
    }

    fun remove(url: String){
        val edit = headerCachePreference.edit()
        edit.remove(url)
        edit.apply()
    }
}
