/*
 * Sends a logout request for the stored user and relays the server's answer. logout reads the user
 * id and token from AppUtils storage and adds the Android id as deviceId. It sends them to
 * Users/logout through ApiRequest2 and maps the reply's status onto the caller's ApiCallback.
 * Every callback is tagged with the fixed endpoint string.
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest2;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import okhttp3.FormBody;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class LogoutRequest {

    public LogoutRequest() {

    }

    /**
     * Status 5 is delivered through onSuccess with code "5", so it reaches the success path rather
     * than the failure path. Status 0 goes to onFailure with the server message.
     */
    public void logout(final Context context, final ApiCallback callback){

        // Values are read at call time, so logout has to run before the stored USER_ID and TOKEN
        // are cleared.
        FormBody requestParams = new FormBody.Builder()
                .add("userId", AppUtils.getDataString(context, "USER_ID"))
                .add("token", AppUtils.getDataString(context, "TOKEN"))
                .add("deviceId", AppUtils.getAndroidId(context))
                .build();

        ApiRequest2 apiRequest2 = new ApiRequest2();
        apiRequest2.execute(context, "Users/logout",requestParams, new ApiCallback2() {
            @Override
            public void onSuccess(String jsonString) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.getInt("status")==1){
                        callback.onSuccess("Users/logout", "1", jsonObject.getString("message"));
                    }else if (jsonObject.getInt("status")==5){
                        callback.onSuccess("Users/logout", "5", jsonObject.getString("message"));
                    } else if (jsonObject.getInt("status")==0){
                        callback.onFailure("Users/logout", "0",jsonObject.getString("message"));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure("Users/logout", "0",context.getString(R.string.unknowm_error));
                }

            }

            @Override
            public void onFailure(String responseError) {
                callback.onFailure("Users/logout", "0",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage("Users/logout", response);
            }
        });
    }
}
