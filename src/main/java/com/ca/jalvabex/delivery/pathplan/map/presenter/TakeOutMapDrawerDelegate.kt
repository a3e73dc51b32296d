/*
 * Draws delivery orders on a Mapbox map: a light line from the user point to the first stop, dark
 * lines joining stops, an image for the user, and a numbered view for each order. drawMap drops
 * orders without a position, redraws lines, moves or creates the user view, creates or reselects
 * order views, and then fits the camera. Order views are cached in orderViewMap, so the first call
 * with data inflates them and later calls only change their selection. Clearing empties the cache
 * so views are inflated again, and show/hide switches the views and both style layers together.
 */
package com.ca.jalvabex.delivery.pathplan.map.presenter

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.dp
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.toPoint
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager

/**
 * Base segment style: dark color and width 6. The public overload below overrides the color.
 */
private fun createPolylineAnnotationOptions(): PolylineAnnotationOptions {
    return PolylineAnnotationOptions().also {
        it.withLineColor(LINE_COLOR_DARK)
        it.withLineWidth(6.0)
    }
}

/**
 * Builds one straight two-point segment. lineColor replaces the dark default, so passing "#A4D7F9"
 * gives a light segment 6 wide.
 */
fun createPolylineAnnotationOptions(
    startPosition: Point,
    endPosition: Point,
    lineColor: String
): PolylineAnnotationOptions {
    return createPolylineAnnotationOptions().also {
        it.withGeometry(
            LineString.fromLngLats(
                listOf(
                    startPosition,
                    endPosition
                )
            )
        )
        it.withLineColor(lineColor)
    }
}

private const val LINE_COLOR_DARK = "#22A0F5"

private const val LINE_COLOR_LIGHT = "#A4D7F9"

class TakeOutMapDrawerDelegate(mapview: AppcompatMapBoxView) : MapDrawerDelegate<DeliverOrderBean>(mapview) {

    /**
     * Created on first access with the take-out marker layer and source ids. In this class only
     * clearElements uses it.
     */
    private val userAnnotationManager: PointAnnotationManager by lazy { mapview.annotationPlugin().run {
            mapview.createPointAnnotationManager(
                this, TAKE_OUT_MARKER_LAYER, TAKE_OUT_USER_SOURCE
            )
        }
    }

    /**
     * Created on first access. It is given TAKE_OUT_LINE_LAYER, the same id that showMapLayer and
     * hiddenMapLayer look up in the style.
     */
    private val lineAnnotationManager: PolylineAnnotationManager by lazy { mapview.annotationPlugin().run {
            mapview.createPolylineAnnotationManager(
                this, TAKE_OUT_LINE_LAYER, TAKE_OUT_LINE_SOURCE
            )
        }
    }

    /**
     * Inflated order views keyed by sn, userId and type. While this map is non-empty, drawMap only
     * changes selection and inflates nothing.
     */
    private val orderViewMap = mutableMapOf<TakeOutOrderKey, View>()
    private var userAnnotation: PointAnnotation? = null

    /**
     * Non-null means the next drawMap moves this view instead of adding a new one.
     */
    private var userMarkerView: View? = null
    private var lineAnnotations: List<PolylineAnnotation>? = null

    override fun drawMap(data: List<DeliverOrderBean>?) {
        // Orders without a position are removed here, so the later position!! calls hold. Marker
        // numbers are indices into this filtered list.
        val result = data?.filter { it.position != null }?.toMutableList()
        // With nothing to draw, the lines and every view annotation are removed, and the cached
        // marker views are dropped so the next call creates them again.
        if (result.isNullOrEmpty()) {
            mapView.deleteLines(lineAnnotationManager)
            mapView.removeAllViewAnnotations(mapView.viewAnnotationManager())
            orderViewMap.clear()
            userMarkerView = null
            return
        }
        // The camera step runs last because it reads the selected flag that the marker step writes
        // into the view annotation options.
        updateOrDrawLine(result)
        updateOrDrawUserIcon(userPoint)
        updateOrDrawOrderMarker(result)
        setCameraBounds()
    }

