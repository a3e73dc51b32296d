/*
 * MapDrawerDelegate is the shared base for classes that draw one kind of order on a Mapbox map.
 * Subclasses implement drawing, clearing, camera reset and layer show/hide. The base gives them
 * the MapboxMap and the deliverer's current position in both LatLngCompat and GeoJSON Point form.
 */
package com.ca.jalvabex.delivery.pathplan.map.presenter

import com.ca.jalvabex.delivery.pathplan.UserInfoMananger
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng
import com.ca.jalvabex.delivery.pathplan.map.model.OrderBean
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.toPoint
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap

/**
 * 地图绘制的基类, 封装地图的显示操作
 *
 * {@see OrderBean}
 * {@see DeliverOrderBean}
 * {@see GroupStoreModel}
 */
abstract class MapDrawerDelegate<T : OrderBean> constructor(
    protected val mapView: AppcompatMapBoxView
) {

    /**
     * Read from the view on every access rather than cached.
     */
    protected val mapBoxMap: MapboxMap
        get() = mapView.mapBoxMap

    /**
     * The position is fetched from UserInfoMananger on every access and falls back to latitude 0,
     * longitude 0 when none is available. Callers therefore cannot tell a missing location from a
     * real point at 0,0.
     */
    protected val userPoint: LatLngCompat
        get() {
            return UserInfoMananger.getInstance().getLatLng()?.let { iLatLng ->
                LatLngCompat(iLatLng.latitude, iLatLng.longitude)
            } ?: LatLngCompat(0.0, 0.0)
        }

    protected val userPoint2: Point
        get() = userPoint.toPoint()

    /**
     * Point.fromLngLat takes longitude first, so the two fields are swapped compared with
     * ILatLng's latitude/longitude order.
     */
    protected fun iLatLng2Point(latlng: ILatLng): Point {
        return Point.fromLngLat(
            latlng.longitude,
            latlng.latitude
        )
    }

    /**
     * 子类必须实现的方法, 负责绘制地图
     */
    abstract fun drawMap(data: List<T>?)

    /**
     * 清除所有元素
     */
    abstract fun clearElements()

    /**
     * 重置位置到合适的位置
     */
    abstract fun resetCamera()

    /**
     * 隐藏自己的Layer
     */
    abstract fun hiddenMapLayer()

    /**
     * 显示隐藏的Layer
     */
    abstract fun showMapLayer()
}
