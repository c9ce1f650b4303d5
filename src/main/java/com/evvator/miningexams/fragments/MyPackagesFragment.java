/*
 * Shows the user's enrollments in a paged vertical list, fetched from the Home/myEnrollments
 * endpoint with the stored token and user id. onCreateView wires the views and starts the first
 * load. The adapter's load-more callback, the swipe-to-refresh gesture, and the responses in
 * onSuccess and onFailure all work through the shared enrollments list and the hasError flag. Each
 * page is requested by a start offset equal to the number of items already held, so results are
 * appended in order. A count passed to onMessage(String) is shown in a text view owned by the host
 * activity.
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
import com.evvator.miningexams.adapters.EnrollmentAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.callbacks.MessageCallback;
import com.evvator.miningexams.loadingview.AVLoadingIndicatorView;
import com.evvator.miningexams.model.CartItem;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.SpacingItemDecoration;

import java.util.ArrayList;

public class MyPackagesFragment extends Fragment implements ApiCallback, MessageCallback {

    View rootView;
    ApiCallback listener;
    RecyclerView recyclerView;
    RelativeLayout bottomLoadingLayout;
    AVLoadingIndicatorView loadIndicator;
    /**
     * Set by a failed page load and cleared only by swipe-to-refresh. While it is true, the
     * adapter's load-more callback requests nothing more.
     */
    boolean hasError = false;
    EnrollmentAdapter enrollmentAdapter;
    TextView noRecordsText,cartCountText;
    /**
     * One CartItem instance, made in the constructor, sends every enrollments request this
     * fragment makes.
     */
    CartItem enrollmentLoader;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Grows by one page for each successful response and is emptied only by swipe-to-refresh. Its
     * size is the start offset of the next request.
     */
    ArrayList<CartItem> enrollments = new ArrayList<>();

    public MyPackagesFragment() {
        enrollmentLoader = new CartItem();
    }


    /**
     * The list state decides which loader appears. An empty list is hidden behind the full-screen
     * indicator; a non-empty list stays visible and the bottom loader appears. The start offset is
     * the current size, so with 20 items held the request asks for start=20. Responses go to
     * listener, which onCreateView must set before this is first called.
     */
    private void loadEnrollments() {
        if (enrollments.isEmpty()) {
            showLoading();
            enrollmentLoader.fetchCartItems(getActivity(), "Home/myEnrollments?token=" + AppUtils.getDataString(getActivity(), "TOKEN") + "&userId=" + AppUtils.getDataString(getActivity(), "USER_ID") + "&start=0", listener);
        } else {
            showBottomLoader();
            enrollmentLoader.fetchCartItems(getActivity(), "Home/myEnrollments?token=" + AppUtils.getDataString(getActivity(), "TOKEN") + "&userId=" + AppUtils.getDataString(getActivity(), "USER_ID") + "&start=" + enrollments.size(), listener);
        }
    }

    private void showList() {
        loadIndicator.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noRecordsText.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadIndicator.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noRecordsText.setVisibility(View.GONE);
    }

    private void showBottomLoader() {
        bottomLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideBottomLoader() {
        bottomLoadingLayout.setVisibility(View.GONE);
    }


    /**
     * Needs rootView inflated first. A refresh empties the list, disables the gesture so a second
     * pull cannot start a parallel reload, clears hasError so paging works again, and reloads from
     * start=0. resetRefresh re-enables the gesture when a response arrives.
     */
    public void setupSwipeRefresh() {
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);

        // Setup refresh listener which triggers new data loading
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                enrollments.clear();
                enrollmentAdapter.notifyDataSetChanged();
                swipeRefresh.setEnabled(false);
                hasError = false;
                loadEnrollments();
            }
        });
    }

    @Override
    public void onMessage(String count) {
        try {
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String url, Object response) {
        try {
            resetRefresh();
            AppUtils.showRetryDialog(getActivity(), (String) response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String url,String response, Object bundle) {
        try {
            // Responses are matched by a URL fragment, so only enrollment requests change this
            // list.
            if (url.contains("Home/myEnrollments")) {
                resetRefresh();
                showList();
                hideBottomLoader();
                // The bundle must be an ArrayList of CartItem. The new page is appended after the
                // items already held.
                enrollments.addAll((ArrayList<CartItem>) bundle);
                enrollmentAdapter.resetLoading();
                enrollmentAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetRefresh() {
        swipeRefresh.setEnabled(true);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure(String url,String response, Object obj) {
        try {
            if (url.contains("Home/myEnrollments")) {
                enrollmentAdapter.resetLoading();
                resetRefresh();
                hasError = true;
                // Items already shown stay visible after a failed page. Only an empty list
                // switches to the no-records text, which is tappable.
                if (enrollments.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    loadIndicator.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);
                }
                hideBottomLoader();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_packages, container, false);
        listener = this;
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        loadIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.load_indicator);
        noRecordsText = (TextView) rootView.findViewById(R.id.tv_no_records);
        noRecordsText.setTypeface(AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Regular.ttf"));
        // This view is looked up in the activity rather than in rootView, so the host layout must
        // contain tv_cart_count.
        cartCountText = (TextView) getActivity().findViewById(R.id.tv_cart_count);
        cartCountText.setTypeface(AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Regular.ttf"));

        bottomLoadingLayout = (RelativeLayout) rootView.findViewById(R.id.bottom_loading_layout);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views before they are handed back to the recycled pool.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new SpacingItemDecoration(getActivity(), R.dimen.grid_spacing);
        recyclerView.addItemDecoration(itemDecoration);
        enrollmentAdapter = new EnrollmentAdapter(getActivity(), recyclerView, enrollments);
        recyclerView.setAdapter(enrollmentAdapter);

        enrollmentAdapter.setLoadMoreListener(new CompletionCallback() {
            @Override
            public void onDone() {
                // Paging continues only after a first page has arrived and only if no load has
                // failed since the last refresh.
                if (!hasError && !enrollments.isEmpty()) {
                    loadEnrollments();
                }
            }
        });

        enrollmentAdapter.setMessageCallback(this);
        setupSwipeRefresh();
        // The first load runs after the adapter and listener exist, because the response handlers
        // use both.
        loadEnrollments();
        noRecordsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tapping the no-records text hands control to HomeFragment's static instance.
                    // Any exception from that call is printed.
                    HomeFragment.instance.onClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MyApplication.getInstance().trackScreen("BuyPackages screen");
        }
    }
}
