/*
 * Sends params as a JSON POST body on a new thread for each call. It then hands the whole response
 * text, or the exception's text, to the listener on the main thread. Statuses of 400 and up make
 * getInputStream throw, so they arrive as onError.
 */
package com.elriFen.womboai.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

public class WebRequest {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WebRequest(Context context) {
    }

    public void POST_METHOD(String url, JSONObject params, Map<String, String> headers, WebResponseListener listener, WebCallType webCallType, boolean showProgress) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                // Applied after the default, so a caller's own Content-Type header replaces it.
                if (headers != null) headers.forEach(connection::setRequestProperty);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.toString().getBytes(StandardCharsets.UTF_8));
                }
                // The \A delimiter makes next() return the whole stream as one token; an empty
                // body makes next() throw, which also ends in onError.
                String response = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                handler.post(() -> listener.onResponse(response, webCallType));
            } catch (Exception e) {
                handler.post(() -> listener.onError(e.toString()));
            }
        }).start();
    }
}
