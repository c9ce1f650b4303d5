/*
 * Shows a list of offer tests fetched from "Tests/bannerOffers". A bottom sheet then shows a paged
 * list of attempt records for whichever test the user picks. onCreate wires the banner list, the
 * title bar and the sheet, then calls loadBanners. Both fetches report back to this activity as
 * ApiCallback, and onSuccess and onFailure pick the branch by matching text in the request tag.
 * accept, reached through the TestCallback interface, resets the attempts list and asks for offset
 * 0. After that, the attempts adapter's completion callback requests each further page, using the
 * current list size as the start offset, while selectedOffer and reachedEnd decide whether paging
 * goes on.
 */
package com.evvator.miningexams;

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
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.adapters.AttemptsAdapter;
import com.evvator.miningexams.adapters.BannerAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.callbacks.TestCallback;
import com.evvator.miningexams.model.TestHistory;
import com.evvator.miningexams.model.TestListItem;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

public class TestsOfferInfoActivity extends AppCompatActivity implements ApiCallback, TestCallback {
    ProgressBar mainProgressBar;
    RecyclerView recyclerView;
    BannerAdapter bannerAdapter;
    /**
     * Emptied in loadBanners and filled only in onSuccess; bannerAdapter is built over this list
     * and is notified after each change to it.
     */
    ArrayList<TestListItem> banners = new ArrayList<>();
    Typeface boldTypeface;

