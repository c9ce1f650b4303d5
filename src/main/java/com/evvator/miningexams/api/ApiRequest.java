/*
 * Requests go out through the one OkHttp client MyApplication hands out and run asynchronously.
 * OkHttp calls back on its own worker thread, so every outcome is posted through a main-looper
 * Handler before reaching the ApiCallback2, and callers may touch views directly.
 */
package com.evvator.miningexams.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evvator.miningexams.utils.MyApplication;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET of a path relative to the base URL; the reply reaches the callback on the main thread.
 */
public class ApiRequest {

    public void execute(Context context, String path, ApiCallback2 callback) {
        send(context, new Request.Builder().url(ApiConfig.getBaseUrl() + path).build(), callback);
    }

    // Shared with ApiRequest2: 2xx -> onSuccess(body), other reply -> onFailure(body or message), no connection -> onMessage.
    static void send(Context context, Request request, final ApiCallback2 callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        MyApplication.getInstance().getHttpClient(context).newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final boolean ok = response.isSuccessful();
                    // Reading the body consumes it; a read error goes to the connection-failure
                    // path below.
                    String body = response.body().string();
                    // A failed reply with an empty body reports its status line instead, e.g. a
                    // bare 404 with message "Not Found" gives "404 Not Found"; a success keeps its
                    // body even when empty.
                    final String text = ok || !body.isEmpty() ? body : response.code() + " " + response.message();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (ok) callback.onSuccess(text);
                            else callback.onFailure(text);
                        }
                    });
                } catch (IOException e) {
                    // A body that cannot be read is reported through onMessage, the same way as no
                    // connection.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The exception's toString, its class name plus any message, is the text
                        // the callback receives.
                        callback.onMessage(e.toString());
                    }
                });
            }
        });
    }
}
