/*
 * Wraps a Mapbox map for a delivery screen. It ties the map view to the activity lifecycle, loads
 * a street style, and keeps one user marker and one movable click marker. It also swaps heatmap,
 * priced-area and price-symbol layers in and out of the style. The constructor registers the
 * lifecycle observer, and getMapAsync leads to onMapReady, which stores the map and finishes setup
 * once the style has loaded. Each update first removes the layers and sources recorded from the
 * previous dataset, then adds the new ones by matching list indices. Most methods dereference the
 * map, so they rely on onMapReady having run; the add helpers return quietly before that.
 */
package com.ca.jalvabex.delivery.heatmap;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ca.jalvabex.android.international.language.LanguageSaveManager;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.heatmap.model.HeatMapData;
import com.ca.jalvabex.delivery.heatmap.model.HeatMapPrice;
import com.mapbox.android.gestures.StandardScaleGestureDetector;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.ImageContent;
import com.mapbox.mapboxsdk.maps.ImageStretches;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class HeatMapImpl implements LifecycleObserver, OnMapReadyCallback {


    /**
     * Heatmap layer name
     */
    private static final String HEAT_LAYER_ID = "heat-map";
    /**
     * Heatmap source name
     */
    private static final String HEAT_SOURCE_ID = "source-heat";
    /**
     * Heatmap image name
     */
    private static final String IMAGE_NAME = "image-heat";
    /**
     * base layer for heat map
     */
    private static final String BASE_LAYER = "country-label";

    /**
     * Only updateSource uses this id, placing its symbol layer directly above HEAT_LAYER_ID.
     */
    private static final String SYMBOL_LAYER_ID = "symbol-layer";

    private static final String SYMBOL_SOURCE_ID = "source-symbol";

    private AppCompatActivity activity;
    private MapView mapView;
    /**
     * Stays null until onMapReady, so the add and delete helpers check it before touching the
     * style.
     */
    private MapboxMap mMapboxMap;
    /**
     * A single marker that is reused: addClickMarker moves it, and clearClickMarker removes it and
     * sets it back to null.
     */
    private Marker clickMarker;
    private MapboxMap.OnMapClickListener mapClickListener;
    private OnGesTureZoomListener gesTureZoomListener;
    private LocalizationPlugin localizationPlugin;
    //The latest data of the Heatmapfeed
    private HeatMapData mLastHeatMapData;
    /**
     * The last price dataset, kept so delHeatMapPrice can remove its layers and sources by id
     * before the next one is added.
     */
    private HeatMapPrice mLastHeatMapPrice;
    private Marker userMarker;
    /**
     * Set by addUserMarker even before the map exists, so the style callback in onMapReady can
     * still centre the camera and place the marker.
     */
    private LatLng mUserLocation;

    /**
     * Registering here forwards start, resume, pause, stop and destroy automatically; onCreate,
     * onLowMemory and onSaveInstanceState have no annotation, so the host has to call them.
     */
    public HeatMapImpl(AppCompatActivity activity, MapView mapView) {
        this.activity = activity;
        this.mapView = mapView;
        activity.getLifecycle().addObserver(this);
    }

    public void getMapAsync() {
        mapView.getMapAsync(this);
    }

    /**
     * Animates to bearing 0 and zoom 11 around the stored user location. Callers reach it only
     * after the map is set: from the style callback when a location exists, and from addUserMarker
     * when it creates the first marker.
     */
    public void resetCamera() {
        CameraPosition position = new CameraPosition.Builder().bearing(0)
                .zoom(11)
                .target(mUserLocation)
                .build(); // Creates a CameraPosition from the builder
        mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    public void zoomIn() {
        mMapboxMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    public void zoomOut() {
        mMapboxMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    /**
     * The listener is read at click time, so it can be set before or after the map is ready.
     */
    public void setOnMapClick(MapboxMap.OnMapClickListener mapClickListener) {
        this.mapClickListener = mapClickListener;
    }

    public void setGesTureZoomListener(OnGesTureZoomListener gesTureZoomListener) {
        this.gesTureZoomListener = gesTureZoomListener;
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        mMapboxMap = mapboxMap;
        mMapboxMap.getUiSettings().setCompassEnabled(false);
        mMapboxMap.getUiSettings().setLogoEnabled(false);
        mMapboxMap.getUiSettings().setAttributionEnabled(false);

        // Work that needs the loaded style, such as localisation, markers, the click handler and
        // the image, runs in this callback rather than right after setStyle.
        mMapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", style -> {
            localizationPlugin = new LocalizationPlugin(mapView, mapboxMap, style);
            localizationPlugin.setMapLanguage(LanguageSaveManager.getInstance().getCacheLocale());
            // Covers an addUserMarker call made before the map existed: that call only stored the
            // location, so the marker is created here.
            if (mUserLocation != null) {
                resetCamera();
                if (userMarker == null) {
                    addUserMarker(mUserLocation);
                }
            }
            // The local marker moves before the external listener runs. Returning true marks the
            // click as consumed.
            mMapboxMap.addOnMapClickListener(point -> {
                addClickMarker(point);
                if (mapClickListener != null) {
                    mapClickListener.onMapClick(point);
                }
                return true;
            });
            // Registers the stretchable price background under IMAGE_NAME so symbol layers can
            // refer to it by name.
            addHeatPriceImage(style);

        });

        // Forward pinch-zoom gestures to the zoom listener
        mMapboxMap.addOnScaleListener(new MapboxMap.OnScaleListener() {
            @Override
            public void onScaleBegin(StandardScaleGestureDetector detector) {

            }

            @Override
            public void onScale(StandardScaleGestureDetector detector) {
                // onScale fires for each step of a pinch, so the listener gets many calls per
                // gesture, each carrying isScalingOut.
                if (gesTureZoomListener != null) {
                    gesTureZoomListener.onGestureZoom(detector.isScalingOut());
                }
            }

            @Override
            public void onScaleEnd(StandardScaleGestureDetector detector) {


            }
        });
    }

    public interface OnGesTureZoomListener {
        void onGestureZoom(boolean isZoomOut);
    }


    /**
     * The first call creates the marker; later calls only move it, so at most one click marker is
     * ever shown.
     */
    public void addClickMarker(LatLng latLng) {
        if (clickMarker == null) {
            final MarkerOptions markerOptions = new MarkerOptions()
                    .icon(IconFactory.getInstance(activity).fromResource(R.mipmap.heat_map_click_marker))
                    .position(latLng);
            clickMarker = mMapboxMap.addMarker(markerOptions);
        } else {
            clickMarker.setPosition(latLng);
        }

    }

    /**
     * The location is saved before the null check so it survives an early call. Only the first
     * marker recentres the camera; later updates move the marker without moving the camera.
     */
    public void addUserMarker(LatLng latLng) {
        mUserLocation = latLng;
        if (mMapboxMap == null) {
            return;
        }
        if (userMarker == null) {
            final MarkerOptions markerOptions = new MarkerOptions()
                    .icon(IconFactory.getInstance(activity).fromResource(R.drawable.map_location))
                    .position(latLng);
            userMarker = mMapboxMap.addMarker(markerOptions);
            resetCamera();
        } else {
            userMarker.setPosition(latLng);
        }
    }

    /**
     * After this, getClickLatlng returns null and the next addClickMarker builds a new marker.
     */
    public void clearClickMarker() {
        if (clickMarker != null) {
            mMapboxMap.removeMarker(clickMarker);
            clickMarker = null;
        }
    }

    /**
     * Index i pairs the i-th source id, GeoJSON and layer, and getLayerIds sets the bound, so the
     * other lists must be at least as long. For example, two layer ids give two sources, each with
     * its layer inserted below BASE_LAYER.
     */
    public void updateHeatMap(HeatMapData heatMapData) {
        delHeatMap();
        mLastHeatMapData = heatMapData;
        for (int i = 0; i < heatMapData.getLayerIds().size(); i++) {
            GeoJsonSource heatmapSource = new GeoJsonSource(heatMapData.getSourceIds().get(i), heatMapData.getGeoJsonSources().get(i));
            addHeatMap(heatmapSource, heatMapData.getLayers().get(i));
        }
    }

    /**
     * The symbol source and layer go in first; then each index adds one area source with a fill
     * layer and a line layer.
     */
    public void updateAreas(HeatMapPrice mapData) {
        delHeatMapPrice();
        mLastHeatMapPrice = mapData;

        // The symbol source is always added, and delHeatMapPrice removes it along with its layer.
        GeoJsonSource symbolSource = new GeoJsonSource(mapData.getSymbolSourceId(),mapData.getSymbolSource() );
        addPrices(symbolSource, mapData.getSymbolLayer());


        // Since each insertion goes directly above BASE_LAYER, later layers sit lower. The symbol
        // layer added first therefore ends up above every area layer.
        for (int i = 0; i < mapData.getLayerIds().size(); i++) {
            GeoJsonSource heatmapSource = new GeoJsonSource(mapData.getSourceIds().get(i), mapData.getGeoSources().get(i));
            addAreas(heatmapSource, mapData.getLayers().get(i), mapData.getLineLayers().get(i));
        }
    }

    /**
     * Each layer is removed before its source, because a style will not remove a source that a
     * layer still uses.
     */
    private void delHeatMap() {
        if (mLastHeatMapData == null || mMapboxMap == null) {
            return;
        }
        mMapboxMap.getStyle(s -> {
            for (int i = 0; i < mLastHeatMapData.getLayers().size(); i++) {
                s.removeLayer(mLastHeatMapData.getLayers().get(i));
                s.removeSource(mLastHeatMapData.getSourceIds().get(i));
            }
        });
    }

    private void delHeatMapPrice() {
        if (mLastHeatMapPrice == null || mMapboxMap == null) {
            return;
        }
        mMapboxMap.getStyle(s -> {
            for (int i = 0; i < mLastHeatMapPrice.getLayers().size(); i++) {
                s.removeLayer(mLastHeatMapPrice.getLayers().get(i));
                s.removeLayer(mLastHeatMapPrice.getLineLayers().get(i));
                s.removeSource(mLastHeatMapPrice.getSourceIds().get(i));

            }

            // The symbol layer and source are removed only when the dataset has a symbol source
            // id.
            if(mLastHeatMapPrice.getSymbolSourceId() != null){
                s.removeLayer(mLastHeatMapPrice.getSymbolId());
                s.removeSource(mLastHeatMapPrice.getSymbolSourceId());
            }
        });
    }

    /**
     * The heatmap sits below BASE_LAYER so the country labels draw over it. The source is added
     * first because the layer refers to it by id.
     */
    public void addHeatMap(Source source, Layer layer) {
        if (mMapboxMap == null) {
            return;
        }
        mMapboxMap.getStyle(s -> {
            s.addSource(source);
            s.addLayerBelow(layer, BASE_LAYER);
        });
    }

    /**
     * Both calls insert directly above BASE_LAYER, so the line layer lands between the base and
     * the fill layer, and the fill draws over its outline.
     */
    public void addAreas(Source source, Layer layer, Layer lineLayer) {
        if (mMapboxMap == null) {
            return;
        }
        mMapboxMap.getStyle(s -> {
            s.addSource(source);
            s.addLayerAbove(layer, BASE_LAYER);
            s.addLayerAbove(lineLayer, BASE_LAYER);
        });
    }

    public void addPrices(Source source, Layer layer) {
        if (mMapboxMap == null) {
            return;
        }
        mMapboxMap.getStyle(s -> {
            s.addSource(source);
            s.addLayerAbove(layer, BASE_LAYER);
        });
    }

    /**
     * Replace the heat map and symbol sources and re-add their layers
     *
     * @param heatMapLocation heat map location
     * @param heatMapInfo     heat map information
     */
    public void updateSource(Source heatMapLocation, Source heatMapInfo) {
        // Unlike the other helpers this has no map null check. The given sources must use
        // HEAT_SOURCE_ID and SYMBOL_SOURCE_ID, because the rebuilt layers look up those ids. The
        // symbol layer is stacked directly above the heat layer.
        mMapboxMap.getStyle(style -> {
            style.removeLayer(HEAT_LAYER_ID);
            style.removeLayer(SYMBOL_LAYER_ID);
            style.removeSource(HEAT_SOURCE_ID);
            style.removeSource(SYMBOL_SOURCE_ID);
            style.addSource(heatMapLocation);
            style.addSource(heatMapInfo);

            // Add the heatmap layer to the map
            style.addLayerAbove(HeatmapLayerHelper.getHeatmapLayout(HEAT_LAYER_ID, HEAT_SOURCE_ID)
                    , BASE_LAYER);
            style.addLayerAbove(HeatmapLayerHelper.getSymbolLayer(SYMBOL_LAYER_ID, SYMBOL_SOURCE_ID)
                    , HEAT_LAYER_ID);
        });
    }

    private void addHeatPriceImage(Style style) {
        // The stretch lists mark which pixel columns (x) and rows (y) of the bitmap may stretch to
        // fit label text. ImageContent gives the left, top, right and bottom of the area where the
        // text is placed.
        Bitmap bitmap = BitmapUtils.getBitmapFromDrawable(activity.getDrawable(R.drawable.bg_heat_map_price));
        List<ImageStretches> stretchX = new ArrayList<>();
        stretchX.add(new ImageStretches(42, 57));
        stretchX.add(new ImageStretches(72, 87));

        List<ImageStretches> stretchY = new ArrayList<>();
        stretchY.add(new ImageStretches(43, 45));

        ImageContent imageContent = new ImageContent(30, 0, 99, 84);
        style.addImage(IMAGE_NAME, bitmap, stretchX, stretchY, imageContent);
    }

    /**
     * Returns null until a click marker exists or after it has been cleared.
     */
    public LatLng getClickLatlng() {

        if (clickMarker == null) {
            return null;
        }
        return clickMarker.getPosition();
    }

    /**
     * Reads the marker rather than mUserLocation, so it returns null while a location is stored
     * but the map is not ready yet.
     */
    public LatLng getUserLatlng() {

        if (userMarker == null) {
            return null;
        }
        return userMarker.getPosition();
    }

    /**
     * The lifecycle callbacks from start to destroy only forward to the MapView, in the order the
     * activity sends them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        mapView.onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        mapView.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        mapView.onPause();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void onStop() {
        mapView.onStop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mapView.onDestroy();
    }

    /**
     * Not a lifecycle event, so the host has to forward low-memory callbacks itself.
     */
    public void onLowMemory() {
        mapView.onLowMemory();
    }

    /**
     * The host calls this with the activity's saved state so the MapView is created before the
     * forwarded start and resume events.
     */
    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    /**
     * The host calls this to let the MapView store its own state in the activity's bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }
}
