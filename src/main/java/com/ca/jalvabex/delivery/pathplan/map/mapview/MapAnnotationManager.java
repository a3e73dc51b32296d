/*
 * Draws route polylines, view-backed markers and bitmap symbols on a Mapbox map using the
 * annotation plugin's line, marker-view and symbol managers, all built in the constructor from one
 * map view, map and style. Symbol drawing has two stages: drawSymbolIcons renders each bean's view
 * to a bitmap on a background task and caches it in iconMap by icon name, then the callback
 * registers the cached bitmaps with the style and doDrawSymbol places the symbols. Clicks on
 * symbols and lines are passed on through the nested listener interfaces. clearAnnotations removes
 * what was drawn and keeps the managers usable, while destroy recycles the cached bitmaps and
 * shuts the managers down.
 */
package com.ca.jalvabex.delivery.pathplan.map.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import ca.jalvabex.android.utils.task.AbstractTaskService;
import ca.jalvabex.android.utils.task.TaskCallback;

import com.ca.jalvabex.delivery.pathplan.databean.ILatLng;
import com.ca.jalvabex.delivery.pathplan.map.mapview.bean.SymbolBean;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Line;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.plugins.annotation.OnLineClickListener;
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.utils.ColorUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * MapAnnotationManager
 * 地图上标记点管理级 描绘路径管理器
 */
public class MapAnnotationManager implements MapViewOperation {
    /**
     * Bitmaps rendered from each SymbolBean's view, keyed by icon name; created or cleared at the
     * start of each drawSymbolIcons call, filled from a worker thread and set to null by destroy,
     * so a concurrent map lets the worker write while the callback reads.
     */
    private ConcurrentHashMap<String, Bitmap> iconMap;
    private LineManager lineManager;
    private MapboxMap mapboxMap;
    private Context context;
    private Style style;
    private MarkerViewManager markerViewManager;
    private SymbolManager symbolManager;
    private LineClickListener lineClickListener;

    private SymbolClickListener symbolClickListener;
    /**
     * Every marker view added through drawMarker, kept so clearAnnotations can remove each one
     * from the marker view manager; created on the first marker.
     */
    private List<MarkerView> markerViews;
    /**
     * The one OnLineClickListener currently registered on lineManager, held so
     * setLineClickListener can remove it before it adds a new one.
     */
    private OnLineClickListener lineManagerClickListener;

