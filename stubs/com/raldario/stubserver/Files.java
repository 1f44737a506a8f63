// Stand-in for the app's OSS bucket and H5 host (not available): stores uploads in memory and serves plain pages.
package com.raldario.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * PUT /oss/{bucket}/{key} with the header x-oss-security-token issued by GET /oss/sts stores the
 * bytes; GET /oss/{bucket}/{key} returns them. The OSS SDK puts path-style to an IP endpoint's
 * host, /{bucket}/{key}, without the endpoint's path: that is the same object. GET /h5/... answers
 * a plain page naming the path.
 */
final class Files {
    /** The bucket that GET /oss/sts hands out. */
    static final String BUCKET = "winwin";

    private Files() { }

    static void serve(StubServer s, HttpExchange ex, String method, String path, byte[] body) throws IOException {
        if (path.startsWith("/h5")) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>stand-in</title></head><body><p>Stand-in page "
                    + path.replace("<", "&lt;") + "</p></body></html>";
            StubServer.send(ex, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = path.startsWith("/oss/") ? path.substring("/oss/".length()) : path.substring(1);
        if (method.equals("PUT") || method.equals("POST")) {
            String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
            synchronized (s.store) {
                if (token == null || !s.store.ossTokens.contains(token)) {
                    StubServer.send(ex, 403, "text/plain", "InvalidAccessKeyId".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                s.store.ossObjects.put(key, body);
            }
            StubServer.send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] data;
        synchronized (s.store) { data = s.store.ossObjects.get(key); }
        if (data == null) StubServer.send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
        else StubServer.send(ex, 200, "application/octet-stream", data);
    }
}
