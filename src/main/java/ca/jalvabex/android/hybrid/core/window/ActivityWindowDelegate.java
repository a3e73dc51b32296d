/*
 * Adapts a FragmentActivity to the window delegate contract: the activity answers both the
 * lifecycle owner and the activity queries, no fragment is reported, and finish closes the
 * activity. The static of factory builds each instance through the AbsWindowDelegate constructor.
 */
package ca.jalvabex.android.hybrid.core.window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public class ActivityWindowDelegate extends AbsWindowDelegate<FragmentActivity> {
    public static AbsWindowDelegate<FragmentActivity> of(@NonNull FragmentActivity activity) {
        return new ActivityWindowDelegate(activity);
    }

    protected ActivityWindowDelegate(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @Nullable
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return window;
    }

    @Nullable
    @Override
    public FragmentActivity getActivity() {
        return window;
    }

    @Nullable
    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public void finish() {
        // Skipping an activity that is already finishing avoids a second finish call, and the null
        // check covers a delegate whose window is absent.
        if (window != null && !window.isFinishing()) {
            window.finish();
        }
    }
}
