/*
 * Gathers the fixed string and integer values shared across the delivery app's Android hybrid
 * layer. These cover the native plugin names a web page can call, keys for push payloads,
 * configuration and cached user fields, extras and action strings, language codes, and tag and
 * description texts for error and event reporting. There is no state and there are no methods, and
 * related groups sit in nested classes reached as Constants.Group.NAME. Every field is static
 * final and set from a literal, so the compiler copies each value into every class that reads it,
 * and changing a value means recompiling every user. Several fields in different groups hold the
 * same text, so at runtime they cannot be told apart even though their names differ.
 */
package com.ca.jalvabex.delivery.business.plugins;

public class Constants {
    /**
     * Private and empty, so code outside the class cannot create an instance; the class only acts
     * as a namespace and nothing here ever builds one.
     */
    private Constants() {
    }

    /**
     * The capital A is part of the value: String.equals is case-sensitive, so a comparison against
     * "android" in lower case would not match this constant.
     */
    public static final String PLATFORM_ANDROID = "Android";

    // plugins
    /**
     * 插件：获取app相关信息
     */
    public static final String PLUGIN_GET_APP_INFO = "GetAppInfo";
    /**
     * 插件：轮询定位
     */
    public static final String PLUGIN_LOOPER_LOCATION = "GetLooperPosition";
    /**
     * 插件：单次定位-getCurrentPosition
     */
    public static final String PLUGIN_SINGLE_LOCATION = "GetCurrentPosition";
    /**
     * 插件：获取设备信息
     */
    public static final String PLUGIN_GET_DEVICE_INFO = "GetDeviceInfo";
    /**
     * 插件：拍照或选择图片
     */
    public static final String PLUGIN_CALL_PHOTO = "CallPhotoAndCamera";
    /**
     * 插件：清除用户信息
     */
    public static final String PLUGIN_CLEARUSERID = "ClearUserId";
    /**
     * 插件：获取用户信息-初始化用户相关信息
     */
    public static final String PLUGIN_GETUSERINFO = "InitUserInfo";
    /**
     * 插件：退出登录
     */
    public static final String PLUGIN_LOGINOUT = "Logout";
    /**
     * 插件：配置信息
     */
    public static final String PLUGIN_CONFIG = "ConfigInfo";
    /**
     * 插件：埋点上报
     */
    public static final String PLUGIN_ANALYTICS = "TrackEvent";
    /**
     * 插件：启动页
     */
    public static final String PLUGIN_CALL_SPLASH_PAGE = "CallSplashPage";

    /**
     * 插件：路由跳转
     */
    public static final String PLUGIN_ROUTE = "router";
    /**
     * 插件:打开旧版地图
     */
    public static final String PLUGIN_LAUNCH_OLDMAP = "LaunchOldMap";
    /**
     * 插件:打开热力图
     */
    public static final String PLUGIN_LAUNCH_HEATMAP = "LaunchHeatMap";
    /**
     * 插件:拨打电话
     */
    public static final String PLUGIN_LAUNCH_TELE = "CallTelephone";

    /**
     * 插件:扫描蓝牙iBeacon设备
     */
    public static final String PLUGIN_SCAN_IBEACON = "ScanBleIBeacon";
    /**
     * 插件:检查iBeacon扫描权限
     */
    public static final String PLUGIN_CHECK_IBEACON_SCAN_PERMISSION = "CheckIbeaconScanPermission";

    /**
     * 插件:关闭已开启的插件
     */
    public static final String PLUGIN_CLOSE_PLUGIN = "ClosePlugin";

    /**
     * 插件:刷新token失败
     */
    public static final String PLUGIN_REFRESH_TOKEN_FAILED = "RefreshTokenFailed";

    /**
     * 插件:关闭原生页面
     */
    public static final String PLUGIN_CLOSE_NATIVE_PAGE = "DismissNavigationAndMap";

    /**
     * 插件:跳转到商店
     */
    public static final String PLUGIN_CALL_STORE_PLUGIN = "CallStoreSkip";

    /**
     * 插件:跳转到im单聊界面
     */
    public static final String PLUGIN_CALL_IM_CHAT = "CallImChatView";
    /**
     * 插件:跳转到Udesk客服界面
     */
    public static final String PLUGIN_CALL_UDESK = "CallUdesk";
    /**
     * h5通知未读消息数
     */
    public static final String PLUGIN_NOTIFY_IM_UNREAD = "NotifyImUnreadCount";
    /**
     * Follows the same Notify...UnreadCount pattern as PLUGIN_NOTIFY_IM_UNREAD just above, for a
     * second messaging channel, and the two differ only in the middle word.
     */
    public static final String PLUGIN_NOTIFY_UDESK_MESSAGE = "NotifyUdeskUnreadCount";

