/*
 * Builds two Retrofit instances over OkHttp once per process and hands out ApiService proxies for
 * each. They share one 20 MB disk cache and the same interceptor chain, and differ only in their
 * 15 and 60 second connect and read timeouts. Each client first passes requests through backend(),
 * which can redirect all traffic to a host named by a system property, and page() applies the same
 * redirect to WebView URLs. The cache interceptors pick a cache policy from current connectivity
 * on the way out and stamp a max-age on network responses on the way back.
 */
package com.teltemex.zhixin.model;

import app.util.NetworkUtils;

import com.teltemex.zhixin.base.BaseApp;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiServiceManager {
    // 缓存大小上限(20MB)
    private  static final long MAX_CACHE_SIZE = 1024*1024*20;
    private Retrofit mRetrofit;
    private Retrofit mRetrofits;
    /**
     * 60*60*72 = 259,200 seconds, i.e. 72 hours; read only by LoggingInterceptor for its offline
     * max-stale header.
     */
    int maxStale = 60 * 60 * 72; //缓存
    /**
     * volatile, so a thread that sees a non-null value from the unsynchronized first check also
     * sees the fully built Retrofit fields.
     */
    private static volatile ApiServiceManager mManager;

    private ApiServiceManager() {
        // 获取retrofit的实例
        initRetrofit();
    }
    public static ApiServiceManager getManagerInstance() {
        // 双重检查锁模式
        if (mManager == null) {
            synchronized (ApiServiceManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from building two managers.
                if (mManager == null) {
                    mManager = new ApiServiceManager();
                }
            }
        }

        return mManager;
    }


    /**
     * Needs BaseApp.app to be set before the first getManagerInstance() call, since the cache
     * directory comes from its external files directory.
     */
    private void initRetrofit() {
        //缓存
        File externalFilesDir = BaseApp.app.getExternalFilesDir("");
        File file = new File(externalFilesDir, "cache2");
        Cache cache = new Cache(file,MAX_CACHE_SIZE);

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 设置Okhttp相关属性
        OkHttpClient okHttpClient = backend(new OkHttpClient.Builder())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())//接口日志拦截器
                .retryOnConnectionFailure(true)
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheNetworkInterceptor())
                .cache(cache)
                .build();
        // 将其提供给Retrofit
        // 指定基础路径
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.school.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

                .client(okHttpClient)
                .build();

        // Same chain as the 15 second client, with backend() applied first so that its URL rewrite
        // runs before the later interceptors and the cache key is built from the rewritten URL;
        // only the timeouts are longer.
        OkHttpClient okHttpClients = backend(new OkHttpClient.Builder())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())//接口日志拦截器
                .retryOnConnectionFailure(true)
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheNetworkInterceptor())
                .cache(cache)
                .build();
        mRetrofits = new Retrofit.Builder()
                .baseUrl("https://api.school.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClients)
                .build();


    }

    /**
     * 使用15秒超时的客户端创建ApiService
     */
    public ApiService getApiService() {
        return mRetrofit.create(ApiService.class);
    }
    /**
     * 使用60秒超时的客户端创建ApiService(用于上传)
     */
    public ApiService getApiServices() {
        return mRetrofits.create(ApiService.class);
    }
    /**
     * With the system property zhixin.backend set (e.g. "http://127.0.0.1:8123"), every request of the client goes to
     * that scheme, host and port, path and query kept. Unset, the builder is returned untouched.
     */
    public static OkHttpClient.Builder backend(OkHttpClient.Builder builder) {
        // The property is read once, when the builder is configured, so changing it later does not
        // affect clients already built. An unset property yields the empty string, and
        // HttpUrl.parse returns null for that and for any value that is not an absolute http or
        // https URL.
        final HttpUrl target = HttpUrl.parse(System.getProperty("zhixin.backend", ""));
        if (target != null) {
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .build()));
        }
        return builder;
    }
    /**
     * The same setting for a page of the app's own that a WebView loads: set, the URL's scheme, host and port become
     * the setting's, path and query kept as written, and the URL is printed (to open the page in a browser); unset, the
     * URL is returned as written.
     */
    public static String page(String url) {
        HttpUrl target = HttpUrl.parse(System.getProperty("zhixin.backend", ""));
        if (target == null) return url;
        String page = url.replaceFirst("^[a-zA-Z]+://[^/?#]*", target.scheme() + "://" + target.host() + ":" + target.port());
        System.out.println("WebView page: " + page);
        return page;
    }
    /**
     * 自定义 缓存 拦截器
     */

    public class LoggingInterceptor implements Interceptor {
        private String TAG = "okhttp";
        /**
         * Online, the request bypasses the cache; offline, it may only be answered from the cache.
         * The body is read fully into a String, which consumes the stream, then re-wrapped with
         * the same media type so later readers can still read it. Connectivity is checked again
         * for the response branch, where offline responses get their Cache-Control replaced by
         * only-if-cached with a max-stale of maxStale.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // 这里假设为：网络可用=true，无网络=false
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(BaseApp.mContext);

            if (isNetworkAvailable) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            } else {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            Response response = chain.proceed(request);

            String body = response.body().string();

            MediaType mediaType = response.body().contentType();
            // 有网络的情况：body已被读取，需重新包装
            if (NetworkUtils.isNetworkAvailable(BaseApp.mContext)) {
                response = response.newBuilder()
                        .body(ResponseBody.create(mediaType, body))
                        .build();
            } else {
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .body(ResponseBody.create(mediaType, body))
                        .build();
            }
            return response;
        }
    }

    public class CacheNetworkInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")// 清除头信息，因为服务器如果不支持，会返回一些干扰信息，不清除下面无法生效
                    .addHeader("Cache-Control", "max-age=" + 60)
                    .build();
        }
    }
    /**
     * Online, a cached response at most 1 second old may be served, and otherwise the request goes
     * to the network. Offline, only the cache is consulted, accepting entries up to 30 days stale,
     * and OkHttp answers with a 504 response when nothing usable is cached.
     */
    public static class CacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            //没网的时候设置请求的缓存策略，和有网络时候的策略
            Request request=NetworkUtils.isNetworkAvailable(BaseApp.mContext)?

                    chain.request()
                            .newBuilder()
                            .cacheControl(new CacheControl.Builder().maxAge(1,TimeUnit.SECONDS).build())
                            .build():

                    chain.request()
                            .newBuilder()
                            .cacheControl(new CacheControl.Builder().onlyIfCached().maxStale(30,TimeUnit.DAYS).build())
                            .build();

            Response response=chain.proceed(request);

            //返回response
            return response.newBuilder().build();
        }
    }

}
