/*
 * Shows a two-column grid of courses loaded from the path in the URL intent extra. onCreate sets
 * up the grid and adapter, shows the progress bar and starts the load. onSuccess appends the
 * returned list to the list the adapter shares and refreshes it. onFailure shows a dialog whose
 * button closes the screen, and onMessage offers a retry for lost connectivity.
 */
package com.evvator.miningexams;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvator.miningexams.adapters.CoursesAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.Course;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.GridSpacingItemDecoration;

import java.util.ArrayList;

public class CoursesListActivity extends AppCompatActivity implements ApiCallback
{

    RecyclerView recyclerView;

    Typeface mediumFont, regularFont;

    ArrayList<Course> courses = new ArrayList<>();

    CoursesAdapter courseAdapter;
    ProgressBar progressBar;
    
    /**
     * Request path taken from the intent; onSuccess accepts only replies whose URL contains it.
     */
    String url="";

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses_list);
        
         url=getIntent().getStringExtra("URL");
        

        mediumFont = AppUtils.getTypeface(CoursesListActivity.this, "fonts/Quicksand-Medium.ttf");
        regularFont = AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf");

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Two columns with 8 dp converted to pixels between cells; no spacing is added on the
        // outer edges.
        int spanCount = 2;
        int spacing = (int) AppUtils.dpToPixels(8, CoursesListActivity.this);
        boolean includeEdge = false;

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge, 0));
        final GridLayoutManager layoutManager = new GridLayoutManager(CoursesListActivity.this, 2);

        // an odd last item spans the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {

            // With 5 courses, position 4 is last and the count is odd, so it spans both columns.
            // With 4 courses, every item spans one column.
            @Override
            public int getSpanSize ( int position )
            {
                return (courses.size() == position + 1 && (courses.size() % 2) != 0) ? layoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the same list that onSuccess fills, so notifying it is enough to show
        // new items.
        courseAdapter = new CoursesAdapter(CoursesListActivity.this, courses, recyclerView);

        recyclerView.setAdapter(courseAdapter);
        setupToolbar();
        showLoading();
        new Course().loadCourses(this, url, this);

    }

    public void setupToolbar ()
    {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf"));
        titleView.setText(R.string.courses);

        ImageView iconView = (ImageView) findViewById(R.id.iv_back);
        iconView.setVisibility(View.VISIBLE);
        iconView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick ( View view )
            {
               onBackPressed();
            }

        });

    }

    @Override
    public void onMessage ( String url, Object object )
    {
        // Connectivity message: offers a retry and hides the progress bar so the empty grid is
        // visible behind the dialog.
        try
        {
            AppUtils.showRetryDialog(CoursesListActivity.this, getString(R.string.no_internet));
            hideLoading();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @SuppressWarnings ("unchecked")
    @Override
    public void onSuccess ( String url, String extra, Object object )
    {
        try
        {
            // A reply is accepted when its URL contains the requested path. Results are appended
            // to the existing list, not swapped in.
            if (url.contains(this.url))
            {
                this.courses.addAll((ArrayList<Course>) object);
                courseAdapter.onLoadFinished();
                courseAdapter.notifyDataSetChanged();
                hideLoading();

            }

            else if (url.contains("Users/updateCourse"))
            {}
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure ( String url, String extra, Object object )
    {
        try
        {
            // The dialog's click listener finishes the activity, so confirming a failed load
            // leaves this screen.
            AppUtils.showMessageDialog(CoursesListActivity.this, object.toString(), false, new View.OnClickListener()
            {

                @Override
                public void onClick ( View v )
                {
                    finish();

                }
            });
            hideLoading();

        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Only one of the progress bar and the grid is visible at a time; hideLoading swaps them back.
     */
    private void showLoading ()
    {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void hideLoading ()
    {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

}
