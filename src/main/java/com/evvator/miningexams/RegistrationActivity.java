/*
 * Creates an account from name, mobile, email and two passwords. The fields are validated in
 * order, then posted with the chosen course ids, the stored reseller id and the device id. The
 * button stays locked while the request runs. The reply comes back through the ApiCallback
 * methods, which hand off to LoginActivity's static startSession on success and to showRefusal
 * otherwise. As a result, registration and sign-in finish in the same way.
 */
package com.evvator.miningexams;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.UserProfile2;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.CustomEditText;
import com.evvator.miningexams.utils.InputValidator;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * New account for the courses chosen on CoursesSelectionActivity (extra DATA, a list of course
 * ids from CoursesAdapter.proceedToRegistration). Posts to "Users/registration" through
 * UserProfile2.login, whose reply signs the new user in: TOKEN, USER_ID and RESELLER_ID are stored
 * (CATEGORIES by the model) and the home screen opens afresh.
 */
public class RegistrationActivity extends AppCompatActivity implements ApiCallback {

    CustomEditText nameInput, mobileInput, emailInput, passwordInput, confirmPasswordInput;
    Button registerButton;
    Typeface mediumFont, regularFont;
    /**
     * Read once in onCreate from the DATA extra, then joined into the comma-separated courseIds
     * field on every submit.
     */
    ArrayList<String> courseIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // Read here, but used only when the form is submitted.
        courseIds = getIntent().getStringArrayListExtra("DATA");

        mediumFont = AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf");
        regularFont = AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf");

        setupToolbar();

        nameInput = (CustomEditText) findViewById(R.id.et_name);
        nameInput.setTypeface(regularFont);

        mobileInput = (CustomEditText) findViewById(R.id.et_mobile);
        mobileInput.setTypeface(regularFont);

        emailInput = (CustomEditText) findViewById(R.id.et_email);
        emailInput.setTypeface(regularFont);

        passwordInput = (CustomEditText) findViewById(R.id.et_password);
        passwordInput.setTypeface(regularFont);

        confirmPasswordInput = (CustomEditText) findViewById(R.id.et_confirm_password);
        confirmPasswordInput.setTypeface(regularFont);

        registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setTypeface(mediumFont);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failing field has already shown its dialog inside validateInputs, so nothing
                // is locked or sent.
                if (!validateInputs())
                    return;
                AppUtils.hideSoftKeyboardIfFocused(RegistrationActivity.this);
                // The button stays greyed and unclickable until showRefusal restores it, so
                // repeated taps send only one registration.
                registerButton.setClickable(false);
                registerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ash_bg_gradient));

                // The course list was loaded for the stored reseller, so the account is made
                // under the same one.
                FormBody params = new FormBody.Builder()
                        .add("name", nameInput.getText().toString().trim())
                        .add("phoneNumber", mobileInput.getText().toString().trim())
                        .add("emailAddress", emailInput.getText().toString().trim())
                        .add("password", passwordInput.getText().toString().trim())
                        .add("confirmPassword", confirmPasswordInput.getText().toString().trim())
                        .add("courseIds", TextUtils.join(",", courseIds))
                        .add("resellerId", AppUtils.getDataString(RegistrationActivity.this, "RESELLER_ID"))
                        .add("deviceId", AppUtils.getAndroidId(RegistrationActivity.this))
                        .build();

                // Registration reuses UserProfile2.login with its own endpoint, so the reply is
                // parsed as a profile exactly as for a login.
                new UserProfile2().login(RegistrationActivity.this, "Users/registration", params, RegistrationActivity.this);
            }
        });
    }

    /**
     * Sets up the same toolbar as the login screen, with the registration title.
     */
    public void setupToolbar() {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf"));
        titleView.setText(R.string.signin_register);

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
     * Checks run in order and only the first failure is shown.
     */
    private boolean validateInputs() {
        // 0 means no error, since no Android resource id is 0. The first failing check sets the id
        // and the later branches are skipped. For example, an empty name together with a bad email
        // shows only error_name.
        int errorId = 0;
        if (!InputValidator.isEditTextFilled(nameInput, true)) {
            errorId = R.string.error_name;
        } else if (!InputValidator.isPhoneValid(mobileInput, true)) {
            errorId = R.string.error_mobile;
        } else if (!InputValidator.isEmailValid(emailInput, true)) {
            errorId = R.string.error_email;
        } else if (!InputValidator.isPasswordValid(passwordInput, true)) {
            errorId = R.string.error_password;
        } else if (!InputValidator.arePasswordsMatching(passwordInput, confirmPasswordInput, true)) {
            errorId = R.string.error_psw_not_match;
        }

        if (errorId != 0) {
            AppUtils.showMessageDialog(this, getString(errorId), false, null);
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(String url, String status, Object data) {
        try {
            // Login, course choice and this screen are left behind: the new user starts on home.
            LoginActivity.startSession(this, (UserProfile2) data, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, String status, Object message) {
        try {
            // Uses the same unlock-and-show path as a refused login, with the server's message as
            // text.
            LoginActivity.showRefusal(this, registerButton, message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String url, Object message) {
        try {
            // With no reply from the server, the fixed no-internet text replaces whatever message
            // was passed.
            LoginActivity.showRefusal(this, registerButton, getString(R.string.no_internet));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
