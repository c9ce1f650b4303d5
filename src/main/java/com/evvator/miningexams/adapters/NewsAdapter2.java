/*
 * Binds Post entries to two row kinds chosen by getItemViewType: a title-and-date row, or an
 * indeterminate progress row for a null entry. The constructor attaches a scroll listener that
 * needs a LinearLayoutManager on the RecyclerView. Near the end of the list it calls the load-more
 * listener once, then stays quiet until resetLoading. Taps pass the post's title and link to
 * NewsAdapter.openNewsAttachment. The list is the caller's object, read in place, so what the
 * caller puts in it is what the adapter shows.
 */
package com.evvator.miningexams.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.Post;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

/**
 * The vertical news list of NewsActivity: each row shows a post's title and how long ago it was
 * posted, and a tap opens the post's link the way the home strip's NewsAdapter opens it. A null
 * entry is the load-more row.
 */
public class NewsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Post> newsList;
    Context context;

    /**
     * Regular for titles and light for dates, both loaded once and set when each holder is
     * created.
     */
    Typeface fontRegular, fontLight;

    //for refreshing list
    private boolean isLoading;
    /**
     * How close to the end the last visible row must come: with 20 rows, the listener fires once
     * lastVisiblePosition reaches 17, since 20 <= 17 + 3.
     */
    private int visibleThreshold = 3;
    private CompletionCallback loadMoreListener;
    private int lastVisiblePosition, itemCount;

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder, so the two values must stay
     * distinct.
     */
    private final int newsViewType = 0;
    private final int loadingViewType = 1;

    public NewsAdapter2(Context context, ArrayList<Post> newsList, RecyclerView recyclerView) {
        this.newsList = newsList;
        this.context = context;

        fontRegular = AppUtils.getTypeface(context, "fonts/Quicksand-Regular.ttf");
        fontLight = AppUtils.getTypeface(context, "fonts/Quicksand-Light.ttf");

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Asks once when the last visible row is within three of the end; resetLoading
                // allows the next request.
                if (!isLoading && (itemCount <= (lastVisiblePosition + visibleThreshold))) {
                    // isLoading is set only when a listener exists, so scrolling before
                    // setLoadMoreListener leaves the latch open and a later scroll can still fire.
                    if (loadMoreListener != null) {
                        isLoading = true;
                        loadMoreListener.onDone();
                    }
                }
            }
        });
    }

    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, date;

        public NewsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            title = itemView.findViewById(R.id.tv_news);
            title.setTypeface(fontRegular);
            date = itemView.findViewById(R.id.tv_date);
            date.setTypeface(fontLight);
        }

        @Override
        public void onClick(View v) {
            // Skips a stale position (-1) and the null loading entry, which has no post to open.
            if (getAdapterPosition() >= 0 && newsList.get(getAdapterPosition()) != null) {
                NewsAdapter.openNewsAttachment(context, newsList.get(getAdapterPosition()).getTitle(),
                        newsList.get(getAdapterPosition()).getLink());
            }
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    public void setLoadMoreListener(CompletionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Called once a page has been appended or has failed, so that scrolling may ask for the next.
     */
    public void resetLoading() {
        isLoading = false;
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loading row; every other entry is a post row.
        return newsList.get(position) == null ? loadingViewType : newsViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class, fixed in onCreateViewHolder from the view type, decides how to bind,
        // so a post row is never handed a null entry.
        if (holder instanceof NewsViewHolder) {

            Post post = newsList.get(position);
            NewsViewHolder newsHolder = (NewsViewHolder) holder;

            newsHolder.title.setText(post.getTitle());
            newsHolder.date.setText(post.getDate());

        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for a view type other than the two below, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == newsViewType) {
            View v = inflater.inflate(R.layout.news_list_item, parent, false);
            viewHolder = new NewsViewHolder(v);
        } else if (viewType == loadingViewType) {
            View v = inflater.inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }

        return viewHolder;
    }
}
