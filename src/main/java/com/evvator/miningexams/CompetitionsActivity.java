/*
 * Shows competitions in three tabs, live, upcoming and previous, each a CompetitionsFragment built
 * with its tab position as an argument. onCreate creates the pager adapter, links the TabLayout to
 * the ViewPager, picks the first tab from intent extras and then sets the tab fonts.
 * onActivityResult either raises refresh flags for the live and previous lists or rebuilds the
 * adapter and starts pendingIntent. onResume clears stored data after a temporary login, and
 * onDestroy releases the test listener and resets the started-from-competition flag.
 */
package com.evvator.miningexams;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.fragments.CompetitionsFragment;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import static com.evvator.miningexams.utils.AppUtils.getTypeface;
import static com.evvator.miningexams.utils.AppUtils.showRetryDialog;

public class CompetitionsActivity extends AppCompatActivity implements ApiCallback {

    /**
     * Provides the fragment for each of the tabs.
     */
    CompetitionsPagerAdapter pagerAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    ViewPager viewPager;

    /**
     * Only read here: after a request-120 result it is started, if set, with the
     * started-from-competition flag raised first.
     */
    public Intent pendingIntent = null;
    Typeface regularTypeface;
    Typeface mediumTypeface;
    Typeface boldTypeface;


    /**
     * The tab index goes into the "position" argument, so each fragment can tell which list it
     * belongs to.
     */
    public CompetitionsFragment createFragment(int pos){
        CompetitionsFragment fragment = new CompetitionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initToolbar() {
        ImageView backImageView = (ImageView) findViewById(R.id.iv_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(getString(R.string.competitions));
        Typeface tf = getTypeface(CompetitionsActivity.this, "fonts/Quicksand-Bold.ttf");
        titleTextView.setTypeface(tf);
    }


    /**
     * Walks two levels: the TabLayout's first child is cast to a ViewGroup of tabs, and each tab
     * to a ViewGroup whose direct TextView children get the medium face. It must run after
     * setupWithViewPager has created the tabs.
     */
    public void applyTabFont(TabLayout tabsLayout) {
        ViewGroup vg = (ViewGroup) tabsLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(mediumTypeface);
                }
            }
        }
    }




    /**
     * Only a failed connection gets a response here; success and failure callbacks are empty.
     */
    @Override
    public void onMessage(String apiUrl, Object object) {
        try {
            showRetryDialog(this, getString(R.string.no_internet));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String apiUrl, String message, Object object) {

    }

    @Override
    public void onFailure(String apiUrl, String message, Object object) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 123 with data sets both refresh flags so the live and previous tabs reload;
        // results without data are ignored.
        if (data != null && requestCode == 123) {
            AppUtils.setRefreshLiveCompetitions(this, true);
            AppUtils.setRefreshPrevCompetitions(this, true);

        } else if (data != null && requestCode == 120) {
            // A new adapter replaces the current fragments, so every tab is rebuilt before
            // pendingIntent is started.
            pagerAdapter = new CompetitionsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            if (pendingIntent != null) {
                AppUtils.setTestStartedFromCompetition(this, true);
                startActivity(pendingIntent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competitions);

        initToolbar();

        regularTypeface = getTypeface(CompetitionsActivity.this, "fonts/Quicksand-Regular.ttf");
        mediumTypeface = getTypeface(CompetitionsActivity.this, "fonts/Quicksand-Medium.ttf");
        boldTypeface = getTypeface(CompetitionsActivity.this, "fonts/Quicksand-Bold.ttf");

        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        pagerAdapter = new CompetitionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);


        // The extras are checked in this order, so "Compitition" wins over "live_comp"; with
        // neither, the pager stays on its first page.
        if (getIntent().hasExtra("Compitition"))
            viewPager.setCurrentItem(1);
        else if (getIntent().hasExtra("live_comp"))
            viewPager.setCurrentItem(0);

        applyTabFont(tabLayout);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).clearTestListener();
        AppUtils.setTestStartedFromCompetition(CompetitionsActivity.this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication myApplication = (MyApplication) getApplicationContext();
        // A temporary login's stored data is cleared and the flag reset, so the clearing runs on
        // only one resume.
        if (myApplication.isTempUserLoggedIn()) {
            AppUtils.clearData(CompetitionsActivity.this);
            myApplication.setTempUserLoggedIn(false);
        }
    }


    /**
     * Returns a fragment corresponding to one of the sections/tabs/pages.
     */
    public class CompetitionsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * FragmentStatePagerAdapter keeps state for off-screen pages; replacing the adapter in
         * onActivityResult builds fresh fragments.
         */
        CompetitionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called to instantiate the fragment for the given page.
            return CompetitionsActivity.this.createFragment(position);
        }

        /**
         * Must match the cases in getPageTitle; a position outside 0 to 2 would get a null title.
         */
        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.live);
                case 1:
                    return getString(R.string.upcoming);
                case 2:
                    return getString(R.string.previous);
            }
            return null;
        }
    }
}
