/*
 * Inflates the first tutorial page and gives its title, body and swipe hint three weights of one
 * font family. Each typeface comes from AppUtils.getTypeface, which builds a font once per asset
 * path and then reuses it.
 */
package com.evvator.miningexams.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.utils.AppUtils;

/**
 * First page of TutorialActivity: the app's logo, name and what it offers.
 */
public class TutorialOneFragment extends Fragment {

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself; attaching it here as well would add it twice.
        rootView = inflater.inflate(R.layout.fragment_tutorial_one, container, false);

        TextView titleView = (TextView) rootView.findViewById(R.id.tv_tutorial_title);
        titleView.setTypeface(AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Bold.ttf"));

        TextView textView = (TextView) rootView.findViewById(R.id.tv_tutorial_text);
        textView.setTypeface(AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Regular.ttf"));

        TextView swipeView = (TextView) rootView.findViewById(R.id.tv_tutorial_swipe);
        swipeView.setTypeface(AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Light.ttf"));

        return rootView;
    }
}
