/*
 * Draws a shared-delivery map. It places one point annotation for the user at userPoint and
 * anchors one Android view annotation for each restaurant and for each group of orders that share
 * a position. drawMap turns the store list, through convertOrderData, into (key, payload) to
 * visible entries. The payload is a GroupStoreModel for a restaurant marker or a
 * List<GroupOrderModel> for an order marker. orderViewsMap is the shared state: it decides between
 * a first draw and an incremental update, and setCameraBounds, removal and show/hide all read it.
 */
package com.ca.jalvabex.delivery.pathplan.map.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.dp
import com.ca.jalvabex.delivery.pathplan.map.model.GroupOrderModel
import com.ca.jalvabex.delivery.pathplan.map.model.GroupStoreModel
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.BitmapUtils
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.toPoint
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.StyleManagerInterface
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.delegates.MapCameraManagerDelegate
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank

/**
 * The user icon is a point annotation in SHARE_DELIVERY_MARKER_LAYER, while restaurant and order
 * markers are view annotations tracked in orderViewsMap.
 */
internal class ShareDeliveryMapDrawerDelegate(
    mapView: AppcompatMapBoxView
) : MapDrawerDelegate<GroupStoreModel>(mapView) {

    /**
     * Kept so that later drawMap calls move the existing icon instead of adding another one;
     * clearElements sets it back to null.
     */
    private var userAnnotation: PointAnnotation? = null

    /**
     * Created on first access, including from clearElements; it uses the layer id that
     * showMapLayer and hiddenMapLayer toggle, so hiding that layer also hides the user icon.
     */
    private val userAnnotationManager: PointAnnotationManager by lazy {
        mapView.run {
            createPointAnnotationManager(
                annotationPlugin(),
                SHARE_DELIVERY_MARKER_LAYER,
                SHARE_DELIVERY_USER_SOURCE
            )
        }
    }


    // 存储所有订单的ViewAnnotation，key为群组或订单的唯一标识
    private val orderViewsMap = mutableMapOf<ShareDeliveryOrderKey, View>()

    override fun drawMap(data: List<GroupStoreModel>?) {
        // The user icon is placed or moved on every call, even when data is null or empty.
        updateOrDrawUserIcon(userPoint)

        // The choice between drawing and updating depends only on whether orderViewsMap is empty.
        // removeAllViews and clearElements both empty orderViewsMap, so the next call after either
        // draws fresh views.
        if (data.isNullOrEmpty().not()) {
            // Only stores with a position decide whether anything is drawn; drawMarkerViews and
            // updateMarkerViews still receive the full list.
            val models = data?.filter { it?.position != null }
                ?.toMutableList()
            // 1. 绘制图标
            if (models.isNullOrEmpty().not()) {
                // 第一次展示 画图形成
                if (orderViewsMap.isEmpty()) {
                    drawMarkerViews(data)
                } else {
                    updateMarkerViews(data)
                }
                // Refit after every draw or update so the camera frames the markers that are
                // currently visible.
                setCameraBounds()
            } else {
                removeAllViews()
            }
        } else {
            removeAllViews()
        }
    }

    private fun updateOrDrawUserIcon(latLngCompat: LatLngCompat) {
        val annotation = userAnnotation
        if (annotation != null) {
            // Moving the existing annotation and pushing the update to the manager keeps a single
            // icon on the map.
            annotation.point = latLngCompat.toPoint()
            mapView.updateMarker(userAnnotationManager, annotation)
        } else {
            userAnnotation = mapView.drawMarker(
                userAnnotationManager,
                PointAnnotationOptions().withGeometry(latLngCompat.toPoint())
                    .apply {
                        // If the drawable cannot be turned into a bitmap, the annotation is still
                        // drawn, just without an icon image.
                        BitmapUtils.bitmapFromDrawableRes(
                            mapView.context,
                            R.drawable.map_location
                        )?.let {
                            withIconImage(it)
                        }
                    }
            )
        }
    }

    /**
     * Resets all drawing state; with userAnnotation null and orderViewsMap empty, the next drawMap
     * creates the icon and every marker view anew.
     */
    override fun clearElements() {
        mapView.deleteAllMarker(userAnnotationManager)
        mapView.removeAllViewAnnotations(mapView.viewAnnotationManager())
        userAnnotation = null
        orderViewsMap.clear()
    }

    override fun resetCamera() {
        // A bearing of 0.0 turns the map north-up; the other callers pass null and leave the
        // bearing to cameraForCoordinates.
        setCameraBounds(0.0)
    }

    private fun setCameraBounds(bearing: Double? = null) {
        // 只获取visible属性为true的订单
        val visibleOrders = orderViewsMap.filterKeys { key ->
            // 通过视图获取对应的annotation配置
            val annotation =
                mapView.viewAnnotationManager().getViewAnnotationOptionsByView(orderViewsMap[key] ?: return@filterKeys false)
            // A view whose options cannot be found counts as hidden and is left out of the bounds.
            annotation?.visible == true
        }

        // Coordinates come from the key's position; the !! throws if latitude or longitude is
        // null.
        val points = visibleOrders.keys.map { key ->
            Point.fromLngLat(key.position.longitude!!, key.position.latitude!!)
        }

        // EdgeInsets takes top, left, bottom, right, so BOTTOM_PADDING is the bottom inset and the
        // other three sides are 100dp. The fitted camera then has its zoom replaced by 12.0, so
        // markers spread across a whole city still show at zoom 12 around the fitted center.
        val cameraOptions = (mapBoxMap as MapCameraManagerDelegate).cameraForCoordinates(
            points,
            EdgeInsets(100.0.dp, 100.0.dp, BOTTOM_PADDING, 100.0.dp),
            bearing,
        ).toBuilder()
            .zoom(12.0)
            .build()
        (mapBoxMap as MapPluginExtensionsDelegate).easeTo(
            cameraOptions,
            cameraAnnotationOptions
        )
    }


    /**
     * 切换标记视图的可见性
     */
    private fun toggleMarkerViewVisibility(view: View, visible: Boolean) {
        // Changes the annotation's visible option rather than View.visibility, so setCameraBounds
        // and showMapLayer, which read that option, see the new state.
        mapView.updateViewAnnotation(
            mapView.viewAnnotationManager(),
            view,
            ViewAnnotationOptions.Builder().visible(visible).build()
        )
    }

    /**
     * 第一次画面 创建moderView
     */
    private fun drawMarkerViews(mapData: List<GroupStoreModel>?) {
        val orderMatrix = mapData.convertOrderData()

        if (orderMatrix.isNullOrEmpty().not()) {
            // Each entry draws one view and records it in orderViewsMap under its
            // ShareDeliveryOrderKey.
            orderMatrix?.forEach { (orderKey, visible) -> drawMarker(orderKey, visible) }
        }
    }

    /**
     * 绘制一个marker: a store gets its restaurant marker, an order list its order markers.
     */
    private fun drawMarker(orderKey: Pair<ShareDeliveryOrderKey, Any?>, visible: Boolean) {
        // Entries whose payload is neither type are ignored, so nothing is stored for them.
        when (orderKey.second) {
            is GroupStoreModel -> drawRestaurantMarker(
                orderKey.first,
                orderKey.second as GroupStoreModel,
                visible
            )

            is List<*> -> drawOrderMarkers(
                orderKey.first,
                orderKey.second as List<GroupOrderModel>,
                visible
            )
        }
    }

    /**
     * 更新moderView
     */
    private fun updateMarkerViews(mapData: List<GroupStoreModel>?) {
        val orderMatrix = mapData.convertOrderData()
        if (orderMatrix.isNullOrEmpty().not()) {
            // 移除新数据中已不存在的marker
            val keys = orderMatrix?.keys?.map { it.first }.orEmpty()
            // filter copies the stale keys into a list first, so removing them from orderViewsMap
            // inside forEach does not change the collection being iterated.
            orderViewsMap.keys.filter { it !in keys }.forEach { key ->
                orderViewsMap.remove(key)?.let {
                    mapView.removeViewAnnotation(mapView.viewAnnotationManager(), it)
                }
            }
            orderMatrix?.forEach { (orderKey, visible) ->
                val view = orderViewsMap[orderKey.first] ?: run {
                    // 新出现的marker直接绘制
                    drawMarker(orderKey, visible)
                    // A newly drawn view already has its visibility and content, so the refresh
                    // below is skipped for it.
                    return@forEach
                }
                // Existing views keep their geometry; only their visibility and their text or icon
                // change.
                toggleMarkerViewVisibility(view, visible)
                // Restaurant markers refresh their title and done icon here as well.
                when (orderKey.second) {
                    is GroupStoreModel -> {
                        val store = orderKey.second as GroupStoreModel
                        // Same completion rule as drawRestaurantMarker.
                        val done = store.orders?.find { it.orderStatus != 2 } == null
                        view.findViewById<TextView>(R.id.tv_content).text = store.restaurantName
                        view.findViewById<ImageView>(R.id.bottom_point).setImageResource(
                            if (done) R.mipmap.route_plan_point_delivered else R.mipmap.route_plan_point_take_meal
                        )
                    }

                    is List<*> -> {
                        val orders = orderKey.second as List<GroupOrderModel>
                        // The title follows the selected order, falling back to the first; groupBy
                        // never yields an empty list, so orders[0] exists.
                        val order = orders.find { it.isSelected } ?: orders[0]
                        updateMarkerViewContent(view, order.getMarkerTitle(), orders.size)
                    }
                }
            }
        }

    }

    // 餐厅marker
    private fun drawRestaurantMarker(
        orderKey: ShareDeliveryOrderKey,
        data: GroupStoreModel,
        visible: Boolean
    ) {
        // 没有状态不为2的订单时视为已完成
        val done = data.orders?.find { it.orderStatus != 2 } == null
        // Example: orders with statuses [2, 2], or no orders at all, give the delivered icon; [2,
        // 1] gives the take-meal icon.
        val markerView = createMarkerView(
            data.restaurantName,
            isDone = done
        )

        // Attaches the store model to the view; the tag is set only here, at draw time.
        markerView.setTag(R.id.route_plan_share_delivery_order_tag, data)

        // allowOverlap(true) keeps overlapping markers shown; visible comes from convertOrderData,
        // and the anchor is the store's own position.
        mapView.drawView(
            mapView.viewAnnotationManager(),
            markerView,
            ViewAnnotationOptions.Builder()
                .allowOverlap(true)
                .visible(visible)
                .geometry(
                    data.position.run { Point.fromLngLat(longitude!!, latitude!!) }
                )
                .build()
        )
        // 存储ViewAnnotation引用
        orderViewsMap[orderKey] = markerView
    }

    // 折叠订单marker
    private fun drawOrderMarkers(
        orderKey: ShareDeliveryOrderKey,
        data: List<GroupOrderModel>,
        visible: Boolean
    ) {
        val foldOrderView = createFoldOrderMarkerView(data)
        foldOrderView.setTag(R.id.route_plan_share_delivery_order_tag, data)
        // Anchored at the key's position, which every order in this group shares.
        mapView.drawView(
            mapView.viewAnnotationManager(),
            foldOrderView,
            ViewAnnotationOptions.Builder()
                .allowOverlap(true)
                .visible(visible)
                .geometry(
                    orderKey.position.run { Point.fromLngLat(longitude!!, latitude!!) })
                .build()
        )
        // 存储ViewAnnotation引用
        orderViewsMap[orderKey] = foldOrderView
    }

    /**
     * Inflating with a null parent leaves the view without layout params, so WRAP_CONTENT
     * FrameLayout params are set before it becomes a view annotation.
     */
    private fun createMarkerView(title: String, isDone: Boolean): View {
        val context = mapView.context
        val markerView = View.inflate(context, R.layout.view_store_marker_group, null)
        val tvContent = markerView.findViewById<TextView>(R.id.tv_content)
        val bottomPointImage = markerView.findViewById<ImageView>(R.id.bottom_point)
        tvContent.text = title
        bottomPointImage.setImageResource(
            if (isDone) R.mipmap.route_plan_point_delivered else R.mipmap.route_plan_point_take_meal
        )
        markerView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return markerView
    }

    private fun createFoldOrderMarkerView(orders: List<GroupOrderModel>): View {
        val order = orders.find { it.isSelected }
            ?: orders[0]
        val content = order.getMarkerTitle()

        val foldOrderView = View.inflate(
            mapView.context,
            R.layout.view_customer_marker_group_common,
            null
        )
        foldOrderView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val tvContent = foldOrderView.findViewById<TextView>(R.id.tv_content)
        val tvContentHint = foldOrderView.findViewById<TextView>(R.id.tv_content_hint)



        tvContent.text = content

        // The count hint shows only for two or more orders, though its text is set either way;
        // with 3 orders the string is formatted with 3.
        tvContentHint.isVisible = orders.size >= 2
        tvContentHint.text =
            foldOrderView.context.resources.getString(R.string.map_group_section_order, orders.size)
        return foldOrderView
    }

    /**
     * Removes every tracked view annotation and forgets it; the user icon stays on the map.
     */
    private fun removeAllViews() {
        for (view in orderViewsMap.values) {
            mapView.removeViewAnnotation(mapView.viewAnnotationManager(), view)
        }
        orderViewsMap.clear()
    }


    override fun showMapLayer() {
        orderViewsMap.values.forEach { annotation ->
            // 没有annotation配置时默认可见
            val visible = mapView.viewAnnotationManager()
                .getViewAnnotationOptionsByView(annotation)
                ?.visible ?: true

            // Restores each view from its own annotation option, undoing hiddenMapLayer without
            // showing markers that convertOrderData marked hidden.
            annotation.visibility = if (visible) View.VISIBLE else View.GONE
        }

        mapView.getStyle {
            // The existence check leaves the style untouched when the layer is not in it.
            if (it.styleLayerExists(SHARE_DELIVERY_MARKER_LAYER)) {
                (it as StyleManagerInterface).getLayer(
                    SHARE_DELIVERY_MARKER_LAYER
                )?.visibility(Visibility.VISIBLE)
            }
        }
        // Refit, since the set of visible markers may differ from when the layer was hidden.
        setCameraBounds()
    }

    /**
     * Hides markers with View.GONE only and leaves their annotation options unchanged, so
     * showMapLayer can bring back each marker's own visibility.
     */
    override fun hiddenMapLayer() {
        orderViewsMap.values.forEach { annotation ->
            annotation.visibility = View.GONE
        }

        mapView.getStyle {
            if (it.styleLayerExists(SHARE_DELIVERY_MARKER_LAYER)) {
                (it as StyleManagerInterface).getLayer(
                    SHARE_DELIVERY_MARKER_LAYER
                )?.visibility(Visibility.NONE)
            }
        }
    }

    /**
     * 更新标记视图内容
     */
    private fun updateMarkerViewContent(markerView: View, title: String, size: Int) {
        // Applies the same content rules as createFoldOrderMarkerView when an existing order
        // marker is refreshed.
        val tvContent = markerView.findViewById<TextView>(R.id.tv_content)
        val tvContentHint = markerView.findViewById<TextView>(R.id.tv_content_hint)

        tvContent.text = title
        tvContentHint.isVisible = size >= 2
        tvContentHint.text =
            tvContentHint.context.resources.getString(R.string.map_group_section_order, size)
    }

    companion object {
        /**
         * Shared by the user annotation manager and by the show and hide layer toggles.
         */
        private const val SHARE_DELIVERY_MARKER_LAYER = "share_delivery_layer_id"
        private const val SHARE_DELIVERY_USER_SOURCE = "share_delivery_user_source_id"
    }
}

