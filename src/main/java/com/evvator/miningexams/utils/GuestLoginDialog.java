/*
 * Shows a guest sign-in dialog for a competition and runs a two-step exchange with the server. The
 * first submit sends name, mobile and coupon to ask for an OTP. The second submit sends the same
 * fields plus the OTP and device details to log in. The object is both the view controller and the
 * ApiCallback for both requests, so the click handler starts a request and the callbacks finish
 * it. Which step is active is held only in the visibility of the OTP layout, and show must run
 * before anything else because the callbacks and validators read the fields it fills.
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
import com.evvator.miningexams.model.Competition;
import com.evvator.miningexams.model.Subject;
import okhttp3.FormBody;

public class GuestLoginDialog implements ApiCallback{
    /**
     * These views and the fields below stay null until show looks them up or sets them.
     */
    EditText         nameInput, mobileInput, couponInput, otpInput ;
    Button           submitButton ;
    Activity         activity ;
    Dialog           dialog ;
    /**
     * Called once, with an empty string, after the login request succeeds.
     */
    ResultListener   loginListener ;
    Competition      competition ;
    /**
     * The request callback is this same object, so onSuccess, onFailure and onMessage
     * each have to work out which request finished, using endUrl.
     */
    ApiCallback      requestCallback = this ;
    /**
     * Its visibility is the only record of whether the dialog is in the OTP step.
     */
    LinearLayout     otpLayout ;
    TextView         otpText, guestText ;

    /**
     * Starts the OTP block hidden so the first submit takes the OTP-request branch; activity must
     * already be set because the typeface and drawable lookups use it.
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
     * Returns false only when the OTP box fails the fill check, and reports that in a message
     * dialog rather than a toast.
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
        // The entry fields are hidden, not cleared, so the login request can still read name,
        // mobile and coupon from them.
        otpLayout.setVisibility(View.VISIBLE);
        nameInput.setVisibility(View.GONE) ;
        mobileInput.setVisibility(View.GONE) ;
        couponInput.setVisibility(View.GONE) ;
        guestText.setVisibility(View.GONE) ;
    }

    /**
     * isShown is true only when the layout and all its ancestors are visible and attached to a
     * window, so once the dialog is showing it tracks whether showOtpStep has run.
     */
    private boolean isOtpShown() {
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
     * Fields are set before any view setup because setupOtpViews and the click handlers read
     * activity and competition. requestWindowFeature must come before setContentView, or the
     * platform throws.
     */
    public void show(final Activity activity, final Competition competition,
                      final  ResultListener loginListener ) {
        this.activity = activity ;
        this.competition = competition ;
        this.loginListener = loginListener;
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the fields and the button
        // stay reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.temp_user_login_layout);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, applied after setContentView
        // so the content decides the height.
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
                // Hands over to the full login screen; the caller's result handling receives
                // request code 123 and the extra, so what follows is decided there, not here.
                Intent i = new Intent(activity, LoginActivity.class);
                i.putExtra("FROM_COMPETITION_ACTIVITY","FROM_COMPETITION_ACTIVITY") ;
                activity.startActivityForResult(i, 123);
            }
        });

        // Builds one line in two colours: the already_registered text, two spaces, then
        // login_here. Each span runs from 0 to the length of its own string, so a 17-character
        // first part is coloured over indices 0 to 17 before it is appended.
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

        couponInput = (EditText) dialog .findViewById(R.id.et_coupon);
        // The hint carries the price; for example, a test amount of 250 gives the coupon_code text
        // followed by " (Rs. 250/-)".
        couponInput.setHint(activity.getString(R.string.coupon_code) + " (Rs. "+ competition.getTestAmount()+"/-)"
       );
        couponInput.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));
        // A free value of "1" hides the coupon box. validateInputs demands a coupon only for "0",
        // so any other value shows the box but lets it stay empty.
        if(competition.getFree().equals("1")) {
            couponInput.setVisibility(View.GONE);
        } else {
            couponInput.setVisibility(View.VISIBLE);
        }

        submitButton = (Button) dialog.findViewById(R.id.btn_submit);
        submitButton.setTypeface(AppUtils.getTypeface(activity, "fonts/Quicksand-Light.ttf"));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //If OTP is not shown yet
                if(isOtpShown() == false) {
                    // Greys out and disables the button so a second tap cannot send another OTP
                    // request while this one runs; every callback turns it back on.
                    if(validateInputs()==false) return ;
                    submitButton.setBackgroundResource(R.drawable.button_ash_bg);
                    submitButton.setClickable(false);

                    // isTrailFree is fixed at 0 on this path. The coupon is sent as whatever the
                    // box holds, which is empty when it was hidden.
                    FormBody requestParams = new FormBody.Builder()
                            .add("mobile", mobileInput.getText().toString().trim())
                            .add("mockTestId", competition.getTestId())
                            .add("packageId", competition.getPackageId())
                            .add("couponCode", couponInput.getText().toString().trim())
                            .add("name", nameInput.getText().toString().trim())
                            .add("isTrailFree", "0")
                            .build();

                    Subject sub = new Subject() ;
                    // The reply reaches onSuccess, onFailure or onMessage with this endpoint in
                    // endUrl; the return stops the click from falling into the login branch.
                    sub.fetchPackages(activity, "Visitors/sendGuestUserOTP", requestParams, requestCallback);
                    return ;
                }



                //hide the soft keyboard opened for the coupon code field
                couponInput.setInputType(InputType.TYPE_NULL);
                // Switching the coupon box to TYPE_NULL and back, together with an explicit hide
                // request for its window, closes the soft keyboard before the OTP is checked and
                // sent.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(couponInput.getWindowToken(), 0);
                couponInput.setInputType(InputType.TYPE_CLASS_TEXT);

                //if OTP is shown then
                if(validateOtp()==false) return ;

                submitButton.setBackgroundResource(R.drawable.button_ash_bg);
                submitButton.setClickable(false);

                // Name, mobile and coupon are read again from the hidden fields and sent with the
                // device description and the typed OTP.
                FormBody requestParams = new FormBody.Builder()
                        .add("name", nameInput.getText().toString().trim())
                        .add("mobile", mobileInput.getText().toString().trim())
                        .add("packageId",competition.getPackageId())
                        .add("couponCode", couponInput.getText().toString().trim())
                        .add("deviceDetails", getDeviceDetails())
                        .add("mockTestId", competition.getTestId())
                        .add("otp", otpInput.getText().toString().trim())
                        .add("isTrailFree", "0")
                        .build();

                Subject sub = new Subject() ;
                // login, not fetchPackages, sends this request, and its outcome comes back with
                // the visitorUserLogin endpoint.
                sub.login(activity, "Visitors/visitorUserLogin", requestParams, requestCallback);

            }
        });
        dialog.show();
    }

   /**
    * Any call here is treated as a connection problem, whichever request it was: the button is
    * restored and a no-internet toast is shown.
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
            // The match is on a substring of endUrl, so a full URL that contains the endpoint path
            // still selects this branch. The reply's bean is shown as text above the OTP box.
            if(endUrl.contains("Visitors/sendGuestUserOTP")) {
                otpText.setText((String) bean);
                submitButton.setBackgroundResource(R.drawable.button_bg_gradiant);
                // The button is relabelled for the second step before showOtpStep swaps the
                // visible fields.
                submitButton.setText(activity.getString(R.string.submit));
                submitButton.setClickable(true);

                showOtpStep() ;

            } else if(endUrl.contains("Visitors/visitorUserLogin")) {
                submitButton.setBackgroundResource(R.drawable.button_bg_gradiant);
                submitButton.setClickable(true);
                // The dialog closes, the application object records the temporary login, and only
                // then is the listener called. A reply for any other endpoint changes nothing.
                dialog.dismiss();
                ((MyApplication)activity.getApplicationContext()).setTempUserLoggedIn(true);
                loginListener.onResult("");
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Checks name, then mobile, then coupon, and stops at the first failure with its own toast, so
     * only one error shows per tap.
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

        if(competition.getFree().equals("0")) {
            if(InputValidator.isEditTextFilled(couponInput, true) == false) {
                Toast.makeText(activity, activity.getString(R.string.error_coupon), Toast.LENGTH_SHORT).show();
                return false ;
            }
        }
        return true ;
    }

    @Override
    public void onFailure(String endUrl, String msg, Object bean) {
        try {
            submitButton.setBackgroundResource(R.drawable.button_bg_gradiant);
            submitButton.setClickable(true);
            // The toast text comes from bean cast to String, unlike onMessage, which uses a fixed
            // string.
            Toast.makeText(activity, (String)bean, Toast.LENGTH_SHORT).show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
