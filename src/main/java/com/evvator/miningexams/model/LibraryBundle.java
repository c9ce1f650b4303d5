/*
 * Describes a file that belongs to a package bundle, and fetches the bundle list. fetchBundles
 * runs the endpoint through ApiRequest. Status 1 turns each result element into a new
 * LibraryBundle, status 5 shows the login dialog with no callback, and other statuses report the
 * server message with code "0". Parse and transport failures report the literal code "null" with
 * the generic error string.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class LibraryBundle {

    /**
     * Only libraryName and libraryFile have getters; the other fields are written during parsing
     * but never read back by this class.
     */
    private String id, libraryName, libraryFile, packageId, fileType, resellerId;

    public LibraryBundle() {
    }

    public String getLibraryName() {
        return libraryName;
    }

    /**
     * The caller's endpoint is passed to every callback, so a shared ApiCallback can tell which
     * request answered.
     */
    public void fetchBundles(final Context context, final String endpoint, final ApiCallback callback) {

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, endpoint, new ApiCallback2() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status")==1) {
                        List<LibraryBundle> libraryBundles = new ArrayList<>();
                        JSONArray array = jsonObject.getJSONArray("result");
                        for (int i=0; i<array.length(); i++){
                            // Each element needs id, library_name, library_file, packageId,
                            // resellerId and fileType. Any missing key throws JSONException and
                            // fails the whole batch.
                            JSONObject object = array.getJSONObject(i);
                            LibraryBundle libraryBundle=new LibraryBundle();
                            libraryBundle.setId(object.getString("id"));
                            libraryBundle.setLibraryName(object.getString("library_name"));
                            libraryBundle.setLibraryFile(object.getString("library_file"));
                            libraryBundle.setPackageId(object.getString("packageId"));
                            libraryBundle.setResellerId(object.getString("resellerId"));
                            libraryBundle.setFileType(object.getString("fileType"));
                            libraryBundles.add(libraryBundle);
                        }
                        callback.onSuccess(endpoint, "1",libraryBundles);
                    }else if (jsonObject.getInt("status")==5){
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        callback.onFailure(endpoint, "0",jsonObject.getString("message"));
                    }
                } catch (JSONException e){
                    // Only JSONException is handled here; runtime exceptions from the caller's
                    // onSuccess are not caught.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(endpoint, "null", context.getString(R.string.unknowm_error));
                }
            }

            // Uses the string "null" as the code, matching the catch block, so callers must
            // compare against that text and not against a Java null.
            @Override
            public void onFailure(String response) {
                callback.onFailure(endpoint, "null",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(endpoint, response);
            }
        });

    }

    public void setResellerId(String resellerId) {
        this.resellerId = resellerId;
    }

    public String getLibraryFile() {
        return libraryFile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLibraryName(String libraryName) {
        this.libraryName = libraryName;
    }

    public void setLibraryFile(String libraryFile) {
        this.libraryFile = libraryFile;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
