package com.evvator.miningexams.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvator.miningexams.CourseDescriptionActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.ViewSyllabusActivity;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.CartItem;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

/**
 * Free courses and packages; a row click opens the course or package. A null item is the loading
 * row.
 */
public class FreePackagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<CartItem> packages;
    private Typeface regularFont, mediumFont;
    private CompletionCallback loadMoreListener;
    private boolean isLoading;
    private int itemCount, lastVisiblePosition;
    private final int TYPE_ITEM = 0, TYPE_LOADING = 1;

    public FreePackagesAdapter(Context context, RecyclerView recyclerView, ArrayList<CartItem> packages) {
        this.context = context;
        this.packages = packages;
        regularFont = AppUtils.getTypeface(context, "fonts/Quicksand-Regular.ttf");
        mediumFont = AppUtils.getTypeface(context, "fonts/Quicksand-Medium.ttf");

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Asks once for the next page when the last row comes into view; setLoaded allows
                // the next request.
                if (!isLoading && itemCount > 0 && lastVisiblePosition == itemCount - 1) {
                    isLoading = true;
                    if (loadMoreListener != null) {
                        loadMoreListener.onDone();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(CompletionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    class FreePackageViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, typeText;

        FreePackageViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            nameText.setTypeface(mediumFont);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            typeText.setTypeface(regularFont);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0) {
                        openItem(packages.get(getAdapterPosition()));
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

    /**
     * Courses open their description screen, packages their syllabus.
     */
    private void openItem(CartItem item) {
        Intent intent;
        if ("1".equals(item.getIsCourse())) {
            intent = new Intent(context, CourseDescriptionActivity.class);
            intent.putExtra("TITLE", item.getPackageName());
            intent.putExtra("ID", item.getPackageId());
        } else {
            intent = new Intent(context, ViewSyllabusActivity.class);
            intent.putExtra("ID", item.getPackageId());
            intent.putExtra("NAME", item.getPackageName());
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        return packages.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new LoadingViewHolder(inflater.inflate(R.layout.layout_loading_item, parent, false));
        }
        return new FreePackageViewHolder(inflater.inflate(R.layout.free_packages_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FreePackageViewHolder) {
            FreePackageViewHolder freeHolder = (FreePackageViewHolder) holder;
            CartItem item = packages.get(position);
            freeHolder.nameText.setText(item.getPackageName());
            freeHolder.typeText.setText("1".equals(item.getIsCourse()) ? R.string.account_type_course : R.string.account_type_package);
        }
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }
}
