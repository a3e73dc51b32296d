package ca.jalvabex.android.widgets.dialog.xpopup;

/**
 * 弹窗的配置
 */
public class XPopup {

    private XPopup() {
    }

    /**
     * The settings a popup is shown with: dragging the sheet and dismissing on an outside touch,
     * both on by default.
     */
    public static class Builder {

        private boolean enableDrag = true;
        private boolean dismissOnTouchOutside = true;

        public Builder enableDrag(boolean enableDrag) {
            this.enableDrag = enableDrag;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public boolean isEnableDrag() {
            return enableDrag;
        }

        public boolean isDismissOnTouchOutside() {
            return dismissOnTouchOutside;
        }
    }
}
