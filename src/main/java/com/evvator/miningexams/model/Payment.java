/*
 * Holds one payment history entry and builds lists of them from a server reply. Each entry keeps
 * amounts, a transaction id, the payment type, coupon details and the date, plus the names of the
 * tests, packages and courses it covered. loadPayments runs an ApiRequest and, for status 1, turns
 * the top-level paymentDetails array into Payment objects, keeping only a name in each
 * CategoryNode; dates are shortened by formatDate. The Parcel constructor and writeToParcel share
 * one field order, with the three lists sent as typed lists of CategoryNode.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Payment implements Parcelable {

	/**
	 * paidAmount and amountPaid are separate fields filled from different reply keys.
	 */
	String paidAmount, txnId, paymentDate, paymentType, couponCode, couponAmount, amountPaid;
	/**
	 * The lists start empty, so a Payment built with the no-argument constructor returns empty
	 * lists, not null.
	 */
	ArrayList<CategoryNode> tests = new ArrayList<>();
	ArrayList<CategoryNode> packages = new ArrayList<>();
	ArrayList<CategoryNode> courses = new ArrayList<>();

	public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
		public Payment createPayment(Parcel source) {
			return new Payment(source);
		}

		public Payment[] createPaymentArray(int size) {
			return new Payment[size];
		}

		@Override
		public Payment[] newArray(int size) {
			return createPaymentArray(size);
		}

		@Override
		public Payment createFromParcel(Parcel source) {
			return createPayment(source);
		}
	};

	public Payment() {
	}

	/**
	 * Reads in writeToParcel's order. The three lists come back through CategoryNode.CREATOR and
	 * must be written with writeTypedList to match.
	 */
	protected Payment(Parcel in) {
		paidAmount = in.readString();
		txnId = in.readString();
		paymentDate = in.readString();
		paymentType = in.readString();
		couponCode = in.readString();
		couponAmount = in.readString();
		amountPaid = in.readString();

		tests = in.createTypedArrayList(CategoryNode.CREATOR);
		packages = in.createTypedArrayList(CategoryNode.CREATOR);
		courses = in.createTypedArrayList(CategoryNode.CREATOR);

	}

	public String getCouponCode() {
		return couponCode;
	}

	/**
	 * Status 1 gives onSuccess with an ArrayList of Payment, and 5 shows the login dialog with no
	 * callback. Other statuses report onFailure with "0" only when a message key exists. A
	 * JSONException reports onFailure with "null" and the unknown-error string.
	 */
	public void loadPayments(Context context, String serviceUrl, final ApiCallback callback) {

		ApiRequest apiRequest = new ApiRequest();
		apiRequest.execute(context, serviceUrl, new ApiCallback2() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jObj = new JSONObject(result);
					if (jObj.getInt("status") == 1) {

						ArrayList<Payment> listItems = new ArrayList<>();

						// The payment array sits at the top level of the reply, not under a nested
						// object.
						JSONArray payDetArray = jObj.getJSONArray("paymentDetails");
						for (int i = 0; i < payDetArray.length(); i++) {

							JSONObject histObj = payDetArray.getJSONObject(i);

							Payment payment = new Payment();
							payment.setPaidAmount(histObj.getString("paidAmount"));
							// The reply key is spelled "txnid" in lower case, and getString
							// matches keys case-sensitively.
							payment.setTxnId(histObj.getString("txnid"));
							payment.setPaymentType(histObj.getString("paymentType"));
							payment.setCouponCode(histObj.getString("couponCode"));
							payment.setCouponAmount(histObj.getString("couponAmount"));
							// amountPaid is read from a different key than paidAmount, so the two
							// can hold different values.
							payment.setAmountPaid(histObj.getString("amountPaidByCcavenue"));
							// The date is stored already formatted; an unparsable date is stored
							// as "".
							payment.setPaymentDate(formatDate(histObj.getString("paymentDate")));

							// Each of the three arrays must be present, even if empty. A missing
							// one throws JSONException, and the whole reply is then reported as a
							// failure.
							JSONArray testArray = histObj.getJSONArray("tests");
							ArrayList<CategoryNode> tests = new ArrayList<>();
							for (int j = 0; j < testArray.length(); j++) {
								JSONObject testJson = testArray.getJSONObject(j);
								// Only the name is kept for each covered test; other node fields
								// stay unset.
								CategoryNode test = new CategoryNode();
								test.setName(testJson.getString("testName"));
								tests.add(test);
							}
							payment.setTests(tests);


							JSONArray packageArray = histObj.getJSONArray("packages");
							ArrayList<CategoryNode> packages = new ArrayList<>();
							for (int j = 0; j < packageArray.length(); j++) {
								JSONObject packageJson = packageArray.getJSONObject(j);
								CategoryNode packageNode = new CategoryNode();
								// Package names use the key package_name, while tests and courses
								// use camelCase keys.
								packageNode.setName(packageJson.getString("package_name"));
								packages.add(packageNode);
							}
							payment.setPackages(packages);


							JSONArray coursesArray = histObj.getJSONArray("courses");
							ArrayList<CategoryNode> courses = new ArrayList<>();
							for (int j = 0; j < coursesArray.length(); j++) {
								JSONObject courseJson = coursesArray.getJSONObject(j);
								CategoryNode courseNode = new CategoryNode();
								courseNode.setName(courseJson.getString("courseName"));
								courses.add(courseNode);
							}
							payment.setCourses(courses);

							listItems.add(payment);
						}
						// Entries keep the server's order; an empty paymentDetails array still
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

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public void setCourses(ArrayList<CategoryNode> courses) {
		this.courses = courses;
	}

	public String getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}

	public void setTests(ArrayList<CategoryNode> tests) {
		this.tests = tests;
	}

	public String getAmountPaid() {
		return amountPaid;
	}

	public void setAmountPaid(String amountPaid) {
		this.amountPaid = amountPaid;
	}

	public void setPackages(ArrayList<CategoryNode> packages) {
		this.packages = packages;
	}

	public ArrayList<CategoryNode> getCourses() {
		return courses;
	}


	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	public String getPaymentDate() {
		return paymentDate;
	}

	public void setPaidAmount(String paidAmount) {
		this.paidAmount = paidAmount;
	}

	public String getPaidAmount() {
		return paidAmount;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public String getTxnId() {
		return txnId;
	}

	/**
	 * Keeps only the day, the short month name in the default locale, and the year. An empty or
	 * unparsable input hits ParseException and returns "" instead of throwing.
	 */
	public String formatDate(String publishDate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat outFormat = new SimpleDateFormat("dd MMM yyyy");
		Date date = null;
		try {
			date = format.parse(publishDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		return outFormat.format(date).toString();
	}

	public ArrayList<CategoryNode> getTests() {
		return tests;
	}

	public ArrayList<CategoryNode> getPackages() {
		return packages;
	}

	/**
	 * Field order must match the Parcel constructor; the lists go last, tests first, then
	 * packages, then courses.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.paidAmount);
		dest.writeString(this.txnId);
		dest.writeString(this.paymentDate);
		dest.writeString(this.paymentType);
		dest.writeString(this.couponCode);
		dest.writeString(this.couponAmount);
		dest.writeString(this.amountPaid);

		// writeTypedList pairs with createTypedArrayList in the constructor; writing the lists any
		// other way would break reading.
		dest.writeTypedList(this.tests);
		dest.writeTypedList(this.packages);
		dest.writeTypedList(this.courses);
	}
}
