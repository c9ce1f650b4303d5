/*
 * Carries one notification's fields and talks to the server for notification lists, counts and
 * actions. Each call goes through an ApiRequest or ApiRequest2, whose raw string reply is parsed
 * here and relayed to the caller's ApiCallback under the same tag. The fetch methods build fresh
 * Notification objects rather than filling the one they run on, so any instance, even an empty
 * one, can serve as the caller. Every reply follows one status scheme: 1 means success, 5 shows
 * the login dialog without calling back, and other values become failures. Instances pass between
 * Android components as Parcelables, so the parcel constructor and writeToParcel must keep one
 * field order.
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

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class to handle Notification data of the application.
 * 
 */
public class Notification implements Parcelable{
	String notiId;
	/**
	 * All values are kept as the strings the server sent. testOrPackageId, testOrPackage, link and
	 * id stay null when the details object lacks them.
	 */
	String isSeen, type, title, description, id, link, testOrPackage;
	String testOrPackageId;
	/**
	 * kind is written to and read from parcels, but nothing else in this class assigns it, so a
	 * new instance holds 0.
	 */
	int kind;
	
	public String getIsSeen() {
		return isSeen;
	}

	/**
	 * Requests the notification list for tag. On status 1 it passes an ArrayList of new
	 * Notification objects with code "1", and an empty result array yields an empty list.
	 */
	public void fetchNotifications(final Context context, final String tag, final ApiCallback callback) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, tag, new ApiCallback2() {

            @Override
            public void onSuccess(String result) {
                new ResponseData();

                try {
                    // A malformed body, or a missing required key (status, result, notiId, isSeen,
                    // title, details, description or type), throws JSONException and ends in the
                    // generic unknowm_error failure. Any notifications parsed before that point
                    // are dropped.
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.getInt("status") == 1) {                        
                        ArrayList<Notification> notifications = new ArrayList<Notification>();
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                        	JSONObject notificationObj = jsonArray.getJSONObject(i);
                        	Notification notification = new Notification();
                        	notification.setNotiId(notificationObj.getString("notiId"));
                        	notification.setIsSeen(notificationObj.getString("isSeen"));
                        	notification.setTitle(notificationObj.getString("title"));
                        	JSONObject detailsObj = notificationObj.getJSONObject("details");
                        	
                        	notification.setDescription(detailsObj.getString("description"));
                        	
                        	// These four details keys are optional. has() guards them so that a
                        	// missing key leaves the field null instead of aborting the whole
                        	// list.
                        	if(detailsObj.has("testOrPackageId")){                        	
                        		notification.setTestOrPackageId(detailsObj.getString("testOrPackageId"));
                        	}
                        	if(detailsObj.has("testOrPackage")){
                        		notification.setTestOrPackage(detailsObj.getString("testOrPackage"));
                        	}
                        	if(detailsObj.has("link")){
                        		notification.setLink(detailsObj.getString("link"));
                        	}
                        	if(detailsObj.has("id")){
                        		notification.setId(detailsObj.getString("id"));
                        	}
                        	notification.setType(detailsObj.getString("type"));   
                        	
                            notifications.add(notification);
                        }
                        callback.onSuccess(tag, "1", notifications);
                    } else if (jsonObject.getInt("status") == 5) {
                        // Status 5 only opens the login dialog; the callback gets neither
                        // onSuccess nor onFailure, so the caller hears nothing for this case.
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        // Any other status forwards the server's message with code "0": status 3
                        // with message "x" gives onFailure(tag, "0", "x"). If message is absent,
                        // getString throws and the catch reports unknowm_error instead.
                        callback.onFailure(tag, "0", jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // Only JSONException is caught here, unlike performAction. The error is
                    // printed and logged before the generic failure is reported.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(tag, "0", context.getString(R.string.unknowm_error));

                }
            }

            @Override
            public void onFailure(String result) {
                // Transport failures discard result and report the localized generic error with
                // code "0".
                callback.onFailure(tag, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String result) {
                // Intermediate messages from the request pass straight through under the caller's
                // tag.
                callback.onMessage(tag, result);
            }
        });
    }
	
	/**
	 * Sends params through ApiRequest2 and reports only the server's message text. Unlike the
	 * fetch methods, it reports status 2 with its own code "2", so callers can tell that case
	 * apart.
	 */
	public void performAction(final Context context, final String tag, RequestBody params, final ApiCallback callback) {
        ApiRequest2 call = new ApiRequest2();
        call.execute(context, tag, params, new ApiCallback2() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("status") == 1) {
                        callback.onSuccess(tag, "1", json.getString("message"));
                    } else if (json.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else if(json.getInt("status") == 2){
                        // {"status":2,"message":"m"} becomes onFailure(tag, "2", "m"), while
                        // status 0 with the same message becomes onFailure(tag, "0", "m").
                        callback.onFailure(tag, "2", json.getString("message"));
                    }else {
                        callback.onFailure(tag, "0", json.getString("message"));
                    }
                } catch (Exception e) {
                    // Any exception, not just a JSON error, is printed, logged and turned into the
                    // generic failure.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(tag, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String result) {
                callback.onFailure(tag, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String result) {
                callback.onMessage(tag, result);
            }
        });
    }
	
	public void setIsSeen(String isSeen) {
		this.isSeen = isSeen;
	}

	public String getNotiId() {
		return notiId;
	}
	
	/**
	 * Fetches a count and, on status 1, passes the value of the count key as a string with code
	 * "1".
	 */
	public void fetchNotificationCount(final Context context, final String tag, final ApiCallback callback) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, tag, new ApiCallback2() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.getInt("status") == 1) {
                    	callback.onSuccess(tag, "1", jsonObject.getString("count"));
                    } else if (jsonObject.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        // Every failure path here, including bad JSON and transport errors, passes
                        // "0" as the message instead of error text, so a caller that shows the
                        // message as a count sees zero.
                        callback.onFailure(tag, "0", "0");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(tag, "0", "0");
                }
            }

            @Override
            public void onFailure(String result) {
                callback.onFailure(tag, "0", "0");
            }

            @Override
            public void onMessage(String result) {
                callback.onMessage(tag, result);
            }
        });
    }
	
	
	
	public void setNotiId(String notiId) {
		this.notiId = notiId;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTestOrPackageId() {
		return testOrPackageId;
	}
	
	public Notification() {}

	/**
	 * Creates a notification from a {@link Parcel}.
	 * 
	 * @param in {@link Parcel} object
	 */
	protected Notification(Parcel in) {
		// Reads the fields in exactly the order writeToParcel writes them. Changing one order
		// without the other shifts every value into the wrong field.
		notiId = in.readString();
		isSeen = in.readString();
		type = in.readString();
		title = in.readString();
		description = in.readString();
		id = in.readString();
		link = in.readString();
		testOrPackage = in.readString();
		testOrPackageId = in.readString();
		kind = in.readInt();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	/**
	 * Writer to parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(notiId);
		dest.writeString(isSeen);
		dest.writeString(type);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(id);
		dest.writeString(link);
		dest.writeString(testOrPackage);
		dest.writeString(testOrPackageId);
		dest.writeInt(kind);
	}

	/**
	 * Parcelable objects to get creation and retrieval of values.
	 */
	public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
		// The Android framework calls this to rebuild a Notification from a parcel; it delegates
		// to the parcel constructor.
		public Notification createFromParcel(Parcel in) {
			return new Notification(in);
		}

		public Notification[] newArray(int size) {
			// Supplies a typed array for unparceling arrays; every slot starts null.
			return new Notification[size];
		}
	};

	public void setTestOrPackageId(String testOrPackageId) {
		this.testOrPackageId = testOrPackageId;
	}

	public String getTestOrPackage() {
		return testOrPackage;
	}

	public void setTestOrPackage(String testOrPackage) {
		this.testOrPackage = testOrPackage;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	
	
}
