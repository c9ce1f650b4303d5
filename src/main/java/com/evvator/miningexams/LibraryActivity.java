/*
 * Lists a course's library bundles in a vertical list, fetched from the server in pages keyed by
 * an offset. onCreate wires the adapter's completion callback to loadLibraries, which asks for the
 * next page starting at the current item count, and the ApiCallback methods append results or mark
 * the list complete. The shared state is the libraries list and the allLoaded flag: an empty list
 * means a first load with a full-screen spinner, and allLoaded stops further paging until a swipe
 * refresh clears both. Course id and title come from the ID and NAME intent extras.
 */
package com.evvator.miningexams;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.adapters.LibraryAdapter2;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.LibraryBundle;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.SpacingItemDecoration;

import java.util.ArrayList;

public class LibraryActivity extends AppCompatActivity implements ApiCallback {

    RecyclerView recyclerView;
    LibraryAdapter2 adapter;
    ArrayList<LibraryBundle> libraries = new ArrayList<>();
    ProgressBar progressBar;
    TextView noRecordsView;
    LibraryBundle repository;
    /**
     * Set by any failed page request, which ends paging; only a swipe refresh clears it.
     */
    boolean allLoaded = false;
    /**
     * Holds this activity so the fetch calls can pass it as their callback.
     */
    ApiCallback responseListener;
    SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_library);
        initToolbar();

        repository = new LibraryBundle();
        responseListener = this;

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        noRecordsView = (TextView) findViewById(R.id.tv_no_records);
        noRecordsView.setTypeface(AppUtils.getTypeface(getApplicationContext(), "fonts/Quicksand-Regular.ttf"));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new LibraryAdapter2(this, recyclerView, libraries);

        SpacingItemDecoration decoration = new SpacingItemDecoration(getApplicationContext(), R.dimen.grid_spacing);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        adapter.setCompletionCallback(new CompletionCallback() {
            @Override
            public void onDone() {

                // More pages are fetched only after a first page has arrived and before a failure
                // has marked the list complete.
                if (allLoaded || libraries.isEmpty()) {
                    return;
                }

                loadLibraries();
            }
        });

        setupSwipeRefresh();
        loadLibraries();
    }

    private void showList() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noRecordsView.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noRecordsView.setVisibility(View.GONE);
    }

    private void loadLibraries() {
        // An empty list means a fresh load: the spinner replaces the list and the offset is 0.
        // Otherwise the offset is the number of items held, e.g. 20 loaded bundles request
        // start=20, so the new page is appended after them.
        if (libraries.isEmpty()) {
            showProgress();
            // User, token and reseller come from stored app data and the course from the ID extra;
            // the whole query is rebuilt on every call.
            repository.fetchBundles(this, "Home/libraries?userId=" + AppUtils.getDataString(this, "USER_ID") + "&token=" + AppUtils.getDataString(this, "TOKEN") + "&resellerId=" + AppUtils.getDataString(this, "RESELLER_ID") + "&courseId=" + getIntent().getStringExtra("ID") + "&start=0", responseListener);
        } else {
            repository.fetchBundles(this, "Home/libraries?userId=" + AppUtils.getDataString(this, "USER_ID") + "&token=" + AppUtils.getDataString(this, "TOKEN") + "&resellerId=" + AppUtils.getDataString(this, "RESELLER_ID") + "&courseId=" + getIntent().getStringExtra("ID") + "&start=" + libraries.size(), responseListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initToolbar() {
        ImageView backBtn = (ImageView) findViewById(R.id.iv_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getIntent().getStringExtra("NAME"));
        titleText.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf"));
    }

    @Override
    public void onMessage(String url, Object object) {
        try {
            // With nothing listed, a lost connection offers a retry dialog; with items already
            // shown a short toast is used and the list stays.
            if (libraries.isEmpty()) {
                // This branch re-enables the swipe layout and hides the full-screen spinner.
                stopRefreshing();
                progressBar.setVisibility(View.GONE);
                AppUtils.showRetryDialog(this, getString(R.string.no_internet));
            } else {
                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String url, String method, Object object) {
        try {
            // Each page is appended to the list, the adapter is told loading is done and
            // refreshed, and the list replaces the spinner or empty text.
            if (url.contains("Home/libraries?userId=")) {
                stopRefreshing();

                libraries.addAll((ArrayList<LibraryBundle>) object);
                adapter.setLoaded();
                adapter.notifyDataSetChanged();
                showList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupSwipeRefresh() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Clearing the list makes loadLibraries restart at offset 0 with the spinner, and
                // swiping is disabled so a second pull cannot start another load before
                // stopRefreshing runs.
                libraries.clear();
                adapter.notifyDataSetChanged();

                swipeRefresh.setEnabled(false);
                allLoaded = false;
                loadLibraries();
            }
        });
    }

    @Override
    public void onFailure(String url, String method, Object object) {
        try {
            if (url.contains("Home/libraries?userId=")) {
                stopRefreshing();
                adapter.setLoaded();
                // Any failure on this request ends paging; if nothing was loaded, the
                // empty-records text replaces the list and spinner.
                allLoaded = true;
                if (libraries.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    noRecordsView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the response handlers to end a refresh: swiping is allowed again and the indicator
     * stops.
     */
    public void stopRefreshing() {
        swipeRefresh.setEnabled(true);
        swipeRefresh.setRefreshing(false);
    }
}
