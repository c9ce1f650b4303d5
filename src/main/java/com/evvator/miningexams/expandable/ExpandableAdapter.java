package com.evvator.miningexams.expandable;

import android.support.v7.widget.RecyclerView;

/**
 * A list whose rows ("pages") open and close: at most one page is expanded at a time, and the
 * page last picked is the selected one. Tapping a page's header goes through togglePage, which
 * tells the PageChangeListener which page opened and which closed.
 */
public abstract class ExpandableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Told when a page opens (selected) and when an open page closes (deselected).
     */
    public interface PageChangeListener {
        void onPageSelected(int position);

        void onPageDeselected(int position);
    }

    /**
     * -1 means no page is expanded or selected.
     */
    private int expandedPosition = -1;
    private int selectedPosition = -1;
    private PageChangeListener pageChangeListener;

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Opens the page at position (-1 closes all) and redraws the page that was open before.
     */
    public void setExpandedPosition(int position) {
        int previous = expandedPosition;
        expandedPosition = position;
        // The bounds check skips -1 and positions that no longer exist after the list shrank.
        if (previous >= 0 && previous < getItemCount())
            notifyItemChanged(previous);
        if (position >= 0 && position < getItemCount())
            notifyItemChanged(position);
    }

    public boolean isExpanded(int position) {
        return position == expandedPosition;
    }

    /**
     * Marks the page at position as the picked one and redraws the page picked before.
     */
    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous >= 0 && previous < getItemCount())
            notifyItemChanged(previous);
        if (position >= 0 && position < getItemCount())
            notifyItemChanged(position);
    }

    public boolean isSelected(int position) {
        return position == selectedPosition;
    }

    /**
     * A tap on a page's header: the open page closes; any other page opens, becomes the selected
     * one, and the page open before it closes.
     */
    protected void togglePage(int position) {
        if (position == expandedPosition) {
            // Closing a page clears only the expansion; the page stays selected.
            setExpandedPosition(-1);
            if (pageChangeListener != null)
                pageChangeListener.onPageDeselected(position);
        } else {
            // Read before setExpandedPosition overwrites it, so the listener can be told which
            // page closed.
            int previous = expandedPosition;
            setExpandedPosition(position);
            // Selection moves only when a page opens, so the selected page is always the one
            // opened last.
            setSelectedPosition(position);
            if (pageChangeListener != null) {
                if (previous >= 0)
                    pageChangeListener.onPageDeselected(previous);
                pageChangeListener.onPageSelected(position);
            }
        }
    }
}
