// Stand-in for the Mapbox Search SDK 1.0 (com.mapbox.search), which the registry does not serve. It has NO
// geocoder: a reverse lookup answers, on the main thread, with one result made from the point alone (its name and
// address are the coordinates, "lat, lng" with 6 decimals).
package com.mapbox.search

import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.result.SearchResult
import java.util.Locale

class SearchEngineSettings(val accessToken: String)

class ReverseGeoOptions private constructor(val center: Point, val limit: Int?) {

    class Builder(private val center: Point) {
        private var limit: Int? = null

        fun limit(limit: Int): Builder = apply { this.limit = limit }
        fun build(): ReverseGeoOptions = ReverseGeoOptions(center, limit)
    }
}

/** Says which request a response answers. */
class ResponseInfo(val requestOptions: ReverseGeoOptions)

interface SearchCallback {
    fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo)
    fun onError(e: Exception)
}

/**
 * Answers reverse lookups without a network: the callback runs on the main looper (under Robolectric: when it is
 * idled) with one result for the point, or none if limit is 0; never after the task is cancelled.
 */
class SearchEngine private constructor(val settings: SearchEngineSettings) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun search(options: ReverseGeoOptions, callback: SearchCallback): AsyncOperationTask {
        val task = Task()
        mainHandler.post {
            if (task.isCancelled) return@post
            task.isDone = true
            val text = String.format(Locale.US, "%.6f, %.6f", options.center.latitude(), options.center.longitude())
            val results = if (options.limit == 0) emptyList() else listOf(SearchResult(text, text, options.center))
            callback.onResults(results, ResponseInfo(options))
        }
        return task
    }

    private class Task : AsyncOperationTask {
        override var isDone = false
        override var isCancelled = false

        override fun cancel() {
            if (!isDone) isCancelled = true
        }
    }

    companion object {
        @JvmStatic
        fun createSearchEngineWithBuiltInDataProviders(settings: SearchEngineSettings): SearchEngine =
            SearchEngine(settings)
    }
}
