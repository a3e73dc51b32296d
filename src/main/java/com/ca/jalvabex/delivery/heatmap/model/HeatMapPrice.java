/*
 * Surcharge-area data for the heat map, plus the page's analytics detail text. It holds a list of
 * areas, each with boundary points, fill and border colors, and a price label placed at a latitude
 * and longitude. getLayerIds derives one layer id string per area from its areaId.
 */
package com.ca.jalvabex.delivery.heatmap.model;

import com.ca.jalvabex.delivery.pathplan.databean.ILatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 加价区域
 */
public class HeatMapPrice {
    private List<PriceData> addedPriceLocationList;//加价区域列表
    private String pageDetail;//埋点详情

    public List<PriceData> getAddedPriceLocationList() {
        return addedPriceLocationList;
    }

    public String getPageDetail() {
        return pageDetail;
    }

    /**
     * One layer per price area, named by its areaId.
     */
    public List<String> getLayerIds() {
        // A null list gives an empty result and null entries are skipped, so the result can be
        // shorter than the list. For example, areas 7, null and 9 give "7" and "9". Duplicate area
        // ids give duplicate layer ids.
        List<String> layerIds = new ArrayList<>();
        if (addedPriceLocationList != null) {
            for (PriceData data : addedPriceLocationList) {
                if (data != null) {
                    layerIds.add(String.valueOf(data.getAreaId()));
                }
            }
        }
        return layerIds;
    }

    public static class PriceData {
        /**
         * A primitive long, so an area without an id reads as 0 and yields the layer id "0".
         */
        private long areaId;//区域id
        private List<ILatLng> gridPositionList;//区域边界点
        private String areaColor;//区域颜色
        private String lineColor;//边框颜色
        private String priceText;//加价文案
        /**
         * Together with longitude, this is where priceText is placed, separate from the boundary
         * points.
         */
        private double latitude;//加价文案位置
        private double longitude;

        public long getAreaId() {
            return areaId;
        }

        public List<ILatLng> getGridPositionList() {
            return gridPositionList;
        }

        public String getAreaColor() {
            return areaColor;
        }

        public String getLineColor() {
            return lineColor;
        }

        public String getPriceText() {
            return priceText;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
