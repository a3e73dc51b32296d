package ca.jalvabex.android.widgets.tab;

import android.graphics.drawable.Drawable;

/**
 * One tab of FTTabLayout: its type (the key FTTabAdapter finds it by), text, local icon or icon URL,
 * corner-mark URL and the count that shows the red point.
 */
public class Tab {

    private String type;
    private String text;
    private Drawable icon;
    private String iconUrl;
    private String subscriptUrl;
    private int count;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSubscriptUrl() {
        return subscriptUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