    /**
     * 推送消息附加字段的key
     */
    public static final String PUSH_EXTRA_KEY_TYPE = "type";
    /**
     * The extra keys here are camelCase, such as 'bizType', so a lookup by exact key in a map or
     * JSON payload using 'biztype' or 'BizType' would find nothing.
     */
    public static final String PUSH_EXTRA_KEY_BIZTYPE = "bizType";
    public static final String PUSH_EXTRA_KEY_CONTENT = "content";
    public static final String PUSH_EXTRA_KEY_TIMESTAMP = "timestamp";

    /**
     * 插件 推送消息
     */
    public static final String PLUGIN_PUSH_MESSAGE = "PushMessage";
    /**
     * 插件 h5获取推送的token
     */
    public static final String PLUGIN_PUSH_TOKEN = "PushToken";
    /**
     * 插件 调起导航
     */
    public static final String PLUGIN_NAVIGATOR = "CallNavigation";
    /**
     * 插件 调起路线规划或导航
     */
    public static final String PLUGIN_CALL_MAP = "CallRouterPlanOrNavigation";
    /**
     * 插件 地图推送
     */
    public static final String PLUGIN_METHOD_MAP_PUSH = "MapPush";

    /**
     * 插件 返回地图
     */
    public static final String PLUGIN_BACK_MAP = "BackToMap";

    /**
     * 插件选择导航之类的设置项
     */
    public static final String PLUGIN_NAVIGATION_SETTINGS = "NavigationSettings";

    /**
     * 插件设置页面状态栏文字样式
     */
    public static final String PARAM_KEY_STATUS_BAR_STYLE = "key_style";
    /**
     * Grouped under one doc comment with PARAM_KEY_STATUS_BAR_STYLE: the plugin name is
     * 'UpdateStatusBarStyle', while its parameter key is the separate and differently styled
     * 'key_style'.
     */
    public static final String PLUGIN_UPDATE_STATUS_BAR_STYLE = "UpdateStatusBarStyle";

    /**
     * 插件开启 关闭物理返回键
     */
    public static final String PLUGIN_ENABLE_BACKKEY = "EnableBackKey";

    /**
     * 插件 跳转到聊天列表
     */
    public static final String PLUGIN_CALL_IM_LIST = "CallChatList";

    /**
     * 插件 路线规划
     */
    public static final String PLUGIN_NEW_ROUTE = "DeliverNewRoute";

    /**
     * 自定义服务器消息
     */
    public static final String PUSH_TYPE_DELIVERER_LOCATION = "location";
    /**
     * Push type values mix case: 'location', 'other' and 'udesk' are lower case but PUSH_TYPE_IM
     * is 'IM', so each must be matched exactly as written.
     */
    public static final String PUSH_TYPE_OTHER = "other";//其他消息
    public static final String PUSH_BIZ_TYPE_DELIVERER = "deliverer";
    /**
     * Unlike the String values around them, these two message-state flags are ints, 0 for none and
     * 1 for present, so they are compared with == rather than equals.
     */
    public static final int PUSH_UDESK_NO_MESSAGE = 0;
    public static final int PUSH_UDESK_HAS_MESSAGE = 1;
    public static final String PUSH_TYPE_UDESK = "udesk";
    public static final String PUSH_TYPE_IM = "IM";
    /**
     * The value text, not the field name, is what appears in data, and here the two often diverge;
     * for example KEY_REASSIGN_DELIVERY_STAFF holds 'order_undelivered'.
     */
    public static final String KEY_NEW_ORDER = "new_order";
    /**
     * Field name and value differ: KEY_CHANGE_SHIPPING_ADDRESS holds 'strong_address', so a search
     * for the text in payloads will not turn up this field's name.
     */
    public static final String KEY_CHANGE_SHIPPING_ADDRESS = "strong_address";
    public static final String KEY_REASSIGN_DELIVERY_STAFF = "order_undelivered";
    /**
     * Snake_case 'auto_receive_order' is a different string from CONFIG_KEY_AUTO_RECEIVE_ORDER
     * further down, which is camelCase 'autoReceiveOrder', so the two cannot replace each other.
     */
    public static final String KEY_AUTO_RECEIVE_ORDER = "auto_receive_order";
    public static final String KEY_ORDER_ID = "orderId";

    /**
     * 判断页面加载的状态
     */
    public static class JsLoadingState {
        /**
         * Both loading modes are Strings, '1' to use the page's own loading and '2' not to, so an
         * int 1 or 2 will never be equal to them.
         */
        public static final String NO_USE_H5_LOADING = "2";
        public static final String USE_H5_LOADING = "1";

        /**
         * The finish state uses '0' for failure and '1' for success, which is the same convention
         * the ping pair below follows.
         */
        public static final String WEBVIEW_LOAD_FINISH_FAILED = "0";
        public static final String WEBVIEW_LOAD_FINISH_SUCCESS = "1";

        /**
         * This pair reverses the pattern of its neighbours: success is '2' and failure is '1', so
         * a raw '1' here means a failed load; compare against the named constant rather than a
         * literal.
         */
        public static final String RESOURCE_LOAD_SUCCESS = "2";
        public static final String RESOURCE_LOAD_FAILED = "1";

