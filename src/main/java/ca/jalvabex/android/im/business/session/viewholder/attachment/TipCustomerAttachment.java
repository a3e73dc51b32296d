package ca.jalvabex.android.im.business.session.viewholder.attachment;

import ca.jalvabex.android.im.business.model.TipModel;
import ca.jalvabex.android.im.business.utils.GsonUtils;

/**
 * Custom message data of a local tip line (unread for long, blocked content): a TipModel as JSON.
 */
public class TipCustomerAttachment extends BaseOrderAttachment {
    private TipModel tipModel;

    public TipCustomerAttachment(String type) {
        super(type);
    }

    public TipCustomerAttachment(String type, TipModel tipModel) {
        super(type);
        this.tipModel = tipModel;
    }

    public TipModel getTipModel() {
        return tipModel;
    }

    @Override
    protected String packData() {
        return GsonUtils.toJsonWithNullField(tipModel);
    }

    @Override
    protected void parseData(String data) {
        tipModel = GsonUtils.fromJson(data, TipModel.class);
    }
}
