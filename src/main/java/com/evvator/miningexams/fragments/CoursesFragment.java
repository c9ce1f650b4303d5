/*
 * Shows the courses that the host MainActivity holds as selected, as a strip of wrapping text
 * tags, and lets the user change them in MultiSelectionActivity. The selection is kept in the
 * activity, not here. updateCategoryTags reads it, and onActivityResult writes the returned list
 * back before redrawing. The edit button starts the picker with request code 112 and passes the
 * current selection along when there is one. A profile fetch started in onCreateView calls back
 * into onSuccess, which ignores its result and only redraws the tags.
 */
package com.evvator.miningexams.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvator.miningexams.MainActivity;
import com.evvator.miningexams.MultiSelectionActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.CatalogItem;
import com.evvator.miningexams.model.UserProfile;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.FlowLayout;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

public class CoursesFragment extends Fragment implements ApiCallback {

    View rootView;
    TextView hintText;
    RelativeLayout selectedCategoriesLayout;
    FlowLayout tagsLayout;
    Typeface typeface;
    ImageView editButton;

    /**
     * Rebuilds the tags from scratch on each call, so repeated calls never duplicate them. It
     * needs tagsLayout bound and the host to be MainActivity, or the cast throws. A null or empty
     * selection clears the layout and hides it with GONE, so no empty strip takes space.
     */
    public void updateCategoryTags() {
        ArrayList<CatalogItem> courseList = ((MainActivity) getActivity()).getSelectedCourses();
        if (courseList != null && courseList.size() > 0) {
            tagsLayout.setVisibility(View.VISIBLE);
            tagsLayout.removeAllViews();
            int margin = 5;
            // Every tag shares this one LayoutParams instance, with 5-pixel margins on all four
            // sides.
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            for (int i = 0; i < courseList.size(); i++) {
                TextView tv = new TextView(getActivity());
                tv.setLayoutParams(params);
                // Each tag carries its list index as a string; for example, the third course gets
                // the tag "2".
                tv.setTag("" + i);
                tv.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                tv.setPadding(20, 10, 20, 10);
                tv.setText(courseList.get(i).getName());
                tv.setTypeface(AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Regular.ttf"));
                tv.setBackgroundResource(R.drawable.token_background);
                tagsLayout.addView(tv);
            }
        } else {
            tagsLayout.removeAllViews();
            tagsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessage(String url, Object result) {

    }

    /**
     * The result is not read, and the tags are redrawn from the activity's selection. Any
     * exception thrown by the redraw is printed and swallowed, so this callback never throws.
     */
    @Override
    public void onSuccess(String url, String id, Object result) {
        try {
            updateCategoryTags();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, String id, Object result) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The check is on the result code, not the request code, against 112; the picker is also
        // started with request code 112. A null intent is ignored, so the previous tags stay as
        // they are.
        if (resultCode == 112) {
            if (intent != null) {
                // The list comes back under "categories", while the current selection is sent
                // under "data". getParcelableArrayListExtra yields null when the extra is missing.
                ArrayList<CatalogItem> categoriesList = intent.getParcelableArrayListExtra("categories");
                ((MainActivity) getActivity()).setSelectedCourses(categoriesList);
                ((MainActivity) getActivity()).setBackStackPending(true);
                updateCategoryTags();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.courses_fragment, container, false);
        typeface = AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Regular.ttf");
        selectedCategoriesLayout = (RelativeLayout) rootView.findViewById(R.id.selected_categories_rl);
        hintText = (TextView) rootView.findViewById(R.id.tv_cat_hint);
        hintText.setTypeface(typeface);
        editButton = (ImageView) rootView.findViewById(R.id.iv_edit);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MultiSelectionActivity.class);
                intent.putExtra("FROM_MY_COURSES", "FROM_MY_COURSES");
                // The course list URL is scoped by the reseller id read from app storage.
                intent.putExtra("URL", "Tests/getAllCoursesInSignup?resellerId=" + AppUtils.getDataString(getActivity(), "RESELLER_ID"));
                // The current selection is sent only when it is non-empty, so on a first pick the
                // picker gets no "data" extra.
                if (((MainActivity) getActivity()).getSelectedCourses() != null && !((MainActivity) getActivity()).getSelectedCourses().isEmpty()) {
                    intent.putParcelableArrayListExtra("data", ((MainActivity) getActivity()).getSelectedCourses());
                }
                startActivityForResult(intent, 112);
                MyApplication.getInstance().trackEvent("Profile", "Courses", "Courses Edit Button Clicked");
            }
        });
        // tagsLayout must be bound before updateCategoryTags runs on the next line.
        tagsLayout = (FlowLayout) rootView.findViewById(R.id.selected_categories_layout);
        updateCategoryTags();
        // This fragment is passed as the callback, so a successful profile fetch lands in
        // onSuccess and redraws the tags again.
        new UserProfile().fetchProfile(getActivity(), "Users/profile?userId=" + AppUtils.getDataString(getActivity(), "USER_ID")
                + "&token=" + AppUtils.getDataString(getActivity(), "TOKEN"), this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Screen tracking is tied to the pager's visibility hint, so it fires when this tab is shown
     * to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MyApplication.getInstance().trackScreen("Profile Courses screen");
        }
    }
}
