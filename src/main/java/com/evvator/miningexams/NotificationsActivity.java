/*
 * Lists the user's notifications from "Home/getNotifications" page by page, with pull-to-refresh,
 * in the same way as the news screen. loadNotifications sends the stored user id and a start
 * offset. For later pages it appends a null footer item first, and onSuccess or onFailure removes
 * it. The adapter's load-more callback fetches another page unless isLastPage is set or the list
 * is empty; a refresh clears both the list and the flag. A lost connection shows a dialog whose
 * button closes the screen.
 */
package com.evvator.miningexams;

import android.graphics.Typeface;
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

import com.evvator.miningexams.adapters.NotificationsAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.Notification;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

public class NotificationsActivity extends AppCompatActivity implements ApiCallback {

    /**
     * Shared with the adapter, so any change is followed by a notify call.
     */
    public ArrayList<Notification> notifications = new ArrayList<>();

    RecyclerView notificationsList;
    TextView noRecordsView;
    ProgressBar progressBar;
    Typeface typeface;
    SwipeRefreshLayout swipeRefresh;
    NotificationsAdapter adapter;
    String resellerId;
    /**
     * Set when a later page fails while items are shown; cleared by a refresh.
     */
    Boolean isLastPage = false;
    Boolean isLoading = false;

    public void loadNotifications(){

        int start = 0;

        if (!notifications.isEmpty()) {

            // a null entry shows the load-more footer while the next page is fetched
            notifications.add(null);
            adapter.notifyItemInserted(notifications.size() - 1);
            // With 20 loaded, the footer makes 21 and start is 20.
            start = notifications.size() - 1;

        } else {

            showProgress();

        }

        resellerId = AppUtils.getDataString(NotificationsActivity.this, "RESELLER_ID");

        new Notification().fetchNotifications(NotificationsActivity.this, "Home/getNotifications?userId=" + AppUtils.getDataString(NotificationsActivity.this, "USER_ID") + "&start=" + start, this);

    }

    @Override
    public void onMessage(String RequestTag, Object error) {

        try {

            AppUtils.showMessageDialog(this, getString(R.string.no_internet), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(String RequestTag, String cookie, Object data) {

        try {

            if (RequestTag.contains("Home/getNotifications?userId=")) {

                stopRefresh();
                showList();

                adapter.notifyDataSetChanged();

                // Removes the footer added for a later page; for the first page the list is
                // revealed instead.
                if (notifications.size() > 0) {
                    notifications.remove(notifications.size() - 1);
                    adapter.notifyItemRemoved(notifications.size());
                } else {
                    progressBar.setVisibility(View.GONE);
                    notificationsList.setVisibility(View.VISIBLE);
                }

                noRecordsView.setVisibility(View.GONE);

                // The response is appended after the footer is gone, so the footer never ends up
                // in the middle.
                notifications.addAll((ArrayList<Notification>) data);

                adapter.notifyDataSetChanged();
                adapter.resetLoading();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showProgress() {

        progressBar.setVisibility(View.VISIBLE);
        notificationsList.setVisibility(View.GONE);

    }

    @Override
    public void onFailure(String RequestTag, String cookie, Object data) {

        try {

            if (RequestTag.contains("Home/getNotifications?userId=")) {


                stopRefresh();
                showList();

                if (notifications.size() > 0) {

                    notifications.remove(notifications.size() - 1);
                    adapter.notifyItemRemoved(notifications.size());
                }

                // An empty list after the failure means nothing came back, so the no-records text
                // shows. Otherwise paging stops.
                if (notifications.size() == 0) {

                    progressBar.setVisibility(View.GONE);
                    notificationsList.setVisibility(View.INVISIBLE);
                    noRecordsView.setVisibility(View.VISIBLE);

                } else {

                    progressBar.setVisibility(View.GONE);

                    isLastPage = true;
                }

                adapter.notifyDataSetChanged();
                adapter.resetLoading();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showList() {

        progressBar.setVisibility(View.GONE);
        notificationsList.setVisibility(View.VISIBLE);

    }

    public void setupToolbar() {

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView titleView = (TextView) findViewById(R.id.tv_title);

        titleView.setText(getString(R.string.notifications));
        titleView.setTypeface(typeface);
    }

    public void setupSwipeRefresh() {

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifications.clear();
                adapter.notifyDataSetChanged();
                // Kept disabled until stopRefresh, so refreshes can't overlap.
                swipeRefresh.setEnabled(false);
                isLastPage = false;
                loadNotifications();
            }
        });

    }

    public void stopRefresh() {

        swipeRefresh.setEnabled(true);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * The adapter must exist before loadNotifications, which notifies it. The refresh listener set
     * up earlier only reads adapter when a refresh happens.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        typeface = AppUtils.getTypeface(NotificationsActivity.this, "fonts/Quicksand-Bold.ttf");

        setupToolbar();

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);

        setupSwipeRefresh();

        notificationsList = (RecyclerView) findViewById(R.id.recycler_view_rv);

        noRecordsView = (TextView) findViewById(R.id.tv_no_records);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NotificationsActivity.this, LinearLayoutManager.VERTICAL, false);
        notificationsList.setLayoutManager(linearLayoutManager);
        notificationsList.setItemAnimator(new DefaultItemAnimator());

        adapter = new NotificationsAdapter(NotificationsActivity.this, notifications, notificationsList);

        adapter.setLoadMoreListener(new CompletionCallback() {
            @Override
            public void onDone() {

                // Skips paging before the first page has arrived or after the last one.
                if(!isLastPage && notifications.size() != 0)
                    loadNotifications();
            }
        });

        notificationsList.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        showProgress();

        loadNotifications();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Redraws the rows when the user comes back to this screen.
        adapter.notifyDataSetChanged();

    }


}
