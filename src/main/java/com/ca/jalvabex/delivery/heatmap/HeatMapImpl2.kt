/*
 * Draws a delivery heat map on a Mapbox-backed map view: a user location marker, a tapped-point
 * marker, heat map polygons from GeoJSON, filled price areas with outlines, and floating price
 * labels. Each kind of drawing has its own lazily created annotation manager, bound to its own
 * layer and source id pair, so redrawing one kind deletes only its own earlier annotations. The
 * last drawn annotations are kept in nullable fields, and price label views are kept in a map
 * keyed by area id that each price update is compared against. Because addNewPriceView looks up
 * area polygons at the label point, calling updateAreas before updatePrices lets labels attach to
 * their area; resetCamera and getUserLatlng do nothing useful until addUserMarker has run.
 */
package com.ca.jalvabex.delivery.heatmap

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.heatmap.model.HeatMapPrice
import com.ca.jalvabex.delivery.heatmap.model.HeatMapResult
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.BitmapUtils
import com.jalvabex.ca.map.drawer.MapLineDrawerListener
import com.jalvabex.ca.map.drawer.MapMarkerDrawerListener
import com.jalvabex.ca.map.drawer.MapPolygonDrawerListener
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.toPoint
import com.jalvabex.ca.map.setting.AttributionSetting
import com.jalvabex.ca.map.setting.CameraSetting
import com.jalvabex.ca.map.setting.CompassSetting
import com.jalvabex.ca.map.setting.LogoSetting
import com.jalvabex.ca.map.setting.ScaleBarSetting
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.viewannotation.ViewAnnotationManager

/**
 * The lazy managers cast mapView to the drawer listener interfaces, so the view passed in must
 * implement MapMarkerDrawerListener, MapPolygonDrawerListener and MapLineDrawerListener, or the
 * first use of a manager throws ClassCastException.
 */
