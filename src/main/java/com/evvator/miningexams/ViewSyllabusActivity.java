/*
 * Shows a course's tabs (take test, redo test, library) in a ViewPager, an enroll button that adds
 * the course to the cart, and a bottom sheet of paged attempt records for a test that a fragment
 * picks through selectTest. Network replies arrive through ApiCallback and are routed by tag,
 * either to attempt pages or to "Cart/addToCart". Tab order follows MyApplication.isLibraryFirst,
 * and the pager adapter picks each page's fragment by comparing its tab title string.
 * lastSelectedPage is static. onRestart uses it to return to the last page after rebuilding the
 * pager when the refresh flag is set.
 */
package com.evvator.miningexams;

import okhttp3.FormBody;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.adapters.AttemptsAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.fragments.LibraryListFragment;
import com.evvator.miningexams.fragments.SyllabusFragment;
import com.evvator.miningexams.model.CartResponse;
import com.evvator.miningexams.model.TestHistory;
import com.evvator.miningexams.model.TestListItem;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

public class ViewSyllabusActivity extends AppCompatActivity implements ApiCallback {
BottomSheetBehavior bottomSheet;
RecyclerView sheetRecyclerView;
AttemptsAdapter sheetAdapter;
/**
 * Set by the first failed attempts request and reset by selectTest; while true, onDone stops
 * paging.
 */
boolean reachedEnd = false;
    /**
     * While a page is loading, the last entry is a null placeholder row.
     */
    ArrayList<TestHistory> sheetItems = new ArrayList<>();
ProgressBar sheetProgressBar;
TextView noRecordsText;
private void showSheetLoading(){
    sheetRecyclerView.setVisibility(View.GONE);
    sheetProgressBar.setVisibility(View.VISIBLE);
}
private void showSheetList(){
    sheetRecyclerView.setVisibility(View.VISIBLE);
    sheetProgressBar.setVisibility(View.GONE);
}
Typeface regularTypeface;
    Typeface boldTypeface;
/**
 * Static, so it is shared by every instance and survives recreating the activity within the same
 * process; written on each page selection and read in onRestart.
 */
public static int lastSelectedPage=0;
/**
 * Must run after both typefaces are set in onCreate, which it applies. selectTest and
 * onBackPressed need the bottomSheet it creates.
 */
private void initBottomSheet(){
    sheetProgressBar=(ProgressBar)findViewById(R.id.progressBar1);
    noRecordsText=(TextView)findViewById(R.id.tv_no_records);
    // Hidden until a failed first page shows it.
    noRecordsText.setVisibility(View.GONE);
    noRecordsText.setTypeface(regularTypeface);
    TextView sheetTitle=findViewById(R.id.tv_bottom_title);
    sheetTitle.setTypeface(boldTypeface);
        ImageView closeBtn=(ImageView)findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses rather than hides the sheet, the same state onBackPressed uses.
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

            }
        });
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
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


        sheetRecyclerView = (RecyclerView) findViewById(R.id.bs_recycler_view);
        final LinearLayoutManager llm = new LinearLayoutManager(this);
        sheetRecyclerView.setLayoutManager(llm);
        sheetRecyclerView.setHasFixedSize(true);
        sheetRecyclerView.setItemAnimator(new DefaultItemAnimator());
        sheetAdapter = new AttemptsAdapter(ViewSyllabusActivity.this, sheetItems,
                sheetRecyclerView);
        sheetRecyclerView.setAdapter(sheetAdapter);
        sheetAdapter.setCompletionCallback(new CompletionCallback() {
            @Override
            public void onDone() {

                // No paging after the end is reached, while the list is empty, or before any test
                // is selected.
                if (!reachedEnd && !sheetItems.isEmpty() && selectedTest != null) {

                    // Placeholder loading row; onSuccess and onFailure remove the last entry,
                    // expecting it to be this null.
                    sheetItems.add(null);
                    sheetAdapter.notifyItemInserted(sheetItems.size() - 1);
                    final TestHistory testHistory = new TestHistory();
                    // Offset equals the real record count: 20 records plus the placeholder gives
                    // size 21, so start=20.
                    String url = "Tests/getAttemptsRecordsbyTest?id="
                            +selectedTest.getViewReportId()
                            + "&token=" + AppUtils.getDataString(getApplicationContext(),"TOKEN")+
                            "&start=" + (sheetItems.size() - 1);
                    testHistory.fetchHistory(getApplicationContext(), url, ViewSyllabusActivity.this);
                }
            }
        });
    }

TestListItem selectedTest;
    SyllabusPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    TextView titleText;
ImageView backButton;
TabLayout tabs;

TextView enrollButton;
ProgressDialog progressDialog;

/**
 * Filled once in onCreate; its order sets both the tab labels and the fragment at each position,
 * and its size is the page count.
 */
ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * iinitilize views
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_sylabus);
        regularTypeface =AppUtils.getTypeface(this,"fonts/Quicksand-Regular.ttf");
        boldTypeface =AppUtils.getTypeface(this,"fonts/Quicksand-Bold.ttf");

        enrollButton =(TextView)findViewById(R.id.tv_enroll);
