/*
 * Carries the order shown in a chat as plain fields read through getters only; nothing in the
 * class sets them, so values arrive from outside, for example through deserialization. Nested
 * types group the product list, the chat parties, the rider's phone and the delivery address, and
 * Party serves the restaurant, the recipient and the deliverer alike.
 */
package ca.jalvabex.android.im.business.model;

import java.io.Serializable;
import java.util.List;

/**
 * The order behind a chat, as the IM server gives it: state, times, whether chatting is open,
 * and the chat's parties.
 */
public class OrderInfoModel implements Serializable {
    private String orderSn;
    private String orderId;
    private String deliverOrderId;
    private String takeNumber;
    private String toRestaurantRemark;
    private String deliveryOptionTxt;
    private String contactlessUserRemark;
    private String toDelivererRemark;
    private Party restaurant;
    /**
     * May be null; neither this getter nor Goods.getOptions substitutes an empty list.
     */
    private List<Goods> products;
    private String status;
    private String statusStr;
    private String shippingType;
    /**
     * Primitive int, so a missing value reads as 0, which is the code of
     * ChattingStateEnum.UN_CHAT.
     */
    private int chatEnable;
    private String chatDisableMsg;
    /**
     * Boxed Integer, so it can be null, and unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer clientType;
    /**
     * The three times are kept as raw strings; this class neither parses nor checks their format.
     */
    private String appointedAt;
    private String arrivedFromAt;
    private String arrivedToAt;
    private Party recipient;
    private Party deliverer;
    private Rider rider;
    private Deliver deliver;

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDeliverOrderId() {
        return deliverOrderId;
    }

    public String getTakeNumber() {
        return takeNumber;
    }

    public String getToRestaurantRemark() {
        return toRestaurantRemark;
    }

    public String getDeliveryOptionTxt() {
        return deliveryOptionTxt;
    }

    public String getContactlessUserRemark() {
        return contactlessUserRemark;
    }

    public String getToDelivererRemark() {
        return toDelivererRemark;
    }

    public Party getRestaurant() {
        return restaurant;
    }

    public List<Goods> getProducts() {
        return products;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getShippingType() {
        return shippingType;
    }

    /**
     * Returns the raw code; no mapping to ChattingStateEnum happens here.
     */
    public int getChatEnable() {
        return chatEnable;
    }

    public String getChatDisableMsg() {
        return chatDisableMsg;
    }

    public Integer getClientType() {
        return clientType;
    }

    public String getAppointedAt() {
        return appointedAt;
    }

    public String getArrivedFromAt() {
        return arrivedFromAt;
    }

    public String getArrivedToAt() {
        return arrivedToAt;
    }

    public Party getRecipient() {
        return recipient;
    }

    public Party getDeliverer() {
        return deliverer;
    }

    public Rider getRider() {
        return rider;
    }

    public Deliver getDeliver() {
        return deliver;
    }

    /** One product of the order and its chosen options. */
    public static class Goods implements Serializable {
        private String name;
        private List<Options> options;

        public String getName() {
            return name;
        }

        public List<Options> getOptions() {
            return options;
        }

        public static class Options implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /** A party of the chat (the customer as recipient, the courier as deliverer) or the restaurant. */
    public static class Party implements Serializable {
        /**
         * imId and name are the only fields, so a Party carries no phone; the rider's phone lives
         * in Rider and the delivery contact in Deliver.
         */
        private String imId;
        private String name;

        public String getImId() {
            return imId;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds just the rider's phone number, as a string.
     */
    public static class Rider implements Serializable {
        private String riderPhone;

        public String getRiderPhone() {
            return riderPhone;
        }
    }

    /** Where the order goes. */
    public static class Deliver implements Serializable {
        private String address;
        private String addressDetail;
        private String longitude;
        /**
         * Coordinates are strings, so callers must parse them before use and handle a null or
         * malformed value.
         */
        private String latitude;
        /**
         * A second phone besides Rider.riderPhone; the two sit in separate nested objects that may
         * each be null.
         */
        private String contactPhone;

        public String getAddress() {
            return address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getContactPhone() {
            return contactPhone;
        }
    }
}
