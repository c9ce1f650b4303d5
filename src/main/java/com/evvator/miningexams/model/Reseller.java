/*
 * Describes a reseller by id, name and code, and fetches the list of resellers. fetchResellers
 * maps each entry of the reply's "result" array onto a new Reseller, keeping array order, and
 * delivers the list through ApiCallback with code "1". The instance the method is called on only
 * starts the request and gains no data. JSON errors and transport failures both report the generic
 * error string with code "0".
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

public class Reseller {
    private String id;
    private String name;
    private String code;
    public String getCode() {
        return code;
    }

    /**
     * Uses ApiRequest without parameters. Status 1 yields an ArrayList<Reseller>, 5 shows the
     * login dialog with no callback, anything else goes to onFailure.
     */
    public void fetchResellers(final Context context, final String url, final ApiCallback apiCallback){
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, url, new ApiCallback2() {
            @Override
            public void onSuccess(String data) {
                // The list is created before parsing, so an empty "result" array still produces an
                // empty list on success.
                ArrayList<Reseller> resellers = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if(jsonObject.getInt("status")==1){
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int index=0; index<jsonArray.length(); index++){
                            JSONObject jsonResellObj=jsonArray.getJSONObject(index);
                            Reseller reseller = new Reseller();
                            // All three keys are required; if any one is missing, JSONException is
                            // thrown and the whole list is dropped in favour of onFailure.
                            reseller.setId(jsonResellObj.getString("reseller_id"));
                            reseller.setName(jsonResellObj.getString("reseller_name"));
                            reseller.setCode(jsonResellObj.getString("reseller_code"));
                            resellers.add(reseller);
                        }
                        apiCallback.onSuccess(url, "1", resellers);
                    }else if(jsonObject.getInt("status") == 5){
                        AppUtils.showLoginDialogSafely(context);
                    }else {
                        apiCallback.onFailure(url, "0", jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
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
                // Request-layer messages are forwarded exactly as received.
                apiCallback.onMessage(url, data);
            }
        });
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
