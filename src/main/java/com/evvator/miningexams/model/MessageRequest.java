/*
 * Sends a prepared request body through ApiRequest2 and reduces the JSON reply to an outcome plus
 * the server's message string.
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest2;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MessageRequest {

    /**
     * On status 1 the server "message" text itself becomes the result object passed to onSuccess.
     * Any status other than 1 or 5 sends the message to onFailure, and status 5 shows the login
     * dialog with no callback. A reply lacking status or message counts as a parse error and
     * yields the generic unknowm_error string.
     */
    public void send(Context context, String requestDirectory, RequestBody apiRequest, ApiCallback callback){

        new ApiRequest2().execute(context, requestDirectory, apiRequest, new ApiCallback2(){

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jobj = new JSONObject(response);
                    int status = jobj.getInt("status");
                    if (status == 1) {
                        String message = jobj.getString("message");
                        callback.onSuccess(requestDirectory, "1", message);
                    }
                    else if(status == 5){
                        AppUtils.showLoginDialogSafely(context);
                    }
                    else{
                        String message = jobj.getString("message");
                        callback.onFailure(requestDirectory, "0",message);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
                }
            }


            @Override
            public void onFailure(String response) {
                // Request-level failures drop the response text and report the generic error.
                callback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(requestDirectory, response);
            }
        });
    }
}
