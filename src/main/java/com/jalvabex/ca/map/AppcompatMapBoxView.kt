/*
 * Wraps a Mapbox MapView inside a FrameLayout and exposes it through one set of map, plugin, event
 * and drawing calls. The constructor creates the MapView, adds it as a child and registers camera,
 * click and move listeners before it applies XML attributes. Those listeners stay registered until
 * onDestroy and forward to nullable callback blocks, so setting a block only changes where events
 * go. Plugin settings pass through lazily built delegates, camera calls go to MapboxMap or the
 * camera plugin, and annotation, layer and view-annotation work is forwarded unchanged to one
 * MapBoxDrawerDelegate.
 */
package com.jalvabex.ca.map

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.asynclayoutinflater.view.AsyncLayoutInflater

import com.jalvabex.ca.map.delegate.LocationPermissionCallback
import com.jalvabex.ca.map.delegate.MapBoxLogoSettingDelegate
import com.jalvabex.ca.map.delegate.MapBoxUserLocationDelegate
import com.jalvabex.ca.map.delegate.MapboxAttributionSettingDelegate
import com.jalvabex.ca.map.delegate.MapboxCompassDelegate
import com.jalvabex.ca.map.delegate.MapboxGesturesSettingDelegate
import com.jalvabex.ca.map.delegate.MapboxScaleBarSettingDelegate
import com.jalvabex.ca.map.drawer.MapBoxDrawerDelegate
import com.jalvabex.ca.map.drawer.MapBoxDrawerListener
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.toPoint
import com.jalvabex.ca.map.overlay.OverlayAnnotation
import com.jalvabex.ca.map.overlay.OverlayAnnotationManager
import com.jalvabex.ca.map.overlay.OverlayAnnotationManagerImpl
import com.jalvabex.ca.map.setting.AttributionSetting
import com.jalvabex.ca.map.setting.CameraSetting
import com.jalvabex.ca.map.setting.CompassSetting
import com.jalvabex.ca.map.setting.GesturesSetting
import com.jalvabex.ca.map.setting.disableAllGesturesSetting
import com.jalvabex.ca.map.setting.LogoSetting
import com.jalvabex.ca.map.setting.MapBoundsSetting
import com.jalvabex.ca.map.setting.MapOptionSetting
import com.jalvabex.ca.map.setting.ScaleBarSetting
import com.jalvabex.ca.map.setting.UserLocationSetting
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.toCameraOptions
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility as LayerVisibility
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.animation.Cancelable
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMoveListener
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.LogoPlugin
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.plugin.viewport.ViewportPlugin
import com.mapbox.maps.plugin.viewport.viewport
import com.mapbox.maps.viewannotation.ViewAnnotationManager

import java.util.Locale

/**
 * Container view that owns one MapView and its MapboxMap for its whole life. Callers configure and
 * draw through the implemented interfaces instead of touching the MapView directly. The owner must
 * call onDestroy to unregister the listeners this view added.
 */
