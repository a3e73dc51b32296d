/*
 * Shows and removes a full-screen splash image over the hosting activity when the web side sends a
 * "show" or "hide" action. Requests enter through execute, which picks show or remove. Both steps
 * build or tear down dialogs inside runnables posted to the activity's UI thread. The splash and
 * spinner dialogs live in static fields, so every plugin instance sees the same dialogs, while the
 * image view belongs to each instance. Removal either fades the image out over getFadeDuration and
 * dismisses it when the animation ends, or dismisses at once when onPause or onDestroy forces it.
 */
package com.ca.jalvabex.delivery.business.plugins;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.deliverer.R;
import com.jalvabex.hybrid.android.library.utils.ParamsMapUtils;

import java.util.Map;

/**
 * <p>
 * Description：插件，主要是启动应用后的启动页相关
 * </p>
 */
public class SplashPlugin extends WebPlugin {

    /**
     * These are the key and values read from the request params; the "action" entry picks show or
     * hide.
     */
    private final String PARAM_KEY_ACTION = "action";
    private final String PARAM_KEY_ACTION_SHOW = "show";
    private final String PARAM_KEY_ACTION_HIDE = "hide";

    private final static String TAG = "SplashPlugin";

    /**
     * Durations are in milliseconds. A timed hide starts its fade after the splash duration minus
     * the fade, e.g. 3000 - 500 = 2500 ms.
     */
    private static final int DEFAULT_FADE_DURATION = 500;
    private static final int DEFAULT_SPLASHSCREEN_DURATION = 3000;
    private final String SPLASH_SCREEN = "screen";

    /**
     * This flag is only read in the onPreInitialization log.
     */
    private static boolean mbFirstShow = true;
    /**
     * Because this is static, a later showSplashScreen call overwrites it and so decides whether
     * an already-posted timed hide still runs.
     */
    private static boolean mbLastHideAfterDelay; // Used in setting the last value in the Handler

    /**
     * These are shared by all plugin instances; they are set on the UI thread when a dialog is
     * shown and nulled when it is dismissed.
     */
    private static Dialog mSplashDialog;
    private static ProgressDialog mSpinnerDialog;
    private ImageView vSplashImageView;

    /**
     * These are fixed settings with no setters here: fade on, spinner off, and the image stretched
     * with FIT_XY rather than center-cropped.
     */
    private boolean mbSupportFade = true;//Fade splash screen
    private boolean mbShowSplashScreenSpinner = false;
    private boolean mbSplashMaintainAspectRatio = false;//Center crop
    private boolean mbAutoHideSplashScreen = true;
    private boolean mbSplashShowOnlyFirstTime = true;
    private int mOrientation;
    /**
     * 0 means unset; getBackgroundColor then gives black.
     */
    private Integer mBackgroundColor = 0;

    @Override
    protected void execute(String functionName, Map<String, Object> params) {
        isValidParams(params);
    }

    /**
     * Nothing happens when params is null or has no "action", and any action other than "show" or
     * "hide" is ignored.
     */
    private boolean isValidParams(Map<String, Object> params) {
        if (null == params) {
            return false;
        }
        String action = ParamsMapUtils.getStringValue(params, PARAM_KEY_ACTION);
        if (null == action) {
            return false;
        }
        if (PARAM_KEY_ACTION_SHOW.equals(action)) {
            // The splash is shown without auto-hide, so it stays until a "hide" action or until
            // onPause or onDestroy.
            showSplashScreen(false);
        } else if (PARAM_KEY_ACTION_HIDE.equals(action)) {
            //Hide or remove the splash screen
            this.removeSplashScreen(false);
        }
        return false;
    }