        /**
         * The success value '1' is the same text as WEBVIEW_LOAD_FINISH_SUCCESS, USE_H5_LOADING
         * and RESOURCE_LOAD_FAILED, so a bare '1' cannot show which of these states produced it.
         */
        public static final String WEB_PING_SUCCESS = "1";
        public static final String WEB_PING_FAILED = "0";

    }

    /**
     * App state is an int pair, 0 for foreground and 1 for background; no other value is defined,
     * so code switching on it needs its own default branch.
     */
    public static class AppState {
        public static final int FOREGROUND = 0;
        public static final int BACKGROUND = 1;
    }

    //推送消息通过json传给h5时的key
    public static final String KEY_PUSH_MSG = "message";

    /**
     * Both source values are Strings, '1' and '2', stored under the 'appSource' key below, so they
     * must be compared with equals and not parsed as numbers.
     */
    public static final String PUSH_APP_SOURCE_INSIDE = "1";//应用内收到的透传消息
    public static final String PUSH_APP_SOURCE_OPEN_NOTIFY = "2";   //"打开通知栏"收到的透传消息
    public static final String KEY_PUSH_APP_SOURCE = "appSource";//判断推送是如何获取的

    //处理IM直接打开app拉起h5页面，需要传入的参数名称
    public static final String EXTRA_PUSH_MESSAGE_NAME = "pushMessage";
    /**
     * EXTRA_PUSH_IM_USER_ID holds 'userId', the same literal as CONFIG_KEY_USERID, so one map or
     * bundle holding both would keep only the value written last under that key.
     */
    public static final String EXTRA_PUSH_ACTIVITY_NAME = "pushName";//h5页面的名字
    public static final String EXTRA_PUSH_IM_USER_ID = "userId";
    public static final String EXTRA_PUSH_IM_SESSION_ID = "sessionId";

    /**
     * The two action strings have different prefixes: the IM one begins 'jalvabex.delivery'
     * without the 'com.ca.' that ACTION_PUSH_MESSAGE has, so each must be used exactly as spelled
     * on both the sending and the receiving side.
     */
    public static final String ACTION_PUSH_IM_MSG = "jalvabex.delivery.push.im.msg";
    public static final String ACTION_PUSH_MESSAGE = "com.ca.jalvabex.delivery.push";


    /**
     * native与h5通信使用的jscallback的名字
     */
    public static final String CHECK_LOCATION_PERMISSION = "CheckLocationPermission";//检查定位权限
    /**
     * This callback name is lower camelCase 'nativeToJs', while the three names beside it are
     * capitalised like the plugin names.
     */
    public static final String NATIVE_TO_JS_FUNCTION = "nativeToJs";
    public static final String CALL_VERIFY_PHONE_NUMBER = "CallVerifyPhoneNumber";
    public static final String CALL_CHANGE_PHONE_NUMBER = "CallChangePhoneNumber";

    //配置信息，需要h5页面传入
    public static final String CONFIG_KEY_DELIVERERID = "delivererId";
    /**
     * CONFIG_KEY_ values are camelCase keys, and the text of each, not the field name, is what
     * must appear in the configuration the page passes in.
     */
    public static final String CONFIG_KEY_DELIVER_TYPE = "deliverType";//配送人员的类型

    /**
     * 'username' is all lower case, while 'delivererName' and the other keys in this run use
     * camelCase, so the two naming styles sit side by side.
     */
    public static final String CONFIG_KEY_MOBILE = "mobile";
    public static final String CONFIG_KEY_USERNAME = "username";
    public static final String CONFIG_KEY_PASSWORD = "password";
    public static final String CONFIG_KEY_COUNTRY = "country";
    public static final String CONFIG_KEY_DELIVERER_NAME = "delivererName";
    public static final String CONFIG_KEY_DELIVERER_AVATAR = "delivererAvatar";
    public static final String CONFIG_KEY_WECHAT_ID = "wechatId";
    /**
     * The paired interval keys name a distance and a time; only the key text is fixed here, and
     * nothing in this class sets units or default values for them.
     */
    public static final String CONFIG_KEY_INTERVAL_DISTANCE = "intervalDistance";//定位间隔距离
    public static final String CONFIG_KEY_INTERVAL_TIME = "intervalTime";//定位间隔时间
    public static final String CONFIG_KEY_TRACE_PARAMS = "traceParams";//埋点需要的参数
    /**
     * The field is named CONFIG_KEY_ONLINE_STATUE, but its value is 'onLineStatus' with a capital
     * L in the middle, and only the value matters when matching.
     */
    public static final String CONFIG_KEY_ONLINE_STATUE = "onLineStatus";//用户的在线状态
    public static final String CONFIG_KEY_UPLOAD_LOOP_TIME = "uploadLoopTime";//上传经纬度的每次延时
    public static final String CONFIG_KEY_AUTO_RECEIVE_ORDER = "autoReceiveOrder";
    public static final String CONFIG_KEY_CAN_USE_OLD_MAP = "canUseOldMap";

