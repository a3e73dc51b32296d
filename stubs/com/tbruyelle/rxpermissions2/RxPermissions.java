// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2), which the registry does not serve: only the members
// this app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

/** Asks the user for runtime permissions through a headless fragment and emits whether all were granted. */
public class RxPermissions {
    static final String TAG = "RxPermissionsStandIn";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true once if every permission is (or becomes) granted, else false, then completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (isGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            Runnable ask = () -> {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    emitter.onNext(false);
                    emitter.onComplete();
                    return;
                }
                fragment().request(permissions, granted -> {
                    if (emitter.isDisposed()) return;
                    emitter.onNext(granted);
                    emitter.onComplete();
                });
            };
            if (Looper.myLooper() == Looper.getMainLooper()) ask.run();
            else new Handler(Looper.getMainLooper()).post(ask);
        });
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
