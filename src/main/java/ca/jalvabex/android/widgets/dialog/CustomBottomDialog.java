package ca.jalvabex.android.widgets.dialog;

import android.content.Context;
import android.view.View;

import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 底部弹窗: subclasses give the layout and bind its views in initView, once, when first shown.
 */
public abstract class CustomBottomDialog {

    private final Context context;
    private BottomSheetDialog dialog;

    public CustomBottomDialog(Context context) {
        this.context = context;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Subclasses change the popup settings here; the builder is read when the dialog is first shown.
     */
    protected XPopup.Builder configXPopup(XPopup.Builder builder) {
        return builder;
    }

    public Context getContext() {
        return context;
    }

    public View findViewById(int id) {
        return dialog == null ? null : dialog.findViewById(id);
    }

    public void showDialog() {
        if (dialog == null) {
            XPopup.Builder builder = configXPopup(new XPopup.Builder());
            dialog = new BottomSheetDialog(context);
            dialog.setContentView(getLayoutId());
            dialog.setCanceledOnTouchOutside(builder.isDismissOnTouchOutside());
            dialog.getBehavior().setDraggable(builder.isEnableDrag());
            initView();
        }
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
