/*
 * Serializable base with no members; NetUseCase2 requires its request types to extend it.
 */
package com.jalvabex.hybrid.android.library.net.request;

import java.io.Serializable;

public class BaseRequest implements Serializable {


}
