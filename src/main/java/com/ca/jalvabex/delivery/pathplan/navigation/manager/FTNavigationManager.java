/*
 * Wraps one MapboxNavigation instance for the navigation page and draws its results on a v9
 * MapboxMap. The page creates it with Builder, sets the callback, then calls initMapboxNavigation.
 * That registers this object as observer and finds a start position; once onLocationSuccess
 * arrives, requestRoutes can build a route from origin to destination. A returned route is set on
 * the navigation, drawn as one polyline and starts the trip session. Enhanced-location updates
 * keep origin current for later requests and camera moves. onDestroy reverses the registrations
 * and removes the markers, after which no route can be requested.
 */
package com.ca.jalvabex.delivery.pathplan.navigation.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import androidx.annotation.NonNull;

import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationFailBean;
import com.ca.jalvabex.delivery.business.plugins.location.impl.LocationPlugManager;
import com.ca.jalvabex.delivery.business.plugins.location.impl.inter.LocationCompletedListener;
import com.ca.jalvabex.delivery.pathplan.UserInfoMananger;
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng;
import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.api.directions.v5.models.VoiceInstructions;
import com.mapbox.core.constants.Constants;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.navigation.base.options.NavigationOptions;
import com.mapbox.navigation.base.trip.model.RouteProgress;
import com.mapbox.navigation.core.MapboxNavigation;
import com.mapbox.navigation.core.arrival.ArrivalObserver;
import com.mapbox.navigation.core.directions.session.RoutesRequestCallback;
import com.mapbox.navigation.core.trip.session.BannerInstructionsObserver;
import com.mapbox.navigation.core.trip.session.LocationObserver;
import com.mapbox.navigation.core.trip.session.RouteProgressObserver;
import com.mapbox.navigation.core.trip.session.TripSessionState;
import com.mapbox.navigation.core.trip.session.TripSessionStateObserver;
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航管理: runs Mapbox Navigation on the page's v9 map (route request from the current location to
 * the destination, route line, destination markers, camera) and hands its events to the page.
 */
