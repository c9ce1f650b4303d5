/*
 * Holds one test package (id, name, amount, test count, paid and purchased flags, expiry date,
 * locked state and its tests) and builds lists of them from a server reply. loadPackages runs an
 * ApiRequest and, for status 1, turns bannerDetails.packageDetails into PackageItem objects, each
 * with TestListItem children, and passes them to the ApiCallback. Expiry dates are reformatted by
 * formatDate. The Parcel constructor and writeToParcel share one field order so a package can
 * travel, tests included, between Android components.
 */
package com.evvator.miningexams.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest;
import com.evvator.miningexams.interfaces.ListItem;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageItem implements Parcelable, ListItem {

	/**
	 * Android uses this static CREATOR to rebuild packages and arrays of them from a Parcel; both
	 * overrides delegate to the helper methods above them.
	 */
	public static final Parcelable.Creator<PackageItem> CREATOR = new Parcelable.Creator<PackageItem>() {
		public PackageItem createPackage(Parcel source) {
			return new PackageItem(source);
		}

		public PackageItem[] createPackageArray(int size) {
			return new PackageItem[size];
		}

		@Override
		public PackageItem[] newArray(int size) {
			return createPackageArray(size);
		}

		@Override
		public PackageItem createFromParcel(Parcel source) {
			return createPackage(source);
		}
	};
	/**
	 * Every field keeps the server's text as is; purchased holds the raw isPurchased value, which
	 * is compared with "1" when loading.
	 */
	String packageId, packageName, amount, testCount, paidPackage, purchased, expiryDate;
	List<TestListItem> tests = new ArrayList<>();
	/**
	 * locked is derived from isPurchased during loading rather than read from the reply.
	 */
	private boolean locked;

	public PackageItem() {

	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. A change on one side must be
	 * mirrored on the other, or later fields get shifted values.
	 */
	protected PackageItem(Parcel in) {
		packageId = in.readString();
		packageName = in.readString();
		amount = in.readString();
		testCount = in.readString();
		paidPackage = in.readString();
		purchased = in.readString();
		expiryDate = in.readString();
		// locked travels as one byte, 1 for true and 0 for false.
		locked = in.readByte() != 0;

		tests = new ArrayList<>();
		// readList needs TestListItem's class loader to recreate the list elements.
		in.readList(this.tests, TestListItem.class.getClassLoader());
	}

	/**
	 * Results arrive only through callback. Status 1 gives onSuccess with the list, and status 5
	 * shows the login dialog and calls no callback method. Any other status calls onFailure with
	 * "0" only when a message key exists. Malformed JSON gives onFailure with "null" and the
	 * unknown-error string.
	 */
	public void loadPackages(Context context, String serviceUrl, final ApiCallback callback) {

		ApiRequest apiRequest = new ApiRequest();
		apiRequest.execute(context, serviceUrl, new ApiCallback2() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jObj = new JSONObject(result);
					if (jObj.getInt("status") == 1) {

						List<ListItem> listItems = new ArrayList<>();

						JSONObject bannerDetails = jObj.getJSONObject("bannerDetails");
						JSONArray testDetails = bannerDetails.getJSONArray("packageDetails");
						// A missing key inside any package or test throws JSONException, which
						// discards the whole list rather than skipping one entry.
						for (int i = 0; i < testDetails.length(); i++) {

							JSONObject packageDetail = testDetails.getJSONObject(i);
							PackageItem packageItem = new PackageItem();
							packageItem.setPackageId(packageDetail.getString("package_id"));
							packageItem.setPackageName(packageDetail.getString("package_name"));

							packageItem.setAmount(packageDetail.getString("package_amount"));
							packageItem.setPaidPackage(packageDetail.getString("isPaidPackage"));
							packageItem.setPurchased(packageDetail.getString("isPurchased"));

							// Only the exact string "1" unlocks; "0", "true" or an empty value all
							// leave the package locked.
							if (packageDetail.getString("isPurchased").equals("1")) {
								packageItem.setLocked(false);
							} else {
								packageItem.setLocked(true);
							}

							packageItem.setExpiryDate(formatDate(packageDetail.getString("expiryDate")));

							JSONArray tests = packageDetail.getJSONArray("testDetails");
							int size = tests.length();

							// testCount is computed from the number of testDetails entries rather
							// than read from the server; three tests give "3".
							packageItem.setTestCount("" + size);

							List<TestListItem> testListItems = new ArrayList<>();

							for (int j = 0; j < size; j++) {

								JSONObject testObject = tests.getJSONObject(j);
								TestListItem test = new TestListItem();

								// Each test records its parent package_id in extra.
								test.setExtra(packageDetail.getString("package_id"));

								test.setTestId(testObject.getString("testId"));
								test.setTestName(testObject.getString("testName"));
								test.setTestType(testObject.getString("testType"));
								test.setIsFree(testObject.getString("isFree"));
								test.setIsPurchased(testObject.getString("isPurchased"));
								test.setTestAttempts(testObject.getString("attempts"));
								test.setViewReportId(testObject.getString("viewReportId"));
								test.setUniqueId(testObject.getString("uniqueId"));
								test.setIsRedoTest(testObject.getString("isRedoTest"));
								test.setCount(testObject.getString("count"));
								testListItems.add(test);
							}
							packageItem.setTests(testListItems);
							listItems.add(packageItem);
						}
						// Packages keep the server's order; an empty packageDetails array still
						// reports success with an empty list.
						callback.onSuccess(serviceUrl, "1", listItems);
					} else if (jObj.getInt("status") == 5) {
						AppUtils.showLoginDialogSafely(context);
					} else {
						if (jObj.has("message")) {
							callback.onFailure(serviceUrl, "0", jObj.getString("message"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					MyApplication.getInstance().logException(e);
					callback.onFailure(serviceUrl, "null", context.getString(R.string.unknowm_error));
				}
			}

			@Override
			public void onFailure(String result) {
				callback.onFailure(serviceUrl, "null", context.getString(R.string.unknowm_error));
			}

			@Override
			public void onMessage(String result) {
				callback.onMessage(serviceUrl, result);
			}
		});
	}


	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	@Override
	public List<?> getTests() {
		return tests;
	}

	public void setTests(List<TestListItem> tests) {
		this.tests = tests;
	}

	@Override
	public boolean isValid() {
		return false;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setPurchased(String purchased) {
		this.purchased = purchased;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getPackageId() {
		return packageId;
	}

	public List<TestListItem> getTestList() {
		return tests;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getPurchased() {
		return purchased;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public void setTestCount(String testCount) {
		this.testCount = testCount;
	}

	public String getAmount() {
		return this.amount;
	}

	public void setPaidPackage(String paidPackage) {
		this.paidPackage = paidPackage;
	}

	public String getTestCount() {
		return this.testCount;
	}


	/**
	 * Converts the server pattern yyyy-MM-dd HH:mm:ss to dd MMM yyyy hh:mm a, a 12-hour time with
	 * an AM/PM marker, using the default locale and time zone. An empty string returns "" at once,
	 * and a null argument throws NullPointerException before the try.
	 */
	public String formatDate(String publishDate) {
		if (publishDate.equals(""))
			return "";
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat format2 = new SimpleDateFormat("dd MMM yyyy hh:mm a");
			Date date = null;
			try {
				// On a parse failure date stays null, so format2.format below throws and the outer
				// catch returns "". A JSON null, which getString reads as the text "null", ends
				// this way and is logged twice.
				date = format.parse(publishDate);
			} catch (ParseException e) {
				e.printStackTrace();
				MyApplication.getInstance().logException(e);
			}
			return format2.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			MyApplication.getInstance().logException(e);
			return "";
		}
	}

	/**
	 * Writes fields in the same order the Parcel constructor reads them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.packageId);
		dest.writeString(this.packageName);
		dest.writeString(this.amount);
		dest.writeString(this.testCount);
		dest.writeString(this.paidPackage);
		dest.writeString(this.purchased);
		dest.writeString(this.expiryDate);
		dest.writeByte(locked ? (byte) 1 : (byte) 0);

		// writeList can only write tests whose type Parcel knows how to write.
		dest.writeList(this.tests);
	}
}
