/*
 * Fetches a list of participant records for a request directory and delivers them as Participant
 * objects through ApiCallback. loadParticipants starts an ApiRequest and turns each entry of the
 * "results" array into a new Participant, converting createdTime to display form with formatDate.
 * It reports the whole list at once. Status 5 shows the login dialog, and then no callback runs.
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Participant {

    String rank;
    String marks;
    public String getName() {
        return name;
    }

    String name;

    /**
     * Every entry must carry userId, name, createdTime, profilePic, rank and marks. A missing key
     * throws, which drops the whole list and reports the generic unknowm_error string. An empty
     * results array gives onSuccess an empty list.
     */
    public void loadParticipants(Context context, String requestDirectory, ApiCallback callback){

        new ApiRequest().execute(context, requestDirectory, new ApiCallback2(){

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jobj = new JSONObject(response);
                    int status = jobj.getInt("status");
                    if (status == 1) {
                        ArrayList<Participant> participants = new ArrayList<>();

                        JSONArray results = jobj.getJSONArray("results");
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject dataobj = results.getJSONObject(i);
                            Participant participant = new Participant();
                            participant.setUserId(dataobj.getString("userId"));
                            participant.setName(dataobj.getString("name"));
                            // An empty or unparseable createdTime becomes "" instead of failing
                            // the entry.
                            participant.setCreatedTime(formatDate(dataobj.getString("createdTime")));
                            participant.setProfilePic(dataobj.getString("profilePic"));
                            // rank and marks are kept as the server's strings, so a numeric
                            // comparison or sort has to parse them first.
                            participant.setRank(dataobj.getString("rank"));
                            participant.setMarks(dataobj.getString("marks"));
                            participants.add(participant);
                        }
                        callback.onSuccess(requestDirectory, "1", participants);
                    }
                    else if(status == 5){
                        AppUtils.showLoginDialogSafely(context);
                    }
                    else{
                        String message = jobj.getString("message");
                        callback.onFailure(requestDirectory, "0",message);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
                }
            }


            @Override
            public void onFailure(String response) {
                // Request-level failures report the generic error and discard the response text.
                callback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(requestDirectory, response);
            }
        });
    }

    String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    String profilePic;

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    String createdTime;

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }


    /**
     * Maps yyyy-MM-dd HH:mm:ss to dd MMM yyyy hh:mm a in the default locale. For example, hour 23
     * minute 15 gives 11:15 with the PM marker. date must not be null, because equals runs before
     * the try.
     */
    public String formatDate(String date){

        if(date.equals("")){
            return "";
        }

        String inputFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat);
        String outputFormat = "dd MMM yyyy hh:mm a";
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat);
        try {
            // If parsing fails, d stays null and format throws. The outer catch logs that, and the
            // method returns "".
            Date d = null;
            try {
                d = inputDateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                MyApplication.getInstance().logException(e);
            }
            return outputDateFormat.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
        return "";
    }
}