    //埋点参数的key
    public static final String KEY_TRACE_PARAMS = "params";
    public static final String KEY_TRACE_TYPE = "gioType";

    /**
     * 本地缓存的用户相关信息
     */
    public static final String CONFIG_KEY_USERID = "userId";
    /**
     * The two token keys are unique texts in this class, while 'userId' just above repeats
     * EXTRA_PUSH_IM_USER_ID.
     */
    public static final String CONFIG_KEY_ID_TOKEN = "idToken";
    public static final String CONFIG_KEY_REFRESH_TOKEN = "refreshToken";

    //域名等地址配置
    public static final String CONFIG_KEY_DOMAINURL = "domainUrl";
    /**
     * Each domain key is a distinct camelCase text; note that CONFIG_KEY_ROUTER_TYPE below holds
     * 'navigationTrafficType', which does not echo its field name.
     */
    public static final String CONFIG_KEY_MSG_CENTER_DOMAIN = "messageCenterDomain";
    public static final String CONFIG_KEY_BIZ_DOMAIN = "bizDomain";
    public static final String CONFIG_KEY_API_DOMAIN = "apiDomain";
    public static final String CONFIG_KEY_ROUTER_TYPE = "navigationTrafficType";//导航交通方式
    public static final String CONFIG_KEY_H5VERSION = "h5Version";
    /**
     * 'looperTime' is a separate key from 'uploadLoopTime' and 'intervalTime' above, so the three
     * timing settings are stored under three different keys.
     */
    public static final String CONFIG_KEY_LOOPERTIME = "looperTime";//轮询定位时间

    public static final String CONFIG_KEY_TIME_DIFFERENCE = "timeDifference";//时间差

    /**
     * Only the key texts for the upload retry, coefficient and save time are fixed here; their
     * values and any defaults come from wherever the configuration is filled.
     */
    public static final String CONFIG_KEY_UPLOAD_RETRY = "uploadRetry";
    public static final String CONFIG_KEY_UPLOAD_COEFFICIENT = "uploadCoefficient";//计算系数
    public static final String CONFIG_KEY_UPLOAD_SAVE_TIME = "uploadSaveTime";//文件本地保存的时间

    //导航选择的缓存
    public static final String CACHE_NAVIGATOR_SELECT_APP = "cacheNavigatorSelect";
    public static final String CACHE_NAVIGATOR_SELECT_DIALOG = "cacheNavigatorSelectDialog";
    public static final String CACHE_NAVIGATOR_SELECT_DIALOG_SELECTED = "selected";

    /**
     * h5调用native的插件名
     */
    public static final String PLUGIN_MEDIA_PLAY_FOCUS = "MediaPlayByFocus";//地图导航语音播报
    public static final String PLUGIN_GET_IM_UNREAD = "GetImUnreadCount";//获取im的未读消息数量

    public static final String PLUGIN_SKIP_BROWSER = "SkipBrowser";//跳转到内置浏览器
    public static final String PLUGIN_CHECK_ID_TOKEN = "CheckIdTokenUnavailable";//检测id token是否失效
    /**
     * From NewNavigationPageView to OrdersNewNavigationClick, each field is named in camelCase and
     * holds exactly its own name as text, unlike the upper-case fields elsewhere, so renaming a
     * field would make the two differ.
     */
    public static final String NewNavigationPageView = "NewNavigationPageView";
    public static final String NewNavigationExitClick = "NewNavigationExitClick";
    public static final String NewNavigationRoutePlanningClick = "NewNavigationRoutePlanningClick";
    public static final String RoutePlanningVersionSwitchClick = "RoutePlanningVersionSwitchClick";
    public static final String NewNavigationOrderDetailsClick = "NewNavigationOrderDetailsClick";
    public static final String RoutePlanningPageView = "RoutePlanningPageView";
    public static final String RoutePlanningOrderListExpandClick = "RoutePlanningOrderListExpandClick";
    public static final String RoutePlanningOrderListFoldClick = "RoutePlanningOrderListFoldClick";
    public static final String RoutePlanningOrderDetailsClick = "RoutePlanningOrderDetailsClick";
    public static final String RoutePlanningFromNavigationCloseClick = "RoutePlanningFromNavigationCloseClick";
    public static final String RoutePlanningFromOrdersCloseClick = "RoutePlanningFromOrdersCloseClick";
    public static final String OrdersNewNavigationClick = "OrdersNewNavigationClick";
    /**
     * The PLUGIN_ naming resumes here after the run of event names above, so plugin names and
     * event names are interleaved in this part of the class.
     */
    public static final String PLUGIN_SAVE_FILE_CONFIRM = "SaveFileConfirm";
    public static final String PLUGIN_SWITCH_LANGUAGE = "SwitchLanguage";  //语言切换接口
    public static final String PLUGIN_CALL_SHARE = "CallShare";  //分享原生接口
    public static final String PLUGIN_CALL_PROMPT_TONE = "CallPromptTone";  //播放提示音
    public static final String PLUGIN_GET_VOLUME = "GetVolume";  //获取当前原生音量
    public static final String PLUGIN_UPDATE_VOLUME = "UpdateVolume";  //更新当前原生音量
    public static final String PLUGIN_UDESK_USER_INFO = "UdeskUserInfo";
    public static final String PLUGIN_GET_NAVIGATOR_CACHE = "GetNavigatorCache";
    public static final String PLUGIN_CLEAR_NAVIGATOR_CACHE = "ClearNavigatorCache";//清除导航数据
    public static final String PLUGIN_LAUNCH_ORDER_DETAIL = "LaunchOrderDetail";
    /**
     * The text 'PreventionPhoto' equals the name of the nested PreventionPhoto class below, but
     * Java does not link the two; they only share spelling.
     */
    public static final String PLUGIN_PREVENTION_PHOTO = "PreventionPhoto";
    public static final String PLUGIN_JS_RESOURCE_LOAD_STATE = "JsResourceLoadState";

