/*
 * Represents a feed post and turns server timestamps into relative phrases such as "2 hours ago".
 * On status 1, fetchPosts builds a Post for each result element and passes each post_date through
 * formatDate. formatDate splits that text into six numeric fields, builds a Calendar in the device
 * time zone and hands its milliseconds to formatTimeAgo. Status 5 shows the login dialog with no
 * callback; other statuses and any exception report code "0".
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class Post {


    /**
     * date holds the relative phrase produced by formatDate, not the raw server timestamp.
     */
    String id, title, date, link, type, summary;
    boolean flag;

    public String getSummary() {
        return summary;
    }

    // Describes how long ago the given time was, e.g. "3 hours ago"
    public String formatTimeAgo(long then){

        int thenYear = 0;
        int thenMonth = 0;
        int thenDay = 0;
        int thenHour = 0;
        int thenMinute = 0;
        int thenSecond = 0;
        int[] dateFields = {thenYear, thenMonth, thenDay, thenHour, thenMinute, thenSecond};

        int counter = 0;
        SimpleDateFormat readerDate = new SimpleDateFormat("yyyy,MM,dd,HH,mm,ss");
        Calendar now = Calendar.getInstance();
        String arr = readerDate.format(now.getTime());

        StringTokenizer tokenizer = new StringTokenizer(arr, ",");
        while (tokenizer.hasMoreTokens()) {
            dateFields[counter] = Integer.parseInt(tokenizer.nextToken());
            counter++;
        }

        // Calendar months are 0-based while the formatted MM is 1-based, hence the -1. set does
        // not reset milliseconds, so now2 keeps the current millisecond.
        now.set(dateFields[0],dateFields[1]-1, dateFields[2], dateFields[3],dateFields[4],dateFields[5]);
        long now2 =  now.getTimeInMillis();


        String returnStr = "";
        // A time equal to or later than now returns an empty string rather than a phrase.
        if(now2>then){
            long duration = now2 - then;

            // milliseconds to seconds
            duration =  duration/1000;
            // Every unit is a whole-number truncation of the elapsed seconds, with a month counted
            // as 31 days and a year as 365.
            long minute = duration/60;
            long hour = minute/60;
            long day = hour/24;
            long month = day/31;
            long year = day/365;

            if (duration<0){
                returnStr = "not yet";
            }else if (duration < 60){
                returnStr = duration==1 ? "one second ago" : duration+" seconds ago";
            }else if (duration < 120){
                returnStr = "a minute ago";
            }else if (duration < 2700){
                returnStr = minute+" minutes ago";
            }else if (duration < 5400){
                // From 2700 seconds on, for example 3000 (minute = 50), this prints "an hour ago"
                // rather than a minute count.
                returnStr = "an hour ago";
            }else if (duration < 86400){
                // For example, 10000 seconds gives hour = 10000/60/60 = 2, so the result is "2
                // hours ago".
                returnStr = hour+" hours ago";
            }else if (duration < 172800){
                returnStr = "yesterday";
            }else if (duration < 2592000){
                returnStr = day+" days ago";
            }else if (duration < 31104000){
                // This band ends at 31104000 seconds (360 days). For example, 40 days gives month
                // = 40/31 = 1, which prints "one month ago".
                returnStr = month<=1 ? "one month ago" : month+" months ago";
            }else{
                // Between 360 and 364 days, year is 0, and the <=1 test still prints "one year
                // ago".
                returnStr = year<=1 ? "one year ago" : year+" years ago";
            }

            return returnStr;
        }else{
            return returnStr;
        }
    }

    public void fetchPosts(final Context context, final String endpoint, final ApiCallback callback){
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, endpoint, new ApiCallback2() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status")==1) {
                        List<Post> posts=new ArrayList<>();

                        JSONArray array = jsonObject.getJSONArray("result");
                        int count = array.length();
                        for (int i=0; i<count; i++){
                            JSONObject object = array.getJSONObject(i);
                            Post post =new Post();
                            post.setId(object.getString("ID"));
                            post.setTitle(object.getString("post_title"));
                            post.setLink(object.getString("guid"));
                            // formatDate throws NumberFormatException on a non-numeric date part.
                            // The catch below takes any Exception, so one bad date fails the whole
                            // list with the generic error.
                            post.setDate(formatDate(object.getString("post_date")));
                            // Every post gets type "1"; flag and summary keep their default
                            // values.
                            post.setType("1");
                            posts.add(post);
                        }
                        callback.onSuccess(endpoint, "1", posts);
                    }else if (jsonObject.getInt("status")==5){
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        callback.onFailure(endpoint, "0",jsonObject.getString("message"));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(endpoint, "0",context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String responseError) {
                callback.onFailure(endpoint, "0",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(endpoint, response);
            }
        });
    }



    public void setLink(String link) {
        this.link = link;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    public String getLink() {
        return link;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getType() {
        return type;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }



    // Parses a "yyyy-MM-dd HH:mm:ss" style date and formats it as a relative time
    public String formatDate(String then){



        int thenYear = 0;
        int thenMonth = 0;
        int thenDay = 0;
        int thenHour = 0;
        int thenMinute = 0;
        int thenSecond = 0;
        int[] dateFields = {thenYear, thenMonth, thenDay, thenHour, thenMinute, thenSecond};


        int counter = 0;
        Calendar thenDateTime = Calendar.getInstance();

        String thenArr = "";
        // Dashes, spaces and colons all become commas, so a value shaped like yyyy-MM-dd HH:mm:ss
        // yields six numeric tokens.
        thenArr = then.replace("-", ",");
        thenArr = thenArr.replace(" ", ",");
        thenArr = thenArr.replace(":", ",");
        // The input must split into at most six tokens. Fewer tokens leave the trailing fields at
        // 0, which means midnight for a date-only string; a seventh token would overrun
        // dateFields.
        StringTokenizer tokenizer = new StringTokenizer(thenArr, ",");
        while (tokenizer.hasMoreTokens()) {
            dateFields[counter] = Integer.parseInt(tokenizer.nextToken());
            counter++;
        }

        // The fields are read in the device's default time zone, the same zone formatTimeAgo uses
        // for the current time.
        thenDateTime.set(dateFields[0],dateFields[1]-1,dateFields[2], dateFields[3],dateFields[4],dateFields[5]);
        long thenTimeInMilli =  thenDateTime.getTimeInMillis();

        return formatTimeAgo(thenTimeInMilli);
    }
}
