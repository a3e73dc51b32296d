/*
 * Stores each resource's bytes as a file and its headers in ResourceHeaderCache, both keyed by
 * URL. generalKey turns a URL into a directory path, and getFileNameFromUri supplies the file name
 * inside that directory. cache, get and delete must all derive the same pair to reach the same
 * file.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.cache

import android.net.Uri
import ca.jalvabex.android.web_frame.hybrid.resources.key.GeneralKey
import ca.jalvabex.android.web_frame.hybrid.resources.model.ResResponseModel
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class ResourceDiskCacheImpl : ResourceCache{

    private val generalKey : GeneralKey by lazy {
        GeneralKeyFactoryImpl().createGeneralKey()
    }

    private val mHeaderCache : ResourceHeaderCache = ResourceHeaderCache()

    @Throws(FileNotFoundException::class)
    override fun cache(url: String, header: Map<String, String>?, data: ByteArray) {
        val path = generalKey.createKey(url)
        val file = File(path)
        if(!file.exists()){
            // Creates the key directory and any missing parents before the file is opened for
            // writing.
            file.mkdirs()
        }
        val cacheFile = File(file,getFileNameFromUri(url))
        FileOutputStream(cacheFile).use { outputStream ->
            outputStream.write(data)
            outputStream.flush()
        }
        // Headers are saved after the bytes; a null or empty map stores no header entry, so get
        // then returns the file with null headers.
        mHeaderCache.save(url,header)
    }

    override fun get(url: String): ResResponseModel? {
        val path = generalKey.createKey(url)
        val file = File(path)
        val cacheFile = File(file,getFileNameFromUri(url))
        if(cacheFile.isFile){
            val header = mHeaderCache.get(url)
            return ResResponseModel(url, header, cacheFile.readBytes(),"disk")
        }
        return null
    }

    override fun delete(url: String) {
        val path = generalKey.createKey(url)
        val file = File(path)
        val cacheFile = File(file,getFileNameFromUri(url))
        if(cacheFile.exists()){
            cacheFile.delete()
        }
        mHeaderCache.remove(url)
    }

    private fun getFileNameFromUri(url: String): String {
        val uri = Uri.parse(url)
        return uri.path!!.let {
             // Takes the last path segment and appends the encoded query, so /x/app.js?v=2 becomes
             // app.js?v%3D2 and different query versions are kept apart.
             it.substring(it.lastIndexOf("/")+1)
        } + (uri.encodedQuery?.let { "?" + Uri.encode(it) } ?: "")
    }
}
