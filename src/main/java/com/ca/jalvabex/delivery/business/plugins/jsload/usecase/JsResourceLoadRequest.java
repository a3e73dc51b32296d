/*
 * Request type for the loading-config call; it adds no fields, because the service sends only a
 * fixed dataId.
 */
package com.ca.jalvabex.delivery.business.plugins.jsload.usecase;

import com.ca.jalvabex.delivery.base.request.BaseRequest;

public class JsResourceLoadRequest extends BaseRequest {
}
