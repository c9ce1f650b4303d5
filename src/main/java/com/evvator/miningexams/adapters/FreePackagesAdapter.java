package com.evvator.miningexams.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.CartItem;

import java.util.ArrayList;

/**
 * Free courses and packages, in the new-packages rows; a row click opens the course or package.
 * Free items come without offers, so no row shows a spinner or Add to Cart. A null item is the
 * loading row.
 */
public class FreePackagesAdapter extends PackagesAdapter {

    public FreePackagesAdapter(Context context, RecyclerView recyclerView, ArrayList<CartItem> packages) {
        super(context, recyclerView, packages);
    }

    /**
     * Delegates to the parent's load-more listener, which is asked for a page when the last row
     * comes into view.
     */
    public void setOnLoadMoreListener(CompletionCallback loadMoreListener) {
        setLoadMoreListener(loadMoreListener);
    }

    /**
     * Must be called after each page is appended or fails, or the parent never asks again.
     */
    public void setLoaded() {
        resetLoadMore();
    }
}
