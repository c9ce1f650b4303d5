/*
 * Holds one entry of a test listing and fetches that listing. Each entry carries ids, name, type,
 * free, purchased and redo flags, attempt count, count and report id, all as strings.
 * fetchTestList runs a parameterless ApiRequest, walks bannerDetails.TestDetails in order, and
 * delivers the resulting list through ApiCallback with code "1". The instance the method is called
 * on only starts the request; results come back as new objects. Status 5 opens the login dialog
 * instead of calling back.
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestListItem {
    private String testId;
    private String testName;
    private String testType;
    private String isFree;
    private String isRedoTest;
    private String isPurchased;
    private String viewReportId;
    private String testAttempts;
    private String count;
    private String uniqueId;
    /**
     * Not filled by fetchTestList; it stays null unless setExtra is called.
     */
    private String extra;

    public String getViewReportId() {
        return viewReportId;
    }

    public void fetchTestList(final Context context, final String url, final ApiCallback apiCallback) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, url, new ApiCallback2() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if(jsonObject.getInt("status")==1){
                        ArrayList<TestListItem> testList = new ArrayList<>();
                        // The tests sit two levels down, under "bannerDetails" and then
                        // "TestDetails". If either level is missing, JSONException is thrown and
                        // the call ends in onFailure with code "null".
                        JSONObject jsonBanner = jsonObject.getJSONObject("bannerDetails");
                        JSONArray testDetails = jsonBanner.getJSONArray("TestDetails");
                        for (int i=0; i<testDetails.length(); i++){
                            JSONObject jsonTest = testDetails.getJSONObject(i);
                            TestListItem testListItem = new TestListItem();
                            // All ten keys read below are required, and one missing key in any
                            // entry drops the whole list. Flags such as isFree and isPurchased are
                            // stored as strings, not booleans.
                            testListItem.setTestId(jsonTest.getString("testId"));
                            testListItem.setTestName(jsonTest.getString("testName"));
                            testListItem.setTestType(jsonTest.getString("testType"));
                            testListItem.setIsFree(jsonTest.getString("isFree"));
                            testListItem.setIsPurchased(jsonTest.getString("isPurchased"));
                            testListItem.setTestAttempts(jsonTest.getString("testAttempts"));
                            testListItem.setViewReportId(jsonTest.getString("viewReportId"));
                            testListItem.setUniqueId(jsonTest.getString("uniqueId"));
                            testListItem.setIsRedoTest(jsonTest.getString("isRedoTest"));
                            testListItem.setCount(jsonTest.getString("count"));
                            testList.add(testListItem);
                        }
                        apiCallback.onSuccess(url, "1", testList);
                    } else if(jsonObject.getInt("status") == 5){
                        AppUtils.showLoginDialogSafely(context);
                    } else if(jsonObject.has("message")){
                        apiCallback.onFailure(url, "0", jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    // Parse and transport failures use the literal code "null", while failures the
                    // server reports use "0".
                    apiCallback.onFailure(url, "null", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String data) {
                apiCallback.onFailure(url, "null", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String data) {
                // Request-layer messages pass through unchanged.
                apiCallback.onMessage(url, data);
            }
        });
    }

    public void setViewReportId(String viewReportId) {
        this.viewReportId = viewReportId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getTestAttempts() {
        return testAttempts;
    }

    public void setTestAttempts(String testAttempts) {
        this.testAttempts = testAttempts;
    }

    public String getIsRedoTest() {
        return isRedoTest;
    }

    public void setIsRedoTest(String isRedoTest) {
        this.isRedoTest = isRedoTest;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }
}
