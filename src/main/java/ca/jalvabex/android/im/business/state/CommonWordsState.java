package ca.jalvabex.android.im.business.state;

import ca.jalvabex.android.im.business.model.CommonWordsModel;

/**
 * A page state that carries the CommonWordsModel of a successful request.
 */
public class CommonWordsState extends BasePageState {
    private CommonWordsModel model;

    public CommonWordsState(PageState pageState, CommonWordsModel model) {
        super(pageState);
        this.model = model;
    }

    public CommonWordsState(PageState pageState, String errorMsg) {
        super(pageState, errorMsg);
    }

    public CommonWordsModel getModel() {
        return model;
    }
}
