/*
 * Checks the presenter wiring of MVPBaseActivity with a minimal page. PageActivity supplies a bare
 * FrameLayout binding, a factory for PagePresenter and itself as the view. After setup, the
 * presenter must see the page as both view and lifecycle owner, and the binding's root must sit
 * directly in the content frame. After destroy, the presenter's view must be null.
 */
package ca.jalvabex.android.mvp

import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.mvp.activity.MVPBaseActivity
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView
import ca.jalvabex.android.mvp.presenter.MVPBasePresenter
import com.ca.jalvabex.deliverer.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The presenter an MVP page builds through PresenterDelegate is bound to the page as view and lifecycle owner, and
 * is let go of the view when the page is destroyed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MVPBaseActivityTest {

    interface PageView : IView

    class PagePresenter : MVPBasePresenter<PageView>() {
        /**
         * Lets the test read which view the presenter currently holds.
         */
        fun attachedView(): PageView? = getView()
    }

    class PageActivity : MVPBaseActivity<ViewBinding, PageView, PagePresenter>(), PageView {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so it is already in place when the base
            // class builds the page.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun createViewBinding(): ViewBinding {
            val root = FrameLayout(this)
            // ViewBinding has a single method, so this lambda just returns the one root view; no
            // generated binding class is involved.
            return ViewBinding { root }
        }

        override fun initView(savedInstanceState: Bundle?) {}

        override fun initData(savedInstanceState: Bundle?) {}

        override fun getBindView(): PageView = this

        override fun createFactory() = object : IPresenter.Factory<PageView, PagePresenter> {
            override fun create() = PagePresenter()
        }
    }

    @Test
    fun presenterFollowsThePageLifecycle() {
        val controller = Robolectric.buildActivity(PageActivity::class.java).setup()
        val page = controller.get()
        val presenter = page.supportPresenter

        assertSame(page, presenter.attachedView())
        assertSame(page, presenter.lifecycleOwnerCompat)
        assertSame(page.viewBinding.root.parent, page.findViewById(android.R.id.content))

        controller.destroy()
        assertNull(presenter.attachedView())
    }
}
