/*
 * Integer ids naming bindable properties for data binding; _all is 0 and the rest follow in name
 * order.
 */
package ca.jalvabex.android.im;

public class BR {
    public static final int _all = 0;

    public static final int content = 1;

    public static final int headerUrl = 2;

    public static final int selected = 3;

    public static final int time = 4;

    public static final int title = 5;

    public static final int unreadCount = 6;
}