    /**
     * Shows the splash screen over the full Activity
     *
     * @param hideAfterDelay 是否延迟一段时间后隐藏
     */
    @SuppressWarnings("deprecation")
    private void showSplashScreen(final boolean hideAfterDelay) {
        FtLogger.d(TAG, "showSplashScreen, hideAfterDelay: " + hideAfterDelay);
        final int drawableId = this.getSplashId();
        // With fade on, 3000 - 500 = 2500 ms; with fade off, 3000 - 0 = 3000. Math.max keeps the
        // delay from going negative.
        final int splashScreenDelay = Math.max(0, DEFAULT_SPLASHSCREEN_DURATION - getFadeDuration());
        // This is recorded before the early returns, so even a call that shows nothing changes
        // whether a pending timed hide will fire.
        mbLastHideAfterDelay = hideAfterDelay;

        // No dialog is created for an activity that is finishing.
        if (getContainer().getActivity().isFinishing()){
            return;
        }

        // Prevent to show splash screen mulit times
        if (mSplashDialog != null && mSplashDialog.isShowing()) {
            return;
        }

        // 0 means neither resource lookup found the drawable, so nothing is shown.
        if (drawableId != 0 ) {
            Runnable runnable = new Runnable() {
                public void run() {
                    // Get reference to display
                    Display display = getContainer().getActivity().getWindowManager().getDefaultDisplay();
                    Context context = getContainer().getActivity();

                    // Use an ImageView to render the image
                    vSplashImageView = new ImageView(context);
                    vSplashImageView.setImageResource(drawableId);
                    LayoutParams layoutParams = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
                    vSplashImageView.setLayoutParams(layoutParams);
                    // The minimum size is the whole display, so the image fills the dialog.
                    vSplashImageView.setMinimumHeight(display.getHeight());
                    vSplashImageView.setMinimumWidth(display.getWidth());
                    vSplashImageView.setBackgroundColor(getBackgroundColor());
                    if (isMaintainAspectRatio()) {
                        vSplashImageView.setScaleType(ScaleType.CENTER_CROP);
                    } else {
                        vSplashImageView.setScaleType(ScaleType.FIT_XY);
                    }

                    // Create and show the dialog
                    mSplashDialog = new Dialog(context, R.style.Theme_Splash);
                    // check to see if the splash screen should be full screen
                    if ((getContainer().getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                        FtLogger.d(TAG, "showSplashScreen, isFullScreen: true");
                        // The dialog only copies the activity's full-screen flag; for a
                        // non-full-screen activity the window keeps whatever the theme gives it.
                        mSplashDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    mSplashDialog.setContentView(vSplashImageView);
                    // The dialog is not cancelable, so the back key cannot close it; only
                    // removeSplashScreen dismisses it.
                    mSplashDialog.setCancelable(false);
                    mSplashDialog.show();

                    if (mbShowSplashScreenSpinner) {
                        spinnerStart();
                    }

                    if (hideAfterDelay) {
                        final Runnable hideSplashRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // The flag is checked when the timer fires, not when the hide is
                                // posted. A later show(false) sets it false, and this hide is then
                                // skipped.
                                if (mbLastHideAfterDelay) {
                                    removeSplashScreen(false);
                                }
                            }
                        };
                        // The handler is created inside the UI-thread runnable, so it posts to the
                        // main thread's looper.
                        Handler handler = new Handler();
                        handler.postDelayed(hideSplashRunnable, splashScreenDelay);
                    }
                }
            };
            // All view and dialog work runs on the UI thread; runOnUiThread runs the runnable at
            // once when already there and queues it otherwise.
            getContainer().getActivity().runOnUiThread(runnable);
        }
    }

