/*
 * Runs UploadFileManager's loop and a Sentry blacklist refresh on a repeating Timer, first two
 * minutes after startTimer and then every period milliseconds. setPeriod must be called first,
 * because Timer.schedule rejects a period of zero or less with IllegalArgumentException and zero
 * is the default.
 */
package com.ca.jalvabex.delivery.update.service;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.delivery.business.utils.uploadimage.UploadFileManager;
import com.ca.jalvabex.delivery.monitor.SentryHelper;

import java.util.Timer;
import java.util.TimerTask;

public class UploadFileManagerTask {

    private Timer timer;

    private long period;
    private MyTimerTask timerTask;
    private final Context context;
    private LifecycleOwner owner;
    public UploadFileManagerTask(LifecycleOwner owner,Context context) {
        this.context = context;
        this.owner = owner;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void startTimer(){
        // Stopping first lets repeated calls replace the schedule, since a cancelled Timer or an
        // already scheduled TimerTask cannot be scheduled again.
        stopTimer();
        if(timer == null){
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new MyTimerTask();
        }
 
        timer.schedule(timerTask, 2 * 60 * 1000, period);
    }

    public void stopTimer(){
        if (timer  != null ){
            timer.cancel();
            timer = null;
        }
        if (timerTask != null ){
            timerTask.cancel();
            timerTask = null;
        }

    }

    public class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            //通过后台服务 启动日志上倒单流程
            if(owner != null && context != null){
                // Runs on the Timer thread; the blacklist refresh below happens on every tick,
                // even when this upload is skipped.
                UploadFileManager.getInstance().startByLoop(owner,context);
            }
            SentryHelper.refreshBlackList();
        }
    }
}