    /**
     * There are two language-code styles: EN and ZH hold 'LANG_EN_US' and 'LANG_ZH_CN', while
     * SYSTEM_EN and SYSTEM_ZH hold lower-case 'en' and 'zh-cn', so the two sets are not
     * interchangeable.
     */
    public static final String EN = "LANG_EN_US";
    public static final String ZH = "LANG_ZH_CN";
    public static final String LANGUAGE_SYSTEM = "language_system_default";
    public static final String SYSTEM_EN = "en";
    public static final String SYSTEM_ZH = "zh-cn";

    /**
     * 判断im的业务来源
     */
    public static class Im {
        /**
         * The entry-source labels are 'InboxPage' and 'Push', compared as case-sensitive text.
         */
        public static final String PAGE_FROM_MINE_MSG = "InboxPage";//从消息界面切入

        public static final String PAGE_FROM_IM_PUSH = "Push";//从im推送切入
    }

    /**
     * This static nested class is reached as Constants.Extra; the two browser keys hold 'linkUrl'
     * and 'title', and the four after them all begin with 'prevention'.
     */
    public static class Extra {
        public static final String KEY_INNER_BROWER_LINK_URL = "linkUrl";
        public static final String KEY_INNER_BROWER_TITLE = "title";

        public static final String KEY_PREVENTION_SWITCH = "preventionSwitch";
        public static final String KEY_PREVENTION_INFO = "preventionInfo";
        public static final String KEY_PREVENTION_RESULT = "preventionResult";
        public static final String KEY_PREVENTION_MORE_URL = "preventionMoreUrl";
    }

    /**
     * 防护拍照相关
     */
    public static class PreventionPhoto {
        /**
         * The upload field names are 'bizToken', 'body' and 'uploadPath'.
         */
        public static final String PHOTO_UPLOAD_BIZ_TOKEN = "bizToken";
        public static final String PHOTO_UPLOAD_BODY = "body";
        public static final String PHOTO_UPLOAD_PATH = "uploadPath";

        /**
         * The results are Strings, '0' for success and '1' for cancel, while the check and switch
         * pairs below are ints where 1 means passed or open; "1".equals(1) is false, so the two
         * kinds must not be mixed.
         */
        public static final String PREVENTION_SUCCESS = "0";
        public static final String PREVENTION_CANCEL = "1";

        public static final int PREVENTION_NOT_PASS_CHECK = 0;
        public static final int PREVENTION_PASS_CHECK = 1;

        public static final int PREVENTION_SWITCH_CLOSE = 0;
        public static final int PREVENTION_SWITCH_OPEN = 1;
    }

    /**
     * Net is declared as an inner class rather than a static one, but its fields are constant
     * variables, so Constants.Net.URL_ACCEPT_ORDER can be read without any instance.
     */
    public class Net {
        /**
         * Both values are paths with a leading slash and no host; joined to a base ending in '/',
         * plain concatenation would yield '//' in the URL.
         */
        public static final String URL_ACCEPT_ORDER = "/deliverer_v3/api/deliveryOrder/readOrder";
        public static final String URL_ROUTER_PLAN = "/deliverer_v3/api/deliverer/routerPlan";
    }


    /**
     * Event names are capitalised camelCase, and the field names do not always mirror them; for
     * example SHARE_DIALOG_ITEM_CLICK holds 'InvitefriendsPagesharechannelClick'.
     */
    public static class GioEventId {
        //相关埋点
        public static final String UPLOAD_SUCCESS_TIMES = "UploadPhotoSuccess";
        /**
         * The location-service trio (view, turn-on click, closed) and the location-permission trio
         * below follow the same three-part naming, so a new prompt would fit the same pattern.
         */
        public static final String LOCATION_SERVICE_DIALOG = "LocationPopupView";
        public static final String LOCATION_SERVICE_CLICK = "LocationPopupTurnOnClick";
        public static final String LOCATION_SERVICE_POPUP_CLOSED = "LocationPopupClosed";
        public static final String LOCATION_PERMISSION_CLICK = "LocationPermissionPopupTurnOnClick";
        public static final String LOCATION_PERMISSION_DIALOG = "LocationPermissionPopupView";
        public static final String LOCATION_PERMISSION_POPUP_CLOSED = "LocationPermissionPopupClosed";
        public static final String SHARE_DIALOG_ITEM_CLICK = "InvitefriendsPagesharechannelClick";
        public static final String LOCATION_PERMISSION_DETECTION = "LocationPermissionDetection";
    }

