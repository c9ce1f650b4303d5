/*
 * Models a catalog entry (id, name, optional amount) and fetches lists of such entries from the
 * server. Both fetch methods run an ApiRequest or ApiRequest2 call and parse the JSON reply by its
 * integer "status" field. They build fresh CatalogItem objects and hand the list to the caller's
 * ApiCallback, along with the endpoint and a status code string. Status 5 goes to
 * AppUtils.showLoginDialogSafely and no callback is made. Items pass between components as
 * Parcelables, written and read in the order id, name, amount.
 */
package com.evvator.miningexams.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest;
import com.evvator.miningexams.api.ApiRequest2;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class CatalogItem implements Parcelable {


    /**
     * amount stays null for entries parsed without an amount key, such as courses in either fetch
     * method.
     */
    String id, name, amount;

    public CatalogItem() {
    }


    public String getId() {
        return id;
    }


    /**
     * Sends apiRequest to endpoint and parses result.courseDetails into items that carry only an
     * id and a name. Status 1 reports code "1" with the list, and status 2 reports failure code
     * "2". Status 5 shows the login dialog, and any other status reports "0" with the server
     * message. It runs on a throwaway instance: the results are new objects, and this object's
     * fields are not touched.
     */
    public void fetchCourses(final Context context, final String endpoint, final RequestBody apiRequest, final ApiCallback callback) {

        ApiRequest2 apiRequest2 = new ApiRequest2();
        apiRequest2.execute(context, endpoint, apiRequest, new ApiCallback2() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status")==1) {
                        JSONObject object=jsonObject.getJSONObject("result");
                        // The course string is stored under CATEGORIES before the array is read,
                        // so it is kept even if parsing courseDetails then throws.
                        AppUtils.setDataString(context, "CATEGORIES", object.getString("course"));
                        JSONArray array = object.getJSONArray("courseDetails");
                        List<CatalogItem> catalogItems = new ArrayList<>();
                        for (int i=0; i<array.length(); i++){
                            JSONObject jObject = array.getJSONObject(i);
                            CatalogItem catalogItem = new CatalogItem();

                            catalogItem.setId(jObject.getString("courseId"));
                            catalogItem.setName(jObject.getString("courseName"));

                            catalogItems.add(catalogItem);
                        }
                        callback.onSuccess(endpoint, "1", catalogItems);
                    }else if (jsonObject.getInt("status")==5){
                        AppUtils.showLoginDialogSafely(context);
                    } else if (jsonObject.getInt("status")==2){
                        callback.onFailure(endpoint, "2",jsonObject.getString("message"));
                    } else {
                        callback.onFailure(endpoint, "0",jsonObject.getString("message"));
                    }
                } catch (Exception e){
                    // Catches every Exception, including a missing key or one thrown from
                    // callback.onSuccess, and turns it into failure code "0" with the generic
                    // error string.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(endpoint, "0",context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(endpoint, "0",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(endpoint, response);
            }
        });

    }

    /**
     * The endpoint text, not the reply, decides which JSON keys are read. Tests and packages give
     * id, name and amount; courses give only id and name. Failures here use the literal code
     * string "null", while fetchCourses uses "0".
     */
    public void fetchSignupItems(final Context context, final String endpoint, final ApiCallback callback){
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, endpoint, new ApiCallback2() {
            @Override
            public void onSuccess(String response) {

                List<CatalogItem> catalogItems = new ArrayList<>();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status")==1) {

                        // Matched with contains, so the URL only has to include the path. For
                        // example, an endpoint containing Tests/getAllPackagesInSignUp reads
                        // package_id, package_name and package_amount from the same result array.
                        if (endpoint.contains("Tests/getAllTestsInSignup")) {


                            JSONArray array = jsonObject.getJSONArray("result");
                            for (int i=0; i<array.length(); i++){
                                JSONObject pObject = array.getJSONObject(i);
                                CatalogItem catalogItem = new CatalogItem();

                                catalogItem.setId(pObject.getString("testId"));
                                catalogItem.setName(pObject.getString("testName"));
                                catalogItem.setAmount(pObject.getString("testAmount"));
                                catalogItems.add(catalogItem);
                            }
                            callback.onSuccess(endpoint, "1", catalogItems);
                        }else if (endpoint.contains("Tests/getAllPackagesInSignUp")){

                            JSONArray array = jsonObject.getJSONArray("result");
                            for (int i=0; i<array.length(); i++){
                                JSONObject libraryObject = array.getJSONObject(i);
                                CatalogItem catalogItem = new CatalogItem();

                                catalogItem.setId(libraryObject.getString("package_id"));
                                catalogItem.setName(libraryObject.getString("package_name"));
                                catalogItem.setAmount(libraryObject.getString("package_amount"));
                                catalogItems.add(catalogItem);

                            }
                            callback.onSuccess(endpoint, "1", catalogItems);
                        }else if (endpoint.contains("Tests/getAllCoursesInSignup")){

                            JSONArray array = jsonObject.getJSONArray("result");
                            for (int i=0; i<array.length(); i++){
                                JSONObject pObject = array.getJSONObject(i);
                                CatalogItem catalogItem = new CatalogItem();

                                catalogItem.setId(pObject.getString("courseId"));
                                catalogItem.setName(pObject.getString("courseName"));
                                catalogItems.add(catalogItem);
                            }
                            callback.onSuccess(endpoint, "1", catalogItems);
                        }
                    }else if (jsonObject.getInt("status")==5){
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        // Falls back to "No Records." when the reply has no message key, so the
                        // caller still gets text for any status other than 1 or 5.
                        if (jsonObject.has("message"))
                            callback.onFailure(endpoint, "0",jsonObject.getString("message"));
                        else
                            callback.onFailure(endpoint, "0", "No Records.");
                    }
                } catch (JSONException e){
                    // Only JSONException is caught here. Other runtime exceptions, including ones
                    // thrown from the caller's callback, propagate out of onSuccess.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(endpoint, "null", context.getString(R.string.unknowm_error));
                }

            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(endpoint, "null",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(endpoint, response);
            }
        });
    }

    /**
     * Rebuilds items through the protected Parcel constructor; newArray delegates to createArray
     * for sized arrays.
     */
    public static final Creator<CatalogItem> CREATOR = new Creator() {
        public CatalogItem readFromParcel(Parcel parcel) {
            return new CatalogItem(parcel);
        }

        public CatalogItem[] createArray(int size) {
            return new CatalogItem[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    };

    /**
     * Reads in the same order that writeToParcel writes (id, name, amount). Changing one method
     * without the other would shift values into the wrong fields.
     */
    protected CatalogItem(Parcel in) {
        this.id=in.readString();
        this.name=in.readString();
        this.amount=in.readString();
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(amount);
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
