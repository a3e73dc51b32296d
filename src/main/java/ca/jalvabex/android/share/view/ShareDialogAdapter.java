/*
 * Binds each ShareItemBean to one share_dialog_item cell by setting its icon from getImgRes and
 * its label from getItemTitle. ShareDialog creates it with an empty list and fills it through
 * setNewData.
 */
package ca.jalvabex.android.share.view;

import ca.jalvabex.android.lib_share.R;
import ca.jalvabex.android.share.model.ShareItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 分享Dialog
 */
public class ShareDialogAdapter extends BaseQuickAdapter<ShareItemBean, BaseViewHolder> {
    public ShareDialogAdapter(List<ShareItemBean> data) {
        super(R.layout.share_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItemBean item) {
        helper.setImageResource(R.id.item_iv, item.getImgRes());
        helper.setText(R.id.item_tv, item.getItemTitle());
    }
}
