/*
 * Adapts a DialogFragment to the window delegate contract: the dialog serves as both lifecycle
 * owner and fragment, its host activity is looked up through it, and finish dismisses it.
 */
package ca.jalvabex.android.hybrid.core.window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public class DialogFragmentWindowDelegate extends AbsWindowDelegate<DialogFragment> {
    public static AbsWindowDelegate<DialogFragment> of(@NonNull DialogFragment fragment) {
        return new DialogFragmentWindowDelegate(fragment);
    }

    protected DialogFragmentWindowDelegate(@NonNull DialogFragment dialogFragment) {
        super(dialogFragment);
    }

    @Nullable
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return window;
    }

    @Nullable
    @Override
    public FragmentActivity getActivity() {
        // Fragment.getActivity returns null while the fragment is detached, so this can be null
        // even when window is set.
        return window == null ? null : window.getActivity();
    }

    @Nullable
    @Override
    public Fragment getFragment() {
        return window;
    }

    @Override
    public void finish() {
        if (window != null) {
            // dismissAllowingStateLoss does not throw once the host has saved its state, where
            // plain dismiss would; the dismissal may then not survive a state restore.
            window.dismissAllowingStateLoss();
        }
    }
}
