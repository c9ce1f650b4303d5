/*
 * Carries what a test needs before it begins and fetches it. That includes timing, marking scheme,
 * question count, package and test names, instructions, an OTP with its required flag, and a
 * record id. fetchTestStart sends the RequestBody through ApiRequest2 and, on status 1, builds a
 * new TestStartInfo from the reply rather than filling the instance it was called on. Every
 * failure reported to the caller uses code "0", whether it comes from a server message, a parse
 * error or the transport.
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import okhttp3.RequestBody;
import com.evvator.miningexams.api.ApiRequest2;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestStartInfo {
    private String testTime;
    private String rightMark;
    private String negativeMark;
    private String totalMarks;
    private String attemptingFor;
    private String totalQue;
    private String testName;

    public ArrayList<String> getInstructions() {
        return instructions;
    }

    /**
     * Starts as an empty list, so getInstructions returns a non-null list until setInstructions
     * replaces it. fetchTestStart always supplies a freshly built list.
     */
    private ArrayList<String> instructions=new ArrayList<>();
    public void setOtpNeeded(int otpNeeded) {
        this.otpNeeded = otpNeeded;
    }

    /**
     * Filled from the reply's integer "isOtpNeeded"; it stays 0 on an instance that was never
     * filled.
     */
    private int otpNeeded;

    private String otp;

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setInstructions(ArrayList<String> instructions) {
        this.instructions = instructions;
    }

    public int getOtpNeeded() {
        return otpNeeded;
    }

    public String getOtp() {
        return otp;
    }

    private String  packageName;
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }

    private String  recordId;

    public String getTotalMarks() {
        return totalMarks;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAttemptingFor(String attemptingFor) {
        this.attemptingFor = attemptingFor;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getAttemptingFor() {
        return attemptingFor;
    }

    public void setTotalQue(String totalQue) {
        this.totalQue = totalQue;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setRightMark(String rightMark) {
        this.rightMark = rightMark;
    }

    public String getTotalQue() {
        return totalQue;
    }

    public void setNegativeMark(String negativeMark) {
        this.negativeMark = negativeMark;
    }

    /**
     * Status 1 builds a TestStartInfo from top-level otp, isOtpNeeded, recordId and message plus
     * the nested "result"; 5 shows the login dialog with no callback; others go to onFailure.
     */
    public void fetchTestStart(final Context context, final String url, final RequestBody apiRequest, final ApiCallback apiCallback) {
        ApiRequest2 apiRequest2 = new ApiRequest2();
        apiRequest2.execute(context, url, apiRequest, new ApiCallback2() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("status") == 1) {
                        TestStartInfo testStartInfo = new TestStartInfo();
                        testStartInfo.setOtp(jsonObject.getString("otp"));
                        // getInt throws if "isOtpNeeded" is missing or not numeric, which sends
                        // the whole reply to onFailure.
                        testStartInfo.setOtpNeeded(jsonObject.getInt("isOtpNeeded"));
                        testStartInfo.setRecordId(jsonObject.getString("recordId"));
                        JSONObject jsonResult = jsonObject.getJSONObject("result");
                        // The minute label is appended here, so testTime is display text. A reply
                        // value of "30" becomes "30 " followed by the R.string.min text, and
                        // getTestTime never returns the bare number.
                        testStartInfo.setTestTime(jsonResult.getString("testTime")+" "+context.getString(R.string.min));
                        testStartInfo.setRightMark(jsonResult.getString("rightMark"));
                        testStartInfo.setNegativeMark(jsonResult.getString("negativeMark"));
                        testStartInfo.setTotalMarks(jsonResult.getString("totalMarks"));
                        testStartInfo.setAttemptingFor(jsonResult.getString("attemptingFor"));
                        testStartInfo.setTotalQue(jsonResult.getString("totalQue"));
                        testStartInfo.setPackageName(jsonResult.getString("packageName"));
                        // The key here is lowercase "testname", unlike the camelCase keys around
                        // it.
                        testStartInfo.setTestName(jsonResult.getString("testname"));
                        testStartInfo.setMessage(jsonObject.getString("message"));
                        // Each instruction is an object, and only its "text" value is kept. Order
                        // follows the array, and an empty array gives an empty list.
                        JSONArray jsonArray=jsonResult.getJSONArray("instructions");
                        ArrayList<String> instructions=new ArrayList<>();
                        for (int i=0; i<jsonArray.length(); i++){
                            JSONObject jsonObject1=jsonArray.getJSONObject(i);
                            instructions.add(jsonObject1.getString("text"));
                        }
                        testStartInfo.setInstructions(instructions);
                        apiCallback.onSuccess(url, "1", testStartInfo);
                    } else if(jsonObject.getInt("status") == 5){
                        AppUtils.showLoginDialogSafely(context);
                    }else {
                        apiCallback.onFailure(url, "0", jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    apiCallback.onFailure(url, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String data) {
                // A transport failure discards the received text and reports only the generic
                // error with code "0".
                apiCallback.onFailure(url, "0", context.getString(R.string.unknowm_error));
            }
            @Override
            public void onMessage(String data) {
                // Request-layer messages are forwarded as received.
                apiCallback.onMessage(url, data);
            }
        });
    }
}
