/*
 * Exercises the competition screens against the local backend: the three-tab list, its countdowns,
 * the guest dialog, the purchase hand-off, and the winners and participants screens. openFromHome
 * reaches the list through the home screen's view-all link and keeps the controller in a field, so
 * tests can pause and resume the screen. tab and page find a pager page by its position argument
 * and wait for its first load; row scrolls a row into place before reading it. Tests change
 * server.data directly, through competition and attempted, then move the looper's clock with
 * idleFor so countdowns fire.
 */
package com.evvator.miningexams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvator.miningexams.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class CompetitionsActivityTest extends AppTestSupport {
    /**
     * Set by openFromHome and by tests that build the screen themselves; tests that pause or
     * resume the screen rely on it.
     */
    private ActivityController<CompetitionsActivity> controller;

    /** startApp(), then the home competitions strip's "view all". */
    private CompetitionsActivity openFromHome() throws Exception {
        HomeActivityNew home = startApp();
        home.findViewById(R.id.tv_view_all_comp).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CompetitionsActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the whole create-start-resume sequence, so the tabs begin loading here.
        controller = Robolectric.buildActivity(CompetitionsActivity.class, intent).setup();
        return controller.get();
    }

    /** The page of a tab (0 live, 1 upcoming, 2 previous), selected, once its first load has answered. */
    static View tab(CompetitionsActivity screen, int position) throws Exception {
        ((ViewPager) screen.findViewById(R.id.container)).setCurrentItem(position);
        // Idling lets the pager create and attach the fragment for the page it just selected.
        shadowOf(Looper.getMainLooper()).idle();
        return page(screen, position);
    }

    /** A page the pager holds, once its first load has answered. */
    static View page(CompetitionsActivity screen, int position) throws Exception {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their "position" argument, not by the order the fragment
            // manager lists them in.
            if (f.getArguments().getInt("position") != position) continue;
            final View page = f.getView();
            // The page's first load has answered once its progress bar is gone.
            await(() -> page.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
            return page;
        }
        // Null when the pager holds no page for that position, for example one it has not built
        // yet.
        return null;
    }

    static RecyclerView list(View page) {
        return page.findViewById(R.id.recycler_view);
    }

    static View row(RecyclerView list, int position) {
        // The view holder exists only for a row that is laid out, so the list scrolls there and
        // lets the looper lay it out first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String names(final RecyclerView list) throws Exception {
        // a load-more in flight shows a loading row at the end
        await(() -> {
            // Ends the wait only when the last row has a name view, meaning the list ends in a
            // real competition and not a loading row.
            int last = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(last);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(last);
            return holder != null && holder.itemView.findViewById(R.id.tv_comp_name) != null;
        });
        StringBuilder names = new StringBuilder();
        // Names are joined with ';' after each one: two rows give "A;B;".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.append(text(row(list, i), R.id.tv_comp_name)).append(';');
        return names.toString();
    }

    /** The server's time in `seconds` from now, as the data file writes dates. */
    static String inSeconds(int seconds) {
        // Uses the same pattern as the data file. A negative count gives a past time;
        // inSeconds(-60) is one minute ago.
        return LocalDateTime.now().plusSeconds(seconds).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    JSONObject competition(String id) throws Exception {
        JSONArray all = server.data.getJSONArray("competitions");
        // Returns the live server object, so the tests' put calls change what the server answers;
        // null if no competition has the id.
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getString("id").equals(id)) return all.getJSONObject(i);
        return null;
    }

    /** A submitted attempt as the exam screens leave it at the server (EXAM's "attempts"). */
    void attempted(String userId, String testId, String competitionId, JSONObject answers) throws Exception {
        JSONArray attempts = server.data.getJSONArray("attempts");
        // The id is one more than the number of attempts, so the first attempt added to an empty
        // list gets "1". The test type and unique id tie the attempt to a competition.
        attempts.put(new JSONObject().put("id", String.valueOf(attempts.length() + 1)).put("userId", userId).put("testId", testId)
                .put("packageId", "1").put("testType", "competition").put("uniqueId", competitionId).put("otp", "").put("time", "60000")
                .put("answers", answers).put("fifty", new JSONObject()).put("submitted", true).put("createdTime", inSeconds(0)));
    }

    /** What the swipe-refresh widget calls when the list is pulled down. */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // The listener is held in a private field of the support SwipeRefreshLayout, so it is read
        // by reflection and called directly. No swipe gesture is needed, and the refreshing state
        // comes only from what the screen's own code sets.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    static Intent next(android.app.Activity from, Class<?> to) {
        // Consumes the next started intent, so each call checks the next activity in turn.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void viewAllListsTheThreeTabsFromTheServerPageByPage() throws Exception {
        signIn("9000000001");
        for (int i = 5; i <= 14; i++) {
            // Ten copies of competition 2, ids 5 to 14, join the upcoming tab, eleven entries in
            // all, so the first page holds ten and a load-more fetches the last one.
            server.data.getJSONArray("competitions").put(new JSONObject(competition("2").toString()).put("id", "" + i).put("name", "Cup " + i));
        }
        CompetitionsActivity screen = openFromHome();

        RecyclerView live = list(tab(screen, 0));
        assertEquals("Live Surveying Challenge;Live Surveying Sprint;", names(live));
        assertEquals(screen.getString(R.string.start_test), text(row(live, 0), R.id.tv_start_test));
        // Of the two live rows, only the first shows the price tag.
        assertEquals(View.VISIBLE, row(live, 0).findViewById(R.id.iv_price_tag).getVisibility());
        assertEquals(View.GONE, row(live, 1).findViewById(R.id.iv_price_tag).getVisibility());

        final RecyclerView upcoming = list(tab(screen, 1));
        assertEquals(10, upcoming.getAdapter().getItemCount());
        assertEquals("Upcoming Sirdar Cup", text(row(upcoming, 0), R.id.tv_comp_name));
        assertEquals("01 Jun 2099 10:00 AM", text(row(upcoming, 0), R.id.tv_start_date));
        // Scrolling to the end each round triggers the load-more; the wait holds until row 10 is a
        // real competition row.
        await(() -> {
            upcoming.scrollToPosition(upcoming.getAdapter().getItemCount() - 1);
            return upcoming.getAdapter().getItemCount() == 11 && upcoming.findViewHolderForAdapterPosition(10) != null
                    && upcoming.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_comp_name) != null;
        });
        assertEquals("Cup 14", text(row(upcoming, 10), R.id.tv_comp_name));

        RecyclerView previous = list(tab(screen, 2));
        View past = row(previous, 0);
        assertEquals("Past Blasting Quiz", text(past, R.id.tv_comp_name));
        // The past competition has two participants, and both its winners and its report links are
        // shown.
        assertEquals("2", text(past, R.id.tv_no_of_participants));
        assertEquals(View.VISIBLE, past.findViewById(R.id.tv_winners).getVisibility());
        assertEquals(View.VISIBLE, past.findViewById(R.id.tv_view_report).getVisibility());
        past.findViewById(R.id.tv_view_report).performClick();
        // The report is opened for the competition's test id 1.
        assertEquals("1", next(screen, TestAnalysisReportActivity.class).getStringExtra("ID"));
    }

    @Test
    public void aLiveCompetitionsExamStartsAndOnceItEndsItsResultIsInPreviousWithWinnersAndParticipants() throws Exception {
        signIn("9000000002");
        HomeActivityNew home = startApp();
        // Competition 1 now ends 15 seconds from the real clock.
        competition("1").put("endDate", inSeconds(15));
        home.findViewById(R.id.tv_view_all_comp).performClick();
        controller = Robolectric.buildActivity(CompetitionsActivity.class, next(home, CompetitionsActivity.class)).setup();
        CompetitionsActivity screen = controller.get();

        final RecyclerView live = list(tab(screen, 0));
        row(live, 0).findViewById(R.id.tv_start_test).performClick();
        Intent exam = next(screen, StartExamActivity.class);
        assertEquals("1", exam.getStringExtra("ID"));
        // ID is the test id and UNIQUE_ID the competition id; here both are 1, and the exam is
        // started as a free competition test.
        assertEquals("1", exam.getStringExtra("UNIQUE_ID"));
        assertEquals("competition", exam.getStringExtra("TEST_TYPE"));
        assertEquals("FREE_TEST", exam.getStringExtra("FREE_TEST"));
        assertTrue(AppUtils.isTestStartedFromCompetition(screen));
        // While the screen is paused the attempt is written to the server, as the exam screens
        // would leave it.
        controller.pause();
        // the exam screens submit the attempt (question 1 right), then the user is back, on the upcoming tab
        attempted("2", exam.getStringExtra("ID"), exam.getStringExtra("UNIQUE_ID"),
                new JSONObject().put("1", new JSONObject().put("option_id", "11").put("blankAns", "").put("isReviewed", "0")));
        controller.resume();
        tab(screen, 1);
        // The pager already holds the page next to the selected upcoming tab, so page() finds the
        // previous page without selecting it.
        final RecyclerView previous = list(page(screen, 2));
        assertEquals("Past Blasting Quiz;", names(previous));

        // the competition ends: its countdown takes it off the live list and flags the previous list,
        // which reloads when the screen next resumes
        while (LocalDateTime.now().isBefore(LocalDateTime.parse(competition("1").getString("endDate").replace(' ', 'T')))) Thread.sleep(100);
        // Twenty looper seconds let the countdown reach zero and fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("Live Surveying Sprint;", names(live));
        assertTrue(AppUtils.isRefreshPrevCompetitions(screen));
        // Marking the results as announced lets the reload return the ended competition with its
        // winners.
        competition("1").put("resultsAnnounced", "1");
        controller.pause().resume();
        // The pause and resume performs the reload the flag asked for, and the ended competition
        // comes first, ahead of the past quiz.
        await(() -> previous.getAdapter().getItemCount() == 2);
        View ended = row(previous, 0);
        assertEquals("Live Surveying Challenge", text(ended, R.id.tv_comp_name));
        assertEquals("1", text(ended, R.id.tv_no_of_participants));
        assertEquals(View.VISIBLE, ended.findViewById(R.id.tv_view_report).getVisibility());

        ended.findViewById(R.id.tv_winners).performClick();
        final WinnersActivity winners = Robolectric.buildActivity(WinnersActivity.class, next(screen, WinnersActivity.class)).setup().get();
        final ViewGroup ranks = winners.findViewById(R.id.winners_list_layout);
        await(() -> ranks.getChildCount() == 1);
        assertEquals("Live Surveying Challenge", text(winners.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("Sita Devi", text(ranks.getChildAt(0), R.id.tv_name));
        // The single winner is the attempt added above, one right answer giving one mark.
        assertEquals("Marks : 1", text(ranks.getChildAt(0), R.id.tv_marks));

        ended.findViewById(R.id.tv_no_of_participants).performClick();
        CompetitionAttemptedUsersList participants = Robolectric.buildActivity(CompetitionAttemptedUsersList.class,
                next(screen, CompetitionAttemptedUsersList.class)).setup().get();
        final RecyclerView users = participants.findViewById(R.id.recycler_view);
        await(() -> users.getAdapter().getItemCount() == 1);
        assertEquals("Sita Devi", text(row(users, 0), R.id.tv_name));
    }

    @Test
    public void aFinishedCountdownTakesItsOwnRowOffTheLiveList() throws Exception {
        signIn("9000000001");
        // Competition 1 ends in 30 looper seconds and competition 4 in 60; the added copy ends far
        // in the future.
        competition("1").put("endDate", inSeconds(30));
        competition("4").put("endDate", inSeconds(60));
        server.data.getJSONArray("competitions").put(new JSONObject(competition("1").toString()).put("id", "5")
                .put("name", "Live Roof Bolting Race").put("endDate", "2099-12-31 18:00:00"));
        CompetitionsActivity screen = openFromHome();
        RecyclerView live = list(tab(screen, 0));
        assertEquals("Live Surveying Challenge;Live Surveying Sprint;Live Roof Bolting Race;", names(live));

        // After 31 seconds only the first countdown has fired and only its row is gone; after 30
        // more, the second row goes too, and the future one stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Live Surveying Sprint;Live Roof Bolting Race;", names(live));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Live Roof Bolting Race;", names(live));
    }

    @Test
    public void aCountdownEndedBeforeThePreviousTabWasBuiltListsEachEndedCompetitionOnce() throws Exception {
        signIn("9000000001");
        checkConfig();
        // Here competition 1 ends before the previous tab has been built at all.
        competition("1").put("endDate", inSeconds(3));
        controller = Robolectric.buildActivity(CompetitionsActivity.class).setup();
        CompetitionsActivity screen = controller.get();
        assertEquals("Live Surveying Challenge;Live Surveying Sprint;", names(list(tab(screen, 0))));
        while (LocalDateTime.now().isBefore(LocalDateTime.parse(competition("1").getString("endDate").replace(' ', 'T')))) Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(AppUtils.isRefreshPrevCompetitions(screen));

        RecyclerView previous = list(tab(screen, 2));
        // settle gives any second load time to arrive, so a doubled entry would show in the names
        // below.
        settle();
        // The ended competition appears once, ahead of the past quiz, although the refresh flag
        // was set before the page's first load.
        assertEquals("Live Surveying Challenge;Past Blasting Quiz;", names(previous));
    }

    @Test
    public void aPaidCompetitionIsBoughtFirstAndThenItsExamStarts() throws Exception {
        signIn("9000000001");
        CompetitionsActivity screen = openFromHome();
        // Row 1 is the paid live competition, Live Surveying Sprint.
        row(list(tab(screen, 0)), 1).findViewById(R.id.tv_start_test).performClick();

        ShadowActivity.IntentForResult purchase = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CompetitionPurchaseActivity.class.getName(), purchase.intent.getComponent().getClassName());
        // The purchase screen opens for a result with code 120, given the test id and name.
        assertEquals(120, purchase.requestCode);
        assertEquals("2", purchase.intent.getStringExtra("ID"));
        assertEquals("Live Surveying Sprint", purchase.intent.getStringExtra("NAME"));

        // Returning code 120 counts as bought, and the exam starts straight away, with test id 2
        // and competition id 4.
        shadowOf(screen).receiveResult(purchase.intent, 120, new Intent());
        Intent exam = next(screen, StartExamActivity.class);
        assertEquals("2", exam.getStringExtra("ID"));
        assertEquals("4", exam.getStringExtra("UNIQUE_ID"));
        assertTrue(AppUtils.isTestStartedFromCompetition(screen));
    }

    @Test
    public void aGuestSignsInFromTheGuestDialogAndTheLiveListReloadsForTheUser() throws Exception {
        // User 1 has already attempted competition 1, so once signed in the row reads as
        // completed.
        attempted("1", "1", "1", new JSONObject());
        CompetitionsActivity screen = openFromHome();
        final RecyclerView live = list(tab(screen, 0));
        row(live, 0).findViewById(R.id.tv_start_test).performClick();
        // A guest's start opens the guest dialog, which asks for a mobile number.
        assertNotNull(latestDialog().findViewById(R.id.et_mobile));

        latestDialog().findViewById(R.id.tv_already_registered).performClick();
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(123, login.requestCode);
        controller.pause();
        signIn("9000000001");
        // The sign-in is stored while the screen is paused, and the login result arrives before
        // the resume, as when returning from LoginActivity.
        shadowOf(screen).receiveResult(login.intent, 123, new Intent());
        controller.resume();
        await(() -> live.getAdapter().getItemCount() == 2);
        assertEquals(screen.getString(R.string.completed), text(row(live, 0), R.id.tv_start_test));
        // The reload on resume clears the live-refresh flag.
        assertFalse(AppUtils.isRefreshLiveCompetitions(screen));
    }

    @Test
    public void theWinnersShowTheOwnRankAndTheWinnersCouponToCopy() throws Exception {
        signIn("9000000002");
        CompetitionsActivity screen = openFromHome();
        row(list(tab(screen, 2)), 0).findViewById(R.id.tv_winners).performClick();
        Intent intent = next(screen, WinnersActivity.class);
        // The winners are shown for the past competition, id 3.
        assertEquals("3", intent.getStringExtra("ID"));
        WinnersActivity winners = Robolectric.buildActivity(WinnersActivity.class, intent).setup().get();
        final ViewGroup ranks = winners.findViewById(R.id.winners_list_layout);
        await(() -> ranks.getChildCount() == 2);

        int orange = ContextCompat.getColor(winners, R.color.orange);
        assertEquals("Ravi Kumar", text(ranks.getChildAt(0), R.id.tv_name));
        assertEquals("1", text(ranks.getChildAt(0), R.id.tv_rank));
        // User 2 ranks second, and only that own rank is drawn in orange.
        assertTrue(orange != ((TextView) ranks.getChildAt(0).findViewById(R.id.tv_rank)).getCurrentTextColor());
        assertEquals("2", text(ranks.getChildAt(1), R.id.tv_rank));
        assertEquals(orange, ((TextView) ranks.getChildAt(1).findViewById(R.id.tv_rank)).getCurrentTextColor());

        assertEquals(View.VISIBLE, winners.findViewById(R.id.coupon_card_view).getVisibility());
        // The winners' coupon is shown to a signed-in user, and the copy button puts its text on
        // the clipboard.
        assertEquals("MINE10", text(winners.getWindow().getDecorView(), R.id.tv_coupon_code));
        winners.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) winners.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MINE10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestSeesTheWinnersWithoutACoupon() throws Exception {
        CompetitionsActivity screen = openFromHome();
        row(list(tab(screen, 2)), 0).findViewById(R.id.tv_winners).performClick();
        WinnersActivity winners = Robolectric.buildActivity(WinnersActivity.class, next(screen, WinnersActivity.class)).setup().get();
        final ViewGroup ranks = winners.findViewById(R.id.winners_list_layout);
        await(() -> ranks.getChildCount() == 2);
        // Without a signed-in user the coupon card stays hidden.
        assertEquals(View.GONE, winners.findViewById(R.id.coupon_card_view).getVisibility());
    }

    @Test
    public void theParticipantsPageThroughAndARefreshStartsOver() throws Exception {
        // Eleven more users, ids 10 to 20, each with an attempt at competition 3, take the
        // participants to 13, more than a first page of 10.
        for (int i = 10; i < 21; i++) {
            server.data.getJSONArray("users").put(new JSONObject().put("id", "" + i).put("name", "Miner " + i).put("profilePicture", ""));
            attempted("" + i, "4", "3", new JSONObject());
        }
        CompetitionsActivity screen = openFromHome();
        row(list(tab(screen, 2)), 0).findViewById(R.id.tv_no_of_participants).performClick();
        CompetitionAttemptedUsersList participants = Robolectric.buildActivity(CompetitionAttemptedUsersList.class,
                next(screen, CompetitionAttemptedUsersList.class)).setup().get();
        final RecyclerView users = participants.findViewById(R.id.recycler_view);
        // The first page is at least ten rows, led by the first seeded participant.
        await(() -> users.getAdapter().getItemCount() >= 10);
        assertEquals("Ravi Kumar", text(row(users, 0), R.id.tv_name));
        assertEquals("01 Mar 2023 11:00 AM", text(row(users, 0), R.id.tv_attempted_time));
        // Scrolling to the end triggers the load-more, until all 13 rows are bound and the last
        // one is Miner 20.
        await(() -> {
            users.scrollToPosition(users.getAdapter().getItemCount() - 1);
            return users.getAdapter().getItemCount() == 13 && users.findViewHolderForAdapterPosition(12) != null;
        });
        assertEquals("Miner 20", text(row(users, 12), R.id.tv_name));

        pullToRefresh((SwipeRefreshLayout) participants.findViewById(R.id.swiperefresh));
        // A refresh starts over from the first page of 10, and the list is shown again with the
        // swipe still enabled.
        await(() -> users.getAdapter().getItemCount() == 10 && users.getVisibility() == View.VISIBLE);
        assertTrue(participants.findViewById(R.id.swiperefresh).isEnabled());
    }

    @Test
    public void aRefreshThatFindsNothingLeavesTheSwipeUsable() throws Exception {
        signIn("9000000001");
        CompetitionsActivity screen = openFromHome();
        final View upcoming = tab(screen, 1);
        assertEquals(1, list(upcoming).getAdapter().getItemCount());
        // Moving its start into the past takes competition 2 off the upcoming tab, so the refresh
        // finds nothing.
        competition("2").put("startDate", inSeconds(-60));
        SwipeRefreshLayout swipe = upcoming.findViewById(R.id.swiperefresh);
        pullToRefresh(swipe);
        await(() -> upcoming.findViewById(R.id.tv_no_records).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.no_competitions), text(upcoming, R.id.tv_no_records));
        // An empty refresh shows the no-records text but leaves the swipe enabled and no longer
        // refreshing.
        assertTrue(swipe.isEnabled());
        assertFalse(swipe.isRefreshing());

        row(list(tab(screen, 2)), 0).findViewById(R.id.tv_no_of_participants).performClick();
        final CompetitionAttemptedUsersList participants = Robolectric.buildActivity(CompetitionAttemptedUsersList.class,
                next(screen, CompetitionAttemptedUsersList.class)).setup().get();
        final RecyclerView users = participants.findViewById(R.id.recycler_view);
        await(() -> users.getAdapter().getItemCount() == 2);
        // Emptying the competitions makes the participants refresh come back empty too.
        server.data.put("competitions", new JSONArray());
        SwipeRefreshLayout usersSwipe = participants.findViewById(R.id.swiperefresh);
        pullToRefresh(usersSwipe);
        await(() -> participants.findViewById(R.id.tv_no_records).getVisibility() == View.VISIBLE);
        assertTrue(usersSwipe.isEnabled());
    }

    @Test
    public void withoutAConnectionTheTabsOfferARetry() throws Exception {
        HomeActivityNew home = startApp();
        // The backend stops after the home screen has loaded, so only the competitions screen's
        // requests fail.
        server.stop();
        home.findViewById(R.id.tv_view_all_comp).performClick();
        CompetitionsActivity screen = Robolectric.buildActivity(CompetitionsActivity.class, next(home, CompetitionsActivity.class)).setup().get();
        await(() -> latestDialog() != null);
        assertEquals(screen.getString(R.string.no_internet),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
