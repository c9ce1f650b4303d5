/*
 * Sends this device's push token to the server whenever Firebase issues a new one. onTokenRefresh
 * reads the current token and hands it to updateFcmToken only when a stored USER_ID other than
 * "NA" exists. updateFcmToken posts deviceId, fcm_token and userId as a form to the
 * "Users/updateFcmToken" service through ApiRequest2.
 */
package com.evvator.miningexams.fcm;

import okhttp3.FormBody;

import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest2;
import com.evvator.miningexams.utils.AppUtils;

public class FirebaseIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

        // With USER_ID still "NA" no request is made here. updateFcmToken is public and static, so
        // a direct call still sends, with an empty userId.
        if (!AppUtils.getDataString(this, "USER_ID").equals("NA")) {
            updateFcmToken(refreshedToken, this);
        }
    }

    public static void updateFcmToken(String refreshedToken, Context context) {

        // getToken can yield null before a token exists, and the form then carries an empty
        // fcm_token.
        if (refreshedToken == null)
            refreshedToken = "";

        String userId;
        // "NA" is never sent as a user id; it becomes an empty string in the form.
        if (AppUtils.getDataString(context, "USER_ID").equals("NA"))
            userId = "";
        else userId = AppUtils.getDataString(context, "USER_ID");

        FormBody requestParams = new FormBody.Builder()
                .add("deviceId", AppUtils.getAndroidId(context))
                .add("fcm_token", refreshedToken)
                .add("userId", userId)
                .build();

        String serviceUrl = "Users/updateFcmToken";

        ApiRequest2 apiRequest = new ApiRequest2();
        apiRequest.execute(context, serviceUrl, requestParams, new ApiCallback2() {
            @Override
            public void onSuccess(String result) {
                AppUtils.noOp("fcm  " + result);
            }

            @Override
            public void onFailure(String result) {

            }

            @Override
            public void onMessage(String result) {

            }
        });

    }

}
