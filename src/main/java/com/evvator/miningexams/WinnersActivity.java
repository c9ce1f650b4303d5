/*
 * Fetches the leaderboard for one competition (the ID extra) and the signed-in user, then shows
 * the ranked winners and an optional coupon card. onCreate binds views, shows the spinner and
 * starts the request, with this activity as the callback. A successful leaderboard response swaps
 * the spinner for the content, stores the response, adds one row per result and fills or hides the
 * coupon. A message or failure shows a dialog that closes the activity when tapped. The fonts have
 * to be loaded before bindViews and showWinners, which apply them.
 */
package com.evvator.miningexams;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.model.Leaderboard;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WinnersActivity extends AppCompatActivity implements ApiCallback {

    Typeface regularFont, mediumFont;
    TextView winnerText, couponCodeText;
    ImageView copyButton;
    LinearLayout winnersList;
    NestedScrollView contentLayout;
    ProgressBar progressBar;
    CardView couponCard;
    /**
     * Holds the last successful response for populateCoupon. It starts as an empty Leaderboard, so
     * populateCoupon must not run before onSuccess sets it.
     */
    Leaderboard leaderboard = new Leaderboard();

    public void loadLeaderboard() {

        // This local instance only sends the request; the response object arrives in onSuccess and
        // is stored in the field.
        Leaderboard leaderboard = new Leaderboard();
        // A stored USER_ID of "NA" sends an empty userId. For example, "NA" with ID "7" gives
        // "Compititions/leaderboard?userId=&compititionId=7". onSuccess and onFailure match on
        // this path prefix.
        leaderboard.loadRanking(this, "Compititions/leaderboard?userId=" + (AppUtils.getDataString(this, "USER_ID").equals("NA") ? "" : AppUtils.getDataString(this, "USER_ID")) + "&compititionId=" + getIntent().getStringExtra("ID"), this);
    }


    @SuppressWarnings("deprecation")
    public void copyToClipboard(String textToCopy) {
        // Gets a handle to the clipboard service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);

            clipboard.setText(textToCopy);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clip = ClipData.newPlainText("Copied Text", textToCopy);
            clipboard.setPrimaryClip(clip);
        }

        Toast.makeText(WinnersActivity.this, "Copied to Clipboard.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMessage(String callerString, Object error) {
        try {
            // A non-String error throws ClassCastException, which is caught and printed, so no
            // dialog appears and the activity stays open.
            AppUtils.showMessageDialog(WinnersActivity.this, (String) error, false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onSuccess(String url, String baseData, Object object) {
        try {

            // Responses for other paths are ignored. showContent runs before parsing, so a failure
            // after it leaves a partly filled screen visible.
            if (url.contains("Compititions/leaderboard?userId=")) {
                showContent();
                leaderboard = ((Leaderboard) object);

                showWinners(leaderboard.getResults());
                populateCoupon();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rows are appended to winnersList without clearing it, so a second call would add duplicate
     * rows.
     */
    public void showWinners(ArrayList<Leaderboard> leaderboardArrayList) {
        for (int i = 0; i < leaderboardArrayList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.winners_item, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
            TextView nameView = (TextView) view.findViewById(R.id.tv_name);
            nameView.setTypeface(regularFont);
            TextView marksView = (TextView) view.findViewById(R.id.tv_marks);
            marksView.setTypeface(regularFont);
            marksView.setText("Marks : " + leaderboardArrayList.get(i).getMarks());
            TextView rankView = (TextView) view.findViewById(R.id.tv_rank);
            rankView.setText(leaderboardArrayList.get(i).getRank());
            rankView.setTypeface(mediumFont);
            // The current user's own rank is coloured orange by comparing the row's user id with
            // the stored USER_ID.
            if (leaderboardArrayList.get(i).getUserId().equals(AppUtils.getDataString(this, "USER_ID")))
                rankView.setTextColor(ContextCompat.getColor(this, R.color.orange));

            TextView rankLabelView = (TextView) view.findViewById(R.id.tv_rank_title);
            rankLabelView.setTypeface(regularFont);
            nameView.setText(leaderboardArrayList.get(i).getName());
            // The image URL is the upload base plus "uploads/" plus the file name. The image is
            // resized to 200×200, cropped to a circle, and replaced by a placeholder if loading
            // fails.
            Picasso.with(this).load(ApiConfig.getUploadBaseUrl()
                    + "uploads/" + leaderboardArrayList.get(i).getProfilePic()
            ).transform(new CircleTransform())
                    .resize(200, 200).error(R.drawable.profile_no_image).into(imageView);

            winnersList.addView(view);
        }
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String url, String baseData, Object object) {

        try {
            // Only leaderboard failures show the dialog, and tapping it closes the screen;
            // failures for other paths are ignored.
            if (url.contains("Compititions/leaderboard?userId=")) {
                AppUtils.showMessageDialog(WinnersActivity.this, (String) object, false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showContent() {
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void bindViews() {
        winnerText = (TextView) findViewById(R.id.tv_winner_text);
        winnerText.setTypeface(regularFont);

        couponCodeText = (TextView) findViewById(R.id.tv_coupon_code);
        couponCodeText.setTypeface(mediumFont);

        copyButton = (ImageView) findViewById(R.id.iv_copy);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever the coupon view currently shows, which is empty text when no
                // coupon was set.
                copyToClipboard(couponCodeText.getText().toString());
            }
        });
    }


    public void populateCoupon() {
        // The card stays visible only when the response has a non-null, non-empty code. The
        // message and code both come from the stored leaderboard.
        if (leaderboard.getCouponCode() != null && !leaderboard.getCouponCode().equals(""))

        {
            winnerText.setText(leaderboard.getCouponMessage());
            couponCodeText.setText(leaderboard.getCouponCode());

        } else couponCard.setVisibility(View.GONE);
    }

    public void setupToolbar() {
        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView title = (TextView) findViewById(R.id.tv_title);

        // Falls back to "Results" when the NAME extra is absent.
        title.setText(getIntent().hasExtra("NAME") ? getIntent().getStringExtra("NAME") : "Results");

        title.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winners);
        setupToolbar();
        regularFont = AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf");
        mediumFont = AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf");

        couponCard = (CardView) findViewById(R.id.coupon_card_view);
        winnersList = (LinearLayout) findViewById(R.id.winners_list_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        contentLayout = (android.support.v4.widget.NestedScrollView) findViewById(R.id.main_layout);

        bindViews();
        // The spinner is shown before the request starts, and onSuccess is what reveals the
        // content.
        showLoading();
        loadLeaderboard();

    }
}
