/*
 * Maps a platform key to its share handler and caches each handler weakly under its key.
 * getSharePlatform returns the cached handler while it is still reachable. Otherwise it builds a
 * new one, or uses the WechatManager singleton for both WeChat keys, and caches it. Unknown keys
 * return null and are not cached. onDestroy asks every still-reachable cached handler to clear
 * itself but leaves the map entries in place.
 */
package ca.jalvabex.android.share;

import ca.jalvabex.android.share.ShareConstants.Platform;
import ca.jalvabex.android.share.copy.ShareCopyPlatform;
import ca.jalvabex.android.share.imgdownload.ImageDownLoad;
import ca.jalvabex.android.share.imgdownload.ImageMultiDownload;
import ca.jalvabex.android.share.messenger.ShareMessengerPlatform;
import ca.jalvabex.android.share.sms.ShareSMSPlatform;
import ca.jalvabex.android.share.system.ShareSysPlatform;
import ca.jalvabex.android.share.wechat.WechatManager;
import ca.jalvabex.android.share.whatsapp.ShareWhatsAppPlatform;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SharePlatformFactory {
    /**
     * Weak references let the garbage collector reclaim handlers no one else holds; a cleared
     * reference just causes a rebuild on the next lookup.
     */
    private Map<String, WeakReference<ShareFunctionInterface>> platformMap;

    public SharePlatformFactory() {
        platformMap = new HashMap<>();
    }

    /**
     * 分发分享平台 平台没有实现，返回NULL
     *
     * @param platform 调用平台
     */
    @SuppressWarnings("unchecked")
    public ShareFunctionInterface getSharePlatform(String platform) {
        ShareFunctionInterface sharePlatform = null;
        WeakReference<ShareFunctionInterface> reference = platformMap.get(platform);
        // A cache hit needs both an entry for the key and a referent that has not been collected.
        if ((reference != null) && (reference.get() != null)) {
            sharePlatform = reference.get();
        } else {
            switch (platform) {
                case Platform.WECHAT:
                case Platform.WECHAT_FRIEND:
                    // Both WeChat keys cache the same singleton object under two separate entries.
                    sharePlatform = WechatManager.getInstance();
                    break;
                case Platform.WHATS_APP:
                    sharePlatform = new ShareWhatsAppPlatform();
                    break;
                case Platform.MESSENGER:
                    sharePlatform = new ShareMessengerPlatform();
                    break;
                case Platform.SMS:
                    sharePlatform = new ShareSMSPlatform();
                    break;
                case Platform.COPY:
                    sharePlatform = new ShareCopyPlatform();
                    break;
                case Platform.MORE:
                    sharePlatform = new ShareSysPlatform();
                    break;
                case Platform.DOWNLOAD_MULTI:
                    sharePlatform = new ImageMultiDownload();
                    break;
                case Platform.DOWNLOAD:
                    sharePlatform = new ImageDownLoad();
                    break;
                default:
                    // Unknown keys, including CUSTOM, return here before caching, so nothing is
                    // stored for them.
                    return null;
            }
            if (sharePlatform != null) {
                // Replaces any stale entry whose referent has been collected.
                platformMap.put(platform, new WeakReference<>(sharePlatform));
            }
        }
        return sharePlatform;
    }

    @SuppressWarnings("rawtypes")
    public void onDestroy() {
        // Entries are not removed, so later lookups return the same cleared handlers for as long
        // as they stay reachable.
        Set<Map.Entry<String, WeakReference<ShareFunctionInterface>>> entries = platformMap.entrySet();
        for (Map.Entry<String, WeakReference<ShareFunctionInterface>> entry : entries) {
            WeakReference<ShareFunctionInterface> reference = entry.getValue();
            if (reference != null) {
                ShareFunctionInterface sharePlatform = reference.get();
                if (sharePlatform != null) {
                    sharePlatform.onClear();
                }
            }
        }
    }
}
