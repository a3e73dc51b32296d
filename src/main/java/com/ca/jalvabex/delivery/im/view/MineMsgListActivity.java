/*
 * Shows the user's message inbox, where one row may be the system-message entry and the others are
 * IM sessions. A view model supplies the items as LiveData. Each non-empty list is diffed against
 * the adapter's current contents on a computation thread, and the result is applied on the main
 * thread; an empty list swaps in the empty view instead. While the screen is resumed it reloads
 * the data and listens for IM session changes. Tapping a row opens the system-message list or an
 * IM chat, and a long press offers to delete an IM session through a popup that calls back into
 * deleteItem.
 */
package com.ca.jalvabex.delivery.im.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.im.api.recent.FTIMSession;
import ca.jalvabex.android.im.api.recent.FTIMSessionMessageDelegate;
import ca.jalvabex.android.utils.DisplayUtil;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.base.BaseActivity;
import com.ca.jalvabex.delivery.im.model.MineMsgItemModel;
import com.ca.jalvabex.delivery.im.viewmodel.MineMsgListViewModel;
import com.ca.jalvabex.delivery.im.widget.DeleteImMessagePopupWindow;
import com.ca.jalvabex.delivery.im.widget.ImSdkHelper;
import com.ca.jalvabex.delivery.im.widget.MineMsgListDiffUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.utils.CollectionsUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe : 我的消息 列表数据
 */
