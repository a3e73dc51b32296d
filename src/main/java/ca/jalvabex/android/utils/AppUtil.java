/*
 * Tells whether the calling process is the app's main process. It finds its own pid among the
 * running processes and compares that process name with the package name.
 */
package ca.jalvabex.android.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 应用进程相关工具
 */
public class AppUtil {

    private AppUtil() {
    }

    /**
     * True when the calling process is the one named after the package.
     */
    public static boolean isMainProcess(Context context) {
        // A null name, from a missing service, a missing list or no pid match, makes equals return
        // false, so an unknown process counts as not main.
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
        if (infoList == null) {
            return null;
        }
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : infoList) {
            if (info.pid == myPid) {
                return info.processName;
            }
        }
        return null;
    }
}
