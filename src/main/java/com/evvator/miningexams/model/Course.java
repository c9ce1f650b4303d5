package com.evvator.miningexams.model;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evvator.miningexams.HomeActivityNew;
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

/**
 * Model for one course and, when filled by loadHomeData, the whole home screen payload; it is
 * Parcelable so it can travel between screens in a Bundle.
 */
public class Course implements Parcelable {
    String courseId, courseName, courseImage, isNew, extraText, extraLabel, isFree;
    ArrayList<Section2> categories = new ArrayList<>();
    ArrayList<CategoryNode> otherAnalytics = new ArrayList<>();
    ArrayList<HomeTab> homeTabs = new ArrayList<>();
    ArrayList<CategoryNode> analytics = new ArrayList<>();
    ArrayList<Banner> banners = new ArrayList<>();
    ArrayList<Post> items = new ArrayList<>();
    ArrayList<Course> courses = new ArrayList<>();
    ArrayList<Banner> defaultImages = new ArrayList<>();
    ArrayList<ExamInfo> freeTrailPackages = new ArrayList<>();
    Banner banner;
    String showDefaultImages;
    Section appLevelMessage;

    public Course() {
    }

    public Section getAppLevelMessage() {
        return appLevelMessage;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    int selected;

    /**
     * Fetches the home payload and hands a new Course holding it to onSuccess; this instance is
     * not modified, only used to start the request.
     */
    public void loadHomeData(final Context context, final String apiKey, final ApiCallback apiCallback) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, apiKey, new ApiCallback2() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status 1 is success, 5 triggers the login dialog with no callback at all,
                    // and anything else reports the server's "message" as an error.
                    if (jsonObject.getInt("status") == 1) {
                        // The trial title and alert dialog only apply when the caller is
                        // HomeActivityNew; other contexts skip them but still get the parsed data.
                        if (context instanceof HomeActivityNew) {
                            ((HomeActivityNew) context).setFreeTrailTitle(jsonObject.getString("noOfTrailFreeDays"));
                            if (jsonObject.has("alert_message")) {
                                // The cast to Activity relies on the instanceof check above, since
                                // HomeActivityNew is an Activity host.
                                AppUtils.showMessageDialog((Activity) context, jsonObject.getString("alert_message"), false, null);
                            }
                        }
                        // Stored before parsing the rest, so it is saved even if a later missing
                        // key throws and the call ends in onFailure.
                        AppUtils.setDataString(context, "CC_AVENUE_ACCESS_CODE", jsonObject.getString("access_token"));
                        Course course = new Course();
                        // Only the exact string "1" sets the flag; any other value, including
                        // "true", clears it.
                        if (jsonObject.getString("showAddsInApp").equals("1")) {
                            ((MyApplication) context.getApplicationContext()).setPaymentPending(true);
                        } else {
                            ((MyApplication) context.getApplicationContext()).setPaymentPending(false);
                        }
                        if (jsonObject.getString("showAddsInExam").equals("1")) {
                            ((MyApplication) context.getApplicationContext()).setCartAdded(true);
                        } else {
                            ((MyApplication) context.getApplicationContext()).setCartAdded(false);
                        }
                        // Empty when nothing is stored, so no course is marked selected; "NA" is
                        // the stored sentinel for no saved selection.
                        String[] mySelectedCourses = new String[0];
                        if (!AppUtils.getDataString(context, "CATEGORIES").equals("NA")) {
                            // Stored IDs are comma separated, e.g. "3,7" gives ["3","7"]; spaces
                            // are not trimmed, so " 7" would not match "7".
                            mySelectedCourses = AppUtils.getDataString(context, "CATEGORIES").split(",");
                        }
                        // Any key read with getString/getJSONArray that is missing throws,
                        // aborting the whole parse into the catch block and the generic error.
                        JSONArray courses1 = jsonObject.getJSONArray("result");
                        int totalCourses = courses1.length();
                        ArrayList<Section2> myCourses = new ArrayList<>();
                        for (int i = 0; i < totalCourses; i++) {
                            JSONObject course2 = courses1.getJSONObject(i);
                            Section2 course3 = new Section2();
                            course3.setTitle(course2.getString("title"));
                            //fetch courses
                            JSONArray courses2 = course2.getJSONArray("courses");
                            ArrayList<Course> items = new ArrayList<>();
                            for (int j = 0; j < courses2.length(); j++) {
                                Course course4 = new Course();
                                JSONObject course5 = courses2.getJSONObject(j);
                                course4.setCourseId(course5.getString("courseId"));
                                course4.setCourseName(course5.getString("courseName"));
                                course4.setCourseImage(course5.getString("courseImageForMob"));
                                course4.setIsNew(course5.getString("isNew"));
                                course4.setIsFree(course5.getString("isFree"));
                                // With saved categories, matching courses get 1 and the rest keep
                                // the default 0; without them every course is set to 0 explicitly.
                                if (!AppUtils.getDataString(context, "CATEGORIES").equals("NA")) {
                                    for (String myCourses1 : mySelectedCourses) {
                                        if (myCourses1.equals(course4.getCourseId())) {
                                            course4.setSelected(1);
                                        }
                                    }
                                } else {
                                    course4.setSelected(0);
                                }
                                items.add(course4);
                            }
                            course3.setItems(items);
                            myCourses.add(course3);
                        }
                        course.setCategories(myCourses);
                        //fetch home tabs data

                        JSONArray courses3 = jsonObject.getJSONArray("homeTabs");
                        ArrayList<HomeTab> temp0 = new ArrayList<>();
                        for (int j = 0; j < courses3.length(); j++) {
                            JSONObject course5 = courses3.getJSONObject(j);
                            HomeTab homeTab = new HomeTab();
                            homeTab.setId(course5.getString("Id"));
                            homeTab.setKey(course5.getString("key"));
                            homeTab.setName(course5.getString("Name"));
                            homeTab.setCourseId(course5.getString("courseId"));
                            temp0.add(homeTab);
                        }
                        course.setHomeTabs(temp0);

                        //fetch Free Trail Packages
                        JSONArray courses8 = jsonObject.getJSONArray("freeTrailPackages");
                        ArrayList<ExamInfo> temp8 = new ArrayList<>();
                        for (int j = 0; j < courses8.length(); j++) {
                            JSONObject course7 = courses8.getJSONObject(j);
                            ExamInfo examInfo = new ExamInfo();
                            examInfo.setCode(course7.getString("package_id"));
                            examInfo.setName(course7.getString("package_name"));
                            examInfo.setExtra(course7.getString("package_amount"));
                            examInfo.setImageUrl(course7.getString("package_image"));
                            examInfo.setType(course7.getString("isPaidPackage"));
                            examInfo.setDetail(course7.getString("isTrailPackage"));
                            temp8.add(examInfo);
                        }
                        course.setFreeTrailPackages(temp8);
                        //fetch Banners
                        JSONArray courses4 = jsonObject.getJSONArray("banners");
                        ArrayList<Banner> temp = new ArrayList<>();
                        for (int j = 0; j < courses4.length(); j++) {
                            JSONObject course5 = courses4.getJSONObject(j);
                            Banner bannerItem = new Banner();
                            bannerItem.setBannerId(course5.getString("bannerId"));
                            bannerItem.setTestOrPackageId(course5.getString("testOrPackageId"));
                            bannerItem.setBannerName(course5.getString("bannerName"));
                            bannerItem.setLink(course5.getString("link"));
                            bannerItem.setImage(course5.getString("bannerImage"));
                            bannerItem.setDescription(course5.getString("description"));
                            bannerItem.setTestOrPackage(course5.getString("testOrPackage"));
                            temp.add(bannerItem);
                        }
                        course.setBanners(temp);
                        //fetch Analytics
                        JSONArray courses5 = jsonObject.getJSONArray("analyticsdata");
                        ArrayList<CategoryNode> temp1 = new ArrayList<>();
                        for (int j = 0; j < courses5.length(); j++) {
                            JSONObject course5 = courses5.getJSONObject(j);
                            CategoryNode analytic = new CategoryNode();
                            analytic.setName(course5.getString("name"));
                            analytic.setSummary(course5.getString("value"));
                            analytic.setDetail(course5.getString("image"));
                            temp1.add(analytic);
                        }
                        course.setAnalytics(temp1);
                        //fetch Banner Object
                        if (jsonObject.has("bannerObject")) {
                            JSONObject course5 = jsonObject.getJSONObject("bannerObject");
                            Banner bannerItem = new Banner();
                            bannerItem.setBannerId(course5.getString("bannerId"));
                            bannerItem.setTestOrPackageId(course5.getString("testOrPackageId"));
                            bannerItem.setBannerName(course5.getString("bannerName"));
                            bannerItem.setLink(course5.getString("link"));
                            bannerItem.setImage(course5.getString("bannerImage"));
                            bannerItem.setDescription(course5.getString("description"));
                            bannerItem.setTestOrPackage(course5.getString("testOrPackage"));
                            course.setBanner(bannerItem);
                        } else {
                            course.setBanner(null);
                        }
                        //fetch Show Default Images
                        course.setShowDefaultImages(jsonObject.getString("showDefaultImages"));
                        //fetch Default Images
                        JSONArray courses7 = jsonObject.getJSONArray("defaultImages");
                        ArrayList<Banner> temp7 = new ArrayList<>();
                        for (int j = 0; j < courses7.length(); j++) {
                            JSONObject course5 = courses7.getJSONObject(j);
                            Banner defaultImage = new Banner();
                            defaultImage.setImage(course5.getString("image"));
                            defaultImage.setLink(course5.getString("link"));
                            temp7.add(defaultImage);
                        }
                        course.setDefaultImages(temp7);
                        //fetch app_level_message
                        if (jsonObject.has("app_level_message")) {
                            JSONObject course6 = jsonObject.getJSONObject("app_level_message");
                            Section section = new Section();
                            section.setTitle(course6.getString("appLevelPurchaseEnableMessage"));
                            section.setSubtitle(course6.getString("isPurchased"));
                            // Dates are reformatted through AppUtils, not the local formatDate
                            // below.
                            section.setFooter(AppUtils.formatDate(course6.getString("expiredDate")));
                            //fetch Cart Offers
                            JSONArray courses6 = course6.getJSONArray("cartOffers");
                            ArrayList<CartOffer> temp6 = new ArrayList<>();
                            for (int j = 0; j < courses6.length(); j++) {
                                JSONObject course5 = courses6.getJSONObject(j);
                                CartOffer cartOffer = new CartOffer();
                                cartOffer.setRefId(course5.getString("refID"));
                                cartOffer.setRefName(course5.getString("refName"));
                                cartOffer.setAmount(course5.getString("amount"));
                                temp6.add(cartOffer);
                            }
                            section.setItems(temp6);
                            course.setAppLevelMessage(section);
                        } else {
                            course.setAppLevelMessage(null);
                        }
                        apiCallback.onSuccess(apiKey, "1", course);
                    } else if (jsonObject.getInt("status") == 5) {
                        // No onSuccess or onFailure is called here, so callers waiting on a
                        // callback (e.g. hiding a spinner) are left pending.
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        apiCallback.onFailure(apiKey, "0", jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    // Parse failures surface to the caller only as the generic localized error;
                    // the real cause goes to the log.
                    apiCallback.onFailure(apiKey, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String reason) {
                apiCallback.onFailure(apiKey, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String reason) {
                apiCallback.onMessage(apiKey, reason);
            }
        });
    }

    public void setAppLevelMessage(Section appLevelMessage) {
        this.appLevelMessage = appLevelMessage;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setHomeTabs(ArrayList<HomeTab> homeTabs) {
        this.homeTabs = homeTabs;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public void setShowDefaultImages(String showDefaultImages) {
        this.showDefaultImages = showDefaultImages;
    }

    public void setFreeTrailPackages(ArrayList<ExamInfo> freeTrailPackages) {
        this.freeTrailPackages = freeTrailPackages;
    }

    public String getIsFree() {
        return isFree;
    }

    public ArrayList<HomeTab> getHomeTabs() {
        return homeTabs;
    }

    public void setDefaultImages(ArrayList<Banner> defaultImages) {
        this.defaultImages = defaultImages;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public ArrayList<ExamInfo> getFreeTrailPackages() {
        return freeTrailPackages;
    }

    public void setCategories(ArrayList<Section2> categories) {
        this.categories = categories;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public ArrayList<Banner> getDefaultImages() {
        return defaultImages;
    }

    public void setBanners(ArrayList<Banner> banners) {
        this.banners = banners;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getShowDefaultImages() {
        return showDefaultImages;
    }

    public void setAnalytics(ArrayList<CategoryNode> analytics) {
        this.analytics = analytics;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public ArrayList<Section2> getCategories() {
        return categories;
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" to "dd MMM yyyy hh:mm a", e.g. "2020-01-05 14:30:00" becomes
     * "05 Jan 2020 02:30 PM" in the default locale. Empty input returns "", and any parse failure
     * also ends as "" because formatting a null date throws into the outer catch.
     */
    public String formatDate(String date_given) {
        String result = "";
        if (date_given.equals("")) {
            return result;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf3 = new SimpleDateFormat("dd MMM yyyy hh:mm a");
            Date date = null;
            try {
                date = sdf.parse(date_given);
            } catch (ParseException e) {
                e.printStackTrace();
                MyApplication.getInstance().logException(e);
            }
            result = sdf3.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
        return result;
    }

    public ArrayList<Post> getItems() {
        return items;
    }

    /**
     * Milliseconds from now until targetDate in the device time zone; negative once the date has
     * passed, and 0 if the string does not parse.
     */
    public long getMillisUntil(String targetDate) {
        long diff = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = df.parse(targetDate);
            long now = System.currentTimeMillis();
            diff = date.getTime() - now;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

    public Banner getBanner() {
        return banner;
    }

    public String getIsNew() {
        return isNew;
    }

    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public int getSelected() {
        return selected;
    }

    public ArrayList<CategoryNode> getAnalytics() {
        return analytics;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public ArrayList<CategoryNode> getOtherAnalytics() {
        return otherAnalytics;
    }

    /**
     * Builds a wrapper Competition whose title holds "isCompetitionsAvailable" and whose entries
     * are the parsed list.
     */
    public void loadCompetitions(final Context context, final String key, final ApiCallback apiCallback) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, key, new ApiCallback2() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("status") == 1) {
                        Competition competition = new Competition();
                        competition.setTitle(obj.getString("isCompetitionsAvailable"));
                        ArrayList<Competition> posts = new ArrayList<>();
                        JSONArray array = obj.getJSONArray("results");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject post = array.getJSONObject(i);
                            Competition competition1 = new Competition();
                            // Entry status "2" gets attempts "0" with full test and purchase
                            // details plus a live countdown; "1" gets attempts "1"; any other
                            // status gets attempts "2" with report fields. Each branch reads only
                            // its own keys, so a key present in one branch need not exist in the
                            // others.
                            if (post.getString("status").equals("2")) {
                                competition1.setAttempts("0");
                                competition1.setId(post.getString("id"));
                                competition1.setCompetitionName(post.getString("compititionName"));
                                // Only this branch keeps startDate in the raw server format; the
                                // other two branches store it already formatted for display.
                                competition1.setStartDate(post.getString("startDate"));
                                competition1.setTestId(post.getString("testId"));
                                competition1.setTestType(post.getString("testType"));
                                competition1.setUniqueId(post.getString("uniqueId"));
                                competition1.setPurchased(post.getString("isPurchased"));
                                competition1.setPackageId(post.getString("packageId"));
                                competition1.setFree(post.getString("isFree"));
                                competition1.setTestAmount(post.getString("testAmount"));
                                competition1.setImage(post.getString("image"));
                                competition1.setEndDate(post.getString("endDate"));
                                // Computed once at parse time from the raw endDate; it does not
                                // tick down by itself.
                                competition1.setRemainingMillis(getMillisUntil(post.getString("endDate")));
                                competition1.setAttemptedByUser(post.getString("attemptedByUser"));
                                competition1.setUserCount(post.getString("userCount"));
                            } else if (post.getString("status").equals("1")) {
                                competition1.setAttempts("1");
                                competition1.setId(post.getString("id"));
                                competition1.setCompetitionName(post.getString("compititionName"));
                                competition1.setStartDate(formatDate(post.getString("startDate")));
                                competition1.setImage(post.getString("image"));
                                competition1.setFree(post.getString("isFree"));
                            } else {
                                competition1.setAttempts("2");
                                competition1.setId(post.getString("id"));
                                competition1.setCompetitionName(post.getString("compititionName"));
                                competition1.setStartDate(formatDate(post.getString("startDate")));
                                competition1.setImage(post.getString("image"));
                                competition1.setUserCount(post.getString("userCount"));
                                competition1.setViewReportId(post.getString("viewReportId"));
                                competition1.setAttemptedByUser(post.getString("attemptedByUser"));
                                competition1.setResultsAnnounced(post.getString("isResultsAnnounced"));
                            }
                            posts.add(competition1);
                        }
                        competition.setEntries(posts);
                        apiCallback.onSuccess(key, "1", competition);
                    } else if (obj.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        apiCallback.onFailure(key, "0", obj.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    apiCallback.onFailure(key, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String reason) {
                apiCallback.onFailure(key, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String reason) {
                apiCallback.onMessage(key, reason);
            }
        });
    }

    /**
     * Parses only id, name, image and isFree for each course; isNew and selection are left unset.
     */
    public void loadCourses(final Context context, final String key, final ApiCallback apiCallback) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, key, new ApiCallback2() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("status") == 1) {
                        ArrayList<Course> posts = new ArrayList<>();
                        JSONArray array = obj.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            Course post = new Course();
                            JSONObject post1 = array.getJSONObject(i);
                            post.setCourseId(post1.getString("courseId"));
                            post.setCourseName(post1.getString("courseName"));
                            post.setCourseImage(post1.getString("courseImageForMob"));
                            post.setIsFree(post1.getString("isFree"));
                            posts.add(post);
                        }
                        apiCallback.onSuccess(key, "1", posts);
                    } else if (obj.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        apiCallback.onFailure(key, "0", obj.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    apiCallback.onFailure(key, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String reason) {
                apiCallback.onFailure(key, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String reason) {
                apiCallback.onMessage(key, reason);
            }
        });
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other misaligns every later read.
     */
    protected Course(Parcel in) {
        courseId = in.readString();
        courseName = in.readString();
        courseImage = in.readString();
        isNew = in.readString();
        extraText = in.readString();
        extraLabel = in.readString();
        isFree = in.readString();
        selected = in.readInt();
        showDefaultImages = in.readString();
        // banner and appLevelMessage may be null (loadHomeData sets them so when the keys are
        // absent); readParcelable returns null for a null written by writeParcelable.
        banner = in.readParcelable(Banner.class.getClassLoader());
        appLevelMessage = in.readParcelable(Section.class.getClassLoader());
        categories = in.createTypedArrayList(Section2.CREATOR);
        otherAnalytics = in.createTypedArrayList(CategoryNode.CREATOR);
        // homeTabs, items and freeTrailPackages go through readList/writeList rather than typed
        // lists, so each element must itself be writable to a Parcel or the write throws at
        // runtime.
        homeTabs = new ArrayList<>();
        in.readList(homeTabs, HomeTab.class.getClassLoader());
        analytics = in.createTypedArrayList(CategoryNode.CREATOR);
        banners = in.createTypedArrayList(Banner.CREATOR);
        items = new ArrayList<>();
        in.readList(items, Post.class.getClassLoader());
        courses = in.createTypedArrayList(Course.CREATOR);
        defaultImages = in.createTypedArrayList(Banner.CREATOR);
        freeTrailPackages = new ArrayList<>();
        in.readList(freeTrailPackages, ExamInfo.class.getClassLoader());
    }

    /**
     * Must mirror the read order in the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(courseName);
        dest.writeString(courseImage);
        dest.writeString(isNew);
        dest.writeString(extraText);
        dest.writeString(extraLabel);
        dest.writeString(isFree);
        dest.writeInt(selected);
        dest.writeString(showDefaultImages);
        dest.writeParcelable(banner, flags);
        dest.writeParcelable(appLevelMessage, flags);
        dest.writeTypedList(categories);
        dest.writeTypedList(otherAnalytics);
        dest.writeList(homeTabs);
        dest.writeTypedList(analytics);
        dest.writeTypedList(banners);
        dest.writeList(items);
        dest.writeTypedList(courses);
        dest.writeTypedList(defaultImages);
        dest.writeList(freeTrailPackages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };
}
