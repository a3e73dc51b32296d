package com.ca.jalvabex.delivery.pathplan.map.view

import ca.jalvabex.android.mvp.iml.IView

/**
 * Marker view type for the map screen that declares no methods of its own.
 */
interface MapViewInterface : IView {
}
