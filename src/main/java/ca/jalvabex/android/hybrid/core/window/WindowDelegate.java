/*
 * Uniform access to a screen host of type T, its lifecycle owner, activity and fragment, each
 * possibly null, plus a finish call.
 */
package ca.jalvabex.android.hybrid.core.window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public interface WindowDelegate<T> {
    @Nullable
    T getWindow();

    @Nullable
    LifecycleOwner getLifecycleOwner();

    @Nullable
    FragmentActivity getActivity();

    @Nullable
    Fragment getFragment();

    void finish();
}
