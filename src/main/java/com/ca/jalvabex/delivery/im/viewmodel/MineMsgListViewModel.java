/*
 * Builds the combined inbox list: one entry per IM session from the IM SDK, plus a system entry
 * placed in front when the message center returns a latest system message. getImData starts the
 * chain, and its session callback calls getSysLatest. getSysLatest publishes the final list
 * through items whether the system request succeeds, fails or is skipped for lack of a domain.
 * Unread counts are turned into display strings, capped at "99+", with no badge for zero.
 */
package com.ca.jalvabex.delivery.im.viewmodel;

import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ca.jalvabex.android.im.api.model.user.FTIMUserInfo;
import ca.jalvabex.android.im.api.model.user.IUserInfoListener;
import ca.jalvabex.android.im.api.recent.FTIMSession;
import ca.jalvabex.android.im.api.recent.SessionInfo;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.utils.DataFormatUtils;
import com.ca.jalvabex.delivery.im.model.MineMsgItemModel;
import com.ca.jalvabex.delivery.im.net.SysMsgLatestBean;
import com.ca.jalvabex.delivery.im.net.SysMsgLatestUseCase;
import com.ca.jalvabex.delivery.im.widget.ImSdkHelper;
import com.ca.jalvabex.delivery.net.BizResultObserver;
import com.ca.jalvabex.delivery.widget.RequestUtils;
import com.growingio.android.sdk.utils.CollectionsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class MineMsgListViewModel extends ViewModel {

    /**
     * Starts with an empty list, so observers see a non-null value before the first load finishes.
     */
    private MutableLiveData<List<MineMsgItemModel>> items = new MutableLiveData<>(new ArrayList<>());

    public MutableLiveData<List<MineMsgItemModel>> getItems() {
        return items;
    }

    /**
     * Publishes itemModels itself and may insert the system entry at index 0, so the caller hands
     * over the list and should not reuse it.
     */
    private void getSysLatest(ComponentActivity activity, List<MineMsgItemModel> itemModels) {
        Map<String, String> map = RequestUtils.generateHeader(activity);

        SysMsgLatestUseCase smluc = new SysMsgLatestUseCase(activity);
        String defaultDomain = ConfigManager.getInstance().getMessageCenterDomain();
        // With no message center domain the list is published without a system entry.
        if(defaultDomain == null){
            items.postValue(itemModels);
            return;
        }
        smluc.setRequestParams(defaultDomain, map);
        smluc.execute(null, new BizResultObserver<SysMsgLatestBean, ExtraData>() {
            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<SysMsgLatestBean, ExtraData> result) {
                // A business error still publishes the IM sessions, so the screen is not left
                // without data.
                items.setValue(itemModels);
            }

            @Override
            protected void success(BaseResponse2<SysMsgLatestBean, ExtraData> result) {
                SysMsgLatestBean data = result.getData();
                // A latest message with neither a title nor content counts as no system message,
                // so only the sessions are published.
                if (data == null
                        || (TextUtils.isEmpty(data.getTitle())
                        && TextUtils.isEmpty(data.getLatestContent()))) {
                    items.setValue(itemModels);
                } else {
                    // The system message entry is always shown first
                    MineMsgItemModel itemModel = new MineMsgItemModel<>("system");
                    itemModel.setTitle(data.getTitle());
                    itemModel.setContent(data.getLatestContent());
                    itemModel.setTime(data.getCreatedAt());
                    itemModel.setUnreadCount(getUnreadCount(data.getUnreadCount()));
                    // The header holds the launcher icon's resource id turned into a string, not a
                    // URL, so whatever loads it must handle a numeric id.
                    itemModel.setHeaderUrl(String.valueOf(R.mipmap.ft_launcher_round));
                    itemModel.setData(data);

                    itemModels.add(0, itemModel);
                    items.setValue(itemModels);
                }
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {
                // A network or parsing failure is handled like a business error: the sessions are
                // published without a system entry.
                items.setValue(itemModels);
            }
        });
    }

    public void getImData(ComponentActivity activity) {
        ImSdkHelper.getInstance().fetchAllIMMessageSession(new Consumer<List<FTIMSession>>() {
            @Override
            public void accept(List<FTIMSession> ftimSessions) {
                // Even with no sessions, the list can still get a system entry from getSysLatest.
                if (CollectionsUtil.isEmpty(ftimSessions)) {
                    getSysLatest(activity, new ArrayList<>());
                    return;
                }

                List<MineMsgItemModel> list = new ArrayList<>(ftimSessions.size());
                for (FTIMSession ftimSession : ftimSessions) {
                    // Null sessions and sessions without a recent contact are skipped, so the list
                    // can hold fewer entries than the sessions fetched.
                    if (ftimSession == null
                            || ftimSession.getRecentContact() == null) {
                        continue;
                    }

                    list.add(getMineMsgItemByFTIMSession(ftimSession));
                }
                getSysLatest(activity, list);
            }
        });
    }

    /**
     * Title and avatar come from the session info when it is present. Otherwise they are requested
     * from the SDK by contact id, and the callback writes into this same model. If that happens
     * after the list was published, nothing here notifies observers, so the row shows the values
     * only when it is next bound.
     */
    public MineMsgItemModel<FTIMSession> getMineMsgItemByFTIMSession(FTIMSession ftimSession) {
        MineMsgItemModel itemModel = new MineMsgItemModel<FTIMSession>("im");

        SessionInfo sessionInfo = ftimSession.getSessionInfo();
        if (sessionInfo != null) {
            itemModel.setTitle(sessionInfo.getNickName());
            itemModel.setHeaderUrl(sessionInfo.getAvatarUrl());
        } else if (ftimSession.getRecentContact() != null) {
            ImSdkHelper.getInstance().userInfo(ftimSession.getContactId(), new IUserInfoListener() {
                @Override
                public void onUserInfoCallback(FTIMUserInfo userInfo) {
                    itemModel.setHeaderUrl(userInfo.getAvatarUrl());
                    itemModel.setTitle(userInfo.getNickName());
                }
            });
        }
        itemModel.setData(ftimSession);
        itemModel.setContent(ftimSession.getContent());
        itemModel.setTime(DataFormatUtils.formatTotalTime(ftimSession.getTime()));
        // The session's raw unread count is converted to a display string here, for example 3
        // becomes "3".
        itemModel.setUnreadCount(getUnreadCount(ftimSession.getUnreadCount()));
        return itemModel;
    }

    /**
     * For example, 150 gives "99+", 7 gives "7", and 0 or a negative count gives null, meaning no
     * badge.
     */
    private String getUnreadCount(int unreadCount) {
        if (unreadCount > 99) {
            return "99+";
        }
        if (unreadCount > 0) {
            return String.valueOf(unreadCount);
        }
        return null;
    }
}
