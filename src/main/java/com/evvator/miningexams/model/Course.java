/*
 * Models a course and also the whole home-screen payload, and fetches three server responses and
 * parses them into these models. Each loader starts an ApiRequest with an ApiCallback2 whose
 * onSuccess parses the JSON. Status 1 builds the result and passes it to ApiCallback.onSuccess
 * with code "1". Status 5 only shows the login dialog, and any other status or any parse exception
 * goes to onFailure with code "0". loadHomeData returns a new container Course, loadCourses a flat
 * list and loadCompetitions a Competition wrapper. The parcel constructor and writeToParcel share
 * one fixed field order so a Course can move between Android components.
 */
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
 * An instance is either a single course entry (id, name, image, flags, selected mark) or a
 * container for the home payload; loadHomeData fills only the container fields on the Course it
 * creates.
 */
public class Course implements Parcelable {
    /**
     * Flags such as isNew and isFree stay as the raw JSON strings, with no conversion to boolean
     * here; extraText and extraLabel get values only in the parcel constructor within this class.
     */
    String courseId, courseName, courseImage, isNew, extraText, extraLabel, isFree;
    ArrayList<Section2> categories = new ArrayList<>();
    /**
     * otherAnalytics, items and courses start as empty lists and, within this class, are
     * reassigned only by the parcel constructor.
     */
    ArrayList<CategoryNode> otherAnalytics = new ArrayList<>();
    ArrayList<HomeTab> homeTabs = new ArrayList<>();
    ArrayList<CategoryNode> analytics = new ArrayList<>();
    ArrayList<Banner> banners = new ArrayList<>();
    ArrayList<Post> items = new ArrayList<>();
    ArrayList<Course> courses = new ArrayList<>();
    ArrayList<Banner> defaultImages = new ArrayList<>();
    ArrayList<ExamInfo> freeTrailPackages = new ArrayList<>();
    /**
     * Single optional banner; loadHomeData sets it to null when the response has no bannerObject,
     * so readers must allow for null.
     */
    Banner banner;
    /**
     * Stored unparsed from the showDefaultImages key, which loadHomeData requires.
     */
    String showDefaultImages;
    /**
     * Null when the home response had no app_level_message; otherwise title holds the purchase
     * message, subtitle the isPurchased flag, footer the formatted expiry and items the cart
     * offers.
     */
    Section appLevelMessage;

    public Course() {
    }

