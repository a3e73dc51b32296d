/*
 * Maps a URL to a cache directory path under the app's cache folder, built from the URL's host
 * plus the directory part of its path.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.key

import android.net.Uri
import ca.jalvabex.android.web_frame.HybridWebManager
import java.io.File

/**
 * 文件缓存Key实现
 */
class FileGeneralKey: GeneralKey {
    private val rootDir: String = HybridWebManager.getApplication().cacheDir.absolutePath
    private val cacheRootDir: String = "$rootDir${File.separator}WebView${File.separator}cache${File.separator}"
    override fun createKey(url: String): String {
        val uri = Uri.parse(url)
        val key = StringBuilder(cacheRootDir)
        if(uri.host.isNullOrEmpty().not()){
            key.append(uri.host)
        }
        if(uri.path.isNullOrEmpty().not()){
            // 只保留路径的目录部分(去掉最后一段),并略去上级目录段
            key.append(uri.path!!.substring(0, uri.path!!.lastIndexOf('/')).split('/').filter { it != ".." }.joinToString("/"))
        }
        return key.toString()
    }
}
