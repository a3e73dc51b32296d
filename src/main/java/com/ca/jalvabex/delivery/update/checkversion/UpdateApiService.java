/*
 * Retrofit declarations for the single version-check endpoint, offered as a GET with query
 * parameters, a form-encoded POST, and a POST with a caller-built body. CheckVersionHelper uses
 * only the body form.
 */
package com.ca.jalvabex.delivery.update.checkversion;

import com.ca.jalvabex.delivery.update.UpdateContants;
import com.jalvabex.hybrid.android.library.update.checkversion.CheckVersionResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UpdateApiService {

    @GET(UpdateContants.UPDATE_CHECK_URL)
    Observable<CheckVersionResponse> checkVersion(@QueryMap Map<String, String> param);


    @FormUrlEncoded
    @POST(UpdateContants.UPDATE_CHECK_URL)
    Observable<CheckVersionResponse> postCheckVersion(@FieldMap Map<String, String> param);

    /**
     * The body is sent as given, so the caller sets its media type and encoding.
     */
    @POST(UpdateContants.UPDATE_CHECK_URL)
    Observable<CheckVersionResponse> postCheckVersionBody(@Body RequestBody body);
}
