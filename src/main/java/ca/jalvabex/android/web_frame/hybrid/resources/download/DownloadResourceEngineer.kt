/*
 * Contract for fetching a value for a request key, with a factory that supplies engineer
 * instances.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.download

import java.io.FileNotFoundException

interface DownloadResourceEngineer<K, V> {

    @Throws(FileNotFoundException::class)
    fun download(url: K): V


    interface Factory<K, V> {
        fun get(): DownloadResourceEngineer<K, V>
    }
}
