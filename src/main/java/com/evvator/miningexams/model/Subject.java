/*
 * Holds a Parcelable subject record plus four network calls that share one pattern. Each call
 * sends a RequestBody through ApiRequest2, checks the reply's integer "status", and reports to an
 * ApiCallback. fetchSections, fetchDetails and fetchPackages hand back only the raw "message"
 * string and leave any further parsing to the caller. login also stores the session token and user
 * id before reporting. Parse errors and transport failures use the literal code "null", while
 * failures the server reports use "0".
 */
package com.evvator.miningexams.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import okhttp3.RequestBody;
import com.evvator.miningexams.api.ApiRequest2;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Subject implements Parcelable {

    String name;
    String id;
    String code;
    String displayName;
    String category;
    String description;
    /**
     * Starts as null, unlike sections. writeTypedList writes a null list as a -1 length and
     * createTypedArrayList reads that back as null, so null survives a round trip through a
     * Parcel.
     */
    ArrayList<CatalogItem> packages;
    /**
     * Initialised empty, so a Subject that was never filled still parcels an empty list rather
     * than null.
     */
    ArrayList<CatalogItem> sections = new ArrayList<>();
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    /**
     * Parses the reply's status: 1 passes the "message" text to onSuccess, 5 only shows the login
     * dialog and never calls apiCallback, any other value goes to onFailure with code "0".
     */
    public void fetchSections(final Context context, final String url, RequestBody request, final ApiCallback apiCallback){
        ApiRequest2 apiRequest = new ApiRequest2();
        apiRequest.execute(context, url, request, new ApiCallback2() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if(jsonObject.getInt("status") == 1){
                        apiCallback.onSuccess(url, "1", jsonObject.getString("message"));
                    }else if(jsonObject.getInt("status") == 5){
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        apiCallback.onFailure(url, "0", jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    // A reply that is not JSON, lacks "status", or lacks "message" on status 1
                    // ends here with the literal code "null", not "0".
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
    /**
     * Same status handling as fetchSections: 1 success with "message", 5 login dialog with no
     * callback, others onFailure.
     */
    public void fetchDetails(final Context context, final String url, RequestBody request, final ApiCallback apiCallback){
        ApiRequest2 apiRequest = new ApiRequest2();
        apiRequest.execute(context, url, request, new ApiCallback2() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if(jsonObject.getInt("status") == 1){
                        // Only the "message" value is passed on; any other fields of the reply are
                        // ignored.
                        apiCallback.onSuccess(url, "1", jsonObject.getString("message"));
                    }else if(jsonObject.getInt("status") == 5){
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        apiCallback.onFailure(url, "0", jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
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
    /**
     * Handles replies the same way fetchSections does: status 1 passes the "message" string with
     * code "1", status 5 shows the login dialog without calling back, other statuses give
     * onFailure with "0", and parse or transport errors give "null".
     */
    public void fetchPackages(final Context context, final String url, RequestBody request, final ApiCallback apiCallback){
        ApiRequest2 apiRequest = new ApiRequest2();
        apiRequest.execute(context, url, request, new ApiCallback2() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if(jsonObject.getInt("status") == 1){
                        apiCallback.onSuccess(url, "1", jsonObject.getString("message"));
                    }else if(jsonObject.getInt("status") == 5){
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        apiCallback.onFailure(url, "0", jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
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




    /**
     * Signs in. On status 1 it saves "token" under TOKEN and result.userId under USER_ID using
     * AppUtils.setDataString, then calls onSuccess with the server message. The token is written
     * before "result" is read, so a reply with a token but no usable "result" object leaves the
     * token saved while the caller still receives onFailure.
     */
    public void login(final Context context, final String url, RequestBody request, final ApiCallback apiCallback){
        ApiRequest2 apiRequest = new ApiRequest2();
        apiRequest.execute(context, url, request, new ApiCallback2() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if(jsonObject.getInt("status") == 1){
                        String token = jsonObject.getString("token");
                        AppUtils.setDataString(context, "TOKEN", token);
                        JSONObject jsonResult = jsonObject.getJSONObject("result");
                        AppUtils.setDataString(context, "USER_ID", jsonResult.getString("userId"));
                        apiCallback.onSuccess(url, "1", jsonObject.getString("message"));
                    } else if(jsonObject.getInt("status") == 5){
                        // Status 5 on a login call also shows the login dialog and calls nothing
                        // back.
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        apiCallback.onFailure(url, "0", jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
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
    public Subject() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order: name, displayName, id, category, description, code,
        // sections, packages. Subject(Parcel) reads them in the same order, so any new field must
        // be placed at the same position in both.
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeString(this.id);
        dest.writeString(this.category);
        dest.writeString(this.description);
        dest.writeString(this.code);
        dest.writeTypedList(this.sections);
        dest.writeTypedList(this.packages);
    }

    /**
     * Reads values back in writeToParcel's order. Both lists are rebuilt with CatalogItem.CREATOR,
     * so CatalogItem must remain Parcelable.
     */
    protected Subject(Parcel in) {
        this.name = in.readString();
        this.displayName = in.readString();
        this.id = in.readString();
        this.category = in.readString();
        this.description = in.readString();
        this.code = in.readString();
        this.sections = in.createTypedArrayList(CatalogItem.CREATOR);
        this.packages = in.createTypedArrayList(CatalogItem.CREATOR);
    }

    /**
     * Android uses this to recreate Subject objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Subject> CREATOR = new Parcelable.Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel source) {
            return new Subject(source);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
