package com.evvator.miningexams.api;

import android.content.Context;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST of a body to a path relative to the base URL; the reply reaches the callback on the main thread.
 */
public class ApiRequest2 {

    public void execute(Context context, String path, RequestBody body, ApiCallback2 callback) {
        // Uses ApiRequest's dispatch, so POST replies reach the same three callbacks on the main
        // thread.
        ApiRequest.send(context, new Request.Builder().url(ApiConfig.getBaseUrl() + path).post(body).build(), callback);
    }
}
