/*
 * Shows a guest sign-in dialog that runs the same two-step OTP exchange as the coupon variant but
 * has no coupon field and sends isTrailFree as 1. The first submit sends name and mobile to ask
 * for an OTP. When that succeeds, the OTP block replaces the entry fields and the next submit
 * sends the OTP with device details to log in. The package id is read from the hosting activity's
 * intent extra "ID" each time a request is built. The object is its own ApiCallback, so the
 * callbacks pick the step by endpoint and re-enable the button that the click handler disabled.
 */
package com.evvator.miningexams.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.LoginActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.Subject;
import okhttp3.FormBody;

public class TrailGuestLoginDialog implements ApiCallback{
    /**
     * show fills these views and setupOtpViews fills the OTP ones; until then they are null.
     */
    EditText         nameInput, mobileInput,  otpInput ;
    Button           submitButton ;
    Activity         activity ;
    Dialog dialog ;
    ResultListener   loginListener ;
    /**
     * Both requests report back to this object, so the callbacks tell the two endpoints apart by
     * endUrl.
     */
    ApiCallback      requestCallback = this ;
    LinearLayout     otpLayout ;
    TextView         otpText, guestText ;

    /**
     * Starts the OTP block hidden so the first submit asks for an OTP; activity must be set first
     * because the typeface and drawable lookups need it.
     */
    private void setupOtpViews(Dialog dialog) {
        otpLayout = (LinearLayout) dialog.findViewById(R.id.otp_layout) ;
        otpLayout.setVisibility(View.GONE) ;

        otpText = (TextView) dialog.findViewById(R.id.tv_otp_text) ;
        otpText.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf")) ;

        otpInput = (EditText) dialog.findViewById(R.id.et_otp) ;
        otpInput.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf"));
        otpInput.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(activity, R.drawable.otp), null, null, null);
    }


    /**
     * An empty OTP is reported through a message dialog and blocks the login request.
     */
    private boolean validateOtp() {
        if(InputValidator.isEditTextFilled(otpInput, true) == false) {
            AppUtils.showMessageDialog(activity, activity.getString(R.string.error_otp), false, null);
            return false ;
        }
        return true  ;
    }

    //This will show the OTP dialog field
    private void showOtpStep() {
        // Name and mobile are hidden, not cleared, so the login request can still read their text.
        otpLayout.setVisibility(View.VISIBLE);
        nameInput.setVisibility(View.GONE) ;
        mobileInput.setVisibility(View.GONE) ;

        guestText.setVisibility(View.GONE) ;
    }

    private boolean isOtpShown() {
       // isShown needs the layout and every ancestor to be visible and attached, so it turns true
       // only after showOtpStep on a showing dialog.
       if(otpLayout.isShown())  return  true ;
        return false ;
    }


    //this shall give me the platform and its version code of the device for login details purpose
    private String getDeviceDetails() {
        // Example: brand X, model Y1 and release 9 give "X Y1, Android V9".
        String platformDetails = Build.BRAND +" "+Build.MODEL +", "+"Android V"+Build.VERSION.RELEASE ;
        return platformDetails ;
    }


    /**
     * There is no competition object here: mockTestId comes from the caller, and the package id
     * comes from the activity's intent when each request is built. Fields are set before the view
     * setup because the lookups and handlers read activity.
     */
    public void show(final Activity activity, final String mockTestId, final ResultListener loginListener) {
        this.activity = activity ;
        this.loginListener = loginListener;
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.trail_temp_user_login_layout);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        dialog.getWindow().setLayout(-1, -2);

        setupOtpViews(dialog) ;


        TextView guest = (TextView) dialog.findViewById(R.id.tv_guest);
        guest.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf"));

        guestText = (TextView) dialog .findViewById(R.id.tv_guest_text);
        guestText.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));

        TextView alreadyRegistered = (TextView) dialog .findViewById(R.id.tv_already_registered);
        alreadyRegistered.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf"));
        alreadyRegistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closes this dialog and opens the full login screen; request code 123 and the
                // extra go to the calling activity's result handling.
                Intent i = new Intent(activity, LoginActivity.class);
                i.putExtra("FROM_COMPETITION_ACTIVITY","FROM_COMPETITION_ACTIVITY") ;
                activity.startActivityForResult(i, 123);
            }
        });

        // Two coloured parts joined by two spaces; each span covers indices 0 to its own string's
        // length, for example 0 to 10 for a 10-character login_here.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString msg1 =new SpannableString(activity.getString(R. string.already_registered ));
        msg1.setSpan( new ForegroundColorSpan(activity.getResources(). getColor(R.color.color333 )), 0, activity.getString(R. string.already_registered).length(), 0);
        sb.append(msg1);
        sb.append( "  " );
        SpannableString msg2=new SpannableString( activity.getString(R.string.login_here ));
        msg2.setSpan( new ForegroundColorSpan(activity.getResources().getColor( R.color.colorPrimary)), 0, activity.getString(R. string.login_here ).length(), 0);
        sb.append(msg2);
        alreadyRegistered.setText( sb , TextView.BufferType. SPANNABLE );




        TextView orText = (TextView) dialog .findViewById(R.id.td_or);
        orText.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));

        nameInput = (EditText) dialog .findViewById(R.id.et_name);
        nameInput.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));

        mobileInput = (EditText) dialog .findViewById(R.id.et_mobile);
        mobileInput.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));


        submitButton = (Button) dialog.findViewById(R.id.btn_submit);
        submitButton.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //If OTP is not shown yet
                if(isOtpShown() == false) {
                    // Disabling the button blocks duplicate OTP requests until a callback
                    // re-enables it.
                    if(validateInputs()==false) return ;
                    submitButton.setBackgroundResource(R.drawable.button_ash_bg);
                    submitButton.setClickable(false);

                    // packageId is looked up from the intent at click time, and no coupon is sent.
                    FormBody requestParams = new FormBody.Builder()
                            .add("mobile", mobileInput.getText().toString().trim())
                            .add("mockTestId", mockTestId)
                            .add("packageId", activity.getIntent().getStringExtra("ID"))
                            .add("name", nameInput.getText().toString().trim())
                            .add("isTrailFree", "1")
                            .build();

                    Subject sub = new Subject() ;
                    sub.fetchPackages(activity, "Visitors/sendGuestUserOTP", requestParams, requestCallback);
                    return ;
                }

                //hide the soft keyboard opened for the mobile field
                mobileInput.setInputType(InputType.TYPE_NULL);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mobileInput.getWindowToken(), 0);
                mobileInput.setInputType(InputType.TYPE_CLASS_TEXT);

                //if OTP is shown then
                if(validateOtp()==false) return ;

                submitButton.setBackgroundResource(R.drawable.button_ash_bg);
                submitButton.setClickable(false);

                // The same name, mobile, package and test ids as the first request, plus device
                // details and the typed OTP.
                FormBody requestParams = new FormBody.Builder()
                        .add("name", nameInput.getText().toString().trim())
                        .add("mobile", mobileInput.getText().toString().trim())
                        .add("deviceDetails", getDeviceDetails())
                        .add("packageId",activity.getIntent().getStringExtra("ID"))
                        .add("mockTestId", mockTestId)
                        .add("otp", otpInput.getText().toString().trim())
                        .add("isTrailFree", "1")
                        .build();

                Subject sub = new Subject() ;
                sub.login(activity, "Visitors/visitorUserLogin", requestParams, requestCallback);

            }
        });
        dialog.show();
    }

    /**
     * Every call here is treated as a connection problem: the button comes back and a no-internet
     * toast is shown.
     */
    @Override
    public void onMessage(String endUrl, Object response) {
        try {
            submitButton.setBackgroundResource(R.drawable.button_bg_gradiant);
            submitButton.setClickable(true);
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String endUrl, String msg, Object bean) {
        try {
            // A substring match on endUrl picks the step. After the OTP request, bean becomes the
            // text above the OTP box and the button is relabelled for the second step.
            if(endUrl.contains("Visitors/sendGuestUserOTP")) {
                otpText.setText((String) bean);
                submitButton.setBackgroundResource(R.drawable.button_bg_gradiant);
                submitButton.setText(activity.getString(R.string.submit));
                submitButton.setClickable(true);

                showOtpStep() ;

            } else if(endUrl.contains("Visitors/visitorUserLogin")) {
                submitButton.setBackgroundResource(R.drawable.button_bg_gradiant);
                submitButton.setClickable(true);
                // On login the dialog closes and the temporary login is recorded on the
                // application object before the listener is told with an empty string.
                dialog.dismiss();
                ((MyApplication)activity.getApplicationContext()).setTempUserLoggedIn(true);
                loginListener.onResult("");
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Stops at the first failing check, name before mobile, with one toast; there is no coupon
     * rule here.
     */
    public boolean validateInputs() {
        if(InputValidator.isEditTextFilled(nameInput, true) == false) {
           Toast.makeText(activity, activity.getString(R.string.error_name), Toast.LENGTH_SHORT).show();
            return false ;
        }

        if(InputValidator.isPhoneValid(mobileInput, true) == false) {
            Toast.makeText(activity, activity.getString(R.string.error_mobile), Toast.LENGTH_SHORT).show();
            return false ;
        }

        return true ;
    }

    /**
     * The button is restored and bean, cast to String, is shown as the toast text.
     */
    @Override
    public void onFailure(String endUrl, String msg, Object bean) {
        try {
            submitButton.setBackgroundResource(R.drawable.button_bg_gradiant);
            submitButton.setClickable(true);
            Toast.makeText(activity, (String)bean, Toast.LENGTH_SHORT).show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
