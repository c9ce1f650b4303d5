/*
 * Loads the exam's start details from the server, then fills an info panel and a numbered
 * instruction list. It gates the start button behind a terms checkbox and, when the exam asks for
 * one, an OTP. onCreate binds the views, hides the content behind a progress bar and posts a form
 * built from intent extras and stored user data; the reply comes back through the ApiCallback
 * methods. onSuccess stores the TestStartInfo in examData and only then calls the two populate
 * methods, which read it. The start button reads that same examData and forwards it, with the
 * launching intent's extras, to QuestionnaireActivity.
 */
package com.evvator.miningexams;

import okhttp3.FormBody;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.TestStartInfo;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.AppUtils;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Shows a progress on the screen while the exam data loads, then two panels are
 * displayed. Top panel will represent exam info(number of questions, total marks etc)
 * Bottom panel will represent the exam instruction.
 * It also has a start button which will move to questionnaire activity.
 * */

public class StartExamActivity extends AppCompatActivity implements ApiCallback {
    /**
     * Null until onSuccess stores the server reply; both populate methods and the start button's
     * OTP check read it, so none of them may run before the reply arrives.
     */
    TestStartInfo examData;

    LinearLayout examInfoLayout;

    TextView titleText;
    TextView generalInstructionsText;
    TextView pleaseText;
    EditText otpEditText;

    LinearLayout instructionsLayout;
    NestedScrollView mainContent;
    ProgressBar progressBar;

    Typeface typefaceBold;
    Typeface typefaceLight;
    Typeface typefaceMedium;
    Typeface typefaceRegular;

    /**
     * Row labels for the info panel; each label's index is also the switch case in
     * populateExamInfo that supplies its value, so reordering or adding labels needs matching case
     * changes.
     */
    private String[] infoLabels = {"Package Name", "Test Name", "Attempts", "Total Questions",
            "Total Time", "Total Marks"};

