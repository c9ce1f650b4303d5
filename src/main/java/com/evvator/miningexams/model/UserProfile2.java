/*
 * Holds a signed-in user's profile and performs the login call that fills it. login sends the
 * given request body through ApiRequest2. On status 1 it builds a new UserProfile2 from the
 * reply's details object plus the top-level token and message. It also stores the course value
 * under CATEGORIES via AppUtils, then passes the profile to the callback with code "1". Status 5
 * shows the login dialog without calling back, status 2 fails with code "2", and other statuses
 * fail with "0".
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

@SuppressWarnings("ALL")
public class UserProfile2 {
    /**
     * message holds the server's text from the login reply, not profile data.
     */
    private String userName, phoneNumber, emailAddress, message, token, userId, resellerId, profilePicture;

    public UserProfile2(){

    }

    public String getUserId() {
        return userId;
    }

    /**
     * The filled profile is a new instance and the object login is called on is left unchanged, so
     * callers read the profile passed to onSuccess.
     */
    public void login(final Context context, final String endpoint, final RequestBody apiRequest, final ApiCallback callback){

        ApiRequest2 apiRequest2 = new ApiRequest2();
        apiRequest2.execute(context, endpoint,apiRequest, new ApiCallback2() {
            @Override
            public void onSuccess(String jsonString) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.getInt("status")==1){
                        // Profile fields come from details, but token and message are read from
                        // the top level of the reply.
                        JSONObject object=jsonObject.getJSONObject("details");
                        UserProfile2 userProfile = new UserProfile2();
                        userProfile.setUserId(object.getString("userId"));
                        userProfile.setUserName(object.getString("userName"));
                        userProfile.setPhoneNumber(object.getString("phoneNumber"));
                        userProfile.setEmailAddress(object.getString("emailAddress"));
                        userProfile.setResellerId(object.getString("resellerId"));
                        userProfile.setProfilePicture(object.getString("profilePicture"));
                        userProfile.setToken(jsonObject.getString("token"));
                        userProfile.setMessage(jsonObject.getString("message"));
                        // This write happens before onSuccess, so the stored course value is
                        // already in place when the caller reacts. If details lacks course, the
                        // exception path runs and no profile is delivered.
                        AppUtils.setDataString(context, "CATEGORIES", object.getString("course"));
                        callback.onSuccess(endpoint, "1", userProfile);
                    }else if (jsonObject.getInt("status")==5){
                        AppUtils.showLoginDialogSafely(context);
                    } else if (jsonObject.getInt("status")==2){
                        callback.onFailure(endpoint, "2",jsonObject.getString("message"));
                    } else {
                        callback.onFailure(endpoint, "0",jsonObject.getString("message"));
                    }
                } catch (Exception e){
                    // Any exception, such as a missing details key or one thrown from
                    // callback.onSuccess, ends in failure code "0" with the generic error string.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(endpoint, "0",context.getString(R.string.unknowm_error));
                }

            }

            // The raw transport error is dropped in favour of the localized generic message.
            @Override
            public void onFailure(String responseError) {
                callback.onFailure(endpoint, "0",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(endpoint, response);
            }
        });
    }



    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getResellerId() {
        return resellerId;
    }

    public void setResellerId(String resellerId) {
        this.resellerId = resellerId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
