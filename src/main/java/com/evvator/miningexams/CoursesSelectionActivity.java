/*
 * Lets the user pick courses from the landing-page catalog in a searchable two-column grid.
 * onCreate requests the catalog, and the reply flattens each category's items into the one list
 * the adapter shows; typing filters through the adapter. The continue button works in two modes.
 * Opened with the FROM_HOME_ACTIVITY extra, it posts the selected course ids and, on success,
 * returns result 118 and finishes; otherwise it passes control to the adapter's registration step.
 * While a submit is in flight the button is greyed and unclickable, and the success, failure and
 * message replies restore it.
 */
package com.evvator.miningexams;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.adapters.CoursesAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.CatalogItem;
import com.evvator.miningexams.model.Course;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.GridSpacingItemDecoration;

import okhttp3.FormBody;

import java.util.ArrayList;

public class CoursesSelectionActivity extends AppCompatActivity implements ApiCallback
{

    RecyclerView recyclerView;

    Button continueButton;

    Typeface mediumFont, regularFont;

    ArrayList<Course> courses = new ArrayList<>();

    EditText searchInput;
    CoursesAdapter courseAdapter;
    ProgressBar progressBar;

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses_selection_screen);

        mediumFont = AppUtils.getTypeface(CoursesSelectionActivity.this, "fonts/Quicksand-Medium.ttf");
        regularFont = AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf");

        continueButton = (Button) findViewById(R.id.bt_continue);
        continueButton.setTypeface(mediumFont);

        // In home mode the same button submits the selection, so its label changes.
        if (getIntent().hasExtra("FROM_HOME_ACTIVITY"))
            continueButton.setText(getString(R.string.submit));

        searchInput = (EditText) findViewById(R.id.inputSearch);
        searchInput.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        int spanCount = 2;
        int spacing = (int) AppUtils.dpToPixels(8, CoursesSelectionActivity.this);
        boolean includeEdge = false;

        // Two columns with 8 dp converted to pixels between cells and none on the outer edges.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge, 0));
        final GridLayoutManager layoutManager = new GridLayoutManager(CoursesSelectionActivity.this, 2);

        // an odd last item spans the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {

            @Override
            public int getSpanSize ( int position )
            {
                // An odd last item spans both columns. For example, with 3 courses the item at
                // position 2 takes the full row.
                return (courses.size() == position + 1 && (courses.size() % 2) != 0) ? layoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        courseAdapter = new CoursesAdapter(CoursesSelectionActivity.this, courses, recyclerView);

        recyclerView.setAdapter(courseAdapter);

        continueButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick ( View v )
            {
                // Home mode collects the ids of selected courses from the full list held here, not
                // from the filtered view.
                if (getIntent().hasExtra("FROM_HOME_ACTIVITY"))
                {
                    int courseCount = courses.size();
                    ArrayList<String> courseIds = new ArrayList<>();

                    for (int i = 0; i < courseCount; i++)
                    {
                        // Only courses whose selected flag is 1 are sent. Ids 4, 7 and 9 with 4
                        // and 9 selected join to "4,9".
                        if (courses.get(i).getSelected() == 1)
                            courseIds.add(courses.get(i).getCourseId());

                    }

                    // An empty selection shows a toast and sends no request, so the button stays
                    // active.
                    if (courseIds.size() == 0)
                        Toast.makeText(CoursesSelectionActivity.this, R.string.please_select_atleast_one_course, Toast.LENGTH_SHORT).show();
                    else
                    {
                        // Greys out and disables the button, so a second tap cannot send another
                        // update before the reply arrives.
                        continueButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ash_bg_gradient));
                        continueButton.setClickable(false);
                        String joinedCourseIds = TextUtils.join(",", courseIds);

                        // Form body carries the comma-joined ids plus the stored token and user
                        // id.
                        FormBody params = new FormBody.Builder()
                                .add("courseIds", joinedCourseIds)
                                .add("token", AppUtils.getDataString(getApplicationContext(), "TOKEN"))
                                .add("userId", AppUtils.getDataString(getApplicationContext(), "USER_ID"))
                                .build();

                        // The path given here is the one onSuccess matches to finish with result
                        // 118.
                        new CatalogItem()
                                .fetchCourses(CoursesSelectionActivity.this, "Users/updateCourse", params, CoursesSelectionActivity.this);

                    }
                } else
                    courseAdapter.proceedToRegistration();

            }
        });

        searchInput.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged ( CharSequence cs, int arg1, int arg2, int arg3 )
            {
                // Every text change, including deletions, re-filters through the adapter with the
                // whole current text.
                courseAdapter.filter(cs.toString());

            }

            @Override
            public void beforeTextChanged ( CharSequence arg0, int arg1, int arg2, int arg3 ) {}

            @Override
            public void afterTextChanged ( Editable arg0 ) {}
        });

        setupToolbar();
        showLoading();
        // Loads the landing-page catalog for the stored reseller id; onSuccess matches the path
        // prefix used here.
        new Course().loadHomeData(this, "Tests/coursesInLandingPage?resellerId="
                + AppUtils.getDataString(this, "RESELLER_ID"), this);

    }

    public void setupToolbar ()
    {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf"));
        titleView.setText(R.string.select_course);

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
        // Connectivity message: restores the continue button in case a submit was in flight, then
        // offers a retry.
        try
        {
            continueButton.setClickable(true);
            continueButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));
            AppUtils.showRetryDialog(CoursesSelectionActivity.this, getString(R.string.no_internet));
            hideLoading();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess ( String url, String extra, Object object )
    {
        try
        {
            // Landing-page reply: items from every category are appended into one flat list in
            // category order.
            if (url.contains("Tests/coursesInLandingPage"))
            {
                Course course = (Course) object;
                for (int i = 0; i < course.getCategories().size(); i++)
                {
                    this.courses.addAll(course.getCategories().get(i).getItems());
                }
                courseAdapter.onLoadFinished();
                courseAdapter.notifyDataSetChanged();
                hideLoading();
            }

            else if (url.contains("Users/updateCourse"))
            {
                // Update reply: the button is restored before the screen closes with result 118.
                continueButton.setClickable(true);
                continueButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));

                Intent returnIntent = new Intent();
                setResult(118, returnIntent);
                finish();

            }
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
            // A failed submit re-enables the continue button so the user can try again.
            continueButton.setClickable(true);
            continueButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));
            // The failure text itself is shown in the retry dialog.
            AppUtils.showRetryDialog(CoursesSelectionActivity.this, object.toString());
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