// Long order numbers are masked to the first 2 and last 5 characters
internal fun GroupOrderModel.getMarkerTitle(): String {
    // sn is used only when takeNumber is null or blank. Example: sn "123456789" becomes
    // "12**56789", while an 8-character sn is shown whole.
    return if (this.takeNumber.isNullOrEmptyOrBlank() && this.sn.isNotNullOrEmptyOrBlank()) {
        this.sn!!.let {
            if (it.length >= 9) {
                it.substring(0, 2) + "**" + it.substring(it.length - 5)
            } else {
                it
            }
        }
    } else {
        // Otherwise takeNumber is returned as is; the !! throws when it is null, as with a null
        // takeNumber and a blank sn.
        this.takeNumber
    }!!
}

// start group order map
private fun GroupStoreModel.getOrderGroupMap(): Map<ShareDeliveryOrderKey, List<GroupOrderModel>> {
    // Orders with equal groupId and position land in one list, in order of first appearance; a
    // store with null orders yields an empty map.
    return this.orders?.groupBy {
        ShareDeliveryOrderKey(it.groupId.toString(), it.position)
    } ?: hashMapOf()
}

/**
 * Returns null for a null list. Each key pairs a ShareDeliveryOrderKey with its payload, and each
 * value is that marker's visibility; an equal later pair overwrites an earlier one.
 */
