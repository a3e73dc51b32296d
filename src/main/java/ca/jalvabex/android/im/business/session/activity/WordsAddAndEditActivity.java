/*
 * Lets the user write a new common phrase or change an existing one, then submits it through
 * CommonWordsVM. The static starter passes the text and its id as extras, and initData reads them,
 * picks ADD or EDIT and prefills the editor. A text watcher keeps a live count of trimmed
 * characters. The right button checks the trimmed text, shows a loading dialog and sends an add or
 * edit request. Both view-model results go to one handler, which on success posts a
 * CommonWordsModifyEvent over RxBus and closes the page, and otherwise toasts the error.
 */
package ca.jalvabex.android.im.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.api.request.CommonWordsAddRequest;
import ca.jalvabex.android.im.business.api.request.CommonWordsEditRequest;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.event.CommonWordsModifyEvent;
import ca.jalvabex.android.im.business.session.viewmodel.CommonWordsVM;
import ca.jalvabex.android.im.business.state.BasePageState;
import ca.jalvabex.android.im.business.utils.ToastUtils;
import ca.jalvabex.android.im.common.util.RxBus;
import ca.jalvabex.android.im.databinding.FtActivityWordsAddAndEditBinding;
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog;

import java.util.Optional;

/**
 * 功能描述：添加或修改常用语页面<br/>
 */
public class WordsAddAndEditActivity extends BaseActivity<FtActivityWordsAddAndEditBinding> {
    private static final String KEY_CONTENT = "KEY_CONTENT";
    private static final String KEY_CONTENT_ID = "KEY_CONTENT_ID";
    /**
     * Text and id read from the launching intent; in add mode they are null or empty.
     */
    private String dataContent;
    private String dataContentId;
    /**
     * Set once in initData: EDIT only when both the content and its id are non-empty, otherwise
     * ADD.
     */
    private DoType type;
    /**
     * Limit for the counter colour: a trimmed length of 51 or more turns the count red, and 50 or
     * less keeps it grey.
     */
    private final int MAX_NUM = 50;
    private CommonWordsVM viewModel;
    /**
     * Trimmed text of the last submit, kept so the success handler can put it into the modify
     * event.
     */
    private String modifyData;
    private LoadingDialog loadingDialog;

    /**
     * Passing null or empty content or id opens the page in add mode.
     */
    public static void startCommonWordsDoActivity(Context context, String content, String contentId) {
        Intent intent = new Intent(context, WordsAddAndEditActivity.class);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_CONTENT_ID, contentId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Optional.ofNullable(getIntent()).ifPresent(intent -> {
            dataContent = intent.getStringExtra(KEY_CONTENT);
            dataContentId = intent.getStringExtra(KEY_CONTENT_ID);
            if (!TextUtils.isEmpty(dataContent) && !TextUtils.isEmpty(dataContentId)) {
                type = DoType.EDIT;
            } else {
                type = DoType.ADD;
            }
        });

        // Moves the cursor to the end of the prefilled text, e.g. index 5 for a five-character
        // phrase, so typing continues after it.
        Optional.ofNullable(dataContent).ifPresent(content -> {
            mViewBinding.edContent.setText(dataContent);
            mViewBinding.edContent.setSelection(dataContent.length());
        });

        mViewBinding.tvTotal.setText("50");
        initViewModel();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(CommonWordsVM.class);
        // Add and edit results share one handler, since both only need the loading dialog closed
        // and the outcome reported.
        viewModel.getAddCommonWordsLiveData().observe(this, this::rxBusToResult);
        viewModel.getEditCommonWordsLiveData().observe(this, this::rxBusToResult);
    }

    private void rxBusToResult(BasePageState basePageState) {
        dismissLoadingDialog();
        if (BasePageState.PageState.SUCCESS.equals(basePageState.getPageState())) {
            // The event carries the original id (null in add mode) and the new trimmed text.
            RxBus.getInstance().postNotComplete(new CommonWordsModifyEvent(dataContentId, modifyData));
            finish();
        } else {
            ToastUtils.showShortToastCenter(basePageState.getErrorMsg());
        }
    }

    /**
     * 展开或收起键盘
     */
    protected void showKeyboard(boolean isShow) {
        // Showing uses the focused view, or forces the keyboard when nothing has focus. Hiding
        // needs a focused view for its window token, so without one it does nothing.
        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (isShow) {
            if (getCurrentFocus() == null) {
                systemService.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                systemService.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if (getCurrentFocus() != null) {
                systemService.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void initView() {
        mViewBinding.edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts trimmed text, so leading and trailing spaces are ignored: "  hi " gives
                // 2.
                int count = s.toString().trim().length();
                mViewBinding.tvCount.setText("" + count);
                if (count >= MAX_NUM + 1) {
                    mViewBinding.tvCount.setTextColor(Color.parseColor("#FB4E44"));
                } else {
                    mViewBinding.tvCount.setTextColor(Color.parseColor("#A9A9A9"));
                }
            }
        });
        mViewBinding.tvRightButton.setOnClickListener(v -> {
            // Trimming before the empty check means text of only spaces is rejected with a prompt.
            modifyData = mViewBinding.edContent.getText().toString().trim();

            if (TextUtils.isEmpty(modifyData)) {
                ToastUtils.showShortToastCenter(getString(R.string.ft_please_write_content));
                return;
            }

            // The loading dialog stays up until rxBusToResult dismisses it on either result.
            showLoadingDialog(this);
            if (DoType.ADD.equals(type)) {
                viewModel.addCommonWordsData(new CommonWordsAddRequest(BusinessOptions.userId, modifyData));
            } else {
                viewModel.editCommonWordsData(new CommonWordsEditRequest(dataContentId, modifyData));
            }
        });
        mViewBinding.tvLeftButton.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected FtActivityWordsAddAndEditBinding initBinding() {
        return FtActivityWordsAddAndEditBinding.inflate(getLayoutInflater());
    }

    enum DoType {
        ADD,
        EDIT
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard when the page is destroyed, if a view still has focus.
        showKeyboard(false);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);//关闭无动画
    }
}
