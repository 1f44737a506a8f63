// Stand-in for ihsanbal LoggingInterceptor (com.ihsanbal.logging; jitpack only): an OkHttp interceptor that logs requests and responses to logcat.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs each request's method and URL, adding headers at HEADERS or BODY and, at BODY, the request
 * body written into a buffer. After the call, it logs the status, URL and elapsed milliseconds,
 * then the headers and, at BODY, up to 64 KiB peeked from a JSON, text or untyped response body.
 * JSON bodies are re-indented by the set indent, and a failed call is logged and rethrown.
 */
public class LoggingInterceptor implements Interceptor {
    private static final long MAX_BODY = 64 * 1024;

    private final Level level;
    private final int indent;
    private final String requestTag;
    private final String responseTag;

    private LoggingInterceptor(Builder b) {
        level = b.level;
        indent = b.indent;
        requestTag = b.requestTag;
        responseTag = b.responseTag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);
        StringBuilder req = new StringBuilder(request.method()).append(' ').append(request.url());
        if (level == Level.HEADERS || level == Level.BODY) req.append('\n').append(request.headers());
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            req.append('\n').append(pretty(buffer.readUtf8()));
        }
        Log.i(requestTag, req.toString());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.i(responseTag, request.url() + " failed: " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1_000_000;
        StringBuilder res = new StringBuilder().append(response.code()).append(' ').append(response.message())
                .append(' ').append(request.url()).append(" (").append(ms).append("ms)");
        if (level == Level.HEADERS || level == Level.BODY) res.append('\n').append(response.headers());
        if (level == Level.BODY) {
            ResponseBody peek = response.peekBody(MAX_BODY);
            MediaType type = peek.contentType();
            if (type == null || "json".equals(type.subtype()) || "text".equals(type.type())) {
                res.append('\n').append(pretty(peek.string()));
            }
        }
        Log.i(responseTag, res.toString());
        return response;
    }

    private String pretty(String body) {
        String t = body.trim();
        try {
            if (t.startsWith("{")) return new JSONObject(t).toString(indent);
            if (t.startsWith("[")) return new JSONArray(t).toString(indent);
        } catch (JSONException ignored) {
            // not JSON: logged as it is
        }
        return body;
    }

    public static class Builder {
        private Level level = Level.BASIC;
        private int indent = 2;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";

        public Builder setLevel(Level level) { this.level = level; return this; }
        public Builder setIndent(int indent) { this.indent = indent; return this; }
        public Builder setRequestTag(String tag) { this.requestTag = tag; return this; }
        public Builder setResponseTag(String tag) { this.responseTag = tag; return this; }
        public LoggingInterceptor build() { return new LoggingInterceptor(this); }
    }
}
