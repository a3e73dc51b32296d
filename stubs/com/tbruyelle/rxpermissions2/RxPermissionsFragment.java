// Stand-in for RxPermissions 0.9's headless fragment (the library is not served by the registry): it receives the
// permission results that RxPermissions asked for.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.SparseArray;

public class RxPermissionsFragment extends Fragment {
    interface ResultCallback {
        void onResult(boolean allGranted);
    }

    private final SparseArray<ResultCallback> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    void request(String[] permissions, ResultCallback callback) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 255 + 1;
        pending.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ResultCallback callback = pending.get(requestCode);
        if (callback == null) return;
        pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        callback.onResult(granted);
    }
}
