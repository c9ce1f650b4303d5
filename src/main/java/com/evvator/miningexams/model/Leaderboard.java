/*
 * Fetches a ranking from a URL and parses it into Leaderboard objects, reporting through
 * ApiCallback. One class plays two roles. The object passed to onSuccess holds the coupon code,
 * coupon message and the results list. Each entry in that list is a row holding a user's id,
 * marks, name, profile picture and rank. Status 1 yields the ranking, status 5 shows the login
 * dialog, and anything else is reported as a failure.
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

public class Leaderboard {

    /**
     * Row fields are userId, marks, name, profilePic and rank. Container fields are couponCode,
     * couponMessage and results. Each object uses only one group.
     */
    String userId, marks, name, profilePic, rank, couponCode, couponMessage;
    ArrayList<Leaderboard> results = new ArrayList<Leaderboard>();

    public String getRank() {
        return rank;
    }

    public void loadRanking(final Context context, final String url, final ApiCallback callback)
    {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, url, new ApiCallback2() {
            @Override
            public void onSuccess(String updateData) {
                try
                {
                    // Created before the status check but used only on the status 1 path.
                    Leaderboard leaderboard = new Leaderboard();
                    JSONObject response = new JSONObject(updateData);
                    if (response.getInt("status") == 1)
                    {

                        String couponMessage, couponCode;
                        // couponData is optional. When it is absent both values become empty
                        // strings, so a loaded leaderboard returns "" rather than null from the
                        // coupon getters.
                        if (response.has("couponData")) {
                            JSONObject couponData = response.getJSONObject("couponData");
                            couponMessage = couponData.getString("message");
                            couponCode = couponData.getString("couponCode");
                        } else {
                            couponMessage = "";
                            couponCode = "";
                        }
                        leaderboard.setCouponCode(couponCode);
                        leaderboard.setCouponMessage(couponMessage);

                        ArrayList<Leaderboard> list = new ArrayList<>();
                        // results is required. A missing array, or a row missing any of the five
                        // keys, throws and is reported through the catch as the generic error.
                        JSONArray jsonArray = response.getJSONArray("results");
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Leaderboard row = new Leaderboard();
                            row.setUserId(jsonObject.getString("userId"));
                            row.setMarks(jsonObject.getString("marks"));
                            row.setName(jsonObject.getString("name"));
                            row.setProfilePic(jsonObject.getString("profilePic"));
                            // Rank and marks stay as the server's strings; no number conversion is
                            // done here.
                            row.setRank(jsonObject.getString("rank"));
                            list.add(row);
                        }
                        leaderboard.setResults(list);
                        callback.onSuccess(url, "1", leaderboard);
                    }
                    else if (response.getInt("status") == 5)
                    {
                        // No callback method is called for status 5.
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        // Every status other than 1 and 5 reaches the caller as "0" with the
                        // server's message. The real status number is not passed on.
                        callback.onFailure(url, "0", response.getString("message"));
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    MyApplication.getInstance().logException(ex);
                    callback.onFailure(url, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String updateData) {
                // Transport failures ignore updateData and report "0" with the generic error
                // string.
                callback.onFailure(url, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String t) {
                callback.onMessage(url,t);
            }
        });
    }

    public void setRank (String rank)
    {
        this.rank = rank;
    }

    public void setResults (ArrayList<Leaderboard> results)
    {
        this.results = results;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    public void setCouponMessage(String couponMessage) {
        this.couponMessage = couponMessage;
    }

    public ArrayList<Leaderboard> getResults ()
    {
        return results;
    }

    public void setUserId (String userId)
    {
        this.userId = userId;
    }

    public String getUserId ()
    {
        return userId;
    }

    public void setMarks (String marks)
    {
        this.marks = marks;
    }

    public String getMarks ()
    {
        return marks;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public String getName ()
    {
        return name;
    }

    public void setProfilePic (String profilePic)
    {
        this.profilePic = profilePic;
    }

    public String getProfilePic ()
    {
        return profilePic;
    }
}