    /**
     * Banner list and its spinner are always toggled together, so exactly one of them is visible.
     */
    private void showBannerLoading() {
        mainProgressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showBannerList() {
        mainProgressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
    BottomSheetBehavior bottomSheet;
    RecyclerView attemptsRecyclerView;
    AttemptsAdapter attemptsAdapter;
    /**
     * Set true by the first failed attempts request and reset only by accept; while true, onDone
     * asks for no more pages.
     */
    boolean reachedEnd = false;
    /**
     * While a page is loading, the last entry is a null placeholder row rather than a record.
     */
    ArrayList<TestHistory> attempts = new ArrayList<>();
    ProgressBar progressBar;
    TextView noRecordsText;
    /**
     * Wires the attempts bottom sheet. It must run after boldTypeface is set in onCreate, and it
     * must run before accept or onBackPressed, which both use bottomSheet.
     */
    private void initAttemptsSheet(){
        noRecordsText=(TextView)findViewById(R.id.tv_no_records);

        noRecordsText.setTypeface(AppUtils.getTypeface(this,"fonts/Quicksand-Regular.ttf"));
        progressBar =(ProgressBar)findViewById(R.id.progressBar1);
        TextView sheetTitle=findViewById(R.id.tv_bottom_title);
        sheetTitle.setTypeface(boldTypeface);
        ImageView closeBtn=(ImageView)findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses rather than hides the sheet, matching what onBackPressed does when the
                // sheet is expanded.
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

            }
        });
        // bottomSheet is assigned after the close listener is set, which works because the
        // listener reads the field only when clicked.
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // Every state branch is empty, so sheet state changes have no side effects here.
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED: {
                    }
                    break;
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                    }
                    break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    default:

                }
            }

            @Override public void onSlide(View bottomSheet, float slideOffset) {
            }
        });


        attemptsRecyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        final LinearLayoutManager llm = new LinearLayoutManager(this);
        attemptsRecyclerView.setLayoutManager(llm);
        attemptsRecyclerView.setHasFixedSize(true);
        attemptsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        attemptsAdapter = new AttemptsAdapter(TestsOfferInfoActivity.this, attempts,
                attemptsRecyclerView);
        attemptsRecyclerView.setAdapter(attemptsAdapter);
        attemptsAdapter.setCompletionCallback(new CompletionCallback() {
            @Override
            public void onDone() {

                // Paging is skipped once the end is reached, while the list is still empty (first
                // page not yet in, or it failed), or before any test is chosen.
                if (!reachedEnd && !attempts.isEmpty() && selectedOffer != null) {

                    // A null entry is appended as the loading row. onSuccess and onFailure
                    // remove the last entry on the assumption that it is this placeholder.
                    attempts.add(null);
                    attemptsAdapter.notifyItemInserted(attempts.size() - 1);
                    final TestHistory testHistory = new TestHistory();
                    // The start offset is the number of real records, excluding the placeholder
                    // just added: with 10 records loaded the list size is 11, so start=10.
                    String url = "Tests/getAttemptsRecordsbyTest?id="
                            +selectedOffer.getViewReportId()
                            + "&token=" + AppUtils.getDataString(getApplicationContext(),"TOKEN")+
                            "&start=" + (attempts.size() - 1);
                    testHistory.fetchHistory(getApplicationContext(), url, TestsOfferInfoActivity.this);
                }
            }
        });
    }

    /**
     * Set by accept; used to build paging URLs and to drop responses whose tag carries a different
     * test id.
     */
    TestListItem selectedOffer;

    private void showAttemptsLoading() {
        attemptsRecyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showAttemptsList() {
        attemptsRecyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Opens the sheet for a new test and restarts paging at offset 0. Clearing the list first
     * keeps the placeholder logic in onSuccess from removing a real record.
     */
    @Override
    public void accept(TestListItem testListItem) {
        selectedOffer = testListItem;
        reachedEnd = false;
        showAttemptsLoading();
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        attempts.clear();
        final TestHistory testHistory = new TestHistory();
        // Offset 0 asks for the first page; later offsets come from onDone.
        String url = "Tests/getAttemptsRecordsbyTest?id="+testListItem.getViewReportId() +
                "&token=" + AppUtils.getDataString(getApplicationContext(),"TOKEN")+
                "&start=0";
        testHistory.fetchHistory(this, url, TestsOfferInfoActivity.this);
    }

    @Override
    public void onMessage(String tag, Object object) {
        try {
            AppUtils.showMessageDialog(this,getString(R.string.no_internet),false,null);
        }
        catch (Exception exc){
            exc.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String tag, String msg, Object object) {

        try {
            // The tag carries the request URL, so a substring match routes the response to the
            // attempts branch or the banner branch.
            if (tag.contains("Tests/getAttemptsRecordsbyTest?id=")){
                // The trailing "&" stops id 12 from matching a tag for id 123, so a late page for
                // a previously chosen test is ignored.
                if (selectedOffer == null || !tag.contains("Tests/getAttemptsRecordsbyTest?id=" + selectedOffer.getViewReportId() + "&")) {
                    return;
                }
                showAttemptsList();
                // A non-empty list ends with the placeholder from onDone; removing it and
                // notifying index size() reports the old last position. The first page after
                // accept finds the list empty and only hides the no-records text.
                if (attempts.size()>0){
                    attempts.remove(attempts.size()-1);
                    attemptsAdapter.notifyItemRemoved(attempts.size());
                }
                else {
                    noRecordsText.setVisibility(View.GONE);
                }
                // An object of another type throws ClassCastException, which the catch below
                // prints.
                attempts.addAll((ArrayList<TestHistory>)object);
                attemptsAdapter.setLoaded();
                attemptsAdapter.notifyDataSetChanged();
            }
            else if (tag.contains("Tests/bannerOffers?userId=")){
                // Banner data is appended to the list loadBanners cleared.
                showBannerList();
                banners.addAll((ArrayList<TestListItem>)object);
                bannerAdapter.setLoaded();
                bannerAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception exc){
            exc.printStackTrace();
        }
    }

    /**
     * The title text comes from the "title" intent extra. The back icon goes through
     * onBackPressed, so an expanded sheet collapses before the activity closes.
     */
    public void initTitleBar() {

        TextView title = (TextView) findViewById(R.id.tv_title);
        ImageView imgBack = (ImageView) findViewById(R.id.iv_back);

        title.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf"));
        title.setText(getIntent().getStringExtra("title"));

        imgBack.setVisibility(View.VISIBLE);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    /**
     * For attempts, any error response ends paging for the current sheet, until accept opens the
     * sheet for a test again.
     */
    @Override
    public void onFailure(String tag, String msg, Object object) {
        try {
            if (tag.contains("Tests/getAttemptsRecordsbyTest?id=")) {
                if (selectedOffer == null || !tag.contains("Tests/getAttemptsRecordsbyTest?id=" + selectedOffer.getViewReportId() + "&")) {
                    return;
                }
                showAttemptsList();
                reachedEnd =true;
                // An empty list here means the first page failed, so the no-records text replaces
                // both the list and the spinner.
                if (attempts.isEmpty()){
                    attemptsRecyclerView.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    noRecordsText.setVisibility(View.GONE);
                    // Otherwise the failed request was a later page, and only its placeholder row
                    // is removed.
                    attempts.remove(attempts.size()-1);
                    attemptsAdapter.notifyItemRemoved(attempts.size());
                }
                attemptsAdapter.setLoaded();
            }
            else if  (tag.contains("Tests/bannerOffers?userId=")){
                // A failed banner request hides the spinner, closes the activity and shows a short
                // error toast.
                showBannerList();
                TestsOfferInfoActivity.this.finish();
                Toast.makeText(TestsOfferInfoActivity.this, getString(R.string.unknowm_error), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception exc){
            exc.printStackTrace();
        }

    }
    @Override
    public void onBackPressed() {
        // The first back press collapses an expanded sheet; a press in any other state finishes
        // the activity.
        if (bottomSheet.getState()==BottomSheetBehavior.STATE_EXPANDED){
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        else {
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_info);
         // Must be set before initAttemptsSheet runs further down, because it styles the sheet
         // title with this typeface.
         boldTypeface = AppUtils.getTypeface(getApplicationContext(), "fonts/Quicksand-Bold.ttf");
mainProgressBar =(ProgressBar)findViewById(R.id.main_progress_bar);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(this.getApplicationContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The activity is also passed as the last argument; it implements both ApiCallback and
        // TestCallback.
        bannerAdapter = new BannerAdapter(this, banners,
                recyclerView,this);
        recyclerView.setAdapter(bannerAdapter);
        // The banner completion callback is empty, so the banner list never asks for more pages.
        bannerAdapter.setCompletionCallback(new CompletionCallback() {
            @Override
            public void onDone() {

            }
        });
        initTitleBar();
        initAttemptsSheet();
// The banner fetch starts only after the adapter and sheet exist, so a response always finds its
// views ready.
this.loadBanners();
    }

    public void loadBanners(){
        showBannerLoading();
        banners.clear();
        TestListItem testListItem =new TestListItem();

        // A stored USER_ID of "NA" is sent as userId=0; any other stored value is sent as is.
        // bannerId comes from the "ID" intent extra.
        final String url = "Tests/bannerOffers?userId=" + (AppUtils.getDataString(this, "USER_ID").equals("NA") ? "0" : AppUtils.getDataString(this,"USER_ID")) +
        "&resellerId=" + AppUtils.getDataString(this,"RESELLER_ID")+
                "&token=" + AppUtils.getDataString(this,"TOKEN")+
                "&bannerId=" + getIntent().getStringExtra("ID");
        // The response comes back to onSuccess or onFailure with a tag holding
        // "Tests/bannerOffers?userId=".
        testListItem.fetchTestList(TestsOfferInfoActivity.this, url, TestsOfferInfoActivity.this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        banners.clear();
        loadBanners();
    }
}
