/*
 * Represents a library file entry and loads the list of such entries from an endpoint.
 * fetchLibraries runs an ApiRequest and reads the integer status of the JSON reply. On status 1 it
 * builds one Library per result element and passes the list to the caller with code "1". Status 5
 * shows the login dialog without calling back; other statuses and any exception report failure
 * code "0".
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
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class Library {

    /**
     * All values are kept as the server's strings; isPurchased is not converted to a boolean.
     */
    private String id, libraryName, libraryFile, courseId, fileType, isPurchased;

    public Library() {
    }


    public String getId() {
        return id;
    }

    /**
     * Works on a throwaway instance: the results are new Library objects, and this object's fields
     * stay unset.
     */
    public void fetchLibraries(final Context context, final String endpoint, final ApiCallback callback) {

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, endpoint, new ApiCallback2() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status")==1) {
                        JSONArray array = jsonObject.getJSONArray("result");
                        List<Library> libraries =new ArrayList<>();
                        for (int i=0; i<array.length(); i++){
                            // getString throws on any missing key, so one incomplete element sends
                            // the whole call to the catch block and no partial list is delivered.
                            JSONObject object = array.getJSONObject(i);
                            Library library=new Library();
                            library.setId(object.getString("id"));
                            library.setLibraryName(object.getString("library_name"));
                            library.setLibraryFile(object.getString("library_file"));
                            library.setCourseId(object.getString("courseId"));
                            library.setFileType(object.getString("fileType"));
                            library.setIsPurchased(object.getString("isPurchased"));
                            libraries.add(library);
                        }
                        callback.onSuccess(endpoint, "1", libraries);
                    }else if (jsonObject.getInt("status")==5){
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        callback.onFailure(endpoint, "0",jsonObject.getString("message"));
                    }
                } catch (Exception e){
                    // Catching Exception also covers a body that is not JSON and a status value
                    // that cannot be read as an int.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(endpoint, "0", context.getString(R.string.unknowm_error));
                }
            }

            // Transport failures drop the raw error and report the localized generic message
            // instead.
            @Override
            public void onFailure(String response) {
                callback.onFailure(endpoint, "0",context.getString(R.string.unknowm_error));
            }

            // Intermediate messages from the request are passed through unchanged, tagged with the
            // endpoint.
            @Override
            public void onMessage(String response) {
                callback.onMessage(endpoint, response);
            }
        });

    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public void setLibraryName(String libraryName) {
        this.libraryName = libraryName;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public void setLibraryFile(String libraryFile) {
        this.libraryFile = libraryFile;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }
}
