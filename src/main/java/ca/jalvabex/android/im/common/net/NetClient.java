/*
 * Process-wide network client created eagerly when the class loads and shared through getInstance.
 */
package ca.jalvabex.android.im.common.net;

import ca.jalvabex.android.im.common.net.base.AbsNetWorkApi;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * The IM kit's network client; FTUIKitImpl initialises it with CommonNetWorkRequiredInfo.
 */
public class NetClient extends AbsNetWorkApi {
    private static final NetClient INSTANCE = new NetClient();

    public static NetClient getInstance() {
        return INSTANCE;
    }

    @Override
    public List<Interceptor> getInterceptorList() {
        // A new empty list on every call, so this client contributes no interceptors of its own.
        return new ArrayList<>();
    }
}