enrollButton.setVisibility(View.GONE);

        enrollButton.setTypeface(regularTypeface);
        enrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored USER_ID of "NA" sends the user to LoginActivity instead, and no cart
                // request is made.
                if (AppUtils.getDataString(ViewSyllabusActivity.this,"USER_ID").equals("NA")){
                    startActivity(new Intent(ViewSyllabusActivity.this,LoginActivity.class).putExtra("ACTIVITY_FINISH","ACTIVITY_FINISH"));
                }
                else {
                    // The blocking dialog is closed by onMessage, or by the cart branch of
                    // onSuccess or onFailure.
                    showEnrollProgress();
                    // The course id comes from the "ID" intent extra and is sent together with the
                    // stored user id and token.
                    FormBody params = new FormBody.Builder()
                            .add("userId", AppUtils.getDataString(ViewSyllabusActivity.this,"USER_ID"))
                            .add("type", "1")
                            .add("id", getIntent().getStringExtra("ID"))
                            .add("token", AppUtils.getDataString(ViewSyllabusActivity.this,"TOKEN"))
                            .build();
                    // Replies use the tag "Cart/addToCart", matched exactly in onSuccess and by
                    // substring in onFailure.
                    new CartResponse().addToCart(ViewSyllabusActivity.this, "Cart/addToCart", params, ViewSyllabusActivity.this);
                }


            }
        });
        titleText =(TextView)findViewById(R.id.tv_title);
        titleText.setTypeface(boldTypeface);
        // Without a NAME extra, the title keeps its layout text.
        if (getIntent().hasExtra("NAME")){
            titleText.setText(getIntent().getStringExtra("NAME"));
        }
        backButton=(ImageView)findViewById(R.id.iv_back);
        tabs = (TabLayout) findViewById(R.id.tabs);
        // Must come before the adapter is used, because getCount and getItem read tabTitles.
        buildTabTitles();

        // Create the pagerAdapter that will return a fragment for each of the three
        // primary sections of the activity.
        pagerAdapter = new SyllabusPagerAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections pagerAdapter.
        viewPager =  findViewById(R.id.container);

        viewPager.setAdapter(pagerAdapter);
// Only records the selected position in lastSelectedPage.
viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
lastSelectedPage=position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
});
        // The tabs are created here from getPageTitle, so applyTabFont can find their views only
        // after this call.
        tabs.setupWithViewPager(viewPager);
        applyTabFont(tabs);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
