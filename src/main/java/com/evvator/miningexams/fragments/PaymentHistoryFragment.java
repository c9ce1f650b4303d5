/*
 * Shows the user's payment history in a paged list loaded from the Cart/paymentHistory endpoint.
 * onCreateView starts the first load behind a progress bar. After that, the adapter's load-more
 * callback appends a null placeholder row and asks for the next page, and both response handlers
 * remove that placeholder before adding results or stopping. The payments list is shared by the
 * adapter callback, the refresh gesture and the responses, and it has a trailing null while a page
 * is in flight. hasReachedEnd stops paging until the next refresh.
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

import com.evvator.miningexams.R;
import com.evvator.miningexams.adapters.PaymentHistoryAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.Payment;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

public class PaymentHistoryFragment extends Fragment implements ApiCallback {

    View rootView;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView noRecordsText;
    Payment loader;
    ArrayList<Payment> payments = new ArrayList<>();
    PaymentHistoryAdapter paymentAdapter;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Set when a page load fails while items are already shown. Cleared only by swipe-to-refresh.
     */
    boolean hasReachedEnd = false;


    /**
     * onCreateView registers this before the adapter exists. That works because the listener only
     * touches paymentAdapter when the user pulls. A refresh clears the list, so the next request
     * starts at 0 with no placeholder, and the gesture stays disabled until resetRefresh.
     */
    public void setupSwipeRefresh() {
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);


        // Setup refresh listener which triggers new data loading
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                payments.clear();
                paymentAdapter.notifyDataSetChanged();
                swipeRefresh.setEnabled(false);
                hasReachedEnd = false;
                loadPayments();
            }
        });
    }


    @Override
    public void onMessage(String url, Object response) {
        resetRefresh();
    }

    @Override
    public void onSuccess(String url,String response, Object bundle) {
        try {
            if (url.contains("Cart/paymentHistory")) {
                resetRefresh();
                showList();
                noRecordsText.setVisibility(View.GONE);
                // A non-empty list here means this response answers a load-more, so its last entry
                // is the null placeholder. Removing it first keeps the new page directly after the
                // real items. For example, 10 payments plus the placeholder drop to 10, and then
                // the page is appended.
                if(payments.size()>0) {
                    payments.remove(payments.size() - 1);
                    paymentAdapter.notifyItemRemoved(payments.size());
                }
                payments.addAll((ArrayList<Payment>) bundle);
                paymentAdapter.resetLoading();
                paymentAdapter.notifyDataSetChanged();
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
            if (url.contains("Cart/paymentHistory")) {
                resetRefresh();
                if(payments.size()>0) {
                    payments.remove(payments.size() - 1);
                    paymentAdapter.notifyItemRemoved(payments.size());
                }
                // Once the placeholder is removed, an empty list means the first page failed, and
                // the no-records text replaces the list. Otherwise the items shown stay and paging
                // stops.
                if (payments.size() == 0) {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);
                } else {
                    hasReachedEnd = true;
                }
                paymentAdapter.resetLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * For example, 10 payments plus the placeholder give a size of 11, so the request asks for
     * start=10.
     */
    public void loadPayments() {
        // when paging, the last entry is the null placeholder added for the loading row
        loader.loadPayments(getActivity(), "Cart/paymentHistory?token=" + AppUtils.getDataString(getActivity(), "TOKEN") + "&userId=" + AppUtils.getDataString(getActivity(), "USER_ID") + "&start=" + (payments.size() == 0 ? "0" : (payments.size() - 1) + ""), this);
    }

    public void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void showLoading() {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payment_history, container, false);
        loader = new Payment();
        setupSwipeRefresh();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        noRecordsText = (TextView) rootView.findViewById(R.id.tv_no_records);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        paymentAdapter = new PaymentHistoryAdapter(getActivity(), payments, recyclerView);
        recyclerView.setAdapter(paymentAdapter);
        paymentAdapter.setLoadMoreListener(new CompletionCallback() {
            @Override
            public void onDone() {
                // Runs only after a first page has loaded and while paging has not ended. The null
                // is added before the request so that loadPayments can leave it out of the offset.
                if (!payments.isEmpty() && !hasReachedEnd) {
                    payments.add(null);
                    paymentAdapter.notifyItemInserted(payments.size() - 1);
                    loadPayments();
                }
            }
        });

        showLoading();
        loadPayments();

        return rootView;
    }

}
