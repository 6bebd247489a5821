/*
 * Wraps the ApiService calls in helpers that take an Observer and return nothing. Each helper
 * checks that the URL is non-empty, throwing IllegalArgumentException on the caller's thread
 * before any request, then subscribes the Observer with the request running on an RxJava io thread
 * and callbacks delivered on the Android main thread. Most helpers take an optional header, query
 * or form map and, when it is null or empty, fall back to a simpler overload, so a chain of calls
 * can end in a plain GET or a bodiless POST. Every helper uses the 15 second client except
 * uploadFile, which uses the 60 second one.
 */
package com.teltemex.zhixin.model;

import android.text.TextUtils;

import app.util.PrefsHelper;

import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.Constants;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class RxJavaDataImp {
    private HashMap<String, String> map;

    public void getDataHead(String url, Map<String, Object> maps, Observer<ResponseBody> observer) {
        // TextUtils.isEmpty treats null and the empty string alike, so both throw here before any
        // request is built.
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // maps holds headers here; with none, the call falls back to a plain GET without headers.
        if (maps!=null&&maps.size()>0){
            ApiServiceManager.getManagerInstance().getApiService()
                   .getDataHead(url,maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
                getData(url, observer);
            }
    }

    public void getDatas(String url, Map<String, Object> maps, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // Same as getDataHead, but through the interface method that takes the header map first.
        if (maps!=null&&maps.size()>0){
            ApiServiceManager.getManagerInstance().getApiService()

                    .getDatas(maps,url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            getData(url, observer);
        }
    }

    public void postData(String url, Map<String, Object> heard,Map<String, Object> maps, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // heard is the header map and alone decides the branch; maps is passed on unchecked.
        // Without headers, the form-only overload decides again and ends in a bodiless POST when
        // maps is empty too.
        if (heard!=null&&heard.size()>0){
            ApiServiceManager.getManagerInstance().getApiService()
                    .postData(heard,url,maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            postData(url,maps,observer);
        }

    }
    public void postDatanns(String url, Map<String, Object> heard,HashMap<String, Object> maps, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // Like the header-and-form postData, but through the interface's postbody method; without
        // headers it falls back to the same form-only overload.
        if (heard!=null&&heard.size()>0){
            ApiServiceManager.getManagerInstance().getApiService()
                    .postbody(heard,url,maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            postData(url,maps,observer);
        }
    }

    /**
     * Overloaded with the HashMap version below. Java picks the more specific HashMap overload, a
     * form-encoded POST, whenever the argument's static type is HashMap, and picks this JSON
     * overload only when the argument is typed as Map.
     */
    public void postDatas(String url, Map<String, Object> heard,Map<String, Object> maps, Observer<ResponseBody> observer) {

        // The map is serialized before the URL check, so JSON encoding runs even for a call that
        // then throws, and Gson writes a null map as the text null. Example: a map with id=3
        // becomes {"id":3}, sent as application/json.
        Gson gson = new Gson();
        String s = gson.toJson(maps);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,   s);

        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        if (heard!=null&&heard.size()>0){
            ApiServiceManager.getManagerInstance().getApiService()
                    .postbodys(heard,url,body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            // Without headers the JSON body is still sent, through the body-only overload.
            postData(url,body,observer);
        }


    }

    public void postDatas(String url, Map<String, Object> heard,HashMap<String, Object> maps, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        if (heard!=null&&heard.size()>0){
            ApiServiceManager.getManagerInstance().getApiService()
                    .postDatas(heard,url,maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            postData(url,maps,observer);
        }
    }

    /**
     * Always sends the map as a JSON body with no headers, even when the map is empty, which Gson
     * writes as {}.
     */
    public void postDatasj(String url,  Map<String, Object> maps, Observer<ResponseBody> observer) {
        Gson gson = new Gson();
        String s = gson.toJson(maps);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,   s);

        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
            ApiServiceManager.getManagerInstance().getApiService()
                    .postbodysj(url,body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);


    }
    /**
     * post 不带参数的请求
     */
    public void postData(String url, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // This bodiless POST is where the form and header fallbacks end.
        ApiServiceManager.getManagerInstance().getApiService()
                 .postData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * maps here is a header map, not form fields. With headers, the POST carries them and no body;
     * otherwise it becomes the plain bodiless POST.
     */
    public void postDatas(String url, Map<String, Object> maps, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        if (maps!=null&&maps.size()>0){
            ApiServiceManager.getManagerInstance().getApiService()
                    .postData(maps,url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else{
            postData(url,observer);
        }

    }
    /**
     * 下载文件
     */
    public void downloadFile(String url, Observer<ResponseBody> observer){
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // Through the interface's @Streaming download, the Observer receives a body that still has
        // to be read from its stream.
        ApiServiceManager.getManagerInstance().getApiService()
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * get 请求，无参数
     *
     * */
   public void getData(String url, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        ApiServiceManager.getManagerInstance().getApiService()
                .getData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public void getDataH(String url,Map<String, Object> map, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // map holds headers; empty or null falls back to the plain GET.
        if (map!=null&&map.size()>0){
            ApiServiceManager.getManagerInstance().getApiService()
                    .getDataH(url,map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            getData(url, observer);
        }



    }
    /*
     * get 请求，带查询参数
     *
     * */
    public void getData(String url,Map<String, Object> maps, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        if (maps!=null&&maps.size()>0){
            // Each entry becomes a query parameter, e.g. page=1 and size=10 are appended as
            // ?page=1&size=10 in the map's iteration order.
            ApiServiceManager.getManagerInstance().getApiService()
                    .getData(url,maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            getData(url, observer);
        }



    }

    /*
     * get 请求，带请求头和查询参数
     *
     * */
    public void getData(String url,Map<String, Object> heard,Map<String, Object> maps, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // The branch is chosen on the query map only. Without queries the call goes to getDataH,
        // which then checks the headers, so both maps empty ends in a plain GET.
        if (maps!=null&&maps.size()>0){
            ApiServiceManager.getManagerInstance().getApiService()
                    .getData(url,heard,maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            getDataH(url, heard, observer);
        }
    }

    /*
     * post 请求，表单参数，不带请求头
     *
     * */
    public void postData(String url, Map<String, Object> maps, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // Entries are sent as form-encoded fields; with none, the request becomes a bodiless POST.
        if (maps!=null&&maps.size()>0){
            ApiServiceManager.getManagerInstance().getApiService()
                    .postData(url,maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            postData(url,observer);
        }

    }

    /*
     * post 请求，请求体参数，不带请求头
     *
     * */
    public void postData(String url, RequestBody requestBody, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        ApiServiceManager.getManagerInstance().getApiService()
                .postData(url,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
     * post 请求，带请求头和请求体；无请求头时不带请求体发送
     *
     * */
    public void postData(String url,Map<String, Object> maps,RequestBody requestBody, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        if (maps!=null&&maps.size()>0){
            ApiServiceManager.getManagerInstance().getApiService()
                    .postData(maps,url,requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else{
            postData(url,observer);
        }



    }
    public void uploadFile(String url,MultipartBody.Part requestBody, Observer<ResponseBody> observer) {
        // The stored token goes into an Authorization header exactly as stored, with no scheme
        // prefix, and the request travels on the 60 second client.
        String token = PrefsHelper.getInstance(BaseApp.mContext).getString(Constants.token);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url\u8bf7\u6c42\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // The target is the interface's fixed upload path resolved against the base URL; url only
        // has to be non-empty and is not part of the request.
        ApiServiceManager.getManagerInstance().getApiServices()
                .uploadFile(requestBody,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
