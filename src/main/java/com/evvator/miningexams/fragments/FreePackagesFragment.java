/*
 * Shows the free packages for the signed-in user in a paged vertical list. loadFreePackages
 * requests the next page from Home/getFreeEntities, using the loaded count as start and this
 * fragment as the callback. onSuccess appends each page to the packages list shared with
 * FreePackagesAdapter, and onFailure stops paging. Pull-to-refresh clears the list and reloads
 * from the beginning. The flow matches the enroll-packages screen, except that an
 * AVLoadingIndicatorView is the first-load spinner and the request carries no reseller id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.adapters.FreePackagesAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.loadingview.AVLoadingIndicatorView;
import com.evvator.miningexams.model.CartItem;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.SpacingItemDecoration;

import java.util.ArrayList;

public class FreePackagesFragment extends Fragment implements ApiCallback {

    View rootView;
    FreePackagesAdapter adapter;
    ApiCallback responseListener;
    /**
     * Set on any failed request and cleared only by a refresh. While it is true, scrolling to the
     * bottom requests nothing.
     */
    boolean endReached = false;
    AVLoadingIndicatorView loadingIndicator;
    RecyclerView recyclerView;
    RelativeLayout bottomLoadingLayout;
    TextView noRecordsText;
    /**
     * This fragment fills the list and the adapter reads the same instance, so appends must be
     * followed by a notify.
     */
    ArrayList<CartItem> packages = new ArrayList<CartItem>();
    CartItem loader = new CartItem();
    SwipeRefreshLayout swipeRefresh;

    /**
     * Both branches send the same URL and differ only in start and the spinner. An empty list gets
     * the central indicator and start=0. Otherwise the bottom spinner shows and start equals the
     * current count; for example, 35 loaded items give start=35.
     */
    private void loadFreePackages() {
        if (packages.isEmpty()) {
            showLoading();
            loader.fetchItemList(getActivity(), "Home/getFreeEntities?userId=" + AppUtils.getDataString(getActivity(), "USER_ID") + "&token=" + AppUtils.getDataString(getActivity(), "TOKEN") + "&start=" + 0, responseListener);
        } else {
            showBottomLoading();
            loader.fetchItemList(getActivity(), "Home/getFreeEntities?userId=" + AppUtils.getDataString(getActivity(), "USER_ID") + "&token=" + AppUtils.getDataString(getActivity(), "TOKEN") + "&start=" + packages.size(), responseListener);
        }


    }

    private void showList() {
        loadingIndicator.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noRecordsText.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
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
                // Emptying the list first makes the reload take the first-load branch. Swipe stays
                // disabled until hideRefresh runs.
                packages.clear();
                adapter.notifyDataSetChanged();
                swipeRefresh.setEnabled(false);
                endReached = false;
                loadFreePackages();
            }
        });
    }

    /**
     * A server message stops any refresh and shows a retry dialog with the result as its text. A
     * result that is not a String makes the cast throw, and the exception is printed.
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
            // Only replies whose URL carries the free-entities prefix are handled.
            if (url.contains("Home/getFreeEntities?userId=")) {
                hideRefresh();
                showList();
                hideBottomLoading();
                // Appends the page, and setLoaded then re-arms the adapter's load-more.
                packages.addAll((ArrayList<CartItem>) result);
                adapter.setLoaded();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the disable from onRefresh and stops the refresh animation. It is called on each kind
     * of reply.
     */
    public void hideRefresh() {
        swipeRefresh.setEnabled(true);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure(String url, String id, Object result) {
        try {
            if (url.contains("Home/getFreeEntities?userId=")) {
                adapter.setLoaded();
                hideRefresh();
                // A failure ends paging. The empty-state text replaces the list only when nothing
                // has been loaded.
                endReached = true;
                if (packages.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    loadingIndicator.setVisibility(View.GONE);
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

        rootView = inflater.inflate(R.layout.fragment_free_packages, container, false);
        responseListener = this;
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.load_indicator);
        noRecordsText = (TextView) rootView.findViewById(R.id.tv_no_records);
        noRecordsText.setTypeface(AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Regular.ttf"));
        bottomLoadingLayout = (RelativeLayout) rootView.findViewById(R.id.bottom_loading_layout);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views cached for reuse without rebinding.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        RecyclerView.ItemDecoration itemDecoration = new SpacingItemDecoration(getActivity(), R.dimen.grid_spacing);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new FreePackagesAdapter(getActivity(), recyclerView, packages);
        recyclerView.setAdapter(adapter);
        // Load-more only fetches while paging is still open and some items exist. The first page
        // comes from onCreateView or from a refresh.
        adapter.setOnLoadMoreListener(new CompletionCallback() {
            @Override
            public void onDone() {
                if (!endReached && !packages.isEmpty()) {
                    loadFreePackages();
                }
            }
        });
        setupSwipeRefresh();
        // Starts the first page right after the refresh listener is attached.
        loadFreePackages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Reports the screen to analytics each time the pager shows this page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MyApplication.getInstance().trackScreen("BuyPackages screen");
        }
    }
}
