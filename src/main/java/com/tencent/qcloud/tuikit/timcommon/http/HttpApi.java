/*
 * Singleton client that POSTs a string map as a JSON body. postWithJsonBody runs the blocking
 * request on a cached thread pool and posts the outcome to the main thread. There the listener
 * gets either the body or the IOException, and in both cases OnHttpComplete follows in the same
 * posted task.
 */
package com.tencent.qcloud.tuikit.timcommon.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpApi {
    private static final HttpApi instance = new HttpApi();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static HttpApi getInstance() {
        return instance;
    }

    // Off the main thread; the listener is called on it
    public void postWithJsonBody(String url, Map<String, String> params, CallBackListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                String response = post(url, params);
                mainHandler.post(() -> {
                    listener.OnHttpSuccessful(response);
                    listener.OnHttpComplete();
                });
            } catch (IOException e) {
                mainHandler.post(() -> {
                    listener.OnHttpFailed(e);
                    listener.OnHttpComplete();
                });
            }
        });
    }

    // Returns a 2xx answer's body, else throws with the body as message. The system property
    // api.host (such as http://127.0.0.1:8089) replaces the URL's scheme and host.
    private static String post(String url, Map<String, String> params) throws IOException {
        String host = System.getProperty("api.host");
        URL target = host == null ? new URL(url) : new URL(host + new URL(url).getFile());
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            // Gson writes the map as a JSON object such as {"amount":"30"}; the values stay
            // strings because the map holds only strings.
            out.write(new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
        }
        // Integer division sorts responses by status class: 204 / 100 is 2, a success, while 400 /
        // 100 is 4, a failure.
        boolean ok = connection.getResponseCode() / 100 == 2;
        InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
        // getErrorStream is null when the failed answer has no body, which gives an empty message.
        String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (!ok) {
            throw new IOException(body);
        }
        return body;
    }
}
