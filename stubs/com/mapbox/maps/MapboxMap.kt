// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.delegates.MapCameraManagerDelegate
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

/**
 * Keeps the style, the camera and the map options. Nothing is downloaded or drawn:
 * - loadStyleUri makes an empty [Style] and hands it over on the main looper (under Robolectric: after the looper
 *   is idled); until then [style] is null and getStyle(callback) waits.
 * - setCamera and the camera plugin's animations change [cameraState] at once and tell the camera listeners.
 * - Screen maths is plain Web Mercator with 512 px tiles on the view's size (512 x 512 while the view is not laid
 *   out), ignoring bearing and pitch.
 * Test hooks: [fireMapClick], [fireMapLoadError].
 */
class MapboxMap internal constructor(private val mapView: MapView) :
    MapCameraManagerDelegate, MapPluginExtensionsDelegate {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var loadedStyle: Style? = null
    private var loadGeneration = 0
    private val pendingStyleCallbacks = mutableListOf<Style.OnStyleLoaded>()
    private val styleHooks = mutableListOf<(Style) -> Unit>()
    private var loadErrorListener: OnMapLoadErrorListener? = null
    private val cameraChangeListeners = mutableListOf<OnCameraChangeListener>()
    private var camera = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
    private var boundsOptions: CameraBoundsOptions? = null
    private var constrainMode = ConstrainMode.HEIGHT_ONLY
    private var northOrientation = NorthOrientation.UPWARDS
    private var viewportMode = ViewportMode.DEFAULT
    private var renderWorldCopies = true

    /** The uri given to the last loadStyleUri, or null before any. */
    var styleUri: String? = null
        private set

    /** The loaded style, or null while none has loaded. */
    val style: Style?
        get() = loadedStyle

    fun loadStyleUri(
        styleUri: String,
        onStyleLoaded: Style.OnStyleLoaded? = null,
        onMapLoadErrorListener: OnMapLoadErrorListener? = null
    ) {
        this.styleUri = styleUri
        loadErrorListener = onMapLoadErrorListener
        loadedStyle = null
        val generation = ++loadGeneration
        mainHandler.post {
            // A later loadStyleUri replaces this one before it finishes.
            if (generation != loadGeneration) return@post
            val style = Style(styleUri)
            loadedStyle = style
            styleHooks.toList().forEach { it(style) }
            onStyleLoaded?.onStyleLoaded(style)
            val waiting = pendingStyleCallbacks.toList()
            pendingStyleCallbacks.clear()
            waiting.forEach { it.onStyleLoaded(style) }
        }
    }

    /** Runs at once when a style is loaded, otherwise when the next one loads. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        loadedStyle?.let { onStyleLoaded.onStyleLoaded(it); return }
        pendingStyleCallbacks += onStyleLoaded
    }

    /** For the annotation managers: runs now if a style is loaded and again on every later style load. */
    internal fun onEachStyle(hook: (Style) -> Unit) {
        styleHooks += hook
        loadedStyle?.let(hook)
    }

    /** Test hook: reports a load error to the listener given to the last loadStyleUri. */
    fun fireMapLoadError(message: String) {
        val now = SystemClock.uptimeMillis()
        loadErrorListener?.onMapLoadError(MapLoadingErrorEventData(now, now, message))
    }

    /** Test hook: a tap at [point], given to the map click listeners in order until one returns true. */
    fun fireMapClick(point: Point): Boolean = mapView.gesturesPlugin.fireMapClick(point)

    // ---- camera ----

    override val cameraState: CameraState
        get() = camera

    /** Fields left null keep their current value; zoom and pitch are kept inside the limits given to setBounds. */
    override fun setCamera(cameraOptions: CameraOptions) {
        val limits = boundsOptions
        val zoom = (cameraOptions.zoom ?: camera.zoom)
            .coerceIn(limits?.minZoom ?: MIN_ZOOM, limits?.maxZoom ?: MAX_ZOOM)
        val pitch = (cameraOptions.pitch ?: camera.pitch)
            .coerceIn(limits?.minPitch ?: 0.0, limits?.maxPitch ?: MAX_PITCH)
        camera = CameraState(
            cameraOptions.center ?: camera.center,
            cameraOptions.padding ?: camera.padding,
            zoom,
            cameraOptions.bearing ?: camera.bearing,
            pitch
        )
        val now = SystemClock.uptimeMillis()
        cameraChangeListeners.toList().forEach { it.onCameraChanged(CameraChangedEventData(now, now)) }
    }

    /**
     * Centre of the coordinates' bounding box and the largest zoom at which the box fits inside the view less
     * [padding]; bearing and pitch are passed through. An empty list gives options with no centre and no zoom.
     */
    override fun cameraForCoordinates(
        coordinates: List<Point>,
        padding: EdgeInsets,
        bearing: Double?,
        pitch: Double?
    ): CameraOptions {
        val builder = CameraOptions.Builder().bearing(bearing).pitch(pitch)
        if (coordinates.isEmpty()) return builder.build()
        val xs = coordinates.map { projectX(it, 0.0) }
        val ys = coordinates.map { projectY(it, 0.0) }
        val width = viewWidth()
        val height = viewHeight()
        val innerWidth = max(1.0, width - padding.left - padding.right)
        val innerHeight = max(1.0, height - padding.top - padding.bottom)
        val spanX = xs.max() - xs.min()
        val spanY = ys.max() - ys.min()
        val scale = min(
            if (spanX > 0) innerWidth / spanX else Double.MAX_VALUE,
            if (spanY > 0) innerHeight / spanY else Double.MAX_VALUE
        )
        val zoom = (if (scale == Double.MAX_VALUE) MAX_ZOOM else log2(scale))
            .coerceIn(boundsOptions?.minZoom ?: MIN_ZOOM, boundsOptions?.maxZoom ?: MAX_ZOOM)
        // The box centre goes to the middle of the padded area, so the camera centre is shifted by the padding.
        val worldScale = 2.0.pow(zoom)
        val centreX = (xs.max() + xs.min()) / 2 - (padding.left - padding.right) / 2 / worldScale
        val centreY = (ys.max() + ys.min()) / 2 - (padding.top - padding.bottom) / 2 / worldScale
        return builder.center(unproject(centreX, centreY, 0.0)).zoom(zoom).build()
    }

    override fun cameraForGeometry(
        geometry: Geometry,
        padding: EdgeInsets,
        bearing: Double?,
        pitch: Double?
    ): CameraOptions = cameraForCoordinates(coordinatesOf(geometry), padding, bearing, pitch)

    override fun cameraForCoordinateBounds(
        bounds: CoordinateBounds,
        padding: EdgeInsets,
        bearing: Double?,
        pitch: Double?
    ): CameraOptions = cameraForCoordinates(listOf(bounds.southwest, bounds.northeast), padding, bearing, pitch)

    /** The area the view would show for [camera]; unset fields are taken from the current camera. */
    override fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val zoom = camera.zoom ?: this.camera.zoom
        val centre = camera.center ?: this.camera.center
        val x = projectX(centre, zoom)
        val y = projectY(centre, zoom)
        return CoordinateBounds(
            unproject(x - viewWidth() / 2, y + viewHeight() / 2, zoom),
            unproject(x + viewWidth() / 2, y - viewHeight() / 2, zoom)
        )
    }

    override fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val zoom = camera.zoom
        return ScreenCoordinate(
            projectX(coordinate, zoom) - projectX(camera.center, zoom) + viewWidth() / 2,
            projectY(coordinate, zoom) - projectY(camera.center, zoom) + viewHeight() / 2
        )
    }

    internal fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val zoom = camera.zoom
        return unproject(
            projectX(camera.center, zoom) + pixel.x - viewWidth() / 2,
            projectY(camera.center, zoom) + pixel.y - viewHeight() / 2,
            zoom
        )
    }

    internal fun viewWidth(): Double = if (mapView.width > 0) mapView.width.toDouble() else TILE_SIZE

    internal fun viewHeight(): Double = if (mapView.height > 0) mapView.height.toDouble() else TILE_SIZE

    fun setBounds(options: CameraBoundsOptions) {
        boundsOptions = options
    }

    /** What was given to setBounds, or null. */
    fun getBounds(): CameraBoundsOptions? = boundsOptions

    fun addOnCameraChangeListener(onCameraChangeListener: OnCameraChangeListener) {
        cameraChangeListeners += onCameraChangeListener
    }

    fun removeOnCameraChangeListener(onCameraChangeListener: OnCameraChangeListener) {
        cameraChangeListeners -= onCameraChangeListener
    }

    // ---- map options, only kept ----

    fun setConstrainMode(constrainMode: ConstrainMode) {
        this.constrainMode = constrainMode
    }

    fun getConstrainMode(): ConstrainMode = constrainMode

    fun setNorthOrientation(northOrientation: NorthOrientation) {
        this.northOrientation = northOrientation
    }

    fun getNorthOrientation(): NorthOrientation = northOrientation

    fun setViewportMode(viewportMode: ViewportMode) {
        this.viewportMode = viewportMode
    }

    fun getViewportMode(): ViewportMode = viewportMode

    fun setRenderWorldCopies(renderWorldCopies: Boolean) {
        this.renderWorldCopies = renderWorldCopies
    }

    fun getRenderWorldCopies(): Boolean = renderWorldCopies

    // ---- plugins reached through the map (gesture and animation extension functions) ----

    override fun <T> gesturesPlugin(function: GesturesPlugin.() -> T): T = mapView.gesturesPlugin.function()

    override fun <T> cameraAnimationsPlugin(function: CameraAnimationsPlugin.() -> T): T =
        mapView.cameraPlugin.function()

    private companion object {
        const val TILE_SIZE = 512.0
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 22.0
        const val MAX_PITCH = 85.0
        const val MAX_LATITUDE = 85.051128779806604

        fun worldSize(zoom: Double) = TILE_SIZE * 2.0.pow(zoom)

        fun projectX(point: Point, zoom: Double) = (point.longitude() + 180.0) / 360.0 * worldSize(zoom)

        fun projectY(point: Point, zoom: Double): Double {
            val s = sin(point.latitude().coerceIn(-MAX_LATITUDE, MAX_LATITUDE) * PI / 180.0)
            return (0.5 - ln((1 + s) / (1 - s)) / (4 * PI)) * worldSize(zoom)
        }

        fun unproject(x: Double, y: Double, zoom: Double): Point {
            val size = worldSize(zoom)
            val n = PI - 2.0 * PI * y / size
            val latitude = atan((exp(n) - exp(-n)) / 2) * 180.0 / PI
            return Point.fromLngLat(x / size * 360.0 - 180.0, latitude)
        }

        fun coordinatesOf(geometry: Geometry): List<Point> = when (geometry) {
            is Point -> listOf(geometry)
            is LineString -> geometry.coordinates()
            is Polygon -> geometry.coordinates().flatten()
            is MultiPoint -> geometry.coordinates()
            is MultiLineString -> geometry.coordinates().flatten()
            is MultiPolygon -> geometry.coordinates().flatten().flatten()
            is GeometryCollection -> geometry.geometries().flatMap { coordinatesOf(it) }
            else -> emptyList()
        }
    }
}
