/*
 * Holds one library entry with video, pdf, language and thumbnail strings, and fetches the list of
 * entries from the server. loadLibraryItems runs an ApiRequest, parses the result array into new
 * LibraryItem objects and hands the list to the caller with code "1". Other statuses send code "0"
 * with the server message, and transport or parse failures send a generic error string.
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

public class LibraryItem {
    /**
     * All values are raw JSON strings; libId and thumbImage have setters but no getters here.
     */
    String id, libId, video, pdf, language, thumbImage, isPdfDownloadAllowed;

    public String getIsPdfDownloadAllowed() {
        return isPdfDownloadAllowed;
    }

    /**
     * Loads library entries and passes an ArrayList of LibraryItem to onSuccess. Status 5 shows
     * the login dialog without invoking any callback.
     */
    public void loadLibraryItems(final Context context, final String key, final ApiCallback apiCallback) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, key, new ApiCallback2() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing key on any item throws, and the catch turns the whole load into
                    // onFailure; an empty result array yields an empty list.
                    if (jsonObject.getInt("status") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        ArrayList<LibraryItem> posts = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            LibraryItem post = new LibraryItem();
                            post.setId(object.getString("id"));
                            post.setLibId(object.getString("lib_id"));
                            post.setVideo(object.getString("video"));
                            post.setPdf(object.getString("pdf"));
                            post.setLanguage(object.getString("language"));
                            post.setThumbImage(object.getString("thumb_image"));
                            // is_pdf_download_allowed is read from the top-level response, not
                            // from each item, so every item gets the same value. A missing
                            // top-level key fails the call unless the array is empty and the loop
                            // never runs.
                            post.setIsPdfDownloadAllowed(jsonObject.getString("is_pdf_download_allowed"));
                            posts.add(post);
                        }
                        apiCallback.onSuccess(key, "1", posts);
                    } else if (jsonObject.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        apiCallback.onFailure(key, "0", jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    apiCallback.onFailure(key, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String reason) {
                // The transport failure reason is dropped; the caller gets the generic error
                // string with code "0".
                apiCallback.onFailure(key, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String reason) {
                apiCallback.onMessage(key, reason);
            }
        });
    }

    public void setIsPdfDownloadAllowed(String isPdfDownloadAllowed) {
        this.isPdfDownloadAllowed = isPdfDownloadAllowed;
    }

    public String getVideo() {
        return video;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPdf() {
        return pdf;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    public String getLanguage() {
        return language;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }
}
