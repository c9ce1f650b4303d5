/*
 * Robolectric tests for a signed-in user's notifications. The home badge shows the count of unseen
 * notifications, and the bell opens the list. Bringing the home screen back through its lifecycle
 * afterwards hides the badge. Tapping a notification opens the news screen, which the test checks
 * with the NewsActivityTest helpers: the post the notification points to comes first, and a
 * refresh restores the usual order.
 */
package com.evvator.miningexams;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest extends AppTestSupport {

    /** The signed-in home screen's bell opens the notification list. */
    private NotificationsActivity openFromBell(HomeActivityNew home) {
        // The click goes to the bell's container, not the badge text inside it.
        home.findViewById(R.id.rl_notification).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
    }

    /**
     * Uses the same scroll-and-idle steps as NewsActivityTest.rowTitle, but reads the notification
     * title view.
     */
    static String rowTitle(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_notification_title)).getText().toString();
    }

    @Test
    public void theBellListsTheUsersNotificationsAndTheBadgeFallsOnceTheyAreSeen() throws Exception {
        // This user has two notifications that are not yet seen, so the badge should read "2".
        signIn("9000000001");
        final HomeActivityNew home = startApp();
        final TextView badge = home.findViewById(R.id.tv_noti_no);
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        // The home activity stays alive behind the list; only its started intent is read here.
        NotificationsActivity screen = openFromBell(home);
        final RecyclerView list = screen.findViewById(R.id.recycler_view_rv);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Your test is ready", rowTitle(list, 0));
        assertEquals("Welcome", rowTitle(list, 1));

        // back on the home screen
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(home);
        instrumentation.callActivityOnStop(home);
        instrumentation.callActivityOnRestart(home);
        instrumentation.callActivityOnStart(home);
        instrumentation.callActivityOnResume(home);
        await(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void aTappedNotificationOpensWhatItStandsFor() throws Exception {
        signIn("9000000001");
        NotificationsActivity screen = openFromBell(startApp());
        final RecyclerView list = screen.findViewById(R.id.recycler_view_rv);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Welcome", rowTitle(list, 1));
        // Row 1 is the "Welcome" notification.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent news = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        // Built from the tapped notification's intent so its extras reach the news screen.
        final NewsActivity newsScreen = Robolectric.buildActivity(NewsActivity.class, news).setup().get();
        final RecyclerView posts = newsScreen.findViewById(R.id.recycler_view_rv);
        await(() -> posts.getAdapter().getItemCount() == 3);
        // Opened this way, the list puts the syllabus post first. After a pull-to-refresh the same
        // three posts return with "Sirdar exam notice" leading, so the first order comes from the
        // notification and not from the server.
        assertEquals("New surveying syllabus published", NewsActivityTest.rowTitle(posts, 0));
        NewsActivityTest.pullToRefresh(newsScreen.findViewById(R.id.swiperefresh));
        await(() -> posts.getAdapter().getItemCount() == 3 && posts.getVisibility() == View.VISIBLE);
        assertEquals("Sirdar exam notice", NewsActivityTest.rowTitle(posts, 0));
    }
}
