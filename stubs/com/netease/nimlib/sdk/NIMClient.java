package com.netease.nimlib.sdk;

import com.netease.nimlib.standin.NimStore;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the entry to the services (MsgService, MsgServiceObserve, AuthService, AuthServiceObserver,
 * SdkLifecycleObserver, UserService). All of them are served by the one in-memory {@link NimStore}.
 */
public final class NIMClient {
    private NIMClient() {
    }

    public static <T> T getService(Class<T> service) {
        NimStore store = NimStore.get();
        if (!service.isInstance(store)) {
            throw new IllegalArgumentException("NIM stand-in has no service " + service.getName());
        }
        return service.cast(store);
    }

    public static StatusCode getStatus() {
        return NimStore.get().getStatus();
    }
}
