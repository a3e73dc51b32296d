package ca.jalvabex.android.share;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.share.model.ShareItemBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * FtShare dispatches a share on the data's platform, as the share dialog calls it: copy puts the
 * text on the clipboard and succeeds, WhatsApp fails with "app not found" when it is not installed,
 * and a platform without an implementation fails with "platform not found" unless the interceptor
 * takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FtShareTest {

    private final List<String> results = new ArrayList<>();

    private final FtShare.ShareObserver<ShareItemBean.Data> observer = new FtShare.ShareObserver<ShareItemBean.Data>() {
        @Override
        public void onSuccess(ShareItemBean.Data data, String platform) {
            results.add("ok " + platform);
        }

        @Override
        public void onFail(ShareItemBean.Data data, int errorCode, String message) {
            results.add(errorCode + " " + message);
        }
    };

    @Test
    public void sharesThroughThePlatformOfTheData() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FtShare.getInstance().init(RuntimeEnvironment.getApplication(), "wx-test-app");

        FtShare.getInstance().toShare(activity, data(ShareConstants.Platform.COPY, "invite code 42"), observer);
        FtShare.getInstance().toShare(activity, data(ShareConstants.Platform.WHATS_APP, null), observer);
        FtShare.getInstance().toShare(activity, data(ShareConstants.Platform.CUSTOM, null), observer);
        List<Integer> intercepted = new ArrayList<>();
        FtShare.getInstance().setShareInterceptor((data, failType) -> intercepted.add(failType));
        FtShare.getInstance().toShare(activity, data(ShareConstants.Platform.CUSTOM, null), observer);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(List.of("ok copy", "40402 whatsapp package not found", "40401 sharePlatform==null"), results);
        assertEquals(List.of(ShareConstants.CODE_PLATFORM_NOT_FOUND), intercepted);
    }

    private static ShareItemBean.Data data(String platform, String copyData) {
        ShareItemBean.Data data = new ShareItemBean.Data();
        data.setPlatform(platform);
        data.setCopyData(copyData);
        return data;
    }
}
