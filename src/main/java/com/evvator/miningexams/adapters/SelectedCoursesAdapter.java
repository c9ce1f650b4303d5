/*
 * Shows the user's selected courses in a RecyclerView as rows with a course name and an image
 * loaded by Picasso from the server's course uploads folder. A tap toggles the course's selected
 * flag when the host is CoursesSelectionActivity, and otherwise opens CourseDescriptionActivity
 * and records an analytics event. A scroll listener added in the constructor calls the registered
 * load-more callback near the end of the list, guarded by isLoading. The list is kept by
 * reference, so changes made elsewhere need a notify call on this adapter.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvator.miningexams.CourseDescriptionActivity;
import com.evvator.miningexams.CoursesSelectionActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.Course;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class SelectedCoursesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Course> courseList;
    Context context;
    RecyclerView recyclerView;

    /**
     * Image edge in pixels, set to half the screen width. For example, 1080 px gives 540, and
     * binding loads at 550 x 550.
     */
    int imageSize;
    int cardSize;

    Typeface fontLight, fontRegular, fontMedium,fontBold;

    //for refreshing list
    private boolean isLoading;
    private int visibleThreshold = 3;
    private CompletionCallback loadMoreListener;
    private int lastVisiblePosition, itemCount;

    private final int courseViewType = 0;
    private final int footerViewType = 1;

    /**
     * The context must be an Activity because of the width casts, and the RecyclerView must
     * already use a LinearLayoutManager.
     */
    public SelectedCoursesAdapter(Context context, ArrayList<Course> courseList, RecyclerView recyclerView) {
        this.courseList = courseList;
        this.recyclerView = recyclerView;
        this.context = context;

        fontLight = AppUtils.getTypeface(context, "fonts/Quicksand-Light.ttf");
        fontRegular = AppUtils.getTypeface(context, "fonts/Quicksand-Regular.ttf");
        fontBold = AppUtils.getTypeface(context, "fonts/Quicksand-Bold.ttf");
        fontMedium = AppUtils.getTypeface(context, "fonts/Quicksand-Medium.ttf");

        imageSize = (int) (AppUtils.getScreenWidth((Activity) context) * 0.5);
        cardSize = (int) (AppUtils.getScreenWidth((Activity) context) * 0.5 - AppUtils.dpToPixels(8, context));

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // With 10 items the callback fires once the last visible position reaches 7, since
                // 10 <= 7 + 3.
                if (!isLoading && (itemCount <= (lastVisiblePosition + visibleThreshold))) {
                    // End has been reached
                    if (loadMoreListener != null) {
                        // Raised before calling out, so the request is not repeated while the flag
                        // is set.
                        isLoading = true;
                        loadMoreListener.onDone();
                    }
                }
            }
        });
    }

    /**
     * Row for one selected course. Taps on the row go to onItemClick with the current adapter
     * position.
     */
    class SelectedCourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;
        TextView courseName;

        public SelectedCourseViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            image = itemView.findViewById(R.id.iv_image);
            courseName = itemView.findViewById(R.id.tv_course_name);
            courseName.setTypeface(fontMedium);
        }

        @Override
        public void onClick(View v) {
            onItemClick(getAdapterPosition());
        }
    }

    public void onItemClick(int position) {
        try {

            // Exact-class check: only CoursesSelectionActivity itself toggles selection, and only
            // for the values 0 and 1. notifyDataSetChanged then rebinds every row.
            if (context.getClass() == CoursesSelectionActivity.class) {

                if (courseList.get(position).getSelected() == 0) {
                    courseList.get(position).setSelected(1);
                } else if (courseList.get(position).getSelected() == 1) {
                    courseList.get(position).setSelected(0);
                }

                notifyDataSetChanged();

            } else {

                // Passes the course name, id and other analytics list to the description screen
                // under the keys TITLE, ID and data.
                Intent intent = new Intent(context, CourseDescriptionActivity.class);
                intent.putExtra("TITLE", courseList.get(position).getCourseName());
                intent.putExtra("ID", courseList.get(position).getCourseId());
                intent.putParcelableArrayListExtra("data", courseList.get(position).getOtherAnalytics());
                context.startActivity(intent);

                MyApplication.getInstance().trackEvent("Courses", "On Course click",
                        courseList.get(position).getCourseName());

            }

        } catch (Exception exp) {
            // A -1 position from a detached holder, or any other failure in the tap, is printed
            // and logged instead of being thrown.
            exp.printStackTrace();
            MyApplication.getInstance().logException(exp);
        }
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return courseViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the name and image are bound; this row shows no new, free or tick icons.
        if (holder instanceof SelectedCourseViewHolder) {

            Course course = courseList.get(position);

            SelectedCourseViewHolder courseHolder = (SelectedCourseViewHolder) holder;

            courseHolder.courseName.setText(course.getCourseName());
            // Loads the course image by file name from the course uploads folder, scaled to a
            // square of imageSize + 10 and center-cropped.
            Picasso
                    .with(context)
                    .load(ApiConfig.getBaseUrl() + "admin/uploads/courses/" + course.getCourseImage())
                    .resize(imageSize + 10, imageSize + 10)
                    .centerCrop()
                    .into(courseHolder.image);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every position reports the course type, so each row is inflated from the
        // selected-courses layout.
        if (viewType == courseViewType) {
            View view = inflater.inflate(R.layout.custom_selected_courses, parent, false);
            viewHolder = new SelectedCourseViewHolder(view);
        }

        return viewHolder;
    }
}
