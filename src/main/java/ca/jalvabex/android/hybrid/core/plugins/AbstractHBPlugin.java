/*
 * Base for plugins. It holds the plugin manager, window delegate and container delegate that a
 * processor binds before each call. The lifecycle owner, activity and fragment are all read
 * through the window delegate. Each bind method sets its field only while that field is null, so
 * the first value bound to a plugin instance stays for that instance's life.
 */
package ca.jalvabex.android.hybrid.core.plugins;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.hybrid.core.HBPluginManager;
import ca.jalvabex.android.hybrid.core.window.ContainerDelegate;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;

/**
 * 插件基类，生命周期回调由 DefaultLifecycleObserver 提供空实现
 */

public abstract class AbstractHBPlugin implements DefaultLifecycleObserver {


    private HBPluginManager mPluginManager;
    protected WindowDelegate<?> mWindowDelegate;
    protected ContainerDelegate<?> containerDelegate;

    /**
     * Once a manager is set, later calls are ignored even if they pass a different manager.
     */
    public final void bindPluginManager(HBPluginManager manager){
        if (mPluginManager == null){
            mPluginManager = manager;
        }
    }

    public HBPluginManager getPluginManager() {
        return mPluginManager;
    }

    public WindowDelegate<?> getWindowDelegate() {
        return mWindowDelegate;
    }

    public ContainerDelegate<?> getContainerDelegate() {
        return containerDelegate;
    }

    public final void bindWindowDelegate(WindowDelegate<?> delegate){
        if (mWindowDelegate == null){
            mWindowDelegate = delegate;
        }
    }

    public final void bindContainerDelegate(ContainerDelegate<?> containerDelegate){
        if (this.containerDelegate == null){
            this.containerDelegate = containerDelegate;
        }
    }

    /**
     * 初始化插件
     */
    @Deprecated
    public void initPlugin(){

    }

    /**
     * This getter and the two below return null until a window delegate is bound, so callers must
     * check for null before use.
     */
    protected final LifecycleOwner getLifecycleOwner() {
        if (mWindowDelegate == null) return null;
        return mWindowDelegate.getLifecycleOwner();
    }

    protected final FragmentActivity getActivity() {
        if (mWindowDelegate == null) return null;
        return mWindowDelegate.getActivity();
    }

    protected final Fragment getFragment() {
        if (mWindowDelegate == null) return null;
        return mWindowDelegate.getFragment();
    }


}
