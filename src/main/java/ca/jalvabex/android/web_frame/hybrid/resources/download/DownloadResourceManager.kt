/*
 * Runs resource downloads on a ten-thread pool and keeps at most one live task per URL. A request
 * for a URL whose task is still running is ignored, and a finished task is replaced by a new one.
 * Each task wraps a callable built around one shared engineer.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.download

import ca.jalvabex.android.web_frame.HybridWebManager
import ca.jalvabex.android.web_frame.hybrid.resources.model.ResRequestModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class DownloadResourceManager private constructor() {

    companion object {
        val instance: DownloadResourceManager
            get() = SingleTon.INSTANCE
    }

    /**
     * Holder object: the instance is created on the first access to instance.
     */
    private object SingleTon {
        val INSTANCE = DownloadResourceManager()
    }

    /**
     * Maps each URL to its latest task; entries are replaced, never removed.
     */
    private val taskList = ConcurrentHashMap<String, DownloadResourceTask>()

    private val executor = Executors.newFixedThreadPool(10) {
        // The suffix is random in 0..100, so two threads can share a name.
        Thread(it).apply { name = "DownloadResource(${(0..100).random()})" }
    }

    private val downloadEngineer by lazy {
        DownloadResourceEngineerFactory().get()
    }

    /**
     * Synchronized so the check and the put for a URL happen as one step, and two calls for the
     * same URL cannot both start tasks.
     */
    @Synchronized
    fun startDownloadResource(request: ResRequestModel) {
        val url = request.url
        HybridWebManager.printLog("start download resource:$url")
        taskList[url]?.run {
            if (isDone) {
                HybridWebManager.printLog("download resource task is done:$url")
                taskList[url] = startNewTask(request)
            } else {
                HybridWebManager.printLog("download resource task is running:$url")
            }
        } ?: run {
            taskList[url] = startNewTask(request)
        }
    }

    private fun startNewTask(request: ResRequestModel): DownloadResourceTask {
        val downloadCallable = getDownloadCallable(request)
        val task = DownloadResourceTask(request, downloadCallable)
        HybridWebManager.printLog("start new download task:${request.url}")
        executor.submit(task)
        return task
    }

    private fun getDownloadCallable(request: ResRequestModel): DownLoadResourceCallable<ResRequestModel, ByteArray?> {
        return DownLoadResourceCallableImpl(request, downloadEngineer)
    }
}
