/*
 * Builds the query map for the order-info lookup.
 */
package ca.jalvabex.android.im.business.api.request;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OrderInfoRequest implements Serializable {

    public static Map<String, Object> getOrderInfoRequest(String orderSn, String senderIdTemp, String receiverIdTemp) {
        Map<String, Object> params = new HashMap<>();
        // A non-empty orderSn alone identifies the order; otherwise both ids are put even when
        // null or empty, e.g. ("", "a", "b") gives senderId=a, receiverId=b.
        if (!TextUtils.isEmpty(orderSn)) {
            params.put("orderSn", orderSn);
        } else {
            params.put("senderId", senderIdTemp);
            params.put("receiverId", receiverIdTemp);
        }
        return params;
    }
}