    /**
     * The style is handed to the line and symbol managers here, so it must already be loaded; the
     * symbol click listener is installed once and reads symbolClickListener at click time, so
     * setSymbolClickListener can be called later.
     */
    public MapAnnotationManager(Context context, MapView mapView, MapboxMap mapboxMap, Style style) {
        this.context = context;
        this.style = style;
        this.mapboxMap = mapboxMap;

        lineManager = new LineManager(mapView, mapboxMap, style);
        markerViewManager = new MarkerViewManager(mapView, mapboxMap);
        symbolManager = new SymbolManager(mapView, mapboxMap, style);
        symbolManager.addClickListener(new OnSymbolClickListener() {
            @Override
            public boolean onAnnotationClick(Symbol symbol) {
                if (symbol != null && symbolClickListener != null) {
                    // Copies the clicked symbol's id, position and icon name into a SymbolBean, so
                    // callers receive the app's own types instead of the plugin's Symbol.
                    SymbolBean symbolBean = new SymbolBean();
                    symbolBean.setId(symbol.getId());
                    symbolBean.setLatLng(new ILatLng(symbol.getLatLng().getLatitude(), symbol.getLatLng().getLongitude()));
                    symbolBean.setIconName(symbol.getIconImage());
                    symbolClickListener.onSymbolClick(symbolBean);
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });
    }

    /**
     * Releases the marker views, recycles and drops the cached bitmaps, then deletes all lines and
     * symbols before destroying their managers.
     */
    public void destroy() {
        if (markerViewManager != null) {
            markerViewManager.onDestroy();
        }
        if (iconMap != null) {
            for (String key : iconMap.keySet()) {
                Bitmap map = iconMap.get(key);
                if (map != null) {
                    map.recycle();
                }
            }
            iconMap.clear();
        }
        // A null cache also stops a drawSymbolIcons task that is still running: the worker skips
        // caching when it reads null, and the callback returns early.
        iconMap = null;
        if (lineManager != null) {
            lineManager.deleteAll();
            lineManager.onDestroy();
        }

        if (symbolManager != null) {
            symbolManager.deleteAll();
            symbolManager.onDestroy();
        }
    }

    public void setSymbolClickListener(SymbolClickListener symbolClickListener) {
        this.symbolClickListener = symbolClickListener;
    }

    public void setLineClickListener(LineClickListener lineClickListener) {
        this.lineClickListener = lineClickListener;
        // Every call registers a click listener bound to that call's argument; the earlier
        // registration is removed first.
        if (lineManagerClickListener != null) {
            lineManager.removeClickListener(lineManagerClickListener);
        }
        lineManagerClickListener = new OnLineClickListener() {
            @Override
            public boolean onAnnotationClick(Line line) {
                if (lineClickListener != null) {
                    lineClickListener.onLineClick(line);
                }
                return false;
            }
        };
        lineManager.addClickListener(lineManagerClickListener);
    }

    public LineManager getLineManager() {
        return lineManager;
    }

    public MarkerViewManager getMarkerViewManager() {
        return markerViewManager;
    }

    @Override
    public void drawPath(List<ILatLng> points, int line_color, float width) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (ILatLng point : points) {
            if (point != null)
                latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        LineOptions options = new LineOptions()
                .withLatLngs(latLngs)
                .withLineColor(ColorUtils.colorToRgbaString(line_color))
                .withLineWidth(width);
        lineManager.create(options);
    }

    /**
     * Projects latLng to screen pixels, moves it left by width and up by height, and projects it
     * back; for example, screen point (300, 500) with width 20 and height 40 gives the coordinate
     * under (280, 460); returns null without a map, and the result depends on the current camera.
     */
    public LatLng offsetMarkerPosition(LatLng latLng, float width, float height) {
        if (mapboxMap != null) {
            PointF pt = mapboxMap.getProjection().toScreenLocation(latLng);
            PointF target = new PointF(pt.x - width, pt.y - height);
            return mapboxMap.getProjection().fromScreenLocation(target);
        }
        return null;
    }

    @Override
    public void drawMarker(MarkerView marker) {
        if (markerViews == null) {
            markerViews = new ArrayList<>();
        }
        markerViews.add(marker);
        markerViewManager.addMarker(marker);
    }

    @Override
    public void drawSymbolIcons(List<SymbolBean> beans) {
        if (iconMap == null) {
            iconMap = new ConcurrentHashMap<>();
        } else {
            iconMap.clear();
        }
        if (beans != null && !beans.isEmpty()) {
            AbstractTaskService.getTaskService().executeTask(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    Boolean result = false;
                    for (SymbolBean bean : beans) {
                        Bitmap temp = IconGeneratorUtil.getBitmapFromView(context, bean.getView());
                        // Reads the field into a local for each bean, so a concurrent destroy that
                        // sets it to null is caught by the check below.
                        ConcurrentHashMap<String, Bitmap> cache = iconMap;
                        if (temp != null && cache != null) {
                            cache.put(bean.getIconName(), temp);
                            // True once at least one bitmap is cached; beans whose view gives no
                            // bitmap are left out of the cache.
                            result = true;
                        }
                    }
                    return result;
                }
            }, new TaskCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    if (!result || iconMap == null || style == null || !style.isFullyLoaded()) {
                        return;
                    }
                    // Passes a HashMap copy of the cache to the style, keyed by the same icon
                    // names that the symbols reference.
                    style.addImages(new HashMap<>(iconMap));
                    doDrawSymbol(beans);
                }
            });
        }
    }


    /**
     * Overlap is allowed so every symbol is shown even when icons or text collide; a bean gets a
     * symbol only if its icon name has a cached bitmap, and beans that share an icon name all use
     * the last bitmap cached under that name.
     */
    private void doDrawSymbol(List<SymbolBean> beans) {
        symbolManager.setTextAllowOverlap(true);
        symbolManager.setIconAllowOverlap(true);
        for (int i = 0, size = beans.size(); i < size; i++) {
            if (iconMap.get(beans.get(i).getIconName()) != null) {
                SymbolOptions options = new SymbolOptions()
                        .withIconImage(beans.get(i).getIconName())
                        .withLatLng(new LatLng(beans.get(i).getLatLng().getLatitude(), beans.get(i).getLatLng().getLongitude()))
                ;
                symbolManager.create(options);
            }

        }
    }

    /**
     * Deletes every line and symbol and removes each tracked marker view, but keeps the managers
     * and the icon cache so drawing can continue.
     */
    public void clearAnnotations() {
        if (lineManager != null) {
            lineManager.deleteAll();
        }
        if (symbolManager != null) {
            symbolManager.deleteAll();
        }
        if (markerViews != null && !markerViews.isEmpty()) {
            for (MarkerView markerView : markerViews) {
                markerViewManager.removeMarker(markerView);
            }
            markerViews.clear();
        }
    }


    /**
     * Receives the plugin Line that was clicked, through the listener registered by
     * setLineClickListener.
     */
    public interface LineClickListener {
        void onLineClick(Line line);
    }


    /**
     * Receives a SymbolBean filled with only the clicked symbol's id, position and icon name.
     */
    public interface SymbolClickListener {
        void onSymbolClick(SymbolBean symbol);
    }
}