class AppcompatMapBoxView : FrameLayout,
    MapViewListener,
    MapPluginsInterface,
    MapEventListener,
    MapBoxDrawerListener
{

    // Target of map clicks, given the tapped latitude and longitude. Its Boolean result is
    // returned to the gestures plugin as the click listener's result, and a null block makes the
    // listener return false.
    private var mapClickBlock: ((LatLngCompat) -> Boolean)? = null
    // Receives every camera change event while set; when null, camera changes are dropped.
    private var cameraChangeBlock: ((CameraChangedEventData) -> Unit)? = null
    // Called when a drag gesture starts. Its Boolean result is ignored because onMoveBegin returns
    // nothing.
    private var mMapMoveBeginBlock: ((MoveGestureDetector) -> Boolean)? = null
    // Called for each drag step; its result becomes onMove's return value, and a null block makes
    // onMove return false.
    private var mMapMoveingBlock: ((MoveGestureDetector) -> Boolean)? = null
    // Called when a drag gesture ends. Its Boolean result is ignored because onMoveEnd returns
    // nothing.
    private var mMapMoveEndBlock: ((MoveGestureDetector) -> Boolean)? = null

    // Assigned once in the constructor before anything else reads it; every plugin accessor and
    // lazy delegate reads plugins from this instance.
    override val mapView: MapView

    // The MapView's own MapboxMap, cached so camera, style and listener calls skip the lookup
    // through mapView.
    override val mapBoxMap: MapboxMap

    // Single helper behind every draw, update, delete and layer method below; this class adds no
    // logic of its own to those calls.
    private val drawerDelegate: MapBoxDrawerDelegate = MapBoxDrawerDelegate()

    // Built on first use, either from overlayAnnotationManager() or from one of the overlay view
    // methods, and bound to mapView for the rest of this view's life.
    private val overlayAnnotationManager: OverlayAnnotationManagerImpl by lazy {
        OverlayAnnotationManagerImpl(mapView)
    }

    // Like the other setting delegates, this is created lazily from the matching plugin of
    // mapView. It is first created when initAttrs or a caller applies a config. mapView must
    // already be assigned by then, which the constructor ensures by calling initAttrs last.
    private val logoSettingDelegate: MapBoxLogoSettingDelegate by lazy {
        MapBoxLogoSettingDelegate(logoPlugin())
    }

    // Receives this view as its first argument along with the location plugin. It also handles
    // permission results and takes part in onDestroy.
    private val userLocationDelegate: MapBoxUserLocationDelegate by lazy {
        MapBoxUserLocationDelegate(
            this, locationComponentPlugin()
        )
    }

    // Holds both the compass settings and the optional compass click block set through
    // setCompassConfig.
    private val compassPluginDelegate: MapboxCompassDelegate by lazy {
        MapboxCompassDelegate(compassPlugin())
    }

    private val scaleBarSettingDelegate: MapboxScaleBarSettingDelegate by lazy {
        MapboxScaleBarSettingDelegate(scaleBarPlugin())
    }

    private val attributionPluginSettingDelegate: MapboxAttributionSettingDelegate by lazy {
        MapboxAttributionSettingDelegate(attributionPlugin())
    }

    private val gesturesPluginSettingDelegate: MapboxGesturesSettingDelegate by lazy {
        MapboxGesturesSettingDelegate(gesturesPlugin())
    }

    // Registered once in the constructor, this listener converts the clicked Point into a
    // LatLngCompat as (latitude, longitude). It returns the block's answer, or false when no block
    // is set.
    private val mMapClickListener = OnMapClickListener { point ->
        mapClickBlock?.let {
            // Point stores longitude first, so the coordinates are read by name and passed in
            // latitude, longitude order.
            return@OnMapClickListener it.invoke(
                LatLngCompat(
                    point.latitude(), point.longitude()
                )
            )
        }
        return@OnMapClickListener false
    }

    // Single listener that forwards to whatever cameraChangeBlock holds at the moment of the
    // event.
    private val mCameraChangeListener = OnCameraChangeListener {
        cameraChangeBlock?.invoke(it)
    }

    // Bridges the three move phases to the three move blocks. It is the same object that onDestroy
    // passes to removeOnMoveListener.
    private var mMapMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            mMapMoveBeginBlock?.invoke(detector)
        }

        override fun onMove(detector: MoveGestureDetector): Boolean {
            return mMapMoveingBlock?.invoke(detector) ?: false
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
            mMapMoveEndBlock?.invoke(detector)
        }

    }

    // Code-created views take this path, and with a null AttributeSet initAttrs does nothing, so
    // every setting keeps its Mapbox default.
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // The MapView is created in code and given a fixed id from this library's resources.
        mapView = MapView(context).also {
            it.id = R.id.id_mapbox
            FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
        }
        // Order matters: mapView and mapBoxMap must exist before the listeners are added and
        // before initAttrs touches the lazy plugin delegates.
        mapBoxMap = mapView.mapboxMap
        addView(mapView)
        // Each listener added here is removed in onDestroy; the blocks they forward to can be
        // swapped at any time without registering again.
        mapBoxMap.addOnCameraChangeListener(
            mCameraChangeListener
        )
        mapBoxMap.addOnMapClickListener(
            mMapClickListener
        )

        mapBoxMap.addOnMoveListener(
            mMapMoveListener
        )

        // Runs last so the XML attributes are applied on top of a fully wired map.
        initAttrs(attrs)
    }


    // Reads this view's styleable attributes and applies them through the same public setters
    // callers use. Logo, attribution, compass and scale bar all default to off, world copies
    // default to on, and gestures stay enabled unless disableAllGestures is true. With a null
    // AttributeSet nothing is applied at all.
    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AppcompatMapBoxView)
            setLogoConfig(LogoSetting.build {
                setEnabled(
                    typedArray.getBoolean(
                        R.styleable.AppcompatMapBoxView_logoEnable,
                        false
                    )
                )
            })
            // One attribute drives two settings. When it is false the attribution is made not
            // clickable and its icon color is set to a fully transparent ARGB value. When it is
            // true only clickability is set, and the icon color keeps its default.
            setAttributionConfig(AttributionSetting.build {
                val enabled = typedArray.getBoolean(
                    R.styleable.AppcompatMapBoxView_attributionEnable,
                    false
                )
                setClickable(enabled)
                if (!enabled) {
                    setIconColor(Color.parseColor("#00000000"))
                }
            })
            setCompassConfig(CompassSetting.build {
                setEnabled(
                    typedArray.getBoolean(
                        R.styleable.AppcompatMapBoxView_compassEnable,
                        false
                    )
                )
            })
            setScaleBarConfig(ScaleBarSetting.build {
                setEnabled(
                    typedArray.getBoolean(
                        R.styleable.AppcompatMapBoxView_scaleBarEnable,
                        false
                    )
                )
            })
            // Passed through even when the attribute is absent, in which case the default of true
            // is sent to the map.
            setRenderWorldCopies(
                typedArray.getBoolean(
                    R.styleable.AppcompatMapBoxView_renderWorldCopies, true
                )
            )
            // Only the true case acts; false leaves the current gesture settings untouched instead
            // of enabling everything.
            if (typedArray.getBoolean(R.styleable.AppcompatMapBoxView_disableAllGestures, false)) {
                setGesturesConfig(disableAllGesturesSetting)
            }
            // A zoom of 0, the default for a missing attribute, or any negative value is filtered
            // out, leaving the camera alone. For example camera_zoom="12.5" results in setCamera
            // with zoom 12.5.
            typedArray
                .getFloat(R.styleable.AppcompatMapBoxView_camera_zoom, 0f)
                .takeIf { it > 0f }
                ?.let { zoom ->
                    setCamera(
                        CameraSetting.build {
                            setZoom(zoom)
                        })
                }
            // Recycles the TypedArray once every attribute has been read; nothing may read
            // typedArray after this line.
            typedArray.recycle()
        }
    }

    // Loads the style at uri into the map. block receives the Style once it has loaded, and error
    // receives the event data when loading fails. Both callbacks are optional, and a null callback
    // simply drops that outcome.
    override fun prepare(
        uri: String,
        block: ((Style) -> Unit)?,
        error: ((MapLoadingErrorEventData) -> Unit)?
    ) {
        mapBoxMap.loadStyleUri(
            uri,
            { style ->
                block?.invoke(style)
            }, object : OnMapLoadErrorListener {
                override fun onMapLoadError(eventData: MapLoadingErrorEventData) {
                    error?.invoke(eventData)
                }
            }
        )
    }

    // Applies the logo settings through the logo delegate, then calls the gestures plugin's
    // updateSettings with an empty block.
    override fun setLogoConfig(logoConfig: LogoSetting) {
        logoSettingDelegate.toSetting(logoConfig)
        gesturesPlugin().updateSettings { }
    }

    // Waits for a loaded style through getStyle, then localizes labels to locale. Passing null for
    // layerIds leaves the choice of layers to localizeLabels.
    override fun setLocalizeLabels(
        locale: Locale,
        layerIds: List<String>?
    ) {
        getStyle { style ->
            style.localizeLabels(locale, layerIds)
        }
    }

    // The permission callback is stored before the settings are applied, so anything the delegate
    // does while applying them already uses the new callback. A null callback replaces the one
    // stored earlier.
    override fun setUserLocationConfig(
        config: UserLocationSetting,
        callback: LocationPermissionCallback?
    ) {
        userLocationDelegate.setLocationPermissionCallback(callback)
        userLocationDelegate.toSetting(config)
    }

    // As with the location config, the click block is stored before the compass settings are
    // applied. A null block replaces any earlier one.
    override fun setCompassConfig(
        config: CompassSetting,
        block: (() -> Unit)?
    ) {
        compassPluginDelegate.setCompassClickBlock(block)
        compassPluginDelegate.toSetting(config)
    }

    override fun setScaleBarConfig(config: ScaleBarSetting) {
        scaleBarSettingDelegate.toSetting(config)
    }

    override fun setAttributionConfig(config: AttributionSetting) {
        attributionPluginSettingDelegate.toSetting(config)
    }

    override fun setGesturesConfig(config: GesturesSetting) {
        gesturesPluginSettingDelegate.toSetting(config)
    }

    // Each option is applied only when it is non-null, so a config with some fields unset leaves
    // those map options as they were.
    override fun setMapOptionSetting(config: MapOptionSetting) {
        config.constrainMode?.let { mapBoxMap.setConstrainMode(it) }
        config.orientation?.let { mapBoxMap.setNorthOrientation(it) }
        config.viewportMode?.let { mapBoxMap.setViewportMode(it) }
    }

    override fun getStyle(block: ((Style) -> Unit)?) {
        // Use the loaded style right away, otherwise wait until it is loaded
        mapBoxMap.style?.let {
            block?.invoke(it)
        } ?: run {
            // Reached only when no style is loaded yet; the callback runs when MapboxMap delivers
            // the loaded style.
            mapBoxMap.getStyle {
                block?.invoke(it)
            }
        }
    }

    // Each plugin accessor below reads the plugin from mapView on every call instead of caching
    // it, and the lazy delegates above capture whatever these return at their creation.
    override fun gesturesPlugin(): GesturesPlugin {
        return mapView.gestures
    }

    override fun attributionPlugin(): AttributionPlugin {
        return mapView.attribution
    }

    override fun scaleBarPlugin(): ScaleBarPlugin {
        return mapView.scalebar
    }

    override fun logoPlugin(): LogoPlugin {
        return mapView.logo
    }

    override fun locationComponentPlugin(): LocationComponentPlugin {
        return mapView.location
    }

    override fun viewPortPlugin(): ViewportPlugin {
        return mapView.viewport
    }

    override fun compassPlugin(): CompassPlugin {
        return mapView.compass
    }

    override fun cameraPlugin(): CameraAnimationsPlugin {
        return mapView.camera
    }

    override fun annotationPlugin(): AnnotationPlugin {
        return mapView.annotations
    }

    override fun viewAnnotationManager(): ViewAnnotationManager {
        return mapView.viewAnnotationManager
    }

    // Returns the lazily built manager, so the first call creates it.
    override fun overlayAnnotationManager(): OverlayAnnotationManager {
        return overlayAnnotationManager
    }

    // Permission results are handled only by the user-location delegate; callers must forward the
    // Activity or Fragment result here for location permission flows to finish.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        userLocationDelegate.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
    }

    // Jumps the camera immediately, with no animation, to the options built from config.
    override fun setCamera(config: CameraSetting) {
        mapBoxMap.setCamera(config.toCameraOption())
    }

    // Fits the camera to the polygon's geometry with the given insets, then jumps there. A null
    // bearing or pitch leaves that choice to cameraForGeometry.
    override fun setCamera(
        polygon: Polygon,
        insets : EdgeInsets,
        bearing: Double?,
        pitch: Double?
    ) {
        mapBoxMap
            .setCamera(
                mapBoxMap.cameraForGeometry(
                    polygon, insets, bearing, pitch
                )
            )
    }

    // Works in two steps. It first finds the coordinate bounds that config's camera would show,
    // then computes a camera that fits those same bounds inside padding and jumps there. For
    // example, extra padding on one side makes the second camera zoom out or shift so that the
    // same area still fits.
    override fun setCamera(
        config: CameraSetting,
        padding : EdgeInsets,
        bearing: Double?,
        pitch: Double?
    ) {
        mapBoxMap
            .setCamera(
                mapBoxMap.cameraForCoordinateBounds(
                    mapBoxMap.coordinateBoundsForCamera(config.toCameraOption()),
                    padding, bearing, pitch
                )
            )
    }


    // Converts each LatLngCompat to a Point and jumps the camera so all the points fit inside
    // padding. easeCameraBounds computes the same camera but animates to it.
    override fun setCameraBounds(
        locationList: List<LatLngCompat>,
        padding : EdgeInsets,
        bearing: Double?,
        pitch: Double?
    ) {
        mapBoxMap.setCamera(
            mapBoxMap.cameraForCoordinates(
                locationList.map {
                    it.toPoint()
                }, padding, bearing, pitch
            )
        )
    }

    // Same fitting as setCameraBounds, but the camera is moved with easeTo, so it animates rather
    // than jumping.
    override fun easeCameraBounds(
        locationList: List<LatLngCompat>,
        padding : EdgeInsets,
        bearing: Double?,
        pitch: Double?
    ) {
        mapBoxMap.easeTo(
            mapBoxMap.cameraForCoordinates(
                locationList.map {
                    it.toPoint()
                }, padding, bearing, pitch
            )
        )
    }

    override fun setCameraBounds(cameraOptions: CameraOptions) {
        mapBoxMap.setCamera(cameraOptions)
    }

    // Sets the limits the camera is held to. Nothing happens when bounds is null, even if pitch or
    // zoom limits are set. Otherwise only the non-null limits are added to the builder.
    override fun setMapBounds(config: MapBoundsSetting) {
        config.bounds?.let {
            mapBoxMap.setBounds(
                CameraBoundsOptions.Builder().also { builder ->
                    builder.bounds(it)
                    config.maxPitch?.let { maxPitch ->
                        builder.maxPitch(maxPitch)
                    }
                    config.minPitch?.let { minPitch ->
                        builder.minPitch(minPitch)
                    }
                    config.maxZoom?.let { maxZoom ->
                        builder.maxZoom(maxZoom)
                    }
                    config.minZoom?.let { minZoom ->
                        builder.minZoom(minZoom)
                    }
                }.build()
            )
        }
    }

    // Animates to config through the camera plugin. Like scaleBy, moveBy, rotateBy, pitchBy and
    // flyTo, it returns the plugin's Cancelable so the caller can stop the animation.
    override fun easeTo(
        config: CameraSetting,
        animationOptions: MapAnimationOptions?
    ): Cancelable {
        return cameraPlugin().easeTo(
            config.toCameraOption(),
            animationOptions
        )
    }

    // Scales the zoom by amount. When location is given, its screen pixel, taken from the current
    // camera, is passed as the anchor. When location is null no anchor is passed.
    override fun scaleBy(
        amount: Double,
        location: LatLngCompat?,
        animationOptions: MapAnimationOptions?
    ): Cancelable {
        return cameraPlugin().scaleBy(
            amount,
            location?.toPoint()?.let { point ->
                mapBoxMap.pixelForCoordinate(
                    point
                )
            },
            animationOptions
        )
    }

    // The location is converted to its screen pixel under the current camera, and that pixel is
    // passed to moveBy as the screen coordinate argument.
    override fun moveBy(
        location: LatLngCompat,
        animationOptions: MapAnimationOptions?
    ): Cancelable {
        return cameraPlugin().moveBy(
            mapBoxMap.pixelForCoordinate(
                location.toPoint()
            ), animationOptions
        )
    }

    // Both coordinates are turned into screen pixels under the current camera, and the rotation is
    // computed from first to second.
    override fun rotateBy(
        first: LatLngCompat,
        second: LatLngCompat,
        animationOptions: MapAnimationOptions?
    ): Cancelable {
        return cameraPlugin().rotateBy(
            mapBoxMap.pixelForCoordinate(first.toPoint()),
            mapBoxMap.pixelForCoordinate(second.toPoint()),
            animationOptions
        )
    }

    override fun pitchBy(
        pitch: Double,
        animationOptions: MapAnimationOptions?
    ): Cancelable {
        return cameraPlugin().pitchBy(
            pitch, animationOptions
        )
    }

    override fun flyTo(
        config: CameraSetting,
        animationOptions: MapAnimationOptions?
    ): Cancelable {
        return cameraPlugin().flyTo(
            config.toCameraOption(), animationOptions
        )
    }

    // Sets the same draggable flag on every annotation in the list; an empty list does nothing.
    override fun <T: Geometry> setDraggable(
        annotations: List<Annotation<T>>,
        isDraggable: Boolean
    ) {
        annotations.forEach { it.setDraggable(isDraggable) }
    }

    override fun <T: Geometry> setDraggable(
        annotations: Annotation<T>,
        isDraggable: Boolean
    ) {
        annotations.setDraggable(isDraggable)
    }

    override fun setRenderWorldCopies(renderWorldCopies: Boolean) {
        mapBoxMap.setRenderWorldCopies(renderWorldCopies)
    }

    // Shortcut for the same gesture config that initAttrs applies when the disableAllGestures
    // attribute is true.
    override fun disableAllGestures() {
        setGesturesConfig(disableAllGesturesSetting)
    }

    // Shows or hides a layer by switching its visibility property. It does nothing when no style
    // is loaded yet or when the style has no layer with layerId. Unlike getStyle, it never waits
    // for a style to load.
    override fun setLayerVisibility(layerId: String, isVisible: Boolean) {
        mapBoxMap.style?.also { style ->
            if(!style.styleLayerExists(layerId)){
                return
            }
            style.getLayer(layerId)?.let {
                it.visibility(if (isVisible) LayerVisibility.VISIBLE else LayerVisibility.NONE)
            }
        }
    }

    // The overlay methods below all go through the lazily created overlay manager, so the first
    // one called creates it.
    override fun setMapOverlayView(view: View, annotation: OverlayAnnotation) {
        overlayAnnotationManager.addOverlayAnnotation(view, annotation)
    }

    // Inflates layoutId through the overlay manager and returns the resulting view, which the
    // caller keeps in order to update or remove it later.
    override fun setMapOverlayView(layoutId: Int, annotation: OverlayAnnotation): View {
        return overlayAnnotationManager.addOverlayAnnotation(layoutId, annotation)
    }

    override fun updateOverlayView(view: View, annotation: OverlayAnnotation) {
        overlayAnnotationManager.updateOverlayAnnotation(view, annotation)
    }

    override fun removeOverlayView(view: View) {
        overlayAnnotationManager.removeOverlayView(view)
    }

    // Works out the area the camera shows right now from the live camera state and returns its
    // four corners. The order is northwest, northeast, southeast, southwest, going clockwise from
    // the top-left.
    override fun getScreenPoints(): List<Point> {
        val boundingBox: CoordinateBounds = mapBoxMap
            .coordinateBoundsForCamera(mapBoxMap.cameraState.toCameraOptions())
        return listOf(
            boundingBox.northwest(),
            boundingBox.northeast,
            boundingBox.southeast(),
            boundingBox.southwest
        )
    }

    // The three setters below only replace the stored blocks, because the matching listeners were
    // registered once in the constructor. Passing null stops delivery without unregistering
    // anything.
    override fun setCameraChangeBlock(block: ((CameraChangedEventData) -> Unit)?) {
        cameraChangeBlock = block
    }

    override fun setMapClickBlock(block: ((LatLngCompat) -> Boolean)?) {
        mapClickBlock = block
    }

    // All three blocks are replaced together, so any phase passed as null stops being reported
    // even if it was set before.
    override fun setMapMoveBlock(
        begin: ((MoveGestureDetector) -> Boolean)?,
        onMove: ((MoveGestureDetector) -> Boolean)?,
        end: ((MoveGestureDetector) -> Boolean)?
    ) {
        mMapMoveBeginBlock = begin
        mMapMoveingBlock = onMove
        mMapMoveEndBlock = end
    }

    // Must be called by the owner when the view is torn down. It reads userLocationDelegate, which
    // builds that delegate if it was never used, then removes the three listeners added in the
    // constructor. After this the stored blocks no longer receive events.
    fun onDestroy() {
        userLocationDelegate.onDestroy()
        mapBoxMap.removeOnCameraChangeListener(
            mCameraChangeListener
        )
        mapBoxMap.removeOnMapClickListener(
            mMapClickListener
        )
        mapBoxMap.removeOnMoveListener(
            mMapMoveListener
        )
    }

    // The four layer methods take a map view argument, which may be a different
    // AppcompatMapBoxView from this one, and pass it to the drawer delegate together with the
    // layer id, source id and style block.
    override fun addAndUpdateCircleLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: CircleLayerDsl.() -> Unit
    ) {
        drawerDelegate.addAndUpdateCircleLayer(mapView, layerId, sourceId, block)
    }

    override fun addAndUpdateFillLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: FillLayerDsl.() -> Unit
    ) {
        drawerDelegate.addAndUpdateFillLayer(mapView, layerId, sourceId, block)
    }

    override fun addAndUpdateLineLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: LineLayerDsl.() -> Unit
    ) {
        drawerDelegate.addAndUpdateLineLayer(mapView, layerId, sourceId, block)
    }

    override fun addAndUpdateSymbolLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: SymbolLayerDsl.() -> Unit
    ) {
        drawerDelegate.addAndUpdateSymbolLayer(mapView, layerId, sourceId, block)
    }

    // The four manager factories use the plugin passed in, not this view's own annotationPlugin().
    // Null ids and options are handed to the drawer delegate as they are.
    override fun createCircleAnnotationManager(
        plugin: AnnotationPlugin,
        layerId: String?,
        sourceId: String?,
        belowLayerId: String?,
        annotationSourceOptions: AnnotationSourceOptions?
    ): CircleAnnotationManager {
        return drawerDelegate.createCircleAnnotationManager(
            plugin,
            layerId, sourceId, belowLayerId, annotationSourceOptions
        )
    }

    override fun createPointAnnotationManager(
        plugin: AnnotationPlugin,
        layerId: String?,
        sourceId: String?,
        belowLayerId: String?,
        annotationSourceOptions: AnnotationSourceOptions?
    ): PointAnnotationManager {
        return drawerDelegate.createPointAnnotationManager(
            plugin,
            layerId, sourceId, belowLayerId, annotationSourceOptions
        )
    }

    override fun createPolygonAnnotationManager(
        plugin: AnnotationPlugin,
        layerId: String?,
        sourceId: String?,
        belowLayerId: String?,
        annotationSourceOptions: AnnotationSourceOptions?
    ): PolygonAnnotationManager {
        return drawerDelegate.createPolygonAnnotationManager(
            plugin,
            layerId, sourceId, belowLayerId, annotationSourceOptions
        )
    }

    override fun createPolylineAnnotationManager(
        plugin: AnnotationPlugin,
        layerId: String?,
        sourceId: String?,
        belowLayerId: String?,
        annotationSourceOptions: AnnotationSourceOptions?
    ): PolylineAnnotationManager {
        return drawerDelegate.createPolylineAnnotationManager(plugin,
            layerId, sourceId, belowLayerId, annotationSourceOptions
        )
    }

    // Every delete, draw and update method from here down forwards its arguments unchanged to
    // drawerDelegate and returns its result, so their behaviour on empty lists or unknown
    // annotations is the delegate's.
    override fun deleteAllMarker(manager: PointAnnotationManager) {
        drawerDelegate.deleteAllMarker(manager)
    }

    override fun deleteCircle(manager: CircleAnnotationManager, annotation: CircleAnnotation) {
        drawerDelegate.deleteCircle(manager, annotation)
    }

    override fun deleteCircle(manager: CircleAnnotationManager, annotations: List<CircleAnnotation>) {
        drawerDelegate.deleteCircle(manager, annotations)
    }

    override fun deleteCircles(manager: CircleAnnotationManager) {
        drawerDelegate.deleteCircles(manager)
    }

    override fun deleteLine(manager: PolylineAnnotationManager, annotation: PolylineAnnotation) {
        drawerDelegate.deleteLine(manager, annotation)
    }

    override fun deleteLine(manager: PolylineAnnotationManager, annotations: List<PolylineAnnotation>) {
        drawerDelegate.deleteLine(manager, annotations)
    }

    override fun deleteLines(manager: PolylineAnnotationManager) {
        drawerDelegate.deleteLines(manager)
    }

    override fun deleteMarker(manager: PointAnnotationManager, annotation: PointAnnotation) {
        drawerDelegate.deleteMarker(manager, annotation)
    }

    override fun deleteMarker(manager: PointAnnotationManager, annotations: List<PointAnnotation>) {
        drawerDelegate.deleteMarker(manager, annotations)
    }

    override fun deletePolygon(manager: PolygonAnnotationManager, annotation: PolygonAnnotation) {
        drawerDelegate.deletePolygon(manager, annotation)
    }

    override fun deletePolygon(manager: PolygonAnnotationManager, annotations: List<PolygonAnnotation>) {
        drawerDelegate.deletePolygon(manager, annotations)
    }

    override fun deletePolygons(manager: PolygonAnnotationManager) {
        drawerDelegate.deletePolygons(manager)
    }

    override fun drawCircle(
        manager: CircleAnnotationManager,
        option: CircleAnnotationOptions
    ): CircleAnnotation {
        return drawerDelegate.drawCircle(manager, option)
    }

    override fun drawCircle(
        manager: CircleAnnotationManager,
        featureCollection: FeatureCollection
    ): List<CircleAnnotation> {
        return drawerDelegate.drawCircle(manager, featureCollection)
    }

    // Draws circles from a GeoJSON string; parsing it and creating the annotations both happen in
    // the drawer delegate.
    override fun drawCircle(
        manager: CircleAnnotationManager,
        geoJson: String
    ): List<CircleAnnotation> {
        return drawerDelegate.drawCircle(manager, geoJson)
    }

    override fun drawCircle(
        manager: CircleAnnotationManager,
        options: List<CircleAnnotationOptions>
    ): List<CircleAnnotation> {
        return drawerDelegate.drawCircle(manager, options)
    }

    override fun drawLine(
        manager: PolylineAnnotationManager,
        option: PolylineAnnotationOptions
    ): PolylineAnnotation {
        return drawerDelegate.drawLine(manager, option)
    }

    override fun drawLine(
        manager: PolylineAnnotationManager,
        featureCollection: FeatureCollection
    ): List<PolylineAnnotation> {
        return drawerDelegate.drawLine(manager, featureCollection)
    }

    override fun drawLine(
        manager: PolylineAnnotationManager,
        geoJson: String
    ): List<PolylineAnnotation> {
        return drawerDelegate.drawLine(manager, geoJson)
    }

    override fun drawLine(
        manager: PolylineAnnotationManager,
        options: List<PolylineAnnotationOptions>
    ): List<PolylineAnnotation> {
        return drawerDelegate.drawLine(manager, options)
    }

    override fun drawMarker(
        manager: PointAnnotationManager,
        option: PointAnnotationOptions
    ): PointAnnotation {
        return drawerDelegate.drawMarker(manager, option)
    }

    override fun drawMarker(
        manager: PointAnnotationManager,
        featureCollection: FeatureCollection
    ): List<PointAnnotation> {
        return drawerDelegate.drawMarker(manager, featureCollection)
    }

    override fun drawMarker(
        manager: PointAnnotationManager,
        geoJson: String
    ): List<PointAnnotation> {
        return drawerDelegate.drawMarker(manager, geoJson)
    }

    override fun drawMarker(
        manager: PointAnnotationManager,
        options: List<PointAnnotationOptions>
    ): List<PointAnnotation> {
        return drawerDelegate.drawMarker(manager, options)
    }

    override fun drawPolygon(
        manager: PolygonAnnotationManager,
        option: PolygonAnnotationOptions
    ): PolygonAnnotation {
        return drawerDelegate.drawPolygon(manager, option)
    }

    override fun drawPolygon(
        manager: PolygonAnnotationManager,
        featureCollection: FeatureCollection
    ): List<PolygonAnnotation> {
        return drawerDelegate.drawPolygon(manager, featureCollection)
    }

    override fun drawPolygon(
        manager: PolygonAnnotationManager,
        geoJson: String
    ): List<PolygonAnnotation> {
        return drawerDelegate.drawPolygon(manager, geoJson)
    }

    override fun drawPolygon(
        manager: PolygonAnnotationManager,
        options: List<PolygonAnnotationOptions>
    ): List<PolygonAnnotation> {
        return drawerDelegate.drawPolygon(manager, options)
    }

    override fun drawView(
        manager: ViewAnnotationManager,
        view: View,
        option: ViewAnnotationOptions
    ) {
        drawerDelegate.drawView(manager, view, option)
    }

    override fun drawView(
        manager: ViewAnnotationManager,
        resId: Int,
        options: ViewAnnotationOptions
    ): View {
        return drawerDelegate.drawView(manager, resId, options)
    }

    // Inflates resId on a background thread through asyncInflater. asyncInflateCallback receives
    // the view, so unlike the synchronous overload nothing is returned here.
    override fun drawView(
        manager: ViewAnnotationManager,
        resId: Int,
        options: ViewAnnotationOptions,
        asyncInflater: AsyncLayoutInflater,
        asyncInflateCallback: (View) -> Unit
    ) {
        drawerDelegate.drawView(
            manager, resId, options, asyncInflater, asyncInflateCallback
        )
    }

    override fun getViewAnnotationByFeatureId(
        manager: ViewAnnotationManager,
        featureId: String
    ): View? {
        return drawerDelegate.getViewAnnotationByFeatureId(manager, featureId)
    }

    override fun getViewAnnotationOptionsByFeatureId(
        manager: ViewAnnotationManager,
        featureId: String
    ): ViewAnnotationOptions {
        return drawerDelegate.getViewAnnotationOptionsByFeatureId(
            manager, featureId
        )
    }

    override fun getViewAnnotationOptionsByView(
        manager: ViewAnnotationManager,
        view: View
    ): ViewAnnotationOptions {
        return drawerDelegate.getViewAnnotationOptionsByView(manager, view)
    }

    override fun removeAllViewAnnotations(manager: ViewAnnotationManager) {
        drawerDelegate.removeAllViewAnnotations(manager)
    }

    // Takes a map view argument like the add-and-update layer methods, so the layer and source are
    // removed from that view's map, which need not be this one.
    override fun removeLayerAndSource(mapView: AppcompatMapBoxView, layerId: String, sourceId: String) {
        drawerDelegate.removeLayerAndSource(mapView, layerId, sourceId)
    }

    // Returns whatever the drawer delegate reports for removing view from manager.
    override fun removeViewAnnotation(manager: ViewAnnotationManager, view: View): Boolean {
        return drawerDelegate.removeViewAnnotation(manager, view)
    }

    override fun updateCircle(manager: CircleAnnotationManager, annotation: CircleAnnotation) {
        drawerDelegate.updateCircle(manager, annotation)
    }

    override fun updateCircle(manager: CircleAnnotationManager, annotations: List<CircleAnnotation>) {
        drawerDelegate.updateCircle(manager, annotations)
    }

    override fun updateLine(manager: PolylineAnnotationManager, annotation: PolylineAnnotation) {
        drawerDelegate.updateLine(manager, annotation)
    }

    override fun updateLine(manager: PolylineAnnotationManager, annotations: List<PolylineAnnotation>) {
        drawerDelegate.updateLine(manager, annotations)
    }

    override fun updateMarker(manager: PointAnnotationManager, annotation: PointAnnotation) {
        drawerDelegate.updateMarker(manager, annotation)
    }

    override fun updateMarker(manager: PointAnnotationManager, annotations: List<PointAnnotation>) {
        drawerDelegate.updateMarker(manager, annotations)
    }

    override fun updatePolygon(manager: PolygonAnnotationManager, annotation: PolygonAnnotation) {
        drawerDelegate.updatePolygon(manager, annotation)
    }

    override fun updatePolygon(manager: PolygonAnnotationManager, annotations: List<PolygonAnnotation>) {
        drawerDelegate.updatePolygon(manager, annotations)
    }

    // Returns whatever the drawer delegate reports for applying options to view through manager.
    override fun updateViewAnnotation(
        manager: ViewAnnotationManager,
        view: View,
        options: ViewAnnotationOptions
    ): Boolean {
        return drawerDelegate.updateViewAnnotation(manager, view, options)
    }
}
