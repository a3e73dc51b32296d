/*
 * Loads system messages page by page from the message center and keeps the accumulated list in
 * itemLiveData. The request object holds the paging state across calls: a reload resets it to page
 * 1 with size 20, and each successful page sets the page number to one past the page the server
 * reported. requestEnd tells the view whether more pages can be loaded. read marks one message
 * read on the server and signals a redraw through notifyItemDataSetChanged.
 */
package com.ca.jalvabex.delivery.im.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.im.model.SysMsgItemModel;
import com.ca.jalvabex.delivery.im.net.SysMsgListBean;
import com.ca.jalvabex.delivery.im.net.SysMsgListRequest;
import com.ca.jalvabex.delivery.im.net.SysMsgListUseCase;
import com.ca.jalvabex.delivery.im.net.SysMsgReadBean;
import com.ca.jalvabex.delivery.im.net.SysMsgReadRequest;
import com.ca.jalvabex.delivery.im.net.SysMsgReadUseCase;
import com.ca.jalvabex.delivery.im.net.SysMsgRow;
import com.ca.jalvabex.delivery.net.BizResultObserver;
import com.ca.jalvabex.delivery.widget.RequestUtils;
import com.growingio.android.sdk.utils.CollectionsUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgListViewModel extends ViewModel {
    private final int REQUEST_PAGE_SIZE = 20;
    private final int REQUEST_FIRST_PAGE_NUM = 1;
    private MutableLiveData<List<SysMsgItemModel>> itemLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> requestEnd = new MutableLiveData<>();
    private MutableLiveData<Boolean> notifyItemDataSetChanged = new MutableLiveData<>();
    /**
     * Created once and reused for every call, so the page number carries over from one load-more
     * call to the next.
     */
    private SysMsgListRequest request = new SysMsgListRequest();

    public MutableLiveData<Boolean> getNotifyItemDataSetChanged() {
        return notifyItemDataSetChanged;
    }

    public MutableLiveData<List<SysMsgItemModel>> getItemLiveData() {
        return itemLiveData;
    }

    public MutableLiveData<Boolean> getRequestEnd() {
        return requestEnd;
    }

    public SysMsgListRequest getRequest() {
        return request;
    }

    /**
     * With reload true, paging restarts at the first page and the list is replaced. With false,
     * the request continues from the stored page number and new rows are appended.
     */
    public void getListData(boolean reload, ComponentActivity activity) {
        if (reload) {
            request.setPageSize(REQUEST_PAGE_SIZE);
            request.setPageNum(REQUEST_FIRST_PAGE_NUM);
        }

        SysMsgListUseCase smluc = new SysMsgListUseCase(activity);
        smluc.setRequestParams(ConfigManager.getInstance().getMessageCenterDomain(),
                RequestUtils.generateHeader(activity.getBaseContext()));
        smluc.execute(request, new BizResultObserver<SysMsgListBean, ExtraData>() {
            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<SysMsgListBean, ExtraData> result) {
                // A failure on any page reports the end, so load-more stops until the next reload,
                // and the current list is left unchanged.
                requestEnd.setValue(true);
            }

            @Override
            protected void success(BaseResponse2<SysMsgListBean, ExtraData> result) {
                SysMsgListBean data = result.getData();
                if (data == null || CollectionsUtil.isEmpty(data.getRows())) {
                    // An empty page during load-more ends paging. An empty first page publishes
                    // null, which the activity treats as nothing new, so the empty view shows.
                    if (!reload) {
                        requestEnd.setValue(true);
                    } else {
                        itemLiveData.setValue(null);
                    }
                    return;
                }

                // Uses the page number the server reports, for example a reply for page 2 makes
                // the next request ask for page 3.
                request.setPageNum(data.getPageNum() + 1);

                // On load more the new rows are appended to the list already loaded
                List<SysMsgItemModel> list = reload ? null : itemLiveData.getValue();
                if (list == null) {
                    list = new ArrayList<>();
                }
                for (SysMsgRow sysMsgRow : data.getRows()) {
                    SysMsgItemModel itemModel = new SysMsgItemModel();
                    itemModel.setSysMsgRow(sysMsgRow);
                    itemModel.setTitle(sysMsgRow.getTitle());
                    itemModel.setContent(sysMsgRow.getContent());
                    itemModel.setTime(sysMsgRow.getCreatedAt());
                    itemModel.setLink(sysMsgRow.getLink());
                    // A readStatus of 1 means read, giving 0. Any other value counts as one
                    // unread, which turns on the row's dot.
                    itemModel.setUnreadCount(sysMsgRow.getReadStatus() == 1 ? 0 : 1);
                    // The ext is kept only for reward messages. Other items keep a null ext, which
                    // the adapter and activity treat as a plain message.
                    if (sysMsgRow.getExt() != null && sysMsgRow.getExt().isRewardDelivererMsg()) {
                        itemModel.setExt(sysMsgRow.getExt());
                    }
                    list.add(itemModel);
                }

                itemLiveData.setValue(list);

                // For example, hasNext false sends true, and the activity calls loadMoreEnd.
                requestEnd.setValue(!data.isHasNext());

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {
                requestEnd.setValue(true);
            }
        });
    }

    public void read(ComponentActivity activity, SysMsgItemModel item) {
        if (item == null) {
            return;
        }

        SysMsgReadUseCase smruc = new SysMsgReadUseCase(activity);
        smruc.setRequestParams(ConfigManager.getInstance().getMessageCenterDomain(),
                RequestUtils.generateHeader(activity.getBaseContext()));
        SysMsgReadRequest request = new SysMsgReadRequest();
        // The item must carry the SysMsgRow it was built from, because its id identifies the
        // message on the server.
        request.setId(item.getSysMsgRow().getId());
        smruc.execute(request, new BizResultObserver<SysMsgReadBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<SysMsgReadBean, ExtraData> result) {
                // This changes the model object already held in the published list, so observers
                // only need a redraw and get no new data. Errors leave the item unread and send no
                // signal.
                item.setUnreadCount(0);
                notifyItemDataSetChanged.setValue(true);
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<SysMsgReadBean, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }
        });
    }
}
