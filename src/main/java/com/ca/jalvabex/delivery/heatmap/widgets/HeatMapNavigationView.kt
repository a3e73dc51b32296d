/*
 * A ConstraintLayout card that shows a heat-map destination's title, description and distance, and
 * opens a navigation-app dialog for it when tapped. Callers move it between loading, error, data
 * and hidden states. updateWidgetWithData stores the point and result that the click handler later
 * reads, so the dialog always uses the most recently supplied data.
 */
package com.ca.jalvabex.delivery.heatmap.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.metrics.SentryMetrics
import androidx.constraintlayout.widget.ConstraintLayout
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.deliverer.databinding.ActivityHeatMapNavigationLayoutBinding
import com.ca.jalvabex.delivery.business.plugins.navigator.LaunchNavigatorListener
import com.ca.jalvabex.delivery.business.plugins.navigator.NavigatorDialogHelp
import com.ca.jalvabex.delivery.heatmap.HeatMapTracker
import com.ca.jalvabex.delivery.heatmap.model.GeoResult
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng
import java.text.DecimalFormat

class HeatMapNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the layout's children are added directly under this
     * view.
     */
    private val mViewBinding = ActivityHeatMapNavigationLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var point: ILatLng? = null
    private var result: GeoResult? = null

    init {
        // Point and result are read when the click happens, not when the listener is set up.
        mViewBinding.heatMapNavigation.onNoDoubleClickListener {
            HeatMapTracker.sendClickNavigation()
            val resultDesc = result?.desc
            // Coordinates are joined as "lat,lng"; for example, 43.65 and -79.38 give
            // "43.65,-79.38".
            val latitude = "${point?.latitude},${point?.longitude}"
            // The cast requires this view to be created with an Activity context; any other
            // context throws ClassCastException here.
            NavigatorDialogHelp(context as Activity,
                null,
                resultDesc,
                latitude,
                object :LaunchNavigatorListener{
                    override fun error(errorMsg: String) {
                       // Launch failures are reported to SentryMetrics under fixed category and
                       // method tags.
                       SentryMetrics.catchEvent("MapBoxNavigation","launchHeatMap",errorMsg)
                    }

                    override fun success() {

                    }
                }
            ).showDialog()
        }
    }
    /**
     * Stores both values for the click handler before rendering them.
     */
    fun updateWidgetWithData(point: ILatLng,result: GeoResult) {
        this.point = point
        this.result = result
        updateWidget(result)
    }

    // Update the widget's content with specific data
    private fun updateWidget(result: GeoResult) {
        // Hides the loading and error overlays so the data underneath is visible.
        visibility = View.VISIBLE
        mViewBinding.heatMapNavigationLoading.visibility = View.GONE
        mViewBinding.heatMapNavigationError.visibility = View.GONE
        mViewBinding.heatMapNavigationTitle.text = result.title
        mViewBinding.heatMapNavigationDesc.text = result.desc
        // "#.##" keeps at most two decimals and drops trailing zeros, so 3.456 becomes "3.46" and
        // 2.0 becomes "2".
        val lineFormat = DecimalFormat("#.##").format(result.lineDistance)
        mViewBinding.heatMapNavigationLine.text =
            context.getString(R.string.heat_map_navigation_line,lineFormat)
    }

    /**
     * Title and description from any earlier data are left in place beneath the error overlay.
     */
    fun displayErrorState() {
        visibility = View.VISIBLE
        mViewBinding.heatMapNavigationError.visibility = View.VISIBLE
        mViewBinding.heatMapNavigationLoading.visibility = View.GONE
    }
    fun displayLoadingState() {
        visibility = View.VISIBLE
        mViewBinding.heatMapNavigationError.visibility = View.GONE
        mViewBinding.heatMapNavigationLoading.visibility = View.VISIBLE
    }
    /**
     * Only the container is hidden; the stored point and result are kept.
     */
    fun hiddenNavigationView() {
        visibility = View.GONE
    }

}
