package ca.jalvabex.android.web_frame;

/**
 * 返回键拦截
 */
public interface BackPressedHandelCallback {
    /**
     * @return true when the press is consumed
     */
    boolean interceptBackPressed();
}
