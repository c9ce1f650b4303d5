/*
 * Binds Notification entries to two row kinds: a title-and-description row, or an indeterminate
 * progress row for a null entry. The title's weight is reapplied on every bind from isSeen. The
 * constructor's scroll listener needs a LinearLayoutManager on the RecyclerView. It calls the
 * load-more listener when the view nears the end, then waits for resetLoading before asking again.
 * A tap hands the whole Notification and the host Activity to a new NotificationHelper.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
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
import com.evvator.miningexams.model.Notification;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.NotificationHelper;

import java.util.ArrayList;

/**
 * The notification list: each row shows a notification's title and description, the title in bold
 * while the server reports it unseen (isSeen "0"); a tap opens what the notification stands for,
 * the same way a tapped push does. A null entry is the load-more row.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Notification> notifications;
    Context context;

    /**
     * Bold or regular goes on the title depending on seen state; light is fixed on the description
     * when the holder is created.
     */
    Typeface fontRegular, fontBold, fontLight;

    //for refreshing list
    private boolean isLoading;
    /**
     * With 20 rows the request fires once lastVisiblePosition reaches 17, since 20 <= 17 + 3.
     */
    private int visibleThreshold = 3;
    private CompletionCallback loadMoreListener;
    private int lastVisiblePosition, itemCount;

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder; the two values must differ.
     */
    private final int notificationViewType = 0;
    private final int loadingViewType = 1;

    public NotificationsAdapter(Context context, ArrayList<Notification> notifications, RecyclerView recyclerView) {
        this.notifications = notifications;
        this.context = context;

        fontRegular = AppUtils.getTypeface(context, "fonts/Quicksand-Regular.ttf");
        fontBold = AppUtils.getTypeface(context, "fonts/Quicksand-Bold.ttf");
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
                    // The latch is set only when a listener is attached, so scrolling before
                    // setLoadMoreListener does not block a later request.
                    if (loadMoreListener != null) {
                        isLoading = true;
                        loadMoreListener.onDone();
                    }
                }
            }
        });
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, description;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            title = itemView.findViewById(R.id.tv_notification_title);
            description = itemView.findViewById(R.id.tv_notification_text);
            // Only the description's face is fixed here; the title's face depends on the bound
            // notification and is set in onBindViewHolder.
            description.setTypeface(fontLight);
        }

        @Override
        public void onClick(View v) {
            // Ignores a stale position (-1) and the null loading entry. The cast below requires
            // the adapter's context to be an Activity.
            if (getAdapterPosition() >= 0 && notifications.get(getAdapterPosition()) != null) {
                new NotificationHelper().handleNotification((Activity) context, notifications.get(getAdapterPosition()));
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
        return notifications == null ? 0 : notifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loading row; any other entry is a notification row.
        return notifications.get(position) == null ? loadingViewType : notificationViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NotificationViewHolder) {

            Notification notification = notifications.get(position);
            NotificationViewHolder notificationHolder = (NotificationViewHolder) holder;

            notificationHolder.title.setText(notification.getTitle());
            // Set on every bind because holders are recycled: with only the bold case, a row that
            // once showed an unseen item would stay bold. Only the exact string "0" counts as
            // unseen; "1", null or any other value gets the regular face.
            notificationHolder.title.setTypeface("0".equals(notification.getIsSeen()) ? fontBold : fontRegular);
            notificationHolder.description.setText(notification.getDescription());

        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Remains null only for a view type other than the two checked below, which
        // getItemViewType never produces.
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == notificationViewType) {
            View v = inflater.inflate(R.layout.notification_list_item, parent, false);
            viewHolder = new NotificationViewHolder(v);
        } else if (viewType == loadingViewType) {
            View v = inflater.inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }

        return viewHolder;
    }
}
