/*
 * Builds and shows a centered alert dialog from values that the nested Build class collects and
 * passes to the full constructor. Views are looked up and filled only in onCreate, so the stored
 * fields are what gets rendered when the dialog first appears. Type 0 shows a row of cancel and
 * confirm buttons. Any other type shows up to three stacked buttons, each visible only if its
 * listener was supplied. Every button gets an integer tag, and the one onClick maps that tag back
 * to the positive, second or negative listener, passing the dialog itself; getInput reads back the
 * optional edit field.
 */
package ca.jalvabex.android.design.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ca.jalvabex.android.designapi.R;

/**
 * 通用dialog
 */
public class CommonDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Layout selector: 0 picks the two-button row, any other value the stacked long buttons.
     */
    private int mType;
    private String mIcon;
    /**
     * Drawable resource for the icon; 0 means none, and it is applied only when no string icon is
     * set.
     */
    private int mResIcon = 0;
    private CharSequence mTitle;
    private CharSequence mContent;
    private boolean hasInput;
    private CharSequence mPositiveText;
    private CharSequence mSecondText;
    private CharSequence mNegativeText;
    /**
     * In the stacked layout a null listener also hides its button; in the row layout both buttons
     * show regardless of listeners.
     */
    private CommonClickListener mPositiveListener;
    private CommonClickListener mSecondListener;
    private CommonClickListener mNegativeListener;

    private Context mContext;
    private AppCompatImageView iconView;
    private AppCompatTextView titleView;
    private AppCompatTextView contentView;
    private AppCompatEditText editView;
    private BaseButton cancelView;
    private BaseButton confirmView;
    private BaseButton cancelLongView;
    private BaseButton nextLongView;
    private BaseButton confirmLongView;
    private View layoutAction;

    protected CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Called by the builder's create; it only stores values, since no views exist until onCreate
     * runs.
     */
    protected CommonDialog(Context context,
                           int type,
                           int theme,
                           String icon,
                           int resIcon,
                           CharSequence title,
                           CharSequence content,
                           boolean hasInput,
                           CharSequence positiveText,
                           CharSequence secondText,
                           CharSequence negativeText,
                           CommonClickListener positiveListener,
                           CommonClickListener secondListener,
                           CommonClickListener negativeListener) {
        super(context, theme);
        this.mType = type;
        this.mIcon = icon;
        this.mResIcon = resIcon;
        this.mTitle = title;
        this.mContent = content;
        this.hasInput = hasInput;
        this.mPositiveText = positiveText;
        this.mSecondText = secondText;
        this.mNegativeText = negativeText;
        this.mPositiveListener = positiveListener;
        this.mSecondListener = secondListener;
        this.mNegativeListener = negativeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView below, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);
        // ARGB 0 is fully transparent, replacing the default dialog window background so only the
        // inflated layout draws.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        // Width is 270/375 of the display width in integer math, e.g. a 1080 px wide display gives
        // 1080 * 270 / 375 = 777 px (777.6 truncated); height follows the content.
        p.width = d.getWidth() * 270 / 375;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);

        // Runs after setContentView so findViewById can resolve the layout's views, and it then
        // fills them through setupView.
        findView();
    }

    private void findView() {
        iconView = findViewById(R.id.common_dialog_icon);
        titleView = findViewById(R.id.common_dialog_title);
        contentView = findViewById(R.id.common_dialog_msg);
        editView = findViewById(R.id.common_dialog_edit);
        cancelView = findViewById(R.id.common_dialog_cancel);
        confirmView = findViewById(R.id.common_dialog_confirm);
        cancelLongView = findViewById(R.id.common_dialog_long_cancel);
        nextLongView = findViewById(R.id.common_dialog_long_next);
        confirmLongView = findViewById(R.id.common_dialog_long_confirm);
        layoutAction = findViewById(R.id.common_dialog_layout_action);
        setupView();
    }

    private void setupView() {
        // Hidden only when there is neither a string icon nor a resource id.
        iconView.setVisibility((TextUtils.isEmpty(mIcon) && mResIcon == 0) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(mIcon) && mResIcon > 0) {
            iconView.setImageResource(mResIcon);
        }
        // A null or empty title or content uses GONE, so the collapsed view takes no space.
        titleView.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        titleView.setText(mTitle);
        contentView.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
        contentView.setText(mContent);
        // type 0: two buttons in a row, type 1: stacked long buttons
        changeType(mType == 0);

        // Texts are replaced only when non-empty; otherwise each button keeps the text the layout
        // gives it.
        if (mType != 0) {
            if (!TextUtils.isEmpty(mPositiveText)) {
                confirmLongView.setText(mPositiveText);
            }
            if (!TextUtils.isEmpty(mSecondText)) {
                nextLongView.setText(mSecondText);
            }
            if (!TextUtils.isEmpty(mNegativeText)) {
                cancelLongView.setText(mNegativeText);
            }
            // Tags 1 to 3 mark the stacked buttons and 4 to 5 the row buttons; onClick unboxes
            // them as Integer, so every view wired to this listener must carry one.
            confirmLongView.setTag(1);
            nextLongView.setTag(2);
            cancelLongView.setTag(3);
            confirmLongView.setOnClickListener(this);
            nextLongView.setOnClickListener(this);
            cancelLongView.setOnClickListener(this);

        } else {
            // The row layout has no second button, so mSecondText and mSecondListener have no
            // effect in this branch.
            if (!TextUtils.isEmpty(mNegativeText)) {
                cancelView.setText(mNegativeText);
            }
            if (!TextUtils.isEmpty(mPositiveText)) {
                confirmView.setText(mPositiveText);
            }
            cancelView.setTag(4);
            confirmView.setTag(5);
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }
    }

    /**
     * True shows the row container and hides all three long buttons. False hides the row and shows
     * each long button only if its listener is non-null; for example, positive and negative set
     * with second null gives two stacked buttons. In both styles the input field follows hasInput.
     */
    private void changeType(boolean isStyleNormal) {
        if (isStyleNormal) {
            layoutAction.setVisibility(View.VISIBLE);
            confirmLongView.setVisibility(View.GONE);
            nextLongView.setVisibility(View.GONE);
            cancelLongView.setVisibility(View.GONE);
        } else {
            layoutAction.setVisibility(View.GONE);
            confirmLongView.setVisibility(mPositiveListener == null ? View.GONE : View.VISIBLE);
            nextLongView.setVisibility(mSecondListener == null ? View.GONE : View.VISIBLE);
            cancelLongView.setVisibility(mNegativeListener == null ? View.GONE : View.VISIBLE);
        }
        editView.setVisibility(!hasInput ? View.GONE : View.VISIBLE);
    }

    /**
     * Before onCreate has run the edit view is still null, so an empty string is returned instead
     * of the field text.
     */
    public String getInput() {
        if (editView != null) {
            return editView.getText().toString();
        }
        return "";
    }

    @Override
    public void show() {
        // Any exception thrown while showing is printed and swallowed, so callers get no signal
        // that the dialog failed to appear.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // 1 and 5 go to the positive listener, 2 to the second, 3 and 4 to the negative. The
        // dialog is not dismissed here, so a listener has to dismiss it when needed.
        int type = (int) view.getTag();
        if (type == 1 || type == 5) {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(CommonDialog.this);
            }
        } else if (type == 2) {
            if (mSecondListener != null) {
                mSecondListener.onClick(CommonDialog.this);
            }
        } else if (type == 3 || type == 4) {
            if (mNegativeListener != null) {
                mNegativeListener.onClick(CommonDialog.this);
            }
        }
    }

    /**
     * Fluent builder: each setter stores one value and returns the builder, and create hands
     * everything to the full constructor. Unset fields keep Java defaults: theme 0, not
     * cancelable, no input field, and null texts and listeners.
     */
    public static class Build {

        private String mIcon;
        private int mResIcon;
        private CharSequence mTitle;
        private CharSequence mContent;
        private boolean hasInput;
        private CharSequence mPositiveText;
        private CharSequence mSecondText;
        private CharSequence mNegativeText;
        private CommonClickListener mPositiveListener;
        private CommonClickListener mSecondListener;
        private CommonClickListener mNegativeListener;
        private boolean mCancelAble;
        private Context mContext;
        private int mType;
        private int theme;

        public Build(Context context, int type) {
            this.mContext = context;
            this.mType = type;
        }

        public Build setIcon(String icon) {
            mIcon = icon;
            return this;
        }

        /**
         * Overload for a drawable resource id; the String overload sets a separate field, and both
         * can be set.
         */
        public Build setIcon(int res) {
            mResIcon = res;
            return this;
        }

        public Build setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Build setContent(CharSequence content) {
            mContent = content;
            return this;
        }

        public Build hasInput(boolean input) {
            hasInput = input;
            return this;
        }

        public Build setPositiveText(CharSequence text) {
            mPositiveText = text;
            return this;
        }

        public Build setSecondText(CharSequence secondText) {
            mSecondText = secondText;
            return this;
        }

        public Build setNegativeText(CharSequence text) {
            mNegativeText = text;
            return this;
        }

        public Build setPositiveListener(CommonClickListener listener) {
            mPositiveListener = listener;
            return this;
        }

        public Build setSecondListener(CommonClickListener listener) {
            mSecondListener = listener;
            return this;
        }

        public Build setNegativeListener(CommonClickListener listener) {
            mNegativeListener = listener;
            return this;
        }

        public Build setCancelAble(boolean flag) {
            mCancelAble = flag;
            return this;
        }

        /**
         * Passed straight to AlertDialog; a value of 0 lets AlertDialog resolve the default alert
         * dialog theme from the context.
         */
        public Build setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(mContext,
                    mType,
                    theme,
                    mIcon,
                    mResIcon,
                    mTitle,
                    mContent,
                    hasInput,
                    mPositiveText,
                    mSecondText,
                    mNegativeText,
                    mPositiveListener,
                    mSecondListener,
                    mNegativeListener);
            // mCancelAble defaults to false, so unless setCancelAble(true) is called, neither the
            // back key nor an outside touch cancels the dialog.
            dialog.setCancelable(mCancelAble);
            return dialog;
        }

    }
}
