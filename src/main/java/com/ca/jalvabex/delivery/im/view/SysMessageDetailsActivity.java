/*
 * Displays one system message's title and content, offers a "view more" link when one is given,
 * and tells the server the message has been read. Callers start it through open, which stores four
 * values as extras; onCreate reads them back before the views are filled. The read request is sent
 * from onCreate only when an id is present, and its outcome is ignored.
 */
package com.ca.jalvabex.delivery.im.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.lib_net.base.BaseResponse2;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.base.BaseActivity;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.im.net.SysMsgReadBean;
import com.ca.jalvabex.delivery.im.net.SysMsgReadRequest;
import com.ca.jalvabex.delivery.im.net.SysMsgReadUseCase;
import com.ca.jalvabex.delivery.net.BizResultObserver;
import com.ca.jalvabex.delivery.widget.RequestUtils;

/**
 * @describe : 系统消息 详情
 */
public class SysMessageDetailsActivity extends BaseActivity {
    private static final String KEY_EXTRA_MODEL = "sysMsgModel";
    private TextView mDetailTitleView,mMoreView;
    private TextView mMsgContentView;
    private SysMsgReadUseCase useCase;
    private String id,title, content, link;

    /**
     * The extra keys here must match the getStringExtra keys in onCreate. A null link or id is
     * accepted and simply disables the matching feature.
     */
    public static void open(Activity activity, String id, String title, String content, String link) {
        Intent toAct = new Intent(activity, SysMessageDetailsActivity.class);
        toAct.putExtra("id", id);
        toAct.putExtra("title", title);
        toAct.putExtra("content", content);
        toAct.putExtra("link", link);
        activity.startActivity(toAct);
    }

    public SysMessageDetailsActivity() {
        // The use case is created with this activity as its lifecycle owner before onCreate runs.
        useCase = new SysMsgReadUseCase(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        link = getIntent().getStringExtra("link");
        // initView must come before initData, which writes into the views that initView looks up.
        initView();
        initData();
    }

    protected void initData() {
        mDetailTitleView.setText(title);
        mMsgContentView.setText(content);
        // A null or empty link hides the "view more" button.
        mMoreView.setVisibility(TextUtils.isEmpty(link)? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(id)) {
            // The domain and headers are given to the use case before execute, and the request
            // body carries only the message id.
            useCase.setRequestParams(ConfigManager.getInstance().getMessageCenterDomain(), RequestUtils.generateHeader(this));
            SysMsgReadRequest request = new SysMsgReadRequest();
            request.setId(id);
            // All three callbacks are empty, so success, business errors and network errors leave
            // the screen unchanged.
            useCase.execute(request, new BizResultObserver<SysMsgReadBean, ca.jalvabex.lib_net.base.ExtraData>() {
                @Override
                protected void success(BaseResponse2<SysMsgReadBean, ca.jalvabex.lib_net.base.ExtraData> result) {
                }

                @Override
                protected void onBusinessError(int code, String errMsg, BaseResponse2<SysMsgReadBean, ca.jalvabex.lib_net.base.ExtraData> result) {
                }

                @Override
                protected void onApiError(int code, String errMsg, Throwable throwable) {
                }
            });
        }
    }

    protected void initView() {
        ((TextView)findViewById(R.id.tv_center_title)).setText(R.string.title_sys_msg_details);
        findViewById(R.id.rl_left_layout_title).setOnClickListener((view -> {
            finish();
        }));
        mMoreView = findViewById(R.id.tv_view_more);
        mMoreView.setOnClickListener(view -> {
            // This check repeats the visibility rule, so a tap with no link does nothing.
            if(TextUtils.isEmpty(link)) {
                return;
            }
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            // Starting the view intent throws when no app can handle the URI. The error is logged
            // and the screen stays open.
            try {
                startActivity(intent);
            }catch (Exception e) {
                FtLogger.e(e.getMessage());
            }
        });
        mDetailTitleView = findViewById(R.id.detail_title_view);
        mMsgContentView = findViewById(R.id.message_content_view);
    }

    protected int getLayoutId() {
        return R.layout.activity_sys_message_details;
    }
}
