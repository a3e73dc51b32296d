/*
 * Empty class whose instances hold no data beyond their type.
 */
package com.ca.jalvabex.delivery.business.event;

public class ResponseIdTokenEvent {

}
