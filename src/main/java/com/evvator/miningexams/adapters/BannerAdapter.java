/*
 * Shows a flat list of TestListItem rows. All binding and click handling is delegated to
 * ExpandablePackageAdapter.bindTest. A scroll listener set in the constructor asks for the next
 * page. It sets isLoading and calls the CompletionCallback, and only setLoaded clears the flag, so
 * the host must call setLoaded after each fetch.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvator.miningexams.R;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.callbacks.TestCallback;
import com.evvator.miningexams.model.TestListItem;

import java.util.ArrayList;

/**
 * The tests of a banner offer, each row bound as a package offer's test rows are
 * (ExpandablePackageAdapter.bindTest), with PACKAGE_ID "0" as the offer's tests belong to no
 * package. When the last row scrolls into view the CompletionCallback asks for more, once, until
 * setLoaded.
 */
public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<TestListItem> tests;
    private TestCallback testCallback;
    private CompletionCallback completionCallback;
    private boolean isLoading;
    private int itemCount, lastVisiblePosition;

    public BannerAdapter(Activity activity, ArrayList<TestListItem> tests, RecyclerView recyclerView, TestCallback testCallback) {
        this.activity = activity;
        this.tests = tests;
        this.testCallback = testCallback;

        // The RecyclerView must already have a LinearLayoutManager set, or this cast or the first
        // scroll fails.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // itemCount > 0 keeps an empty list from matching, since its last visible position
                // (-1) equals itemCount - 1.
                if (!isLoading && itemCount > 0 && lastVisiblePosition == itemCount - 1) {
                    // Set even without a callback, so a callback attached later waits for
                    // setLoaded.
                    isLoading = true;
                    if (completionCallback != null) {
                        completionCallback.onDone();
                    }
                }
            }
        });
    }

    public void setCompletionCallback(CompletionCallback completionCallback) {
        this.completionCallback = completionCallback;
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one anonymous holder and there is no loading row type, so entries must be
        // non-null for bindTest.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_view_syllabus_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bindTest finds each view afresh and resets its visibility, so recycled holders show the
        // new test correctly.
        ExpandablePackageAdapter.bindTest(activity, holder.itemView, tests.get(position), "0", testCallback);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return tests == null ? 0 : tests.size();
    }
}
