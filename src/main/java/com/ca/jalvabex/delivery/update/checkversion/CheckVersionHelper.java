/*
 * Sends one version-check request per call and turns a successful reply into a local broadcast.
 * The singleton gathers the H5 version, app version, domain and country from config managers, and
 * builds a JSON CheckVersionRequest. It posts that request through UpdateApiService on an IO
 * thread and receives the reply on the main thread. Its CompositeDisposable is shared across
 * calls, so starting a new check disposes any request still in flight.
 */
package com.ca.jalvabex.delivery.update.checkversion;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.jalvabex.android.utils.DeviceUtil;
import ca.jalvabex.android.utils.PackageUtil;
import ca.jalvabex.lib_net.FTRetrofitClient;

import com.ca.jalvabex.delivery.DeliveryApplication;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.update.UpdateContants;
import com.google.gson.Gson;
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;
import com.jalvabex.hybrid.android.library.update.checkversion.CheckVersionRequest;
import com.jalvabex.hybrid.android.library.update.checkversion.CheckVersionResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 检查版本
 */
public class CheckVersionHelper {

    /**
     * Created eagerly, so every caller shares one CompositeDisposable.
     */
    private static final CheckVersionHelper instance = new CheckVersionHelper();

    private CheckVersionHelper() {

    }

    public static CheckVersionHelper getInstance() {
        return instance;
    }

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * H5版本更新
     *
     * @param context
     */
    public void checkUpdateVersion(Context context) {
        // Clearing cancels the previous check's subscription, so overlapping calls leave at most
        // one request running, and the container stays usable for the next add.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }

        //h5版本
        String h5Version = ConfigManager.getInstance().getH5Version();
        //app版本
        String appVersionName = PackageUtil.getAppVersionName(context);
        //domain地址
        String domainUrl = PlugUtilConfigManager.getInstance().getDomainUrl();
        // Without a domain no Retrofit service can be built, so the check is skipped silently and
        // no broadcast is sent.
        if (TextUtils.isEmpty(domainUrl)) {
            return;
        }

        //国家
        String country = ConfigManager.getInstance().getCountry();
        UpdateApiService apiService = FTRetrofitClient.getInstance()
                .getAnyService(domainUrl, UpdateApiService.class);

        CheckVersionRequest checkVersionRequest = new CheckVersionRequest();
        checkVersionRequest.setAppVersion(appVersionName);
        checkVersionRequest.setBizSource(UpdateContants.SOURCE_TAKEOUT);
        checkVersionRequest.setDeviceId(DeviceUtil.getAndroidId(context));
        checkVersionRequest.setH5Version(h5Version);
        checkVersionRequest.setCountry(country);
        checkVersionRequest.setDeviceType("android");

        // The request is sent as a raw JSON body rather than as form fields, which is why
        // postCheckVersionBody is used.
        String json = new Gson().toJson(checkVersionRequest);
        Observable<CheckVersionResponse> observable = apiService.postCheckVersionBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckVersionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription here lets the next checkUpdateVersion call
                        // cancel this request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CheckVersionResponse response) {
                        // Only code 0 counts as success. The reply's data is forwarded as the
                        // updateMessage extra to local receivers of the update action, which
                        // decide what to do with it.
                        if (response != null && response.getCode() == 0) {
                            Intent intent = new Intent();
                            intent.setAction("com.ca.jalvabex.delivery.update");
                            intent.putExtra(UpdateContants.EXTRA_UPDATE_MESSAGE, response.getData());
                            LocalBroadcastManager.getInstance(DeliveryApplication.getContext()).sendBroadcast(intent);
                        }
                    }

                    // Network and parse errors are dropped, so a failed check produces no
                    // broadcast and no retry.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
