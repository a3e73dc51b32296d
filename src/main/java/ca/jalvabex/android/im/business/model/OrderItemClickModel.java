package ca.jalvabex.android.im.business.model;

import java.io.Serializable;

/**
 * Whether the order card may open the order (jumpEnable 1), and why not.
 */
public class OrderItemClickModel implements Serializable {
    private int jumpEnable;
    private String message;

    public int getJumpEnable() {
        return jumpEnable;
    }

    public String getMessage() {
        return message;
    }
}
