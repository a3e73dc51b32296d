/*
 * Tracks the app's activities in a stack of weak references and reports when the whole app moves
 * to foreground or background. The stack only fills after initAndRegisterActivityLifeCallBack
 * runs: its callbacks push each activity on create and remove it on destroy. The weak references
 * let collected activities drop out, so every lookup skips entries whose referent is gone. A
 * process-level lifecycle observer updates the shared iForeground flag and notifies the listeners
 * registered here.
 */
package ca.jalvabex.android.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ca.jalvabex.android.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

/**
 * class  ActivityStackManager 类
 * <p>
 * Activity 类的管理的工具类
 * 1.Activity 堆栈的管理，Add，Get...
 * 2.APP 前后台的监听
 */
public class ActivityStackManager {
    /**
     * Activity 维护的堆栈
     */
    private final Stack<WeakReference<Activity>> mActivityStack = new Stack<>();

    /**
     * 静态单例类
     */
    private static class SingleTon{
        /**
         * Built when the holder class is first loaded, which happens on the first getInstance
         * call; the JVM's class initialization makes this happen once.
         */
        private final static ActivityStackManager INSTANCE = new ActivityStackManager();
    }

    /**
     * 得到单例的ActivityStackManager的实例.
     *
     * @return ActivityStackManager
     */
    public static ActivityStackManager getInstance(){
        return SingleTon.INSTANCE;
    }

    /**
     * 往Activity的存储堆栈里面增加对应的activity
     * @param activity activity
     */
    public void addActivityToStack(Activity activity) {
        if (activity == null ) return;
        // An activity already finishing is not pushed, so it never appears as a top or lookup
        // result.
        if (!activity.isFinishing()) {
            mActivityStack.add(new WeakReference<>(activity));
        }
    }

    /**
     * 往Activity的存储堆栈里面移除activity
     *
     * @param activity obj of activity
     */
    public void removeActivityFromStack(Activity activity) {
        if (activity == null) return;

        for (WeakReference<Activity> weakReference : mActivityStack) {
            if (weakReference != null && weakReference.get() != null &&
                    activity == weakReference.get()) {
                // Only the first matching entry is removed. The break is needed because the
                // iteration cannot go on after the stack changes under it.
                mActivityStack.remove(weakReference);
                break;
            }
        }
    }

    /**
     * 结束activity堆栈中，在栈中任意的[相同类型] Activity
     * 慎用，不一定找到对应类型
     *
     * @param clazz ActivityTargetCls
     */
    @Deprecated
    public void finishAnyActivity(Class<? extends Activity> clazz) {
        if (clazz == null) return;

        if (CollectionUtils.checkCollectionEmpty(mActivityStack)) {
            return;
        }

        for (WeakReference<Activity> weakReference : mActivityStack) {
            // Iteration runs from the bottom of the stack, so only the oldest instance of clazz or
            // a subclass is finished.
            if (weakReference != null && weakReference.get() != null &&
                    clazz.isAssignableFrom(weakReference.get().getClass())) {
                weakReference.get().finish();
                break;
            }
        }
    }

    /**
     * 结束堆栈中与传入对象相同的 Activity
     */
    public void finishAnyActivity(Activity controlActivity) {
        if (controlActivity == null) return;

        if (CollectionUtils.checkCollectionEmpty(mActivityStack)) {
            return;
        }

        for (WeakReference<Activity> weakReference : mActivityStack) {
            // Every entry holding this exact instance is finished, with no break. The loop does
            // not remove entries; they leave through removeActivityFromStack.
            if (weakReference != null && weakReference.get() != null &&
                    controlActivity == weakReference.get()) {
                weakReference.get().finish();
            }
        }
    }


