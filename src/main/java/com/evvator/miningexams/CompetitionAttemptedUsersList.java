/*
 * Shows the participants who attempted a competition as a paged list that can be refreshed by a
 * swipe. loadUsers builds the request with the competition id from the "ID" extra, and stored "NA"
 * values for the user id or token are sent as empty strings. On later pages it first adds a null
 * footer and starts at the real item count. onSuccess and onFailure drop that footer and then add
 * the page or stop paging, and stopRefreshing turns swiping back on after each response.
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

import com.evvator.miningexams.adapters.AttemptedUsersAdapter;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.Participant;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

public class CompetitionAttemptedUsersList extends AppCompatActivity implements ApiCallback {
    RecyclerView usersRecyclerView;
    SwipeRefreshLayout swipeRefresh;
    TextView noRecordsView;

    ArrayList<Participant> users = new ArrayList<>();
    AttemptedUsersAdapter usersAdapter;
    ProgressBar progressBar;

    int pageStart = 0, pageCount = 0;
    /**
     * Set when a later page fails, which stops load-more. A swipe refresh resets it.
     */
    boolean allLoaded = false;

    /**
     * With an empty list no footer is added and start stays 0. With 20 users, the footer makes the
     * size 21 and start=20.
     */
    public void loadUsers() {
        pageStart = 0;
        if (!users.isEmpty()) {
            // null item shows the loading footer while the next page is fetched
            users.add(null);
            usersAdapter.notifyItemInserted(users.size() - 1);
            pageStart = users.size() - 1;
        }
        Participant participant = new Participant();
        participant.loadParticipants(this, "Compititions/compeAttemptedUsers?userId=" + (AppUtils.getDataString(this, "USER_ID").equals("NA") ? "" : AppUtils.getDataString(this, "USER_ID")) + "&token=" + (AppUtils.getDataString(this, "TOKEN").equals("NA") ? "" : AppUtils.getDataString(this, "TOKEN")) + "&compititionId=" + getIntent().getStringExtra("ID") + "&start=" + pageStart, this);
    }

    @Override
    public void onMessage(String url, Object error) {
        try {
            AppUtils.showMessageDialog(this, (String) error, false, new View.OnClickListener() {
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
    public void onSuccess(String url, String ResponseCode, Object responseObj) {
        try {
            if (url.contains("Compititions/compeAttemptedUsers?userId=")) {
                stopRefreshing();
                showList();
                // A non-empty list means a later page, whose last element is the footer added by
                // loadUsers. On a first or refreshed load nothing is removed.
                if(users.size()>0){
                    noRecordsView.setVisibility(View.GONE);
                    users.remove(users.size() - 1);
                    usersAdapter.notifyItemRemoved(users.size());
                }
                users.addAll((ArrayList<Participant>) responseObj);
                usersAdapter.setLoaded();
                usersAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, String message, Object error) {
        try {
            if (url.contains("Compititions/compeAttemptedUsers?userId=")) {
                stopRefreshing();
                if (users.size() > 0) {
                    users.remove(users.size() - 1);
                    usersAdapter.notifyItemRemoved(users.size());
                }
                if (users.size() == 0) {
                    progressBar.setVisibility(View.GONE);
                    usersRecyclerView.setVisibility(View.GONE);
                    noRecordsView.setVisibility(View.VISIBLE);
                } else {
                    allLoaded = true;
                }
                usersAdapter.notifyDataSetChanged();
                usersAdapter.setLoaded();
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
                users.clear();
                usersAdapter.notifyDataSetChanged();
                // Swiping stays off until onSuccess or onFailure calls stopRefreshing, so a second
                // pull cannot start another first-page load meanwhile.
                swipeRefresh.setEnabled(false);
                allLoaded = false;
                loadUsers();
            }
        });
    }

    public void stopRefreshing() {
        swipeRefresh.setEnabled(true);
        swipeRefresh.setRefreshing(false);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        usersRecyclerView.setVisibility(View.GONE);

    }

    public void showList() {
        progressBar.setVisibility(View.GONE);
        usersRecyclerView.setVisibility(View.VISIBLE);
    }

    public void setupToolbar() {
        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView toolbarTitle = (TextView) findViewById(R.id.tv_title);
        toolbarTitle.setText(getString(R.string.participants));
        toolbarTitle.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_attempted_users_list);
        setupToolbar();
        noRecordsView = (TextView) findViewById(R.id.tv_no_records);
        noRecordsView.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Regular.ttf"));
        usersRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        usersRecyclerView.setHasFixedSize(true);
        usersRecyclerView.setItemViewCacheSize(10);
        usersRecyclerView.setDrawingCacheEnabled(true);
        usersRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        usersRecyclerView.setItemAnimator(new DefaultItemAnimator());
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        usersRecyclerView.setLayoutManager(mLayoutManager);
        usersAdapter = new AttemptedUsersAdapter(this, users, usersRecyclerView);
        usersRecyclerView.setAdapter(usersAdapter);
        usersAdapter.setOnLoadMoreListener(new CompletionCallback() {
            @Override
            public void onDone() {
                // The size check keeps load-more from firing before the first page arrives;
                // loadUsers would then start from 0 a second time.
                if (!allLoaded) {
                    if (users.size() > 0) {
                        loadUsers();
                    }
                }
            }
        });
        // swipeRefresh must be assigned before the first request, because both response handlers
        // call stopRefreshing on it.
        setupSwipeRefresh();
        showLoading();
        loadUsers();
    }
}
