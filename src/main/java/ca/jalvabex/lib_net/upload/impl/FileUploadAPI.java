/*
 * A package-private Retrofit service that returns the raw answer as a fastjson JSONObject, the one
 * type GsonConverterFactory2 parses with fastjson; uploadFileWithHead adds the given headers to
 * that one request.
 */
package ca.jalvabex.lib_net.upload.impl;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Multipart upload to an absolute URL.
 */
interface FileUploadAPI {

    @Multipart
    @POST
    Observable<JSONObject> uploadFile(@Url String url, @PartMap Map<String, RequestBody> parts);

    @Multipart
    @POST
    Observable<JSONObject> uploadFileWithHead(@Url String url, @PartMap Map<String, RequestBody> parts,
                                              @HeaderMap Map<String, String> headers);
}
