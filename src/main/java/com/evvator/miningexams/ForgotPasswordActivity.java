/*
 * Walks a user through a password reset in three screens inside one activity: phone number with an
 * optional reseller, then a one-time code, then a new password. showStep hides every input and
 * reveals the ones for a step. The submit button picks its request by which input is visible,
 * stops taking clicks and turns grey, and the ApiCallback methods restore it. A success dialog
 * moves to the next step when clicked, keyed by the request URL, so the visible inputs are the
 * only record of progress. Reseller search results arrive on the same callbacks, are told apart by
 * their URL and are handled quietly.
 */
package com.evvator.miningexams;

import okhttp3.FormBody;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvator.miningexams.adapters.CourseSearchAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.OtpRequest;
import com.evvator.miningexams.model.Reseller;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.CustomEditText;
import com.evvator.miningexams.utils.InputValidator;

import java.util.ArrayList;
import java.util.List;

public class ForgotPasswordActivity extends AppCompatActivity implements ApiCallback {

    TextView titleView, messageView, resellerSelectView;
    CustomEditText mobileInput, otpInput, passwordInput, confirmPasswordInput;
    Button submitButton;

    Typeface mediumFont, regularFont;

    TabLayout tabLayout;
    RelativeLayout promoterLayout;
    AutoCompleteTextView resellerSearch;
    CourseSearchAdapter resellerAdapter;