class HeatMapImpl2(private val activity: AppCompatActivity, private val mapView: AppcompatMapBoxView):
    HeatMapInterface {

    /**
     * The user and click markers use separate managers and layers, so moving or deleting one never
     * touches the other.
     */
    private val userMarkerManager: PointAnnotationManager by lazy {
        (mapView as MapMarkerDrawerListener).createPointAnnotationManager(mapView.annotationPlugin(), USER_ICON_LAYER_ID, USER_ICON_SOURCE_ID)
    }
    private val clickMarkerManager: PointAnnotationManager by lazy {
        (mapView as MapMarkerDrawerListener).createPointAnnotationManager(mapView.annotationPlugin(), CLICK_ICON_LAYER_ID, CLICK_ICON_SOURCE_ID)
    }

    /**
     * Holds the polygons built from the GeoJSON in updateHeatMap2, apart from the price area fills
     * below.
     */
    private val heatMapPolygonManager: PolygonAnnotationManager by lazy {
        (mapView as MapPolygonDrawerListener).createPolygonAnnotationManager(
            mapView.annotationPlugin(), HEATMAP_ICON_LAYER_ID, HEATMAP_ICON_SOURCE_ID)
    }
    /**
     * Holds the filled price areas; addNewPriceView also queries this manager to find the area
     * under a label.
     */
    private val heatMapArePolygonManager: PolygonAnnotationManager by lazy {
        (mapView as MapPolygonDrawerListener).createPolygonAnnotationManager(
            mapView.annotationPlugin(), HEATMAP_AREA_LAYER_ID, HEATMAP_AREA_SOURCE_ID)
    }
    private val heatMapAreLinesManager: PolylineAnnotationManager by lazy {
        (mapView as MapLineDrawerListener).createPolylineAnnotationManager(
            mapView.annotationPlugin(), HEATMAP_AREA_LINE_LAYER_ID, HEATMAP_AREA_LINE_SOURCE_ID)
    }
    /**
     * Price labels are view annotations taken from the inner map view, not from the annotation
     * plugin used by the other managers.
     */
    private val priceViewManager: ViewAnnotationManager by lazy {
        mapView.mapView.viewAnnotationManager
    }

    /**
     * A null value in these fields means nothing of that kind is drawn; the add methods use it to
     * choose between creating and moving a marker.
     */
    private var userPointAnnotation: PointAnnotation? = null
    private var clickPointAnnotation: PointAnnotation? = null
    private var heatMapPolygonAnnotation: List<PolygonAnnotation>? = null
    // 区域列表
    private var heatMapAreaAnnotations: List<PolygonAnnotation>? = null
    // 区域外框
    private var heatMapLineAnnotations: List<PolylineAnnotation>? = null

    // 价格列表
    private val priceViewMap = mutableMapOf<Long, View>()

    /**
     * Applies the default zoom and bearing and turns off the logo, compass, scale bar and
     * attribution, all inside the block handed to prepare.
     */
    override fun getMapAsync() {
        mapView.prepare(block = {
            mapView.setCamera(CameraSetting.build {
                zoom = CAMERA_DEFAULT_ZOOM
                bearing = CAMERA_DEFAULT_BEARING
            })
            mapView.setLogoConfig(LogoSetting.build { enabled = false })
            mapView.setCompassConfig(CompassSetting.build { enabled = false })
            mapView.setScaleBarConfig(ScaleBarSetting.build { enabled = false })
            mapView.setAttributionConfig(AttributionSetting.build { enabled = false })
        })
    }

    /**
     * Flies back to the user marker at zoom 11.0 and bearing 0.0 (north up); with no user marker
     * yet, the call does nothing.
     */
    override fun resetCamera() {
        userPointAnnotation?.point?.let { point ->
            mapView.flyTo(CameraSetting.build {
                center = LatLngCompat(point.latitude(), point.longitude())
                zoom = CAMERA_DEFAULT_ZOOM
                bearing = CAMERA_DEFAULT_BEARING
            })
        }
    }

    /**
     * Scales around the current camera center by 1.2, so the view stays centred; zoomOut uses 0.8
     * the same way.
     */
    override fun zoomIn() {
        val point = mapView.mapBoxMap.cameraState.center
        mapView.scaleBy(CAMERA_ZOOM_IN_AMOUNT, LatLngCompat(point.latitude(), point.longitude()))
    }

    override fun zoomOut() {
        val point = mapView.mapBoxMap.cameraState.center
        mapView.scaleBy(CAMERA_ZOOM_OUT_AMOUNT, LatLngCompat(point.latitude(), point.longitude()))
    }

    /**
     * An existing click marker is moved in place instead of being redrawn; only the first call
     * builds options and loads the icon.
     */
    override fun addClickMarker(point: LatLngCompat) {
        clickPointAnnotation?.let {
            it.geometry = point.toPoint()
            mapView.updateMarker(clickMarkerManager, it)
        } ?: run {
            val options = PointAnnotationOptions()
            // If the bitmap cannot be loaded, the marker is still drawn, just without an icon
            // image.
            BitmapUtils.bitmapFromDrawableRes(activity, R.mipmap.heat_map_click_marker)?.let {
                options.withIconImage(it)
            }
            options.withGeometry(point.toPoint())
            clickPointAnnotation = mapView.drawMarker(clickMarkerManager, options)
        }
    }

    /**
     * Same create-or-move logic as addClickMarker, but the camera is centred only on the first
     * draw, so later location updates leave the user's own pan and zoom alone.
     */
    override fun addUserMarker(point: LatLngCompat) {
        userPointAnnotation?.let {
            it.geometry = point.toPoint()
            mapView.updateMarker(userMarkerManager, it)
        } ?: run {
            val options = PointAnnotationOptions()
            BitmapUtils.bitmapFromDrawableRes(activity, R.drawable.map_location)?.let {
                options.withIconImage(it)
            }
            options.withGeometry(point.toPoint())
            userPointAnnotation = mapView.drawMarker(userMarkerManager, options)
            // 首次绘制用户位置同步更新地图缩放级别
            mapView.setCamera( CameraSetting.build {
                center = point
                zoom = CAMERA_DEFAULT_ZOOM
                bearing = CAMERA_DEFAULT_BEARING
            })
        }
    }

    /**
     * Clearing the field makes the next addClickMarker create a fresh annotation rather than
     * update the deleted one.
     */
    override fun clearClickMarker() {
        clickPointAnnotation?.let {
            mapView.deleteMarker(clickMarkerManager, it)
            clickPointAnnotation = null
        }
    }

    /**
     * A null or empty geoJson leaves the previous polygons on the map; otherwise the old ones are
     * deleted before the new collection is drawn.
     */
    override fun updateHeatMap2(result: HeatMapResult) {
        result.geoJson?.takeIf { it.isNotEmpty() }?.let {
            heatMapPolygonAnnotation?.let { polygonAnnotation ->
                mapView.deletePolygon(heatMapPolygonManager, polygonAnnotation)
            }
            val newAnnotation = FeatureCollection.fromJson(it)
            heatMapPolygonAnnotation = mapView.drawPolygon(heatMapPolygonManager, newAnnotation)
        }
    }

    /**
     * Previous area fills are always deleted first, even when the new data has no areas; areas
     * whose gridPositionList is null or empty are skipped.
     */
    override fun updateAreas(data: HeatMapPrice) {
        heatMapAreaAnnotations?.let {
            mapView.deletePolygon(heatMapArePolygonManager, it)
        }
        val addedPriceLocationList = data.addedPriceLocationList
        if (!addedPriceLocationList.isNullOrEmpty()) {
            val fillPolygonOptions = addedPriceLocationList.filter {
                !it.gridPositionList.isNullOrEmpty()
            }.map {
                val fillOptions = PolygonAnnotationOptions()
                val geometryPoint = it.gridPositionList.map { location ->
                    Point.fromLngLat(location.longitude, location.latitude)
                }.toList()
                // Polygon.fromLngLats takes a list of rings, so the grid positions form the single
                // outer ring of each area.
                val geometry = Polygon.fromLngLats(
                    mutableListOf(
                        geometryPoint
                    )
                )
                fillOptions.withGeometry(geometry)
                // A null or empty areaColor falls back to "#FB4E44"; any non-empty value must be a
                // format Color.parseColor accepts, or it throws IllegalArgumentException.
                fillOptions.withFillColor(Color.parseColor(it.areaColor?.takeIf { color -> color.isNotEmpty() } ?: DEFAULT_AREA_COLOR))
                fillOptions.withFillOpacity(DEFAULT_ARE_OPACITY)
                fillOptions
            }.toList()

            heatMapAreaAnnotations = mapView.drawPolygon(heatMapArePolygonManager, fillPolygonOptions)
        }
    }

    /**
     * Builds one line per area from the same grid positions used for the fills, in the same order,
     * with lineColor falling back to "#FF0000" and width 2.0.
     */
    override fun updateAreasOutLines(data: HeatMapPrice) {
        heatMapLineAnnotations?.let {
            mapView.deleteLine(heatMapAreLinesManager, it)
        }
        val addedPriceLocationList = data.addedPriceLocationList
        if (!addedPriceLocationList.isNullOrEmpty()) {
            val fillPolygonOptions = addedPriceLocationList.filter {
                !it.gridPositionList.isNullOrEmpty()
            }.map {
                val fillOptions = PolylineAnnotationOptions()
                val geometryPoint = it.gridPositionList.map { location ->
                    Point.fromLngLat(location.longitude, location.latitude)
                }.toList()
                fillOptions.withGeometry(LineString.fromLngLats(geometryPoint))
                fillOptions.withLineColor(Color.parseColor(it.lineColor?.takeIf { color -> color.isNotEmpty() } ?: DEFAULT_LINE_COLOR))
                fillOptions.withLineWidth(DEFAULT_LINE_WIDTH)
                fillOptions
            }.toList()
            heatMapLineAnnotations = mapView.drawLine(heatMapAreLinesManager, fillPolygonOptions)
        }
    }

    /**
     * Null entries are dropped first; if nothing remains, every price label is removed and the map
     * cleared at the end of the method.
     */
    override fun updatePrices(data: HeatMapPrice) {
        val result = data.addedPriceLocationList?.filterNotNull()?.takeIf { it.isNotEmpty() }

        /**
         * heat map数据变更时:
         * 1. 去除多余的
         * 2. 更新存在的
         * 3. 新增没有的
         */
        if (!result.isNullOrEmpty()) {
            // 去除多余的
            val needRemoveViewMap = mutableMapOf<Long, View>()
            // Labels to remove are collected first, because removing from priceViewMap while
            // iterating over it would throw ConcurrentModificationException. Example: labels for
            // areas 1 and 2 with new data for areas 2 and 3 remove 1, update 2 and add 3.
            priceViewMap.forEach { (myAreaId, myView) ->
                if (result.any { it.areaId == myAreaId }) {
                    return@forEach
                }
                needRemoveViewMap[myAreaId] = myView
            }
            needRemoveViewMap.forEach { (myAreaId, myView) ->
                priceViewMap.remove(myAreaId)
                mapView.removeViewAnnotation(priceViewManager, myView)
            }
            // 更新存在的
            // 新增没有的
            result.forEach {
                // If two entries share an areaId, the first adds a view and the second, now found
                // in the map, updates that same view.
                val itemPriceView = priceViewMap[it.areaId]
                if (itemPriceView != null) {
                    updateItemPriceView(itemPriceView, it)
                } else {
                    addNewPriceView(it)
                }
            }
            return
        }
        mapView.removeAllViewAnnotations(priceViewManager)
        priceViewMap.clear()
    }

    /**
     * 更新
     */
    private fun updateItemPriceView(view: View, data: HeatMapPrice.PriceData) {
        view.findViewById<TextView>(R.id.price_view).text = data.priceText
        val options = ViewAnnotationOptions.Builder()
            .geometry(Point.fromLngLat(data.longitude, data.latitude))
            .build()
        mapView.updateViewAnnotation(priceViewManager, view, options)
    }

    /**
     * 新增
     */
    private fun addNewPriceView(data: HeatMapPrice.PriceData) {
        val makerPoint = Point.fromLngLat(data.longitude, data.latitude)
        val viewID = R.layout.activity_heat_map_price_view
        val optionsBuilder = ViewAnnotationOptions.Builder()
            .geometry(makerPoint)
        val mapFeaturesPolygonAnnotation = heatMapArePolygonManager.queryMapForFeatures(makerPoint)
        mapFeaturesPolygonAnnotation?.let {
            optionsBuilder.associatedFeatureId(
                it.featureIdentifier
            )
        }
        val options = optionsBuilder.build()
        val itemPriceView = mapView.drawView(priceViewManager, viewID, options)
        itemPriceView.findViewById<TextView>(R.id.price_view).text = data.priceText
        // Stored by areaId so later calls to updatePrices can find, update or remove this view.
        priceViewMap[data.areaId] = itemPriceView
    }

    /**
     * Returns null until addUserMarker has drawn the user marker.
     */
    override fun getUserLatlng(): LatLngCompat? {
        return userPointAnnotation?.point?.let {
            LatLngCompat(it.latitude(), it.longitude())
        }
    }


    companion object {
        /**
         * Used by getMapAsync, resetCamera and the first addUserMarker call, so all three leave
         * the camera at the same zoom and bearing.
         */
        private const val CAMERA_DEFAULT_ZOOM = 11.0
        private const val CAMERA_DEFAULT_BEARING = 0.0

        private const val CAMERA_ZOOM_IN_AMOUNT = 1.2
        private const val CAMERA_ZOOM_OUT_AMOUNT = 0.8

        private const val DEFAULT_AREA_COLOR = "#FB4E44"
        private const val DEFAULT_ARE_OPACITY = 0.1

        private const val DEFAULT_LINE_COLOR = "#FF0000"
        private const val DEFAULT_LINE_WIDTH = 2.0

        /**
         * Each manager needs its own layer and source id pair; sharing one would mix its
         * annotations with those of another manager.
         */
        private const val USER_ICON_LAYER_ID = "mapbox_user_layer_id"
        private const val USER_ICON_SOURCE_ID = "mapbox_user_source_id"

        private const val CLICK_ICON_LAYER_ID = "mapbox_click_layer_id"
        private const val CLICK_ICON_SOURCE_ID = "mapbox_click_source_id"

        private const val HEATMAP_ICON_LAYER_ID = "mapbox_heatmap_layer_id"
        private const val HEATMAP_ICON_SOURCE_ID = "mapbox_heatmap_source_id"

        // 封装热力图区域背景
        private const val HEATMAP_AREA_LAYER_ID = "mapbox_heatmap_are_layer_id"
        private const val HEATMAP_AREA_SOURCE_ID = "mapbox_heatmap_are_source_id"

        // 封装热力图区域边框
        private const val HEATMAP_AREA_LINE_LAYER_ID = "mapbox_heatmap_are_line_layer_id"
        private const val HEATMAP_AREA_LINE_SOURCE_ID = "mapbox_heatmap_are_line_source_id"
    }
}
