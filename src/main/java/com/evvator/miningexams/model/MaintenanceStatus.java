/*
 * Holds the server's maintenance reply (a message, a maintenance flag, an app version number and a
 * key) and fetches it. fetchMaintenanceStatus sends the given RequestBody through ApiRequest2. On
 * a status-1 reply it builds a fresh MaintenanceStatus, leaving the instance it was called on
 * untouched, and hands that object to the caller's ApiCallback with code "1". Every failure path,
 * whether a server message, a parse error or a transport failure, reports code "0".
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import okhttp3.RequestBody;
import com.evvator.miningexams.api.ApiRequest2;
import com.evvator.miningexams.utils.MyApplication;

import org.json.JSONObject;

public class MaintenanceStatus {
    private String message;
    /**
     * Kept as a String even though the reply supplies an integer, so a reply value of 1 is stored
     * as "1".
     */
    private String underMaintenance;
    private int appVersion;
    private String key;

    /**
     * Unlike the other fetchers, status 5 gets no login dialog; any status other than 1 is passed
     * to onFailure.
     */
    public void fetchMaintenanceStatus(final Context context, final String url, final RequestBody apiRequest, final ApiCallback apiCallback){
        ApiRequest2 apiRequest2 = new ApiRequest2();
        apiRequest2.execute(context, url, apiRequest, new ApiCallback2() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if(jsonObject.getInt("status")==1){
                        MaintenanceStatus maintenanceStatus = new MaintenanceStatus();
                        maintenanceStatus.setMessage(jsonObject.getString("message"));
                        // getInt throws if "isUnderMaintainence" is missing or not numeric; the
                        // catch below turns that into onFailure with the generic error text.
                        maintenanceStatus.setUnderMaintenance(jsonObject.getInt("isUnderMaintainence")+"");
                        maintenanceStatus.setAppVersion(jsonObject.getInt("appVersion"));
                        maintenanceStatus.setKey(jsonObject.getString("key"));
                        apiCallback.onSuccess(url, "1", maintenanceStatus);
                    }else {
                        apiCallback.onFailure(url, "0", jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // Catching Exception rather than only JSONException means any error while
                    // building the result is logged and then reported to the caller as code "0"
                    // with the generic error string.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    apiCallback.onFailure(url, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String data) {
                // A transport failure discards the received text and reports only the generic
                // error.
                apiCallback.onFailure(url, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String data) {
                // Messages from the request layer reach the caller unchanged.
                apiCallback.onMessage(url, data);
            }
        });

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getUnderMaintenance() {
        return underMaintenance;
    }

    public void setUnderMaintenance(String underMaintenance) {
        this.underMaintenance = underMaintenance;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
