package ca.jalvabex.android.im.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.im.business.session.module.Container;

/**
 * Base of the chat's message adapter, whose rows are of several kinds (one per message view
 * holder); the rows reach the chat through its container.
 */
public abstract class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Container container;

    protected BaseMultiItemFetchLoadAdapter(Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }
}
