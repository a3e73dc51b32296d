/*
 * Keeps open dialogs in a singleton stack of weak references, so the manager never keeps a dialog
 * alive on its own. addDialogToStack pushes entries. removeDialogFromStack dismisses the matching
 * dialog if it is showing and drops its entry. finishAllDialog dismisses every live, showing
 * dialog but leaves all entries in the stack. An IllegalArgumentException thrown by dismiss is
 * passed to SentryMetrics instead of propagating.
 */
package com.ca.jalvabex.delivery.manager;

import android.app.Dialog;

import ca.jalvabex.android.metrics.SentryMetrics;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 弹窗管理类，打开的弹窗信息保存在stack中
 **/
public class PopDialogManager {

    private PopDialogManager() {
    }

    /**
     * Holder class whose static field is created on the first getInstance call, relying on the
     * JVM's class initialization.
     */
    private static class SingleTon {
        private static final PopDialogManager INSTANCE = new PopDialogManager();
    }

    public static PopDialogManager getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * Entries whose dialog has been collected return null from get() and are skipped by both
     * lookup loops.
     */
    private final Stack<WeakReference<Dialog>> dialogStack = new Stack<>();

    /**
     * 添加dialog到stack
     * @param dialog 待添加的dialog
     */
    public void addDialogToStack(Dialog dialog) {
        // A null dialog is ignored, but adding the same dialog twice stores two entries.
        if(dialog != null) {
            dialogStack.add(new WeakReference<>(dialog));
        }
    }

    /**
     * 从stack中移除某一个dialog
     * @param dialog 待移除的dialog
     */
    public void removeDialogFromStack(Dialog dialog) {
        if(dialog == null) {
            return;
        }
        for(WeakReference<Dialog> dialogWeakReference : dialogStack) {
            // Matching is by identity, and only the first matching entry is handled.
            if(dialogWeakReference != null && dialogWeakReference.get() == dialog) {
                if(dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    }catch (IllegalArgumentException e) {
                        SentryMetrics.catchException("WebActivity", this.getClass().getSimpleName(), e, this.getClass().getSimpleName());
                    }
                }
                // Removing inside the for-each loop is only possible because the loop breaks right
                // after, before the iterator is advanced again.
                dialogStack.remove(dialogWeakReference);
                break;
            }
        }
    }

    public void finishAllDialog() {
        // Entries stay in the stack after this loop, so a later removeDialogFromStack can still
        // find them.
        for(WeakReference<Dialog> dialogWeakReference : dialogStack) {
            if(dialogWeakReference == null || dialogWeakReference.get() == null) {
                continue;
            }
            if(dialogWeakReference.get().isShowing()) {
                try {
                    dialogWeakReference.get().dismiss();
                }catch (IllegalArgumentException e) {
                    SentryMetrics.catchException("WebActivity", this.getClass().getSimpleName(), e, this.getClass().getSimpleName());
                }
            }
        }
    }
}
