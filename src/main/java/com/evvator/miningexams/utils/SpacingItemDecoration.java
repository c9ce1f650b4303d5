package com.evvator.miningexams.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the same space, read from a dimension resource, on every side of each item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(Context context, int dimenRes) {
        this.spacing = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The spaces of neighbouring items add up, so the gap between two items is twice the space
        // at the edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