fun List<GroupStoreModel>?.convertOrderData(): Map<Pair<ShareDeliveryOrderKey, Any?>, Boolean>? {
    fun List<GroupStoreModel>.findSelectedOrderGroup(): GroupStoreModel? {
        // Selection mode needs both the store and at least one of its orders to be selected; the
        // first such store wins.
        return firstOrNull { group ->
            group.isSelected && group.orders?.any { order -> order.isSelected } == true
        }
    }

    fun List<GroupStoreModel>.convertSelectedOrderMap(
        selectedOrderGroup: GroupStoreModel
    ): Map<Pair<ShareDeliveryOrderKey, Any?>, Boolean> {
        return mutableMapOf<Pair<ShareDeliveryOrderKey, Any?>, Boolean>().apply {
            this@convertSelectedOrderMap.forEach { group ->
                val isSelected = group == selectedOrderGroup

                // Only the selected store's restaurant marker is visible, and all other stores are
                // hidden together with their orders.
                this[ShareDeliveryOrderKey.of(group.restaurantId.toString(), group.position) to group] = isSelected

                group.getOrderGroupMap().forEach { entry ->
                    this[Pair(entry.key, entry.value)] = if (isSelected) {
                        // Example: store A selected with groups g1 (one order selected) and g2
                        // (none) gives A true, g1 true, g2 false, and false for every other
                        // store's entries.
                        entry.value.any { order -> order.isSelected }
                    } else {
                        false
                    }
                }
            }
        }
    }

    fun List<GroupStoreModel>.convertUnSelectedOrderMap(): Map<Pair<ShareDeliveryOrderKey, Any?>, Boolean> {
        return mutableMapOf<Pair<ShareDeliveryOrderKey, Any?>, Boolean>().apply {
            val hasStoreSelected = this@convertUnSelectedOrderMap.any { group -> group.isSelected }
            this@convertUnSelectedOrderMap.forEach { group ->
                val isEnable = !(hasStoreSelected && !group.isSelected)

                // isEnable is false only when some store is selected and this one is not. Example:
                // A selected and B not gives A and its orders true and B and its orders false;
                // with no store selected, everything is true.
                this[ShareDeliveryOrderKey.of(group.restaurantId.toString(), group.position) to group] = isEnable

                group.getOrderGroupMap().forEach { entry ->
                    this[Pair(entry.key, entry.value)] = isEnable
                }
            }
        }
    }

    return this?.let {
        // Falls back to the unselected rules when no store has a selected order, including a store
        // that is selected but has no selected order.
        it.findSelectedOrderGroup()?.run {
            it.convertSelectedOrderMap(this)
        } ?: it.convertUnSelectedOrderMap()
    }
}
// end group order map
