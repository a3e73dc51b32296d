/*
 * Callbacks that FTNavigationManager forwards to the navigation page: route progress and
 * instructions, trip session state, route request and arrival events, and location success.
 * loadExtraInfo is the only method that returns a value: the order being navigated.
 */
package com.ca.jalvabex.delivery.pathplan.navigation.manager;

import com.ca.jalvabex.delivery.business.event.ResponseNewRouteEvent;
import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.VoiceInstructions;
import com.mapbox.navigation.base.trip.model.RouteProgress;
import com.mapbox.navigation.core.trip.session.TripSessionState;

/**
 * 导航回调: what FTNavigationManager tells the navigation page.
 */
public interface FTNavigationInterface {

    /**
     * On each progress update the manager calls this first, then updateSummaryBottomSheet, with
     * the same RouteProgress.
     */
    void updateInstruction(RouteProgress routeProgress);

    void updateSummaryBottomSheet(RouteProgress routeProgress);

    void onSessionStateChanged(TripSessionState tripSessionState);

    /** 路线已生成 */
    void onRoutesReady();

    /** 开始请求路线 */
    void requestRoutes();

    void onNewBannerInstructions(BannerInstructions bannerInstructions);

    void onNewVoiceInstructions(VoiceInstructions voiceInstructions);

    /**
     * Takes no argument; the manager drops the RouteProgress it receives on arrival.
     */
    void onFinalDestinationArrival();

    /** 定位成功 */
    void onLocationSuccess();

    /** 刷新了路径规划，需要重新请求航线 */
    void requestRouteCallback();

    /** 当前导航的订单 */
    ResponseNewRouteEvent loadExtraInfo();
}
