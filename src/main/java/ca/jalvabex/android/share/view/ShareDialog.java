/*
 * A bottom sheet that shows share targets from a ShareWebBean as a four-column grid under a title.
 * It is built through Builder, whose values the private constructor copies. initView binds the
 * views, loads the data and wires the close button and item clicks. When autoShare is on and a
 * clicked item holds exactly one share entry, the dialog hands it to the FtShare singleton and
 * registers itself as the observer. Results are then forwarded to the caller's observer, and a
 * success closes the dialog. dismissDialog also tears down FtShare and drops every listener, so
 * callbacks stop after closing.
 */
package ca.jalvabex.android.share.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.lib_share.R;
import ca.jalvabex.android.share.FtShare;
import ca.jalvabex.android.share.model.ShareItemBean;
import ca.jalvabex.android.share.model.ShareWebBean;
import ca.jalvabex.android.widgets.dialog.CustomBottomDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗
 */
public class ShareDialog extends CustomBottomDialog implements FtShare.ShareObserver {

    /**
     * Column count of the share grid; items past four wrap to the next row.
     */
    private static final int SINGLE_LINE_MAX_COUNT = 4;
    private boolean autoShare;
    private RecyclerView shareRv;
    private TextView titleTv;
    private ImageView closeIv;
    /**
     * Read only when configXPopup builds the popup, so enableDismissOnTouchOutside takes effect
     * only if it is called before that happens.
     */
    private boolean isDismissOnTouchOutSide = false;
    private final ShareDialogAdapter shareDialogAdapter = new ShareDialogAdapter(new ArrayList<>());
    private ShareDialogClickListener dialogClickListener;
    private FtShare.ShareObserver shareObserver;
    private ShareWebBean bean;
    private FtShare.ShareInterceptor shareInterceptor;
    /**
     * Time of the last accepted item click in milliseconds. It starts at 0, so the first click
     * always passes isFastClick.
     */
    private long lastClick;

    private ShareDialog(Context context) {
        super(context);
    }

    /**
     * Builder.context is passed to the base dialog and later cast to AppCompatActivity when
     * auto-sharing, so it must be set, and be an activity of that type if autoShare stays on.
     */
    private ShareDialog(Builder builder) {
        this(builder.context);
        this.autoShare = builder.autoShare;
        this.dialogClickListener = builder.dialogClickListener;
        this.shareObserver = builder.shareObserver;
        this.bean = builder.bean;
        this.shareInterceptor = builder.shareInterceptor;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_dialog;
    }

    @Override
    protected void initView() {
        shareRv = (RecyclerView) findViewById(R.id.share_rv);
        titleTv = (TextView) findViewById(R.id.share_title_tv);
        closeIv = (ImageView) findViewById(R.id.share_close_iv);
        shareRv.setLayoutManager(new GridLayoutManager(this.getContext(), SINGLE_LINE_MAX_COUNT));
        shareRv.setAdapter(shareDialogAdapter);

        // setData runs after the views are bound because it writes into titleTv and the adapter; a
        // null bean leaves an empty grid.
        setData(bean);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is saved first because dismissDialog clears dialogClickListener, so
                // onClose could not be delivered otherwise.
                ShareDialogClickListener listener = dialogClickListener;
                dismissDialog();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        shareDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isFastClick()) {
                    return;
                }
                ShareItemBean shareItemBean = shareDialogAdapter.getItem(position);
                if (dialogClickListener != null) {
                    dialogClickListener.onItemClick(shareItemBean);
                }
                // Both onShare overloads are called for every item with share data, so a listener
                // may override either one. With several entries, or autoShare off, no platform
                // share starts here and the listener receives the list instead.
                if (shareItemBean != null && shareItemBean.getData() != null) {
                    if (autoShare && shareItemBean.getData().size() == 1) {
                        FtShare.getInstance().setShareInterceptor(shareInterceptor);
                        // The interceptor is set on the shared FtShare instance before sharing,
                        // and this dialog is passed as the ShareObserver so onSuccess and onFail
                        // come back here.
                        FtShare.getInstance().toShare((AppCompatActivity) ShareDialog.this.getContext(), shareItemBean.getData().get(0), ShareDialog.this);
                    }
                    if (dialogClickListener != null) {
                        dialogClickListener.onShare(autoShare, shareItemBean.getData());
                        dialogClickListener.onShare(ShareDialog.this, autoShare, shareItemBean.getData());
                    }
                }
            }
        });
    }

    private void setData(ShareWebBean bean) {
        if (bean == null) {
            return;
        }
        titleTv.setText(bean.getTitle());
        shareDialogAdapter.setNewData(bean.getShare());
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Besides closing, this destroys the shared FtShare state and clears the listener,
        // observer and interceptor, so late callbacks reach no one.
        FtShare.getInstance().onDestroy();
        dialogClickListener = null;
        shareObserver = null;
        shareInterceptor = null;
    }

    @Override
    protected XPopup.Builder configXPopup(XPopup.Builder builder) {
        builder.enableDrag(false).dismissOnTouchOutside(isDismissOnTouchOutSide);
        return super.configXPopup(builder);
    }

    public void enableDismissOnTouchOutside() {
        isDismissOnTouchOutSide = true;
    }

    @Override
    public void onSuccess(ShareItemBean.Data data, String msg) {
        if (shareObserver != null) {
            shareObserver.onSuccess(data, msg);
        }
        // Only a successful share closes the dialog, and only in autoShare mode; onFail leaves it
        // open.
        if (autoShare) {
            dismissDialog();
        }
    }

    @Override
    public void onFail(ShareItemBean.Data data, int errorCode, String msg) {
        if (shareObserver != null) {
            shareObserver.onFail(data, errorCode, msg);
        }
    }

    public static final class Builder {
        private Context context;
        private ShareWebBean bean;
        private ShareDialogClickListener dialogClickListener;
        //是否直接触发平台的分享
        private boolean autoShare = true;
        //分享平台自带的回调
        private FtShare.ShareObserver shareObserver;
        private FtShare.ShareInterceptor shareInterceptor;

        public Builder autoShare(boolean autoShare) {
            this.autoShare = autoShare;
            return this;
        }

        public Builder shareObserver(FtShare.ShareObserver shareObserver) {
            this.shareObserver = shareObserver;
            return this;
        }

        public Builder context(Context val) {
            this.context = val;
            return this;
        }

        public Builder data(ShareWebBean val) {
            this.bean = val;
            return this;
        }

        public Builder dialogClickListener(ShareDialogClickListener val) {
            this.dialogClickListener = val;
            return this;
        }

        public Builder shareInterceptor(FtShare.ShareInterceptor shareInterceptor) {
            this.shareInterceptor = shareInterceptor;
            return this;
        }

        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }

    public interface ShareDialogClickListener {
        //关闭窗口
        default void onClose() {
        }

        //点击对应分享item
        default void onItemClick(ShareItemBean item) {
        }

        //触发对应平台的分享行为
        default void onShare(boolean autoShare, List<ShareItemBean.Data> shareData) {
        }

        //触发对应平台的分享行为
        default void onShare(ShareDialog dialog, boolean autoShare, List<ShareItemBean.Data> shareData) {
        }
    }

    /**
     * Rejects clicks within 500 ms of the last accepted one without moving lastClick. With clicks
     * at 1000, 1300 and 1600 ms, the second is dropped and the third passes, since it comes 600 ms
     * after the first.
     */
    private boolean isFastClick() {
        long now = System.currentTimeMillis();
        if ((now - lastClick) < 500L) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