    /**
     * Removes everything drawMap can create and resets every cache, so the next drawMap starts
     * from scratch.
     */
    override fun clearElements() {
        mapView.deleteAllMarker(userAnnotationManager)
        mapView.deleteLines(lineAnnotationManager)
        mapView.removeAllViewAnnotations(mapView.viewAnnotationManager())
        orderViewMap.clear()
        userAnnotation = null
        userMarkerView = null
        lineAnnotations = null
    }

    /**
     * Lines are always deleted and rebuilt, because a change of selection changes which stops are
     * joined.
     */
    private fun updateOrDrawLine(result: List<DeliverOrderBean>) {
        mapView.deleteLines(lineAnnotationManager)
        drawOrderLines(result)
    }

    private fun setCameraBounds(bearing: Double? = null) {
        // Only views whose annotation options carry selected=true are framed. drawOrderMarkers
        // never sets that flag, so after the first draw only userPoint2 is framed.
        val selectedViews = orderViewMap.filter { mapView.viewAnnotationManager().getViewAnnotationOptionsByView(it.value)?.selected == true }
        val userPoints = (selectedViews.map { mapView.viewAnnotationManager().getViewAnnotationOptionsByView(it.value)?.geometry as? Point }.filterNotNull() + listOf(userPoint2)).toMutableList()
        // The fitted zoom is replaced by 12, so the fit only decides the center. With two selected
        // stops and the user, the camera centers on all three at zoom 12.
        mapBoxMap.cameraForCoordinates(
            userPoints,
            EdgeInsets(100.0.dp, 100.0.dp, BOTTOM_PADDING.toDouble(), 100.0.dp),
            bearing = bearing
        ).toBuilder().zoom(12.0).build().run {
            mapBoxMap.easeTo(this, cameraAnnotationOptions)
        }
    }

    /**
     * Picks the first selected order and keeps the orders that share its non-null sn and its
     * userId. If there is no selection or no match, it falls back to every order.
     */
    private fun drawOrderLines(result: List<DeliverOrderBean>) {
        val selected = result.firstOrNull { it.isSelected }
        val selectedList = if (selected != null) {
            // Example: A(sn 1, user 5, selected), B(sn 1, user 5), C(sn 2) gives a light line from
            // the user to A and a dark line from A to B. C gets no line.
            result.filter { it.sn != null && it.sn == selected.sn && selected.userId == it.userId }.ifEmpty { result }
        } else {
             result
        }
        val lineList = mutableListOf<PolylineAnnotationOptions>()
        // Index 0 exists because drawMap passes a non-empty list and ifEmpty never returns an
        // empty one.
        lineList.add(createPolylineAnnotationOptions(userPoint2, iLatLng2Point(selectedList[0].position!!), "#A4D7F9"))
        // n stops give n-1 dark segments. With a single stop the loop does not run.
        for (index in 0 until selectedList.size-1) {
            lineList.add(createPolylineAnnotationOptions(iLatLng2Point(selectedList[index].position!!), iLatLng2Point(selectedList[index+1].position!!), "#22A0F5"))
        }

        lineAnnotations = mapView.drawLine(lineAnnotationManager, lineList)
    }

    private fun updateOrDrawUserIcon(position: LatLngCompat) {
        if (userMarkerView != null) {
            // Starts from the view's current options when they exist, so only the geometry and
            // overlap change.
            val option = mapView.viewAnnotationManager().getViewAnnotationOptionsByView(userMarkerView!!)?.toBuilder() ?: ViewAnnotationOptions.Builder()
            option.geometry(position.toPoint())
            val options = option.allowOverlap(true).build()
            mapView.updateViewAnnotation(mapView.viewAnnotationManager(), userMarkerView!!, options)
            userMarkerView!!.requestLayout()
            return
        }

        // First call: inflates an image view and adds it as a visible view annotation that may
        // overlap others.
        val view = ImageView(mapView.context)
        view.setImageResource(R.drawable.map_location)
        view.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        userMarkerView = view
        mapView.drawView(
            mapView.viewAnnotationManager(), view, ViewAnnotationOptions.Builder().geometry(position.toPoint()).visible(true).allowOverlap(true).build()
        )
    }

