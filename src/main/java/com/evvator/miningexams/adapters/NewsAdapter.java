/*
 * Shows news posts in a RecyclerView using two row layouts chosen by each post's type: a text row
 * with a title and an optional underlined "more info" link, or an image row. Tapping a title opens
 * NewsActivity for the post's id. Tapping the link or the image passes the post's link to
 * openNewsAttachment, which picks a viewer activity from the path's file extension. As in the
 * course adapters, a scroll listener calls the load-more callback once the user nears the end,
 * guarded by isLoading. Row widths come from itemWidth, which is computed once from the screen
 * width and density.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evvator.miningexams.ImageViewActivity;
import com.evvator.miningexams.NewsActivity;
import com.evvator.miningexams.PDFReaderActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.WebViewActivity;
import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.Post;
import com.evvator.miningexams.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Post> newsList;
    Context context;
    RecyclerView recyclerView;
    /**
     * Row width in pixels, shared by the text, image and loading rows and by the image resize.
     */
    int itemWidth;

    Typeface fontLight, fontRegular, fontMedium, fontBold;

    //for refreshing list
    private boolean isLoading;
    private int visibleThreshold = 3;
    private CompletionCallback loadMoreListener;
    private int lastVisiblePosition, itemCount;

    private final int newsViewType = 0;
    private final int loadingViewType = 1;
    private final int newsImageViewType = 2;

    public NewsAdapter(Context context, ArrayList<Post> newsList, RecyclerView recyclerView) {
        this.newsList = newsList;
        this.recyclerView = recyclerView;
        this.context = context;

        fontLight = AppUtils.getTypeface(context, "fonts/Quicksand-Light.ttf");
        fontRegular = AppUtils.getTypeface(context, "fonts/Quicksand-Regular.ttf");
        fontBold = AppUtils.getTypeface(context, "fonts/Quicksand-Bold.ttf");
        fontMedium = AppUtils.getTypeface(context, "fonts/Quicksand-Medium.ttf");

        // Screens with a density of exactly 2.0 get 85% of the width, others 90%. For example, 720
        // px at density 2.0 gives 612 px, and 1080 px at density 3.0 gives 972 px.
        if (context.getResources().getDisplayMetrics().density == 2.0)
            itemWidth = (int) (AppUtils.getScreenWidth((Activity) context) * 0.85);
        else
            itemWidth = (int) (AppUtils.getScreenWidth((Activity) context) * 0.9);

        // Requires the RecyclerView to already have a LinearLayoutManager. The context must be an
        // Activity for the width casts above.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Example: 15 items with the last visible row at 12 gives 15 <= 15, so the
                // callback runs once and isLoading then blocks repeats.
                if (!isLoading && (itemCount <= (lastVisiblePosition + visibleThreshold))) {
                    // End has been reached
                    if (loadMoreListener != null) {
                        isLoading = true;
                        loadMoreListener.onDone();
                    }
                }
            }
        });
    }

    /**
     * Text news row. Its own row click does nothing; only the title and the more-info link react
     * to taps.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, moreInfo;
        RelativeLayout container;

        public NewsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            container = itemView.findViewById(R.id.relativeLayout);
            // The width is fixed at creation, so rows do not change width when a holder is
            // rebound.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(params);

            title = itemView.findViewById(R.id.tv_news);
            title.setTypeface(fontRegular);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The -1 check skips taps that arrive while the holder has no adapter
                    // position, such as during removal, which would otherwise make get throw.
                    if (getAdapterPosition() >= 0) {
                        Intent intent = new Intent(context, NewsActivity.class);
                        intent.putExtra("ID", newsList.get(getAdapterPosition()).getId());
                        context.startActivity(intent);
                    }
                }
            });
            moreInfo = itemView.findViewById(R.id.tv_more_info);
            moreInfo.setTypeface(fontLight);
            // OR-ing keeps the existing paint flags and adds underlining.
            moreInfo.setPaintFlags(moreInfo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            moreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() >= 0) {
                        openNewsAttachment(context, newsList.get(getAdapterPosition()).getTitle(),
                                newsList.get(getAdapterPosition()).getLink());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
        }

    }

    /**
     * Image-only news row. Tapping the image opens the post's link the same way as the more-info
     * link.
     */
    class NewsImageViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;

        public NewsImageViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() >= 0) {
                        openNewsAttachment(context, newsList.get(getAdapterPosition()).getTitle(),
                                newsList.get(getAdapterPosition()).getLink());
                    }
                }
            });

        }
    }

    /**
     * Row with a progress bar whose container is sized to itemWidth like the other rows.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        RelativeLayout container;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar1);

            container = itemView.findViewById(R.id.relativeLayout);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(params);

        }
    }

    /**
     * Does nothing when path is "" or "null". Otherwise it checks the path's extension substrings
     * in a fixed order and starts the first matching viewer. path must not be null.
     */
    public static void openNewsAttachment(Context context, String title, String path) {

        // "" and "null" mean the item has no attachment
        if (!path.equals("null") && !path.equals("")) {

            Intent intent = null;

            // This test is case-sensitive, while the later tests lowercase the path first. A path
            // containing ".docx" also matches ".doc", and one containing both ".pdf" and ".png"
            // goes to the PDF reader because this branch comes first.
            if (path.contains(".pdf") || path.contains(".doc")) {
                intent = new Intent(context, PDFReaderActivity.class);
                intent.putExtra("FILE_NAME", path);
                intent.putExtra("NAME", title);
            } else if (path.toLowerCase().contains(".jpg") || path.toLowerCase().contains(".jpeg")
                    || path.toLowerCase().contains(".png") || path.toLowerCase().contains(".PNG")) {
                // Images start their own activity and return early, so the title is not passed to
                // the image viewer.
                Intent i = new Intent(context, ImageViewActivity.class);
                i.putExtra("FILE_NAME", path);
                context.startActivity(i);
                return;
            } else if (path.toLowerCase().contains(".txt")) {
                intent = new Intent(context, PDFReaderActivity.class);
                intent.putExtra("FILE_NAME", path);
                intent.putExtra("NAME", title);
            } else {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("WEB_URL", path);
                // Any path without a known extension opens in WebViewActivity.
                // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing WebViewActivity in
                // the task and brings it forward.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            context.startActivity(intent);

        }
    }

    public void setOnLoadMoreListener(CompletionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A type of exactly "1" selects the text row; any other value, including "", selects the
        // image row. getType must not return null.
        if (newsList.get(position).getType().equals("1")) {
            return newsViewType;
        } else {
            return newsImageViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Post post = newsList.get(position);

        if (holder instanceof NewsViewHolder) {

            NewsViewHolder newsHolder = (NewsViewHolder) holder;

            newsHolder.title.setText(post.getTitle());

            // Uses the same no-attachment test as openNewsAttachment. Without a link the title may
            // take three lines; with one it is limited to two, leaving room for the link.
            if (post.getLink().equals("") || post.getLink().equals("null")) {
                newsHolder.moreInfo.setVisibility(View.GONE);
                newsHolder.title.setMaxLines(3);
            } else {
                newsHolder.moreInfo.setVisibility(View.VISIBLE);
                newsHolder.title.setMaxLines(2);
            }

        } else if (holder instanceof NewsImageViewHolder) {

            NewsImageViewHolder imageHolder = (NewsImageViewHolder) holder;

            // The post's summary is used as the image file name under the news uploads folder. The
            // image is resized to exactly itemWidth by 120 dp with no crop.
            Picasso.with(context)
                    .load(ApiConfig.getBaseUrl() + "admin/uploads/news/" + post.getSummary())
                    .resize(itemWidth, (int) AppUtils.dpToPixels(120, context))
                    .into(imageHolder.image);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == newsViewType) {
            // attachToRoot is false so RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.custom_news_layout_home, parent, false);
            viewHolder = new NewsViewHolder(view);
        } else if (viewType == loadingViewType) {
            View v = inflater.inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(v);
        } else if (viewType == newsImageViewType) {
            View view = inflater.inflate(R.layout.custom_news_image_layout_home, parent, false);
            viewHolder = new NewsImageViewHolder(view);
        }

        return viewHolder;
    }
}