    /**
     * Hides the scrollable content while the request runs; showContent reverses both visibilities.
     */
    private void showProgress() {
        mainContent.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        mainContent.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Adds one inflated label/value row to examInfoLayout for each entry of infoLabels, taking
     * each value from examData by position. Rows are appended to whatever the layout already
     * holds.
     */
    private void populateExamInfo() {

        for (int i = 0; i < infoLabels.length; i++) {
            LayoutInflater inflater = (LayoutInflater) getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            assert inflater != null;
            // Inflating with a null parent returns the row detached; it is attached only by the
            // addView at the end of the loop.
            View view = inflater.inflate(R.layout.exam_info_layout, null);


            TextView tv = (TextView) view.findViewById(R.id.tv_name);
            tv.setTypeface(typefaceRegular);
            tv.setText(infoLabels[i]);


            tv = (TextView) view.findViewById(R.id.tv_value);
            tv.setTypeface(typefaceRegular);
            String data;
            switch (i) {
                case 0: {
                    // An empty name or the literal text "null" both display as "N/A", so a package
                    // name of "null" from the server shows "N/A".
                    if (examData.getPackageName().equals("") || examData.getPackageName().equals("null")) {
                        tv.setText("N/A");
                    } else {
                        tv.setText(examData.getPackageName());
                    }
                    // For a mock test the package row is still built and added but hidden, so the
                    // panel shows five visible rows.
                    if (getIntent().hasExtra("MOCK_TEST")) {
                        view.setVisibility(View.GONE);
                    }
                    break;
                }
                case 1: {
                    data = examData.getTestName();
                    tv.setText(data);
                    break;
                }
                case 2: {
                    data = examData.getAttemptingFor();
                    tv.setText(data);
                    break;
                }
                case 3: {
                    data = examData.getTotalQue();
                    tv.setText(data);
                    break;
                }
                case 4: {
                    data = examData.getTestTime();
                    tv.setText(data);
                    break;
                }
                case 5: {
                    data = examData.getTotalMarks();
                    tv.setText(data);
                    break;
                }
            }
            examInfoLayout.addView(view);
        }
    }


    /**
     * Adds one row per instruction string, numbered from 1 and rendered as HTML, then sets the OTP
     * field's visibility from the exam data.
     */
    private void populateInstructions() {

        for (int i = 0; i < examData.getInstructions().size(); i++) {

            LayoutInflater inflater = (LayoutInflater) getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            assert inflater != null;
            View view = inflater.inflate(R.layout.exam_instructions_layout, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_serial_no);
            tv.setTypeface(typefaceRegular);
            // Serial numbers are 1-based: the first instruction, at index 0, shows "1".
            tv.setText("" + (i + 1));

            HtmlTextView htmlTextView = (HtmlTextView) view.findViewById(R.id.tv_instructions);
            htmlTextView.setTypeface(typefaceRegular);
            htmlTextView.setHtml(examData.getInstructions().get(i));


            instructionsLayout.addView(view);
        }
        // This visibility decides whether the start button demands an OTP, because its OTP checks
        // run only while the field is shown; a getOtpNeeded of 0 hides the field and skips both
        // checks, and any other value shows it.
        if (examData.getOtpNeeded() == 0) {
            otpEditText.setVisibility(View.GONE);
        } else {
            otpEditText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the screen first; the cleanup below still runs because it
        // is ordinary code after the call.
        super.onBackPressed();
        // Clears the stored competition-start flag whenever the user backs out of this screen.
        AppUtils.setTestStartedFromCompetition(this, false);

        // Pending data is cleared at most once per request: the flag is reset right after
        // clearData, so a later exit does not repeat it.
        if( ((MyApplication)getApplicationContext()).isClearDataPending()){
            AppUtils.clearData(this);
            ((MyApplication)getApplicationContext()).setClearDataPending(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_exam);

        examInfoLayout = (LinearLayout) findViewById(R.id.exam_info_layout);

        instructionsLayout = (LinearLayout) findViewById(R.id.instructions_layout);

        mainContent = (NestedScrollView) findViewById(R.id.main_content);



        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        // Typefaces are loaded before any view is bound because the views below, and the rows
        // built later, apply them.
        typefaceBold = AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf");
        typefaceLight = AppUtils.getTypeface(this, "fonts/Quicksand-Light.ttf");
        typefaceRegular = AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf");
        typefaceMedium = AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf");

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setTypeface(typefaceMedium);
        titleText.setText(getString(R.string.start_exam));


        generalInstructionsText = (TextView) findViewById(R.id.tv_gen_instructions);
        generalInstructionsText.setTypeface(typefaceMedium);

        pleaseText = (TextView) findViewById(R.id.tv_text_please);
        pleaseText.setTypeface(typefaceRegular);


        final CheckBox termsCheckBox = (CheckBox) findViewById(R.id.cb_terms);
        termsCheckBox.setTypeface(typefaceRegular);

        // The listener does nothing; the start button reads isChecked at click time instead, so
        // the checkbox state matters only when Start is pressed.
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        final Button startButton = (Button) findViewById(R.id.btn_start);
        startButton.setTypeface(typefaceMedium);
        // Validates in a fixed order and shows only the first failing message: terms unchecked,
        // then empty OTP, then an OTP that differs from examData.getOtp(). For example, with the
        // OTP field shown, the terms box ticked, the user typing "1234" and the exam's OTP being
        // "5678", the first two checks pass and invalid_otp is shown. If every check passes, the
        // questionnaire starts and the method returns before the dialog call.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String errMsg = "";

                if (!termsCheckBox.isChecked()) {
                    errMsg = getString(R.string.accept_terms);

                } else if (otpEditText.getText().toString().equals("") && otpEditText.isShown()) {
                    errMsg = getString(R.string.enter_otp);

                } else if (!otpEditText.getText().toString().equals(examData.getOtp())
                        && otpEditText.isShown()) {

                    errMsg = getString(R.string.invalid_otp);

                } else {

                    // Disabling clicks stops a second tap from launching the questionnaire twice
                    // before finish takes effect.
                    startButton.setClickable(false);
                    Intent intent = new Intent(getApplicationContext(), QuestionnaireActivity.class);
                    intent.putExtra("TEST_NAME", examData.getTestName());
                    // TEST_ID, TEST_TYPE, PACKAGE_ID, UNIQUE_ID and PURCHASED are copied from the
                    // intent that opened this screen, while the name, record id and OTP come from
                    // the server reply.
                    intent.putExtra("TEST_ID", getIntent().getStringExtra("ID"));
                    intent.putExtra("RECORD_ID", examData.getRecordId());
                    intent.putExtra("OTP", examData.getOtp());
                    intent.putExtra("TEST_TYPE", getIntent().getStringExtra("TEST_TYPE"));
                    intent.putExtra("PACKAGE_ID", getIntent().getStringExtra("PACKAGE_ID"));
                    intent.putExtra("UNIQUE_ID", getIntent().getStringExtra("UNIQUE_ID"));
                    intent.putExtra("PURCHASED", getIntent().getStringExtra("PURCHASED"));

                    // FREE_TEST is forwarded only as a marker: the receiver sees the key present
                    // with the fixed value "FREE_TEST".
                    if (getIntent().hasExtra("FREE_TEST")) {
                        intent.putExtra("FREE_TEST", "FREE_TEST");
                    }
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so backing out of the
                    // questionnaire does not return here.
                    StartExamActivity.this.finish();
                    return;
                }
                // Reached only when a check failed, since the success branch returns above.
                AppUtils.showMessageDialog(StartExamActivity.this,
                        errMsg, true, null);
            }
        });

        // Bound before the request is sent, because populateInstructions sets this field's
        // visibility when the reply arrives and the start listener reads it on each click.
        otpEditText = (EditText) findViewById(R.id.et_otp);
        otpEditText.setTypeface(typefaceRegular);

        // Content stays hidden until one of the callbacks calls showContent.
        showProgress();

        // Form fields come from the launching intent's extras plus the USER_ID and TOKEN values
        // read through AppUtils.getDataString.
        FormBody requestParams = new FormBody.Builder()
                .add("userId", AppUtils.getDataString(this, "USER_ID"))
                .add("testId", getIntent().getStringExtra("ID"))
                .add("testType", getIntent().getStringExtra("TEST_TYPE"))
                .add("packageId", getIntent().getStringExtra("PACKAGE_ID"))
                .add("uniqueId", getIntent().getStringExtra("UNIQUE_ID"))
                .add("isPurchased", getIntent().getStringExtra("PURCHASED"))
                .add("token", AppUtils.getDataString(getApplicationContext(), "TOKEN"))
                .build();



        // This activity is passed as the ApiCallback, so the reply lands in onSuccess, onFailure
        // or onMessage.
        new TestStartInfo().fetchTestStart(this, "Exams/startExam", requestParams, this);

    }

