/*
 * Hosts three package lists in a ViewPager with a TabLayout: enrolled, new and free packages, in
 * that order. HomePagerAdapter builds the pages inside this fragment's child fragment manager.
 * onCreateView wires the pager, links the tabs to it, and then restyles the tab labels. That order
 * matters because the tab views only exist after setupWithViewPager. The fragment also exposes
 * itself through the static instance field as a ClickListener, whose onClick jumps to the
 * new-packages page.
 */
package com.evvator.miningexams.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.ClickListener;

public class HomeFragment extends Fragment implements ClickListener {

    View rootView;
    private HomePagerAdapter pagerAdapter;
    public ViewPager viewPager;
    FloatingActionButton fab;
    Handler handler;
    /**
     * Overwritten with the current HomeFragment each time its view is built.
     */
    static ClickListener instance;
    Typeface typeface, mediumTypeface;

    /**
     * Assumes the TabLayout's first child is a ViewGroup holding one ViewGroup per tab. Every
     * TextView inside a tab gets mediumTypeface, so that field must be loaded before this is
     * called.
     */
    public void applyTabFonts(TabLayout mTabLayout) {
        ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(this.mediumTypeface);
                }
            }
        }
    }

    /**
     * Switches to page 1, the BuyPackagesFragment. If viewPager is not yet bound, the exception is
     * printed and ignored.
     */
    @Override
    public void onClick() {
        try {
            viewPager.setCurrentItem(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        handler = new Handler();
        fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
        // getChildFragmentManager nests the page fragments inside this fragment.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        viewPager = (ViewPager) rootView.findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Stores a fixed marker in app storage each time the view is built.
        AppUtils.setDataString(getActivity(), "HOME_SCREEN_FRAGMENT_KEY", "TAKE_TEST");
        instance = HomeFragment.this;
        TabLayout mTabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // Creates one tab per adapter page, titled by getPageTitle.
        mTabLayout.setupWithViewPager(viewPager);
        typeface = AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Regular.ttf");
        mediumTypeface = AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Medium.ttf");
        // Runs only after the tabs exist and both typefaces are loaded.
        applyTabFonts(mTabLayout);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When AppUtils.isRefresh reports true, returns to the first page, the enrolled packages.
        if (AppUtils.isRefresh(getContext())) {
            viewPager.setCurrentItem(0);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public class HomePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a new fragment for the requested position. Positions outside 0 to 2 fall back to
         * MyPackagesFragment.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new MyPackagesFragment();
                case 1:
                    return new BuyPackagesFragment();

                case 2:
                    return new FreePackagesFragment();
            }

            return new MyPackagesFragment();

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }


        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }

        /**
         * Titles come from string resources, and any position past 2 gets null.
         */
        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {
                case 0:
                    return getString(R.string.my_enrollments);
                case 1:
                    return getString(R.string.new_packages);
                case 2:
                    return getString(R.string.free_packages);
            }
            return null;
        }
    }
}