    /**
     * sentry埋点
     *
     */
    public static class SentryMetrics {
        //模块分类
        public static final String MODULE_UPDATE_MANAGER = "updateManager";//更新模块
        /**
         * Module labels mix styles: 'WebActivity' is camelCase, 'WEBVIEW_LOAD' and 'MEDIA_PLAY'
         * are upper snake case, and 'updateManager' and 'push' begin in lower case; each is a
         * fixed literal.
         */
        public static final String MODULE_WEB_ACTIVITY = "WebActivity";
        public static final String MODULE_JS_LOAD = "WEBVIEW_LOAD";
        public static final String MODULE_CAMERA_PLUGIN = "CameraPlugin";
        public static final String MODULE_MEDIA_PLAY = "MEDIA_PLAY";
        public static final String MODULE_LOCATION = "LOCATION";
        public static final String MODULE_LOOPERLOCATION = "LooperLocationPlugin";//轮询定位
        public static final String MODULE_UPLOAD_LOOPER = "uploadLooper"; //上传图片轮询
        public static final String MODULE_MAP_BOX_NAVIGATION = "MapBoxNavigation";
        public static final String MODULE_SCAN_IBEACON = "scanIbeacon";//扫描ibeacon设备
        public static final String MODULE_IM = "Im";
        public static final String MODULE_APP_BACKGROUND = "APP_BACKGROUND";
        public static final String MODULE_PUSH_MESSAGE = "push";

        //引申出来的case
        public static final String CASE_NATIVE_TIME_OUT = "web_load_timeout";//原生加载超时
        /**
         * CASE_WEBVIEW_LOAD_FAILED and CASE_WEBVIEW_RETURN_LOAD_FAILED hold different texts,
         * 'key_webview_load_failed' and 'WEBVIEW_RETURN_LOAD_FAILED', even though their trailing
         * comments read alike.
         */
        public static final String CASE_WEBVIEW_LOAD_FAILED = "key_webview_load_failed";//webview加载失败
        public static final String CASE_WEBVIEW_RETURN_LOAD_FAILED = "WEBVIEW_RETURN_LOAD_FAILED";//webview加载失败
        public static final String CASE_AUTHORIZED_FAILED = "AUTHORIZED_FAILED";
        public static final String CASE_H5_RETURN_LOAD_FAIL = "H5_RETURN_LOAD_FAIL";

        //失败的对象，由以上的case  tag 和message组成
        public static final String DESC_REQUEST_AUTHORIZED_FAILED = "REQUEST_AUTHORIZED_FAILED";
        /**
         * 'failedErrorHost' is a tag key rather than a case name, even though its field name
         * shares WEBVIEW_RETURN_LOAD_FAILED with a case above.
         */
        public static final String TAG_WEBVIEW_RETURN_LOAD_FAILED = "failedErrorHost";

        //用于进入轮询任务失败的原因
        public static final String DESC_LOCATION_UPLOAD_LOOP_START_ERROR = "LOCATION_UPLOAD_LOOP_START_ERROR";//位置上传轮询
        public static final String CASE_LOCATION_UPLOAD_ERROR = "LOCATION_UPLOAD_ERROR";
        public static final String CASE_LOCATION_LOOP_START_ERROR = "LOCATION_LOOP_START_ERROR";
        public static final String CASE_LOCATION_RETURN_ERROR = "LOCATION_RETURN_ERROR";

        //自定义文案
        public static final String DESC_LOCATION_DATA_UPLOAD_ERROR = "LOCATION_DATA_UPLOAD_ERROR";//位置数据上传失败
        /**
         * DES_NATIVE_TIME_OUT and DES_H5_RETURN_LOAD_FAIL are Chinese prose rather than
         * identifier-style text like their neighbours.
         */
        public static final String DES_NATIVE_TIME_OUT = "Index.html加载超时";
        public static final String DES_WEBVIEW_LOAD = "WebviewLoad";
        public static final String DES_H5_RETURN_LOAD_FAIL = "H5返回资源加载失败";
        /**
         * DES_CHECK_VERSION_ERROR and KEY_CHECK_VERSION_ERROR both hold 'checkVersionError', so
         * equals cannot tell them apart and only the place of use gives each its role.
         */
        public static final String DES_CHECK_VERSION_ERROR = "checkVersionError";//检测版本失败
        public static final String KEY_CHECK_VERSION_ERROR = "checkVersionError";
        public static final String DES_IM_SDK = "imSdkError";//im sdk 出错
        public static final String DES_IM_SDK_REQUEST = "imSdkRequestError";//im sdk 接口调用失败

