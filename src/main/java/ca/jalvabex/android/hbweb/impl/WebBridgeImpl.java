/*
 * Web bridge that inherits all parsing and dispatch from HybridBridgeImpl unchanged.
 */
package ca.jalvabex.android.hbweb.impl;

import ca.jalvabex.android.hybrid.bridge.HybridBridgeImpl;

public class WebBridgeImpl extends HybridBridgeImpl {

}
