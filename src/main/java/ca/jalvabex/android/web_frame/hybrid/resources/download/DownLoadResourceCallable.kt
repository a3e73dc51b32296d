/*
 * Wraps one request and an engineer as a Callable, so a download can run on an executor and hand
 * back the engineer's result.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.download

import java.io.FileNotFoundException
import java.util.concurrent.Callable

open class DownLoadResourceCallable<K, V>(

    private val request: K,

    private val engineer: DownloadResourceEngineer<K, V>

) : Callable<V> {

    @Throws(FileNotFoundException::class)
    override fun call(): V = engineer.download(request)


}
