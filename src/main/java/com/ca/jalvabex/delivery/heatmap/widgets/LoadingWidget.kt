/*
 * A refresh control that swaps a static icon for a spinning indicator while work is in progress.
 * startLoading hides the icon, shows the spinner and starts the rotation. stopLoading reverses all
 * three steps, and detaching from the window calls stopLoading so the animation is cleared.
 */
package com.ca.jalvabex.delivery.heatmap.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import com.ca.jalvabex.deliverer.databinding.ActivityHeatMapLoadingViewBinding

class LoadingWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private var mLoadingWidgetBinding = ActivityHeatMapLoadingViewBinding
        .inflate(LayoutInflater.from(context), this, true)
    /**
     * Created lazily on the first startLoading call, then reused by every later start.
     */
    private val loadingAnimation: RotateAnimation by lazy {
        // A 360000-degree turn over 1000000 ms is 0.36 degrees per ms, which is one full turn per
        // second, pivoting on the view's centre (0.5 relative).
        RotateAnimation(
            0f,
            360000f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 1000000
            repeatMode = Animation.RESTART
            // Repeats forever, and the linear interpolator keeps the speed steady.
            repeatCount = Animation.INFINITE
            interpolator =  LinearInterpolator()
        }
    }
    fun startLoading() {
        mLoadingWidgetBinding.heatMapRefresh.visibility = View.GONE
        mLoadingWidgetBinding.heatMapRefreshLoading.visibility = View.VISIBLE
        mLoadingWidgetBinding.heatMapRefreshLoading.startAnimation(loadingAnimation)
    }

    fun stopLoading() {
        mLoadingWidgetBinding.heatMapRefresh.visibility = View.VISIBLE
        mLoadingWidgetBinding.heatMapRefreshLoading.visibility = View.GONE
        // Clearing the animation stops the rotation, which otherwise repeats indefinitely.
        mLoadingWidgetBinding.heatMapRefreshLoading.clearAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLoading()
    }

}
