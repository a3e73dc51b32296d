/*
 * Contract shared by the memory, disk and combined caches: store bytes with headers per URL, read
 * them back, and delete them.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.cache

import ca.jalvabex.android.web_frame.hybrid.resources.model.ResResponseModel
import java.io.FileNotFoundException

interface ResourceCache{

    @Throws(FileNotFoundException::class)
    fun cache(url: String,header: Map<String,String>?,data : ByteArray )

    fun get(url: String): ResResponseModel?

    fun delete(url: String)
}
