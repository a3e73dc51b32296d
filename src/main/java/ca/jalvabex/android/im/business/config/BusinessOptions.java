/*
 * Holds the chat module's settings in two kinds of field. Static fields hold the current user,
 * role, language, base URL and session flag, shared by the whole process. Instance fields hold
 * per-options defaults for message display, input limits and audio recording.
 */
package ca.jalvabex.android.im.business.config;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.business.enu.LanguageTypeEnum;

import com.netease.nimlib.sdk.media.record.RecordType;

import java.util.Locale;

public class BusinessOptions {
    public String appCacheDir;
    public static PersonRoleEnum personRoleEnum = PersonRoleEnum.CUSTOMER;
    public static String userId = "";
    public static String displayName = "";
    public static String headerUrl = "";
    /**
     * Defaults to Locale.SIMPLIFIED_CHINESE, the ZH entry of LanguageTypeEnum.
     */
    public static Locale locale = LanguageTypeEnum.ZH.getLocale();
    public static String pageFrom = "";
    public static String baseUrl = "https://gateway.delivery-platform.example";
    public static boolean isLoadSessionInfo = false;

    public boolean independentChatRoom = false;

    public boolean initAsync = false;

    public boolean buildNimUserCache = true;

    public boolean buildFriendCache = true;

    /**
     * In milliseconds: 5 * 60 * 1000 = 300000, five minutes; the product is computed as int and
     * widened to long.
     */
    public long displayMsgTimeWithInterval = 5 * 60 * 1000;

    public int messageCountLoadOnce = 20;

    public int messageLeftBackground = R.drawable.ft_message_receive_bg;

    public int messageRightBackground = R.drawable.ft_message_send_bg;

    public int messageTranslateRightBackground = R.drawable.ft_message_receive_bg;

    public int messageTranslateLeftBackground = R.drawable.ft_message_receive_bg;

    public boolean shouldHandleReceipt = true;

    public int maxInputTextLength = 5000;

    public RecordType audioRecordType = RecordType.AAC;

    public int audioRecordMaxTime = 120;

    public boolean disableAudioPlayedStatusIcon = false;

    public boolean disableAutoPlayNextAudio = false;

}
