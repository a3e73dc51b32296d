package com.ca.jalvabex.delivery.business.event;

/**
 * 刷新idToken
 */
public class IdTokenRefreshEvent {

}
