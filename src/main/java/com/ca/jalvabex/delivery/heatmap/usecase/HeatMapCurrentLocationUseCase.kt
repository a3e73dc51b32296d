/*
 * Resolves the current position by preferring the cached location held by UserInfoMananger and
 * asking LocationPlugManager for a fresh fix only when none is cached. The cached value is wrapped
 * in an Optional and flat-mapped. A present value passes straight through, while an empty one
 * switches to getCurrentPositionObserver, which adapts the location listener into a single-item
 * Observable. No schedulers are set, so the chain runs on the subscribing thread and on whichever
 * thread the listener calls back on.
 */
package com.ca.jalvabex.delivery.heatmap.usecase

import android.content.Context
import android.location.Location

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.mvp.usecase.Request
import ca.jalvabex.android.mvp.usecase.RxUseCase

import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationFailBean
import com.ca.jalvabex.delivery.business.plugins.location.impl.LocationPlugManager
import com.ca.jalvabex.delivery.business.plugins.location.impl.inter.LocationCompletedListener
import com.ca.jalvabex.delivery.pathplan.UserInfoMananger
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Optional

class HeatMapCurrentLocationUseCase(context: Context, owner: LifecycleOwner) :
    RxUseCase<Request, ILatLng>(owner) {

    private val locationPlugManager = LocationPlugManager(context)

    /**
     * The request argument is not used, and errors are reported as success(null).
     */
    override fun executeRequest(request: Request?): Disposable {
        return Observable.create<Optional<ILatLng>> { emitter ->
            emitter.onNext(Optional.ofNullable(UserInfoMananger.getInstance().latLng))
            emitter.onComplete()
        }.flatMap {
            if (it.isPresent) {
                Observable.just(it)
            } else {
                getCurrentPositionObserver()
            }
        }.subscribe({
            useCaseCallback?.success(it.get())
        }, {
            useCaseCallback?.success(null)
        })
    }

    private fun getCurrentPositionObserver(): Observable<Optional<ILatLng>> {
        return Observable.create<Optional<ILatLng>> { emitter ->

            locationPlugManager.getCurrentLocation(object : LocationCompletedListener {
                // A successful callback with a null Location still completes the stream, with an
                // empty Optional.
                override fun onLocationSuccess(location: Location?) {
                    if (location != null) {
                        // ILatLng takes latitude first, then longitude.
                        emitter.onNext(Optional.of(ILatLng(location.latitude, location.longitude)))
                    } else {
                        emitter.onNext(Optional.empty())
                    }
                    emitter.onComplete()
                }

                // A location failure is not raised as an error; it ends the stream with an empty
                // Optional, the same as a null fix.
                override fun onLocationFailed(ex: LocationFailBean?) {
                    emitter.onNext(Optional.empty())
                    emitter.onComplete()
                }

            })
        }
    }
}
