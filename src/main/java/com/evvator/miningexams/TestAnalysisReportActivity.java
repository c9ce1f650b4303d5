/*
 * Fetches a per-attempt exam report and shows it as a list of named values plus a percentage pie,
 * with a button that leads to the summary report. onCreate binds the views, shows a blocking
 * progress dialog and requests the report. onSuccess appends the returned CategoryNode list to
 * records, then populateDetails and updatePie read it, and the dialog is dismissed. The summary
 * button either opens TestSummaryReportActivity directly or, when a payment is pending, first
 * tries to show an interstitial ad. Both the load and the ad path open the shared progress dialog,
 * and dismissProgressDialog closes it.
 */
package com.evvator.miningexams;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.ReportLoader;
import com.evvator.miningexams.model.Option;
import com.evvator.miningexams.model.CategoryNode;
import com.evvator.miningexams.pieview.PieAnimation;
import com.evvator.miningexams.pieview.PieView;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

public class TestAnalysisReportActivity extends AppCompatActivity implements ApiCallback {

    /**
     * Filled by onSuccess; index 0 holds the test name in its summary, later entries become listed
     * rows, and updatePie reads indices 2 and 11.
     */
    ArrayList<CategoryNode> records = new ArrayList<CategoryNode>();
    /**
     * Colour thresholds for the pie, filled only through addColorCode; updatePie scans them in
     * insertion order.
     */
    ArrayList<Option> colorCodes = new ArrayList<Option>();

    Typeface boldTypeface;
    Typeface mediumTypeface;
    ImageView backButton;

    TextView titleText;
    TextView firstDetailText;
    TextView fifthDetailText;
    Button summaryButton;
    TextView performanceText;
    LinearLayout detailsLayout;
    CardView cardView;
    /**
     * Recreated by each showProgressDialog call; dismissProgressDialog cancels whichever dialog
     * was opened last.
     */
    ProgressDialog progressDialog;
    PieView pieView;
    TextView testNameText;
    Typeface regularTypeface;

