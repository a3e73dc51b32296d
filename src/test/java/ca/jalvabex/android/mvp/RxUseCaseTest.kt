package ca.jalvabex.android.mvp

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.jalvabex.android.mvp.usecase.OnUseCaseCallback
import ca.jalvabex.android.mvp.usecase.Request
import ca.jalvabex.android.mvp.usecase.RxUseCase
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An RxUseCase hands its results to the caller's callback while its owner lives, and drops the running request when
 * the owner is destroyed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RxUseCaseTest {

    class EchoUseCase(owner: LifecycleOwner, private val source: PublishSubject<String>) :
        RxUseCase<Request, String>(owner) {
        override fun executeRequest(request: Request?): Disposable =
            source.subscribe({ useCaseCallback?.success(it) }, { useCaseCallback?.onFailed(-1, it.message, it) })
    }

    class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun deliversWhileTheOwnerLivesAndDisposesOnDestroy() {
        val owner = Owner().apply { registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }
        val source = PublishSubject.create<String>()
        val received = mutableListOf<String?>()
        EchoUseCase(owner, source).execute(null, object : OnUseCaseCallback<String> {
            override fun success(result: String?) {
                received.add(result)
            }

            override fun onFailed(code: Int, msg: String?, throwable: Throwable?) {
                received.add("failed $code $msg")
            }
        })

        source.onNext("first")
        assertEquals(listOf<String?>("first"), received)

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        assertFalse("request still subscribed after destroy", source.hasObservers())
        source.onNext("late")
        assertEquals(listOf<String?>("first"), received)
    }
}
