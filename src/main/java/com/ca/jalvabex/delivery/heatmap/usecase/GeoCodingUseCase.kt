/*
 * Reverse-geocodes a point with the Mapbox search SDK and reports the place name, full address and
 * straight-line distance from the user's point. executeRequest starts a chain in which
 * doMapBoxRequest wraps the callback-based search in an Observable, and getGeoCodingObservable
 * flat-maps its result into decodeGeoDistance. The outcome is delivered on the main thread. The
 * pending search task is kept in a field so that dispose can cancel it. Any error in the chain
 * reaches the callback as success(null), not as a failure.
 */
package com.ca.jalvabex.delivery.heatmap.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.mvp.usecase.RxUseCase

import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.DeliveryApplication
import com.ca.jalvabex.delivery.heatmap.model.GeoResult
import com.mapbox.geojson.Point
import com.mapbox.search.ReverseGeoOptions
import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchCallback
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.result.SearchResult
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Optional

class GeoCodingUseCase(owner: LifecycleOwner) : RxUseCase<GeoCodingRequest, GeoResult>(owner) {

    /**
     * Overwritten each time doMapBoxRequest subscribes, so only the latest search can be
     * cancelled.
     */
    private var asyncOperationTask: AsyncOperationTask? = null

    /**
     * The search is started on an IO thread, and the result is observed on the main thread before
     * it reaches useCaseCallback.
     */
    override fun executeRequest(request: GeoCodingRequest): Disposable {
        return getGeoCodingObservable(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                useCaseCallback?.success(it.get())
            }, {
                // Search failures are turned into success(null), so null is the only failure
                // signal the callback receives.
                useCaseCallback?.success(null)
            })
    }

    override fun dispose() {
        super.dispose()
        // Cancels the in-flight Mapbox search after the Rx subscription is disposed; the callbacks
        // also check isDisposed, so late results are dropped.
        asyncOperationTask?.cancel()
    }

    private fun getGeoCodingObservable(request: GeoCodingRequest): Observable<Optional<GeoResult>> {
        return doMapBoxRequest(request).flatMap {
            if (it.get() == null) {
                Observable.just(Optional.empty<GeoResult>())
            } else {
                decodeGeoDistance(request, it.get())
            }
        }
    }

    private fun doMapBoxRequest(request: GeoCodingRequest): Observable<Optional<SearchResult>> {
        // The access token is read from app resources, and a new search engine is created for
        // every request.
        return Observable.create { emitter ->
            val accessToken = DeliveryApplication.getContext().getString(R.string.mapbox_access_token)
            val searchEngineSettings = SearchEngineSettings(accessToken)
            val point = Point.fromLngLat(request.point.longitude, request.point.latitude)
            // limit(1) asks for a single result, which is why onResults reads only the first
            // element.
            val reverseGeoOptions = ReverseGeoOptions
                .Builder(point)
                .limit(1)
                .build()

            asyncOperationTask = SearchEngine.createSearchEngineWithBuiltInDataProviders(
                searchEngineSettings
            )
                .search(reverseGeoOptions,
                    object : SearchCallback {
                        override fun onError(e: Exception) {
                            if (!emitter.isDisposed) {
                                emitter.onError(e)
                                emitter.onComplete()
                            }
                        }

                        override fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo) {
                            if (!emitter.isDisposed) {
                                // An empty result list becomes an empty Optional rather than an
                                // error.
                                if (results.isEmpty()) {
                                    emitter.onNext(Optional.empty())
                                } else {
                                    //query always have only one result
                                    emitter.onNext(Optional.ofNullable(results[0]))
                                }
                                emitter.onComplete()
                            }
                        }
                    }
                )

        }
    }

    /**
     * Distance is the great-circle distance from userPoint to point in kilometres; for example,
     * two points 0.01 degrees of latitude apart on the same meridian give about 1.11 km.
     */
    private fun decodeGeoDistance(request: GeoCodingRequest, result: SearchResult): Observable<Optional<GeoResult>> {
        val point1 = Point.fromLngLat(request.userPoint.longitude, request.userPoint.latitude)
        val point2 = Point.fromLngLat(request.point.longitude, request.point.latitude)
        val distance = TurfMeasurement.distance(
            point1,
            point2,
            TurfConstants.UNIT_KILOMETERS
        )
        // Copies the SDK result's name and full address into title and desc, alongside the
        // computed distance.
        val geoResult = GeoResult().apply {
            title = result.name
            desc = result.fullAddress
            lineDistance = distance
        }
        return Observable.just(Optional.of(geoResult))
    }

}