    public Section getAppLevelMessage() {
        return appLevelMessage;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * 1 when this course's id appears in the saved CATEGORIES list, otherwise 0 (the int default);
     * it is carried through the parcel as an int.
     */
    int selected;

    /**
     * Fetches the home payload and hands a new Course holding it to onSuccess; this instance is
     * not modified, only used to start the request.
     */
    public void loadHomeData(final Context context, final String apiKey, final ApiCallback apiCallback) {
        // Each call builds its own ApiRequest; context, apiKey and apiCallback are final so the
        // anonymous ApiCallback2 can capture them for use when the response arrives.
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, apiKey, new ApiCallback2() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any getString, getInt or getJSONArray on a missing key throws JSONException,
                    // and the catch below turns it into onFailure, so the caller never receives a
                    // partly built Course.
                    if (jsonObject.getInt("status") == 1) {
                        // The trial-days title and the optional alert apply only when the request
                        // came from HomeActivityNew; for other contexts noOfTrailFreeDays is never
                        // read, so its absence doesn't fail those calls.
                        if (context instanceof HomeActivityNew) {
                            ((HomeActivityNew) context).setFreeTrailTitle(jsonObject.getString("noOfTrailFreeDays"));
                            if (jsonObject.has("alert_message")) {
                                AppUtils.showMessageDialog((Activity) context, jsonObject.getString("alert_message"), false, null);
                            }
                        }
                        // Stored before parsing the rest, so it is saved even if a later missing
                        // key throws and the call ends in onFailure.
                        AppUtils.setDataString(context, "CC_AVENUE_ACCESS_CODE", jsonObject.getString("access_token"));
                        // Fresh container for the result; the Course this method was called on
                        // stays untouched.
                        Course course = new Course();
                        // Only the exact string "1" turns this application flag on; any other
                        // value turns it off. Because it is set before the lists are parsed, the
                        // flag keeps its new value even if later parsing fails.
                        if (jsonObject.getString("showAddsInApp").equals("1")) {
                            ((MyApplication) context.getApplicationContext()).setPaymentPending(true);
                        } else {
                            ((MyApplication) context.getApplicationContext()).setPaymentPending(false);
                        }
                        // Same rule as above: "1" sets the cart flag true, anything else false,
                        // and a missing key ends in onFailure.
                        if (jsonObject.getString("showAddsInExam").equals("1")) {
                            ((MyApplication) context.getApplicationContext()).setCartAdded(true);
                        } else {
                            ((MyApplication) context.getApplicationContext()).setCartAdded(false);
                        }
                        // Empty by default, so the matching loop finds nothing when no categories
                        // were saved. A saved value of "3,7" splits into "3" and "7"; ids are
                        // compared exactly, so a space after a comma stops a match.
                        String[] mySelectedCourses = new String[0];
                        if (!AppUtils.getDataString(context, "CATEGORIES").equals("NA")) {
                            mySelectedCourses = AppUtils.getDataString(context, "CATEGORIES").split(",");
                        }
                        // Each result element is a titled group whose courses array becomes a
                        // Section2 of Course entries, kept in server order.
                        JSONArray groupsJson = jsonObject.getJSONArray("result");
                        int totalCourses = groupsJson.length();
                        ArrayList<Section2> myCourses = new ArrayList<>();
                        for (int i = 0; i < totalCourses; i++) {
                            JSONObject groupJson = groupsJson.getJSONObject(i);
                            Section2 group = new Section2();
                            group.setTitle(groupJson.getString("title"));
                            //fetch courses
                            JSONArray groupCoursesJson = groupJson.getJSONArray("courses");
                            ArrayList<Course> items = new ArrayList<>();
                            for (int j = 0; j < groupCoursesJson.length(); j++) {
                                Course courseItem = new Course();
                                JSONObject courseJson = groupCoursesJson.getJSONObject(j);
                                courseItem.setCourseId(courseJson.getString("courseId"));
                                courseItem.setCourseName(courseJson.getString("courseName"));
                                // The image comes from courseImageForMob, not from a key named
                                // courseImage.
                                courseItem.setCourseImage(courseJson.getString("courseImageForMob"));
                                courseItem.setIsNew(courseJson.getString("isNew"));
                                courseItem.setIsFree(courseJson.getString("isFree"));
                                // When CATEGORIES is "NA" every course gets 0; otherwise a course
                                // gets 1 on an exact id match and keeps its default 0 when none
                                // matches. Duplicate ids in the saved list only set 1 again.
                                if (!AppUtils.getDataString(context, "CATEGORIES").equals("NA")) {
                                    for (String selectedId : mySelectedCourses) {
                                        if (selectedId.equals(courseItem.getCourseId())) {
                                            courseItem.setSelected(1);
                                        }
                                    }
                                } else {
                                    courseItem.setSelected(0);
                                }
                                items.add(courseItem);
                            }
                            group.setItems(items);
                            myCourses.add(group);
                        }
                        // Groups are attached only after every group and course parsed, so a bad
                        // course entry discards all groups.
                        course.setCategories(myCourses);
                        //fetch home tabs data

                        JSONArray homeTabsJson = jsonObject.getJSONArray("homeTabs");
                        // Each tab needs all four keys Id, key, Name and courseId; note the
                        // capitalised Id and Name.
                        ArrayList<HomeTab> homeTabList = new ArrayList<>();
                        for (int j = 0; j < homeTabsJson.length(); j++) {
                            JSONObject tabJson = homeTabsJson.getJSONObject(j);
                            HomeTab homeTab = new HomeTab();
                            homeTab.setId(tabJson.getString("Id"));
                            homeTab.setKey(tabJson.getString("key"));
                            homeTab.setName(tabJson.getString("Name"));
                            homeTab.setCourseId(tabJson.getString("courseId"));
                            homeTabList.add(homeTab);
                        }
                        course.setHomeTabs(homeTabList);

                        //fetch Free Trail Packages
                        JSONArray trialPackagesJson = jsonObject.getJSONArray("freeTrailPackages");
                        ArrayList<ExamInfo> trialPackageList = new ArrayList<>();
                        for (int j = 0; j < trialPackagesJson.length(); j++) {
                            JSONObject packageJson = trialPackagesJson.getJSONObject(j);
                            // ExamInfo fields are reused: code takes package_id, name
                            // package_name, extra the amount, imageUrl the image, type
                            // isPaidPackage and detail isTrailPackage, all as strings.
                            ExamInfo examInfo = new ExamInfo();
                            examInfo.setCode(packageJson.getString("package_id"));
                            examInfo.setName(packageJson.getString("package_name"));
                            examInfo.setExtra(packageJson.getString("package_amount"));
                            examInfo.setImageUrl(packageJson.getString("package_image"));
                            examInfo.setType(packageJson.getString("isPaidPackage"));
                            examInfo.setDetail(packageJson.getString("isTrailPackage"));
                            trialPackageList.add(examInfo);
                        }
                        course.setFreeTrailPackages(trialPackageList);
                        //fetch Banners
                        JSONArray bannersJson = jsonObject.getJSONArray("banners");
                        ArrayList<Banner> bannerList = new ArrayList<>();
                        // Every banner entry needs all seven keys; one missing key fails the whole
                        // home load.
                        for (int j = 0; j < bannersJson.length(); j++) {
                            JSONObject bannerJson = bannersJson.getJSONObject(j);
                            Banner bannerItem = new Banner();
                            bannerItem.setBannerId(bannerJson.getString("bannerId"));
                            bannerItem.setTestOrPackageId(bannerJson.getString("testOrPackageId"));
                            bannerItem.setBannerName(bannerJson.getString("bannerName"));
                            bannerItem.setLink(bannerJson.getString("link"));
                            bannerItem.setImage(bannerJson.getString("bannerImage"));
                            bannerItem.setDescription(bannerJson.getString("description"));
                            bannerItem.setTestOrPackage(bannerJson.getString("testOrPackage"));
                            bannerList.add(bannerItem);
                        }
                        course.setBanners(bannerList);
                        //fetch Analytics
                        JSONArray analyticsJson = jsonObject.getJSONArray("analyticsdata");
                        ArrayList<CategoryNode> analyticList = new ArrayList<>();
                        for (int j = 0; j < analyticsJson.length(); j++) {
                            JSONObject analyticJson = analyticsJson.getJSONObject(j);
                            // The value key goes into summary and the image key into detail.
                            CategoryNode analytic = new CategoryNode();
                            analytic.setName(analyticJson.getString("name"));
                            analytic.setSummary(analyticJson.getString("value"));
                            analytic.setDetail(analyticJson.getString("image"));
                            analyticList.add(analytic);
                        }
                        course.setAnalytics(analyticList);
                        //fetch Banner Object
                        if (jsonObject.has("bannerObject")) {
                            JSONObject bannerJson = jsonObject.getJSONObject("bannerObject");
                            Banner bannerItem = new Banner();
                            bannerItem.setBannerId(bannerJson.getString("bannerId"));
                            bannerItem.setTestOrPackageId(bannerJson.getString("testOrPackageId"));
                            bannerItem.setBannerName(bannerJson.getString("bannerName"));
                            bannerItem.setLink(bannerJson.getString("link"));
                            bannerItem.setImage(bannerJson.getString("bannerImage"));
                            bannerItem.setDescription(bannerJson.getString("description"));
                            bannerItem.setTestOrPackage(bannerJson.getString("testOrPackage"));
                            course.setBanner(bannerItem);
                        } else {
                            course.setBanner(null);
                        }
                        //fetch Show Default Images
                        course.setShowDefaultImages(jsonObject.getString("showDefaultImages"));
                        //fetch Default Images
                        JSONArray defaultImagesJson = jsonObject.getJSONArray("defaultImages");
                        ArrayList<Banner> defaultImageList = new ArrayList<>();
                        for (int j = 0; j < defaultImagesJson.length(); j++) {
                            JSONObject imageJson = defaultImagesJson.getJSONObject(j);
                            // Default images carry only image and link; the other Banner fields
                            // stay unset.
                            Banner defaultImage = new Banner();
                            defaultImage.setImage(imageJson.getString("image"));
                            defaultImage.setLink(imageJson.getString("link"));
                            defaultImageList.add(defaultImage);
                        }
                        course.setDefaultImages(defaultImageList);
                        //fetch app_level_message
                        if (jsonObject.has("app_level_message")) {
                            // app_level_message is optional, but once present its purchase
                            // message, isPurchased, expiredDate and cartOffers are all required.
                            JSONObject appLevelJson = jsonObject.getJSONObject("app_level_message");
                            Section section = new Section();
                            section.setTitle(appLevelJson.getString("appLevelPurchaseEnableMessage"));
                            section.setSubtitle(appLevelJson.getString("isPurchased"));
                            // Uses AppUtils.formatDate, not this class's formatDate.
                            section.setFooter(AppUtils.formatDate(appLevelJson.getString("expiredDate")));
                            //fetch Cart Offers
                            JSONArray cartOffersJson = appLevelJson.getJSONArray("cartOffers");
                            ArrayList<CartOffer> cartOfferList = new ArrayList<>();
                            for (int j = 0; j < cartOffersJson.length(); j++) {
                                JSONObject offerJson = cartOffersJson.getJSONObject(j);
                                CartOffer cartOffer = new CartOffer();
                                cartOffer.setRefId(offerJson.getString("refID"));
                                cartOffer.setRefName(offerJson.getString("refName"));
                                cartOffer.setAmount(offerJson.getString("amount"));
                                cartOfferList.add(cartOffer);
                            }
                            section.setItems(cartOfferList);
                            course.setAppLevelMessage(section);
                        } else {
                            course.setAppLevelMessage(null);
                        }
                        // Result code "1" and the filled container reach the caller only after
                        // every section parsed.
                        apiCallback.onSuccess(apiKey, "1", course);
                    } else if (jsonObject.getInt("status") == 5) {
                        // No onSuccess or onFailure is called here, so callers waiting on a
                        // callback (e.g. hiding a spinner) are left pending.
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        // Any status other than 1 or 5 forwards the server's message; if that key
                        // is missing, the exception path sends the generic error string instead.
                        apiCallback.onFailure(apiKey, "0", jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // The stack trace is printed and the exception logged through MyApplication
                    // before the caller gets the generic error.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    apiCallback.onFailure(apiKey, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String reason) {
                // Transport failures drop the reason and report the same generic error string as a
                // parse failure.
                apiCallback.onFailure(apiKey, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String reason) {
                // Messages pass through unchanged, tagged with apiKey.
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
     * Converts server text in yyyy-MM-dd HH:mm:ss to dd MMM yyyy hh:mm a, with the default locale
     * and time zone, so a time part of 14:05:00 becomes 02:05 PM. An empty string returns "" at
     * once. Null input throws from equals before the try and is not caught. Unparseable text
     * leaves date null, so format throws, the outer catch logs it and "" is returned.
     */
    public String formatDate(String date_given) {
        String result = "";
        if (date_given.equals("")) {
            return result;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
            Date date = null;
            try {
                date = sdf.parse(date_given);
            } catch (ParseException e) {
                e.printStackTrace();
                MyApplication.getInstance().logException(e);
            }
            result = outputFormat.format(date);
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
     * Milliseconds from now until targetDate, parsed as yyyy-MM-dd HH:mm:ss in the default time
     * zone: a time one hour ahead gives about 3,600,000 and a past time gives a negative value. A
     * parse failure, including null input, returns 0 and is only printed, not logged through
     * MyApplication.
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
     * Passes a Competition wrapper to onSuccess: its title holds isCompetitionsAvailable as a
     * string and its entries hold one Competition per element of results. Each entry's status
     * decides which keys are read, so a key needed by one branch may be absent in the others.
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
                        ArrayList<Competition> entries = new ArrayList<>();
                        JSONArray array = obj.getJSONArray("results");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject entryJson = array.getJSONObject(i);
                            Competition entry = new Competition();
                            // Status "2" becomes attempts "0" with full test and purchase details,
                            // an unformatted startDate, and remainingMillis computed once at parse
                            // time from endDate.
                            if (entryJson.getString("status").equals("2")) {
                                entry.setAttempts("0");
                                entry.setId(entryJson.getString("id"));
                                entry.setCompetitionName(entryJson.getString("compititionName"));
                                entry.setStartDate(entryJson.getString("startDate"));
                                entry.setTestId(entryJson.getString("testId"));
                                entry.setTestType(entryJson.getString("testType"));
                                entry.setUniqueId(entryJson.getString("uniqueId"));
                                entry.setPurchased(entryJson.getString("isPurchased"));
                                entry.setPackageId(entryJson.getString("packageId"));
                                entry.setFree(entryJson.getString("isFree"));
                                entry.setTestAmount(entryJson.getString("testAmount"));
                                entry.setImage(entryJson.getString("image"));
                                entry.setEndDate(entryJson.getString("endDate"));
                                entry.setRemainingMillis(getMillisUntil(entryJson.getString("endDate")));
                                entry.setAttemptedByUser(entryJson.getString("attemptedByUser"));
                                entry.setUserCount(entryJson.getString("userCount"));
                            } else if (entryJson.getString("status").equals("1")) {
                                entry.setAttempts("1");
                                entry.setId(entryJson.getString("id"));
                                entry.setCompetitionName(entryJson.getString("compititionName"));
                                entry.setStartDate(formatDate(entryJson.getString("startDate")));
                                entry.setImage(entryJson.getString("image"));
                                entry.setFree(entryJson.getString("isFree"));
                            } else {
                                entry.setAttempts("2");
                                entry.setId(entryJson.getString("id"));
                                entry.setCompetitionName(entryJson.getString("compititionName"));
                                entry.setStartDate(formatDate(entryJson.getString("startDate")));
                                entry.setImage(entryJson.getString("image"));
                                entry.setUserCount(entryJson.getString("userCount"));
                                entry.setViewReportId(entryJson.getString("viewReportId"));
                                entry.setAttemptedByUser(entryJson.getString("attemptedByUser"));
                                entry.setResultsAnnounced(entryJson.getString("isResultsAnnounced"));
                            }
                            entries.add(entry);
                        }
                        competition.setEntries(entries);
                        // The wrapper, not the entries list, is the object handed to the caller.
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
     * Returns a flat ArrayList of Course to onSuccess. Unlike loadHomeData it sets no isNew and no
     * selected mark, so selected stays 0.
     */
    public void loadCourses(final Context context, final String key, final ApiCallback apiCallback) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, key, new ApiCallback2() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("status") == 1) {
                        ArrayList<Course> courseList = new ArrayList<>();
                        JSONArray array = obj.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            Course course = new Course();
                            JSONObject courseJson = array.getJSONObject(i);
                            course.setCourseId(courseJson.getString("courseId"));
                            course.setCourseName(courseJson.getString("courseName"));
                            // The image again comes from courseImageForMob, and all four keys are
                            // required on every entry.
                            course.setCourseImage(courseJson.getString("courseImageForMob"));
                            course.setIsFree(courseJson.getString("isFree"));
                            courseList.add(course);
                        }
                        apiCallback.onSuccess(key, "1", courseList);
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
     * a field in one method without the other shifts every later read and corrupts the object.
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
        // banner and appLevelMessage may be null; readParcelable gives null back where
        // writeParcelable wrote null.
        banner = in.readParcelable(Banner.class.getClassLoader());
        appLevelMessage = in.readParcelable(Section.class.getClassLoader());
        categories = in.createTypedArrayList(Section2.CREATOR);
        otherAnalytics = in.createTypedArrayList(CategoryNode.CREATOR);
        // homeTabs, items and freeTrailPackages go through readList into a fresh list with a class
        // loader, matching writeList, while the other lists use their element type's CREATOR,
        // matching writeTypedList.
        homeTabs = new ArrayList<>();
        in.readList(homeTabs, HomeTab.class.getClassLoader());
        analytics = in.createTypedArrayList(CategoryNode.CREATOR);
        banners = in.createTypedArrayList(Banner.CREATOR);
        items = new ArrayList<>();
        in.readList(items, Post.class.getClassLoader());
        // Nested courses are rebuilt recursively through this class's own CREATOR.
        courses = in.createTypedArrayList(Course.CREATOR);
        defaultImages = in.createTypedArrayList(Banner.CREATOR);
        freeTrailPackages = new ArrayList<>();
        in.readList(freeTrailPackages, ExamInfo.class.getClassLoader());
    }

    /**
     * This write order is the contract the parcel constructor reads back; each typed list needs
     * its element class's CREATOR on the read side.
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
        // selected is the only int field; all the others are strings, parcelables or lists.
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

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild a Course from a Parcel; it is also used above for the nested courses
     * list.
     */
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
