/*
 * Builds the parameter map for the review-page call: a new HashMap with orderSn as its only entry,
 * stored even when null.
 */
package ca.jalvabex.android.im.business.api.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the review page of an order.
 */
public class OrderEvaluationRequest implements Serializable {

    public static Map<String, Object> getOrderEvaluationRequest(String orderSn) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderSn", orderSn);
        return params;
    }
}
