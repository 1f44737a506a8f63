// Stand-in for the app's OSS bucket and H5 host (not available): stores uploads in memory and serves plain pages.
package com.raldario.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * PUT /oss/{bucket}/{key} with the header x-oss-security-token issued by GET /oss/sts stores the
 * bytes; GET /oss/{bucket}/{key} returns them. The OSS SDK puts path-style to an IP endpoint's
 * host, /{bucket}/{key}, without the endpoint's path: that is the same object. GET /h5/... answers
 * a plain page naming the path. The art the server hands out (img/ gifts and games, avatar/, cover/,
 * banner/), where nothing is uploaded under its key, is a small PNG of one solid colour per kind.
 */
final class Files {
    /** The bucket that GET /oss/sts hands out. */
    static final String BUCKET = "winwin";
    /** The colour of each kind of art, by its folder in the bucket. */
    private static final Map<String, Integer> ART = Map.of("img", 0xFFE0A030, "avatar", 0xFF5080C0, "cover", 0xFF40A070, "banner", 0xFFC05070);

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
        if (data == null) data = art(key);
        if (data == null) StubServer.send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
        else StubServer.send(ex, 200, "application/octet-stream", data);
    }

    /** A 16 x 16 PNG in the colour of key's kind ("winwin/avatar/default.png"); null for a key that is no art. */
    static byte[] art(String key) throws IOException {
        String[] parts = key.split("/");
        Integer colour = parts.length == 3 && parts[0].equals(BUCKET) ? ART.get(parts[1]) : null;
        if (colour == null) return null;
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 16 * 16; i++) image.setRGB(i % 16, i / 16, colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
