package ca.jalvabex.android.im.business.api.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks whether the phone of the order's peer may be shown.
 */
public class OrderPhoneRequest implements Serializable {

    public static Map<String, Object> getOrderPhoneRequest(String orderSn) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderSn", orderSn);
        return params;
    }
}
