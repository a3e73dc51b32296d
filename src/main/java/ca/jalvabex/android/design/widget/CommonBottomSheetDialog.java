/*
 * Shows a bottom sheet dialog with an optional title, body text, item list and one positive
 * button, normally made through the nested Build class. The full constructor stores the values,
 * sets the layout and then looks up and fills the views, so the dialog is complete before it is
 * shown. Each part is hidden when its value is null or empty. Tapping the positive button calls
 * the listener with this dialog and then cancels it.
 */
package ca.jalvabex.android.design.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.design.model.BottomValue;
import ca.jalvabex.android.design.utils.HtmlUtil;
import ca.jalvabex.android.designapi.R;

import java.util.List;

/**
 * T bounds the item type of the list handed to CommonBottomContentAdapter.
 */
public class CommonBottomSheetDialog<T extends BottomValue> extends BaseBottomSheetDialog implements View.OnClickListener {

    private Context mContext;

    private boolean isFullScreen = true;

    private String mTitle;
    private String mContent;
    private String mPositiveText;
    private List<T> mContentList;
    private CommonBottomClickListener mPositiveListener;

    private AppCompatTextView titleView;
    private AppCompatTextView contentView;
    private BaseButton positiveView;
    private RecyclerView contentListView;
    private CommonBottomContentAdapter adapter;

    /**
     * This constructor sets no layout and looks up no views; initView runs only from the
     * eight-argument constructor, so the view fields stay null here.
     */
    public CommonBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected CommonBottomSheetDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CommonBottomSheetDialog(
            @NonNull Context context,
            int theme,
            boolean isFullScreen,
            String title,
            String content,
            String positiveText,
            List<T> contentList,
            CommonBottomClickListener positiveListener) {
        super(context, theme);
        this.mContext = context;
        this.isFullScreen = isFullScreen;
        this.mTitle = title;
        this.mContent = content;
        this.mPositiveText = positiveText;
        this.mContentList = contentList;
        this.mPositiveListener = positiveListener;
        // Runs inside the constructor, before onCreate, so the content view and its text are in
        // place as soon as the dialog exists.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        setContentView(getLayoutView());

        findView();
    }

    /**
     * Called from the constructor through initView, so an override runs before the subclass's own
     * fields are set. The layout it returns must contain all four IDs looked up in findView, or
     * setTag on the button throws.
     */
    protected int getLayoutView() {
        return R.layout.bottom_dialog_common_layout;
    }

    private void findView() {
        titleView = (AppCompatTextView) findViewById(R.id.common_bottom_dialog_title);
        contentView = (AppCompatTextView) findViewById(R.id.common_bottom_dialog_content);
        positiveView = (BaseButton) findViewById(R.id.common_bottom_dialog_positive);
        contentListView = (RecyclerView) findViewById(R.id.common_bottom_dialog_content_list);

        // tag 1 marks the positive button
        positiveView.setTag(1);
        positiveView.setOnClickListener(this);

        // setupView fills the views looked up above, so it must run after them.
        setupView();
    }

    private void setupView() {
        //设置title的输入
        titleView.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        // Null is replaced before fromHtml, so fromHtml is never handed null; any other title is
        // parsed as HTML markup.
        titleView.setText(mTitle == null ? "" : HtmlUtil.fromHtml(mTitle));

        //设置content的输入
        contentView.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
        contentView.setText(mContent == null ? "" : HtmlUtil.fromHtml(mContent));

        //设置content的列表输入
        if (mContentList == null || mContentList.size() == 0) {
            contentListView.setVisibility(View.GONE);
        } else {
            contentListView.setVisibility(View.VISIBLE);
            adapter = new CommonBottomContentAdapter(R.layout.item_bottom_dialog_content_list, mContentList);
            contentListView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter is bound to the view and then handed the same list again through
            // setNewData.
            adapter.bindToRecyclerView(contentListView);
            adapter.setNewData(mContentList);
        }

        //设置positive的输入
        if (TextUtils.isEmpty(mPositiveText)) {
            positiveView.setVisibility(View.GONE);
        } else {
            positiveView.setVisibility(View.VISIBLE);
            positiveView.setText(mPositiveText);
        }
    }

    @Override
    public void onClick(View v) {
        // The unboxing needs an Integer tag on the clicked view; the positive button is the only
        // view given this listener, and its tag is 1.
        int tag = (Integer) v.getTag();

        if (tag == 1) {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(CommonBottomSheetDialog.this);
            }
            // cancel runs after the listener, so the listener sees the dialog still open, and any
            // cancel listener fires after it.
            this.cancel();
        }
    }

    /**
     * Collects the values and passes them to the full constructor in create; theme stays 0 if
     * setTheme is never called.
     */
    public static class Build<T extends BottomValue> {

        private Context mContext;

        private int theme;

        @Deprecated
        private boolean isFullScreen = true;

        private String mTitle;
        private String mContent;
        private String mPositiveText;
        private List<T> mContentList;

        private CommonBottomClickListener mPositiveListener;

        public Build(Context mContext) {
            this.mContext = mContext;
        }

        @Deprecated
        public Build setIsFullScreen(boolean fullScreen) {
            isFullScreen = fullScreen;
            return this;
        }

        public Build setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Build setContent(String content) {
            mContent = content;
            return this;
        }

        public Build setPositiveText(String positiveText) {
            this.mPositiveText = positiveText;
            return this;
        }

        public Build setPositiveListener(CommonBottomClickListener positiveListener) {
            this.mPositiveListener = positiveListener;
            return this;
        }

        public Build setContentList(List<T> contentList) {
            mContentList = contentList;
            return this;
        }

        public Build setTheme(int mTheme) {
            this.theme = mTheme;
            return this;
        }

        /**
         * Each call builds a new dialog from the values set so far, with its views already filled.
         */
        public CommonBottomSheetDialog create() {
            switch (theme) {
                default:
                    CommonBottomSheetDialog dialog =
                            new CommonBottomSheetDialog(
                                    mContext,
                                    theme,
                                    isFullScreen,
                                    mTitle,
                                    mContent,
                                    mPositiveText,
                                    mContentList,
                                    mPositiveListener);
                    return dialog;
            }
        }
    }
}
