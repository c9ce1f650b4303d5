/*
 * Lists the purchasable packages for one course in a vertical RecyclerView and pages them in from
 * the server as the user scrolls. loadPackages builds the request with the current list size as
 * the offset and sends it with this fragment as the callback. onSuccess appends the returned page,
 * and onFailure marks the end of the list. The packages list is shared with EnrollPackagesAdapter,
 * so every change to it must be followed by notifyDataSetChanged. endReached, which only
 * pull-to-refresh resets, stops further page requests once any request fails.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.adapters.EnrollPackagesAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.CartItem;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.SpacingItemDecoration;

import java.util.ArrayList;

public class EnrollPackagesFragment extends Fragment implements ApiCallback {

    View rootView;
    EnrollPackagesAdapter adapter;
    /**
     * Set to this in onCreateView before the first load, because loadPackages hands it to the
     * fetch.
     */
    ApiCallback responseListener;
    /**
     * Becomes true after any failed page request and blocks load-more until a refresh clears it.
     */
    boolean endReached = false;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    RelativeLayout bottomLoadingLayout;
    TextView noRecordsText;
    ArrayList<CartItem> packages = new ArrayList<CartItem>();
    CartItem loader = new CartItem();
    SwipeRefreshLayout swipeRefresh;

    /**
     * An empty list means a first load, with the full-screen spinner and start=0. Otherwise only
     * the bottom spinner shows, and start is the number of items already loaded. For example, 20
     * loaded items give start=20, so the next page continues where the list ends.
     */
    private void loadPackages() {
        int offset = 0;
        if (packages.isEmpty()) {
            showLoading();
            offset = 0;
        } else {
            showBottomLoading();
            offset = packages.size();
        }
        // A stored reseller id of "NA" is sent as "0". The course id comes from the host
        // activity's intent extra "ID".
        String url = "Courses/packagesInCourseDetails?"
                + "resellerId=" + ((AppUtils.getDataString(getActivity(), "RESELLER_ID").equals("NA") ? "0" : AppUtils.getDataString(getActivity(), "RESELLER_ID"))) +
                "&token=" + AppUtils.getDataString(getActivity(), "TOKEN") + "&courseIds=" + getActivity().getIntent().getStringExtra("ID") +
                "&userId=" + AppUtils.getDataString(getActivity(), "USER_ID") + "&start=" + offset;
        loader.fetchPackages(getActivity(), url, responseListener);

    }

    private void showList() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noRecordsText.setVisibility(View.GONE);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noRecordsText.setVisibility(View.GONE);
    }

    private void showBottomLoading() {
        bottomLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideBottomLoading() {
        bottomLoadingLayout.setVisibility(View.GONE);
    }

    public void setupSwipeRefresh() {
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list first makes loadPackages treat the refresh as a first load
                // from offset 0. Swipe stays disabled until hideRefresh re-enables it on a reply,
                // so a second pull cannot start an overlapping load.
                packages.clear();
                adapter.notifyDataSetChanged();
                swipeRefresh.setEnabled(false);
                endReached = false;
                loadPackages();
            }
        });
    }

    /**
     * For a server message, this stops the refresh spinner and shows a retry dialog using the
     * result as its text. A result that is not a String makes the cast throw, and the exception is
     * only printed.
     */
    @Override
    public void onMessage(String url, Object result) {

        try {
            hideRefresh();
            AppUtils.showRetryDialog(getActivity(), (String) result);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(String url, String id, Object result) {
        try {
            // Replies for other URLs are ignored; the check matches the prefix that loadPackages
            // builds.
            if (url.contains("Courses/packagesInCourseDetails?resellerId=")) {
                hideRefresh();
                showList();
                hideBottomLoading();
                // The result is cast to a list of CartItem and appended, so pages stack in request
                // order. setLoaded then lets the adapter fire load-more again.
                packages.addAll((ArrayList<CartItem>) result);
                adapter.setLoaded();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables the pull gesture that onRefresh turned off and stops its animation. Every reply
     * path calls it.
     */
    public void hideRefresh() {
        swipeRefresh.setEnabled(true);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure(String url, String id, Object result) {
        try {
            if (url.contains("Courses/packagesInCourseDetails?resellerId=")) {
                adapter.setLoaded();
                hideRefresh();
                // Any failure, not only an empty page, ends paging until the next refresh. When
                // nothing has been loaded, the empty-state text replaces both the list and the
                // spinner. The bottom spinner is hidden in either case.
                endReached = true;
                if (packages.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);
                }
                hideBottomLoading();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_enroll_packages, container, false);
        responseListener = this;
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        noRecordsText = (TextView) rootView.findViewById(R.id.tv_no_records);
        noRecordsText.setTypeface(AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Regular.ttf"));
        bottomLoadingLayout = (RelativeLayout) rootView.findViewById(R.id.bottom_loading_layout);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        RecyclerView.ItemDecoration itemDecoration = new SpacingItemDecoration(getActivity(), R.dimen.grid_spacing);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new EnrollPackagesAdapter(getActivity(), recyclerView, packages);
        recyclerView.setAdapter(adapter);
        // Runs when the adapter asks for more items. It is skipped after the end is reached or
        // while the list is empty, because an empty list would restart at offset 0.
        adapter.setOnLoadMoreListener(new CompletionCallback() {
            @Override
            public void onDone() {
                if (!endReached && !packages.isEmpty()) {
                    loadPackages();
                }
            }
        });
        setupSwipeRefresh();
        // The initial request; with the list empty it shows the full-screen spinner and asks from
        // start=0.
        loadPackages();
        return rootView;
    }


    /**
     * Tracking fires when the pager reports this page as visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MyApplication.getInstance().trackScreen("Courses Enroll Packages screen");
        }
    }
}
