/*
 * BaseQuickAdapter for the debug location viewer that binds each CacheLocation to one
 * adapter_database_item row.
 */
package com.ca.jalvabex.delivery.debug.adapter;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.CacheLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row per cached location of the debug location table viewer.
 */
public class DataBaseAdapter extends BaseQuickAdapter<CacheLocation, BaseViewHolder> {
    public DataBaseAdapter(List<CacheLocation> data) {
        super(R.layout.adapter_database_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CacheLocation item) {
        // Latitude, longitude and time are shown as unformatted String.valueOf text. The user id
        // is set as it is.
        helper.setText(R.id.tv_lat, String.valueOf(item.getLat()))
                .setText(R.id.tv_lng, String.valueOf(item.getLng()))
                .setText(R.id.tv_time, String.valueOf(item.getTime()))
                .setText(R.id.tv_userid, item.getUserId());
    }
}
