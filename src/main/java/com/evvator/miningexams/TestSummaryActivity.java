/*
 * Shows a finished test's results, passed in the intent, as a list of rows and a percentage pie,
 * with no network request. onCreate reads the DATA and COLOR_CODES parcelable lists into records
 * and colorCodes and sets the test name from the first record. populateDetails then builds the
 * rows and calls updatePie. For free tests with a pending payment, an interstitial ad is loaded
 * and shown over the screen, and nothing follows when it closes.
 */
package com.evvator.miningexams;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvator.miningexams.model.CategoryNode;
import com.evvator.miningexams.model.Option;
import com.evvator.miningexams.pieview.PieAnimation;
import com.evvator.miningexams.pieview.PieView;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

/**
 * Shows the test details passed in the intent and a percentage pie chart.
 * Button View Report will move to Test summary report activity.
 * */
public class TestSummaryActivity extends AppCompatActivity {

    /**
     * Replaced in onCreate by the DATA list from the intent; index 0 is the test name entry, and
     * indices 2 and 11 feed the pie.
     */
    ArrayList<CategoryNode> records = new ArrayList<CategoryNode>();
    /**
     * Replaced in onCreate by the COLOR_CODES list; updatePie scans it in order.
     */
    ArrayList<Option> colorCodes = new ArrayList<Option>();

    Typeface boldTypeface;
    Typeface regularTypeface;
    Typeface mediumTypeface;
    ImageView backButton;

    PieView pieView;

    TextView titleText;
    TextView firstDetailText;
    TextView secondDetailText;

    TextView testNameText;
    Button reportButton;
    LinearLayout detailsLayout;
    TextView performanceText;

    /**
     * Loads an interstitial and shows it as soon as it loads; a failed load is only logged and a
     * closed ad leads nowhere, so the summary stays as it was.
     */
    private void showAd() {
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_add_unit_id));

        AdRequest adRequest = AppUtils.createAdRequest();

        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AppUtils.noOp("onAdFailedToLoad  = " + errorCode);
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Builds one row per record after index 0. Colours go by position, not by name: the row at
     * index 8 gets green text, the one at index 9 red, and the last row's name gets a light orange
     * background. With 13 records, for example, rows 1 to 12 appear and row 12 is highlighted.
     * Ends by drawing the pie from the same records.
     */
    private void populateDetails() {
        LayoutInflater layoutInflater = getLayoutInflater();

        detailsLayout.removeAllViews();

        for (int i = 1; i < records.size(); i++) {
            View itemLayout = layoutInflater.inflate(R.layout.layout_test_summary_custom_item, null);

            TextView nameTextView = (TextView) itemLayout.findViewById(R.id.tv_name);
            nameTextView.setTypeface(regularTypeface);
            TextView valueTextView = (TextView) itemLayout.findViewById(R.id.tv_value);
            valueTextView.setTypeface(regularTypeface);

            CategoryNode node = records.get(i);
            nameTextView.setText(node.getName());
            valueTextView.setText(node.getSummary());

            switch(i) {
                case 8:
                    valueTextView.setTextColor(getResources().getColor(R.color.colorTestSummaryGreenText));
                    break;
                case 9:
                    valueTextView.setTextColor(getResources().getColor(R.color.red));
                    break;
                default:
                    break;
            }

            if (i == records.size() - 1) {
                nameTextView.setBackgroundColor(getResources().getColor(R.color.colorLightOrange));
            }


            detailsLayout.addView(itemLayout);
        }

        updatePie();
    }

    /**
     * Same calculation as the analysis screen: summary 11 times 100 divided by summary 2,
     * truncated, so 9 of 12 gives 75, and negatives clamp to 0. Nothing is caught here, so a
     * non-numeric summary or fewer than 12 records makes the exception propagate out of onCreate.
     */
    public void updatePie() {
        float correctedQ = Float.parseFloat(records.get(11).getSummary());

        float totalQ = Float.parseFloat(records.get(2).getSummary());

        int percentage = (int) ((correctedQ * 100) / totalQ);

        if (percentage < 0) {
            percentage = 0;
        }

        // Picks the first colour code whose priority is above the percentage; if none is above it,
        // the pie keeps its default colours.
        for (Option option : colorCodes) {
            if (percentage < option.getPriority()) {
                pieView.setPercentageBackgroundColor(Color.parseColor(option.getLabel()));
                pieView.setMainBackgroundColor(Color.parseColor("#2E" + option.getLabel().replace("#", "")));
                break;
            }
        }

        pieView.setPercentage(percentage);
        pieView.setInnerText(percentage + "%");

        PieAnimation anim = new PieAnimation(pieView);
        anim.setDuration(1000);
        pieView.startAnimation(anim);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without the superclass behaviour, so both the back button and the
        // header back icon just close the screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_summary);

        pieView = (PieView) findViewById(R.id.pie_view);
        // The ad is requested only for a free test while the app reports a payment pending.
        if (getIntent().hasExtra("FREE_TEST")) {
            if (((MyApplication) getApplicationContext()).isPaymentPending()) {
                showAd();
            }
        }

        boldTypeface = AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf");
        regularTypeface = AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf");
        mediumTypeface = AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf");

        performanceText = (TextView) findViewById(R.id.tv_performance);
        performanceText.setTypeface(regularTypeface);


        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setTypeface(mediumTypeface);

        firstDetailText = (TextView) findViewById(R.id.td1);
        firstDetailText.setTypeface(mediumTypeface);

        secondDetailText = (TextView) findViewById(R.id.td2);
        secondDetailText.setTypeface(regularTypeface);


        testNameText= (TextView) findViewById(R.id.tv_test_name);
        testNameText.setTypeface(mediumTypeface);

        reportButton = (Button) findViewById(R.id.bt_view_report);
        reportButton.setTypeface(mediumTypeface);

        detailsLayout = (LinearLayout) findViewById(R.id.ll_details);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TestSummaryReportActivity.class);
                // The record id is passed through unchanged from this screen's own RECORD_ID
                // extra, and this screen closes so that going back from the report skips it.
                intent.putExtra("RECORD_ID", getIntent().getStringExtra("RECORD_ID"));
                startActivity(intent);
                finish();
            }
        });

        // Both lists replace the empty defaults; DATA must be present, because records.get(0) runs
        // right after.
        records = getIntent().getParcelableArrayListExtra("DATA");
        colorCodes = getIntent().getParcelableArrayListExtra("COLOR_CODES");
        testNameText.setText(records.get(0).getSummary());
        populateDetails();

    }
}
