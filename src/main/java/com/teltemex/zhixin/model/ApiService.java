/*
 * Declares the HTTP calls as a Retrofit interface: each method turns its arguments into one
 * request and returns an Observable that emits the raw ResponseBody, so callers parse responses
 * themselves. @Url arguments are absolute URLs or paths resolved against the Retrofit base URL.
 * @QueryMap entries become query parameters, @HeaderMap entries become headers, @FieldMap entries
 * become form-encoded fields, and @Body is sent as the request body as given.
 */
package com.teltemex.zhixin.model;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {


    @GET
    Observable<ResponseBody>  getData(@Url String url);

    @Streaming
    @GET
    Observable<ResponseBody>  downloadFile(@Url String url);

    @GET
    Observable<ResponseBody> getData(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    Observable<ResponseBody> getData(@Url String url, @HeaderMap Map<String, Object> map, @QueryMap Map<String, Object> map2);

    @GET
    Observable<ResponseBody> getDataH(@Url String url, @HeaderMap Map<String, Object> map);

    @GET
    Observable<ResponseBody> getDataHead(@Url String url, @HeaderMap Map<String, Object> map);

    /**
     * Same request as getDataH, with the header map as the first argument.
     */
    @GET
    Observable<ResponseBody> getDatas(@HeaderMap Map<String, Object> map, @Url String url);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postData(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Sends a POST with no body parameter, so the caller supplies no content.
     */
    @POST
    Observable<ResponseBody> postData(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> map, @Url String url, @FieldMap Map<String, Object> map2);

    @POST
    Observable<ResponseBody> postData(@Url String url, @Body RequestBody body);

    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> map, @Url String url);

    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> map, @Url String url, @Body RequestBody body);

    @POST
    Observable<ResponseBody> postbodysj(@Url String url, @Body RequestBody body);

    @POST
    Observable<ResponseBody> postbodys(@HeaderMap Map<String, Object> map, @Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postDatas(@HeaderMap Map<String, Object> map, @Url String url, @FieldMap HashMap<String, Object> map2);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postbody(@HeaderMap Map<String, Object> map, @Url String url, @FieldMap HashMap<String, Object> map2);

    @Multipart
    @POST("stu-center/public/upload_qiniu")
    Observable<ResponseBody> uploadFile( @Part MultipartBody.Part file,@HeaderMap Map<String, Object> headerParise);

}
