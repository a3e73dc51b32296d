// Stands for data binding's generated callback class of this app (the data binding compiler is not run in this build).
package com.ca.jalvabex.deliverer.generated.callback;

import android.view.View;

/** Forwards a click to the binding with the id of the expression that set the listener. */
public final class OnClickListener implements View.OnClickListener {
    private final Listener mListener;
    private final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
