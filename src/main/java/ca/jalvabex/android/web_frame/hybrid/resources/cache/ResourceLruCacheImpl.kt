/*
 * Keeps recent resources in memory, bounded by total byte size rather than by entry count.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.cache

import androidx.collection.LruCache
import ca.jalvabex.android.web_frame.hybrid.resources.model.ResResponseModel

class ResourceLruCacheImpl : ResourceCache{

    private companion object{
        private const val LRU_MAX_SIZE : Int = (20*1024*1024)
    }

    private inner class ByteArrayLruCache(maxSize: Int) : LruCache<String,ResResponseModel>(maxSize){

        /**
         * Each entry weighs its byte length, so LRU_MAX_SIZE of 20*1024*1024 caps the cached bytes
         * at 20 MiB and evicts least recently used entries beyond that.
         */
        override fun sizeOf(key: String, value: ResResponseModel): Int {
            return value.resource.size
        }
    }

    private val mResLruCache = ByteArrayLruCache(LRU_MAX_SIZE)

    override fun cache(url: String, header: Map<String, String>?, data: ByteArray) {
        // Putting a URL that is already cached replaces its entry.
        mResLruCache.put(url, ResResponseModel(url, header, data,"memory"))
    }

    override fun get(url: String): ResResponseModel? {
        return mResLruCache.get(url)
    }

    override fun delete(url: String) {
      mResLruCache.remove(url)
    }
}
