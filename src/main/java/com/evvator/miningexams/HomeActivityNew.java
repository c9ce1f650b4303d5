/*
 * Builds the home screen from several independently filled sections: banners, an options grid,
 * course-group rows, selected courses, free-trial offers, news, competitions, analytics and a
 * buy-all strip. onCreate finds the views and wires an adapter to each shared list, then starts
 * the landing-page and competition requests. Replies come back through onSuccess and onFailure,
 * which clear and refill those lists and toggle each section's visibility. Competitions load page
 * by page, with a null entry standing for the page in flight. onResume and onRestart re-check the
 * stored course selection, the notification badge, competition countdowns and app-level flags, and
 * reload data when these require it.
 */
package com.evvator.miningexams;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.evvator.miningexams.adapters.AnalyticsAdapter;
import com.evvator.miningexams.adapters.BannerPagerAdapter;
import com.evvator.miningexams.adapters.CompetitionAdapter;
import com.evvator.miningexams.adapters.CoursesAdapter2;
import com.evvator.miningexams.adapters.NewsAdapter;
import com.evvator.miningexams.adapters.OptionsAdapter;
import com.evvator.miningexams.adapters.SelectedCoursesAdapter;
import com.evvator.miningexams.adapters.TrailOffersAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.callbacks.ClickListener;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.callbacks.ResultCallback;
import com.evvator.miningexams.callbacks.StateCallback;
import com.evvator.miningexams.fcm.FirebaseIDService;
import com.evvator.miningexams.model.Banner;
import com.evvator.miningexams.model.CategoryNode;
import com.evvator.miningexams.model.Competition;
import com.evvator.miningexams.model.Course;
import com.evvator.miningexams.model.ExamInfo;
import com.evvator.miningexams.model.HomeTab;
import com.evvator.miningexams.model.LogoutRequest;
import com.evvator.miningexams.model.Notification;
import com.evvator.miningexams.model.Post;
import com.evvator.miningexams.model.Section;
import com.evvator.miningexams.model.Section2;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.BuyNowDialog;
import com.evvator.miningexams.utils.GridSpacingItemDecoration;
import com.evvator.miningexams.utils.Logger;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.NotificationHelper;
import com.evvator.miningexams.utils.PaymentHandler;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static com.evvator.miningexams.utils.AppUtils.dpToPixels;
import static com.evvator.miningexams.utils.AppUtils.getDataString;
import static com.evvator.miningexams.utils.AppUtils.noOp;
import static com.evvator.miningexams.utils.AppUtils.setNewNotiFlag;

/**
 * Home screen that loads the landing-page data, competitions and notification count, and routes
 * each reply by matching its API tag in onSuccess and onFailure. It registers itself with
 * MyApplication as the app-state listener, competition-test listener and logger.
 */
