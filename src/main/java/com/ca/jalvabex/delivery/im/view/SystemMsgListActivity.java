/*
 * Shows the paged list of system messages, with an empty view when there is nothing to show.
 * initView must run before initData, because the observers and the first request set up in
 * initData use the adapter and views that initView creates. The view model publishes the
 * accumulated list, a flag that ends or completes load-more, and a signal to redraw after a read.
 * Taps go back to the view model to mark the message read, then open either the reward detail
 * screen or the generic detail screen.
 */
package com.ca.jalvabex.delivery.im.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.base.BaseActivity;
import com.ca.jalvabex.delivery.im.model.SysMsgItemModel;
import com.ca.jalvabex.delivery.im.viewmodel.SystemMsgListViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.utils.CollectionsUtil;

import java.util.List;

public class SystemMsgListActivity extends BaseActivity {

    private SysMsgAdapter sysMsgAdapter;
    private RecyclerView mSystemMsgListView;
    private TextView mEmptyView;

    private SystemMsgListViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    protected void initData() {
        viewModel = new ViewModelProvider(this).get(SystemMsgListViewModel.class);

        //数据变化
        viewModel.getItemLiveData().observe(this, new Observer<List<SysMsgItemModel>>() {
            @Override
            public void onChanged(List<SysMsgItemModel> sysMsgItemModels) {
                // A null or empty delivery does not clear the adapter, so a first page with no
                // rows leaves the adapter empty and the empty view shows.
                if (!CollectionsUtil.isEmpty(sysMsgItemModels)) {
                    // The view model delivers the whole accumulated list
                    sysMsgAdapter.setNewData(sysMsgItemModels);
                }

                // Visibility follows the adapter's contents rather than the delivered value, so a
                // null delivery after earlier rows keeps the list visible.
                displayMessageListView(!CollectionsUtil.isEmpty(sysMsgAdapter.getData()));
            }
        });

        //结束请求
        viewModel.getRequestEnd().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean booleans) {
                // True means no further pages or a failed request, so loadMoreEnd stops asking for
                // more. False marks the current page done so the next scroll can request the
                // following page.
                if (booleans) {
                    sysMsgAdapter.loadMoreEnd();
                } else {
                    sysMsgAdapter.loadMoreComplete();
                }
            }
        });

        //仅列表项状态变化
        viewModel.getNotifyItemDataSetChanged().observe(this, changed -> sysMsgAdapter.notifyDataSetChanged());

        //数据初始化
        sysMsgAdapter.getData().clear();
        // Passing reload as true makes the view model reset paging to the first page before this
        // first request.
        viewModel.getListData(true, SystemMsgListActivity.this);
    }

    private void displayMessageListView(boolean isDisplay) {
        mSystemMsgListView.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(isDisplay ? View.GONE : View.VISIBLE);
    }

    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_center_title);
        tvTitle.setText(R.string.title_sys_msg_list);
        //返回按钮
        findViewById(R.id.rl_left_layout_title).setOnClickListener(view -> {
                finish();
        });

        mSystemMsgListView = findViewById(R.id.recycler_view);
        mEmptyView = findViewById(R.id.empty_view);

        // The adapter starts with no rows, and the view model fills it later through setNewData.
        sysMsgAdapter = new SysMsgAdapter(null);
        mSystemMsgListView.setAdapter(sysMsgAdapter);
        mSystemMsgListView.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getBaseContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.im_msg_list_divider));
        mSystemMsgListView.addItemDecoration(itemDecoration);

        sysMsgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The read request is sent before navigating and is not awaited, so the unread dot
                // clears only when the server confirms and the view model signals a redraw.
                if (sysMsgAdapter != null) {
                    SysMsgItemModel item = sysMsgAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    viewModel.read(SystemMsgListActivity.this, item);
                    // The reward detail screen needs an order value, so reward messages without
                    // one fall back to the generic detail screen.
                    if (item.getExt() != null
                            && item.getExt().isRewardDelivererMsg()
                            && !TextUtils.isEmpty(item.getExt().getOrder())) {
                        RewardDelivererMsgDetailActivity.Companion.open(SystemMsgListActivity.this,
                                item.getSysMsgRow().getId(), item.getExt().getOrder(), item.getTime());
                    } else {
                        SysMessageDetailsActivity.open(SystemMsgListActivity.this, item.getSysMsgRow().getId(),
                                item.getTitle(), item.getContent(), item.getLink());
                    }
                }
            }
        });

        // load more listener
        sysMsgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passing false keeps the page number the view model advanced to after the last
                // successful page, and the new rows are appended.
                viewModel.getListData(false, SystemMsgListActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected int getLayoutId() {
        return R.layout.activity_system_msg_list;
    }
}
