/*
 * Holds one cart entry, which is either a course or a package, and loads lists of such entries
 * from the server. Each fetch method runs the given URL through ApiRequest, parses the JSON
 * "result" array into new CartItem objects and passes that list to callback.onSuccess with code
 * "1". The instance a fetch is called on serves only as a handle, and its own fields are not
 * changed. Status 5 shows the login dialog, other statuses that carry a "message" report it with
 * "0", and parse errors report the generic error with code "null". Parceling depends on
 * writeToParcel and the Parcel constructor keeping the same field order.
 */
package com.evvator.miningexams.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartItem implements Parcelable {
    /**
     * For course entries this field holds the course id and packageName holds the course name,
     * because the fetch methods reuse both fields for either kind.
     */
    private String packageId;
    private String packageName;
    private String amount;
    /**
     * Only fetchPackages fills this field, so items from the other fetch methods keep null here.
     */
    private String isPaidPackage;
    /**
     * The field is public and also reachable through setSelected and getSelected; it travels
     * through the parcel as one byte.
     */
    public boolean selected;

    private String courseTitle;
    private String courseCode;
    private String courseSummary;
    private String remark;
    private String note;
    private String expiryDate;
    /**
     * This value is derived, not read from JSON. It is true unless the purchase flag
     * ("isBuyPackage" or "isPurchased") equals "1".
     */
    private boolean needsPurchase;
    private String tag;
    /**
     * For packages this holds the raw "isBuyPackage" string, and for courses in fetchCartItems it
     * holds "isPurchased".
     */
    private String isBuyPackage;
    /**
     * "1" marks a course. fetchPackages never sets this field, so items built there keep null.
     */
    private String isCourse;
    private String isCourseEnabledForEnroll;
    /**
     * The list starts empty, so getOffers on a new item returns a list rather than null. The fetch
     * methods that read "cartOffers" replace it.
     */
    private ArrayList<CartOffer> offers = new ArrayList<>();
    private String courseRemark;

    public String getIsCourse() {
        return isCourse;
    }

    // Loads packages together with their cart offers
    public void fetchPackages(final Context context, final String url, final ApiCallback callback) {
        // Builds one CartItem per element of "result". The keys "package_id", "package_name",
        // "isBuyPackage", "isPaidPackage", "isCourseEnabledForEnroll" and "cartOffers" are
        // required; if any is missing, getString or getJSONArray throws and the whole reply ends
        // in the generic error.
        new ApiRequest().execute(context, url,new ApiCallback2(){
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject result = new JSONObject(response);

                    if (result.getInt("status") == 1) {
                        ArrayList<CartItem> cartItemArrayList = new ArrayList<>();
                        JSONArray resultsJson = result.getJSONArray("result");

                        for (int i = 0; i < resultsJson.length(); i++) {
                            JSONObject hub = resultsJson.getJSONObject(i);
                            CartItem cartItem = new CartItem();
                            cartItem.setPackageId(hub.getString("package_id"));
                            cartItem.setPackageName(hub.getString("package_name"));

                            // "amount" is optional here; without it the item's amount stays null.
                            if(hub.has("amount")){
                                cartItem.setAmount(hub.getString("amount"));
                            }

                            cartItem.setIsBuyPackage(hub.getString("isBuyPackage"));

                            cartItem.setIsPaidPackage(hub.getString("isPaidPackage"));
                            cartItem.setIsCourseEnabledForEnroll(hub.getString("isCourseEnabledForEnroll"));

                            // Example: an "isBuyPackage" of "1" gives needsPurchase false, while
                            // "0" or any other text gives true.
                            if (hub.getString("isBuyPackage").equals("1")) {
                                cartItem.setNeedsPurchase(false);
                            } else {
                                cartItem.setNeedsPurchase(true);
                            }

                            // The date is reformatted for display, and an empty or unparseable
                            // value becomes "".
                            if (hub.has("expiryDate")) {
                                cartItem.setExpiryDate(formatDate(hub.getString("expiryDate")));
                            }
                            // Each offer needs "refID", "refName" and "amount". An empty array
                            // yields an item with no offers.
                            JSONArray results = hub.getJSONArray("cartOffers");
                            ArrayList<CartOffer> offers = new ArrayList<>();
                            for(int j=0;j<results.length();j++){
                                JSONObject offer = results.getJSONObject(j);
                                CartOffer cartOffer = new CartOffer();
                                cartOffer.setRefId(offer.getString("refID"));
                                cartOffer.setRefName(offer.getString("refName"));
                                cartOffer.setAmount(offer.getString("amount"));
                                offers.add(cartOffer);
                            }
                            cartItem.setOffers(offers);
                            cartItemArrayList.add(cartItem);
                        }
                        // onSuccess is still called when "result" is an empty array, and it then
                        // receives an empty list.
                        callback.onSuccess(url, "1", cartItemArrayList);
                    } else if (result.getInt("status") == 5) {
                        // The login dialog opens and no callback method runs, so the caller
                        // receives no reply for this request.
                        AppUtils.showLoginDialogSafely(context);
                    } else if (result.has("message")) {
                        callback.onFailure(url, "0", result.getString("message"));

                    }

                } catch (Exception e) {
                    MyApplication.getInstance().logException(e);
                    e.printStackTrace();
                    // The server-message branch passes "0", but parse and transport failures pass
                    // the text "null" as their code.
                    callback.onFailure(url, "null", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String response) {
                // A request-level failure discards whatever it received and reports only the
                // generic error string.
                callback.onFailure(url, "null", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(url,response);
            }
        });
    }
    public void setIsCourse(String isCourse) {
        this.isCourse = isCourse;
    }

    public void setOffers(ArrayList<CartOffer> offers) {
        this.offers = offers;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public String getIsCourseEnabledForEnroll() {
        return isCourseEnabledForEnroll;
    }

    // Loads courses and packages; the "isCourse" flag selects which keys are read
    public void fetchCartItems(final Context context, final String url, final ApiCallback callback) {
        // Unlike fetchPackages, each element picks its key set from its own "isCourse" value, so
        // one list can mix courses and packages.
        new ApiRequest().execute(context, url,new ApiCallback2(){
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject result = new JSONObject(response);

                    if (result.getInt("status") == 1) {
                        ArrayList<CartItem> cartItemArrayList = new ArrayList<>();
                        JSONArray resultsJson = result.getJSONArray("result");

                        for (int i = 0; i < resultsJson.length(); i++) {

                            JSONObject hub = resultsJson.getJSONObject(i);
                            CartItem cartItem = new CartItem();

                            // Every element must have "isCourse". "1" selects the course keys and
                            // any other value selects the package keys. Example:
                            // {"isCourse":"1","courseId":"7","name":"X","amount":"500","isPurchased":"0",...}
                            // gives packageId "7", packageName "X", amount "500" and needsPurchase
                            // true.
                            if(hub.getString("isCourse").equals("1")) {
                                cartItem.setIsCourse(hub.getString("isCourse"));
                                cartItem.setPackageId(hub.getString("courseId"));
                                cartItem.setPackageName(hub.getString("name"));
                                cartItem.setAmount(hub.getString("amount"));
                                cartItem.setIsBuyPackage(hub.getString("isPurchased"));

                                // Courses use "isPurchased" where packages use "isBuyPackage".
                                // Both are stored in isBuyPackage and decide needsPurchase the
                                // same way.
                                if (hub.getString("isPurchased").equals("1")) {
                                    cartItem.setNeedsPurchase(false);
                                } else {
                                    cartItem.setNeedsPurchase(true);
                                }

                                if (hub.has("expiryDate")) {
                                    cartItem.setExpiryDate(formatDate(hub.getString("expiryDate")));
                                }

                            }else{
                                cartItem.setIsCourse(hub.getString("isCourse"));
                                cartItem.setPackageId(hub.getString("package_id"));
                                cartItem.setPackageName(hub.getString("package_name"));
                                // Packages here take their price from "package_amount", not from
                                // "amount" as in fetchPackages, and the key is required.
                                cartItem.setAmount(hub.getString("package_amount"));
                                cartItem.setIsBuyPackage(hub.getString("isBuyPackage"));

                                if (hub.getString("isBuyPackage").equals("1")) {
                                    cartItem.setNeedsPurchase(false);
                                } else {
                                    cartItem.setNeedsPurchase(true);
                                }

                                if (hub.has("expiryDate")) {
                                    cartItem.setExpiryDate(formatDate(hub.getString("expiryDate")));
                                }
                            }
                            // "cartOffers" is required for both kinds. If the array is missing,
                            // the call throws and the whole reply fails with the generic error.
                            JSONArray results = hub.getJSONArray("cartOffers");

                            ArrayList<CartOffer> offers = new ArrayList<>();

                            for(int j=0;j<results.length();j++){
                                JSONObject offer = results.getJSONObject(j);
                                CartOffer cartOffer = new CartOffer();
                                cartOffer.setRefId(offer.getString("refID"));
                                cartOffer.setRefName(offer.getString("refName"));
                                cartOffer.setAmount(offer.getString("amount"));
                                offers.add(cartOffer);
                            }
                            cartItem.setOffers(offers);
                            cartItemArrayList.add(cartItem);

                        }
                        // All elements must parse before the callback runs. A single bad element
                        // discards the whole list.
                        callback.onSuccess(url, "1", cartItemArrayList);

                    } else if (result.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else if (result.has("message")) {
                        callback.onFailure(url, "0", result.getString("message"));

                    }

                } catch (Exception e) {
                    MyApplication.getInstance().logException(e);
                    e.printStackTrace();
                    // Any exception inside this handler, not only a JSON error, is reported with
                    // code "null".
                    callback.onFailure(url, "null", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String response) {
                callback.onFailure(url, "null", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(url,response);
            }
        });
    }
    public void setIsCourseEnabledForEnroll(String isCourseEnabledForEnroll) {
        this.isCourseEnabledForEnroll = isCourseEnabledForEnroll;
    }

    public void setNeedsPurchase(boolean needsPurchase) {
        this.needsPurchase = needsPurchase;
    }

    public ArrayList<CartOffer> getOffers() {
        return offers;
    }

    // Loads item ids and names together with their cart offers
    public void fetchItemNames(final Context context, final String url, final ApiCallback callback){
        // Uses the same "isCourse" branch as fetchCartItems but reads only ids, names and offers.
        // Course names come from "courseName" here rather than from "name".
        new ApiRequest().execute(context, url,new ApiCallback2(){
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject result = new JSONObject(response);

                    if (result.getInt("status") == 1) {
                        ArrayList<CartItem> cartItemArrayList = new ArrayList<>();
                        JSONArray resultsJson = result.getJSONArray("result");

                        for (int i = 0; i < resultsJson.length(); i++) {

                            JSONObject hub = resultsJson.getJSONObject(i);
                            CartItem cartItem = new CartItem();

                            // No amount, purchase flag or expiry date is read here, so those
                            // fields stay null and needsPurchase stays false.
                            if(hub.getString("isCourse").equals("1")) {
                                cartItem.setIsCourse(hub.getString("isCourse"));
                                cartItem.setPackageId(hub.getString("courseId"));
                                cartItem.setPackageName(hub.getString("courseName"));

                            }else{
                                cartItem.setIsCourse(hub.getString("isCourse"));
                                cartItem.setPackageId(hub.getString("package_id"));
                                cartItem.setPackageName(hub.getString("package_name"));
                            }
                            // As in fetchCartItems, a missing "cartOffers" array fails the whole
                            // reply.
                            JSONArray results = hub.getJSONArray("cartOffers");

                            ArrayList<CartOffer> offers = new ArrayList<>();

                            for(int j=0;j<results.length();j++){
                                JSONObject offer = results.getJSONObject(j);
                                CartOffer cartOffer = new CartOffer();
                                cartOffer.setRefId(offer.getString("refID"));
                                cartOffer.setRefName(offer.getString("refName"));
                                cartOffer.setAmount(offer.getString("amount"));
                                offers.add(cartOffer);
                            }
                            cartItem.setOffers(offers);
                            cartItemArrayList.add(cartItem);

                        }
                        callback.onSuccess(url, "1", cartItemArrayList);

                    } else if (result.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else if (result.has("message")) {
                        callback.onFailure(url, "0", result.getString("message"));

                    }

                } catch (Exception e) {
                    MyApplication.getInstance().logException(e);
                    e.printStackTrace();
                    callback.onFailure(url, "null", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String response) {
                callback.onFailure(url, "null", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(url,response);
            }
        });
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, which reads relatedItems
     * through this same CREATOR.
     */
    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };
    public void setIsPaidPackage(String isPaidPackage) {
        this.isPaidPackage = isPaidPackage;

    }

    public String getIsPaidPackage() {
        return isPaidPackage;
    }


    // Loads item ids and names only
    public void fetchItemList(final Context context, final String url, final ApiCallback callback) {
        // Parses ids and names the same way fetchItemNames does but skips "cartOffers", so each
        // item keeps its initial empty offers list.
        new ApiRequest().execute(context, url,new ApiCallback2(){
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject result = new JSONObject(response);

                    if (result.getInt("status") == 1) {
                        ArrayList<CartItem> cartItemArrayList = new ArrayList<>();
                        JSONArray resultsJson = result.getJSONArray("result");

                        for (int i = 0; i < resultsJson.length(); i++) {

                            JSONObject hub = resultsJson.getJSONObject(i);
                            CartItem cartItem = new CartItem();

                            if(hub.getString("isCourse").equals("1")) {
                                cartItem.setIsCourse(hub.getString("isCourse"));
                                cartItem.setPackageId(hub.getString("courseId"));
                                cartItem.setPackageName(hub.getString("courseName"));

                            }else{
                                cartItem.setIsCourse(hub.getString("isCourse"));
                                cartItem.setPackageId(hub.getString("package_id"));
                                cartItem.setPackageName(hub.getString("package_name"));
                            }

                            cartItemArrayList.add(cartItem);

                        }
                        callback.onSuccess(url, "1", cartItemArrayList);

                    } else if (result.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else if (result.has("message")) {
                        callback.onFailure(url, "0", result.getString("message"));

                    }

                } catch (JSONException e) {
                    // This method catches only JSONException, while the other fetch methods catch
                    // Exception. Any other runtime exception thrown inside onSuccess is therefore
                    // not turned into onFailure here.
                    MyApplication.getInstance().logException(e);
                    e.printStackTrace();
                    callback.onFailure(url, "null", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String response) {
                callback.onFailure(url, "null", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String response) {
                callback.onMessage(url,response);
            }
        });
    }



    public void setIsBuyPackage(String isBuyPackage) {
        this.isBuyPackage = isBuyPackage;

    }

    public String getIsBuyPackage() {
        return isBuyPackage;
    }
    public void setNote(String note) {
        this.note = note;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getNote() {
        return note;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageId() {
        return packageId;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPackageName() {
        return packageName;
    }


    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExpiryDate() {
        return expiryDate;

    }

    // Converts "yyyy-MM-dd HH:mm:ss" into "dd MMM yyyy hh:mm a"; returns "" when it cannot
    public String formatDate(String date) {

        // An empty input returns "" at once, before any formatter is built.
        if (date.equals("")) {
            return "";
        } else {


            try {
                // Both formatters use the device's default locale and time zone. The month
                // abbreviation and the AM/PM marker follow the device language, and a time of
                // 14:30:00 comes out as 02:30 PM.
                DateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                DateFormat outputFormatter = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                Date date1 = null;
                try {
                    // A ParseException is logged here and date1 stays null. Formatting null then
                    // throws, and the outer catch turns that into "".
                    date1 = inputFormatter.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                }
                String output = outputFormatter.format(date1);
                return output;
            } catch (Exception e) {
                e.printStackTrace();
                MyApplication.getInstance().logException(e);
                return "";
            }
        }
    }

    public boolean getNeedsPurchase() {
        return needsPurchase;
    }

    public String getRemark() {
        return remark;

    }

    public CartItem() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. A new field must be placed
     * at the same position in both methods, or every later value lands in the wrong field.
     */
    protected CartItem(Parcel in) {
        packageId = in.readString();
        packageName=in.readString();
        amount=in.readString();
        isPaidPackage=in.readString();
        isCourse=in.readString();
        courseTitle=in.readString();
        courseCode=in.readString();
        courseSummary=in.readString();
        note=in.readString();
        tag=in.readString();
        isBuyPackage=in.readString();
        // The boolean travels as one byte, and any non-zero byte reads as true.
        needsPurchase= in.readByte() != 0;
        expiryDate=in.readString();
        remark=in.readString();
        courseRemark=in.readString();
        isCourseEnabledForEnroll=in.readString();
        selected = in.readByte() != 0;
        // The list is recreated before readList, because readList appends into the list it is
        // given.
        offers = new ArrayList<>();
        in.readList(offers, CartOffer.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null, so relatedItems
        // can come back as null.
        relatedItems = in.createTypedArrayList(CartItem.CREATOR);
    }

    /**
     * Only the parcel code in this class touches this field.
     */
    private ArrayList<CartItem> relatedItems;
    @Override
    public int describeContents() {
        // No file descriptors are written, so the content mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor one-to-one,
        // including the two booleans written as bytes.
        dest.writeString(packageId);
        dest.writeString(packageName);
        dest.writeString(amount);
        dest.writeString(isPaidPackage);
        dest.writeString(isCourse);
        dest.writeString(courseTitle);
        dest.writeString(courseCode);
        dest.writeString(courseSummary);
        dest.writeString(note);
        dest.writeString(tag);
        dest.writeString(isBuyPackage);
        dest.writeByte((byte) (needsPurchase ? 1 : 0));
        dest.writeString(expiryDate);
        dest.writeString(remark);
        dest.writeString(courseRemark);
        dest.writeString(isCourseEnabledForEnroll);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeList(offers);
        // This is the last value written, and the constructor reads it last.
        dest.writeTypedList(relatedItems);
    }
}
