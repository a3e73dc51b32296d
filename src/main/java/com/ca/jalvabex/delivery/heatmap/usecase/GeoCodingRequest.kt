/*
 * Holds the point to reverse-geocode and the user point measured against it.
 */
package com.ca.jalvabex.delivery.heatmap.usecase

import ca.jalvabex.android.mvp.usecase.Request
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng

class GeoCodingRequest(val point: ILatLng, val userPoint: ILatLng) : Request()
