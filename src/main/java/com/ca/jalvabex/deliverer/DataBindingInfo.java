/*
 * Empty class with no fields or methods; it declares only its type.
 */
package com.ca.jalvabex.deliverer;

public class DataBindingInfo {
}
