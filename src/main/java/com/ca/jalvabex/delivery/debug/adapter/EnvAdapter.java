/*
 * BaseQuickAdapter over plain environment URL strings, with one adapter_env row each.
 */
package com.ca.jalvabex.delivery.debug.adapter;

import com.ca.jalvabex.deliverer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row per environment URL of the debug environment list.
 */
public class EnvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public EnvAdapter(List<String> data) {
        super(R.layout.adapter_env, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The URL is shown as it is. The adapter keeps no selection state.
        helper.setText(R.id.tv_env, item);
    }
}