    private fun updateOrDrawOrderMarker(result: List<DeliverOrderBean>) {
        val selected = result.firstOrNull { it.isSelected } != null
        // Once the cache is filled, existing views keep their position and number. Orders without
        // a cached view get no marker until the cache is cleared.
        if (orderViewMap.isEmpty()) {
            drawOrderMarkers(result, selected)
        } else {
            updateOrderMarkers(result, result.firstOrNull { it.isSelected })
        }
    }

    private fun updateOrderMarkers(data: List<DeliverOrderBean>, selectedOrder: DeliverOrderBean?) {
        // The group is defined the same way as in drawOrderLines: same non-null sn and same userId
        // as the first selected order.
        val selectedData = if (selectedOrder == null) {
            listOf()
        } else {
            data.filter {
                it.sn != null && it.sn == selectedOrder.sn && selectedOrder.userId == it.userId
            }
        }
        if (selectedData.isEmpty()) {
            // With no group, every ViewGroup view is highlighted and marked not selected. The
            // filter leaves out the ImageView user marker.
            val viewMap = mapView.viewAnnotationManager().annotations.filter { it.key is ViewGroup }
            viewMap.forEach {
                val view = it.key.findViewById<TextView>(R.id.tv_content)
                view.isSelected = true
                mapView.updateViewAnnotation(mapView.viewAnnotationManager(), it.key, it.value.toBuilder().selected(false).build())
            }
        } else {
            data.forEach {
                // Orders with no cached view are skipped.
                val viewOpt = orderViewMap[TakeOutOrderKey.of(it.sn, it.userId.toString(), it.deliverOrderType)]
                    ?: return@forEach
                val textView = viewOpt.findViewById<TextView>(R.id.tv_content)
                // Membership uses DeliverOrderBean equality.
                val isSelect = selectedData.contains(it)
                textView.isSelected = isSelect
                // Each marker's annotation gets options built with only the selected flag,
                // matching the highlight on its text.
                mapView.updateViewAnnotation(
                    mapView.viewAnnotationManager(), viewOpt, ViewAnnotationOptions.Builder()
                        .selected(isSelect)
                        .build()
                )
                viewOpt.requestLayout()
            }
        }
    }

    private fun drawOrderMarkers(result: List<DeliverOrderBean>, hasSelected: Boolean) {
        // Views are added from the last order to the first, so the one numbered 1 is added last.
        // Type 1 gets the restaurant background; any other type or null gets the order background.
        for (index in result.size - 1 downTo 0) {
            val item = result[index]
            if (item.deliverOrderType == 1) {
                drawRestaurantItemMarker(index, item, hasSelected)
            } else {
                drawOrderItemMarker(index, result[index], hasSelected)
            }
        }
    }

    //餐厅Marker
    private fun drawRestaurantItemMarker(
        index: Int,
        data: DeliverOrderBean,
        hasSelected: Boolean
    ) {
        val view = createRestaurantMarkerView(index, data, hasSelected)
        // The geometry is built from the position's longitude and latitude.
        mapView.drawView(
            mapView.viewAnnotationManager(), view, ViewAnnotationOptions.Builder()
                .geometry(Point.fromLngLat(data.position!!.longitude!!, data.position!!.latitude!!))
                .allowOverlap(true)
                .build()
        )
        // If two orders share a key, the later one replaces the cached view. The earlier view
        // stays on the map but stops getting selection updates.
        orderViewMap[TakeOutOrderKey.of(data.sn, data.userId.toString(), data.deliverOrderType)] = view
    }

