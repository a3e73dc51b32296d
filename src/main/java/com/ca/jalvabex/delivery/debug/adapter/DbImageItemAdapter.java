/*
 * BaseQuickAdapter for the debug upload table that binds each UploadFileBean to one
 * adapter_db_image row.
 */
package com.ca.jalvabex.delivery.debug.adapter;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row per upload file record of the debug upload table viewer.
 */
public class DbImageItemAdapter extends BaseQuickAdapter<UploadFileBean, BaseViewHolder> {
    public DbImageItemAdapter(List<UploadFileBean> data) {
        super(R.layout.adapter_db_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadFileBean item) {
        // Every value except sn is shown as its unformatted String.valueOf text, so times, the
        // retry count and the state appear exactly as stored.
        helper.setText(R.id.db_image_id, String.valueOf(item.getId()))
                .setText(R.id.db_image_sn, item.getSn())
                .setText(R.id.db_image_createTime, String.valueOf(item.getCreateTime()))
                .setText(R.id.db_image_submitTime, String.valueOf(item.getSubmitTime()))
                .setText(R.id.db_image_retryCount, String.valueOf(item.getRetryCount()))
                .setText(R.id.db_image_state, String.valueOf(item.getStates()));
    }
}
