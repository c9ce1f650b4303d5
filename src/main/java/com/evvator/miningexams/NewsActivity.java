/*
 * Shows news in a RecyclerView, loaded page by page, with pull-to-refresh. loadNews asks
 * "Home/getNewsAndUpdates" for a page using the reseller id, lastNewsId and a start offset. For
 * any page after the first it first appends a null footer item, which onSuccess and onFailure
 * remove before they add results or end paging. The adapter's load-more callback calls loadNews
 * unless noMoreData is set or the list is empty. A refresh clears the items, lastNewsId and
 * noMoreData, then loads from offset zero.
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

import com.evvator.miningexams.adapters.NewsAdapter2;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.Post;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

public class NewsActivity extends AppCompatActivity implements ApiCallback {

    RecyclerView newsList;
    TextView noRecordsView;
    ProgressBar progressBar;
    Typeface typeface;
    SwipeRefreshLayout swipeRefresh;
    NewsAdapter2 newsAdapter;

    ApiCallback callback;
    Post newsRequest;

    ArrayList<Post> newsItems = new ArrayList<>();

    /**
     * Set once a page request after the first fails (the server answers an empty page with a
     * failure); it stops further load-more calls until the next refresh.
     */
    boolean noMoreData = false;

    String resellerId = "";

    /**
     * Taken from the "ID" extra and sent as newsId; cleared by a refresh.
     */
    String lastNewsId = "";

    public void showLoading() {

        progressBar.setVisibility(View.VISIBLE);
        newsList.setVisibility(View.GONE);

    }

    @Override
    public void onMessage(String RequestTag, Object error) {
        // No connection: the page ends as a failed one would, and the user is told why.
        onFailure(RequestTag, "0", error);
        AppUtils.showMessageDialog(this, getString(R.string.no_internet), false, null);
    }

    @Override
    public void onSuccess(String RequestTag, String cookie, Object data) {

        try {

            if (RequestTag.contains("Home/getNewsAndUpdates")) {

                stopRefresh();
                showList();

                // The last item is the null footer when a later page was asked for. With 10 items
                // plus the footer, index 10 is removed and reported. With an empty list this is
                // the first page, so the list is simply revealed.
                if (newsItems.size() > 0) {
                    newsItems.remove(newsItems.size() - 1);
                    newsAdapter.notifyItemRemoved(newsItems.size());
                } else {
                    progressBar.setVisibility(View.GONE);
                    newsList.setVisibility(View.VISIBLE);
                }

                noRecordsView.setVisibility(View.GONE);

                ArrayList<Post> postsArrayList = (ArrayList<Post>)data;

                newsItems.addAll(postsArrayList);

                newsAdapter.resetLoading();
                newsAdapter.notifyDataSetChanged();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showList() {

        progressBar.setVisibility(View.GONE);
        newsList.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFailure(String RequestTag, String cookie, Object data) {

        try {

            if (RequestTag.contains("Home/getNewsAndUpdates")) {

                stopRefresh();
                showList();

                // Drops the footer the same way as onSuccess.
                if (newsItems.size() > 0) {
                    newsItems.remove(newsItems.size() - 1);
                    newsAdapter.notifyItemRemoved(newsItems.size());
                }

                // A failure on the first page shows the no-records text. A failure on a later page
                // keeps what is shown and stops paging.
                if (newsItems.size() == 0) {
                    progressBar.setVisibility(View.GONE);
                    newsList.setVisibility(View.INVISIBLE);
                    noRecordsView.setVisibility(View.VISIBLE);
                }
                else{
                    progressBar.setVisibility(View.GONE);
                    noMoreData = true;
                }

                newsAdapter.resetLoading();
                newsAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setupToolbar() {

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView titleView = (TextView) findViewById(R.id.tv_title);

        titleView.setText(getString(R.string.news));
        titleView.setTypeface(typeface);
    }

    public void setupSwipeRefresh() {

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // Swipe stays disabled until stopRefresh, so a second refresh can't start during
                // this one.
                lastNewsId = "";
                newsItems.clear();
                newsAdapter.notifyDataSetChanged();
                swipeRefresh.setEnabled(false);

                noMoreData = false;

                loadNews();

            }
        });

    }

    public void stopRefresh() {

        swipeRefresh.setEnabled(true);
        swipeRefresh.setRefreshing(false);
    }

    public void setupRecycler() {

        newsList = (RecyclerView) findViewById(R.id.recycler_view_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewsActivity.this, LinearLayoutManager.VERTICAL, false);
        newsList.setLayoutManager(linearLayoutManager);

        newsList.setItemAnimator(new DefaultItemAnimator());

        // The adapter shares newsItems, so every change to the list here is followed by a notify
        // call.
        newsAdapter = new NewsAdapter2(NewsActivity.this, newsItems, newsList);

        newsList.setAdapter(newsAdapter);

        newsAdapter.setLoadMoreListener(new CompletionCallback() {
            @Override
            public void onDone() {

                // An empty list means the first page hasn't loaded yet, so no extra page is
                // requested.
                if(!noMoreData && newsItems.size() != 0)
                    loadNews();

            }
        });

        loadNews();




    }

    /**
     * With 10 items loaded, the footer makes 11 and start becomes 10, the count of real items.
     */
    public void loadNews(){

        int start = 0;

        if (!newsItems.isEmpty()) {

            // a null entry shows the load-more footer while the next page is fetched
            newsItems.add(null);
            newsAdapter.notifyItemInserted(newsItems.size() - 1);
            start = newsItems.size() - 1;

        } else {

            showLoading();

        }

        resellerId = AppUtils.getDataString(NewsActivity.this, "RESELLER_ID");

        // A stored reseller id of "NA" is sent as "0".
        new Post().fetchPosts(NewsActivity.this, "Home/getNewsAndUpdates?resellerId=" + (resellerId.equals("NA") ? "0" : resellerId) + "&newsId=" + lastNewsId + "&start=" + start  , NewsActivity.this);

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_fragment);

        if(getIntent().hasExtra("ID"))
            lastNewsId = getIntent().getStringExtra("ID");

        typeface = AppUtils.getTypeface(NewsActivity.this, "fonts/Quicksand-Bold.ttf");

        setupToolbar();

        // Must be found before setupRecycler, which calls loadNews, which on an empty list calls
        // showLoading.
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        noRecordsView = (TextView) findViewById(R.id.tv_no_records);

        newsRequest = new Post();

        callback = NewsActivity.this;

        setupRecycler();
        setupSwipeRefresh();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreen("Landing page - News&Updates screen");
    }
}