public class FTNavigationManager implements RouteProgressObserver, TripSessionStateObserver,
        BannerInstructionsObserver, VoiceInstructionsObserver, ArrivalObserver, RoutesRequestCallback {

    private static final String TAG = FTNavigationManager.class.getName();
    /**
     * Zoom used when the camera recentres on the current location.
     */
    private static final double NAVIGATION_ZOOM = 16;

    private final MapboxMap mapboxMap;
    private final Context context;
    /**
     * Null until setCallback and again after onDestroy. Every forward below checks it, so events
     * arriving with no page attached are dropped.
     */
    private FTNavigationInterface callback;
    /**
     * Null until initMapboxNavigation and after onDestroy; requestRoutes, restoreNavigation and
     * showRouteGeometryOverview return early or do nothing while it is null.
     */
    private MapboxNavigation mapboxNavigation;
    /**
     * Start point of the next route request: first set from the cached or looked-up location, then
     * kept current by enhanced-location updates.
     */
    private Point origin;
    /**
     * Kept even when no request can be sent, so showRouteGeometryOverview can still frame origin
     * and destination.
     */
    private Point destination;
    /**
     * The single drawn route line; it is removed before the next is added so routes do not pile
     * up.
     */
    private Polyline routeLine;
    /**
     * Markers keyed by a caller-chosen id, so adding an id again replaces its marker and onDestroy
     * can remove them all.
     */
    private final Map<String, Marker> destinationMarkers = new HashMap<>();
    private final LocationObserver locationObserver = new LocationObserver() {
        @Override
        public void onRawLocationChanged(@NonNull Location rawLocation) {
        }

        @Override
        public void onEnhancedLocationChanged(@NonNull Location enhancedLocation, @NonNull List<? extends Location> keyPoints) {
            // Point takes longitude first, the reverse of Location's latitude/longitude order.
            origin = Point.fromLngLat(enhancedLocation.getLongitude(), enhancedLocation.getLatitude());
        }
    };

    /**
     * The constructor is private, so Builder is the only way to create a manager; the navigation
     * is created later in initMapboxNavigation.
     */
    private FTNavigationManager(Builder builder) {
        this.mapboxMap = builder.mapboxMap;
        this.context = builder.context;
    }

    public void setCallback(FTNavigationInterface callback) {
        this.callback = callback;
    }

    public void initMapboxNavigation(Context context) {
        // The options get the application context and the access token already set on Mapbox.
        NavigationOptions options = new NavigationOptions.Builder(context.getApplicationContext())
                .accessToken(Mapbox.getAccessToken()).build();
        mapboxNavigation = new MapboxNavigation(options);
        // Each registration here is matched by an unregister in onDestroy; adding an observer here
        // means adding its removal there.
        mapboxNavigation.registerRouteProgressObserver(this);
        mapboxNavigation.registerTripSessionStateObserver(this);
        mapboxNavigation.registerBannerInstructionsObserver(this);
        mapboxNavigation.registerVoiceInstructionsObserver(this);
        mapboxNavigation.registerArrivalObserver(this);
        mapboxNavigation.registerLocationObserver(locationObserver);
        // Called last. With a cached location, onLocationSuccess reaches the page before this
        // method returns, so setCallback must come before initMapboxNavigation.
        locate(context);
    }

    /**
     * 当前位置: the cached one, else a one-shot lookup; the page asks for the route once it is known.
     */
    private void locate(Context context) {
        // A cached position skips waiting for a fix; only without one is a one-shot lookup
        // started.
        ILatLng cached = UserInfoMananger.getInstance().getLatLng();
        if (cached != null) {
            onLocation(Point.fromLngLat(cached.getLongitude(), cached.getLatitude()));
            return;
        }
        new LocationPlugManager(context).getCurrentLocation(new LocationCompletedListener() {
            @Override
            public void onLocationSuccess(Location location) {
                onLocation(Point.fromLngLat(location.getLongitude(), location.getLatitude()));
            }

            @Override
            public void onLocationFailed(LocationFailBean failBean) {
                // On failure origin stays unset and the page is not told; until an enhanced
                // location arrives, requestRoutes only stores the destination.
                FtLogger.e(TAG, "location failed: " + failBean.getErrorMsg());
            }
        });
    }

    private void onLocation(Point point) {
        origin = point;
        if (callback != null) callback.onLocationSuccess();
    }

    public void setCompassEnable(boolean enable) {
        mapboxMap.getUiSettings().setCompassEnabled(enable);
    }

    /**
     * Shows the routes the navigation already holds again and resumes the trip.
     */
    public void restoreNavigation() {
        // Only routes already set on the navigation are reused; they are redrawn and the trip
        // session is started again through onRoutesReady.
        if (mapboxNavigation != null && !mapboxNavigation.getRoutes().isEmpty()) {
            onRoutesReady(mapboxNavigation.getRoutes());
        }
    }

    /**
     * 请求从当前位置到目的地的路线; without a location yet it only keeps the destination.
     */
    public void requestRoutes(Context context, Point destination) {
        // The destination is stored before the checks so it is not lost, but it is not sent again
        // on its own once a location arrives; the page must call again.
        this.destination = destination;
        if (origin == null || mapboxNavigation == null) {
            return;
        }
        // The page is told before the request goes out, which also happens for requests that later
        // fail.
        if (callback != null) callback.requestRoutes();
        // Two coordinates, origin then destination, with the driving-traffic profile. Steps plus
        // banner and voice instructions are requested, since the instruction observers forward
        // those.
        RouteOptions routeOptions = RouteOptions.builder()
                .baseUrl(Constants.BASE_API_URL)
                .user(Constants.MAPBOX_USER)
                .profile(DirectionsCriteria.PROFILE_DRIVING_TRAFFIC)
                .coordinates(Arrays.asList(origin, destination))
                .steps(true)
                .bannerInstructions(true)
                .voiceInstructions(true)
                .accessToken(Mapbox.getAccessToken())
                .requestUuid("")
                .build();
        // The outcome comes back through onRoutesReady, onRoutesRequestFailure or
        // onRoutesRequestCanceled on this object.
        mapboxNavigation.requestRoutes(routeOptions, this);
    }

    @Override
    public void onRoutesReady(@NonNull List<? extends DirectionsRoute> routes) {
        // An empty result changes nothing: the old route line and trip session stay as they were.
        if (routes.isEmpty()) {
            return;
        }
        // All routes are set on the navigation but only the first is drawn; starting the trip
        // session afterwards begins progress and instruction updates.
        mapboxNavigation.setRoutes(routes);
        drawRoute(routes.get(0));
        mapboxNavigation.startTripSession();
        if (callback != null) callback.onRoutesReady();
    }

    @Override
    public void onRoutesRequestFailure(@NonNull Throwable throwable, @NonNull RouteOptions routeOptions) {
        // A failure is only logged, so the page, already told requestRoutes, hears nothing
        // further.
        FtLogger.e(TAG, "route request failed: " + throwable.getMessage());
    }

    @Override
    public void onRoutesRequestCanceled(@NonNull RouteOptions routeOptions) {
        FtLogger.d(TAG, "route request canceled");
    }

    private void drawRoute(DirectionsRoute route) {
        if (routeLine != null) mapboxMap.removePolyline(routeLine);
        // A route without geometry gives an empty polyline rather than an error.
        routeLine = mapboxMap.addPolyline(new PolylineOptions().addAll(toLatLngs(routePoints(route))).width(6f));
    }

    private List<Point> routePoints(DirectionsRoute route) {
        // No route or no geometry gives an empty list; callers treat fewer than two points as
        // nothing to draw or frame.
        if (route == null || route.geometry() == null) {
            return new ArrayList<>();
        }
        // Decoded with precision 6, i.e. the encoded values are coordinates times 10^6.
        return LineString.fromPolyline(route.geometry(), Constants.PRECISION_6).coordinates();
    }

    private static List<LatLng> toLatLngs(List<Point> points) {
        List<LatLng> latLngs = new ArrayList<>();
        for (Point point : points) {
            // LatLng takes latitude first, unlike Point.
            latLngs.add(new LatLng(point.latitude(), point.longitude()));
        }
        return latLngs;
    }

    /**
     * 路线全览: the camera shows the whole route (or the current location and the destination),
     * padding given as left, top, right, bottom.
     */
    public void showRouteGeometryOverview(int[] padding) {
        List<Point> points = mapboxNavigation == null || mapboxNavigation.getRoutes().isEmpty()
                ? new ArrayList<>() : routePoints(mapboxNavigation.getRoutes().get(0));
        // Without a usable route, the straight origin–destination pair is framed instead, as after
        // a stored destination with a known origin but before routes arrive.
        if (points.size() < 2 && origin != null && destination != null) {
            points = Arrays.asList(origin, destination);
        }
        if (points.size() < 2) {
            return;
        }
        // For example, origin (45.50, -73.57) and destination (45.52, -73.60) give bounds from
        // 45.50 to 45.52 latitude and -73.60 to -73.57 longitude.
        LatLngBounds bounds = new LatLngBounds.Builder().includes(toLatLngs(points)).build();
        // padding must hold at least four values in the order left, top, right, bottom, or an
        // ArrayIndexOutOfBoundsException is thrown.
        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding[0], padding[1], padding[2], padding[3]));
    }

    /**
     * 回到当前位置; trackingMode 0 follows the current location.
     */
    public void resetCameraPositionWith(int trackingMode) {
        // Nothing happens before a first location; otherwise the camera centres once on origin at
        // NAVIGATION_ZOOM.
        if (origin == null) {
            return;
        }
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(new LatLng(origin.latitude(), origin.longitude())).zoom(NAVIGATION_ZOOM).build()));
    }

    public void addDestinationMarker(Point point, String markerId) {
        // Without a bitmap, the map's default marker icon is used.
        addDestinationMarker(point, markerId, null);
    }

    /**
     * 目的地标记: one marker per id, a new one replaces the old.
     */
    public void addDestinationMarker(Point point, String markerId, Bitmap bitmap) {
        // remove hands back the previous marker for this id, so it is taken off the map before the
        // new one is added; a new id just adds.
        Marker old = destinationMarkers.remove(markerId);
        if (old != null) mapboxMap.removeMarker(old);
        IconFactory iconFactory = IconFactory.getInstance(context);
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(point.latitude(), point.longitude()))
                .icon(bitmap == null ? iconFactory.defaultMarker() : iconFactory.fromBitmap(bitmap));
        destinationMarkers.put(markerId, mapboxMap.addMarker(options));
    }

    @Override
    public void onRouteProgressChanged(@NonNull RouteProgress routeProgress) {
        // With no page attached, progress updates are dropped.
        if (callback == null) return;
        callback.updateInstruction(routeProgress);
        callback.updateSummaryBottomSheet(routeProgress);
    }

    @Override
    public void onSessionStateChanged(@NonNull TripSessionState tripSessionState) {
        if (callback != null) callback.onSessionStateChanged(tripSessionState);
    }

    @Override
    public void onNewBannerInstructions(@NonNull BannerInstructions bannerInstructions) {
        if (callback != null) callback.onNewBannerInstructions(bannerInstructions);
    }

    @Override
    public void onNewVoiceInstructions(@NonNull VoiceInstructions voiceInstructions) {
        if (callback != null) callback.onNewVoiceInstructions(voiceInstructions);
    }

    @Override
    public void onFinalDestinationArrival(@NonNull RouteProgress routeProgress) {
        // The RouteProgress is not passed on; the page gets only the arrival itself.
        if (callback != null) callback.onFinalDestinationArrival();
    }

    public void onDestroy() {
        // Unregisters each observer registered in initMapboxNavigation, stops the trip and
        // destroys the navigation. The field is then nulled, so a second onDestroy skips this
        // block.
        if (mapboxNavigation != null) {
            mapboxNavigation.unregisterRouteProgressObserver(this);
            mapboxNavigation.unregisterTripSessionStateObserver(this);
            mapboxNavigation.unregisterBannerInstructionsObserver(this);
            mapboxNavigation.unregisterVoiceInstructionsObserver(this);
            mapboxNavigation.unregisterArrivalObserver(this);
            mapboxNavigation.unregisterLocationObserver(locationObserver);
            mapboxNavigation.stopTripSession();
            mapboxNavigation.onDestroy();
            mapboxNavigation = null;
        }
        // Markers are removed from the map whether or not navigation was ever initialised.
        for (Marker marker : destinationMarkers.values()) {
            mapboxMap.removeMarker(marker);
        }
        destinationMarkers.clear();
        // Clearing the callback keeps any late event from reaching the page.
        callback = null;
    }

    public static class Builder {
        private final MapboxMap mapboxMap;
        private final Context context;

        public Builder(MapView mapView, MapboxMap mapboxMap, Context context) {
            this.mapboxMap = mapboxMap;
            this.context = context;
        }

        /**
         * Each call returns a new manager with no callback, navigation or origin yet.
         */
        public FTNavigationManager build() {
            return new FTNavigationManager(this);
        }
    }
}
