/*
 * Two-level resource cache that puts an in-memory LRU and a disk store behind one singleton.
 * Writes go to disk first and then to memory. Reads try memory first and fall back to disk. An
 * entry is returned only when its headers exist and CacheController accepts them.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.cache

import ca.jalvabex.android.web_frame.HybridWebManager
import ca.jalvabex.android.web_frame.hybrid.resources.cache_control.CacheController
import ca.jalvabex.android.web_frame.hybrid.resources.model.ResResponseModel
import java.io.FileNotFoundException

class ResourceCacheImpl private constructor() :ResourceCache{

    companion object{
        fun getInstance() :ResourceCacheImpl{
            return SingleTon.INSTANCE
        }
    }

    /**
     * Holder object whose INSTANCE is created on first access, so initialization is lazy and
     * thread-safe under JVM class-loading rules.
     */
    private object SingleTon{
        val INSTANCE = ResourceCacheImpl()
    }

    private val cacheImpl = ResourceLruCacheImpl()

    private val diskCacheImpl = ResourceDiskCacheImpl()

    @Throws(FileNotFoundException::class)
    override fun cache(
        url: String,
        header: Map<String,String>?,
        data: ByteArray
    ) {
        HybridWebManager.printLog("start cache resource bytes:$url")
        // Disk is written first, so if it throws FileNotFoundException the memory entry is not
        // stored either.
        diskCacheImpl.cache(url,header,data)
        cacheImpl.cache(url,header,data)
    }

    /**
     * 获取缓存
     * 1.读取内存缓存
     * 2.读取磁盘缓存
     */
    override fun get(url: String): ResResponseModel? {
        val memoryCache = cacheImpl.get(url)
        if(checkResourceAvailable(memoryCache)){
            HybridWebManager.printLog("load memory cache:$url")
            return memoryCache
        }else{
            // A missing or stale memory entry is evicted so the disk copy is consulted next; an
            // entry without headers counts as stale.
            cacheImpl.delete(url)
        }
        val diskCache = diskCacheImpl.get(url)
        if(checkResourceAvailable(diskCache)){
            HybridWebManager.printLog("load disk cache:$url")
            return diskCache
        }else{
            diskCacheImpl.delete(url)
        }
        return null
    }

    /**
     * check cache
     */
    private fun checkResourceAvailable(cache: ResResponseModel?): Boolean {
        return if(cache != null && cache.header != null
            &&
            CacheController.checkCacheAvailable(cache.header!!)) true else false
    }

    override fun delete(url: String) {
        cacheImpl.delete(url)
        diskCacheImpl.delete(url)
    }
}