    Reseller apiRequest;
    /**
     * Sent with the reset request; it holds whatever setUserId last stored and starts as an empty
     * string.
     */
    String userId = "";
    /**
     * Shared with each search adapter; onSuccess refills this list in place and then builds a new
     * adapter on it.
     */
    List<Reseller> resellers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);

        apiRequest = new Reseller();
        // initViews must run after setContentView because it looks up every view in that layout.
        initViews();
    }

    @SuppressLint("SetTextI18n")
    private void showStep(int step) {
        tabLayout.setVisibility(View.GONE);
        resellerSelectView.setVisibility(View.GONE);
        mobileInput.setVisibility(View.GONE);
        promoterLayout.setVisibility(View.GONE);
        otpInput.setVisibility(View.GONE);
        passwordInput.setVisibility(View.GONE);
        confirmPasswordInput.setVisibility(View.GONE);

        int btnText = R.string.proceed;

        switch (step) {
            // Step 0 has no break: it sets the opening message and falls through into default, so
            // 0 and any unknown step both show the phone and reseller inputs, the unknown one
            // keeping the current message.
            case 0: // Show mobile input
                messageView.setText(R.string.forgot_pass_text);
            default:
                mobileInput.setVisibility(View.VISIBLE);
                promoterLayout.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                resellerSelectView.setVisibility(View.VISIBLE);
                break;
            case 1: // Show OTP input
                // The code message ends with the trimmed phone number from step 0, which is still
                // held in the hidden field.
                messageView.setText(getText(R.string.forgot_pass_otp)+" "+mobileInput.getText().toString().trim());
                otpInput.setVisibility(View.VISIBLE);
                btnText = R.string.submit;
                break;

            case 2: // Show Password and confirm password input
                messageView.setText(R.string.forgot_pass_reset);
                passwordInput.setVisibility(View.VISIBLE);
                confirmPasswordInput.setVisibility(View.VISIBLE);
                btnText = R.string.reset_pass;
        }

        submitButton.setText(btnText);
    }

    public void initViews() {
        // Initialize fonts
        mediumFont = AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf");
        regularFont = AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf");

        titleView = (TextView) findViewById(R.id.tv_td1);
        titleView.setTypeface(regularFont);

        messageView = (TextView) findViewById(R.id.tv_forgot_pass);
        messageView.setTypeface(regularFont);

        mobileInput = (CustomEditText) findViewById(R.id.et_mobile);
        mobileInput.setTypeface(regularFont);

        otpInput = (CustomEditText) findViewById(R.id.et_otp);
        otpInput.setTypeface(regularFont);

        passwordInput = (CustomEditText) findViewById(R.id.et_password);
        passwordInput.setTypeface(regularFont);

        confirmPasswordInput = (CustomEditText) findViewById(R.id.et_confirm_password);
        confirmPasswordInput.setTypeface(regularFont);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        applyFontToTabs(tabLayout);

        promoterLayout = (RelativeLayout) findViewById(R.id.rl_promoter_code);
        resellerSearch = (AutoCompleteTextView) findViewById(R.id.auto_select_reseller);
        resellerSearch.setCompoundDrawablesWithIntrinsicBounds(android.support.v7.content.res.AppCompatResources.getDrawable(this, R.drawable.promoter_code), null, null, null);
        resellerSearch.setTypeface(regularFont);
        // A threshold of 1 makes suggestions appear after the first typed character.
        resellerSearch.setThreshold(1);

        // Built on the shared resellers list, which is empty at this point; onSuccess replaces
        // this adapter once search results come in.
        resellerAdapter = new CourseSearchAdapter(this, R.layout.activity_main, R.id.lbl_name, resellers);
        resellerSearch.setAdapter(resellerAdapter);

        resellerSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Do Nothing
            }
        });

        resellerSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty edit sends a new search with the full current text; results are
                // matched by this URL prefix in onSuccess and ignored in onMessage and onFailure.
                if (s.length() != 0) {
                    new Reseller().fetchResellers(ForgotPasswordActivity.this, "Users/promotors?search=" + s.toString(), ForgotPasswordActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        resellerSelectView = (TextView) findViewById(R.id.tv_select_reseller);
        resellerSelectView.setCompoundDrawablesWithIntrinsicBounds(null, null, android.support.v7.content.res.AppCompatResources.getDrawable(this, R.drawable.down_arrow), null);
        resellerSelectView.setTypeface(regularFont);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 1 shows the reseller picker and every other tab hides it; both clear its
                // text, so a reseller picked under tab 1 is dropped on switching and the submit
                // code then falls back to the search field.
                switch (tab.getPosition()) {
                    default:
                        resellerSelectView.setText("");
                        resellerSelectView.setVisibility(View.GONE);
                        break;
                    case 1:
                        resellerSelectView.setText("");
                        resellerSelectView.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        resellerSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice comes back in onActivityResult under request code 1002.
                Intent intent = new Intent(getApplicationContext(), SpinnerItemSelectionScreen.class);
                intent.putExtra("URL", "Users/Resellers");
                startActivityForResult(intent, 1002);
            }
        });

        submitButton = (Button) findViewById(R.id.bt_forgot_pass);
        submitButton.setTypeface(mediumFont);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FormBody params;
                String url;

                // The branch is picked by which step's input is on screen, checked in step order;
                // isShown also needs the view's parents to be visible.
                if (mobileInput.isShown()) {
                    if (!validateResellerAndMobile())
                        return;
                    AppUtils.hideSoftKeyboardIfFocused(ForgotPasswordActivity.this);
                    // Clicks are blocked and the button turned grey until one of the callbacks
                    // restores both.
                    submitButton.setClickable(false);

                    // resellerId takes the picker text when it is not empty, else whatever is
                    // typed in the search box. Example: tab 1 with a reseller picked sends that
                    // name; on another tab the picker was cleared, so the search text is sent,
                    // which may itself be empty.
                    params = new FormBody.Builder()
                            .add("phoneNumber", mobileInput.getText().toString().trim())
                            .add("resellerId", (resellerSelectView.length() > 0 ? resellerSelectView : resellerSearch).getText().toString().trim())
                            .build();

                    submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ash_bg_gradient));
                    url = "Users/forgotpassword";
                    new OtpRequest().send(ForgotPasswordActivity.this, url, params, ForgotPasswordActivity.this);
                } else if (otpInput.isShown()) {
                    if (!validateOtp())
                        return;
                    AppUtils.hideSoftKeyboardIfFocused(ForgotPasswordActivity.this);
                    submitButton.setClickable(false);

                    // The phone number and reseller are sent again along with the code, read from
                    // the step 0 fields that are now hidden.
                    params = new FormBody.Builder()
                            .add("phoneNumber", mobileInput.getText().toString().trim())
                            .add("resellerId", (resellerSelectView.length() > 0 ? resellerSelectView : resellerSearch).getText().toString().trim())
                            .add("otp", otpInput.getText().toString().trim())
                            .build();

                    submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ash_bg_gradient));
                    url = "Users/verifyOtpInForgotPassword";
                    new OtpRequest().send(ForgotPasswordActivity.this, url, params, ForgotPasswordActivity.this);
                } else if (passwordInput.isShown()) {
                    if (!validatePasswords())
                        return;
                    AppUtils.hideSoftKeyboardIfFocused(ForgotPasswordActivity.this);
                    submitButton.setClickable(false);

                    // The reset request carries userId instead of the phone number; its value
                    // comes only from setUserId.
                    params = new FormBody.Builder()
                            .add("password", passwordInput.getText().toString().trim())
                            .add("confirmPassword", confirmPasswordInput.getText().toString().trim())
                            .add("userId", userId)
                            .build();

                    submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ash_bg_gradient));
                    url = "Users/resetPassword";
                    new OtpRequest().send(ForgotPasswordActivity.this, url, params, ForgotPasswordActivity.this);
                }
            }
        });
    }

    public void applyFontToTabs(TabLayout tabLayout) {
        // Reaches the tab views through the TabLayout's first child; this needs that child and
        // each tab inside it to be ViewGroups, otherwise the casts throw.
        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);

        for (int i = 0; i < tabs.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            int tabChildCount = tab.getChildCount();
            for (int j = 0; j < tabChildCount; j++) {
                View tabViewChild = tab.getChildAt(j);
                // Only direct TextView children of each tab get the font; deeper views are not
                // visited.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(regularFont);
                }
            }
        }
    }

    public void setUserId(String uid) {
        this.userId = uid;
    }

    @Override
    public void onMessage(String url, Object object) {
        try {
            // No button was disabled for a search, so there is nothing to restore.
            if (url.contains("Users/promotors?search=")) {
                return;
            }

            // Any other request re-enables the grey, unclickable submit button and shows the
            // no-internet dialog.
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));
            AppUtils.showMessageDialog(this, getString(R.string.no_internet), false, null);
            submitButton.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String url, String method, Object object) {
        try {

            // Search results replace the list. The adapter filters the copy it made when it was
            // created, so a new one is made on them and filters them by what is typed now.
            if (url.contains("Users/promotors?search=")) {
                resellers.clear();
                resellers.addAll((ArrayList<Reseller>) object);
                resellerAdapter = new CourseSearchAdapter(this, R.layout.activity_main, R.id.lbl_name, resellers);
                resellerSearch.setAdapter(resellerAdapter);
                resellerAdapter.getFilter().filter(resellerSearch.getText(), resellerSearch);
                return;
            }

            // The dialog shows the response object as text; the step only advances when the user
            // clicks the dialog, while the button is re-enabled at once.
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));
            AppUtils.showMessageDialog(this, object.toString(), false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The url is matched exactly, so only these three paths move the flow:
                    // forgotpassword to the code step, the code check to the password step, and
                    // reset to closing the activity.
                    switch (url) {
                        case "Users/forgotpassword":
                            showStep(1);
                            break;
                        case "Users/verifyOtpInForgotPassword":
                            showStep(2);
                            break;
                        case "Users/resetPassword":
                            finish();
                            break;
                    }
                }
            });

            submitButton.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, String method, Object object) {
        try {
            if (url.contains("Users/promotors?search=")) {
                return;
            }
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));
            // The failure payload is cast to String and shown as the dialog message.
            AppUtils.showMessageDialog(this, (String) object, false, null);

            submitButton.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean validateResellerAndMobile() {
        // The message starts as the mobile error and is replaced only if the reseller check fails,
        // so at most one error is shown per press.
        String message = getString(R.string.error_mobile);

        boolean valid = true;
        // The reseller check applies only while the picker is on screen; if it fails the phone
        // number is not checked. Example: picker shown but empty and a bad number shows only the
        // reseller error.
        if (resellerSelectView.isShown() && !InputValidator.isTextViewFilled(resellerSelectView, true)) {
            message = getString(R.string.error_reseller);
            valid = false;
        } else if (!(InputValidator.isEditTextFilled(mobileInput, true) && InputValidator.isPhoneValid(mobileInput, true)))
            valid = false;

        if (!valid)
            AppUtils.showMessageDialog(this, message, false, null);

        return valid;
    }

    public boolean validateOtp() {
        // Only checks that a code was entered.
        if (!InputValidator.isEditTextFilled(otpInput, true)) {
            String message = getString(R.string.error_otp);
            AppUtils.showMessageDialog(this, message, false, null);
            return false;
        }
        return true;
    }

    public boolean validatePasswords() {
        String message = "";
        // errorId 0 means no error; the first failing check sets it, so an invalid password is
        // reported before any mismatch.
        int errorId = 0;

        if (!InputValidator.isPasswordValid(passwordInput, true)) {
            errorId = R.string.error_password;
        } else if (!InputValidator.arePasswordsMatching(passwordInput, confirmPasswordInput, true)) {
            errorId = R.string.error_psw_not_match;
        }

        if (errorId != 0) {
            message = getString(errorId);
            AppUtils.showMessageDialog(this, message, false, null);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the picked name from the intent returned for request 1002; the picker text then
        // feeds resellerId and the reseller check.
        if (requestCode == 1002 && data != null) {
            resellerSelectView.setText(data.getStringExtra("name"));
        }
    }
}
