// Stand-in for the Mapbox v9 markerview plugin's MarkerView (mapbox-android-plugin-markerview-v9, not served by the
// registry): an Android view pinned to a map coordinate.
package com.mapbox.mapboxsdk.plugins.markerview;

import android.graphics.PointF;
import android.view.View;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Projection;

public class MarkerView {
    private final View view;
    private LatLng latLng;
    private Projection projection;

    /** The view's bottom centre sits on latLng. */
    public MarkerView(LatLng latLng, View view) {
        this.latLng = latLng;
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
        update();
    }

    void setProjection(Projection projection) {
        this.projection = projection;
    }

    void update() {
        if (projection == null || latLng == null) return;
        PointF point = projection.toScreenLocation(latLng);
        view.setX(point.x - view.getMeasuredWidth() / 2f);
        view.setY(point.y - view.getMeasuredHeight());
    }
}
