/*
 * Shows a test's past attempts as RecyclerView rows and asks for more pages as the user scrolls.
 * Each position gets one of two row kinds, picked by whether its entry is null. The scroll
 * listener set up in the constructor and setLoaded share the isLoading flag. The listener sets the
 * flag before calling the CompletionCallback, and only setLoaded clears it, so the host must call
 * setLoaded after each page or no later page is requested. The adapter never adds or removes
 * entries itself.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.TestAnalysisReportActivity;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.TestHistory;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

/**
 * The past attempts of one test, in the order the server sends them: each row shows the attempt's
 * number and date, and a tap opens that attempt's report. A null entry is the loading row; when
 * the last row scrolls into view the CompletionCallback asks for the next page, once, until
 * setLoaded.
 */
public class AttemptsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<TestHistory> attempts;
    private Typeface regularFont, mediumFont;
    private CompletionCallback completionCallback;
    private boolean isLoading;
    /**
     * Cached by the scroll listener on each scroll; nothing else reads them.
     */
    private int itemCount, lastVisiblePosition;
    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 0, TYPE_LOADING = 1;

    public AttemptsAdapter(Activity activity, ArrayList<TestHistory> attempts, RecyclerView recyclerView) {
        this.activity = activity;
        this.attempts = attempts;
        regularFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");
        mediumFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Medium.ttf");

        // The RecyclerView must already have a LinearLayoutManager. Another kind makes this cast
        // throw, and with none the first scroll fails on a null layoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // The itemCount > 0 guard matters because an empty list reports no visible
                // position (-1), which would equal itemCount - 1 = -1. With 10 rows the request
                // fires when position 9 becomes visible.
                if (!isLoading && itemCount > 0 && lastVisiblePosition == itemCount - 1) {
                    // The flag is set even when no callback is attached yet, so attaching one
                    // later does nothing until setLoaded.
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

    /**
     * Re-arms the scroll listener. Call it once the next page has been added, or once the fetch
     * has failed.
     */
    public void setLoaded() {
        isLoading = false;
    }

    class AttemptViewHolder extends RecyclerView.ViewHolder {

        TextView attemptText, dateText, reportText;

        AttemptViewHolder(View itemView) {
            super(itemView);
            attemptText = (TextView) itemView.findViewById(R.id.tv_attempt);
            attemptText.setTypeface(mediumFont);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            dateText.setTypeface(regularFont);
            reportText = (TextView) itemView.findViewById(R.id.tv_view_report);
            reportText.setTypeface(regularFont);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 while the row is being removed or not yet laid out.
                    // The null check skips a position that now holds the loading entry.
                    if (getAdapterPosition() >= 0 && attempts.get(getAdapterPosition()) != null) {
                        Intent intent = new Intent(activity, TestAnalysisReportActivity.class);
                        // Passes the attempt's id under the key "ID".
                        intent.putExtra("ID", attempts.get(getAdapterPosition()).getId());
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row, so appending null shows a spinner at the end.
        return attempts.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new LoadingViewHolder(inflater.inflate(R.layout.layout_loading_item, parent, false));
        }
        return new AttemptViewHolder(inflater.inflate(R.layout.attempts_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AttemptViewHolder) {
            AttemptViewHolder attemptHolder = (AttemptViewHolder) holder;
            TestHistory attempt = attempts.get(position);
            // Fills the courses_attempt format string with the attempt number.
            attemptHolder.attemptText.setText(activity.getString(R.string.courses_attempt, attempt.getAttempts()));
            attemptHolder.dateText.setText(attempt.getCreatedTime());
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return attempts == null ? 0 : attempts.size();
    }
}
