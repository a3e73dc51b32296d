/*
 * Empty marker type; JavaScriptBridgeInterface implements it and adds the only method.
 */
package ca.jalvabex.android.hbweb.impl;

public interface JavaScriptInterface {

}
