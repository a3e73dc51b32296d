package com.ca.jalvabex.delivery.base.request;

import java.io.Serializable;

/**
 * Common base of the requests taken by NetUseCase2. It is Serializable and has no fields.
 */
public class BaseRequest implements Serializable {
}
