/*
 * Lists library files by name and builds an Intent for a viewer picked from the tapped file's
 * extension. The constructor attaches a scroll listener to the RecyclerView it is given, and that
 * RecyclerView must use a LinearLayoutManager. When the last row becomes visible, the listener
 * sets isLoading and calls the CompletionCallback. No further call is made until setLoaded clears
 * the flag. The list is the caller's own object, read in place on every bind and click.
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
import android.widget.TextView;

import com.evvator.miningexams.ImageViewActivity;
import com.evvator.miningexams.PDFReaderActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.VideoPlayerActivity;
import com.evvator.miningexams.WebViewActivity;
import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.LibraryBundle;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

/**
 * Library files, one row each with the file's name. A tap opens the file by its type (its
 * extension): documents (.pdf, .doc, .txt) in PDFReaderActivity, images in ImageViewActivity,
 * videos in VideoPlayerActivity from the library folder, anything else in the web view. When the
 * last row scrolls into view the CompletionCallback asks for more, once, until setLoaded.
 */
public class LibraryAdapter2 extends RecyclerView.Adapter<LibraryAdapter2.LibraryViewHolder> {

    private Activity activity;
    private ArrayList<LibraryBundle> libraries;
    /**
     * Loaded once in the constructor and applied as each holder is created, since every row uses
     * the same face.
     */
    private Typeface regularFont;
    private CompletionCallback completionCallback;
    /**
     * Latch between a load-more request and setLoaded; while it is true, further scrolling to the
     * end does not call the callback again.
     */
    private boolean isLoading;
    private int itemCount, lastVisiblePosition;

    public LibraryAdapter2(Activity activity, RecyclerView recyclerView, ArrayList<LibraryBundle> libraries) {
        this.activity = activity;
        this.libraries = libraries;
        regularFont = AppUtils.getTypeface(activity, "fonts/Quicksand-Regular.ttf");

        // The cast requires the RecyclerView to have a LinearLayoutManager already set when the
        // adapter is built, because findLastVisibleItemPosition belongs to that class.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Fires only when the very last row is on screen: with 10 rows,
                // lastVisiblePosition 9 equals 10 - 1 and triggers, while 8 does not. The
                // itemCount > 0 test keeps an empty list from matching. The latch is set even with
                // no callback, so a callback attached later is not called until setLoaded.
                if (!isLoading && itemCount > 0 && lastVisiblePosition == itemCount - 1) {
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
     * Clears the latch so the next scroll to the end can ask again; without this call no further
     * request is made.
     */
    public void setLoaded() {
        isLoading = false;
    }

    class LibraryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        LibraryViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_library_name);
            nameText.setTypeface(regularFont);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed
                    // or rebound, so a tap then is ignored instead of indexing the list with -1.
                    if (getAdapterPosition() >= 0) {
                        openFile(libraries.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * The extension test runs on a lowercased copy, so "Notes.PDF" reaches the document viewer,
     * while every intent carries the name in its original case. Only the ending counts, checked in
     * order, so "clip.pdf.mp4" opens as a video. An unmatched type becomes a URL made of the API
     * base, the libraries upload folder and the file name.
     */
    public void openFile(LibraryBundle library) {
        String file = library.getLibraryFile();
        String type = file.toLowerCase();
        Intent intent;
        if (type.endsWith(".pdf") || type.endsWith(".doc") || type.endsWith(".docx") || type.endsWith(".txt")) {
            intent = new Intent(activity, PDFReaderActivity.class);
            intent.putExtra("FILE_NAME", file);
            intent.putExtra("NAME", library.getLibraryName());
        } else if (type.endsWith(".jpg") || type.endsWith(".jpeg") || type.endsWith(".png") || type.endsWith(".gif")) {
            intent = new Intent(activity, ImageViewActivity.class);
            intent.putExtra("FILE_NAME", file);
        } else if (type.endsWith(".mp4") || type.endsWith(".3gp") || type.endsWith(".mkv") || type.endsWith(".webm")) {
            intent = new Intent(activity, VideoPlayerActivity.class);
            intent.putExtra("FILE_NAME", file);
            intent.putExtra("FROM_LIBRARY", "FROM_LIBRARY");
        } else {
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("title", library.getLibraryName());
            intent.putExtra("WEB_URL", ApiConfig.getBaseUrl() + "admin/uploads/libraries/" + file);
        }
        activity.startActivity(intent);
    }

    @Override
    public LibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_list_item, parent, false);
        return new LibraryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LibraryViewHolder holder, int position) {
        holder.nameText.setText(libraries.get(position).getLibraryName());
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows rather than failing.
        return libraries == null ? 0 : libraries.size();
    }
}
