/*
 * Posts a request body through ApiRequest2 and reports the server's message to the caller. For the
 * Users/verifyOtpInForgotPassword directory it also stores the returned userId on the calling
 * activity before the callback runs.
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.ForgotPasswordActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest2;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OtpRequest {

    public void send(Context context, String requestDirectory, RequestBody apiRequest, ApiCallback callback){

        new ApiRequest2().execute(context, requestDirectory, apiRequest, new ApiCallback2(){

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jobj = new JSONObject(response);
                    int status = jobj.getInt("status");
                    // Status 1 is success and 5 shows the login dialog without a callback. Any
                    // other status passes the server "message" to onFailure.
                    if (status == 1) {

                        // For this directory only, context must be a ForgotPasswordActivity and
                        // the reply must carry userId. Otherwise the cast or getString throws, the
                        // catch below turns it into onFailure with the generic error, and
                        // onSuccess is not called. The userId is set before onSuccess, so the
                        // activity already holds it when the callback runs.
                        if(requestDirectory.equals("Users/verifyOtpInForgotPassword")){
                            ((ForgotPasswordActivity)context).setUserId(jobj.getString("userId"));
                        }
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
                    // Any exception here, a failed cast included, is logged and reported as the
                    // generic unknowm_error text.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
                }
            }


            @Override
            public void onFailure(String response) {
                callback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(requestDirectory, response);
            }
        });
    }



}
