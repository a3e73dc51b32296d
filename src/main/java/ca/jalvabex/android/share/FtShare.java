/*
 * Singleton entry point for sharing. After init has been called with an Application and a WeChat
 * app id, toShare looks up a handler for the data's platform key through SharePlatformFactory and
 * hands it the activity, data and observer. Each share registers this object as an observer of the
 * calling Activity's or Fragment's lifecycle. When an observed owner is destroyed and no observed
 * owner remains alive, the factory's cached platforms are cleared. A missing init, a detached
 * fragment or an unknown platform is reported to the observer through onFail, unless the optional
 * interceptor claims the unknown-platform case.
 */
package ca.jalvabex.android.share;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ca.jalvabex.android.share.model.ShareItemBean;
import ca.jalvabex.android.share.wechat.WechatManager;

public final class FtShare implements LifecycleObserver {
    /**
     * Holder idiom: the JVM creates INSTANCE lazily and once, when getInstance first touches this
     * class.
     */
    private static class SingletonInstance {
        private static final FtShare INSTANCE = new FtShare();
    }

    /**
     * 是否初始化过,初始化后才能分享
     */
    private boolean initialized = false;

    private final SharePlatformFactory platformFactory;
    private ShareInterceptor shareInterceptor;
    /**
     * Lifecycles of owners that have called toShare; a set, so repeated shares from one screen
     * keep a single entry.
     */
    private final Set<Lifecycle> observedLifecycles = new HashSet<>();




    private FtShare() {
        this.platformFactory = new SharePlatformFactory();
    }

    public void setShareInterceptor(ShareInterceptor shareInterceptor) {
        this.shareInterceptor = shareInterceptor;
    }

    public static FtShare getInstance() {
        return FtShare.SingletonInstance.INSTANCE;
    }

    private void addLifeObserver(Lifecycle lifecycle) {
        observedLifecycles.add(lifecycle);
        lifecycle.addObserver(this);
    }

    /**
     * Runs when any observed owner is destroyed: clears all cached platforms once no observed
     * screen still lives; the interceptor is kept.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onOwnerDestroy() {
        // Destroyed owners are pruned first. For example, with two screens registered and one
        // destroyed, one entry is left, so the platforms stay cached.
        Iterator<Lifecycle> iterator = observedLifecycles.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getCurrentState() == Lifecycle.State.DESTROYED) {
                iterator.remove();
            }
        }
        // Platforms are cleared only when every observed owner is gone.
        if (observedLifecycles.isEmpty()) {
            platformFactory.onDestroy();
        }
    }

    /**
     * Drops the interceptor and clears all cached platforms; ShareDialog calls it on dismiss.
     */
    public void onDestroy() {
        // The initialized flag is not reset here, so init does not need to be called again.
        shareInterceptor = null;
        platformFactory.onDestroy();
    }


    /**
     * 初始化 Application中实现
     */
    public void init(Application app,String wechatAPPId) {
        // Only sets the flag and sets up WeChat; both toShare overloads refuse to run until this
        // has been called.
        initialized = true;
        WechatManager.getInstance().init(app, wechatAPPId);
    }

    /**
     * 分享 Activity使用
     *
     * @param activity 当前前台的Activity
     * @param data     分享内容实体
     * @param observer 回调接口
     */
    public void toShare(AppCompatActivity activity, ShareItemBean.Data data, ShareObserver observer) {
        if (!initialized){
            if (observer != null) {
                observer.onFail(data, ShareConstants.CODE_RESULT_FAIL, "FtShare not initialized");
            }
            return;
        }
        // Observation starts before dispatch, so this screen's destroy event can trigger the
        // platform cleanup.
        addLifeObserver(activity.getLifecycle());
        dispenseShare(activity, data, observer);
    }

    /**
     * 分享 Fragment中使用
     *
     * @param fragment 当前前台的fragment
     * @param data     分享内容实体
     * @param observer 回调接口
     */
    public void toShare(Fragment fragment, ShareItemBean.Data data, ShareObserver observer) {
        if (!initialized){
            if (observer != null) {
                observer.onFail(data, ShareConstants.CODE_RESULT_FAIL, "FtShare not initialized");
            }
            return;
        }
        // getActivity returns null while the fragment is not attached, and the share is then
        // refused.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            if (observer != null) {
                observer.onFail(data, ShareConstants.CODE_RESULT_FAIL, "FragmentActivity==null");
            }
            return;
        }
        // The fragment's own lifecycle is observed, not its activity's.
        addLifeObserver(fragment.getLifecycle());
        dispenseShare(activity, data, observer);
    }

    private void dispenseShare(Activity activity, ShareItemBean.Data data, ShareObserver observer) {
        ShareFunctionInterface sharePlatform = platformFactory.getSharePlatform(data.getPlatform());
        if (sharePlatform == null) {
            if (shareInterceptor != null) {
                // A true return means the interceptor has dealt with the missing platform, so the
                // observer gets no onFail.
                if (shareInterceptor.intercept(data, ShareConstants.CODE_PLATFORM_NOT_FOUND)) {
                    return;
                }
            }
            if (observer != null) {
                observer.onFail(data, ShareConstants.CODE_PLATFORM_NOT_FOUND, "sharePlatform==null");
            }
            return;
        }
        // From here on, reporting success or failure to the observer is up to the platform
        // implementation.
        sharePlatform.toShare(activity, data, observer);
    }


    /**
     * In this class it is called only with CODE_PLATFORM_NOT_FOUND; returning true suppresses the
     * observer's onFail.
     */
    public interface ShareInterceptor {
        boolean intercept(ShareItemBean.Data data, int failType);
    }


    /**
     * The type parameter lets a platform report back with its own subtype of the share data.
     */
    public interface ShareObserver<T extends ShareItemBean.Data> {
        void onSuccess(T data, String platform);

        void onFail(T data, int errorCode, String message);
    }


}
