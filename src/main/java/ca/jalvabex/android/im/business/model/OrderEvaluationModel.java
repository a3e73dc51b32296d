package ca.jalvabex.android.im.business.model;

import java.io.Serializable;

/**
 * The review page of an order.
 */
public class OrderEvaluationModel implements Serializable {
    private String link;

    public String getLink() {
        return link;
    }
}
