/*
 * Fixes ResultObserver's response type to BaseResponse2 of the same data and extra types.
 */
package com.jalvabex.hybrid.android.library.net;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

public abstract class BizResultObserver<T, E extends ExtraData> extends ResultObserver<T, E, BaseResponse2<T, E>> {

}
