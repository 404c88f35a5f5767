/*
 * Runs each Volley request as a blocking OkHttp call on a client copied from the shared one, with
 * connect, read and write timeouts all set to that request's timeout. The request's own headers
 * are added first, then the additional headers, and setMethod picks the verb and body from
 * Volley's method code. The reply's status, each header pair in order and the fully read body
 * bytes are copied into a Volley HttpResponse before the OkHttp response is closed.
 */
package com.pelvonor.chat.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley's HTTP stack on OkHttp: each Volley request is sent with the given client, using the
 * request's own timeout.
 */
public class OkHttp3Stack extends BaseHttpStack {

    /**
     * Base client; it is never modified, and per-call copies derived from it carry the
     * request-specific timeouts.
     */
    private final OkHttpClient client;

    /**
     * context is the application context of the queue; the stack itself keeps no state in it.
     */
    public OkHttp3Stack(Context context, OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // All three timeouts take the request's current value, which Volley's default retry policy
        // raises after each retry, e.g. 2500 ms with multiplier 1 becomes 5000 ms on the second
        // attempt.
        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // addHeader appends rather than replaces, so a name present in both maps is sent twice.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        setMethod(builder, request);

        // try-with-resources closes the response even if reading the body throws.
        try (Response response = callClient.newCall(builder.build()).execute()) {
            List<Header> headers = new ArrayList<>();
            for (int i = 0; i < response.headers().size(); i++) {
                headers.add(new Header(response.headers().name(i), response.headers().value(i)));
            }
            ResponseBody body = response.body();
            // A missing body becomes an empty array, so the returned HttpResponse never holds null
            // content.
            byte[] bytes = body != null ? body.bytes() : new byte[0];
            return new HttpResponse(response.code(), headers, bytes);
        }
    }

    private static void setMethod(okhttp3.Request.Builder builder, Request<?> request) throws AuthFailureError {
        switch (request.getMethod()) {
            // Legacy mode chooses by body: non-null bytes are posted with the request's content
            // type, otherwise a GET goes out.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), postBody));
                } else {
                    builder.get();
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            // body() always supplies a RequestBody, empty if the request has none, since OkHttp
            // rejects POST, PUT and PATCH without one.
            case Request.Method.DELETE:
                builder.delete(body(request));
                break;
            case Request.Method.POST:
                builder.post(body(request));
                break;
            case Request.Method.PUT:
                builder.put(body(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(body(request));
                break;
            // Any other method code fails before a call is made.
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static RequestBody body(Request<?> request) throws AuthFailureError {
        byte[] content = request.getBody();
        if (content == null) {
            content = new byte[0];
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), content);
    }
}
