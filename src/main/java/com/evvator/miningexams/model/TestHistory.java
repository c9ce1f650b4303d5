/*
 * Holds one past test attempt and fetches the user's attempt history. fetchHistory runs a
 * parameterless ApiRequest and turns each entry of "result" into a TestHistory whose values are
 * all kept as strings. It then passes the list through ApiCallback with code "1". The creation
 * time is reformatted by formatDate during parsing, so createdTime holds display text rather than
 * the server's timestamp. Status 5 opens the login dialog, while JSON errors and transport
 * failures report the generic error with code "null".
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestHistory {
    String id;
    String testId;
    String packageId;
    String testType;
    String attempts;

    public String getId() {
        return id;
    }

    public void fetchHistory(final Context context, final String url, final ApiCallback apiCallback){
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, url, new ApiCallback2() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if(jsonObject.getInt("status")==1){
                        ArrayList<TestHistory> testHistoryArrayList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i=0; i<jsonArray.length(); i++){
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            TestHistory testHistory = new TestHistory();
                            testHistory.setId(jsonObject2.getString("id"));
                            testHistory.setTestId(jsonObject2.getString("testId"));
                            testHistory.setPackageId(jsonObject2.getString("packageId"));
                            testHistory.setTestType(jsonObject2.getString("testType"));
                            testHistory.setAttempts(jsonObject2.getString("attempts"));
                            // Each entry's own "status" is stored as text and is separate from the
                            // reply's top-level status checked above.
                            testHistory.setStatus(jsonObject2.getString("status"));
                            // formatDate runs on the instance fetchHistory was called on. An
                            // unparseable time is stored as "" rather than failing the whole list.
                            testHistory.setCreatedTime(formatDate(jsonObject2.getString("createdTime")));
                            testHistoryArrayList.add(testHistory);
                        }
                        apiCallback.onSuccess(url, "1", testHistoryArrayList);
                    } else if(jsonObject.getInt("status") == 5){
                        AppUtils.showLoginDialogSafely(context);
                    }else if(jsonObject.has("message")){
                        apiCallback.onFailure(url, "0", jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    // Parse and transport errors use the literal code "null" here, while failures
                    // the server reports use "0".
                    apiCallback.onFailure(url, "null", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String data) {
                apiCallback.onFailure(url, "null", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String data) {
                apiCallback.onMessage(url, data);
            }
        });
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setAttempts(String attempts) {
        this.attempts = attempts;
    }

    public String getAttempts() {
        return attempts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    String status;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Holds text already produced by formatDate, not the raw server timestamp, and getCreatedTime
     * returns it as is.
     */
    String createdTime;

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" to "dd MMM yyyy hh:mm a", e.g. "2020-03-05 10:15:00" becomes
     * "05 Mar 2020 10:15 AM" in an English locale. Both formats use the default locale and time
     * zone.
     */
    public String formatDate(String date){
        // SimpleDateFormat is not thread-safe, so both formatters are created on each call instead
        // of being shared. The target pattern's "hh" with "a" gives a 12-hour clock, so 14:30
        // becomes 02:30 PM.
        DateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat formatTo = new SimpleDateFormat("dd MMM yyyy hh:mm a");

        Date dateFrom = null;
        try {
            // parse reads from the start of the string and ignores trailing text. A string that
            // does not begin in the source pattern throws ParseException, which is printed and
            // logged here.
            dateFrom = formatFrom.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
        // If parsing failed, dateFrom is null and the date shows as "".
        return dateFrom == null ? "" : formatTo.format(dateFrom);

    }
}
