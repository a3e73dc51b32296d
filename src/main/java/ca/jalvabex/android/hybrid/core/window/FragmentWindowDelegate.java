/*
 * Adapts a plain Fragment to the window delegate contract: the fragment is the lifecycle owner and
 * the fragment, its activity is reached through it, and finish leaves everything open.
 */
package ca.jalvabex.android.hybrid.core.window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public class FragmentWindowDelegate extends AbsWindowDelegate<Fragment> {
    public static AbsWindowDelegate<Fragment> of(@NonNull Fragment fragment) {
        return new FragmentWindowDelegate(fragment);
    }

    protected FragmentWindowDelegate(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Nullable
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return window;
    }

    @Nullable
    @Override
    public FragmentActivity getActivity() {
        // The result is null both when window is null and when the fragment is not attached to an
        // activity.
        return window == null ? null : window.getActivity();
    }

    @Nullable
    @Override
    public Fragment getFragment() {
        return window;
    }

    @Override
    public void finish() {
        // A plain fragment has nothing of its own to close.
    }
}
