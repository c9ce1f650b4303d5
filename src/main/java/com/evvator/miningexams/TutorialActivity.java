/*
 * Shows a two-page swipeable tutorial: a ViewPager driven by TutorialPagerAdapter, with a
 * TabLayout kept in step with it. Page one is TutorialOneFragment and page two is
 * RegistrationSignInFragment.
 */
package com.evvator.miningexams;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.evvator.miningexams.fragments.RegistrationSignInFragment;
import com.evvator.miningexams.fragments.TutorialOneFragment;

public class TutorialActivity extends AppCompatActivity {
    TutorialPagerAdapter pagerAdapter;
    RelativeLayout contentView;
private ViewPager viewPager;
/**
 * Starts at 0 and is applied once in onCreate; after that the page listener updates it on each
 * selection, and nothing else in this class reads it.
 */
int currentPage=0;
    TabLayout tabLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        pagerAdapter=new TutorialPagerAdapter(getSupportFragmentManager());
        contentView=(RelativeLayout)findViewById(R.id.main_content_view);
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // setupWithViewPager builds one tab per adapter page and keeps tab selection and swiping
        // in sync.
        tabLayout.setupWithViewPager(viewPager);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public class TutorialPagerAdapter extends FragmentPagerAdapter {

        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Shifting by one maps position 0 to case 1 and position 1 to case 2; the default case
            // also returns the sign-in fragment.
            switch (position + 1) {
                case 1:
                    return new TutorialOneFragment();
                case 2:
                    return new RegistrationSignInFragment();
                default:
                    return new RegistrationSignInFragment();
            }
        }

        @Override
        public int getCount() {
            // A fixed count of 2 limits positions to 0 and 1.
            return 2;
        }
    }
}
