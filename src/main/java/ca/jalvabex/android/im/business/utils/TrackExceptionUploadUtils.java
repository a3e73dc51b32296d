/*
 * Hands a tracking exception to the registered listener on a single background thread, tagged
 * "IM_SDK" with its key event and the bean converted to a map that keeps null fields.
 */
package ca.jalvabex.android.im.business.utils;

import ca.jalvabex.android.im.api.model.TrackExceptionBean;
import ca.jalvabex.android.im.api.wrapper.ListenerWrapper;
import ca.jalvabex.android.im.common.framework.FTSingleThreadExecutor;

public class TrackExceptionUploadUtils {

    public static void uploadTrackException(TrackExceptionBean bean){
        FTSingleThreadExecutor.getInstance().execute(() -> {
            try {
                // The listener is read when the task runs, not when it is queued; errors are
                // printed so they never reach the caller.
                if (ListenerWrapper.trackExceptionListener != null) {
                    ListenerWrapper.trackExceptionListener.trackException("IM_SDK", bean.getKeyEvent(), GsonUtils.gsonToMaps(bean));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}