    /**
     * Loads an interstitial ad and opens the summary report once the ad is closed or fails to
     * load; the progress dialog opened by the caller stays up until the load settles either way.
     */
    private void showAdThenSummary() {
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_add_unit_id));

        AdRequest adRequest = AppUtils.createAdRequest();
        interstitial.loadAd(adRequest);

        // The listener is attached right after loadAd; both outcomes that end the ad flow open the
        // same summary screen, with RECORD_ID taken from this screen's ID extra.
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // The dialog is dismissed here, since once the ad has loaded nothing is left to
                // wait for.
                dismissProgressDialog();
                interstitial.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AppUtils.noOp("onAdFailedToLoad  = " + errorCode);
                dismissProgressDialog();
                Intent intent = new Intent(getApplicationContext(), TestSummaryReportActivity.class);
                intent.putExtra("RECORD_ID", getIntent().getStringExtra("ID"));
                startActivity(intent);
            }

            // Opening the summary only after the ad closes keeps the ad in front until the user
            // dismisses it.
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getApplicationContext(), TestSummaryReportActivity.class);
                intent.putExtra("RECORD_ID", getIntent().getStringExtra("ID"));
                startActivity(intent);
            }


        });
    }


    /**
     * Clears the list and rebuilds it from records: index 0 supplies the test name header and
     * every later entry becomes a name/value row. Value colours are chosen by a case-insensitive
     * match on the row name: red for left questions and their marks, orange for unproductive and
     * idle time. Other rows keep the layout's default colour. With an empty records list get(0)
     * throws, and onSuccess catches it.
     */
    private void populateDetails() {
        LayoutInflater layoutInflater = getLayoutInflater();

        detailsLayout.removeAllViews();
        testNameText.setText(records.get(0).getSummary());
        for (int i = 1; i < records.size(); i++) {
            View itemLayout = layoutInflater.inflate(R.layout.layout_test_analysis_custom_item, null);

            TextView nameTextView = (TextView) itemLayout.findViewById(R.id.tv_name);
            nameTextView.setTypeface(regularTypeface);
            TextView valueTextView = (TextView) itemLayout.findViewById(R.id.tv_value);
            valueTextView.setTypeface(regularTypeface);

            CategoryNode node = records.get(i);
            nameTextView.setText(node.getName());
            valueTextView.setText(node.getSummary());


            if (node.getName().equalsIgnoreCase("Left Questions")) {
                valueTextView.setTextColor(getResources().getColor(R.color.red));
            }
            if (node.getName().equalsIgnoreCase("Left Question Marks")) {
                valueTextView.setTextColor(getResources().getColor(R.color.red));
            }

            if (node.getName().equalsIgnoreCase("Unproductive Time")) {
                valueTextView.setTextColor(getResources().getColor(R.color.colorTestAnalysisOrangeText));
            }

            if (node.getName().equalsIgnoreCase("Idle Time")) {
                valueTextView.setTextColor(getResources().getColor(R.color.colorTestAnalysisOrangeText));
            }


            detailsLayout.addView(itemLayout);
        }


    }

    private void showProgressDialog() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }

    private void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                AppUtils.noOp("pd is closed");
                progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().logException(e);
        }
    }

    /**
     * Derives the pie percentage from the summaries at index 11 and index 2, both parsed as
     * floats, and truncates toward zero: 7 out of 20 gives 35, and 13 out of 20 gives 65. Negative
     * results are clamped to 0. Parsing errors or a short records list are caught and printed,
     * leaving the pie unchanged.
     */
    public void updatePie() {
        try {

            float correctedQ = Float.parseFloat(records.get(11).getSummary());

            float totalQ = Float.parseFloat(records.get(2).getSummary());

            int percentage = (int) ((correctedQ * 100) / totalQ);

            if (percentage < 0) {
                percentage = 0;
            }

            // The first option whose priority exceeds the percentage wins, so the order the
            // options were added in decides the colour. With thresholds added as 40 then 70, a 35
            // takes the first and a 65 the second. If none exceeds it, the pie keeps its current
            // colours.
            for (Option option : colorCodes) {
                if (percentage < option.getPriority()) {
                    pieView.setPercentageBackgroundColor(Color.parseColor(option.getLabel()));
                    // Prefixes the label's hex digits with alpha 2E, so "#4CAF50" becomes
                    // "#2E4CAF50", a faint version of the same colour for the background; this
                    // relies on the label being a six-digit #RRGGBB string.
                    pieView.setMainBackgroundColor(Color.parseColor("#2E" + option.getLabel().replace("#", "")));
                    break;
                }
            }

            pieView.setPercentage(percentage);
            pieView.setInnerText(percentage + "%");

            // Animates the pie over 1000 ms toward the percentage just set.
            PieAnimation anim = new PieAnimation(pieView);
            anim.setDuration(1000);
            pieView.startAnimation(anim);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends a threshold; because updatePie stops at the first match, options added in ascending
     * priority order act as ranges.
     */
    public void addColorCode(Option option) {
        colorCodes.add(option);
    }

    /**
     * A connection-level problem closes the progress dialog and offers a retry dialog.
     */
    @Override
    public void onMessage(String endPoint, Object error) {
        try {
            dismissProgressDialog();
            AppUtils.showRetryDialog(this, getString(R.string.no_internet));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends rather than replaces, so records holds every delivered list, and the endpoint is not
     * checked. The dialog is dismissed on both the normal path and the exception path.
     */
    @Override
    public void onSuccess(String endPoint, String method, Object data) {
        try {
            records.addAll((ArrayList<CategoryNode>) data);
            populateDetails();
            updatePie();

            dismissProgressDialog();

        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Closes the progress dialog and shows the error object's text; the screen stays open.
     */
    @Override
    public void onFailure(String endPoint, String error, Object errorObject) {
        try {
            dismissProgressDialog();
            AppUtils.showMessageDialog(this, errorObject.toString(), false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_analysis_report);

        regularTypeface = AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf");
        boldTypeface = AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf");
        mediumTypeface = AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf");


        performanceText = (TextView) findViewById(R.id.tv_performance);
        performanceText.setTypeface(regularTypeface);

        pieView = (PieView) findViewById(R.id.pie_view);
        cardView = (CardView) findViewById(R.id.card_view);


        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setTypeface(boldTypeface);

        firstDetailText = (TextView) findViewById(R.id.td1);
        firstDetailText.setTypeface(regularTypeface);

        testNameText= (TextView) findViewById(R.id.tv_test_name);
        testNameText.setTypeface(regularTypeface);

        fifthDetailText = (TextView) findViewById(R.id.td5);
        fifthDetailText.setTypeface(regularTypeface);

        summaryButton = (Button) findViewById(R.id.bt_summary_report);
        summaryButton.setTypeface(mediumTypeface);

        detailsLayout = (LinearLayout) findViewById(R.id.ll_details);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        summaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // When a payment is pending, the summary opens only after the interstitial flow
                // finishes; otherwise it opens immediately with the same RECORD_ID extra.
                if (((MyApplication) getApplicationContext()).isPaymentPending()) {

                    showProgressDialog();
                    showAdThenSummary();

                } else {
                    Intent intent = new Intent(getApplicationContext(), TestSummaryReportActivity.class);
                    intent.putExtra("RECORD_ID", getIntent().getStringExtra("ID"));
                    startActivity(intent);
                }
            }
        });

        // Shown before the request and dismissed by whichever callback answers.
        showProgressDialog();

        ReportLoader loader = new ReportLoader();
        // Request parameters travel in the query string: the attempt ID from the intent plus the
        // stored USER_ID and TOKEN. The reply arrives through this activity's ApiCallback methods.
        loader.fetchReport(this, "Tests/viewExamReportByAttempt?id=" + getIntent().getStringExtra("ID") +
                "&userId=" + AppUtils.getDataString(this, "USER_ID") + "&token=" + AppUtils.getDataString(getApplicationContext(), "TOKEN"), this);
    }
}
