/*
 * Bundles both route-plan requests so that one use-case call can send them together.
 */
package com.ca.jalvabex.delivery.pathplan.net

import ca.jalvabex.android.mvp.usecase.Request

data class PlathPlanOrdersRequest(
    val shareDeliveryRequest: GroupPathPlanRequest,
    val takeOutRequest: RouterPlanRequest
) : Request()
