/*
 * Signs a user in and returns to whichever screen asked for it. onCreate sets up the inputs and
 * links, and the login button runs validateInputs, locks itself and posts the form through
 * UserProfile2.login, with this activity as the callback. The reply comes back in onSuccess,
 * onFailure or onMessage. Success hands the profile to startSession, and both other paths go
 * through showRefusal, which unlocks the button. Both helpers are static and take the activity and
 * the button as arguments, so RegistrationActivity ends its own request the same way.
 */
package com.evvator.miningexams;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.UserProfile2;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.CustomEditText;
import com.evvator.miningexams.utils.InputValidator;

import okhttp3.FormBody;

/**
 * Sign-in with mobile number and password through UserProfile2.login ("Users/login"). A
 * successful login stores TOKEN, USER_ID and RESELLER_ID (UserProfile2 itself stores CATEGORIES),
 * then goes back the way the caller asked: FROM_HOME_ACTIVITY and FROM_COMPETITION_ACTIVITY
 * callers get result 123 with a non-null intent, ACTIVITY_FINISH callers just get this screen
 * closed, and any other start (home's LOGIN_NEEDED, the tutorial) opens the home screen afresh.
 */
public class LoginActivity extends AppCompatActivity implements ApiCallback {

    /**
     * These are set in onCreate. loginButton is also used by onFailure and onMessage, so those
     * callbacks rely on onCreate having run.
     */
    CustomEditText mobileInput, passwordInput;
    Button loginButton;
    TextView forgotPasswordView, registerView;
    Typeface mediumFont, regularFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Both fonts are loaded once and shared by every view set up below.
        mediumFont = AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf");
        regularFont = AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf");

        setupToolbar();

        mobileInput = (CustomEditText) findViewById(R.id.et_mobile);
        mobileInput.setTypeface(regularFont);

        passwordInput = (CustomEditText) findViewById(R.id.et_password);
        passwordInput.setTypeface(regularFont);

        forgotPasswordView = (TextView) findViewById(R.id.tv_forgot_password);
        forgotPasswordView.setTypeface(regularFont);
        forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });

        // Registration starts with the course choice; CoursesAdapter.proceedToRegistration then
        // opens RegistrationActivity with the chosen ids.
        registerView = (TextView) findViewById(R.id.tv_register);
        registerView.setTypeface(regularFont);
        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, CoursesSelectionActivity.class));
            }
        });

        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setTypeface(mediumFont);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An invalid field already shows its dialog inside validateInputs, so the click
                // stops here without locking the button or sending anything.
                if (!validateInputs())
                    return;
                AppUtils.hideSoftKeyboardIfFocused(LoginActivity.this);
                // The button is greyed and made unclickable before the request, so further taps
                // send no second login. Only showRefusal unlocks it; on success the screen closes
                // instead.
                loginButton.setClickable(false);
                loginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ash_bg_gradient));

                // Both fields are trimmed, so spaces at either end of the password are not sent.
                // The device id goes with them.
                FormBody params = new FormBody.Builder()
                        .add("phoneNumber", mobileInput.getText().toString().trim())
                        .add("password", passwordInput.getText().toString().trim())
                        .add("deviceId", AppUtils.getAndroidId(LoginActivity.this))
                        .build();

                // This activity is both the context and the ApiCallback, so the reply arrives in
                // the three callback methods below.
                new UserProfile2().login(LoginActivity.this, "Users/login", params, LoginActivity.this);
            }
        });
    }

    /**
     * The back arrow acts like the system back key. It leaves without setting a result, so a
     * caller waiting for code 123 does not get it.
     */
    public void setupToolbar() {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf"));
        titleView.setText(R.string.signin_login);

        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The phone is checked before the password, and only the first failing check shows a dialog.
     * The method returns true only when both pass.
     */
    private boolean validateInputs() {
        if (!InputValidator.isPhoneValid(mobileInput, true)) {
            AppUtils.showMessageDialog(this, getString(R.string.error_mobile), false, null);
            return false;
        }
        if (!InputValidator.isPasswordValid(passwordInput, true)) {
            AppUtils.showMessageDialog(this, getString(R.string.error_password), false, null);
            return false;
        }
        return true;
    }

    /**
     * Stores the signed-in user's session (UserProfile2 has stored CATEGORIES), shows the server's
     * message and closes the screen; with openHome the home screen starts afresh.
     */
    static void startSession(Activity activity, UserProfile2 profile, boolean openHome) {
        // All three values are written before any screen is started or this one finishes.
        AppUtils.setDataString(activity, "TOKEN", profile.getToken());
        AppUtils.setDataString(activity, "USER_ID", profile.getUserId());
        AppUtils.setDataString(activity, "RESELLER_ID", profile.getResellerId());
        Toast.makeText(activity, profile.getMessage(), Toast.LENGTH_SHORT).show();
        // With openHome false, the caller stays underneath and comes back into view when finish()
        // below runs.
        if (openHome) {
            Intent homeIntent = new Intent(activity, HomeActivityNew.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, including the
            // login chain, so back from home leaves the app instead of returning here.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(homeIntent);
        }
        activity.finish();
    }

    /** A refused or unsent request: the button works again and the message is shown. */
    static void showRefusal(Activity activity, Button button, String message) {
        // Restores the normal background and clickability that the click handler had replaced with
        // the grey gradient.
        button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_bg_gradiant));
        button.setClickable(true);
        AppUtils.showMessageDialog(activity, message, false, null);
    }

    @Override
    public void onSuccess(String url, String status, Object data) {
        try {
            // Either extra makes this a sign-in for a result. For example, when started with
            // FROM_HOME_ACTIVITY, forResult is true, code 123 is set, and openHome below is false.
            boolean forResult = getIntent().hasExtra("FROM_HOME_ACTIVITY") || getIntent().hasExtra("FROM_COMPETITION_ACTIVITY");
            if (forResult) {
                // The callers check for a non-null intent as well as for code 123.
                setResult(123, new Intent());
            }
            // setResult must run before this call, because startSession finishes the activity.
            // openHome is true only when neither for-result extra nor ACTIVITY_FINISH is present.
            // The cast relies on UserProfile2.login delivering a UserProfile2.
            startSession(this, (UserProfile2) data, !forResult && !getIntent().hasExtra("ACTIVITY_FINISH"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, String status, Object message) {
        try {
            // The server's message object is shown as text through toString.
            showRefusal(this, loginButton, message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String url, Object message) {
        try {
            // The message passed in is ignored, and the fixed no-internet text is shown in its
            // place.
            showRefusal(this, loginButton, getString(R.string.no_internet));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
