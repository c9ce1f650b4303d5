/*
 * Runs a contact form with email, mobile and message fields. On submit, validateInputs checks the
 * fields in order and reports the first error; if all pass, the button turns grey and
 * MessageRequest posts the trimmed fields and stored token to "Content/contactUs". Every callback
 * restores the button's gradient: success shows the reply and clears the fields, failure shows the
 * reply and keeps them, and a lost connection offers a retry dialog.
 */
package com.evvator.miningexams;

import okhttp3.FormBody;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.MessageRequest;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.CustomEditText;
import com.evvator.miningexams.utils.InputValidator;

import static com.evvator.miningexams.utils.AppUtils.getTypeface;
import static com.evvator.miningexams.utils.AppUtils.showMessageDialog;
import static com.evvator.miningexams.utils.AppUtils.showRetryDialog;

public class ContactUsActivity extends AppCompatActivity implements ApiCallback {

    Button submitButton;

    CustomEditText emailField, mobileField;
    EditText messageField;

    /**
     * Only the first failing check sets a message, so a valid email with a bad phone gives
     * error_mobile. messageid stays -1 only when all pass, so getString never receives -1.
     */
    private boolean validateInputs() {
        boolean isValid = false;
        int messageid = -1;
        if (!InputValidator.isEmailValid(emailField, true)) {
            messageid = R.string.error_email;
        } else if (!InputValidator.isPhoneValid(mobileField, true)) {
            messageid = R.string.error_mobile;
        } else if (!InputValidator.isEditTextFilled(messageField, true)) {
            messageid = R.string.error_message;
        } else {
            isValid = true;
        }


        if (!isValid) {
            showMessageDialog(ContactUsActivity.this, getString(messageid), false, null);
        }

        return isValid;
    }


    private void setupToolbar() {
        TextView titletv = (TextView) findViewById(R.id.tv_title);
        Typeface tf = getTypeface(ContactUsActivity.this, "fonts/Quicksand-Bold.ttf");
        titletv.setTypeface(tf);
        titletv.setText(R.string.contact_us);
        ImageView backiv = (ImageView) findViewById(R.id.iv_back);
        backiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The fields are kept, so the user can retry without retyping.
     */
    @Override
    public void onMessage(String apiUrl, Object object) {
        try {
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));
            showRetryDialog(this, getString(R.string.no_internet));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String apiUrl, String message, Object object) {
        // The server's reply is shown as text and all three fields are cleared only after a
        // successful send.
        try {
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));
            showMessageDialog(ContactUsActivity.this, object.toString(), false, null);
            emailField.setText("");
            messageField.setText("");
            mobileField.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String apiUrl, String message, Object object) {
        // The fields are left filled so the user can correct and resend.
        try {
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));
            showMessageDialog(ContactUsActivity.this, object.toString(), false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setupToolbar();
        emailField = (CustomEditText) findViewById(R.id.et_email);
        emailField.setTypeface(getTypeface(ContactUsActivity.this, "fonts/Quicksand-Regular.ttf"));

        mobileField = (CustomEditText) findViewById(R.id.et_mobile);
        mobileField.setTypeface(getTypeface(ContactUsActivity.this, "fonts/Quicksand-Regular.ttf"));

        messageField = (EditText) findViewById(R.id.et_message);
        messageField.setTypeface(getTypeface(ContactUsActivity.this, "fonts/Quicksand-Regular.ttf"));

        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setTypeface(getTypeface(ContactUsActivity.this, "fonts/Quicksand-Medium.ttf"));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInputs()) {
                    // The grey background marks a request in progress; each of the three callbacks
                    // sets the gradient back.
                    submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ash_bg_gradient));
                    // Field values are trimmed, while the token is sent as stored, without the
                    // "NA" check.
                    FormBody requestParams = new FormBody.Builder()
                            .add("email_id", emailField.getText().toString().trim())
                            .add("mobile", mobileField.getText().toString().trim())
                            .add("message", messageField.getText().toString().trim())
                            .add("token", AppUtils.getDataString(getApplicationContext(), "TOKEN"))
                            .build();

                    MessageRequest messageRequest = new MessageRequest();
                    // This activity receives the result, through one of the three callbacks above.
                    messageRequest.send(ContactUsActivity.this, "Content/contactUs", requestParams, ContactUsActivity.this);
                }
            }
        });


    }
}