        //地图相关的
        public static final String DES_ROUTE_PLAN_ERROR = "routePlanError";//计算线路失败
        /**
         * Each route pair shares one text, 'routePlanError' or 'routerPlanError'; the pairs differ
         * only by an extra 'r', so swapping them still compiles.
         */
        public static final String KEY_ROUTE_PLAN_ERROR = "routePlanError";
        public static final String DES_ROUTER_PLAN_ERROR = "routerPlanError";//新版路线规划失败
        public static final String KEY_ROUTER_PLAN_ERROR = "routerPlanError";


        public static final String DES_HEAT_MAP_AREA_ERROR = "heatMapAreaError";//获取热力图区域失败
        public static final String KEY_HEAT_MAP_AREA_ERROR = "heatMapAreaError";
        public static final String DES_HEAT_MAP_PRICE_ERROR = "heatMapPriceError";//获取热力图价格失败
        public static final String KEY_HEAT_MAP_PRICE_ERROR = "heatMapPriceError";
        /**
         * DES_MESSAGE_CENTER_REQUEST has no KEY_ field holding the same text.
         */
        public static final String DES_MESSAGE_CENTER_REQUEST = "messageCenterRequestError";//请求消息中心未读数接口失败
        public static final String KEY_IM_ACTION_PROVIDER_FAIL = "imActionProviderFail";
        public static final String KEY_LAUNCH_HEATMAP_ERROR = "launchHeatMap";
        /**
         * These values repeat their field names in upper case, whereas KEY_MEDIA_PLAY_START drops
         * the KEY_ prefix and KEY_MEDIA_PLAY_FOCUS holds 'MEDIA_PLAY_ERROR'.
         */
        public static final String KEY_LOOPER_LOCATION_FAIL = "KEY_LOOPER_LOCATION_FAIL";
        public static final String KEY_LOOPER_SERVICE_START = "KEY_LOOPER_SERVICE_START";
        public static final String KEY_LOOPER_SERVICE_STOP = "KEY_LOOPER_SERVICE_STOP";
        public static final String KEY_LOOPER_LOCATION = "KEY_LOOPER_LOCATION";
        public static final String KEY_MEDIA_PLAY_START = "MEDIA_PLAY_START";
        public static final String KEY_MEDIA_PLAY_FOCUS = "MEDIA_PLAY_ERROR";
        public static final String KEY_LOCATION_SUCCESS = "KEY_LOCATION_SUCCESS";
        public static final String KEY_LOCATION_FAIL = "KEY_LOCATION_FAIL";
        public static final String KEY_SINGLE_LOCATION = "KEY_SINGLE_LOCATION";
        public static final String KEY_LOCATION_SENDDATA = "KEY_LOCATION_SENDDATA";
        public static final String KEY_LOCATION_CACHEDATA = "KEY_LOCATION_CACHEDATA";
        public static final String KEY_NETWORK_CHANGE = "KEY_NETWORK_CHANGE";
        public static final String KEY_UPLOAD_IMAGE_TIME = "uploadImageTime";
        public static final String KEY_UPDATE_AUTO_RELOAD = "updateAutoReload";
        public static final String KEY_PUSH_TOKEN_ERROR = "pushTokenError";
        public static final String KEY_PUSH_MESSAGE = "pushMessageError";
        public static final String KEY_UPLOAD_LOOP_TASK = "uploadLoopTask";
        public static final String KEY_CALCULATE_ROUTE = "CalculateRoute";
        /**
         * The field name says LOCATION_FOREGROUND_SERVICE_FAIL, but the text is
         * 'ForegroundServiceError'; KEY_UPLOAD_CONTACTLESS below likewise holds 'bindPhoto'.
         */
        public static final String KEY_LOCATION_FOREGROUND_SERVICE_FAIL = "ForegroundServiceError";
        public static final String KEY_SYMBOLBEAN_ICON_NAME = "SymbolBeanIconNameError";
        public static final String KEY_UPLOAD_CONTACTLESS = "bindPhoto";
        public static final String KEY_SHARE_FAIL = "shareFail";
        public static final String KEY_CAMERA_PROCESS = "CameraProcess";
        public static final String KEY_CAMERA_UPLOAD_ERROR = "cameraUploadError";
        /**
         * These two hold the same texts as DES_HYBRID_TO_NATIVE and DES_NATIVE_TO_HYBRID further
         * down, and KEY_CLOSE_PLUGINS equals DES_CLOSE_PLUGINS.
         */
        public static final String KEY_HYBRID_TO_NATIVE = "onHybridToNative";
        public static final String KEY_NATIVE_TO_HYBRID = "onNativeToHybrid";
        public static final String KEY_CLOSE_PLUGINS = "closePlugins";

