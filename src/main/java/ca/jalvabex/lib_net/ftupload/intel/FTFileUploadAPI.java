/*
 * A Retrofit service: @Url replaces the base URL with the given absolute one, each PartMap key
 * names a multipart part whose RequestBody is sent as is, and HeaderMap entries are added to that
 * request only. For each answer data type there is a pair of methods, one with and one without
 * extra headers.
 */
package ca.jalvabex.lib_net.ftupload.intel;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import ca.jalvabex.lib_net.ftupload.base.UploadDataResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Multipart upload to an absolute URL; the answer's data is a String or an UploadDataResult.
 */
public interface FTFileUploadAPI {

    @Multipart
    @POST
    Observable<BaseResponse2<String, ExtraData>> uploadFile(@Url String url, @PartMap Map<String, RequestBody> parts);

    @Multipart
    @POST
    Observable<BaseResponse2<String, ExtraData>> uploadFileWithHead(@Url String url, @PartMap Map<String, RequestBody> parts,
                                                                    @HeaderMap Map<String, String> headers);

    /**
     * The same request as uploadFile; only the declared data type of the answer differs, so the
     * converter parses it into UploadDataResult.
     */
    @Multipart
    @POST
    Observable<BaseResponse2<UploadDataResult, ExtraData>> uploadFileApi(@Url String url, @PartMap Map<String, RequestBody> parts);

    @Multipart
    @POST
    Observable<BaseResponse2<UploadDataResult, ExtraData>> uploadFileWithHeadApi(@Url String url, @PartMap Map<String, RequestBody> parts,
                                                                                 @HeaderMap Map<String, String> headers);
}