public class HomeActivityNew extends AppCompatActivity implements ApiCallback,
        ClickListener, ResultCallback, Logger {
    ProgressBar loadingBar;
    NestedScrollView scrollView;
    LinearLayout viewPagerLayout;
    TextView notificationCountView;
    ImageView loginIcon, editCoursesIcon;
    RelativeLayout selectedCoursesLayout, competitionsLayout, trailLayout, newsLayout, notificationLayout, analyticsLayout, expiryLayout;
    LinearLayout coursesContainer, enrollLayout;
    /**
     * A fresh Course is made in onCreate only so it can issue the landing-page request. onSuccess
     * then replaces it with the parsed reply, whose app-level message onResume reads to decide
     * whether the page has expired.
     */
    Course landingPage;
    TextView selectedCoursesTitle, freeTrailTitle, expireTime, enrollButton;
    RecyclerView selectedCoursesRecycler, trailRecycler, optionsRecycler;
    SelectedCoursesAdapter selectedCoursesAdapter;
    TrailOffersAdapter trailAdapter;
    OptionsAdapter optionsAdapter;
    AnalyticsAdapter analyticsAdapter;
    /**
     * Each reply clears and refills these lists in place and then notifies the adapter that was
     * built from the same list object in the matching setup method.
     */
    ArrayList<ExamInfo> trailOffers = new ArrayList<>();
    ArrayList<Course> selectedCourses = new ArrayList<>();
    ArrayList<CategoryNode> analyticsItems = new ArrayList<>();
    ArrayList<Post> newsItems = new ArrayList<>();
    /**
     * While a later page is loading, this list may end with a null entry; loadCompetitions appends
     * it and both reply handlers remove the last entry before using the result.
     */
    ArrayList<Competition> competitions = new ArrayList<>();
    ArrayList<HomeTab> options = new ArrayList<>();
    /**
     * Read again from storage on each loadLandingPage call. The stored "NA" is sent as "0" in the
     * news request but unchanged in the landing-page request.
     */
    String resellerId = "";
    /**
     * The stored "CATEGORIES" value as it was when the selection was last applied; onResume
     * compares it with the current stored value and re-applies only when the two differ.
     */
    String categories = "";
    /**
     * Shared by the pager's page-change listener and the timer runnable in setupBanners; it holds
     * the page the next timer tick will move to.
     */
    int bannerPage = 0;
    /**
     * Wait before the first automatic banner move; later moves follow every bannerPeriod.
     */
    final long bannerDelay = 500; //in ms
    final long bannerPeriod = 5000; // time in ms between successive task executions.
    /**
     * Replaced on every setupBanners call and cancelled in onDestroy; its TimerTask runs on the
     * Timer's own thread.
     */
    Timer bannerTimer;
    /**
     * An exam start held back while the user signs in. onActivityResult either carries it into the
     * restarted screen or starts it for request code 120, then clears it.
     */
    public Intent pendingStartExamIntent = null;
    /**
     * Set when a later competitions page fails or comes back empty; the load-more listener in
     * setupCompetitions then requests no further pages.
     */
    boolean competitionsLoadFailed = false;
    RecyclerView newsRecycler, analyticsRecycler;
    NewsAdapter newsAdapter;
    CompetitionAdapter competitionsAdapter;
    LinearLayout fullImagesLayout;
    TabLayout tabLayout;
    /**
     * Parcel taken from a launching intent marked FROM_NOTIFICATION; setupBanners hands it to
     * NotificationHelper again once the banner pager exists.
     */
    Notification pendingNotification;
    ProgressDialog progressDialog;
    /**
     * Assigned in bindEnrollment; onActivityResult reads its cart id when handling request code
     * 1234.
     */
    BuyNowDialog paymentHelper;
    Typeface regularFont, mediumFont;
    TextView lineView;
    View buyAllLayout;
    ImageView titleImage, expandedImage;

    /**
     * Each call makes a new non-cancelable dialog and stores it, so hideProgressDialog cancels the
     * one shown most recently. Any exception while showing it is printed and ignored.
     */
    private void showProgressDialog() {

        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check covers a hide that comes before any show, for example a logout failure that
     * arrives without a dialog.
     */
    private void hideProgressDialog() {
        try {
            if (progressDialog != null) {
                noOp("pd is closed");
                progressDialog.cancel();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Category groups from the landing-page reply. setupCourseGroups draws one row per group, and
     * applyCategories marks the selected items inside these groups.
     */
    ArrayList<Section2> courseGroups = new ArrayList();

    /**
     * The page offset equals the number of real entries already loaded. On the first call the list
     * is empty, so start is 0 and no placeholder is added. With 10 entries loaded, a null is
     * appended, the size becomes 11, and start = 11 - 1 = 10.
     */
    public void loadCompetitions() {
        int start = 0;
        if (!competitions.isEmpty()) {
            // The null entry marks the page in flight. onSuccess and onFailure each drop the last
            // entry before anything else, so this entry must be the last one when the reply
            // arrives.
            competitions.add(null);
            competitionsAdapter.notifyItemInserted(competitions.size() - 1);
            start = competitions.size() - 1;
        }
        // A stored "NA" user id or token is sent as an empty value. The reply is routed by the
        // "Compititions/competitionsInHome?userId=" part of this path.
        new Course().loadCompetitions(this,
                "Compititions/competitionsInHome?userId=" + (getDataString(HomeActivityNew.this, "USER_ID").equals("NA") ? "" : getDataString(HomeActivityNew.this, "USER_ID"))
                        + "&token=" + (getDataString(HomeActivityNew.this, "TOKEN").equals("NA") ? "" : getDataString(HomeActivityNew.this, "TOKEN")) + "&start=" + start, this);
    }

    /**
     * Emptying the list before the call makes loadCompetitions request from offset 0 without a
     * placeholder. The notify call keeps the adapter in step with the cleared list before the new
     * page arrives.
     */
    private void reloadCompetitions() {
        competitions.clear();
        competitionsAdapter.notifyDataSetChanged();
        loadCompetitions();
    }

    /**
     * Opens a full-screen dialog showing the offer banner. The image load starts after 3000 ms,
     * and the dialog appears only once that image has loaded. If the load fails, the dialog never
     * appears.
     */
    public void showOfferDialog(final Banner banner) {
        final int width = AppUtils.getScreenWidth(this);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.offer_dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color
                .transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(lp);
        // This call overrides the setCancelable(false) made above, so back press and outside taps
        // can close the dialog.
        dialog.setCancelable(true);

        ImageView ivclose = (ImageView) dialog.findViewById(R.id.iv_close);
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        final ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_image);
        Button offerTitleTV = (Button) dialog.findViewById(R.id.btn);
        offerTitleTV.setTypeface(regularFont);
        offerTitleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyApplication.getInstance().trackEvent("Landing page", "Offer  Dialog", banner.getTitle() + " Clicked");
                Intent offerInfoActivityIntent;
                // A link that is non-null, not empty and not the literal text "null" opens the web
                // view. For any other link the banner type decides. For example, an empty link
                // with type "2" opens TestsOfferInfoActivity with the title, description and
                // package id.
                if (!(banner.getLink() == null || banner.getLink().equals("") || banner.getLink().equals("null"))) {
                    offerInfoActivityIntent = new Intent(HomeActivityNew.this, WebViewActivity.class);
                    offerInfoActivityIntent.putExtra("WEB_URL", banner.getLink());
                    offerInfoActivityIntent.putExtra("title", banner.getTitle());
                }
                else {
                if (banner.getType().equals("1")) {
                    offerInfoActivityIntent = new Intent(HomeActivityNew.this, PackagesOfferInfoActivity.class);
                } else if (banner.getType().equals("2")) {
                    offerInfoActivityIntent = new Intent(HomeActivityNew.this, TestsOfferInfoActivity.class);
                } else if (banner.getType().equals("3")) {
                    // Type "3" passes the course id under "ID" and the title under "TITLE". It
                    // starts its activity here and returns, so the package extras below are never
                    // added to it.
                    offerInfoActivityIntent = new Intent(HomeActivityNew.this, CourseDescriptionActivity.class);
                    offerInfoActivityIntent.putExtra("TITLE", banner.getTitle());
                    offerInfoActivityIntent.putExtra("DESCRIPTION", banner.getDescription());
                    offerInfoActivityIntent.putExtra("FROM_BANNER_CLICK", "FROM_BANNER_CLICK");
                    offerInfoActivityIntent.putExtra("ID", banner.getCourseId());
                    startActivity(offerInfoActivityIntent);
                    return;
                } else {
                    // Any type other than "1", "2" or "3" opens nothing. The dialog has already
                    // been dismissed at this point.
                    return;
                }
                // Only types "1" and "2" reach this point, and both get the same title,
                // description and package-id extras.
                offerInfoActivityIntent.putExtra("title", banner.getTitle());
                offerInfoActivityIntent.putExtra("DESCRIPTION", banner.getDescription());
                offerInfoActivityIntent.putExtra("ID", banner.getPackageId());
                }
                    startActivity(offerInfoActivityIntent);
            }
        });

        // The Handler posts to the thread that called showOfferDialog. runOnUiThread then makes
        // sure the Picasso call runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeActivityNew.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // A target height of 0 lets Picasso scale the image to the screen
                            // width while keeping its aspect ratio.
                            Picasso.with(HomeActivityNew.this)
                                    .load(ApiConfig.getImagesBaseUrl() + "admin/uploads/banners/" + banner.getImage())
                                    .resize(width, 0)
                                    .into(imageView, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            // The load can finish after the screen has started
                                            // closing, so the dialog is shown only while the
                                            // activity is not finishing.
                                            if (!HomeActivityNew.this.isFinishing()) {
                                                dialog.show();
                                            }
                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }, 3000);
    }

    /**
     * Binds the app-level section to the buy-all strip. The section's items are purchase options
     * in the spinner. Its subtitle chooses between the enroll row and the expiry row, and its
     * footer supplies the expiry text.
     */
    public void bindEnrollment(final Section section) {
        enrollLayout = (LinearLayout) findViewById(R.id.enroll_ll);
        expiryLayout = (RelativeLayout) findViewById(R.id.expiry_ll);


        TextView enrollText = (TextView) findViewById(R.id.tv_text);
        enrollText.setTypeface(mediumFont);
        enrollText.setText(section.getTitle());
        final Spinner dropDownList = (Spinner) findViewById(R.id.spinner);
        TextView viewEnrolledLabels = (TextView) findViewById(R.id.tv_my_enrolls);
        viewEnrolledLabels.setTypeface(regularFont);
        viewEnrolledLabels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goto_my_enrolls = new Intent(HomeActivityNew.this, MainActivity.class);
                startActivity(goto_my_enrolls);
            }
        });
        enrollButton = (TextView) findViewById(R.id.tv_enroll);
        enrollButton.setTypeface(regularFont);
        enrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A guest (stored user id "NA") is sent to login with request code 123. A result
                // code of 123 later makes onActivityResult restart this screen.
                if (getDataString(HomeActivityNew.this, "USER_ID").equals("NA")) {
                    Intent loginviaCart = new Intent(HomeActivityNew.this, LoginActivity.class);
                    loginviaCart.putExtra("FROM_HOME_ACTIVITY", "FROM_HOME_ACTIVITY");
                    startActivityForResult(loginviaCart, 123);
                } else {
                    // The spinner's selected position indexes section.getItems() directly. This
                    // works because the spinner labels below are built from those items in the
                    // same order.
                    paymentHelper.showDialog(HomeActivityNew.this, "",
                            "", section.getItems().get(dropDownList.getSelectedItemPosition()).getRefId(), section.getItems().get(dropDownList.getSelectedItemPosition()).getAmount());
                }
            }
        });
        /*expire time*/
        expireTime = (TextView) findViewById(R.id.tv_expire_time);
        expireTime.setTypeface(regularFont);
        expireTime.setText(getString(R.string.expires_on_already) + section.getFooter());

        // Each label joins name and price. An item named "Full pack" with amount "499" reads "Full
        // pack - " followed by the currency string, a space and "499".
        List<String> spinnerArray = new ArrayList<String>();
        for (int i = 0; i < section.getItems().size(); i++) {
            spinnerArray.add(section.getItems().get(i).getRefName() + " - " + getString(R.string.Rs) + " " + section.getItems().get(i).getAmount());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_list_item_1, spinnerArray);
        dropDownList.setAdapter(adapter);
        dropDownList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // A subtitle of exactly "0" shows the enroll row. Any other value shows the expiry row
        // with the footer text.
        if (section.getSubtitle().equals("0")) {
            enrollLayout.setVisibility(View.VISIBLE);
            expiryLayout.setVisibility(View.GONE);
        } else {
            enrollLayout.setVisibility(View.GONE);
            expiryLayout.setVisibility(View.VISIBLE);
        }

        // When the purchase flow reports enabled, the landing page and competitions are both
        // reloaded. MainActivity is then opened with FLAG_ACTIVITY_CLEAR_TOP and the cart-screen
        // extra.
        paymentHelper = new BuyNowDialog(this, 1, new StateCallback() {
            @Override
            public void onEnabled() {
                loadLandingPage();
                reloadCompetitions();
                Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.putExtra("FROM_MY_CART_SCREEN", "FROM_MY_CART_SCREEN");
                startActivity(homeIntent);
            }

            @Override
            public void onDisabled() {

            }
        });
    }


    @Override
    public void onTestAttempted(Object o) {
        try {
            String compTestId = (String) o;
            for (Competition competition : competitions) {
                if (competition.getTestId().equals(compTestId)) {
                    competition.setPurchased("1");
                    competitionsAdapter.notifyDataSetChanged();
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(Object o, boolean attempted) {

        try {
            String compTestId = (String) o;
            noOp("onTestStarted " + compTestId);
            for (Competition competition : competitions) {
                if (competition.getTestId().equals(compTestId) && attempted) {
                    noOp("onTestStarted is attempted " + competition.getCompetitionName());
                    ((MyApplication) getApplicationContext()).setFromBackground(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        competitionsAdapter.notifyDataSetChanged();

    }

    public void setFreeTrailTitle(String title) {
        freeTrailTitle.setText(title);

    }

    /**
     * Both arguments are ignored; every message shows the no-internet retry dialog.
     */
    @Override
    public void onMessage(String s, Object o) {
        try {
            AppUtils.showRetryDialog(HomeActivityNew.this, getString(R.string.no_internet));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String apiTag, String message, Object data) {
        try {
            // Loading is hidden first, so the sections become visible even if a later step in this
            // branch throws.
            if (apiTag.contains("Tests/coursesInLandingPage")) {
                hideLoading();
                landingPage = (Course) data;
                trailOffers.clear();
                trailOffers.addAll(landingPage.getFreeTrailPackages());
                if (trailOffers.isEmpty()) {
                    trailLayout.setVisibility(View.GONE);
                } else {
                    trailLayout.setVisibility(View.VISIBLE);
                    trailAdapter.notifyDataSetChanged();
                }
                options.clear();
                options.addAll(landingPage.getHomeTabs());
                optionsAdapter.notifyDataSetChanged();

                // courseGroups must be refilled before setupCourseGroups and applyCategories run,
                // because both read it.
                courseGroups.clear();
                courseGroups.addAll(landingPage.getCategories());
                setupCourseGroups();
                analyticsItems.clear();
                analyticsItems.addAll(landingPage.getAnalytics());
                refreshAnalytics();
                /*banners*/
                if (landingPage.getBanners().isEmpty()) {
                    viewPagerLayout.setVisibility(View.GONE);
                } else {
                    viewPagerLayout.setVisibility(View.VISIBLE);
                    setupBanners(landingPage.getBanners());
                }
                /*News items*/
                newsItems.clear();
                // The landing page's own items fill the news strip at first. The dedicated news
                // request started below then replaces them when its reply arrives.
                newsItems.addAll(landingPage.getItems());
                newsAdapter.notifyDataSetChanged();
                if (newsItems.size() == 0) {
                    newsLayout.setVisibility(View.GONE);
                }
                // The "#GET_NEWS_UPDATE_HOME_KEY" suffix becomes part of the tag, so the news
                // branch below can pick out this reply. A reseller id of "NA" is sent as "0".
                new Post().fetchPosts(this, "Home/getNewsAndUpdates?resellerId=" + (resellerId.equals("NA") ? "0" : resellerId) + "&newsId=&start=0#GET_NEWS_UPDATE_HOME_KEY", this);
                applyCategories();
                selectedCoursesAdapter.notifyDataSetChanged();

                // The offer dialog is tied to a stored flag that is cleared right away. Later
                // reloads therefore skip the dialog until the flag is set again.
                if (landingPage.getBanner() != null && AppUtils.isShowBannerOffer(this)) {
                    showOfferDialog(landingPage.getBanner());
                    AppUtils.setShowBannerOffer(this, false);
                }

                // The full-width images show only when showDefaultImages is "1" and the list is
                // non-null and non-empty; in every other case the section is hidden.
                if (landingPage.getShowDefaultImages().equals("1") && landingPage.getDefaultImages() != null && landingPage.getDefaultImages().size() > 0) {
                    fullImagesLayout.setVisibility(View.VISIBLE);
                    setupFullImages(landingPage.getDefaultImages());
                } else {
                    fullImagesLayout.setVisibility(View.GONE);
                }


                // The app-level message drives the buy-all strip. Its footer is also the date that
                // onResume checks for expiry.
                if (landingPage.getAppLevelMessage() != null) {

                    buyAllLayout.setVisibility(View.VISIBLE);
                    bindEnrollment(landingPage.getAppLevelMessage());
                } else {
                    buyAllLayout.setVisibility(View.GONE);
                }

            } else if (apiTag.contains("GET_NEWS_UPDATE_HOME_KEY")) {
                // Unlike the landing-page branch, this branch can show the news section again
                // after it was hidden.
                newsItems.clear();
                newsItems.addAll((ArrayList) data);
                newsAdapter.notifyDataSetChanged();
                if (newsItems.size() == 0) {
                    newsLayout.setVisibility(View.GONE);
                } else {
                    newsLayout.setVisibility(View.VISIBLE);
                }
            } else if (apiTag.contains("Compititions/competitionsInHome?userId=")) {
                // This drops the null entry that loadCompetitions appended. On a first page the
                // list is empty, so nothing is removed.
                if (competitions.size() > 0) {
                    competitions.remove(competitions.size() - 1);
                    competitionsAdapter.notifyItemRemoved(competitions.size());
                }

                Competition competition = (Competition) data;
                // The title field holds isCompetitionsAvailable here. "1" with entries adds them; any
                // other value, or an empty page, hides the section when nothing is shown yet and
                // otherwise ends the paging, as a failed page does.
                if (competition.getTitle().equals("1") && competition.getEntries().size() > 0) {
                    competitions.addAll(competition.getEntries());
                    competitionsAdapter.resetLoading();
                    competitionsAdapter.notifyDataSetChanged();
                } else if (competitions.isEmpty()) {
                    competitionsLayout.setVisibility(View.GONE);
                } else {
                    competitionsLoadFailed = true;
                }


            } else if (apiTag.contains("Home/getNotificationsCount?userId=")) {
                // The badge caps at two digits. "0" hides it, "42" shows "42", and "150" shows
                // "99+". A non-numeric count throws NumberFormatException, which the outer catch
                // takes, leaving the badge as it was.
                String notiNo = (String) data;
                if (notiNo.equals("0")) {
                    notificationCountView.setVisibility(View.GONE);
                } else {
                    if (Integer.parseInt(notiNo) >= 100) {
                        notificationCountView.setText("99+");
                    } else {
                        notificationCountView.setText(notiNo);
                    }
                    notificationCountView.setVisibility(View.VISIBLE);
                }
            } else if (apiTag.contains("Users/logout")) {
                // After clearing stored data, the home screen restarts in a new task with the old
                // back stack cleared. No screen from the signed-in session stays reachable with
                // back.
                hideProgressDialog();

                AppUtils.clearData(this);
                Intent i = new Intent(this, HomeActivityNew.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the banner pager with 16 dp side padding and clipping turned off, so neighbouring
     * pages show at the edges with an 8 dp gap. A TabLayout acts as the page indicator. A Timer
     * then advances the pages automatically.
     */
    public void setupBanners(final ArrayList<Banner> banners) {
        final ViewPager viewPager = (ViewPager) findViewById(R.id.banners_viewpager);
        viewPager.setClipToPadding(false);
        int dpVal = (int) dpToPixels(16, this);
        viewPager.setPadding(dpVal, 0, dpVal, 0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int position, float v, int i1) {


            }

            @Override
            public void onPageSelected(int currentPage) {
                // A manual swipe also updates bannerPage, so automatic rotation carries on from
                // the page the user chose.
                bannerPage = currentPage;
            }
        });
        viewPager.setPageMargin((int) dpToPixels(8, this));
        BannerPagerAdapter adapter = new BannerPagerAdapter(this, banners);
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager, true);

        if (banners.isEmpty()) {
            expandedImage.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        } else {
            expandedImage.setVisibility(View.GONE);

            viewPager.setVisibility(View.VISIBLE);
        }

        // A notification that launched the screen is handled again here, because handling it may
        // involve the banner pager and the current page.
        if (pendingNotification != null) {
            new NotificationHelper().handleNotification(pendingNotification, banners, viewPager, bannerPage);
        }
        try {
            // The Handler is bound to the thread that calls setupBanners. The Timer thread only
            // posts to it, so setCurrentItem runs on that thread rather than on the Timer's.
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                public void run() {
                    // Shows bannerPage and then advances it, wrapping at the end. With 3 banners
                    // the ticks show 0, 1, 2, 0, and so on, because bannerPage resets to 0 once it
                    // equals size - 1, which is 2.
                    viewPager.setCurrentItem(bannerPage, true);

                    if (bannerPage == banners.size() - 1) {
                        bannerPage = 0;
                    } else {
                        bannerPage = bannerPage + 1;
                    }
                }
            };

            // Each landing-page reply calls setupBanners again. Cancelling the old timer keeps two
            // timers from moving the pager at the same time.
            if (bannerTimer != null) {
                bannerTimer.cancel();
            }
            bannerTimer = new Timer(); // This will create a new Thread
            bannerTimer.schedule(new TimerTask() { // task to be scheduled
                @Override
                public void run() {
                    handler.post(runnable);
                }
            }, bannerDelay, bannerPeriod);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * landingPage must not be null here; onCreate assigns it before the first call. The user id is
     * sent as stored, "NA" included, and the reply is routed by the "Tests/coursesInLandingPage"
     * tag.
     */
    public void loadLandingPage() {
        resellerId = AppUtils.getDataString(HomeActivityNew.this, "RESELLER_ID");
        landingPage.loadHomeData(this,
                "Tests/coursesInLandingPage?resellerId=" + resellerId + "&userId=" + getDataString(HomeActivityNew.this, "USER_ID"), this);
    }


    @Override
    public void onFailure(String apiTag, String message, Object data) {
        try {
            if (apiTag.contains("Tests/coursesInLandingPage")) {
                hideLoading();
                AppUtils.showRetryDialog(HomeActivityNew.this, getString(R.string.unknowm_error));
            } else if (apiTag.contains("Compititions/competitionsInHome?userId=")) {
                // This removes the null placeholder as in onSuccess. If nothing real is left, the
                // section is hidden. Otherwise competitionsLoadFailed stops any further paging.
                if (competitions.size() > 0) {
                    competitions.remove(competitions.size() - 1);
                    competitionsAdapter.notifyItemRemoved(competitions.size());
                }

                if (competitions.size() == 0) {
                    competitionsLayout.setVisibility(View.GONE);
                } else {
                    competitionsLoadFailed = true;
                }
                competitionsAdapter.notifyDataSetChanged();
                competitionsAdapter.resetLoading();
            } else if (apiTag.contains("Home/getNotificationsCount?userId=")) {
                notificationCountView.setVisibility(View.GONE);
            } else if (apiTag.contains("Users/logout")) {
                hideLoading();
                hideProgressDialog();
                // The failure data is cast to a String and shown as the dialog text.
                AppUtils.showMessageDialog(this, (String) data, false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Images are sized to 98% of the screen width; for a 1080 px screen that is (int) 1058.4 =
     * 1058. The layout is emptied first, so each call rebuilds the rows. Each image's index is
     * stored as its tag, and the click handler uses that tag to find the banner.
     */
    public void setupFullImages(final ArrayList<Banner> imagesList) {
        int image_width = (int) (AppUtils.getScreenWidth(this) * (0.98));
        fullImagesLayout = (LinearLayout) findViewById(R.id.full_images_layout);
        fullImagesLayout.removeAllViews();
        for (int i = 0; i < imagesList.size(); i++) {
            View rowView = LayoutInflater.from(this).inflate(R.layout.full_images_layout_item, null, false);
            ImageView image = rowView.findViewById(R.id.image);
            image.setTag(i);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = (int) view.getTag();

                    // Only a null link is skipped; any other link, empty included, opens the web
                    // view.
                    if (!(imagesList.get(pos).getLink() == null)) {
                        Intent webIntent = new Intent(HomeActivityNew.this.getApplicationContext(), WebViewActivity.class);
                        webIntent.putExtra("WEB_URL", imagesList.get(pos).getLink());
                        webIntent.putExtra("title", "");
                        startActivity(webIntent);
                    }

                }
            });
            Picasso.with(this).load(imagesList.get(i).getImage()).resize(image_width, 0).into(image);
            fullImagesLayout.addView(rowView);
        }

    }

    /**
     * Rebuilds selectedCourses from the comma-separated course ids stored under "CATEGORIES". With
     * "NA" stored, the list is left empty.
     */
    public void applyCategories() {
        selectedCourses.clear();

        if (!getDataString(HomeActivityNew.this, "CATEGORIES").equals("NA")) {
            String[] selectedIds = AppUtils.getDataString(HomeActivityNew.this, "CATEGORIES").split(",");
            //added categgories
            for (int i = 0; i < courseGroups.size(); i++) {
                Section2 section = courseGroups.get(i);
                for (int j = 0; j < section.getItems().size(); j++) {
                    // Every stored id is compared with the current item, and the loop breaks at
                    // the first match, so each item is added at most once per group. For stored
                    // "12,40" and group items 12, 33 and 40, items 12 and 40 end up selected and
                    // are added in group order.
                    for (int k = 0; k < selectedIds.length; k++) {
                        section.getItems().get(j).setSelected(0);
                        if (selectedIds[k].equals(section.getItems().get(j).getCourseId())) {
                            section.getItems().get(j).setSelected(1);
                            selectedCourses.add(section.getItems().get(j));
                            break;
                        }
                    }
                }
            }
        }
        selectedCoursesAdapter.notifyDataSetChanged();
        // The section is hidden only when its title view exists and nothing is selected.
        if (selectedCoursesTitle != null && selectedCourses.size() == 0) {
            selectedCoursesLayout.setVisibility(View.GONE);
        } else {
            selectedCoursesLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * showLoading hides the whole scroll view, so no section shows until hideLoading runs in a
     * landing-page reply.
     */
    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the current Firebase instance token to FirebaseIDService.updateFcmToken along with
     * this activity.
     */
    public void registerFcmToken() {
        String token = FirebaseInstanceId.getInstance().getToken();
        FirebaseIDService.updateFcmToken(token, this);
    }


    /**
     * A two-column grid with 8 dp spacing. Nested scrolling is off, so the grid moves with the
     * outer scroll view instead of scrolling on its own.
     */
    public void setupOptions() {
        optionsRecycler = findViewById(R.id.recycler_options);
        optionsRecycler.setFocusable(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        optionsRecycler.addItemDecoration(new GridSpacingItemDecoration(2, (int) dpToPixels(8, this), false, 0));
        optionsRecycler.setHasFixedSize(true);
        optionsRecycler.setLayoutManager(gridLayoutManager);
        optionsRecycler.setNestedScrollingEnabled(false);
        optionsRecycler.setItemAnimator(new DefaultItemAnimator());
        optionsAdapter = new OptionsAdapter(HomeActivityNew.this, options, optionsRecycler);
        optionsRecycler.setAdapter(optionsAdapter);
    }

    /**
     * selectedCoursesLayout must already be found; onCreate finds it before calling this method.
     */
    public void setupSelectedCourses() {
        selectedCoursesTitle = (TextView) findViewById(R.id.tv_selected_courses);
        selectedCoursesTitle.setTypeface(regularFont);
        lineView = (TextView) findViewById(R.id.line);
        selectedCoursesRecycler = findViewById(R.id.recycler_view_selected_courses);
        selectedCoursesRecycler.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(HomeActivityNew.this,
                LinearLayoutManager.HORIZONTAL, false);
        selectedCoursesRecycler.setLayoutManager(layoutManager);
        selectedCoursesRecycler.setNestedScrollingEnabled(false);
        selectedCoursesRecycler.setItemAnimator(new DefaultItemAnimator());
        selectedCoursesAdapter = new SelectedCoursesAdapter(HomeActivityNew.this, selectedCourses, selectedCoursesRecycler);
        selectedCoursesRecycler.setAdapter(selectedCoursesAdapter);

        if (selectedCoursesTitle != null && selectedCourses.size() == 0) {
            selectedCoursesLayout.setVisibility(View.GONE);
        } else {
            selectedCoursesLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also assigns scrollView, which showLoading needs; onCreate calls this method before
     * showLoading. Removing all views first lets each landing-page reply rebuild the rows without
     * duplicating them. Each group gets its own horizontal recycler over that group's item list.
     */
    public void setupCourseGroups() {
        scrollView = (NestedScrollView) findViewById(R.id.nested_sv);
        coursesContainer.removeAllViews();
        for (int i = 0; i < courseGroups.size(); i++) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View rowView = inflater.inflate(R.layout.home_courses_recycler_layout, null);

            TextView tvTitle = (TextView) rowView.findViewById(R.id.tv_courses);
            tvTitle.setTypeface(regularFont);
            tvTitle.setText(courseGroups.get(i).getTitle());
            final RecyclerView recyclerview = rowView.findViewById(R.id.recycler_view);
            recyclerview.setFocusable(false);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false);
            recyclerview.setLayoutManager(mLayoutManager);
            recyclerview.setNestedScrollingEnabled(false);
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            CoursesAdapter2 coursesAdapterT = new CoursesAdapter2(HomeActivityNew.this, courseGroups.get(i).getItems(), recyclerview);
            recyclerview.setAdapter(coursesAdapterT);
            coursesAdapterT.setOnLoadMoreListener(new CompletionCallback() {
                @Override
                public void onDone() {
                }
            });
            coursesContainer.addView(rowView);
        }
    }


    /**
     * The title starts as fixed text; setFreeTrailTitle can replace it later.
     */
    public void setupTrailOffers() {
        freeTrailTitle = (TextView) findViewById(R.id.tv_free_trail_title);
        freeTrailTitle.setText("Free Trail");
        freeTrailTitle.setTypeface(mediumFont);
        trailLayout = findViewById(R.id.rl_trails);
        trailRecycler = findViewById(R.id.recycler_trail_offers);
        trailRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(HomeActivityNew.this,
                LinearLayoutManager.HORIZONTAL, false);
        trailRecycler.setLayoutManager(mLayoutManager);
        trailRecycler.setNestedScrollingEnabled(false);
        trailRecycler.setItemAnimator(new DefaultItemAnimator());
        trailAdapter = new TrailOffersAdapter(HomeActivityNew.this, trailOffers, trailRecycler);
        trailRecycler.setAdapter(trailAdapter);
    }

    /**
     * The PagerSnapHelper makes the horizontal news strip stop on one card per fling.
     */
    public void setupNews() {

        newsLayout = (RelativeLayout) findViewById(R.id.news_cv);
        TextView newsTitle = (TextView) findViewById(R.id.tv_news_title);
        newsTitle.setTypeface(regularFont);

        TextView viewAll = (TextView) findViewById(R.id.tv_view_all);
        viewAll.setTypeface(regularFont);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent competitionsIntent = new Intent(HomeActivityNew.this, NewsActivity.class);
                startActivity(competitionsIntent);
            }
        });
        newsRecycler = (RecyclerView) findViewById(R.id.recycler_news);

        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(newsRecycler);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(HomeActivityNew.this,
                LinearLayoutManager.HORIZONTAL, false);
        newsRecycler.setLayoutManager(mLayoutManager);
        newsRecycler.setNestedScrollingEnabled(false);
        newsRecycler.setItemAnimator(new DefaultItemAnimator());
        newsAdapter = new NewsAdapter(HomeActivityNew.this, newsItems, newsRecycler);
        newsRecycler.setAdapter(newsAdapter);
        newsAdapter.setOnLoadMoreListener(new CompletionCallback() {
            @Override
            public void onDone() {
            }
        });
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * The load-more listener asks for the next page only when the list is non-empty and no page
     * has failed. The first page always comes from loadCompetitions called directly in onCreate,
     * onRestart or reloadCompetitions.
     */
    public void setupCompetitions() {

        competitionsLayout = (RelativeLayout) findViewById(R.id.competitons_rl);
        TextView newsTitle = (TextView) findViewById(R.id.tv_comp_title);
        newsTitle.setTypeface(regularFont);

        TextView viewAll = (TextView) findViewById(R.id.tv_view_all_comp);
        viewAll.setTypeface(regularFont);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent competitionsIntent = new Intent(HomeActivityNew.this, CompetitionsActivity.class);
                startActivity(competitionsIntent);
            }
        });

        RecyclerView competitionsRecycler = (RecyclerView) findViewById(R.id.recycler_competitons);
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(competitionsRecycler);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(HomeActivityNew.this,
                LinearLayoutManager.HORIZONTAL, false);
        competitionsRecycler.setLayoutManager(mLayoutManager);
        competitionsRecycler.setNestedScrollingEnabled(false);
        competitionsRecycler.setItemViewCacheSize(10);
        competitionsRecycler.setDrawingCacheEnabled(true);
        competitionsRecycler.setItemAnimator(new DefaultItemAnimator());
        competitionsAdapter = new CompetitionAdapter(this, competitions, competitionsRecycler);
        competitionsRecycler.setAdapter(competitionsAdapter);
        competitionsAdapter.setLoadMoreListener(new CompletionCallback() {
            @Override
            public void onDone() {

                if (!competitionsLoadFailed && competitions.size() > 0) {
                    loadCompetitions();
                }

            }
        });
        competitionsAdapter.notifyDataSetChanged();

    }

    /**
     * The touch listener on move asks the parent not to intercept, so a sideways drag stays with
     * this strip instead of the outer scroll view. Returning false still lets the recycler handle
     * the event itself.
     */
    public void setupAnalytics() {
        analyticsLayout = (RelativeLayout) findViewById(R.id.cv_analytics);
        TextView newsTitle = (TextView) findViewById(R.id.tv_analytics);
        newsTitle.setTypeface(regularFont);
        analyticsRecycler = (RecyclerView) findViewById(R.id.recycler_view_analytics);
        analyticsRecycler.setNestedScrollingEnabled(false);
        analyticsRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
                int action = e.getAction();
                if (action == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }

                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView view, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(HomeActivityNew.this,
                LinearLayoutManager.HORIZONTAL, false);
        analyticsRecycler.setLayoutManager(mLayoutManager);
        analyticsRecycler.setNestedScrollingEnabled(false);
        analyticsRecycler.setItemAnimator(new DefaultItemAnimator());
        analyticsAdapter = new AnalyticsAdapter(HomeActivityNew.this, analyticsItems, analyticsRecycler);
        analyticsRecycler.setAdapter(analyticsAdapter);
    }

    /**
     * An empty list hides the analytics section.
     */
    public void refreshAnalytics() {
        if (!analyticsItems.isEmpty()) {
            analyticsAdapter.refresh();
            analyticsAdapter.notifyDataSetChanged();
        } else {
            analyticsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes each competition's remaining time from its end date, so countdowns account for
     * the time the screen was away. onResume calls this method.
     */
    public void refreshCompetitionStatus() {
        if (competitions != null && competitions.size() > 0) {
            for (Competition competition : competitions) {
                competition.setRemainingMillis(Competition.millisUntil(competition.getEndDate()));
            }

        }
        competitionsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {

            if (resultCode == 123) {
                Intent restartIntent;
                // A held exam start travels into the restarted screen as the "startExamIntent"
                // extra. Without one, LOGIN_NEEDED is removed, because onCreate would otherwise
                // open login again.
                if (pendingStartExamIntent != null) {
                    restartIntent = getIntent().putExtra("startExamIntent", pendingStartExamIntent);
                } else {
                    restartIntent = getIntent();
                    if (restartIntent.hasExtra("LOGIN_NEEDED")) {
                        restartIntent.removeExtra("LOGIN_NEEDED");
                    }
                }

                finish();
                startActivity(restartIntent);
            }
        }
        // Marks the test as started from a competition, starts it, and clears the held intent so
        // it cannot start twice.
        if (intent != null && requestCode == 120) {
            if (pendingStartExamIntent != null) {
                AppUtils.setTestStartedFromCompetition(HomeActivityNew.this, true);
                startActivity(pendingStartExamIntent);
                pendingStartExamIntent = null;
            }
        } else if (requestCode == 1234 && intent != null) {
            PaymentHandler paymentHandler = new PaymentHandler();
            paymentHandler.handlePaymentResult(HomeActivityNew.this, paymentHelper.getCartId(), intent);
            loadLandingPage();
            reloadCompetitions();
        } else if (resultCode == 111 && intent != null && intent.getStringExtra("transStatus").equals("Transaction Successful!")) {
            Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.putExtra("FROM_MY_CART_SCREEN", "FROM_MY_CART_SCREEN");
            startActivity(homeIntent);
        }


    }

    @Override
    public void onBackPressed() {
        // Back press asks for confirmation and finishes only when the user confirms.
        AppUtils.showTwoButtonDialog(HomeActivityNew.this, getString(R.string.exit_app), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);
        ((MyApplication) getApplicationContext()).setAppStateListener(this);
        ((MyApplication) getApplicationContext()).setCompTestListener(this);
        ((MyApplication) getApplicationContext()).setLogger(this);

        // Opening from a notification clears the new-notification flag and keeps the parcel, so
        // setupBanners can handle it again later.
        if (getIntent().hasExtra("FROM_NOTIFICATION")) {
            setNewNotiFlag(this, false);
            this.pendingNotification = getIntent().getParcelableExtra("data");
            new NotificationHelper().handleNotification(this, pendingNotification);
        }

        landingPage = new Course();
        buyAllLayout = findViewById(R.id.buy_all_courses_layout);
        /*set up title*/
        titleImage = (ImageView) findViewById(R.id.tv_title);
        Picasso.with(this).load(R.drawable.mee_exam_logo).resize(280, 0).into(titleImage);

        viewPagerLayout = findViewById(R.id.view_pager_ll);
        notificationCountView = (TextView) findViewById(R.id.tv_noti_no);
        categories = AppUtils.getDataString(HomeActivityNew.this, "CATEGORIES");
        regularFont = AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf");
        mediumFont = AppUtils.getTypeface(this, "fonts/Quicksand-Medium.ttf");
        loadingBar = (ProgressBar) findViewById(R.id.progressBar1);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBar);
        selectedCoursesLayout = findViewById(R.id.cv_selected_courses);
        coursesContainer = findViewById(R.id.courses_parent_layout);
        expandedImage = findViewById(R.id.expandedImage);
        notificationLayout = (RelativeLayout) findViewById(R.id.rl_notification);
        // A guest goes to login with request code 123. A signed-in user gets the new-notification
        // flag cleared and opens the notification list.
        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDataString(HomeActivityNew.this, "USER_ID").equals("NA")) {
                    Intent loginviaCart = new Intent(HomeActivityNew.this, LoginActivity.class);
                    loginviaCart.putExtra("FROM_HOME_ACTIVITY", "FROM_HOME_ACTIVITY");
                    startActivityForResult(loginviaCart, 123);

                } else {
                    setNewNotiFlag(HomeActivityNew.this, false);
                    Intent notificationIntent = new Intent(HomeActivityNew.this, NotificationsActivity.class);
                    startActivity(notificationIntent);
                }

            }
        });
        loginIcon = findViewById(R.id.iv_login);
        // A guest goes to login. A signed-in user confirms, sees the progress dialog, and the
        // logout request starts; its reply takes the "Users/logout" branch of onSuccess or
        // onFailure.
        loginIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDataString(HomeActivityNew.this, "USER_ID").equals("NA")) {
                    Intent loginviaCart = new Intent(HomeActivityNew.this, LoginActivity.class);
                    loginviaCart.putExtra("FROM_HOME_ACTIVITY", "FROM_HOME_ACTIVITY");
                    startActivityForResult(loginviaCart, 123);
                } else {
                    String logoutMsg = getString(R.string.alert_logout);
                    AppUtils.showMessageDialog(HomeActivityNew.this, logoutMsg, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showProgressDialog();
                            new LogoutRequest().logout(HomeActivityNew.this, HomeActivityNew.this);
                        }
                    });
                }
            }
        });
        editCoursesIcon = findViewById(R.id.iv_edit_courses);
        editCoursesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent coursesSelectActivityIntent = new Intent(HomeActivityNew.this, CoursesSelectionActivity.class);
                coursesSelectActivityIntent.putExtra("FROM_HOME_ACTIVITY", "FROM_HOME_ACTIVITY");
                startActivityForResult(coursesSelectActivityIntent, 118);
            }
        });
        fullImagesLayout = (LinearLayout) findViewById(R.id.full_images_layout);

        Intent intent = getIntent();
        // LOGIN_NEEDED opens login without asking for a result. The tutorial branch runs only when
        // the intent has no extras at all.
        if (intent.hasExtra("LOGIN_NEEDED")) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
        } else if (intent.getExtras() == null && getDataString(this, "USER_ID").equals("NA")
                && !AppUtils.getPermanentBoolean(this, "TUTORIAL_SHOWN")) {
            // A guest's first start: the tutorial, whose last page offers registration and sign-in.
            AppUtils.setPermanentBoolean(this, "TUTORIAL_SHOWN", true);
            startActivity(new Intent(this, TutorialActivity.class));
        }
        //setup
        registerFcmToken();
        setupCourseGroups();
        setupOptions();
        setupAnalytics();
        showLoading();
        setupSelectedCourses();
        setupNews();
        setupCompetitions();
        setupTrailOffers();
        //load
        loadLandingPage();
        loadCompetitions();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the Timer thread that keeps posting banner moves.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        // Letting go of the strip's adapter recycles its rows, which cancels their countdowns.
        ((RecyclerView) findViewById(R.id.recycler_competitons)).setAdapter(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (((MyApplication) getApplicationContext()).isTempUserLoggedIn()) {
            AppUtils.clearData(this);
            ((MyApplication) getApplicationContext()).setTempUserLoggedIn(false);
        }

        if (((MyApplication) getApplicationContext()).isFromBackground()) {
            competitions.clear();
            competitionsAdapter.notifyDataSetChanged();
            loadCompetitions();
            ((MyApplication) getApplicationContext()).setFromBackground(false);
        }
        ((MyApplication) getApplicationContext()).setCompTestListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (((MyApplication) getApplicationContext()).isTempUserLoggedIn()) {
                AppUtils.clearData(this);
                ((MyApplication) getApplicationContext()).setTempUserLoggedIn(false);
            }

            noOp(getDataString(HomeActivityNew.this, "CATEGORIES"));
            // The selection is re-applied only when the stored value differs from the snapshot,
            // for example after CoursesSelectionActivity changes it. The snapshot is then updated.
            if (!categories.equals(getDataString(HomeActivityNew.this, "CATEGORIES"))) {
                applyCategories();
                categories = getDataString(HomeActivityNew.this, "CATEGORIES");
            }

            if (!getDataString(this, "USER_ID").equals("NA")) {
                Notification notification = new Notification();
                notification.fetchNotificationCount(this, "Home/getNotificationsCount?userId=" + getDataString(this, "USER_ID"), this);
            } else {
                notificationCountView.setVisibility(View.GONE);
            }
            refreshCompetitionStatus();

            // The footer holds the offer's expiry date. Once it parses to a time before now, the
            // landing page and competitions reload, so the buy-all strip reflects the new state.
            if (landingPage.getAppLevelMessage() != null && landingPage.getAppLevelMessage().getFooter() != null && !landingPage.getAppLevelMessage().getFooter().equals("")) {
                if (landingPage.getAppLevelMessage().getFooter() != null && AppUtils.parseDateToMillis(landingPage.getAppLevelMessage().getFooter()) < System.currentTimeMillis()) {
                    loadLandingPage();
                    reloadCompetitions();
                    noOp("calleed api again");
                }
            }
            MyApplication.setSessionFlag(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAppStateChanged() {

        if (!getDataString(this, "USER_ID").equals("NA")) {
            Notification notification = new Notification();
            notification.fetchNotificationCount(this,
                    "Home/getNotificationsCount?userId=" + getDataString(this, "USER_ID"), this);
        } else {
            notificationCountView.setVisibility(View.GONE);
        }
    }



}
