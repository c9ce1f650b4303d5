/*
 * Keeps one list, libraries, that the adapter draws and that grows by each page the server
 * returns; its size is the start offset of the next request. Loads start on create, on
 * pull-to-refresh after the list is cleared, and when the adapter's completion callback fires.
 * Each reply comes back through the ApiCallback methods, which stop the refresh, release the
 * adapter's loading state and switch between spinner, list and empty text.
 */
package com.evvator.miningexams.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evvator.miningexams.R;
import com.evvator.miningexams.adapters.LibraryAdapter2;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.LibraryBundle;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

/**
 * The library tab of ViewSyllabusActivity: the library files of the package in the host's "ID"
 * extra, paged from the current list size, with pull-to-refresh; an error reply ends paging.
 */
public class LibraryListFragment extends Fragment implements ApiCallback {

    View rootView;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView noRecordsText;
    SwipeRefreshLayout swipeRefresh;
    LibraryAdapter2 adapter;
    /**
     * Passed to the adapter by reference, so every add and clear here is what it draws.
     */
    ArrayList<LibraryBundle> libraries = new ArrayList<>();
    /**
     * Set by an error reply and cleared only by a pull-to-refresh.
     */
    boolean allLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_library_list, container, false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        noRecordsText = (TextView) rootView.findViewById(R.id.tv_no_records);
        noRecordsText.setTypeface(AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Regular.ttf"));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new LibraryAdapter2(getActivity(), recyclerView, libraries);
        recyclerView.setAdapter(adapter);
        adapter.setCompletionCallback(new CompletionCallback() {
            @Override
            public void onDone() {
                // An empty list means the first load is still pending or found nothing, so no next
                // page is asked for then.
                if (!allLoaded && !libraries.isEmpty()) {
                    loadLibraries();
                }
            }
        });

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first makes the reload start at offset 0 and show the full spinner.
                libraries.clear();
                adapter.notifyDataSetChanged();
                // Disabled until a reply re-enables it, so a second pull cannot start a parallel
                // load.
                swipeRefresh.setEnabled(false);
                allLoaded = false;
                loadLibraries();
            }
        });

        loadLibraries();
        return rootView;
    }

    /**
     * An empty list loads from 0 with the full spinner; otherwise the next page starts at the
     * current size.
     */
    private void loadLibraries() {
        // Only the first page hides the list; later pages keep the rows on screen while loading.
        if (libraries.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noRecordsText.setVisibility(View.GONE);
        }
        // The offset is the count of rows already held, e.g. with 20 files loaded the url ends in
        // &start=20.
        new LibraryBundle().fetchBundles(getActivity(), "Home/libraries?userId=" + AppUtils.getDataString(getActivity(), "USER_ID")
                + "&token=" + AppUtils.getDataString(getActivity(), "TOKEN")
                + "&resellerId=" + AppUtils.getDataString(getActivity(), "RESELLER_ID")
                + "&packageId=" + getActivity().getIntent().getStringExtra("ID")
                + "&start=" + libraries.size(), this);
    }

    private void stopRefreshing() {
        swipeRefresh.setEnabled(true);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onSuccess(String url, String status, Object data) {
        try {
            // The url is the only tag, so only replies to this listing are handled.
            if (url.contains("Home/libraries?userId=")) {
                stopRefreshing();
                libraries.addAll((ArrayList<LibraryBundle>) data);
                // Success, error and no connection all call setLoaded, so the adapter is not left
                // in a loading state.
                adapter.setLoaded();
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                if (libraries.isEmpty()) {
                    noRecordsText.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noRecordsText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, String status, Object message) {
        try {
            if (url.contains("Home/libraries?userId=")) {
                stopRefreshing();
                adapter.setLoaded();
                // Any error reply ends paging; rows already shown stay as they are.
                allLoaded = true;
                if (libraries.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String url, Object message) {
        try {
            // No connection leaves allLoaded false, so reaching the end again retries; with
            // nothing shown the user gets a retry dialog, otherwise a toast.
            stopRefreshing();
            adapter.setLoaded();
            if (libraries.isEmpty()) {
                AppUtils.showRetryDialog(getActivity(), getString(R.string.no_internet));
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
