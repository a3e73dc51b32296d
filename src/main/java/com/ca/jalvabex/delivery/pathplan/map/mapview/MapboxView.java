/*
 * Wraps a Mapbox MapView in a FrameLayout that reads the initial camera zoom and target from XML
 * attributes, loads a map style once the map is ready, and reports load success or failure and map
 * clicks through its own listener interfaces. Callers must call setMapAsync; mapboxMap stays null
 * until onMapReady runs, and mapStyle stays null until the style callback runs.
 * getAnnotationManager builds its manager from those two fields on the first successful call, so
 * calling it before the style loads passes a null style. Camera helpers can fit the view to a set
 * of points, centre on one point, or return to the last fitted position.
 */
package com.ca.jalvabex.delivery.pathplan.map.mapview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

public class MapboxView extends FrameLayout implements OnMapReadyCallback,
        MapboxMap.OnMapClickListener {

    /**
     * Marks a value as not set: it is the attribute default, and onMapReady applies a camera
     * target only when both latitude and longitude differ from it.
     */
    private static final float DEFAULT_VALUE = 1.33F;

    private Context context;

    private MapboxMap mapboxMap;

    private MapView mapView;
    private MapAnnotationManager annotationManager;
    private CameraPosition currentCameraPosition;
    private float cameraZoom;
    private float cameraTargetLat;
    private float cameraTargetLng;

    private Style mapStyle;

    private MapLoadFinishListener loadFinishListener;
    private MapClickListener mapClickListener;
    /**
     * Style URI given to setStyle in onMapReady; every constructor sets the default streets style,
     * and setMapAsync(String) replaces it before loading.
     */
    private String styleType;
    public MapboxView(@NonNull Context context) {
        super(context);
        styleType = "mapbox://styles/mapbox/streets-v11";
        this.context = context;
        initView(null);
    }

    public MapboxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        styleType = "mapbox://styles/mapbox/streets-v11";
        this.context = context;
        initView(attrs);
    }

    public MapboxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        styleType = "mapbox://styles/mapbox/streets-v11";
        this.context = context;
        initView(attrs);
    }

    /**
     * Styleable indices 2, 0 and 1 supply zoom, latitude and longitude; without attributes, zoom
     * is 2 and the target keeps the not-set value; the inflated layout must contain a MapView with
     * id mapview, and load failures reach whichever loadFinishListener is set when they occur.
     */
    private void initView(@Nullable AttributeSet attrs) {
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MapBoxView);
            cameraZoom = typedArray.getFloat(2, DEFAULT_VALUE);
            cameraTargetLat = typedArray.getFloat(0, DEFAULT_VALUE);
            cameraTargetLng = typedArray.getFloat(1, DEFAULT_VALUE);
            typedArray.recycle();
        } else {
            cameraZoom = 2;
            cameraTargetLat = DEFAULT_VALUE;
            cameraTargetLng = DEFAULT_VALUE;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_mapbox_view, this, true);
        mapView = view.findViewById(R.id.mapview);
        mapView.addOnDidFailLoadingMapListener(errorMessage -> {
            if (loadFinishListener != null) {
                loadFinishListener.onLoadFailed(errorMessage);
            }
        });
    }

    public MapView getMapView() {
        return mapView;
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    public Style getMapStyle() {
        return mapStyle;
    }

    /**
     * Created from the current view, map and style, then cached; if construction throws, the stack
     * trace is printed, null is returned, and the next call tries again.
     */
    public MapAnnotationManager getAnnotationManager() {
        if (annotationManager == null) {
            try {
                annotationManager = new MapAnnotationManager(context, mapView, mapboxMap, mapStyle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return annotationManager;
    }

    /**
     * Does nothing before the map is ready or for an empty list, and centres at zoom 15 for one
     * point; for two or more points it fits all of them with 100-pixel padding on the left, top
     * and right and paddingBottom below, then animates there over 100 ms.
     */
    public void setBounds(List<ILatLng> latLngList, int paddingBottom) {
        if (mapboxMap == null) {
            return;
        }
        ArrayList<LatLng> list = new ArrayList<>();
        for (ILatLng iLatLng : latLngList) {
            list.add(new LatLng(iLatLng.getLatitude(), iLatLng.getLongitude()));
        }
        if (list.size() < 2) {
            if (!list.isEmpty()) {
                moveCenterCamera(latLngList.get(0));
            }
            return;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                new LatLngBounds.Builder().includes(list).build(),
                100, 100, 100, paddingBottom
        );
        // Resolving the update to a concrete position lets it be stored for reSet; a null result
        // leaves both the camera and the stored position unchanged.
        CameraPosition cameraPosition = cameraUpdate.getCameraPosition(mapboxMap);
        if (cameraPosition != null) {
            currentCameraPosition = cameraPosition;
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 100);
        }
    }

    /**
     * Always uses zoom 15 and a 100 ms animation; the position is not stored, so reSet still
     * returns to the last bounds fit.
     */
    public void moveCenterCamera(ILatLng iLatLng) {

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(iLatLng.getLatitude(), iLatLng.getLongitude()))
                .zoom(15)
                .build();
        if (mapboxMap != null) {
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 100);
        }
    }

    /**
     * 还原地图缩放大小
     */
    public void reSet() {
        // Has an effect only after setBounds has fitted two or more points.
        if (currentCameraPosition != null && mapboxMap != null) {
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(currentCameraPosition), 100);
        }
    }

    /**
     * Starts map loading with the current styleType; mapboxMap, mapStyle and the load callbacks
     * all depend on this call.
     */
    public void setMapAsync() {
        mapView.getMapAsync(this);
    }

    public void setMapAsync(String type) {
        styleType = type;
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        CameraPosition.Builder builder = null;
        if (cameraTargetLat != DEFAULT_VALUE && cameraTargetLng != DEFAULT_VALUE) {
            builder = new CameraPosition.Builder().zoom(cameraZoom).target(new LatLng(cameraTargetLat, cameraTargetLng));
        } else {
            builder = new CameraPosition.Builder().zoom(cameraZoom);
        }
        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
        mapboxMap.getUiSettings().setAttributionEnabled(false);
        mapboxMap.getUiSettings().setLogoEnabled(false);
        mapboxMap.getUiSettings().setCompassEnabled(false);
        mapboxMap.setStyle(styleType, new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                mapStyle = style;
                if (loadFinishListener != null) {
                    loadFinishListener.onLoadFinish();
                }
            }
        });
        mapboxMap.addOnMapClickListener(this);
    }

    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        if (mapClickListener != null) {
            return mapClickListener.onMapClick(point);
        }
        return false;
    }

    public void setMapLoadFinishListener(MapLoadFinishListener listener) {
        this.loadFinishListener = listener;
    }

    public void setOnMapClickListener(MapClickListener listener) {
        this.mapClickListener = listener;
    }

    /**
     * Destroys the annotation manager before the MapView it was built on; if no manager was ever
     * requested, only the MapView is destroyed.
     */
    public void onDestroy() {
        if (annotationManager != null) {
            annotationManager.destroy();
        }
        mapView.onDestroy();
    }

    /**
     * Clears drawn lines, symbols and marker views but keeps the map and the manager usable; does
     * nothing if the annotation manager was never created.
     */
    public void removeAllView() {
        if (annotationManager != null) {
            annotationManager.clearAnnotations();
        }
    }

    public interface MapLoadFinishListener {
        void onLoadFinish();

        /**
         * Receives the failure message the MapView reports when the map fails to load.
         */
        void onLoadFailed(String error);
    }

    public interface MapClickListener {
        boolean onMapClick(@NonNull LatLng point);
    }

}
