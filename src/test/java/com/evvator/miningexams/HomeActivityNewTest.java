/*
 * Robolectric tests that drive the home screen against a fake server whose JSON `server.data` each
 * test seeds or changes before the screen loads. A test starts the app, reads the views the
 * landing data filled, then clicks rows, buttons and dialogs. It checks the Intents the activity
 * queued with `shadowOf(home)`, taking each one off that queue in turn. Stored values read through
 * `AppUtils` and the main looper's clock are shared with the app. So every change to `server.data`
 * or to stored values has to come before `startApp` or `startHome` for the landing load to see it.
 */
package com.evvator.miningexams;

import static com.evvator.miningexams.CoursesFlowTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.ccavenue.checkout.PaymentActivity;
import com.evvator.miningexams.fcm.MyFirebaseMessagingService;
import com.evvator.miningexams.utils.AppUtils;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityNewTest extends AppTestSupport {

    /**
     * Returns a RecyclerView of the home screen by id; the generic `findViewById` infers the
     * return type, so a wrong id only shows up as a cast error where the list is used.
     */
    static RecyclerView list(HomeActivityNew home, int id) {
        return home.findViewById(id);
    }

    /** startApp, keeping the home screen's controller to take it through its lifecycle. */
    static ActivityController<HomeActivityNew> startHome() throws InterruptedException {
        // The splash screen is built first, so its own start-up work runs before the home screen
        // exists, as it does in a real launch.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-slot array lets the lambda below store the Intent, since a lambda can only capture
        // effectively final locals.
        final Intent[] next = new Intent[1];
        // `peekNextStartedActivity` reads the splash's queued start without removing it, so the
        // wait can repeat until the splash has moved on.
        await(() -> (next[0] = shadowOf(splash).peekNextStartedActivity()) != null);
        // The home screen gets the splash's own Intent, so any extras the splash passes reach it;
        // `setup()` runs create, start and resume.
        final ActivityController<HomeActivityNew> home = Robolectric.buildActivity(HomeActivityNew.class, next[0]).setup();
        // The test treats the scroll view becoming visible as the sign that the landing reply has
        // been applied, and returns the controller only then.
        await(() -> home.get().findViewById(R.id.nested_sv).getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void aGuestSeesTheLandingDataWithTheNewsAndCompetitionsStrips() throws Exception {
        // A guest: nothing is signed in, so the signed-in parts are expected to stay hidden.
        final HomeActivityNew home = startApp();
        // Expected counts are read from the seed rather than written as numbers, so growing the
        // seed does not break these checks.
        int banners = server.data.getJSONArray("banners").length();
        assertEquals(banners, ((ViewPager) home.findViewById(R.id.banners_viewpager)).getAdapter().getCount());
        assertEquals(banners, ((TabLayout) home.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(server.data.getJSONArray("homeTabs").length(), list(home, R.id.recycler_options).getAdapter().getItemCount());
        ViewGroup groups = home.findViewById(R.id.courses_parent_layout);
        assertEquals(server.data.getJSONArray("categories").length(), groups.getChildCount());
        // Child 1 of the group layout is the second category; its title and one card come from the
        // seed.
        assertEquals("Mine Safety", ((TextView) groups.getChildAt(1).findViewById(R.id.tv_courses)).getText().toString());
        assertEquals(1, ((RecyclerView) groups.getChildAt(1).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_trails).getVisibility());
        assertEquals(1, list(home, R.id.recycler_trail_offers).getAdapter().getItemCount());
        assertEquals(server.data.getJSONArray("analytics").length(), list(home, R.id.recycler_view_analytics).getAdapter().getItemCount());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.full_images_layout)).getChildCount());
        JSONObject offer = server.data.getJSONObject("home").getJSONArray("appLevelOffers").getJSONObject(0);
        // The spinner's label joins the first app-level offer's `refName` and `amount` as "name -
        // Rs amount".
        assertEquals(offer.getString("refName") + " - Rs " + offer.getString("amount"), ((Spinner) home.findViewById(R.id.spinner)).getSelectedItem());
        assertEquals(View.GONE, home.findViewById(R.id.cv_selected_courses).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_noti_no).getVisibility());

        // News and competitions fill in after the landing data, so the test waits for them instead
        // of asserting straight away.
        await(() -> list(home, R.id.recycler_news).getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, home.findViewById(R.id.news_cv).getVisibility());
        final int competitions = server.data.getJSONArray("competitions").length();
        await(() -> list(home, R.id.recycler_competitons).getAdapter().getItemCount() == competitions);
        // Waiting lets the strip's pending layout finish before its visibility and count are read.
        settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.competitons_rl).getVisibility());
        assertEquals(competitions, list(home, R.id.recycler_competitons).getAdapter().getItemCount());
    }

    @Test
    public void aSignedInUserSeesTheirCoursesTheBadgeAndTheirNotifications() throws Exception {
        // Signs in as the seeded user whose id the device check below expects, "1".
        signIn("9000000001");
        final HomeActivityNew home = startApp();
        RecyclerView mine = list(home, R.id.recycler_view_selected_courses);
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_selected_courses).getVisibility());
        assertEquals(2, mine.getAdapter().getItemCount());
        // The badge appears only once that user's notifications have loaded; the seed leaves two
        // of them unseen.
        await(() -> home.findViewById(R.id.tv_noti_no).getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_noti_no)).getText().toString());
        // The device record is written to the server after start, so the test waits until the
        // `devices` object exists before reading it.
        await(() -> server.data.optJSONObject("devices") != null);
        assertEquals("1", server.data.getJSONObject("devices").getJSONObject("a1b2c3d4e5f60708").getString("userId"));

        // Row 1 of the user's own courses is the course with id "2"; the click starts its
        // description screen with title and id as extras.
        clickRow(mine, 1);
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseDescriptionActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("Mining Sirdar", course.getStringExtra("TITLE"));
        assertEquals("2", course.getStringExtra("ID"));
        home.findViewById(R.id.rl_notification).performClick();
        assertEquals(NotificationsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBadgeShows99PlusFromAHundredUnseenNotifications() throws Exception {
        // A second seeded user, so the 100 added notifications are the ones counted.
        signIn("9000000002");
        // Each added notice has a unique id and an empty `seenBy`, so all 100 count as unseen;
        // with that many, the badge shows "99+" rather than the number.
        for (int i = 0; i < 100; i++) {
            server.data.getJSONArray("notifications").put(new JSONObject().put("id", "n" + i).put("userId", "2")
                    .put("title", "Notice").put("description", "d").put("type", "News").put("seenBy", new JSONArray()));
        }
        final HomeActivityNew home = startApp();
        await(() -> home.findViewById(R.id.tv_noti_no).getVisibility() == View.VISIBLE);
        assertEquals("99+", ((TextView) home.findViewById(R.id.tv_noti_no)).getText().toString());
    }

    /** The page of the banner pager showing this position, once the pager has made it. */
    static View bannerPage(ViewPager pager, int position) {
        // Moving without the smooth scroll and then idling the main looper makes the pager create
        // and lay out the page for this position.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // A ViewPager's child index is not the adapter position, so the page is found by the
        // position its image carries as its tag.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = pager.getChildAt(i).findViewById(R.id.image);
            if (Integer.valueOf(position).equals(image.getTag())) return image;
        }
        // Null means the pager has not made a page for this position.
        return null;
    }

    @Test
    public void bannersAdvanceByThemselvesAndOpenWhatTheyOffer() throws Exception {
        // No banner is clicked until the pager has moved by itself to item 1, which the timer does
        // after the delays noted below.
        HomeActivityNew home = startApp();
        final ViewPager pager = home.findViewById(R.id.banners_viewpager);
        await(() -> pager.getCurrentItem() == 1); // 0.5 s, then 5 s on
        // Page 2's banner points at a course, and page 1's at a test offer; each click starts a
        // different screen with its own extras.
        bannerPage(pager, 2).performClick();
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseDescriptionActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("Mine Surveying course", course.getStringExtra("TITLE"));
        assertEquals("1", course.getStringExtra("ID"));
        bannerPage(pager, 1).performClick();
        Intent tests = shadowOf(home).getNextStartedActivity();
        assertEquals(TestsOfferInfoActivity.class.getName(), tests.getComponent().getClassName());
        assertEquals("Free Sirdar test", tests.getStringExtra("title"));
        assertEquals("3", tests.getStringExtra("ID"));
    }

    /** Shows the offer dialog the landing reply carries (3 s after it) and clicks its button. */
    Intent clickOffer(String bannerId) throws Exception {
        // The landing reply names this banner as the offer to show, so it must be set before
        // `startApp` fetches it.
        server.data.getJSONObject("home").put("offerBannerId", bannerId);
        HomeActivityNew home = startApp();
        // Moves the looper clock on by the three seconds the screen waits after the landing reply
        // before it shows the offer dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> latestDialog() != null && latestDialog().findViewById(R.id.btn) != null);
        latestDialog().findViewById(R.id.btn).performClick();
        // Clicking the offer clears the stored flag, so the dialog is not shown again on a later
        // start.
        assertFalse(AppUtils.isShowBannerOffer(home));
        // Returns whatever screen the offer's button started, so each caller checks a different
        // target.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theOfferDialogOpensTheOfferedCourse() throws Exception {
        // Banner "3" offers a course, so the button opens that course's description with id "1".
        Intent course = clickOffer("3");
        assertEquals(CourseDescriptionActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("Mine Surveying course", course.getStringExtra("TITLE"));
        assertEquals("1", course.getStringExtra("ID"));
    }

    @Test
    public void anOfferWithALinkOpensThatPage() throws Exception {
        // Giving the first banner a link makes the same offer button open a web page instead of a
        // course.
        server.data.getJSONArray("banners").getJSONObject(0).put("link", "https://offers.example/monsoon");
        Intent web = clickOffer("1");
        // Building the web screen from the started Intent proves the link reaches the WebView as
        // its loaded URL.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("https://offers.example/monsoon", shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void cardsOpenTheirCourseTrialPackageAndPage() throws Exception {
        HomeActivityNew home = startApp();
        ViewGroup groups = home.findViewById(R.id.courses_parent_layout);
        // The second card of the first category is the course with id "3".
        clickRow((RecyclerView) groups.getChildAt(0).findViewById(R.id.recycler_view), 1);
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseDescriptionActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("Blasting and Explosives", course.getStringExtra("TITLE"));
        assertEquals("3", course.getStringExtra("ID"));

        // A trial package opens its syllabus with id, name and a marker extra telling that screen
        // it came from the trial strip.
        clickRow(list(home, R.id.recycler_trail_offers), 0);
        Intent trial = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewSyllabusActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals("1", trial.getStringExtra("ID"));
        assertEquals("Surveying Mock Tests", trial.getStringExtra("NAME"));
        assertTrue(trial.hasExtra("FROM_TRAIL_PACKAGES"));

        ((ViewGroup) home.findViewById(R.id.full_images_layout)).getChildAt(0).findViewById(R.id.image).performClick();
        // A full-width image opens its stored page in the in-app web screen through the `WEB_URL`
        // extra.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://news.example/open-day", page.getStringExtra("WEB_URL"));
    }

    @Test
    public void homeTabsOpenTheScreensTheirKeysStandFor() throws Exception {
        // Signed in, so the enrolments tab (row 3) opens its screen instead of sending the user to
        // log in.
        signIn("9000000001");
        HomeActivityNew home = startApp();
        RecyclerView tabs = list(home, R.id.recycler_options);
        // Tab order follows the seed's `homeTabs`: courses, competitions, library, enrolments,
        // news.
        clickRow(tabs, 0);
        Intent courses = shadowOf(home).getNextStartedActivity();
        assertEquals(CoursesListActivity.class.getName(), courses.getComponent().getClassName());

        clickRow(tabs, 2);
        Intent library = shadowOf(home).getNextStartedActivity();
        assertEquals(LibraryActivity.class.getName(), library.getComponent().getClassName());
        // The library tab passes its own id and name as extras.
        assertEquals("1", library.getStringExtra("ID"));
        assertEquals("Library", library.getStringExtra("NAME"));

        clickRow(tabs, 1);
        assertEquals(CompetitionsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        clickRow(tabs, 3);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        clickRow(tabs, 4);
        assertEquals(NewsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestsBellEnrolAndLoginIconStartTheSignIn() throws Exception {
        // As a guest, each control that needs an account starts the login screen for a result
        // instead.
        HomeActivityNew home = startApp();
        home.findViewById(R.id.rl_notification).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        home.findViewById(R.id.tv_enroll).performClick();
        // Enrol uses request code 123, the same as the login icon, so one result handler can serve
        // both.
        assertEquals(123, shadowOf(home).getNextStartedActivityForResult().requestCode);
        home.findViewById(R.id.iv_login).performClick();
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(123, login.requestCode);
        assertTrue(login.intent.hasExtra("FROM_HOME_ACTIVITY"));
        // The same tab that opens the enrolments screen when signed in leads a guest to login.
        clickRow(list(home, R.id.recycler_options), 3); // "My Enrollments"
        login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(123, login.requestCode);
    }

    @Test
    public void signingOutEndsTheSessionOnTheServerAndStartsTheHomeScreenAsAGuest() throws Exception {
        signIn("9000000001");
        // The token is read before signing out, because signing out clears it and the server check
        // below needs it.
        String token = AppUtils.getDataString(RuntimeEnvironment.getApplication(), "TOKEN");
        final HomeActivityNew home = startApp();
        home.findViewById(R.id.iv_login).performClick();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Signing out calls the server first, so the test waits for the restart Intent, whose
        // flags are set, to be queued.
        await(() -> shadowOf(home).peekNextStartedActivity().getFlags() != 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivityNew.class.getName(), next.getComponent().getClassName());
        // The home screen starts afresh in a cleared task, so nothing from the signed-in session
        // stays on the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertFalse(server.isSession(token));
        // The stored user id goes back to "NA", the guest value.
        assertEquals("NA", AppUtils.getDataString(home, "USER_ID"));
    }

    @Test
    public void enrollingInEveryCoursePaysThenShowsTheExpiry() throws Exception {
        signIn("9000000001");
        final HomeActivityNew home = startApp();
        // Enrolling opens a buy dialog showing the total for every course.
        home.findViewById(R.id.tv_enroll).performClick();
        Dialog buy = latestDialog();
        assertEquals("Total Amount : 1499", ((TextView) buy.findViewById(R.id.tv_total_amount)).getText().toString());
        ((CheckBox) buy.findViewById(R.id.cb_terms)).setChecked(true);
        // Placing the order after accepting the terms starts the payment screen for request code
        // 1234 once the order call returns.
        buy.findViewById(R.id.bt_place_order).performClick();
        await(() -> shadowOf(home).peekNextStartedActivityForResult().requestCode == 1234);
        final ShadowActivity.IntentForResult pay = shadowOf(home).getNextStartedActivityForResult();

        // A static switch makes the payment screen answer as paid; it is reset in `finally` so
        // later tests see the default even if this one fails.
        PaymentActivity.setAnswerPaid(true);
        try {
            PaymentActivity gateway = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
            // Hands the payment screen's result code and Intent back to the home screen, as the
            // system would on return.
            shadowOf(home).receiveResult(pay.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        } finally {
            PaymentActivity.setAnswerPaid(false);
        }
        // After payment the enrol row is replaced by the expiry row.
        await(() -> home.findViewById(R.id.expiry_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.enroll_ll).getVisibility());
        // the offer runs 12 months from the payment
        assertTrue(((TextView) home.findViewById(R.id.tv_expire_time)).getText().toString().contains(" " + (LocalDate.now().getYear() + 1) + " "));
        home.findViewById(R.id.tv_my_enrolls).performClick();
        Intent next;
        // Other screens may have been queued during the order flow, so starts are taken off the
        // queue until the enrolments screen turns up.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(MainActivity.class.getName()));
    }

    @Test
    public void editedCoursesShowAsTheUsersCoursesOnReturn() throws Exception {
        signIn("9000000001");
        // The controller is kept so the home screen can be stopped and brought back like a real
        // return.
        ActivityController<HomeActivityNew> controller = startHome();
        HomeActivityNew home = controller.get();
        home.findViewById(R.id.iv_edit_courses).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(home).getNextStartedActivityForResult();
        // Editing courses starts the selection screen with request code 118.
        assertEquals(118, edit.requestCode);
        // Stopping the home screen while the other screen is open matches the real order of
        // lifecycle calls.
        controller.pause().stop();

        final CoursesSelectionActivity screen = Robolectric.buildActivity(CoursesSelectionActivity.class, edit.intent).setup().get();
        final RecyclerView courses = screen.findViewById(R.id.recyclerView);
        // The selection list loads three courses; clicking row 1 toggles it.
        await(() -> courses.getAdapter().getItemCount() == 3);
        clickRow(courses, 1);
        screen.findViewById(R.id.bt_continue).performClick();
        // Continue saves the choice and finishes the screen; the test waits for that before
        // reading its result.
        await(screen::isFinishing);
        shadowOf(home).receiveResult(edit.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // On return the home screen shows three selected courses instead of two.
        controller.restart().resume();
        assertEquals(3, list(home, R.id.recycler_view_selected_courses).getAdapter().getItemCount());
    }

    @Test
    public void backAsksBeforeLeavingTheApp() throws Exception {
        HomeActivityNew home = startApp();
        // Back does not finish the activity at once; it first shows a dialog asking to leave.
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_app), ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the dialog's button run before `isFinishing` is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aPushedBannerOpensItsOfferAndShowsItsBannerInThePager() throws Exception {
        checkConfig();
        Bundle push = new Bundle();
        push.putString("title", "Sirdar test offer");
        push.putString("notiId", "7");
        // The push's `text` is itself a JSON string; type "Banner" with a test (not package) id
        // makes the notification open a test offer.
        push.putString("text", new JSONObject().put("description", "A free Sirdar test").put("type", "Banner").put("id", "3")
                .put("testOrPackage", "2").put("testOrPackageId", "3").toString());
        // The messaging service builds a system notification from the push; its tap Intent is read
        // back from the PendingIntent.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();

        // Opening the home screen with that Intent starts the offer screen at once, before the
        // user does anything.
        final HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class, open).setup().get();
        Intent offer = shadowOf(home).getNextStartedActivity();
        assertEquals(TestsOfferInfoActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("Sirdar test offer", offer.getStringExtra("title"));
        assertEquals("3", offer.getStringExtra("ID"));
        final ViewPager pager = home.findViewById(R.id.banners_viewpager);
        await(() -> pager.getAdapter() != null);
        // The pager is placed on item 1, the page of the pushed banner.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aFailedLandingLoadOffersRetryWhichLoadsTheHomeScreen() throws Exception {
        // The seed has no reseller "9" until the test adds it below, so the landing load fails and
        // an error dialog offers a retry.
        AppUtils.setDataString(RuntimeEnvironment.getApplication(), "RESELLER_ID", "9");
        ActivityController<HomeActivityNew> controller = startHome();
        await(() -> latestDialog() != null);
        assertEquals(controller.get().getString(R.string.unknowm_error), ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        // On failure no home tabs are shown.
        assertEquals(0, list(controller.get(), R.id.recycler_options).getAdapter().getItemCount());

        server.data.getJSONArray("resellers").put(new JSONObject().put("id", "9").put("name", "Open Pit Classes").put("code", "PIT09"));
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final HomeActivityNew again = controller.get();
        await(() -> list(again, R.id.recycler_options).getAdapter().getItemCount() == 5);
    }

    @Test
    public void theCompetitionsStripPagesOnToTheLastCompetition() throws Exception {
        // The first competition is copied with fresh ids and names until there are 12; with n
        // seeded, ids n+1 through 12 are added.
        JSONArray all = server.data.getJSONArray("competitions");
        for (int i = all.length() + 1; i <= 12; i++) {
            all.put(new JSONObject(all.getJSONObject(0).toString()).put("id", "" + i).put("name", "Challenge " + i));
        }
        HomeActivityNew home = startApp();
        final RecyclerView strip = list(home, R.id.recycler_competitons);
        // The strip loads ten competitions first.
        await(() -> strip.getAdapter().getItemCount() == 10);
        // Scrolling to the last item asks for the next page; the scroll repeats until both extra
        // entries have arrived.
        await(() -> {
            strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
            return strip.getAdapter().getItemCount() == 12;
        });
        settle();
        assertEquals(12, strip.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.competitons_rl).getVisibility());
    }

    @Test
    public void aLiveCompetitionLeavesTheStripWhenItEndsAndComesBackAsPreviousOnReturn() throws Exception {
        ActivityController<HomeActivityNew> controller = startHome();
        final HomeActivityNew home = controller.get();
        final int count = server.data.getJSONArray("competitions").length();
        await(() -> home.competitionsLoadFailed); // the strip has paged to its end
        // The end time is cut to a whole second, because the date format holds no milliseconds;
        // the stored string and `end` then mean the same instant, 15 s ahead.
        long end = System.currentTimeMillis() / 1000 * 1000 + 15000;
        server.data.getJSONArray("competitions").getJSONObject(0).put("endDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(end)));
        // leaving the home screen and coming back reloads the strip once after the start
        controller.pause().stop().restart().resume();
        // The reloaded strip must show this competition with under 16 s left, proving the new end
        // date was read.
        await(() -> home.competitions.size() == count && home.competitions.get(0) != null && home.competitions.get(0).getRemainingMillis() < 16000);
        settle();

        // Moving the looper clock past the end lets the countdown drop the competition from the
        // strip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(count - 1, home.competitions.size());
        while (System.currentTimeMillis() <= end) Thread.sleep(100);
        controller.pause().stop().restart().resume();
        // After the end, the reload brings the competition back at the front with the attempt
        // count "2".
        await(() -> home.competitions.size() == count && home.competitions.get(0) != null);
        assertEquals("2", home.competitions.get(0).getAttempts());
    }

    @Test
    public void aLiveCompetitionEndingAfterTheHomeScreenClosedChangesNothing() throws Exception {
        // Here the end is 30 s ahead and set before the home screen starts.
        long end = System.currentTimeMillis() / 1000 * 1000 + 30000;
        server.data.getJSONArray("competitions").getJSONObject(0).put("endDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(end)));
        ActivityController<HomeActivityNew> controller = startHome();
        final HomeActivityNew home = controller.get();
        final int count = server.data.getJSONArray("competitions").length();
        await(() -> home.competitions.size() == count && home.competitions.get(0).getRemainingMillis() < 31000);
        settle();

        // The screen is destroyed before the end, and the looper clock is then moved past it.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // The list keeps every entry, so the countdown has not changed the list after destroy.
        assertEquals(count, home.competitions.size());
    }

    @Test
    public void aPaidLiveCompetitionStartsItsExamOnceBought() throws Exception {
        signIn("9000000001");
        HomeActivityNew home = startApp();
        final RecyclerView strip = list(home, R.id.recycler_competitons);
        final int count = server.data.getJSONArray("competitions").length();
        await(() -> strip.getAdapter().getItemCount() == count);
        strip.scrollToPosition(3); // the seed's paid live competition
        shadowOf(Looper.getMainLooper()).idle();
        // After the scroll and idle, the holder for position 3 exists, so its start button can be
        // clicked.
        strip.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_start_test).performClick();
        ShadowActivity.IntentForResult purchase = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CompetitionPurchaseActivity.class.getName(), purchase.intent.getComponent().getClassName());
        // A paid live competition first opens the purchase screen for request code 120.
        assertEquals(120, purchase.requestCode);

        // the purchase screen's answer once the competition is bought
        shadowOf(home).receiveResult(purchase.intent, 120, new Intent());
        // Once bought, the home screen starts the exam with the competition's id and unique id as
        // extras.
        Intent exam = shadowOf(home).getNextStartedActivity();
        assertEquals(StartExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("2", exam.getStringExtra("ID"));
        assertEquals("4", exam.getStringExtra("UNIQUE_ID"));
        // A stored flag records that the exam was started from a competition.
        assertTrue(AppUtils.isTestStartedFromCompetition(home));
    }
}