    /**
     * Removes the "Launch Screen" View.
     *
     * @param forceHideImmediately Hide the screen now, ignoring any fade settings
     */
    private void removeSplashScreen(final boolean forceHideImmediately) {
        // Nothing happens unless a splash is currently showing, so calls after dismissal do
        // nothing.
        getContainer().getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (mSplashDialog != null && vSplashImageView != null && mSplashDialog.isShowing()) {
                    final int fadeSplashScreenDuration = getFadeDuration();
                    // A forced removal (from onPause or onDestroy) or a zero fade skips the
                    // animation and dismisses directly.
                    if (fadeSplashScreenDuration > 0 && !forceHideImmediately) {
                        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
                        fadeOut.setInterpolator(new DecelerateInterpolator());
                        fadeOut.setDuration(fadeSplashScreenDuration);

                        vSplashImageView.setAnimation(fadeOut);
                        vSplashImageView.startAnimation(fadeOut);

                        fadeOut.setAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                spinnerStop();
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // This is re-checked because a forced removal may have dismissed
                                // the dialog and cleared the fields while the fade ran.
                                if (mSplashDialog != null && vSplashImageView != null && mSplashDialog.isShowing()) {
                                    mSplashDialog.dismiss();
                                    mSplashDialog = null;
                                    vSplashImageView = null;
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    } else {
                        spinnerStop();
                        mSplashDialog.dismiss();
                        mSplashDialog = null;
                        vSplashImageView = null;
                    }
                }
            }
        });
    }

    /**
     * Shows the spinner
     */
    private void spinnerStart() {
        getContainer().getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // Any existing spinner is dismissed first. Since this already runs on the UI
                // thread, spinnerStop's runnable executes immediately, before the new dialog
                // replaces the field.
                spinnerStop();

                mSpinnerDialog = new ProgressDialog(getContainer().getActivity());
                mSpinnerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        // This clears the static reference if the dialog is ever cancelled.
                        mSpinnerDialog = null;
                    }
                });
                mSpinnerDialog.setCancelable(false);
                mSpinnerDialog.setIndeterminate(true);

                RelativeLayout centeredLayout = new RelativeLayout(getContainer().getActivity());
                centeredLayout.setGravity(Gravity.CENTER);
                centeredLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                ProgressBar progressBar = new ProgressBar(getContainer().getActivity());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                progressBar.setLayoutParams(layoutParams);

                // Tinting the indeterminate drawable with a ColorStateList needs API 21.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String splashScreenSpinnerColor = getSplashScreenSpinnerColor();
                    if (splashScreenSpinnerColor != null) {
                        // Every listed state maps to the same color, so the tint does not change
                        // with state.
                        int[][] states = new int[][]{
                                new int[]{android.R.attr.state_enabled}, // enabled
                                new int[]{-android.R.attr.state_enabled}, // disabled
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_pressed}  // pressed
                        };

                        // parseColor throws IllegalArgumentException for a string it cannot parse,
                        // such as one not in the "#RRGGBB" form or a known color name.
                        int color = Color.parseColor(splashScreenSpinnerColor);
                        int[] colors = new int[]{color, color, color, color};

                        progressBar.setIndeterminateTintList(new ColorStateList(states, colors));
                    }
                }

                centeredLayout.addView(progressBar);

                // The window is transparent and not dimmed, so only the progress bar appears over
                // the splash.
                mSpinnerDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mSpinnerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                mSpinnerDialog.show();
                // The content is set after show(), once the dialog exists, so this centered layout
                // is the one displayed.
                mSpinnerDialog.setContentView(centeredLayout);
            }
        });
    }

    /**
     * Stop spinner
     */
    private void spinnerStop() {
        getContainer().getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (mSpinnerDialog != null && mSpinnerDialog.isShowing()) {
                    mSpinnerDialog.dismiss();
                    mSpinnerDialog = null;
                }
            }
        });
    }


    /**
     * Values under 30 are read as seconds and scaled to milliseconds: 500 stays 500 ms, while 0
     * (fade off) gives 0 * 1000 = 0.
     */
    private int getFadeDuration() {
        //If support fade
        int fadeSplashScreenDuration;
        if (mbSupportFade) {
            fadeSplashScreenDuration = DEFAULT_FADE_DURATION;
        } else {
            fadeSplashScreenDuration = 0;
        }

        if (fadeSplashScreenDuration < 30) {
            //If using seconds, convert seconds to milliseconds
            fadeSplashScreenDuration = fadeSplashScreenDuration * 1000;
        }
        return fadeSplashScreenDuration;
    }

    private boolean isMaintainAspectRatio() {
        return mbSplashMaintainAspectRatio;
    }

    private String getSplashScreenSpinnerColor() {
        return mSplashScreenSpinnerColor;
    }

    private String mSplashScreenSpinnerColor = null;
    private String mSplashScreen = null;

    /**
     * This is the resource name of the splash drawable; it defaults to "screen" when none has been
     * set.
     */
    public String getSplashScreen() {
        return mSplashScreen == null ? SPLASH_SCREEN : mSplashScreen;
    }

    public void setSplashScreen(String splashScreen) {
        mSplashScreen = splashScreen;
    }

    /**
     * The name is looked up as a drawable first in the package of the activity's class, then in
     * the application package; 0 is returned when neither has it.
     */
    private int getSplashId() {
        int drawableId = 0;
        String splashResource = getSplashScreen();
        if (splashResource != null) {
            drawableId = getContainer().getActivity().getResources().getIdentifier(splashResource, "drawable", getContainer().getActivity().getClass().getPackage().getName());
            if (drawableId == 0) {
                drawableId = getContainer().getActivity().getResources().getIdentifier(splashResource, "drawable", getContainer().getActivity().getPackageName());
            }
        }

        return drawableId;
    }


    @Override
    public void onPreInitialization() {
        FtLogger.d(TAG, "onPreInitialization, mbFirstShow: " + mbFirstShow);
    }


    @Override
    public String pluginId() {
        return null;
    }

    private boolean isAutoHideSplashScreen() {
        return mbAutoHideSplashScreen;
    }

    private boolean isSplashShowOnlyFirstTime() {
        return mbSplashShowOnlyFirstTime;
    }

    private int getBackgroundColor() {
        // Because 0 means unset, a fully transparent color of 0 cannot be chosen; it becomes
        // black.
        return mBackgroundColor == 0 ? Color.BLACK : mBackgroundColor;
    }

    /**
     * mOrientation starts at 0, so the first call that reports an orientation other than 0
     * reloads. Reloading by the same name picks up an orientation-specific drawable if one exists.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation != mOrientation) {
            mOrientation = newConfig.orientation;

            // Reload the splash drawable for the new orientation.
            if (vSplashImageView != null) {
                int drawableId = getSplashId();
                if (drawableId != 0) {
                    vSplashImageView.setImageDrawable(getContainer().getActivity().getResources().getDrawable(drawableId));
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Removal is forced so the dialog is dismissed at once instead of fading while the
        // activity leaves the foreground.
        this.removeSplashScreen(true);
    }

    @Override
    public void onDestroy() {
        // Removal is immediate here too, so no splash dialog stays showing over a destroyed
        // activity.
        this.removeSplashScreen(true);
    }
}
