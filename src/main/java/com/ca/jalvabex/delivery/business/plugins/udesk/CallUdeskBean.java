/*
 * Read-only holder for the customer-service chat parameters a page sends. It has getters only,
 * with no setters or constructor arguments.
 */
package com.ca.jalvabex.delivery.business.plugins.udesk;

import java.util.Map;

/**
 * 打开客服会话的参数，由页面传入
 */
public class CallUdeskBean {
    private String userId;
    private String nickName;
    private String email;
    private String cellphone;
    private String channel;
    private String orderTitle;
    private String orderContent;
    /**
     * Free-form business data. UdeskManager.setDefinedFieldByBizData takes a map of this type and
     * turns each value into text.
     */
    private Map<String, Object> bizData;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEmail() {
        return email;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getChannel() {
        return channel;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public Map<String, Object> getBizData() {
        return bizData;
    }
}
