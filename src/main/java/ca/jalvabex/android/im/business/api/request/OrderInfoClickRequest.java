package ca.jalvabex.android.im.business.api.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks whether the courier with that IM account may open the order from its card.
 */
public class OrderInfoClickRequest implements Serializable {

    public static Map<String, Object> getOrderInfoClickRequest(String orderSn, String delivererImId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderSn", orderSn);
        params.put("delivererImId", delivererImId);
        return params;
    }
}
