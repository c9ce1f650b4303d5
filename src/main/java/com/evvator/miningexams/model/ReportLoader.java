/*
 * Fetches a test-analysis report and routes its two parts differently. Color codes are pushed one
 * at a time straight into the calling TestAnalysisReportActivity, while the "result" rows become
 * CategoryNode objects delivered through ApiCallback. The Context passed in must therefore be that
 * activity; any other Context throws ClassCastException, which ends in onFailure. Status 5 opens
 * the login dialog without calling back, other non-1 statuses report the server message, and
 * exceptions or transport failures report the generic error string with code "0".
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.R;
import com.evvator.miningexams.TestAnalysisReportActivity;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportLoader {

    public void fetchReport(final Context context, final String url, final ApiCallback apiCallback){
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, url, new ApiCallback2() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonData = new JSONObject(data);
                    if(jsonData.getInt("status") == 1){

                        // Color codes are handled first, so if parsing "result" fails afterwards,
                        // the activity has already received them even though onFailure is called.
                        JSONArray jsonArrayColorCodes = jsonData.getJSONArray("colorcodes");
                        for (int i=0; i<jsonArrayColorCodes.length(); i++){
                            Option option=new Option();
                            JSONObject jsonObject1 = jsonArrayColorCodes.getJSONObject(i);
                            option.setLabel(jsonObject1.getString("colocode"));
                            // "text" must hold an integer string; for example "3" gives priority
                            // 3. Anything else throws NumberFormatException, which the catch below
                            // reports as the generic error.
                            option.setPriority(Integer.parseInt(jsonObject1.getString("text")));
                            ((TestAnalysisReportActivity)context).addColorCode(option);
                        }

                        ArrayList<CategoryNode> categoryNodes = new ArrayList<>();
                        JSONArray jsonArray = jsonData.getJSONArray("result");
                        for (int i=0; i<jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CategoryNode categoryNode = new CategoryNode();
                            // Each row needs both "name" and "value"; the value becomes the node's
                            // summary text.
                            categoryNode.setName(jsonObject.getString("name"));
                            categoryNode.setSummary(jsonObject.getString("value"));
                            categoryNodes.add(categoryNode);
                        }

                        // Nodes keep the order of the "result" array, and an empty array still
                        // succeeds with an empty list.
                        apiCallback.onSuccess(url, "1", categoryNodes);
                    }else if(jsonData.getInt("status") == 5){
                        AppUtils.showLoginDialogSafely(context);
                    }else {
                        apiCallback.onFailure(url, "0", jsonData.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    apiCallback.onFailure(url, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String data) {
                apiCallback.onFailure(url, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String data) {
                // Unlike the other callbacks in this package, this one does not pass on the text
                // it received; it sends the generic error string instead.
                apiCallback.onMessage(url, context.getString(R.string.unknowm_error));
            }
        });
    }

}
