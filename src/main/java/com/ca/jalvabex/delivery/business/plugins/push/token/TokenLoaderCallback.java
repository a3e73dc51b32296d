/*
 * Receives the outcome of a token fetch together with the platform number it belongs to.
 */
package com.ca.jalvabex.delivery.business.plugins.push.token;

/**
 * 获取token后的回调
 */
public interface TokenLoaderCallback {

    void onLoad(int platform, String token);

    void onFail(int platform, String message);

}
