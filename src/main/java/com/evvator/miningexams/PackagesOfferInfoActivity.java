/*
 * Lists the test packages of one banner offer and, in a bottom sheet, a paged list of past
 * attempts for a chosen test. loadBanners requests the packages, and onSuccess and onFailure route
 * each API response by the URL prefix it carries. accept receives the picked test, clears the
 * attempts and fetches the first page. The attempts adapter's completion callback fetches later
 * pages, using a trailing null row as the loading placeholder, until a failure sets allLoaded.
 * onResult edits tests inside banners in place. onCreate registers the activity with the
 * application as its test listener, and onDestroy clears it.
 */
package com.evvator.miningexams;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.adapters.AttemptsAdapter;
import com.evvator.miningexams.adapters.ExpandablePackageAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.callbacks.ResultCallback;
import com.evvator.miningexams.callbacks.TestCallback;
import com.evvator.miningexams.expandable.ExpandableAdapter;
import com.evvator.miningexams.model.PackageItem;
import com.evvator.miningexams.model.TestHistory;
import com.evvator.miningexams.model.TestListItem;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class PackagesOfferInfoActivity extends AppCompatActivity implements ApiCallback,
        TestCallback, ResultCallback {

    RecyclerView recyclerView, bottomSheetRecyclerView;
    ProgressBar mainProgressBar, bottomProgressBar;
    TextView offerInfoText, infoText;
    RelativeLayout descriptionLayout;
    ExpandablePackageAdapter bannerAdapter;
    List<PackageItem> banners = new ArrayList<>();
    LinearLayoutManager layoutManager;
    TextView noRecordsText;
    AttemptsAdapter attemptsAdapter;
    BottomSheetBehavior bottomSheetBehavior;
    Typeface lightTypeface, regularTypeface, boldTypeface, mediumTypeface;
    /**
     * Rows of the bottom sheet. While a further page is being fetched, the last entry is null.
     */
    ArrayList<TestHistory> attempts = new ArrayList<>();
    /**
     * Test whose attempts fill the sheet; responses carrying another report id are dropped.
     */
    TestListItem selectedTest;
    /**
     * Set by any failure of the attempts request and reset by accept; while it is true, no more
     * pages are requested.
     */
    boolean allLoaded = false;
    int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_packages_offer_info);

        ((MyApplication) getApplicationContext()).setTestListener(this);

        lightTypeface = AppUtils.getTypeface(this, "fonts/Quicksand-Light.ttf");
        regularTypeface = AppUtils.getTypeface(this,
                "fonts/Quicksand-Regular.ttf");
        boldTypeface = AppUtils
                .getTypeface(this, "fonts/Quicksand-Bold.ttf");
        mediumTypeface = AppUtils.getTypeface(this,
                "fonts/Quicksand-Medium.ttf");

        mainProgressBar = (ProgressBar) findViewById(R.id.main_progress_bar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setFocusable(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The typefaces above must be loaded first, since setupDescription and setupViews apply
        // them. loadBanners goes last so that the views its responses touch already exist.
        setupToolbar();
        setupDescription();
        setupViews();
        loadBanners();
    }

    private void setupViews() {
        noRecordsText = (TextView) findViewById(R.id.tv_no_records);
        noRecordsText.setTypeface(AppUtils.getTypeface(this,
                "fonts/Quicksand-Regular.ttf"));
        bottomProgressBar = (ProgressBar) findViewById(R.id.progressBar1);

        TextView bottomTitleTV = (TextView) findViewById(R.id.tv_bottom_title);
        bottomTitleTV.setTypeface(boldTypeface);

        ImageView closeIV = (ImageView) findViewById(R.id.iv_close);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // Assigned after the close listener is built; that listener reads the field only when
        // clicked, so the order holds.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:

                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:

                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:

                        break;
                }
            }
        });

        bottomSheetRecyclerView = (RecyclerView) findViewById(R.id.bottom_sheet_recycler_view);
        bottomSheetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bottomSheetRecyclerView.setHasFixedSize(true);
        bottomSheetRecyclerView.setItemAnimator(new DefaultItemAnimator());
        attemptsAdapter = new AttemptsAdapter(this, attempts,
                bottomSheetRecyclerView);
        bottomSheetRecyclerView.setAdapter(attemptsAdapter);

        // Load the next page of attempts, using a null entry as the loading row
        attemptsAdapter.setCompletionCallback(new CompletionCallback() {
            @Override
            public void onDone() {
                // Pages only when paging is not over, the first page has arrived (the list is
                // non-empty) and a test is selected.
                if (!allLoaded && !attempts.isEmpty() && selectedTest != null) {
                    // Placeholder row for the next page. onSuccess and onFailure remove it as the
                    // last entry before doing anything else with the list.
                    attempts.add(null);
                    attemptsAdapter.notifyItemInserted(attempts.size() - 1);
                    TestHistory testHistory = new TestHistory();
                    // start is read after the null was added, so it equals the number of real
                    // attempts. For example, 10 loaded attempts plus the null gives a size of 11,
                    // so start=10.
                    testHistory.fetchHistory(getApplicationContext(),
                            "Tests/getAttemptsRecordsbyTest?id="
                                    + selectedTest.getViewReportId() + "&token="
                                    + AppUtils.getDataString(getApplicationContext(),
                                    "TOKEN") + "&start="
                                    + (attempts.size() - 1), PackagesOfferInfoActivity.this);
                }
            }
        });
    }

    private void showList() {
        bottomSheetRecyclerView.setVisibility(View.VISIBLE);
        bottomProgressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        bottomSheetRecyclerView.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.VISIBLE);
    }

    public void setupDescription() {
        descriptionLayout = (RelativeLayout) findViewById(R.id.description_rl);
        offerInfoText = (TextView) findViewById(R.id.tv_offer_info);
        offerInfoText.setTypeface(mediumTypeface);
        infoText = (TextView) findViewById(R.id.tv_info);
        infoText.setText(getIntent().getStringExtra("DESCRIPTION"));
        infoText.setTypeface(regularTypeface);
    }

    /**
     * Called when a test is picked. It opens the sheet with its spinner and resets allLoaded so
     * paging works again for this test.
     */
    @Override
    public void accept(TestListItem test) {
        this.selectedTest = test;
        allLoaded = false;
        showProgress();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Cleared before the request, so onSuccess sees an empty list and treats the response as
        // the first page.
        attempts.clear();
        TestHistory testHistory = new TestHistory();
        testHistory.fetchHistory(this, "Tests/getAttemptsRecordsbyTest?id="
                + test.getViewReportId() + "&token="
                + AppUtils.getDataString(getApplicationContext(), "TOKEN") + "&start=0", this);
    }

    /**
     * data is expected to be a String; anything else throws inside the try and is only printed. In
     * both branches, only tests whose isPurchased or isFree is "1" are changed.
     */
    @Override
    public void onResult(Object data, boolean redo) {
        try {
            // Form "<testId>viewReportId<reportId>". For example, "42viewReportId7" splits into
            // d[0]="42" and d[1]="7", and test 42 gets report id 7.
            if (((String) data).contains("viewReportId")) {
                String d[] = ((String) data).split("viewReportId");
                for (PackageItem b : banners)
                    for (TestListItem t : b.getTestList())
                        if (t.getTestId().equals(d[0]) && (t.getIsPurchased().equals("1") || t.getIsFree().equals("1"))) {
                            t.setViewReportId(d[1]);
                            bannerAdapter.notifyDataSetChanged();
                        }
            } else {
                // Here data is a bare test id.
                for (PackageItem b : banners)
                    for (TestListItem t : b.getTestList())
                        if (t.getTestId().equals((String) data) && (t.getIsPurchased().equals("1") || t.getIsFree().equals("1"))) {
                            // redo false stores "1" in isRedoTest, and redo true stores "0".
                            if (!redo) {
                                t.setIsRedoTest("1");
                                bannerAdapter.notifyDataSetChanged();
                            } else {
                                t.setIsRedoTest("0");
                                bannerAdapter.notifyDataSetChanged();
                            }
                        }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMessage(String url, Object obj) {
        try {
            Toast.makeText(this, getString(R.string.no_internet),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(String url, String message, Object data) {
        try {
            // Banner packages are appended to the shared list and a fresh adapter is built over
            // it; onRestart clears the list first so a reload does not duplicate rows.
            if (url.contains("Tests/bannerOffers?userId=")) {
                showBannerList();
                setBannerVisible(true);
                banners.addAll((ArrayList<PackageItem>) data);
                setupBannerAdapter();
            } else if (url
                    .contains("Tests/getAttemptsRecordsbyTest?id=")) {
                // The "&" after the id stops a prefix match. A response for id=123 does not
                // contain "id=12&", so it is ignored while test 12 is selected.
                if (selectedTest == null || !url.contains("Tests/getAttemptsRecordsbyTest?id=" + selectedTest.getViewReportId() + "&")) {
                    return;
                }
                showList();
                // A non-empty list means this is a later page, whose last entry is the null
                // placeholder from onDone. An empty list means the first page, so the no-records
                // text is hidden.
                if (attempts.size() > 0) {
                    attempts.remove(attempts.size() - 1);
                    // After the removal, size() equals the removed row's old index. For example,
                    // size 11 drops index 10 and then notifies position 10.
                    attemptsAdapter.notifyItemRemoved(attempts.size());
                } else {
                    noRecordsText.setVisibility(View.GONE);
                }
                attempts.addAll((ArrayList<TestHistory>) data);
                // setLoaded is called after every handled attempts response, both here and in
                // onFailure.
                attemptsAdapter.setLoaded();
                attemptsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBannerVisible(boolean visible) {
        descriptionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showBannerLoading() {
        mainProgressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String url, String message,final Object obj) {
        try {
            if (url.contains("Tests/bannerOffers?userId=")) {
                // On a banner failure only the spinner is swapped for the list; the description
                // layout is not made visible and no adapter is built.
                showBannerList();
            } else if (url
                    .contains("Tests/getAttemptsRecordsbyTest?id=")) {
                if (selectedTest == null || !url.contains("Tests/getAttemptsRecordsbyTest?id=" + selectedTest.getViewReportId() + "&")) {
                    return;
                }
                showList();
                // Any failure on the attempts request, including the last page running out, ends
                // paging until a test is picked again (accept resets allLoaded).
                allLoaded = true;
                // An empty list means the first page failed, so the sheet shows the no-records
                // text instead of rows.
                if (attempts.isEmpty()) {
                    bottomSheetRecyclerView.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);
                    bottomProgressBar.setVisibility(View.GONE);
                } else {
                    // Otherwise the last entry is the null placeholder, which is removed in the
                    // same way as in onSuccess.
                    attempts.remove(attempts.size() - 1);
                    attemptsAdapter.notifyItemRemoved(attempts.size());
                }
                attemptsAdapter.setLoaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showBannerList() {
        mainProgressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void loadBanners() {
        showBannerLoading();
        // The PackageItem only issues the request; its result comes back through onSuccess or
        // onFailure, matched on "Tests/bannerOffers?userId=".
        PackageItem banner = new PackageItem();
        String URL = "Tests/bannerOffers?userId="
                + (AppUtils.getDataString(this, "USER_ID").equals("NA") ? "0"
                : AppUtils.getDataString(this, "USER_ID"))
                + "&resellerId="
                + AppUtils.getDataString(this, "RESELLER_ID") + "&token="
                + AppUtils.getDataString(this, "TOKEN") + "&bannerId="
                + getIntent().getStringExtra("ID");
        banner.loadPackages(this, URL, this);
    }

    public void setupToolbar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(AppUtils.getTypeface(this,
                "fonts/Quicksand-Bold.ttf"));
        tv_title.setText(getIntent().getStringExtra("title"));

        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds a new adapter each time over the shared banners list.
     */
    public void setupBannerAdapter() {

        bannerAdapter = new ExpandablePackageAdapter(this, banners, this);
        bannerAdapter
                .setPageChangeListener(new ExpandableAdapter.PageChangeListener() {
                    @Override
                    public void onPageSelected(int newPosition) {

                    }

                    @Override
                    public void onPageDeselected(int previousPosition) {

                    }
                });
        recyclerView.setAdapter(bannerAdapter);
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Expands and selects the last banner. With 3 banners that is position 2; with none it
        // passes -1.
        bannerAdapter.setExpandedPosition(banners.size() - 1);
        bannerAdapter.setSelectedPosition(banners.size() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code 123 and a non-null result intent decide this; resultCode is not
        // read.
        if (data != null && requestCode == 123)
            AppUtils.showMessageDialog(this,
                    getString(R.string.transaction_success), false, null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads the banners only when the refresh flag was set elsewhere, and clears the flag so
        // the reload happens once. bannerAdapter exists only after an earlier successful banner
        // load.
        if (AppUtils.isRefresh(this)) {
            AppUtils.setRefresh(this, false);
            // Clearing before the reload removes the old rows while loading. Because onSuccess
            // appends with addAll, skipping this would list every package twice.
            banners.clear();
            if (bannerAdapter != null)
                bannerAdapter.notifyDataSetChanged();
            loadBanners();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener stops the application from calling into this destroyed activity.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).clearTestListener();
    }

}
