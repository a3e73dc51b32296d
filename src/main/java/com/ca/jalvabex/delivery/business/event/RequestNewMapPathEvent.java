/*
 * No fields or methods, so an instance carries only its type.
 */
package com.ca.jalvabex.delivery.business.event;

public class RequestNewMapPathEvent {

}