    private fun drawOrderItemMarker(
        index: Int,
        data: DeliverOrderBean,
        hasSelected: Boolean
    ) {
        val view = createMarkerView(index, data, hasSelected)
        mapView.drawView(
            mapView.viewAnnotationManager(), view, ViewAnnotationOptions.Builder()
                .geometry(Point.fromLngLat(data.position!!.longitude!!, data.position!!.latitude!!))
                .allowOverlap(true)
                .build()
        )
        // Same keying as for restaurant views, so both kinds share one cache.
        orderViewMap[TakeOutOrderKey.of(data.sn, data.userId.toString(), data.deliverOrderType)] = view
    }

    private fun createRestaurantMarkerView(index: Int, data: DeliverOrderBean, hasSelected: Boolean): View {
        val view = View.inflate(mapView.context, R.layout.view_customer_marker, null)
        view.findViewById<TextView>(R.id.tv_content).apply {
            setBackgroundResource(R.drawable.route_path_takeout_marker_restaurant_icon_selector)
            // With no selection every view starts highlighted (hasSelected false gives true).
            // Otherwise only selected orders do.
            isSelected = data.isSelected || !hasSelected
            text = "${index + 1}"
        }
        view.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        return view
    }

    private fun createMarkerView(index: Int, data: DeliverOrderBean, hasSelected: Boolean): View {
        val view = View.inflate(mapView.context, R.layout.view_customer_marker, null)
        view.findViewById<TextView>(R.id.tv_content).apply {
            setBackgroundResource(R.drawable.route_path_takeout_marker_icon_selector)
            // Same rule as the restaurant view: highlighted if this order is selected or if none
            // is.
            isSelected = data.isSelected || !hasSelected
            text = "${index + 1}"
        }
        view.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        return view
    }

    override fun showMapLayer() {
        // Only cached order views are shown. The user view is not in orderViewMap.
        val mapOption = ViewAnnotationOptions.Builder().visible(true).build()
        orderViewMap.forEach { layer ->
            mapView.updateViewAnnotation(mapView.viewAnnotationManager(), layer.value, mapOption)
        }
        mapView.getStyle {
            // The existence checks allow a style where the lazy managers have not yet added their
            // layers.
            if (it.styleLayerExists(TAKE_OUT_MARKER_LAYER)) {
                it.getLayer(TAKE_OUT_MARKER_LAYER)?.visibility(Visibility.VISIBLE)
            }
            if (it.styleLayerExists(TAKE_OUT_LINE_LAYER)) {
                it.getLayer(TAKE_OUT_LINE_LAYER)?.visibility(Visibility.VISIBLE)
            }
        }
    }

    override fun hiddenMapLayer() {
        // Mirrors showMapLayer and hides the same views and layers.
        val mapOption = ViewAnnotationOptions.Builder().visible(false).build()
        orderViewMap.forEach { layer ->
            mapView.updateViewAnnotation(mapView.viewAnnotationManager(), layer.value, mapOption)
        }
        mapView.getStyle {
            if (it.styleLayerExists(TAKE_OUT_MARKER_LAYER)) {
                it.getLayer(TAKE_OUT_MARKER_LAYER)?.visibility(Visibility.NONE)
            }
            if (it.styleLayerExists(TAKE_OUT_LINE_LAYER)) {
                it.getLayer(TAKE_OUT_LINE_LAYER)?.visibility(Visibility.NONE)
            }
        }
    }

    companion object {
        /**
         * These ids tie manager creation to the layer lookups in the show and hide methods.
         */
        private const val TAKE_OUT_MARKER_LAYER = "take_out_layer_id"
        private const val TAKE_OUT_USER_SOURCE = "take_out_user_source_id"
        private const val TAKE_OUT_LINE_LAYER = "take_out_line_layer_id"
        private const val TAKE_OUT_LINE_SOURCE = "take_out_line_source_id"
    }

    override fun resetCamera() {
        // Same framing as after drawing, but with bearing 0 so the map faces north.
        setCameraBounds(bearing = 0.0)
    }
}