    /**
     * Called for a connection-level problem: the content is revealed and a retry dialog with the
     * no-internet text is shown; examData stays null, so the panels stay empty.
     */
    @Override
    public void onMessage(String endPoint, Object error) {
        try {
            showContent();
            AppUtils.showRetryDialog(this, getString(R.string.no_internet));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String endPoint, String method, Object data) {
        // Any exception, such as a failed cast or a null field in the reply, is caught and
        // printed, which can leave the panels partly filled.
        try {
            showContent();
            // Only the startExam endpoint is handled; the match uses contains, so an endpoint
            // string with extra text before or after it still matches.
            if (endPoint.contains("Exams/startExam")) {
                // Stored before populating, because both populate methods read examData.
                examData = (TestStartInfo) data;
                // The server's message is shown in a dialog while the panels are filled behind it.
                AppUtils.showMessageDialog(this, examData.getMessage(), false, null);
                populateExamInfo();
                populateInstructions();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the server's error text; when the dialog's button is clicked, pending data is cleared
     * once and the screen closes, so the exam cannot be started after a failed load.
     */
    @Override
    public void onFailure(String endPoint, String error, Object errorObject) {
        try {
            showContent();
            AppUtils.showMessageDialog(this, errorObject.toString(), false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if( ((MyApplication)getApplicationContext()).isClearDataPending()){
                        AppUtils.clearData(StartExamActivity.this);
                        ((MyApplication)getApplicationContext()).setClearDataPending(false);
                    }

                    StartExamActivity.this.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
