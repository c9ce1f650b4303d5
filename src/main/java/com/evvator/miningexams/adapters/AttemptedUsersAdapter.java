package com.evvator.miningexams.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.Participant;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of the users who attempted a competition: picture, name and the time of the attempt. A
 * null entry in the list stands for the trailing loading row.
 */
public class AttemptedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    Typeface fontRegular;
    Typeface fontMedium;

    private ArrayList<Participant> participants;

    /**
     * Fires once each time scrolling brings the end near; it should append a page and then call
     * setLoaded.
     */
    private CompletionCallback loadMoreListener;
    /**
     * loadMoreThreshold is how many rows from the end the last visible row may be before more are
     * asked for.
     */
    private int lastVisiblePosition, loadMoreThreshold = 3, itemCount;

    /**
     * Set when a load-more request fires and cleared only by setLoaded, so a scroll never fires a
     * second request while one is pending.
     */
    private boolean isLoading;

    /**
     * The two values only need to differ; getItemViewType and onCreateViewHolder must use the same
     * ones.
     */
    private final int viewTypeUser = 0, viewTypeLoading = 1;

    public AttemptedUsersAdapter(Context context, ArrayList<Participant> participants, RecyclerView recyclerView) {

        this.context = context;
        this.participants = participants;

        fontRegular = AppUtils.getTypeface(context, "fonts/Quicksand-Regular.ttf");
        fontMedium = AppUtils.getTypeface(context, "fonts/Quicksand-Medium.ttf");

        // The RecyclerView must already have its LinearLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The layout manager's count includes the trailing loading row when there is one.
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Asks for the next page once the last visible row is near the end and no page is
                // being loaded.
                if (!isLoading && itemCount <= (lastVisiblePosition + loadMoreThreshold)) {
                    // Without a listener, isLoading stays false, so a listener set later is still
                    // called on the next scroll.
                    if (loadMoreListener != null) {
                        isLoading = true;
                        loadMoreListener.onDone();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(CompletionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Call this after a page has been appended or has failed, so scrolling can ask for more again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return participants == null ? 0 : participants.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row at the end of the list.
        return participants.get(position) == null ? viewTypeLoading : viewTypeUser;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == viewTypeLoading) {
            View view = inflater.inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }

        View view = inflater.inflate(R.layout.attempted_user_item, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof UserViewHolder) {

            // Never null here, because a null entry gets a ProgressViewHolder and is handled in
            // the other branch.
            Participant participant = participants.get(position);
            UserViewHolder viewHolder = (UserViewHolder) holder;

            viewHolder.name.setText(participant.getName());
            viewHolder.attemptedTime.setText(participant.getCreatedTime());

            // Profile pictures live under the upload base plus "uploads/", as on the winners
            // screen; a failed load shows the no-image picture.
            Picasso.with(context).load(ApiConfig.getUploadBaseUrl() + "uploads/" + participant.getProfilePic())
                    .transform(new CircleTransform())
                    .resize(200, 200).error(R.drawable.profile_no_image).into(viewHolder.image);

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        TextView attemptedTime;

        public UserViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.iv_image);

            name = (TextView) view.findViewById(R.id.tv_name);
            name.setTypeface(fontMedium);

            attemptedTime = (TextView) view.findViewById(R.id.tv_attempted_time);
            attemptedTime.setTypeface(fontRegular);
        }
    }
}
