/*
 * Fetches a test package from a URL and parses its name and list of tests into a TestPackage,
 * passed to ApiCallback on success. Status 1 builds the package with one TestListItem for each
 * entry in packageTests. Status 5 shows the login dialog without calling back, and any other
 * status, parse error or transport error is reported through onFailure.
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
import org.json.JSONObject;

public class TestPackage {

    private String packageName;
    /**
     * Starts as an empty list, so getTests on an unloaded package returns an empty list rather
     * than null.
     */
    private ArrayList<TestListItem>tests = new ArrayList<TestListItem>();

    public String getPackageName() {
        return packageName;
    }

    /**
     * A new TestPackage is built for the result; the object this method is called on is not filled
     * in.
     */
    public void loadPackage(final Context context, final String url, final ApiCallback callback)
    {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, url, new ApiCallback2() {
            @Override
            public void onSuccess(String updateData) {
                try
                {
                    JSONObject response = new JSONObject(updateData);
                    if (response.getInt("status") == 1)
                    {

                        JSONObject result = response.getJSONObject("result");
                        TestPackage examPackage = new TestPackage();
                        examPackage.setPackageName(result.getString("packageName"));

                        // packageTests and all nine keys read from each entry are required. A
                        // missing one throws, and the catch reports the generic error, so the
                        // package is delivered whole or not at all.
                        JSONArray jsonArray = result.getJSONArray("packageTests");
                        ArrayList<TestListItem> tests = new ArrayList<TestListItem>();
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            TestListItem item = new TestListItem();
                            item.setTestId(jsonObject.getString("testId"));
                            item.setTestName(jsonObject.getString("testName"));
                            item.setTestType(jsonObject.getString("testType"));
                            // isFree, isPurchased, isRedoTest and count are kept as the server's
                            // strings, with no boolean or number parsing.
                            item.setIsFree(jsonObject.getString("isFree"));
                            item.setIsPurchased(jsonObject.getString("isPurchased"));
                            item.setViewReportId(jsonObject.getString("viewReportId"));
                            item.setUniqueId(jsonObject.getString("uniqueId"));
                            item.setIsRedoTest(jsonObject.getString("isRedoTest"));
                            item.setCount(jsonObject.getString("count"));
                            tests.add(item);
                        }
                        examPackage.setTests(tests);
                        // Success is reported with the literal status "1" and the built package as
                        // payload.
                        callback.onSuccess(url, "1", examPackage);
                    }
                    else if (response.getInt("status") == 5)
                    {
                        // No callback method is called for status 5, so the caller gets no result
                        // for this request.
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        // Any other status reaches the caller as "0" with the server's message;
                        // the real status number is dropped.
                        callback.onFailure(url, "0", response.getString("message"));
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    MyApplication.getInstance().logException(ex);
                    callback.onFailure(url, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String updateData) {
                // The transport error text in updateData is not passed on; callers get the generic
                // error string.
                callback.onFailure(url, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String t) {
                callback.onMessage(url,t);
            }
        });
    }


    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void setTests(ArrayList<TestListItem> tests)
    {
        this.tests = tests;
    }

    public ArrayList<TestListItem> getTests()
    {
        return tests;
    }
}
