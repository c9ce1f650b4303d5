/*
 * Loads one course's details and its cart offers from the server, and delivers them as a single
 * CourseDetails through ApiCallback. loadDetails runs an ApiRequest and reads showLibraries from
 * the top level of the response, course fields from the nested courseDetails object, and offers
 * from the cartOffer array, building a new CourseDetails from them. The instance that starts the
 * call keeps its own fields unchanged. formatDate turns the optional expiryDate into display form.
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
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetails {

    String courseId;

    public String getIsFree() {
        return isFree;
    }

    String isFree;

    /**
     * On status 1 the callback receives one CourseDetails, not a list. Only JSONException is
     * caught, so a missing key or an absent cartOffer array reports the generic unknowm_error
     * string. Status 5 shows the login dialog and invokes no callback.
     */
    public void loadDetails(Context context, String requestDirectory, ApiCallback offersCallback){

        new ApiRequest().execute(context, requestDirectory, new ApiCallback2(){

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jobj = new JSONObject(response);
                    int status = jobj.getInt("status");
                    if (status == 1) {

                        CourseDetails course = new CourseDetails();
                        // showLibraries sits at the top level of the response, beside
                        // courseDetails rather than inside it.
                        course.setShowLibraries(jobj.getString("showLibraries"));
                        JSONObject courseDetails = jobj.getJSONObject("courseDetails");
                        course.setCourseId(courseDetails.getString("courseId"));
                        course.setCourseName(courseDetails.getString("courseName"));
                        course.setPurchased(courseDetails.getString("isPurchased"));
                        course.setIsFree(courseDetails.getString("isFree"));
                        // expiryDate is optional. When the key is absent, expiryDate stays null.
                        // When it is present but empty or unparseable, formatDate stores "".
                        if(courseDetails.has("expiryDate")){
                            course.setExpiryDate(formatDate(courseDetails.getString("expiryDate")));
                        }
                        course.setCourseEnabledForEnroll(courseDetails.getString("isCourseEnabledForEnroll"));
                        course.setDescription(courseDetails.getString("courseDescription"));

                        // The cartOffer key is required even when there are no offers. An empty
                        // array yields an empty list, but a missing key throws and the whole
                        // course load fails.
                        JSONArray offersJson = jobj.getJSONArray("cartOffer");
                        ArrayList<CartOffer> offers = new ArrayList<>();
                        for(int i=0; i<offersJson.length(); i++){
                            CartOffer offer = new CartOffer();
                            JSONObject object = offersJson.getJSONObject(i);
                            // The server key is refID, with capital ID, and it maps to setRefId.
                            // amount is read with getString like the other offer fields.
                            offer.setRefId(object.getString("refID"));
                            offer.setRefName(object.getString("refName"));
                            offer.setAmount(object.getString("amount"));
                            offers.add(offer);
                        }
                        course.setCartOffers(offers);
                        offersCallback.onSuccess(requestDirectory, "1", course);
                    }
                    else if(status == 5){
                        AppUtils.showLoginDialogSafely(context);
                    }
                    else{
                        String message = jobj.getString("message");
                        offersCallback.onFailure(requestDirectory, "0",message);
                    }
                }
                catch (JSONException e){
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    // JSON errors are logged, and the caller sees only the generic unknowm_error
                    // string, never the server text.
                    offersCallback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
                }
            }


            @Override
            public void onFailure(String response) {
                // Request-level failures discard the response text and report the same generic
                // error as a JSON error.
                offersCallback.onFailure(requestDirectory, "0",context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                offersCallback.onMessage(requestDirectory, response);
            }
        });
    }

    public void setShowLibraries(String showLibraries) {
        this.showLibraries = showLibraries;
    }

    String showLibraries;

    public void setCartOffers(ArrayList<CartOffer> cartOffers) {
        this.cartOffers = cartOffers;
    }

    /**
     * Starts as an empty list, so getCartOffers returns a list even on an object that loadDetails
     * never filled, until setCartOffers replaces it.
     */
    ArrayList<CartOffer> cartOffers = new ArrayList<>();

    public String getExtraNote() {
        return extraNote;
    }

    /**
     * loadDetails sets neither extraNote nor subtitle, so both are null on the objects it builds.
     */
    String extraNote;

    public void setIsFree(String isFree) { this.isFree = isFree; }

    public String getCourseEnabledForEnroll() {
        return courseEnabledForEnroll;
    }

    String courseEnabledForEnroll;

    public void setExtraNote(String extraNote) {
        this.extraNote = extraNote;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    String expiryDate;

    public void setCourseEnabledForEnroll(String courseEnabledForEnroll) {
        this.courseEnabledForEnroll = courseEnabledForEnroll;
    }
    public String getSubtitle() {
        return subtitle;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    String subtitle;

    public String getPurchased() {
        return isPurchased;
    }

    String isPurchased;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCourseName() {
        return courseName;
    }



    String courseName;

    public void setPurchased(String purchased) {
        isPurchased = purchased;
    }


    public String getDescription() {
        return description;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public ArrayList<CartOffer> getCartOffers() {
        return cartOffers;
    }


    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }



    String description;

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * It returns "" for empty input or a parse failure.
     */
    public String formatDate(String date){

        // date must not be null, since equals runs outside the try.
        if(date.equals("")){
            return "";
        }

        String inputFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat);
        // Output uses the default locale for the month name and the AM/PM marker. For example,
        // hour 09 minute 05 becomes 09:05 with the AM marker.
        String outputFormat = "dd MMM yyyy hh:mm a";
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat);
        try {
            // A failed parse leaves d null. format then throws, the outer catch logs it, and the
            // method ends by returning "".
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
