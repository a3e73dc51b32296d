/*
 * Runs a version check against the configured domain and rebroadcasts a successful answer inside
 * the app. A caller first registers a VersionRequest through setVersionRequest. Each
 * checkUpdateVersion call then builds a fresh CheckVersionRequest from it and posts the use case
 * to the main looper, so the network call starts on the main thread whichever thread called in.
 * The request is held in the one shared instance, so the latest registration serves every later
 * check.
 */
package com.jalvabex.hybrid.android.library.update.checkversion;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;
import com.jalvabex.hybrid.android.library.net.BizResultObserver;
import com.jalvabex.hybrid.android.library.update.UpdateConstants;

/**
 * 检查版本: asks the domainUrl host whether the app or H5 package must update, with the parameters
 * of the registered VersionRequest; a code-0 answer is broadcast locally (UPDATE_ACTION). The
 * use case binds to the owner's lifecycle on the main thread, since the service's Timer calls in
 * from its own thread.
 */
public class CheckVersionHelper {

    private static final CheckVersionHelper instance = new CheckVersionHelper();

    /**
     * Null until setVersionRequest is called; while it is null, checkUpdateVersion does nothing.
     */
    private VersionRequest versionRequest;

    private CheckVersionHelper() {
    }

    public static CheckVersionHelper getInstance() {
        return instance;
    }

    public void setVersionRequest(VersionRequest versionRequest) {
        this.versionRequest = versionRequest;
    }

    public void checkUpdateVersion(Context context, LifecycleOwner lifecycleOwner) {
        String domainUrl = PlugUtilConfigManager.getInstance().getDomainUrl();
        // Without a registered request or a domain there is nothing to ask, so the check is
        // dropped without any callback or broadcast.
        if (versionRequest == null || TextUtils.isEmpty(domainUrl)) {
            return;
        }
        // The callback keeps only the application context, so it holds no reference to the context
        // that was passed in, which may be gone by the time the answer arrives.
        final Context appContext = context.getApplicationContext();
        final CheckVersionRequest request = versionRequest.getRequestParams(context);
        new Handler(Looper.getMainLooper()).post(() -> new CheckVersionUseCase(lifecycleOwner, domainUrl).execute(request,
                new BizResultObserver<VersionInfo, ExtraData>() {
                    @Override
                    protected void success(BaseResponse2<VersionInfo, ExtraData> response) {
                        Intent intent = new Intent(UpdateConstants.UPDATE_ACTION);
                        intent.putExtra(UpdateConstants.EXTRA_UPDATE_MESSAGE, response.getData());
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
                    }

                    // Business and API errors send no broadcast, so receivers of UPDATE_ACTION
                    // hear only about successful checks.
                    @Override
                    protected void onBusinessError(int code, String msg, BaseResponse2<VersionInfo, ExtraData> response) {
                    }

                    @Override
                    protected void onApiError(int code, String msg, Throwable e) {
                    }
                }));
    }

    public interface VersionRequest {
        CheckVersionRequest getRequestParams(Context context);
    }
}
