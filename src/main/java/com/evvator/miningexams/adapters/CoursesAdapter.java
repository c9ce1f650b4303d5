/*
 * Binds a list of courses into RecyclerView cards, using a separate centred footer layout for the
 * lone last course when the count is odd. A scroll listener set up in the constructor asks
 * loadMoreListener for more data near the end of the list, and isLoading blocks repeat requests
 * until the owner calls onLoadFinished. A tap on either holder goes to onCourseClick, which
 * toggles the course's selected flag in CoursesSelectionActivity and opens its description
 * elsewhere. filter narrows the shared courses list by name against the allCourses snapshot, and
 * proceedToRegistration sends the selected ids on.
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
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evvator.miningexams.CourseDescriptionActivity;
import com.evvator.miningexams.CoursesSelectionActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.RegistrationActivity;
import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.Course;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class CoursesAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    Typeface fontLight,fontMedium,fontRegular,fontBold;
    int imageSize,cardSize;
    private ArrayList<Course> courses;
    /**
     * Full list snapshot used by filter; it is filled from courses on the first filter call, and
     * again on any later call while it is still empty.
     */
    private ArrayList<Course> allCourses = new ArrayList<>();
    private int loadMoreThreshold = 3, lastVisiblePosition, totalItemCount;
    /**
     * Set when a load-more request goes out and cleared only by onLoadFinished, so the owner must
     * call that after each load or no further requests are made.
     */
    private  boolean isLoading;
    private CompletionCallback loadMoreListener;
    RecyclerView recyclerView;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_FOOTER = 1;



    public CoursesAdapter(Context mContext, ArrayList<Course> data, RecyclerView recyclerView) {
        this.courses = data;
        this.recyclerView = recyclerView;
        this.context = mContext;
        this.fontLight = AppUtils.getTypeface(mContext, "fonts/Quicksand-Light.ttf");
        this.fontRegular = AppUtils.getTypeface(mContext, "fonts/Quicksand-Regular.ttf");
        this.fontBold = AppUtils.getTypeface(mContext, "fonts/Quicksand-Bold.ttf");
        this.fontMedium = AppUtils.getTypeface(mContext, "fonts/Quicksand-Medium.ttf");
        // The context is cast to Activity here, so the adapter must be built with an Activity.
        // Images are sized to half the screen width, e.g. 540 px on a 1080 px wide screen, and the
        // footer card is that width less 8 dp in pixels.
        imageSize = (int) (AppUtils.getScreenWidth((Activity) mContext) *0.5);
        cardSize = (int) (AppUtils.getScreenWidth((Activity) mContext) *0.5-AppUtils.dpToPixels(8.0F,context));
        // The RecyclerView must already have a LinearLayoutManager set, as it is read and cast
        // once here and then used on every scroll.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and a threshold of 3, last visible position 17 gives 20
                // <= 20 and triggers loading, while position 16 gives 20 <= 19 and does not.
                if (!isLoading && totalItemCount <= (lastVisiblePosition + loadMoreThreshold) && loadMoreListener != null) {
                    isLoading = true;
                    loadMoreListener.onDone();
                }
            }
        });
    }

    public void onLoadFinished() {
        isLoading = false;
    }

    /**
     * For example, five courses make position 4 the footer, while four courses have no footer at
     * all.
     */
    @Override
    public int getItemViewType(int position) {
        // With an odd number of courses, the last one is laid out alone as a centred footer.
        return (courses.size()%2!=0 && (position == courses.size() - 1))
                ? VIEW_TYPE_FOOTER
                : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.custom_courses_layout, parent, false);
            return new CourseViewHolder(v);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View v = inflater.inflate(R.layout.custom_courses_layout_footer, parent, false);
            return new FooterViewHolder(v);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CourseViewHolder) {
            Course course = courses.get(position);
            CourseViewHolder vh = (CourseViewHolder) holder;
            vh.name.setText(course.getCourseName());
            // Image URLs are the API base URL plus the courses upload path and the stored file
            // name; Picasso centre-crops them to a square slightly larger than imageSize.
            Picasso.with(context)
                    .load(ApiConfig.getBaseUrl() + "admin/uploads/courses/" + course.getCourseImage())
                    .resize(imageSize+10, imageSize+10)
                    .centerCrop()
                    .into(vh.image);

            // The flags arrive as strings, and only the exact value "1" shows the badge; null or
            // any other value hides it.
            if(course.getIsNew()!=null && course.getIsNew().equals("1"))
                vh.newIcon.setVisibility(View.VISIBLE);
            else
                vh.newIcon.setVisibility(View.GONE);

            if(course.getIsFree()!=null && course.getIsFree().equals("1"))
                vh.freeIcon.setVisibility(View.VISIBLE);
            else
                vh.freeIcon.setVisibility(View.GONE);

            // The tick is updated only when the context's class is exactly
            // CoursesSelectionActivity; selected values other than 0 or 1 leave its visibility
            // unchanged.
            if(context.getClass()==CoursesSelectionActivity.class){
                if(course.getSelected()==0){
                    vh.tick.setVisibility(View.GONE);
                }else if(course.getSelected()==1){
                    vh.tick.setVisibility(View.VISIBLE);
                }
            }
        }
        else if (holder instanceof FooterViewHolder) {
            Course course = courses.get(position);
            FooterViewHolder vh = (FooterViewHolder) holder;
            // The footer card is forced to a cardSize square centred in its parent, -1 being
            // RelativeLayout's TRUE value. The footer shows the new badge and tick but has no free
            // badge.
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(cardSize,cardSize);
            params.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
            vh.cardView.setLayoutParams(params);
            vh.name.setText(course.getCourseName());
            Picasso.with(context)
                    .load(ApiConfig.getBaseUrl() + "admin/uploads/courses/" + course.getCourseImage())
                    .resize(imageSize, imageSize)
                    .centerCrop()
                    .into(vh.image);

            if(course.getIsNew()!=null && course.getIsNew().equals("1"))
                vh.newIcon.setVisibility(View.VISIBLE);
            else
                vh.newIcon.setVisibility(View.GONE);

            if(context.getClass()==CoursesSelectionActivity.class){
                if(course.getSelected()==0){
                    vh.tick.setVisibility(View.GONE);
                }else if(course.getSelected()==1){
                    vh.tick.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * In CoursesSelectionActivity a tap flips selected between 0 and 1 and rebinds every row so
     * the tick follows. Elsewhere it opens CourseDescriptionActivity with the name, id and
     * analytics list as extras and records an analytics event. Any exception is printed and
     * logged, not thrown.
     */
    public void onCourseClick(int pos){
        try {
            if (context.getClass() == CoursesSelectionActivity.class) {
                if (courses.get(pos).getSelected() == 0) {
                    courses.get(pos).setSelected(1);
                } else if (courses.get(pos).getSelected() == 1) {
                    courses.get(pos).setSelected(0);
                }
                notifyDataSetChanged();
            } else {
                Intent i = new Intent(context, CourseDescriptionActivity.class);
                i.putExtra("TITLE", courses.get(pos).getCourseName());
                i.putExtra("ID", courses.get(pos).getCourseId());
                i.putParcelableArrayListExtra("data", courses.get(pos).getOtherAnalytics());
                context.startActivity(i);

                MyApplication application = MyApplication.getInstance();
                application.trackEvent("Courses", "On Course click", courses.get(pos).getCourseName());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            MyApplication.getInstance().logException(ex);
        }
    }

    class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageView image;
        ImageView newIcon,tick,freeIcon;
        TextView name;

        public CourseViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            freeIcon=(ImageView) itemView.findViewById(R.id.imageView13);
            image = (RoundedImageView) itemView.findViewById(R.id.iv_image);
            newIcon=(ImageView) itemView.findViewById(R.id.iv_new_icon);
            tick=(ImageView) itemView.findViewById(R.id.iv_tick);
            name=(TextView) itemView.findViewById(R.id.tv_course_name);
            name.setTypeface(fontMedium);
        }

        @Override
        public void onClick(View v) {
            // If the holder is no longer bound, getAdapterPosition returns -1, and the failed
            // lookup that follows is caught in onCourseClick.
            onCourseClick(getAdapterPosition());
        }
    }

    /**
     * Holder for the lone last course; unlike CourseViewHolder it keeps the CardView so
     * onBindViewHolder can resize and centre it.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageView image;
        ImageView newIcon,tick;
        TextView name;
        CardView cardView;
        RelativeLayout container;


        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            container=(RelativeLayout) itemView.findViewById(R.id.main);
            image = (RoundedImageView) itemView.findViewById(R.id.iv_image);
            newIcon=(ImageView) itemView.findViewById(R.id.iv_new_icon);
            name=(TextView) itemView.findViewById(R.id.tv_course_name);
            name.setTypeface(fontMedium);
            cardView=(CardView) itemView.findViewById(R.id.card_view);
            tick=(ImageView) itemView.findViewById(R.id.iv_tick);


        }

        @Override
        public void onClick(View v) {
            onCourseClick(getAdapterPosition());
        }
    }

    /**
     * Filtering edits courses in place, which is the same list the owner passed in. It matches
     * course names as lowercase substrings in the default locale, so "Geo" keeps "Applied
     * Geology", and an empty string restores every course from allCourses.
     */
    public void filter(String charText) {
        if(allCourses.size()==0)
            allCourses.addAll(courses);
        charText = charText.toLowerCase(Locale.getDefault());
        courses.clear();
        if (charText.length() == 0) {
            courses.addAll(allCourses);
        } else {

            for (Course course : allCourses) {
                if (course.getCourseName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    courses.add(course);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the courses now listed are scanned, so after filter a selected course that is filtered
     * out is not sent. With none selected a toast asks for at least one; otherwise the ids go to
     * RegistrationActivity under the DATA extra.
     */
    public void proceedToRegistration() {
        ArrayList<String> selected=new ArrayList<>();
        for(int i=0;i<courses.size();i++){
            if(courses.get(i).getSelected()==1){
                selected.add(courses.get(i).getCourseId());
            }
        }
        if(selected.size()==0){
            Toast.makeText(context,R.string.please_select_atleast_one_course,Toast.LENGTH_SHORT).show();
        }else {
            Intent i = new Intent(context, RegistrationActivity.class);
            i.putStringArrayListExtra("DATA", selected);
            context.startActivity(i);
        }

    }
}