        //附加信息的key
        public static final String KEY_INFO_ID = "deliverId";
        /**
         * KEY_INFO_ID holds 'deliverId', which lacks the 'er' found in CONFIG_KEY_DELIVERERID's
         * 'delivererId', so the two keys are different strings.
         */
        public static final String KEY_INFO_MSG = "msg";
        public static final String KEY_INFO_UPLOAD_TIME = "uploadTimes";


        public static final String DES_HYBRID_TO_NATIVE = "onHybridToNative";
        public static final String DES_NATIVE_TO_HYBRID = "onNativeToHybrid";
        /**
         * The DES_ and KEY_ check-permission constants both hold 'checkPermissionError'.
         */
        public static final String DES_CHECK_PERMISSION_ERROR = "checkPermissionError";//检测权限失败
        public static final String KEY_CHECK_PERMISSION_ERROR = "checkPermissionError";
        /**
         * The description is a spaced phrase, 'calculate route error', while KEY_CALCULATE_ROUTE
         * is 'CalculateRoute'.
         */
        public static final String DES_CALCULATE_ERROR = "calculate route error";//计算线路失败
        public static final String DES_MEDIA_PLAY_EXECUTE = "mediaPlayExecute";//媒体播放执行
        public static final String DES_MEDIA_PLAY_FOCUS_PASS = "mediaPlayFocusPass";//播报成功
        public static final String DES_MEDIA_PLAY_FOCUS_ERROR = "mediaPlayFocusError";//播报失败
        public static final String DES_UPLOAD_IMAGE_TIME = "uploadImageTimeData";
        public static final String DES_UPDATE_AUTO_RELOAD = "updateAutoReloadError";
        public static final String DES_UPLOAD_LOOP_TASK = "uploadLoopTaskError";
        public static final String DES_CLOSE_PLUGINS = "closePlugins";

        //补充说明
        public static final String DES_NETWORK_CONNECT = "network connect";//网络连接状态
        /**
         * The network and location descriptions here are lower-case phrases containing spaces,
         * unlike the identifier-style texts elsewhere.
         */
        public static final String DES_NETWORK_DISCONNECT = "network disconnect";//网络连接状态
        public static final String DES_LOCATION_FAIL = "location fail";//定位失败
        public static final String DES_LOCATION_SUCCESS = "location success";//定位成功
        public static final String DES_LOCATION_CACHEDATA = "cache data";//缓存定位数据
        public static final String DES_LOCATION_SENDDATA = "send data to h5";//发送定位数据给h5
        /**
         * The accept-order, white-list and camera-get pairs each hold identical KEY_ and DES_
         * text, whereas DES_CAMERA_UPLOAD_ERROR adds 'Info' to the text of
         * KEY_CAMERA_UPLOAD_ERROR.
         */
        public static final String DES_ACCEPT_ORDER_ERROR = "acceptOrderError";//首页抢单失败
        public static final String KEY_ACCEPT_ORDER_ERROR = "acceptOrderError";//首页抢单失败
        public static final String KEY_WHITELIST_GET_ERROR = "whiteListGetError";//获取白名单失败
        public static final String DES_WHITELIST_GET_ERROR = "whiteListGetError";//获取白名单失败
        public static final String KEY_CAMERA_GET_ERROR = "cameraGetError";//获取相机数据失败
        public static final String DES_CAMERA_GET_ERROR = "cameraGetError";//获取相机数据失败
        public static final String DES_CAMERA_SUBMIT_ERROR = "cameraSubmitError";//拍照绑定失败
        public static final String DES_CAMERA_UPLOAD_ERROR = "cameraUploadErrorInfo";//拍照上传失败

        /**
         * The three service descriptions begin 'start', 'h5 stop' and 'destroy', and only the stop
         * text names the page side.
         */
        public static final String DES_LOOPER_SERVICE_START = "start location service";//位置上报
        public static final String DES_LOOPER_SERVICE_STOP = "h5 stop location service";//位置上报
        public static final String DES_LOOPER_SERVICE_DESTROY = "destroy location service";//位置上报
        /**
         * This value is upper snake case, unlike the spaced phrases above it, and
         * DES_CAMERA_PROCESS below equals KEY_CAMERA_PROCESS.
         */
        public static final String DES_LOOPER_LOCATION_RESPONSE = "LOOPER_LOCATION_RESPONSE";
        public static final String DES_CAMERA_PROCESS = "CameraProcess";


        //扫描 ibeacon的错误原因
        public static final String CASE_SCAN_IBEACON_PARAM_ERROR = "scanIbeaconParamError";
        /**
         * Both scan case texts begin with the text of the module label MODULE_SCAN_IBEACON.
         */
        public static final String CASE_SCAN_IBEACON_REPORT_ERROR = "scanIbeaconReportError";
        //请求定位超时
        public static final String DES_LOCATION_REQUEST_TIME_OUT = "LOCATION_REQUEST_TIME_OUT";

    }

}
