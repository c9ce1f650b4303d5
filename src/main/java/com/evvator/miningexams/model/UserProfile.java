/*
 * Holds a user's profile fields and issues three server calls: fetching the profile, submitting a
 * request body, and the profile picture call. Each call relays its result to an ApiCallback under
 * the caller's tag. Replies share one status scheme: 1 succeeds, 5 opens the login dialog without
 * calling back, and anything else fails with code "0". fetchProfile builds a new UserProfile from
 * the reply rather than filling this one. It also pushes the user's courses into MainActivity
 * before reporting success, so it needs a MainActivity context.
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.MainActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest;
import com.evvator.miningexams.api.ApiRequest2;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Model class to handle user profile data of the application.
 * 
 */
public class UserProfile {

    /**
     * These fields are filled only through setters; fetchProfile sets all six from required keys
     * of the result object.
     */
    private String userName;
    private String phoneNumber;
    private String gender;
    private String address;
    private String zipCode;

    private String profilePicture;
    

    public String getUserName() {
        return userName;
    }

    /**
     * Fetches the user profile from server.
     */
    public void fetchProfile(final Context context, final String tag, final ApiCallback callback) {
        // Issues a request with no body; the outcome arrives in the ApiCallback2 below.
        ApiRequest request = new ApiRequest();

        request.execute(context, tag, new ApiCallback2() {

            @Override
            public void onSuccess(String result) {
                try {
                    // Every profile key and courseDetails are read with getString or getJSONArray,
                    // so a single missing key throws and the whole fetch becomes an unknowm_error
                    // failure, even when earlier fields were parsed.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject userProfileObj = jsonObject.getJSONObject("result");
                        UserProfile userProfile = new UserProfile();
                        userProfile.setUserName(userProfileObj.getString("userName"));
                        userProfile.setPhoneNumber(userProfileObj.getString("phoneNumber"));
                        userProfile.setGender(userProfileObj.getString("gender"));
                        userProfile.setProfilePicture(userProfileObj.getString("profilePicture"));
                        userProfile.setAddress(userProfileObj.getString("address"));
                        userProfile.setZipCode(userProfileObj.getString("zipCode"));

                        // Set selected courses in main activity
                        JSONArray selectedcoursesArray = userProfileObj.getJSONArray("courseDetails");
                        ArrayList<CatalogItem> selectedCoursesList = new ArrayList<CatalogItem>();
                        // Each course becomes a CatalogItem with only its id and name set; an
                        // empty courseDetails array gives an empty list.
                        for (int i = 0; i < selectedcoursesArray.length(); i++) {
                            JSONObject courseObjt = selectedcoursesArray.getJSONObject(i);
                            CatalogItem item = new CatalogItem();
                            item.setId(courseObjt.getString("courseId"));
                            item.setName(courseObjt.getString("courseName"));
                            selectedCoursesList.add(item);
                        }
                        ((MainActivity) context).setSelectedCourses(selectedCoursesList);

                        // Success is reported only after the courses are handed to MainActivity.
                        // If context is any other type, the cast throws ClassCastException, which
                        // the catch below turns into the generic failure.
                        callback.onSuccess(tag, "1", userProfile);
                    } else if (jsonObject.getInt("status") == 5) {
                        // Status 5 shows the login dialog and calls neither callback method.
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        // Other statuses pass on the server message; a missing message throws and
                        // falls through to the generic error.
                        callback.onFailure(tag, "0", jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    // Catches every exception, including JSON errors and a failed cast, then logs
                    // it and reports the localized generic error.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(tag, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String result) {
                // Transport failures ignore result and report the generic error with code "0".
                callback.onFailure(tag, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String result) {
                callback.onMessage(tag, result);
            }

        });
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Submit request.
     * 
     * @param context Context object
     * @param tag Tag value
     * @param params Request parameters
     * @param callback Callback object
     */
    public void submitRequest(final Context context, final String tag, RequestBody params, final ApiCallback callback) {
        // Sends params with ApiRequest2 and reports only the server's message. Status 1 gives
        // onSuccess(tag, "1", message), status 5 opens the login dialog, and any other status
        // gives onFailure(tag, "0", message). Unlike Notification.performAction, status 2 gets no
        // code of its own here.
        ApiRequest2 request = new ApiRequest2();

        request.execute(context, tag, params, new ApiCallback2() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("status") == 1) {
                        callback.onSuccess(tag, "1", json.getString("message"));
                    } else if (json.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        callback.onFailure(tag, "0", json.getString("message"));
                    }
                } catch (Exception e) {
                    // Any exception, parsing or otherwise, is printed, logged and reported as the
                    // generic error.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(tag, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String result) {
                callback.onFailure(tag, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String result) {
                callback.onMessage(tag, result);
            }

        });
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZipCode(String zipcode) {
        this.zipCode = zipcode;
    }
    
    /**
     * Sends params and, on status 1, stores the returned profilePicture under the key
     * "PROFILE_PIC" with AppUtils.setDataString before reporting the server message. The
     * profilePicture field of this instance is not changed.
     */
    public void fetchProfilePicture(final Context context, final String tag, RequestBody params, final ApiCallback callback){
    	ApiRequest2 request = new ApiRequest2();

        request.execute(context, tag, params, new ApiCallback2() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject userProfileObj = jsonObject.getJSONObject("result");                        
                        // The picture is optional: without it nothing is stored but success is
                        // still reported. The result object itself must be present, or the call
                        // fails.
                        if (userProfileObj.has("profilePicture")) {
                        	String profilePicture = userProfileObj.getString("profilePicture");
							AppUtils.setDataString(context, "PROFILE_PIC", profilePicture);
						}
                        
                        // message is required even on success. If it is absent, getString throws
                        // after the picture has already been stored, so the caller sees a failure
                        // although the value was saved.
                        callback.onSuccess(tag, "1", jsonObject.getString("message"));
                    } else if (jsonObject.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        callback.onFailure(tag, "0", jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(tag, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String result) {
                // Transport failures report the generic error with code "0" and store nothing.
                callback.onFailure(tag, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String result) {
                // Intermediate messages pass through unchanged under the caller's tag.
                callback.onMessage(tag, result);
            }

        });
    }

}
