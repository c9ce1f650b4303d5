/*
 * Loads a single test record from the server and delivers it as a TestInfo through ApiCallback. On
 * status 1, loadTests reads testName, testAmount, testId and message from the "results" object
 * into a new TestInfo. Status 5 shows the login dialog with no callback, and other statuses pass
 * the top-level message to onFailure.
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class TestInfo {

    public String getMessage() {
        return message;
    }

    String message;

    public void loadTests(Context context, String requestDirectory, ApiCallback certificateCallback){

        new ApiRequest().execute(context, requestDirectory, new ApiCallback2(){

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jobj = new JSONObject(response);
                    int status = jobj.getInt("status");
                    if (status == 1) {

                        // results is a single object here, not an array. An array or a missing key
                        // throws JSONException and ends in the catch below.
                        JSONObject dataobj = jobj.getJSONObject("results");
                        TestInfo testInfo = new TestInfo();
                        testInfo.setTestName(dataobj.getString("testName"));
                        testInfo.setTestAmount(dataobj.getString("testAmount"));
                        testInfo.setTestId(dataobj.getString("testId"));
                        // This message comes from inside results and is stored on the object. The
                        // top-level message is read only on the failure path.
                        testInfo.setMessage(dataobj.getString("message"));
                        certificateCallback.onSuccess(requestDirectory, "1", testInfo);
                    }
                    else if(status == 5){
                        AppUtils.showLoginDialogSafely(context);
                    }
                    else{
                        String message = jobj.getString("message");
                        certificateCallback.onFailure(requestDirectory, "0",message);
                    }
                }
                catch (JSONException e){
                    // Only JSONException is caught, and the caller receives the generic
                    // unknowm_error string.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    certificateCallback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
                }
            }


            @Override
            public void onFailure(String response) {
                // Request-level failures discard the response and report the generic error string.
                certificateCallback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                certificateCallback.onMessage(requestDirectory, response);
            }
        });
    }

    String testId;
    String testName;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    String testAmount;

    public String getTestAmount() {
        return testAmount;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setTestAmount(String testAmount) {
        this.testAmount = testAmount;
    }
}
