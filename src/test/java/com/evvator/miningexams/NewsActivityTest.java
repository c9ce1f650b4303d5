/*
 * Robolectric tests that drive the news screen as a user would: opening it from the home screen's
 * news strip, loading the first 10 rows and then the rest until the screen sets noMoreData, and
 * pulling to refresh back to the first page. They also tap posts into the PDF reader or the web
 * viewer and check the failure when there is no connection. The backend's JSON data is extended
 * through the inherited server field before the screen loads. The static rowTitle and
 * pullToRefresh helpers are also used by the notification tests.
 */
package com.evvator.miningexams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest extends AppTestSupport {

    /** The home screen's news strip "view all" opens the news screen. */
    private NewsActivity openFromHome() throws Exception {
        HomeActivityNew home = startApp();
        // Draining the queue first means the intent read after the click is the click's own, not
        // one the home screen started during startup.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen opened by itself (a guest's first start shows the tutorial)
        }
        home.findViewById(R.id.tv_view_all).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the exact intent the click produced, so any extras the home
        // screen set reach NewsActivity.
        return Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
    }

    /**
     * Scrolls first because a RecyclerView only has holders for rows it has laid out; idling the
     * main looper runs that layout, otherwise findViewHolderForAdapterPosition returns null for an
     * off-screen row.
     */
    static String rowTitle(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_news)).getText().toString();
    }

    /** What the swipe-refresh widget calls when the list is pulled down. */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // Reads the layout's private listener field by reflection and calls onRefresh directly,
        // which runs the same code a pull would without simulating the drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void viewAllPagesThroughTheNewsUntilThereIsNoMoreAndRefreshStartsOver() throws Exception {
        // Adds posts with ids 4 to 12, nine in all, to the three already served, giving 12; for i
        // = 4 the date is "2023-01-14 09:00:00" and for i = 12 it is "2023-01-22 09:00:00".
        JSONArray news = server.data.getJSONArray("news");
        for (int i = 4; i <= 12; i++) {
            news.put(new JSONObject().put("id", "" + i).put("title", "Notice " + i).put("link", "https://news.example/" + i)
                    .put("image", "n.png").put("date", "2023-01-" + (10 + i) + " 09:00:00"));
        }
        final NewsActivity screen = openFromHome();
        final RecyclerView list = screen.findViewById(R.id.recycler_view_rv);
        // The first load shows only 10 of the 12 posts.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Sirdar exam notice", rowTitle(list, 0));
        // Each poll scrolls to the current last row, which asks for the next page, until the
        // screen reports that there is no more data.
        await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return screen.noMoreData;
        });
        assertEquals(12, list.getAdapter().getItemCount());
        // Rows 3 to 11 hold Notice 12 down to Notice 4, after the three seeded posts.
        assertEquals("Notice 12", rowTitle(list, 3));
        assertEquals("Notice 4", rowTitle(list, 11));

        pullToRefresh((SwipeRefreshLayout) screen.findViewById(R.id.swiperefresh));
        // Refresh must drop the later rows, reload only the first 10 and show the list again.
        await(() -> list.getAdapter().getItemCount() == 10 && list.getVisibility() == View.VISIBLE);
        assertEquals("Sirdar exam notice", rowTitle(list, 0));
        assertTrue(screen.findViewById(R.id.swiperefresh).isEnabled());
    }

    @Test
    public void aPostOpensItsAttachmentInItsViewer() throws Exception {
        NewsActivity screen = openFromHome();
        final RecyclerView list = screen.findViewById(R.id.recycler_view_rv);
        // With no posts added the backend serves three, so they all fit in the first load.
        await(() -> list.getAdapter().getItemCount() == 3);

        // Called for its scroll-and-idle side effect, so the holder exists before it is clicked.
        rowTitle(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pdf = shadowOf(screen).getNextStartedActivity();
        assertEquals(PDFReaderActivity.class.getName(), pdf.getComponent().getClassName());
        // The first post carries a file and opens the PDF reader with its file name and title. The
        // second post opens the web view on its link.
        assertEquals("sirdar_notice.pdf", pdf.getStringExtra("FILE_NAME"));
        assertEquals("Sirdar exam notice", pdf.getStringExtra("NAME"));

        rowTitle(list, 1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/survey-syllabus", web.getStringExtra("WEB_URL"));
    }

    @Test
    public void withoutAConnectionTheSpinnerStopsAndSaysSo() throws Exception {
        // The config check runs while the server is still up. Stopping it afterwards makes only
        // the news request fail.
        checkConfig();
        server.stop();
        NewsActivity screen = Robolectric.buildActivity(NewsActivity.class).setup().get();
        await(() -> latestDialog() != null);
        assertEquals(screen.getString(R.string.no_internet),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        // After the failure the spinner is hidden and the swipe control stays enabled, so a pull
        // can retry.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar1).getVisibility());
        assertTrue(screen.findViewById(R.id.swiperefresh).isEnabled());
    }
}
