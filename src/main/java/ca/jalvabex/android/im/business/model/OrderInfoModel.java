package ca.jalvabex.android.im.business.model;

import java.io.Serializable;

/**
 * The order behind a chat, as the IM server gives it: state, times, whether chatting is open,
 * and the chat's parties.
 */
public class OrderInfoModel implements Serializable {
    private String orderSn;
    private String orderId;
    private String status;
    private String statusStr;
    private String shippingType;
    private int chatEnable;
    private String chatDisableMsg;
    private Integer clientType;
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

    public String getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getShippingType() {
        return shippingType;
    }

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

    /** A party of the chat: the customer (recipient) or the courier (deliverer). */
    public static class Party implements Serializable {
        private String imId;
        private String name;

        public String getImId() {
            return imId;
        }

        public String getName() {
            return name;
        }
    }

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
        private String latitude;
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
