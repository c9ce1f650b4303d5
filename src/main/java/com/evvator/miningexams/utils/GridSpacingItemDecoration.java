package com.evvator.miningexams.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid of spanCount columns. With includeEdge the outer edges
 * get the same spacing as the gaps; without it only the gaps between cells are spaced. The first
 * headerCount items are not part of the grid and get no spacing.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int headerCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position inside the grid, counted after the header items.
        int position = parent.getChildAdapterPosition(view) - headerCount;

        // Header items get no spacing, and so does a view at NO_POSITION (-1) when headerCount is
        // 0.
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // The column assumes that every grid item spans exactly one column.
        int column = position % spanCount;

        // Each cell gives up a share of the spacing on its left and right so that every column
        // keeps the same width; e.g. 2 columns and 8 px: column 0 gets 0/4 px, column 1 gets 4/0 px.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets top spacing; every row gets bottom spacing, so each vertical
            // gap is one spacing.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // E.g. 3 columns and 9 px: left is 0/3/6 and right is 6/3/0, so each gap is 9 px and
            // the outer edges get 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            // Each row after the first takes the gap above it; the grid gets no top or bottom edge
            // spacing.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
