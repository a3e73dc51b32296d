/*
 * Shows the splash layout, optionally a centered spinner dialog, and after a delay hands off to
 * MainActivity and finishes. onCreate calls showSplashScreen, which posts a Runnable on a Handler
 * for the splash duration minus the fade duration. The Runnable calls removeSplashScreen(false),
 * which navigates when fading is on. onDestroy calls removeSplashScreen(true) to stop the spinner,
 * then drops any pending Runnable so no navigation fires after the activity is gone. The spinner
 * dialog is held in a static field, so it is shared by all instances of this class.
 */
package com.ca.jalvabex.delivery;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.base.BaseActivity;

/**
 * 欢迎入口页面
 */
public class SplashActivity extends BaseActivity {
    private final String TAG = "SplashActivity";
    // the duration of splashscreen fade out
    private static final int DEFAULT_FADE_DURATION = 500;
    // the duration of splashscreen show
    private static final int DEFAULT_SPLASHSCREEN_DURATION = 3000;
    private Handler handler;
    private ImageView vSplashImageView;
    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        vSplashImageView = findViewById(R.id.activity_splash_iv_splash);

        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
            }
        });
        // With the default flags this is true, so the timed hand-off is scheduled.
        showSplashScreen(isAutoHideSplashScreen());
    }

    private boolean mbSupportFade = true;
    private boolean mbAutoHideSplashScreen = true;

    private void showSplashScreen(final boolean hideAfterDelay) {
        FtLogger.d(TAG, "showSplashScreen, hideAfterDelay: " + hideAfterDelay);
        // With fading on this is 3000 - 500 = 2500 ms before the Runnable runs; Math.max keeps the
        // delay at zero or more if the fade ever exceeds the splash duration.
        int timeDuration = Math.max(0, getSplashscreenDuration() - getFadeDuration());
        // Recorded before the isFinishing check, so a Runnable from an earlier call reads the flag
        // of the latest call.
        mbLastHideAfterDelay = hideAfterDelay;

        // A finishing activity gets neither spinner nor timer.
        if (isFinishing()) {
            return;
        }
        if (mbShowSplashScreenSpinner) {
            spinnerStart();
        }

        if (hideAfterDelay) {
            // Created with the no-argument constructor, so it posts to the looper of the calling
            // thread, here the main thread.
            handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    // Only hide if the last call to showSplashScreen() asked for it.
                    if (mbLastHideAfterDelay) {
                        removeSplashScreen(false);
                    }
                }
            };
            handler.postDelayed(runnable, timeDuration);
        }
    }

    private void toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeSplashScreen(true);
        if (handler != null) {
            // Passing null removes every pending callback and message on this Handler, including
            // the delayed hand-off Runnable.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void removeSplashScreen(final boolean forceHideImmediately) {
        // With fading on (500 ms) and no forced hide, the activity navigates; a forced hide from
        // onDestroy, or a fade of 0, instead stops the spinner and releases the image view without
        // navigating.
        if (getFadeDuration() > 0 && !forceHideImmediately) {
            toMainActivity();
        } else {
            spinnerStop();
            vSplashImageView = null;
        }
    }

    private boolean mbShowSplashScreenSpinner = false;
    private boolean mbLastHideAfterDelay;

    //Main loading process 启动页 加载动画
    private void spinnerStart() {
        // Dismisses any spinner already showing so only one dialog is held in the static field.
        spinnerStop();
        mSpinnerDialog = new ProgressDialog(this);
        mSpinnerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Clears the shared reference if the dialog is cancelled, though
                // setCancelable(false) below blocks back-button cancels.
                mSpinnerDialog = null;
            }
        });
        mSpinnerDialog.setCancelable(false);
        mSpinnerDialog.setIndeterminate(true);

        RelativeLayout centeredLayout = new RelativeLayout(this);
        centeredLayout.setGravity(Gravity.CENTER);
        centeredLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 使用系统的加载动画
        ProgressBar progressBar = new ProgressBar(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which enables the rule.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        progressBar.setLayoutParams(layoutParams);

        String spinnerColor = getSplashScreenSpinnerColor();
        if (spinnerColor != null) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled}, // enabled
                    new int[]{-android.R.attr.state_enabled}, // disabled
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_pressed}  // pressed
            };
            // parseColor throws IllegalArgumentException if the string is not a recognised colour;
            // each state below maps to the same colour, so the tint does not change with state.
            int color = Color.parseColor(spinnerColor);
            int[] colors = new int[]{color, color, color, color};

            ColorStateList colorStateList = new ColorStateList(states, colors);
            progressBar.setIndeterminateTintList(colorStateList);
        }

        centeredLayout.addView(progressBar);
        // Removes dimming and the default background so only the spinner shows over the splash
        // image.
        mSpinnerDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mSpinnerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mSpinnerDialog.show();
        // Set after show(), because the dialog builds its own layout on first show; setting it
        // afterwards replaces that layout with the centered spinner.
        mSpinnerDialog.setContentView(centeredLayout);
    }

    private static ProgressDialog mSpinnerDialog;

    private void spinnerStop() {
        // Only a showing dialog is dismissed and cleared; one that is not showing stays
        // referenced.
        if (mSpinnerDialog != null && mSpinnerDialog.isShowing()) {
            mSpinnerDialog.dismiss();
            mSpinnerDialog = null;
        }
    }

    private int getFadeDuration() {
        // mbSupportFade true gives 500, which is not under 30 and stays 500; false gives 0, and 0
        // * 1000 is still 0.
        int fadeSplashScreenDuration = mbSupportFade ? DEFAULT_FADE_DURATION : 0;
        //如果小于30认为是秒，毫秒数需要乘以1000
        return fadeSplashScreenDuration < 30 ? (fadeSplashScreenDuration * 1000) : fadeSplashScreenDuration;
    }

    private boolean isAutoHideSplashScreen() {
        return mbAutoHideSplashScreen;
    }

    private int getSplashscreenDuration() {
        return DEFAULT_SPLASHSCREEN_DURATION;
    }

    /**
     * Null means no tint is applied and the system spinner colour is used.
     */
    private String mSplashScreenSpinnerColor = null;

    private String getSplashScreenSpinnerColor() {
        return mSplashScreenSpinnerColor;
    }
}
