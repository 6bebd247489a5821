/*
 * OkHttp interceptor that writes one debug log entry before the request goes down the chain, and
 * one after the response or the failure comes back. intercept builds the request line, headers and
 * body text, times chain.proceed with System.nanoTime, and returns the response unchanged.
 */
package com.teltemex.zhixin.model;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (method, url, headers, body) and its response (code, time, body). Bodies are
 * peeked, so the caller still reads them in full.
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "okhttp";
    /**
     * Cap of 65,536 bytes. A larger request body is logged only as its size, such as "(70000-byte
     * body)". At most this many response bytes are logged.
     */
    private static final long MAX_BODY = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n')
                .append(request.headers());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // The body is written into a separate Buffer so it can be read as text here without
            // touching the request that is sent.
            request.body().writeTo(buffer);
            sb.append(buffer.size() > MAX_BODY ? "(" + buffer.size() + "-byte body)" : buffer.readUtf8());
        }
        Log.d(TAG, sb.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The failure is logged and then rethrown, so the caller still gets the IOException.
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        // Covers only the time spent in chain.proceed, not the logging before it.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Log.d(TAG, "<-- " + response.code() + ' ' + request.url() + " (" + tookMs + "ms)\n"
                + response.peekBody(MAX_BODY).string());
        return response;
    }
}