onBackPressed();
            }
        });
        // Called last, once the typefaces it needs are set.
        initBottomSheet();
    }
    private void buildTabTitles(){
        //add tabs
if (MyApplication.isLibraryFirst()){
    tabTitles.add(getString(R.string.library));
    tabTitles.add(getString(R.string.tack_test));
    tabTitles.add(getString(R.string.redo_test));
}
else if (!MyApplication.isLibraryFirst()){
    tabTitles.add(getString(R.string.tack_test));
    tabTitles.add(getString(R.string.redo_test));
    tabTitles.add(getString(R.string.library));
}

    }
    //enroll button actions
    private void showEnrollProgress(){
        try {
            // A new dialog is made on each call, and the field keeps only the latest one.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
        catch (Exception exc){
            exc.printStackTrace();
            MyApplication.getInstance().logException(exc);
        }
    }
    private void hideEnrollProgress(){
        try {
            // The null check covers calls made before any enroll attempt, for example when
            // onMessage fires for a sheet request.
            if (progressDialog != null) {
                AppUtils.noOp("pd is closed");
                progressDialog.cancel();
            }
        }
        catch (Exception exc){
            exc.printStackTrace();
            MyApplication.getInstance().logException(exc);
        }
    }
    /**
     * Walks the TabLayout's view tree: its first child holds one view per tab, and every TextView
     * inside a tab gets the regular typeface. Tabs added later are not restyled.
     */
    public void applyTabFont(TabLayout tabs){
// 1) get the ViewGroup that holds the tabs
        ViewGroup vg  = (ViewGroup) tabs.getChildAt(0);
// 2) get count of items in TabLayout:
        int tabsCount = vg.getChildCount();
// 3) loop to get and set tabs:
        for (int i=0; i<tabsCount; i++)
        {
// 4) Get the TAB
            ViewGroup vgTab  = (ViewGroup) vg.getChildAt(i);
            int tabChildCount = vgTab.getChildCount();
            for (int j=0; j<tabChildCount; j++){
// 5) View with the tab contents
                View tabViewChild = vgTab.getChildAt(j);
                if( tabViewChild instanceof TextView) {
// 6) set your font to TextView:
                    ((TextView) tabViewChild).setTypeface(regularTypeface);
                }
            }
        }
    }

    /**
     * Entry point for fragments to show a test's attempts. It restarts paging at offset 0.
     */
    public void selectTest(TestListItem testListItem){
        selectedTest = testListItem;
        reachedEnd = false;
        showSheetLoading();
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Clearing before the fetch makes the first reply find an empty list, so no real record is
        // taken for a placeholder.
        sheetItems.clear();
        final TestHistory testHistory = new TestHistory();
        String url = "Tests/getAttemptsRecordsbyTest?id="+testListItem.getViewReportId() +
                "&token=" + AppUtils.getDataString(getApplicationContext(),"TOKEN")+
                "&start=0";
        testHistory.fetchHistory(this, url, ViewSyllabusActivity.this);
    }

    @Override
    public void onMessage(String tag, Object object) {
        try {
            hideEnrollProgress();
            AppUtils.showMessage(this,getString(R.string.no_internet));
        }
        catch (Exception exc){
            exc.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String tag, String msg, Object object) {
        try {
            if (tag.contains("Tests/getAttemptsRecordsbyTest?id=")){
                // The trailing "&" keeps id 7 from matching a tag for id 70, so replies for a
                // previously selected test are dropped.
                if (selectedTest == null || !tag.contains("Tests/getAttemptsRecordsbyTest?id=" + selectedTest.getViewReportId() + "&")) {
                    return;
                }
                showSheetList();
                // A non-empty list ends with the paging placeholder; the index passed to
                // notifyItemRemoved is the old last position.
                if (sheetItems.size()>0){
                    sheetItems.remove(sheetItems.size()-1);
                    sheetAdapter.notifyItemRemoved(sheetItems.size());
                }
                noRecordsText.setVisibility(View.GONE);
                sheetItems.addAll((ArrayList<TestHistory>)object);
                sheetAdapter.setLoaded();
                sheetAdapter.notifyDataSetChanged();
            }
            else if (tag.equals("Cart/addToCart")){
                hideEnrollProgress();
                CartResponse cartResponse =(CartResponse)object;
                Toast.makeText(ViewSyllabusActivity.this, cartResponse.getMessage(), Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(ViewSyllabusActivity.this,CartListActivity.class).putExtra("FROM_VIEW_SYLLABAS_SCREEN","FROM_VIEW_SYLLABAS_SCREEN"),123);
            }
        }
        catch (Exception exc){
            exc.printStackTrace();
        }
    }

    @Override
    public void onFailure(String tag, String msg, Object object) {
        try {
            if (tag.contains("Tests/getAttemptsRecordsbyTest?id=")) {
                if (selectedTest == null || !tag.contains("Tests/getAttemptsRecordsbyTest?id=" + selectedTest.getViewReportId() + "&")) {
                    return;
                }
                showSheetList();
                reachedEnd =true;
                // An empty list means the first page failed, so the no-records text is shown in
                // place of the list.
                if (sheetItems.isEmpty()){
                    sheetRecyclerView.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);
                    sheetProgressBar.setVisibility(View.GONE);
                }
                else {
                    noRecordsText.setVisibility(View.GONE);
                    // A later page failed, so only its placeholder row is removed.
                    sheetItems.remove(sheetItems.size()-1);
                    sheetAdapter.notifyItemRemoved(sheetItems.size());
                }
                sheetAdapter.setLoaded();
            }
            else if (tag.contains("Cart/addToCart")){
                // The failure payload's text is shown in a dialog after the enroll dialog closes.
                hideEnrollProgress();
                AppUtils.showMessageDialog(ViewSyllabusActivity.this,object.toString(),false,null);
            }
        }
        catch (Exception exc){
            exc.printStackTrace();
        }

    }
    @Override
    public void onBackPressed() {
    // The first back press collapses an expanded sheet; otherwise the activity finishes.
    if (bottomSheet.getState()==BottomSheetBehavior.STATE_EXPANDED){
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
    else {
        finish();
    }
    }

    public class SyllabusPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        SyllabusPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Matches titles, not positions. With the library first, position 0 is
            // LibraryListFragment, 1 is TAKE_TEST and 2 is REDO_TEST.
            if (tabTitles.get(position).equals(getString(R.string.tack_test))){
                return SyllabusFragment.newInstance("TAKE_TEST");
            }
            else if (tabTitles.get(position).equals(getString(R.string.redo_test))){
                return SyllabusFragment.newInstance("REDO_TEST");
            }
            else {
                return new LibraryListFragment();
            }
        }
@Override
public Object instantiateItem(ViewGroup container, int position) {
    return super.instantiateItem(container, position);
}



        @Override
        public int getCount() {
            // Always 3 once buildTabTitles has run.
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            String s = tabTitles.get(position);
            return s;
        }
    }



@Override
protected void onDestroy() {
    // Clears the test listener held by the application object when this activity is destroyed.
    super.onDestroy();
    ((MyApplication)getApplicationContext()).clearTestListener();
}

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is reset before rebuilding, so later restarts rebuild only if it is set again.
        // A new adapter recreates the pages, and the last selected page is restored.
        if (AppUtils.isRefresh(this)){
            AppUtils.setRefresh(this,false);
            pagerAdapter = new SyllabusPagerAdapter(getSupportFragmentManager());
            // Set up the ViewPager with the sections pagerAdapter.


          viewPager.setAdapter(pagerAdapter);
           viewPager.setCurrentItem(lastSelectedPage);
        }
    }
}