    /**
     * 判断目标类型为clazz 的Activity 在堆栈中存在吗？
     * <p>
     *
     * @param clazz the Activity Type will find
     * @return true are in the stack ; false has None
     */
    public boolean hasAnyActivity(Class<? extends Activity> clazz) {
        if (clazz == null) return false;

        if (CollectionUtils.checkCollectionEmpty(mActivityStack)) {
            return false;
        }

        for (WeakReference<Activity> weakReference : mActivityStack) {
            // isAssignableFrom also matches subclasses of clazz.
            if (weakReference != null && weakReference.get() != null &&
                    clazz.isAssignableFrom(weakReference.get().getClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断activity是不是在堆栈中存在 [其实就是判断指针是否相等]
     *
     * @param controlActivity the Activity Type will find
     * @return true are in the stack ; false has None
     */
    public boolean hasAnyActivity(Activity controlActivity) {

        if (controlActivity == null) return false;

        if (CollectionUtils.checkCollectionEmpty(mActivityStack)) {
            return false;
        }

        for (WeakReference<Activity> weakReference : mActivityStack) {
            // Matches on reference identity, not equals.
            if (weakReference != null && weakReference.get() != null &&
                    controlActivity == weakReference.get()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 得到栈顶Activity
     * @return obj of Activity
     */
    public Activity getStackTopActivity() {
        if (mActivityStack.isEmpty()) {
            return null;
        }

        // peek gives the most recently added entry. Its referent may already be collected, in
        // which case null is returned even though the stack is not empty.
        WeakReference<Activity> activityWeakReference = mActivityStack.peek();
        return activityWeakReference != null ? activityWeakReference.get() : null;
    }

    /**
     * 获得在targetClass之后的，且排除targetClass，最上面一个且该activity不处于finishing状态的。
     *
     * @param targetClass 如果activity为此，则不获取，如果没有了就只返回null
     * @return the Top Activity exception targetClass
     */
    public Activity getStackTopActivityExceptAssignActivity(Class<?> targetClass){
        Stack<WeakReference<Activity>> stack = this.getActivityStock();
        // Walks from the top down and returns the first entry that is still reachable, not
        // finishing and not targetClass or a subclass of it. For a stack [Main, Detail(finishing),
        // Login] with targetClass Login, Login and Detail are skipped and Main is returned.
        for (int i = stack.size() - 1; i >= 0; i--) {
            WeakReference<Activity> toCheckTempActivityRef = stack.get(i);
            if (toCheckTempActivityRef == null || toCheckTempActivityRef.get() == null) {
                continue;
            }

            if (toCheckTempActivityRef.get().isFinishing()) {
                continue;
            }

            if (targetClass.isAssignableFrom(toCheckTempActivityRef.get().getClass())) {
                continue;
            }

            return toCheckTempActivityRef.get();
        }
        return null;
    }

    /**
     * 得到Activity的堆栈
     * @return the stack of activity
     */
    public Stack<WeakReference<Activity>> getActivityStock() {
        // Returns the live stack itself, so a caller's changes alter the state that every other
        // method reads.
        return mActivityStack;
    }

    /**
     * 结束掉应用和杀死进程
     */
    public void finishAppAndKillProcess() {
        // Activities get finish() first, then the process is killed right away.
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 结束所有的activity
     */
    public void finishAllActivities() {
        // Entries stay on the stack until their destroy callbacks remove them.
        for (WeakReference<Activity> weakReference : mActivityStack) {
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().finish();
            }
        }
    }

    /**
     * 结束所有的，但是除了list中的其他都结束
     *
     * @param targetActivity 要排除的
     */
    public void finishAllActivitiesExcludeTarget(List<Class<? extends Activity>> targetActivity){
        for (WeakReference<Activity> weakReference : mActivityStack) {
            // contains compares exact classes, so a subclass of a listed class is still finished.
            if (weakReference != null && weakReference.get() != null &&
                    !targetActivity.contains(weakReference.get().getClass())) {
                weakReference.get().finish();
            }
        }
    }

    /**
     * 结束指定的activity以外的所有
     *
     * @param targetActivity 要排除的
     */
    public void finishAllActivitiesExcludeTarget(Activity targetActivity){
        for (WeakReference<Activity> weakReference : mActivityStack) {
            // Kept by identity: only this instance survives, and other instances of its class are
            // finished.
            if (weakReference != null && weakReference.get() != null &&
                    targetActivity != weakReference.get()) {
                weakReference.get().finish();
            }
        }
    }

    /**
     * 注册app的生命周期的回调
     *
     * @param appContext Application context
     */
    public void initAndRegisterActivityLifeCallBack(Application appContext) {
        // Hooks the process-wide lifecycle so that the foreground flag and listeners follow the
        // app as a whole, not single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ActivityStackManager.AppLifecycleChecker());

        appContext.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Creation pushes the activity and destruction pops it, which keeps the stack in
                // step with live activities.
                ActivityStackManager.this.addActivityToStack(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.this.removeActivityFromStack(activity);
            }
        });
    }

    /**
     * Starts true until the first ON_STOP arrives. volatile lets threads other than the one
     * delivering lifecycle events read the latest value.
     */
    private volatile boolean iForeground = true;

    /**
     * ******* 监听 App 的前后台切换  BEGIN ********
     */
    public class AppLifecycleChecker implements LifecycleObserver {

        /* Application 回到前台 */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onForeground() {
            iForeground = true;
            // toArray takes a snapshot, so a listener can add or remove listeners during dispatch
            // without disturbing this loop.
            for (ProcessLifecycleListener listener : processLifecycleListeners.toArray(new ProcessLifecycleListener[0])) {
                if (null != listener) {
                    listener.onBecameForeground();
                }
            }
        }

        /* Application 切到后台 */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onBackground() {
            iForeground = false;
            for (ProcessLifecycleListener listener : processLifecycleListeners.toArray(new ProcessLifecycleListener[0])) {
                if (null != listener) {
                    listener.onBecameBackground();
                }
            }
        }
    }

    /**
     * A Vector, so add and remove are synchronized for callers on different threads.
     */
    private List<ProcessLifecycleListener> processLifecycleListeners = new Vector<>();

    /**
     * 添加 监听 的Listener
     * @param processLifecycleListener obj of ProcessLifecycleListener
     */
    public void addProcessLifecycleListener(ProcessLifecycleListener processLifecycleListener) {
        // No duplicate check: a listener added twice is notified twice. A null listener is stored
        // but skipped during dispatch.
        processLifecycleListeners.add(processLifecycleListener);
    }

    /**
     * 移除监听的Listener
     * @param processLifecycleListener obj of ProcessLifecycleListener
     */
    public void removeProcessLifecycleListener(ProcessLifecycleListener processLifecycleListener) {
        processLifecycleListeners.remove(processLifecycleListener);
    }

    public interface ProcessLifecycleListener {
        void onBecameForeground();

        void onBecameBackground();
    }

    public boolean getAppForeground() {
        return iForeground;
    }

    /**
     * ******* 监听 App 的前后台切换  END ********
     */
}
