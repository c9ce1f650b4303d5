/*
 * Shows the home tabs as tiles and routes a tap through onItemClick. That method logs an analytics
 * event, then compares the tab's key with the KEY_ constants in a fixed order to build the Intent.
 * Most branches share the single startActivity at the end. The guest-enrollments branch instead
 * starts login for a result and returns, and unknown keys return with nothing started.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvator.miningexams.CompetitionsActivity;
import com.evvator.miningexams.CoursesListActivity;
import com.evvator.miningexams.LibraryActivity;
import com.evvator.miningexams.LoginActivity;
import com.evvator.miningexams.MainActivity;
import com.evvator.miningexams.NewsActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.model.HomeTab;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

/**
 * The grid of home tabs the landing page sends (homeTabs). Each tile shows the tab's name; a tap
 * opens the screen the tab's key names, for the tab's course where the screen takes one:
 * "library" the course's library, "courses" the list of the courses under the tab, "competitions" the
 * competitions, "news" the news and "enrollments" the user's enrollments (a guest signs in first,
 * as the home screen's own account actions do). Other keys open nothing.
 */
public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared as constant.equals(tab.getKey()), so a null key matches none of them and falls to
     * the no-op branch.
     */
    public static final String KEY_LIBRARY = "library";
    public static final String KEY_COURSES = "courses";
    public static final String KEY_COMPETITIONS = "competitions";
    public static final String KEY_NEWS = "news";
    public static final String KEY_ENROLLMENTS = "enrollments";

    private ArrayList<HomeTab> options;
    Context context;
    Typeface fontMedium;

    public OptionsAdapter(Context context, ArrayList<HomeTab> options, RecyclerView recyclerView) {
        this.options = options;
        this.context = context;

        // Loaded once and set on each tile's name when the holder is created.
        fontMedium = AppUtils.getTypeface(context, "fonts/Quicksand-Medium.ttf");
    }

    class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name;

        public OptionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            name = itemView.findViewById(R.id.tv_name);
            name.setTypeface(fontMedium);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION (-1) during removal or rebinding means the tap is dropped.
            if (getAdapterPosition() >= 0) {
                onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * The analytics event is logged for every tap, including keys that open nothing.
     */
    public void onItemClick(int position) {
        HomeTab tab = options.get(position);

        MyApplication.getInstance().trackEvent("Landing page", "Options", tab.getName() + " Clicked");

        Intent intent;
        if (KEY_LIBRARY.equals(tab.getKey())) {
            intent = new Intent(context, LibraryActivity.class);
            intent.putExtra("ID", tab.getCourseId());
            intent.putExtra("NAME", tab.getName());
        } else if (KEY_COURSES.equals(tab.getKey())) {
            intent = new Intent(context, CoursesListActivity.class);
            // With a stored reseller id R and a tab course id 12, the extra reads
            // "Courses/coursesList?resellerId=R&courseId=12".
            intent.putExtra("URL", "Courses/coursesList?resellerId=" + AppUtils.getDataString(context, "RESELLER_ID") + "&courseId=" + tab.getCourseId());
        } else if (KEY_COMPETITIONS.equals(tab.getKey())) {
            intent = new Intent(context, CompetitionsActivity.class);
        } else if (KEY_NEWS.equals(tab.getKey())) {
            intent = new Intent(context, NewsActivity.class);
        } else if (KEY_ENROLLMENTS.equals(tab.getKey()) && AppUtils.getDataString(context, "USER_ID").equals("NA")) {
            intent = new Intent(context, LoginActivity.class);
            intent.putExtra("FROM_HOME_ACTIVITY", "FROM_HOME_ACTIVITY");
            ((Activity) context).startActivityForResult(intent, 123);
            return;
        } else if (KEY_ENROLLMENTS.equals(tab.getKey())) {
            intent = new Intent(context, MainActivity.class);
        } else {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OptionViewHolder) holder).name.setText(options.get(position).getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_option_item, parent, false);
        return new OptionViewHolder(v);
    }
}