public class MineMsgListActivity extends BaseActivity implements DeleteImMessagePopupWindow.OnDeleteListener {
    private String TAG = MineMsgListActivity.class.getSimpleName();
    private TextView mEmptyView;
    private RecyclerView mRecyclerView;
    private MineMsgAdapter mineMsgAdapter;
    private MineMsgListViewModel mineMsgViewModel;
    /**
     * Holds the pending diff job. It is disposed before a new diff starts and again on destroy, so
     * a stale diff is not applied after a newer list arrives.
     */
    private Disposable disposable;
    /**
     * Created in initData and registered with the IM SDK only between onResume and onPause.
     */
    private FTIMSessionMessageDelegate sessionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData's observer and the adapter callbacks use the
        // views and adapter that initView creates.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    protected void initData() {
        mineMsgViewModel = new ViewModelProvider(this).get(MineMsgListViewModel.class);
        // LiveData calls this observer on the main thread, and only while the activity is at least
        // started.
        mineMsgViewModel.getItems().observe(this, new Observer<List<MineMsgItemModel>>() {
            @Override
            public void onChanged(List<MineMsgItemModel> mineMsgItemModels) {
                if(!CollectionsUtil.isEmpty(mineMsgItemModels)) {
                    displayMessageListView(true);
                    //数据不为空
                    if(disposable != null) {
                        disposable.dispose();
                    }
                    // Snapshots the adapter's current list before leaving the main thread. The
                    // background diff must not read a list that replaceData might clear in the
                    // meantime.
                    final List<MineMsgItemModel> collectedItems = new ArrayList<>(mineMsgAdapter.getData());
                    disposable = Observable.create(new ObservableOnSubscribe<DiffUtil.DiffResult>() {
                        @Override
                        public void subscribe(ObservableEmitter<DiffUtil.DiffResult> emitter) throws Exception {
                            // calculateDiff can be slow for long lists, so it runs on the
                            // computation scheduler and only its result crosses back to the main
                            // thread.
                            DiffUtil.DiffResult newResult = DiffUtil.calculateDiff(new MineMsgListDiffUtil(collectedItems, mineMsgItemModels));
                            emitter.onNext(newResult);
                        }
                    }).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<DiffUtil.DiffResult>() {
                                @Override
                                public void accept(DiffUtil.DiffResult diffResult) throws Exception {
                                    // Change notifications come from the diff result, and then the
                                    // contents are swapped in; the adapter's replaceData sends no
                                    // notifications of its own.
                                    diffResult.dispatchUpdatesTo(mineMsgAdapter);
                                    mineMsgAdapter.replaceData(mineMsgItemModels);
                                }
                            });
                }else {
                    // A null or empty list hides the RecyclerView and shows the empty view, while
                    // the adapter's data is left as it was.
                    displayMessageListView(false);
                }
            }
        });
        sessionListener = new FTIMSessionMessageDelegate() {
            @Override
            public void sessionMessageDidChange(List<FTIMSession> sessions) {
                Log.d("imPlugin", "sessionMessageDidChange: "+ !CollectionsUtil.isEmpty(sessions));
                // An empty session list triggers no reload.
                if(CollectionsUtil.isEmpty(sessions)) {
                    return;
                }
                if(mineMsgViewModel != null) {
                    // Each non-empty session change asks the view model for the IM data again.
                    mineMsgViewModel.getImData(MineMsgListActivity.this);
                }
            }
        };
    }

    // 展示消息列表(列表数据为0时，展示空页面)
    private void displayMessageListView(boolean display) {
        mRecyclerView.setVisibility(display ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(display ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mineMsgViewModel != null) {
            // Asks for fresh data on every resume, including when the user returns from a chat or
            // from the system-message list.
            mineMsgViewModel.getImData(this);
        }
        if(sessionListener != null) {
            // The listener is registered here and unregistered in onPause, so session callbacks
            // arrive only while the screen is in the foreground.
            ImSdkHelper.getInstance().addSessionMessageChanges(sessionListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(sessionListener != null) {
            ImSdkHelper.getInstance().removeSessionMessageChanges(sessionListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any diff still in flight so that its result is not applied after the screen is
        // destroyed.
        if(disposable != null) {
            disposable.dispose();
        }
        sessionListener = null;
    }

    protected void initView() {
        ((TextView) findViewById(R.id.tv_center_title)).setText(R.string.title_mine_msg_list);
        findViewById(R.id.rl_left_layout_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyView = findViewById(R.id.empty_view);
        // The adapter starts without a list, and rows arrive only through the diff path in
        // initData.
        mineMsgAdapter = new MineMsgAdapter(null);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setAdapter(mineMsgAdapter);
        //设置列表布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL,false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getBaseContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.im_msg_list_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // Child-click events come from the cl_root registration in the adapter's convert.
        mineMsgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MineMsgItemModel mineMsgItemModel = mineMsgAdapter.getItem(position);
                if(mineMsgItemModel == null) {
                    return;
                }
                // The type string picks the action: "system" opens the system-message list and
                // "im" opens a chat; any other type does nothing.
                if(TextUtils.equals(mineMsgItemModel.getType(), "system")) {
                    //系统消息
                    Intent intent = new Intent(getBaseContext(), SystemMsgListActivity.class);
                    startActivity(intent);
                }else if(TextUtils.equals(mineMsgItemModel.getType(), "im")) {
                    //IM 消息
                    FTIMSession ftimSession = (FTIMSession) mineMsgItemModel.getData();
                    String sessionId = ftimSession.getContactId();
                    ImSdkHelper.getInstance().startChat(null,sessionId,"InboxPage");
                }
            }
        });
        mineMsgAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only position 0 is checked for the system entry. A long press there on a system
                // row returns false, so no popup appears; a press on position 2, for example,
                // opens the delete popup. deleteItem checks the type again before it deletes
                // anything.
                if(position == 0) {
                    MineMsgItemModel mineMsgItemModel = mineMsgAdapter.getItem(0);
                    if(mineMsgItemModel == null) {
                        return false;
                    }
                    //如果 长按到了 第一条的时候，"系统消息" 是不能被 删除的
                    if(TextUtils.equals(mineMsgItemModel.getType(), "system")) {
                        return false;
                    }
                }
                showDeleteSessionMenu(position, view);
                return true;
            }
        });
    }

    /**
     * 展示 长按 选择 是否删除 会话信息
     */
    private void showDeleteSessionMenu(int position, View view) {
        // The popup keeps the position so that its delete callback can tell deleteItem which row
        // to remove. The x and y offsets from the pressed view, 227 and -15 dp, are converted to
        // pixels.
        DeleteImMessagePopupWindow deleteImMessagePopupWindow = new DeleteImMessagePopupWindow(this, position);
        deleteImMessagePopupWindow.showAsDropDown(view,
                DisplayUtil.dip2px(getApplicationContext(),227),
                DisplayUtil.dip2px(getApplicationContext(),-15));
        deleteImMessagePopupWindow.setDeleteImMessageListener(this);
    }

    @Override
    public void deleteItem(int position) {
        // Only IM rows can be deleted, so a system or missing row returns without any change. The
        // session is deleted through the IM SDK when it is present, and the row is removed from
        // the adapter in either case.
        MineMsgItemModel mineMsgItemModel = mineMsgAdapter.getItem(position);
        if(mineMsgItemModel == null || !TextUtils.equals(mineMsgItemModel.getType(), "im")) {
            return;
        }
        FTIMSession session = (FTIMSession) mineMsgItemModel.getData();
        if(session != null) {
            ImSdkHelper.getInstance().deleteSession(session);
        }
        mineMsgAdapter.remove(position);
    }

    protected int getLayoutId() {
        return R.layout.activity_mine_msg_list;
    }
}
