/*
 * Shows a titled vertical list of profile menu entries, all supplied by ProfileMenuAdapter, and
 * reports the screen to analytics when the pager makes it visible.
 */
package com.evvator.miningexams.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.adapters.ProfileMenuAdapter;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

public class MoreOptionsFragment extends Fragment {

    View rootView;
    RecyclerView optionsList;
    TextView titleText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more_options, container, false);
        optionsList = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        titleText.setTypeface(AppUtils.getTypeface(getActivity(),"fonts/Quicksand-Medium.ttf"));
        titleText.setText(R.string.more_options);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        optionsList.setLayoutManager(mLayoutManager);
        optionsList.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives only the activity, and it supplies the entries and their handling
        // itself.
        ProfileMenuAdapter adapter = new ProfileMenuAdapter(getActivity());
        optionsList.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires on visibility changes reported by the pager, not when the view is created.
        if (isVisibleToUser) {
            MyApplication.getInstance().trackScreen("MoreOptions screen");
        }
    }
}
