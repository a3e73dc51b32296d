/*
 * Receives either the loaded push token or a failure message text.
 */
package ca.jalvabex.android.push.token;

public interface TokenLoaderCallback {
    void onLoad(String token);
    void onFail(String failMsg);
}
