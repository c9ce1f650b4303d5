/*
 * Shows courses in a RecyclerView as cards with a name, an image loaded by Picasso from the
 * server's course uploads folder, and icons for new, free and selected courses. The class of the
 * hosting Context decides what a tap does. On CoursesSelectionActivity it flips the course's
 * selected flag and rebinds the list; anywhere else it opens CourseDescriptionActivity for that
 * course. A scroll listener added in the constructor calls the registered load-more callback once
 * the user nears the end, guarded by the isLoading flag. The list passed in is kept by reference,
 * so callers that change it must notify the adapter.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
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
public class CoursesAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Course> courses = new ArrayList<>();
    private ArrayList<Course> courseList;
    Context context;
    RecyclerView recyclerView;

    /**
     * Square edge in pixels for course images, set to half the screen width. Binding adds 10 px,
     * so on a 1080 px wide screen images load at 550 x 550.
     */
    int imageSize;
    /**
     * Edge of the footer card: half the screen width minus the pixel value AppUtils returns for 8
     * dp, so the card sits slightly inside its half-width slot.
     */
    int cardSize;

    Typeface fontLight, fontRegular, fontMedium,fontBold;

    //for refreshing list
    private boolean isLoading;
    /**
     * How close, in rows, the last visible row may get to the end of the list before more data is
     * requested.
     */
    private int visibleThreshold = 3;
    private CompletionCallback loadMoreListener;
    private int lastVisiblePosition, itemCount;

    private final int courseViewType = 0;
    private final int footerViewType = 1;

    /**
     * The context must be an Activity because of the casts below. The RecyclerView must already
     * have a LinearLayoutManager, or the cast fails here or the scroll listener hits a null
     * manager.
     */
    public CoursesAdapter2(Context context, ArrayList<Course> courseList, RecyclerView recyclerView) {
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
                // Example: with 20 items and the last visible row at position 17, 20 <= 17 + 3 and
                // a load is requested. At position 16 it is not.
                if (!isLoading && (itemCount <= (lastVisiblePosition + visibleThreshold))) {
                    // End has been reached
                    if (loadMoreListener != null) {
                        // The flag is set before the callback, so later scroll events skip the
                        // request for as long as it stays true.
                        isLoading = true;
                        loadMoreListener.onDone();
                    }
                }
            }
        });
    }

    /**
     * Row for one course. Taps on the whole row go to onItemClick with the holder's current
     * adapter position.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RoundedImageView image;
        ImageView newIcon, tickIcon;
        ImageView icon;
        TextView courseName;

        public CourseViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            icon = itemView.findViewById(R.id.imageView12);

            image = itemView.findViewById(R.id.iv_image);
            newIcon = itemView.findViewById(R.id.iv_new_icon);

            tickIcon = itemView.findViewById(R.id.iv_tick);

            courseName = itemView.findViewById(R.id.tv_course_name);
            // The font is applied once at creation because holders are reused for other positions.
            courseName.setTypeface(fontMedium);
        }

        @Override
        public void onClick(View v) {
            onItemClick(getAdapterPosition());
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RoundedImageView image;
        ImageView newIcon, tickIcon;
        TextView courseName;
        CardView cardView;
        RelativeLayout mainLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            mainLayout = itemView.findViewById(R.id.main);
            image = itemView.findViewById(R.id.iv_image);
            newIcon = itemView.findViewById(R.id.iv_new_icon);
            courseName = itemView.findViewById(R.id.tv_course_name);
            courseName.setTypeface(fontMedium);
            cardView = itemView.findViewById(R.id.card_view);

            tickIcon = itemView.findViewById(R.id.iv_tick);

        }

        @Override
        public void onClick(View v) {
            onItemClick(getAdapterPosition());
        }
    }

    /**
     * Either toggles selection in place or navigates, depending on the screen. Both paths index
     * courseList with the given position.
     */
    public void onItemClick(int position) {
        try {

            // This compares the exact runtime class, so a subclass of CoursesSelectionActivity
            // takes the navigation branch.
            if (context.getClass() == CoursesSelectionActivity.class) {

                // Only the values 0 and 1 toggle; any other selected value is left unchanged.
                if (courseList.get(position).getSelected() == 0) {
                    courseList.get(position).setSelected(1);
                } else if (courseList.get(position).getSelected() == 1) {
                    courseList.get(position).setSelected(0);
                }

                // Rebinds every row so the tick icons reflect the new flag.
                notifyDataSetChanged();

            } else {

                Intent intent = new Intent(context, CourseDescriptionActivity.class);
                intent.putExtra("TITLE", courseList.get(position).getCourseName());
                intent.putExtra("ID", courseList.get(position).getCourseId());
                // The course's other analytics list travels as a parcelable extra under the key
                // "data", next to its name and id.
                intent.putParcelableArrayListExtra("data", courseList.get(position).getOtherAnalytics());
                context.startActivity(intent);

                MyApplication.getInstance().trackEvent("Courses", "On Course click",
                        courseList.get(position).getCourseName());

            }

        } catch (Exception exp) {
            // getAdapterPosition returns -1 once a holder is no longer tied to a position, which
            // makes get throw. That and any other failure is printed and logged instead of
            // crashing the tap.
            exp.printStackTrace();
            MyApplication.getInstance().logException(exp);
        }
    }

    public void setOnLoadMoreListener(CompletionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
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
        if (holder instanceof FooterViewHolder) {

            Course course = courseList.get(position);

            FooterViewHolder footerHolder = (FooterViewHolder) holder;

            // The card is made a square of cardSize and centred in its parent on every bind.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardSize, cardSize);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            footerHolder.cardView.setLayoutParams(params);

            footerHolder.courseName.setText(course.getCourseName());
            Picasso
                    .with(context)
                    .load(ApiConfig.getBaseUrl() + "admin/uploads/courses/" + course.getCourseImage())
                    .resize(imageSize, imageSize)
                    .centerCrop()
                    .into(footerHolder.image);

            // Views are recycled, so both visibility states are set on each bind. getIsNew must
            // not return null, or equals throws.
            if (course.getIsNew().equals("1"))
                footerHolder.newIcon.setVisibility(View.VISIBLE);
            else
                footerHolder.newIcon.setVisibility(View.GONE);

            // Outside the selection screen the tick icon keeps whatever visibility the layout or
            // an earlier bind gave it.
            if (context.getClass() == CoursesSelectionActivity.class) {

                if (course.getSelected() == 0) {
                    footerHolder.tickIcon.setVisibility(View.GONE);
                } else if (course.getSelected() == 1) {
                    footerHolder.tickIcon.setVisibility(View.VISIBLE);
                }

            }

        } else if (holder instanceof CourseViewHolder) {

            Course course = courseList.get(position);

            CourseViewHolder courseHolder = (CourseViewHolder) holder;

            courseHolder.courseName.setText(course.getCourseName());
            // The image URL is the API base URL, then the course uploads folder, then the course's
            // image file name. The image is scaled to a square 10 px larger than imageSize and
            // center-cropped.
            Picasso
                    .with(context)
                    .load(ApiConfig.getBaseUrl() + "admin/uploads/courses/" + course.getCourseImage())
                    .resize(imageSize + 10, imageSize + 10)
                    .centerCrop()
                    .into(courseHolder.image);

            if (course.getIsNew().equals("1"))
                courseHolder.newIcon.setVisibility(View.VISIBLE);
            else
                courseHolder.newIcon.setVisibility(View.GONE);

            // The free icon is shown only when getIsFree is exactly "1"; a null value would throw
            // here.
            if(course.getIsFree().equals("1"))
                courseHolder.icon.setVisibility(View.VISIBLE);
            else
                courseHolder.icon.setVisibility(View.GONE);

            if (context.getClass() == CoursesSelectionActivity.class) {

                if (course.getSelected() == 0) {
                    courseHolder.tickIcon.setVisibility(View.GONE);
                } else if (course.getSelected() == 1) {
                    courseHolder.tickIcon.setVisibility(View.VISIBLE);
                }

            }

        }
    }

    /**
     * Inflating with attachToRoot false leaves attaching the row to the RecyclerView. The view
     * type picks between the course layout and the footer layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == courseViewType) {
            View view = inflater.inflate(R.layout.custom_courses_layout_new, parent, false);
            viewHolder = new CourseViewHolder(view);
        } else if (viewType == footerViewType) {
            View view = inflater.inflate(R.layout.custom_courses_layout_footer, parent, false);
            viewHolder = new FooterViewHolder(view);
        }

        return viewHolder;
    }
}
