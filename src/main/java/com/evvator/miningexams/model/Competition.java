/*
 * Turns the server's JSON competition listings into Competition objects and hands them to the
 * caller through ApiCallback. Three loaders do the fetching: loadCompetitions, loadSummaries and
 * loadDetailed. Each starts an ApiRequest for the given directory, parses the "results" array into
 * new Competition instances and reports the whole list at once. The instance the loader is called
 * on only starts the request, and its own fields stay untouched. The loaders differ in which keys
 * each entry must carry and in whether startDate is reformatted for display, while millisUntil and
 * formatDate both read the server pattern yyyy-MM-dd HH:mm:ss.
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

public class Competition {

    String id;
    String competitionName;
    String startDate;
    String endDate;
    String testId;
    String image;
    String isPurchased;

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public String getFree() {
        return isFree;
    }

    public void setFree(String free) {
        isFree = free;
    }

    String testType;
    String isFree;
    /**
     * Starts as an empty list. The loaders in this class never fill it, so it stays empty unless
     * setEntries replaces it.
     */
    ArrayList<Competition> entries = new ArrayList<>();

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    String packageId;
    String uniqueId;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Milliseconds left until endDate, set once when loadCompetitions parses the entry. It is a
     * snapshot of that moment and nothing in this class recomputes it later.
     */
    long remainingMillis;


    /**
     * Parses endDateStr in the device's default time zone and subtracts the current clock. For an
     * end exactly one hour ahead the result is 3,600,000. A string that does not match the pattern
     * lands in the catch and yields 0, the same value as an end that falls exactly now.
     */
    public static long millisUntil(String endDateStr) {
        // A new formatter is made on each call, so no SimpleDateFormat instance, which keeps parse
        // state, is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date end = sdf.parse(endDateStr);
            long now = System.currentTimeMillis();
            return end.getTime() - now;       // negative if past
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getTestAmount() {
        return testAmount;
    }

    public void setRemainingMillis(long remainingMillis) {
        this.remainingMillis = remainingMillis;
    }

    String testAmount;
    /**
     * Fetches the full competition list for requestDirectory. Every entry must carry every key
     * read below. A missing key makes getString throw, which drops the whole list and reports the
     * generic unknowm_error string instead of a partial result.
     */
    public void loadCompetitions(Context context, String requestDirectory, ApiCallback callback){

        new ApiRequest().execute(context, requestDirectory, new ApiCallback2(){

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jobj = new JSONObject(response);
                    int status = jobj.getInt("status");
                    // Status 1 means success and 5 shows the login dialog with no callback. Any
                    // other status passes the server "message" to onFailure.
                    if (status == 1) {
                        ArrayList<Competition> offers = new ArrayList<>();

                        JSONArray results = jobj.getJSONArray("results");
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject dataobj = results.getJSONObject(i);
                            Competition competition = new Competition();
                            competition.setId(dataobj.getString("id"));
                            competition.setCompetitionName(dataobj.getString("compititionName"));
                            // Unlike loadSummaries and loadDetailed, this loader keeps startDate
                            // and endDate in the raw server pattern instead of passing them
                            // through formatDate.
                            competition.setStartDate(dataobj.getString("startDate"));
                            competition.setTestId(dataobj.getString("testId"));
                            competition.setTestType(dataobj.getString("testType"));
                            competition.setUniqueId(dataobj.getString("uniqueId"));
                            competition.setPurchased(dataobj.getString("isPurchased"));
                            competition.setPackageId(dataobj.getString("packageId"));
                            competition.setFree(dataobj.getString("isFree"));
                            competition.setTestAmount(dataobj.getString("testAmount"));
                            competition.setImage(dataobj.getString("image"));
                            competition.setEndDate(dataobj.getString("endDate"));
                            // The remaining time is computed from the raw endDate string. If
                            // millisUntil cannot parse it, the value is 0 rather than an error.
                            competition.setRemainingMillis(millisUntil(dataobj.getString("endDate")));
                            competition.setAttemptedByUser(dataobj.getString("attemptedByUser"));
                            competition.setUserCount(dataobj.getString("userCount"));
                            offers.add(competition);
                        }
                        // The list keeps server order. An empty results array still reaches
                        // onSuccess, with an empty list.
                        callback.onSuccess(requestDirectory, "1", offers);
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
                    // Any parse problem ends here, including a missing key or a status that is not
                    // an integer. The cause is logged through the application instance, and the
                    // caller only sees the generic unknowm_error text.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
                }
            }


            @Override
            public void onFailure(String response) {
                // Request-level failures discard the response text and report the same generic
                // error as a parse failure. The caller therefore gets "0" with that string in both
                // cases.
                callback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                // Messages are forwarded unchanged and tagged with requestDirectory, like every
                // callback here, so one ApiCallback shared across requests can tell them apart.
                callback.onMessage(requestDirectory, response);
            }
        });
    }

    public void setTestAmount(String testAmount) {
        this.testAmount = testAmount;
    }

    public void setEntries(ArrayList<Competition> entries) {
        this.entries = entries;
    }

    public ArrayList<Competition> getEntries() {
        return entries;
    }

    /**
     * Fetches a lighter listing in which each entry needs only id, compititionName, startDate,
     * image and isFree. Here startDate is converted to display form by formatDate, so getStartDate
     * returns that form for these objects. Status handling matches loadCompetitions.
     */
    public void loadSummaries(Context context, String requestDirectory, ApiCallback callback){

        new ApiRequest().execute(context, requestDirectory, new ApiCallback2(){

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jobj = new JSONObject(response);
                    int status = jobj.getInt("status");
                    if (status == 1) {
                        ArrayList<Competition> offers = new ArrayList<>();

                        JSONArray results = jobj.getJSONArray("results");
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject dataobj = results.getJSONObject(i);
                            Competition competition = new Competition();
                            competition.setId(dataobj.getString("id"));
                            competition.setCompetitionName(dataobj.getString("compititionName"));
                            // formatDate returns "" for an empty or unparseable startDate, so the
                            // entry is still added and the list is not aborted.
                            competition.setStartDate(formatDate(dataobj.getString("startDate")));
                            competition.setImage(dataobj.getString("image"));
                            competition.setFree(dataobj.getString("isFree"));
                            offers.add(competition);
                        }
                        callback.onSuccess(requestDirectory, "1", offers);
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
                callback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(requestDirectory, response);
            }
        });
    }

    String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Fetches listings with userCount, viewReportId, attemptedByUser and isResultsAnnounced.
     * startDate is display-formatted as in loadSummaries. endDate and remainingMillis are never
     * set here, so they stay null and 0.
     */
    public void loadDetailed(Context context, String requestDirectory, ApiCallback callback){

        new ApiRequest().execute(context, requestDirectory, new ApiCallback2(){

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jobj = new JSONObject(response);
                    int status = jobj.getInt("status");
                    if (status == 1) {
                        ArrayList<Competition> offers = new ArrayList<>();

                        JSONArray results = jobj.getJSONArray("results");
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject dataobj = results.getJSONObject(i);
                            Competition competition = new Competition();
                            competition.setId(dataobj.getString("id"));
                            competition.setCompetitionName(dataobj.getString("compititionName"));
                            competition.setStartDate(formatDate(dataobj.getString("startDate")));
                            competition.setImage(dataobj.getString("image"));
                            competition.setUserCount(dataobj.getString("userCount"));
                            competition.setViewReportId(dataobj.getString("viewReportId"));
                            competition.setAttemptedByUser(dataobj.getString("attemptedByUser"));
                            competition.setResultsAnnounced(dataobj.getString("isResultsAnnounced"));
                            offers.add(competition);
                        }
                        callback.onSuccess(requestDirectory, "1", offers);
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
                callback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(requestDirectory, response);
            }
        });
    }

    /**
     * Holds the server's isResultsAnnounced string exactly as received; no boolean conversion
     * happens here.
     */
    String isResultsAnnounced;

    public void setResultsAnnounced(String resultsAnnounced) {
        isResultsAnnounced = resultsAnnounced;
    }

    public String getResultsAnnounced() {
        return isResultsAnnounced;
    }

    /**
     * None of the three loaders calls setAttempts, so attempts stays null on every object they
     * build.
     */
    String attempts;
    String userCount;

    public void setAttempts(String attempts) {
        this.attempts = attempts;
    }

    public String getAttempts() {
        return attempts;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }



    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTestId() {
        return testId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setAttemptedByUser(String attemptedByUser) {
        this.attemptedByUser = attemptedByUser;
    }

    public String getAttemptedByUser() {
        return attemptedByUser;
    }



    public void setViewReportId(String viewReportId) {
        this.viewReportId = viewReportId;
    }

    public String getViewReportId() {
        return viewReportId;
    }

    String attemptedByUser;
    String viewReportId;

    public void setPurchased(String purchased) {
        isPurchased = purchased;
    }

    public String getPurchased() {
        return isPurchased;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    /**
     * Converts yyyy-MM-dd HH:mm:ss to dd MMM yyyy hh:mm a using the default locale. For example,
     * hour 14 minute 30 prints as 02:30 with the locale's PM marker, and the month prints as its
     * short name. date must not be null, because equals is called before any try block.
     */
    public String formatDate(String date){

        // Empty input returns at once, without building formatters or logging anything.
        if(date.equals("")){
            return "";
        }

        String inputFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat);
        String outputFormat = "dd MMM yyyy hh:mm a";
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat);
        try {
            // If parsing fails, the inner catch logs the ParseException and d stays null. format
            // then throws, the outer catch logs again, and the method falls through to return "".
            // One bad input therefore produces two log entries.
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

    public long getRemainingMillis() {
        return remainingMillis;
    }
}
