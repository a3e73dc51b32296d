// Stand-in for the Mapbox v9 markerview plugin's MarkerViewManager (mapbox-android-plugin-markerview-v9, not served by
// the registry): only the members this app calls.
package com.mapbox.mapboxsdk.plugins.markerview;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

/** Adds marker views on top of the map and moves them with the camera. */
public class MarkerViewManager implements MapboxMap.OnCameraMoveListener {
    private final MapView mapView;
    private final MapboxMap mapboxMap;
    private final List<MarkerView> markers = new ArrayList<>();
    private boolean listening;

    public MarkerViewManager(MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
    }

    public void addMarker(MarkerView marker) {
        if (markers.contains(marker)) return;
        if (!listening) {
            mapboxMap.addOnCameraMoveListener(this);
            listening = true;
        }
        markers.add(marker);
        marker.setProjection(mapboxMap.getProjection());
        mapView.addView(marker.getView());
        // Its size is known only after layout.
        marker.getView().post(marker::update);
        marker.update();
    }

    public void removeMarker(MarkerView marker) {
        if (!markers.remove(marker)) return;
        mapView.removeView(marker.getView());
        marker.setProjection(null);
    }

    public void onDestroy() {
        for (MarkerView marker : new ArrayList<>(markers)) removeMarker(marker);
        if (listening) {
            mapboxMap.removeOnCameraMoveListener(this);
            listening = false;
        }
    }

    @Override
    public void onCameraMove() {
        for (MarkerView marker : markers) marker.update();
    }
}
