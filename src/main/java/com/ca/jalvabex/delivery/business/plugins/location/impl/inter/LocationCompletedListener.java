/*
 * Callback pair through which LocationPlugManager delivers each location or a LocationFailBean
 * explaining the failure.
 */
package com.ca.jalvabex.delivery.business.plugins.location.impl.inter;

import android.location.Location;

import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationFailBean;

public interface LocationCompletedListener {
    void onLocationSuccess(Location location);
    void onLocationFailed(LocationFailBean failBean);
}
