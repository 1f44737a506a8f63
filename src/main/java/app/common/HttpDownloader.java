/*
 * Fetches HTTP resources through one OkHttp client with 15-second read and write timeouts, and
 * streams response bodies into local files. The GET and JSON-POST variants build a Request and
 * pass it to downloadToFile. That method copies the body in 8 KB chunks and reports fractional
 * progress to the optional listener. The form-POST variant repeats the copy loop itself, without
 * progress. File methods return null on success, or an error string for a rejected status or an
 * I/O failure while copying; postJson instead returns the raw response text.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.logging.AppLogger;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Http下载器
 */
public class HttpDownloader {

    /**
     * Content type given to every JSON POST body, declaring UTF-8 text.
     */
    public final static MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    public OkHttpClient client;
    /**
     * Optional callback used only by downloadToFile, which reads it again on each chunk;
     * postFormToFile never calls it.
     */
    public ProgressListener progressListener;

    public HttpDownloader() {
        this.client = new OkHttpClient.Builder()
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Returns false for a null context or when no active network is reported; otherwise returns
     * whether the active network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 下载一个文件
     *
     * @param url      下载连接
     * @param savePath 下载的文件储存路径
     * @return 错误信息（下载成功则无错误信息）
     */
    public String downloadFile(String url, final String savePath) throws IOException {
        Request request = new Request.Builder().url(url).build();
        return downloadToFile(request, savePath);
    }

    /**
     * Blocks the calling thread until the response arrives and the body has been copied.
     */
    public final String downloadToFile(Request request, String savePath) throws IOException {
        // Network errors from execute propagate as IOException rather than becoming an error
        // string, because this call sits outside the try.
        Response response = client.newCall(request).execute();
        InputStream is = response.body().byteStream();

        File file = new File(savePath);
        FileOutputStream fos = null;
        try {
            // Only status 200 is written; any other code, including other 2xx codes, returns an
            // error string and no output stream is ever opened.
            if (response.code() == 200) {
                fos = new FileOutputStream(file);
                // contentLength is -1 when the server sends no length, and the total > 0 check
                // below then suppresses all progress callbacks.
                long total = response.body().contentLength();
                byte[] buf = new byte[8192];
                int len;
                long sum = 0;
                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                    sum += len;
                    if (progressListener != null && total > 0) {
                        // Progress is a fraction from 0 to 1; for example, 4096 of 16384 bytes
                        // reports 0.25.
                        progressListener.onProgress(sum * 1.0f / total);
                    }
                }
            } else {
                // Returning here still runs the finally block, which closes the response stream.
                return "Request failed:" + response.message() + "(" + response.code() + ")";
            }
        } catch (IOException e) {
            e.printStackTrace();
            AppLogger.error(String.format("save file error: %s", e.getMessage()));
            // Returns the same text that was just logged.
            return String.format("save file error: %s", e.getMessage());
        } finally {
            // The body stream is closed on every path through the try; fos is still null when the
            // status check failed before it was opened.
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        // A null result signals success to callers.
        return null;
    }

    /**
     * post json 下载文件
     */
    public String postJsonToFile(String url, String json, String savePath) throws IOException {
        // Setting Accept-Encoding explicitly stops OkHttp from decompressing gzip transparently,
        // so the saved bytes are exactly what the server sent.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept-Encoding", "*/*")
                .post(RequestBody.create(jsonMediaType, json))
                .build();
        return downloadToFile(request, savePath);
    }

    /**
     * 用form表单post请求下载文件
     */
    public String postFormToFile(String url, String savePath, String systemLanguage, String app_version, String resource_type) throws IOException {
        // Sends a fixed system_version of Android plus the caller's language, app version and
        // resource type as form fields.
        RequestBody req = new FormBody.Builder().
                add("system_version", "Android")
                .add("system_language", systemLanguage)
                .add("app_version", app_version)
                .add("resource_type", resource_type)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(req)
                .build();

        Response response = client.newCall(request).execute();
        InputStream is = response.body().byteStream();

        File file = new File(savePath);
        // Creates an empty file before the status is checked, so a failed request still leaves a
        // zero-length file at savePath.
        file.createNewFile();
        FileOutputStream fos = null;
        try {
            // Unlike downloadToFile, any 2xx status counts as success here.
            if (!response.isSuccessful()) {
                return "Request failed:" + response.message() + "(" + response.code() + ")";
            }
            fos = new FileOutputStream(file);
            response.body().contentLength();
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            AppLogger.error(String.format("save file error: %s", e.getMessage()));
            return String.format("save file error: %s", e.getMessage());
        } finally {
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        return null;
    }

    /**
     * Like downloadFile, but with the raw Accept-Encoding header, so compressed responses are
     * saved without decoding.
     */
    public String downloadFileAnyEncoding(String url, String savePath) throws IOException {
        Request request = new Request.Builder().url(url)
                .addHeader("Accept-Encoding", "*/*")
                .build();
        return downloadToFile(request, savePath);
    }

    /**
     * Posts JSON with optional extra headers and returns the whole body as a string whatever the
     * status code; network errors propagate as IOException.
     */
    public String postJson(String url, String json, Map<String, String> headers) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (headers != null) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
        builder.post(RequestBody.create(jsonMediaType, json));
        Request request = builder.build();
        Response response = client.newCall(request).execute();
        // string() reads the entire body into memory and closes it.
        return response.body().string();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Receives the fraction of bytes written so far, called on the thread running the download.
     */
    public interface ProgressListener {
        void onProgress(float progress);
    }
}
