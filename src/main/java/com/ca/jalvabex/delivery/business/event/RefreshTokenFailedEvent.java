/*
 * Fieldless class: an instance conveys nothing beyond its type.
 */
package com.ca.jalvabex.delivery.business.event;

public class RefreshTokenFailedEvent {

}
