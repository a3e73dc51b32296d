/*
 * Declares the Retrofit endpoints of the messaging backend: translation, user registration/login,
 * order lookups, phone visibility, review links and the user's common-words list. Each method
 * returns an RxJava Observable of BaseResponse wrapping the endpoint's model, so a request is sent
 * only once the Observable is subscribed. POST methods send a request object as the body. GET
 * methods turn a caller-built map into query parameters, such as the map from OrderInfoRequest.
 */
package ca.jalvabex.android.im.business.api;

import ca.jalvabex.android.im.business.api.request.CommonWordsAddRequest;
import ca.jalvabex.android.im.business.api.request.CommonWordsDelRequest;
import ca.jalvabex.android.im.business.api.request.CommonWordsEditRequest;
import ca.jalvabex.android.im.business.api.request.TranslateContentRequest;
import ca.jalvabex.android.im.business.api.request.UserLoginRequest;
import ca.jalvabex.android.im.business.model.CommonWordsModel;
import ca.jalvabex.android.im.business.model.LoginResultModel;
import ca.jalvabex.android.im.business.model.OrderEvaluationModel;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.business.model.OrderItemClickModel;
import ca.jalvabex.android.im.business.model.OrderPhoneModel;
import ca.jalvabex.android.im.business.model.TranslateContentModel;
import ca.jalvabex.android.im.common.net.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface InstantMessageApi {
    String DO_MAIN_VALUE = "IM_SDK";
    /**
     * Every path begins with a slash, so Retrofit resolves it from the root of the base URL's host
     * and drops any path the base URL itself carries.
     */
    String TRANSLATE_CONTENT = "/api/im/public/utils/translate";
    String ORDER_INFO = "/api/im/public/user/order/info/get";
    String USER_LOGIN = "/api/im/public/user/register";
    String QUERY_COMMON_WORDS = "/api/im/public/common_words/user/get";
    String ADD_COMMON_WORDS = "/api/im/public/common_words/user/add";
    String DEL_COMMON_WORDS = "/api/im/public/common_words/user/del";
    String EDIT_COMMON_WORDS = "/api/im/public/common_words/user/edit";
    String CHECK_ORDER_GO = "/api/im/public/user/order/history/info";
    String SHOW_PHONE = "/api/im/public/user/showDeliveryMobile";
    String ORDER_EVALUATION = "/api/im/public/user/order/review/link";

    @POST(TRANSLATE_CONTENT)
    Observable<BaseResponse<TranslateContentModel>> translateContent(@Body TranslateContentRequest request);

    /**
     * Each map entry becomes one query parameter; OrderInfoRequest fills either orderSn or the
     * senderId and receiverId pair.
     */
    @GET(ORDER_INFO)
    Observable<BaseResponse<OrderInfoModel>> queryOrderInfo(@QueryMap Map<String, Object> map);

    @POST(USER_LOGIN)
    Observable<BaseResponse<LoginResultModel>> userLogin(@Body UserLoginRequest request);

    @GET(QUERY_COMMON_WORDS)
    Observable<BaseResponse<CommonWordsModel>> queryCommonWords(@QueryMap Map<String, Object> map);

    /**
     * These common-words edits type the payload as Object, so the response data is not mapped onto
     * a model and callers read only the BaseResponse wrapper.
     */
    @POST(ADD_COMMON_WORDS)
    Observable<BaseResponse<Object>> addCommonWords(@Body CommonWordsAddRequest request);

    @POST(DEL_COMMON_WORDS)
    Observable<BaseResponse<Object>> delCommonWords(@Body CommonWordsDelRequest request);

    @POST(EDIT_COMMON_WORDS)
    Observable<BaseResponse<Object>> editCommonWords(@Body CommonWordsEditRequest request);

    @GET(CHECK_ORDER_GO)
    Observable<BaseResponse<OrderItemClickModel>> queryOrderClickState(@QueryMap Map<String, Object> map);

    @GET(SHOW_PHONE)
    Observable<BaseResponse<OrderPhoneModel>> queryPhoneState(@QueryMap Map<String, Object> map);

    @GET(ORDER_EVALUATION)
    Observable<BaseResponse<OrderEvaluationModel>> queryOrderEvaluation(@QueryMap Map<String, Object> map);
}
