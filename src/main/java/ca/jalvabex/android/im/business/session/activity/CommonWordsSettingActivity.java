/*
 * Shows the user's editable list of common words: a query goes out through the view model when the
 * screen opens, and the result is rebuilt with the user's own entries first and the others after.
 * Tapping an entry opens a bottom-sheet menu, but only for user entries. Edit opens
 * WordsAddAndEditActivity, and remove asks for confirmation before sending a delete request. After
 * each delete result, and on each CommonWordsModifyEvent from RxBus, the list is fetched again.
 * commonWordsBeanList is both the adapter's data and the list that click positions index into, so
 * the two must stay in the same order.
 */
package ca.jalvabex.android.im.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.api.request.CommonWordsDelRequest;
import ca.jalvabex.android.im.business.api.request.CommonWordsQueryRequest;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.enu.LanguageTypeEnum;
import ca.jalvabex.android.im.business.event.CommonWordsModifyEvent;
import ca.jalvabex.android.im.business.model.CommonWordsModel;
import ca.jalvabex.android.im.business.session.adapter.CommonWordsAdapter;
import ca.jalvabex.android.im.business.session.dialog.CommonMenuButtonSheetDialog;
import ca.jalvabex.android.im.business.session.dialog.CommonNotifyDialog;
import ca.jalvabex.android.im.business.session.viewmodel.CommonWordsVM;
import ca.jalvabex.android.im.business.state.BasePageState;
import ca.jalvabex.android.im.business.utils.ToastUtils;
import ca.jalvabex.android.im.common.util.RxBus;
import ca.jalvabex.android.im.databinding.ActivityCommonWordsSettingBinding;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CommonWordsSettingActivity extends BaseActivity<ActivityCommonWordsSettingBinding> {

    private CommonMenuButtonSheetDialog dialog;
    private CommonNotifyDialog commonNotifyDialog;
    /**
     * Holds user entries first, then the others, so an adapter position maps straight to an index
     * here.
     */
    private List<CommonWordsModel.CommonWordsDTO> commonWordsBeanList = new ArrayList<>();
    private CommonWordsAdapter adapter;
    private CommonWordsVM viewModel;
    private Disposable rxBusDisposable;

    /**
     * Launches this screen; it needs no extras.
     */
    public static void startCommonWordsActivity(Context context) {
        Intent intent = new Intent(context, CommonWordsSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        initTitle();
    }

    private void initTitle() {
        mViewBinding.titleBar.tvBarTitle.setText(R.string.ft_edit_common_words);
        mViewBinding.titleBar.ivBarBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        // initViewModel must run before initEvent, because initEvent hands its RxBus subscription
        // to viewModel.
        initViewModel();
        initRecycleViewAdapter();
        initEvent();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(CommonWordsVM.class);
        // Every result closes the loading dialog shown by fetchData. A success replaces the whole
        // list, and a failure shows the error message. For example, 2 user words and 3 others give
        // positions 0–1 for user entries and 2–4 for the others.
        viewModel.getCommonWordsModelLiveData().observe(this, commonWordsModel -> {
            dismissLoadingDialog();
            if (BasePageState.success(commonWordsModel)) {
                CommonWordsModel model = commonWordsModel.getModel();
                if ((model != null) && (model.getCommonWords() != null)) {
                    commonWordsBeanList.clear();

                    // peek sets the OTHER id on each DTO itself, and showButtonMenuDialog uses
                    // that id to ignore these entries.
                    List<CommonWordsModel.CommonWordsDTO> commonList =
                            commonWordsModel.getModel().getCommonWords().stream().peek(item -> item.setUseSet(CommonWordsModel.UserSetWords.OTHER.getId())).collect(Collectors.toList());
                    List<CommonWordsModel.CommonWordsDTO> userCommonList =
                            commonWordsModel.getModel().getUserCommonWords().stream().peek(item -> item.setUseSet(CommonWordsModel.UserSetWords.USER.getId())).collect(Collectors.toList());

                    // User entries go in before the others, which fixes the display order and the
                    // index mapping.
                    commonWordsBeanList.addAll(userCommonList);
                    commonWordsBeanList.addAll(commonList);
                    adapter.setData(commonWordsBeanList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showShortToastCenter(commonWordsModel.getErrorMsg());
            }
        });

        // The success toast only shows when the delete worked, but the list is always fetched
        // again so it matches the server either way.
        viewModel.getDelCommonWordsLiveData().observe(this, state -> {
            if (BasePageState.success(state)) {
                ToastUtils.showShortToastCenter(getString(R.string.ft_common_words_delete_success));
            }
            fetchData();
        });

        fetchData();
    }

    /**
     * Besides returning the theme, this sets a white status bar with dark icons.
     */
    @Override
    protected int getOverlayTheme() {
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return super.getOverlayTheme();
    }

    /**
     * Shows a loading dialog, which the list observer closes. The request uses the current role
     * id, the language string for the current locale, and the user id, all read from
     * BusinessOptions.
     */
    private void fetchData() {
        showLoadingDialog(this);
        viewModel.fetchCommonWordsData(CommonWordsQueryRequest.createRequest(BusinessOptions.personRoleEnum.getRoleId(), LanguageTypeEnum.getLanguageStr(BusinessOptions.locale), BusinessOptions.userId));
    }

    private void initEvent() {
        mViewBinding.llAddCommonWords.setOnClickListener(l -> {
            showAddWordsDialog(null, null);
        });

        // Any CommonWordsModifyEvent posted on RxBus causes a refetch while this subscription is
        // alive.
        rxBusDisposable = RxBus.getInstance().toObservable(CommonWordsModifyEvent.class).subscribe(event -> fetchData());

        // The subscription is also handed to the view model, and onDestroy disposes it as well.
        viewModel.addDispose(rxBusDisposable);
    }

    /**
     * A null content and a null bizId open the add flow; real values open the edit flow for that
     * entry.
     */
    private void showAddWordsDialog(String content, String bizId) {
        WordsAddAndEditActivity.startCommonWordsDoActivity(this, content, bizId);
    }

    public void showButtonMenuDialog(CommonWordsModel.CommonWordsDTO commonWordsBean) {
        // Entries tagged OTHER return early, so only the user's own words get the edit/remove
        // menu.
        if (CommonWordsModel.UserSetWords.OTHER.getId() == commonWordsBean.getUseSet()) {
            return;
        }
        if (dialog == null) {
            dialog = new CommonMenuButtonSheetDialog(this);
        }
        // The dialog is reused, but its listener is replaced on every call, so its actions always
        // apply to the entry tapped last.
        dialog.setActionListener(new CommonMenuButtonSheetDialog.onActionListener() {
            @Override
            public void onRemoveAction() {
                dialog.dismiss();
                showRetainDialog(commonWordsBean);
            }

            @Override
            public void onEditAction() {
                dialog.dismiss();
                showAddWordsDialog(commonWordsBean.getCommonWords(), commonWordsBean.getBizId());
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

        });
        dialog.show();

    }

    /**
     * Asks for confirmation. The left action only closes the dialog; the right action sends a
     * delete by bizId, and the delete observer handles the result.
     */
    private void showRetainDialog(CommonWordsModel.CommonWordsDTO commonWordsBean) {
        if (commonNotifyDialog == null) {
            commonNotifyDialog = new CommonNotifyDialog(this);
        }
        commonNotifyDialog.setActionListener(new CommonNotifyDialog.OnActionListener() {
            @Override
            public void onLeftAction() {
                commonNotifyDialog.dismiss();
            }

            @Override
            public void onRightAction() {
                commonNotifyDialog.dismiss();

                viewModel.delCommonWordsData(new CommonWordsDelRequest(commonWordsBean.getBizId()));

            }
        });
        commonNotifyDialog.show();
    }

    private void initRecycleViewAdapter() {

        adapter = new CommonWordsAdapter(CommonWordsAdapter.PageFromEnum.COMMON_WORDS);

        mViewBinding.rlRecycleView.setAdapter(adapter);

        // Both item clicks and child-view clicks open the same menu, and the position indexes
        // commonWordsBeanList.
        adapter.setListener(new CommonWordsAdapter.onItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                showButtonMenuDialog(commonWordsBeanList.get(position));
            }

            @Override
            public void onItemChildClickListener(View view, int position) {
                showButtonMenuDialog(commonWordsBeanList.get(position));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The subscription is disposed here; it may already have been disposed through the view
        // model.
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected ActivityCommonWordsSettingBinding initBinding() {
        return ActivityCommonWordsSettingBinding.inflate(getLayoutInflater());
    }


}
