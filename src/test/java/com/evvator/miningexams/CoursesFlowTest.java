/*
 * Robolectric tests that walk from the home screen through the courses list, a course's details
 * and packages, and a package's syllabus tabs, against the backend the support class runs. The
 * static helpers do the shared work: they lay out a list row before reading or clicking it, and
 * follow a started intent into a newly built activity. They also find a syllabus tab's list once
 * its fragment is shown, and seed attempts into the server's data. Tests check the shown text and
 * visibility, the extras of started intents, and the carts and purchases the server keeps.
 */
package com.evvator.miningexams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.fragments.LibraryListFragment;
import com.evvator.miningexams.server.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Courses list, a course's details and packages, and a package's syllabus (ViewSyllabusActivity). */
@RunWith(RobolectricTestRunner.class)
public class CoursesFlowTest extends AppTestSupport {

    /**
     * Goes through row so the view holder exists before it is clicked.
     */
    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** The row at this position of a list, once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a scroll; idling the main looper runs the layout, so the
        // next call finds a holder instead of null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The next activity `from` started, opened as the program joins it. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the
        // activity started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Built with the very intent that was started, so the new activity sees its extras.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The list of a syllabus tab ("TAKE_TEST", "REDO_TEST", or "LIBRARY" for the library tab), once shown. */
    static RecyclerView tab(ViewSyllabusActivity syllabus, int page, String type) throws Exception {
        // Changing the page makes the pager create that page's fragment if it does not exist yet.
        syllabus.viewPager.setCurrentItem(page);
        // A one-element array, because the lambda may capture only effectively final locals.
        final RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            for (Fragment f : syllabus.getSupportFragmentManager().getFragments()) {
                if (f == null) continue;
                // The library page has its own fragment class, while the test pages are told apart
                // by their TYPE argument.
                String kind = f instanceof LibraryListFragment ? "LIBRARY" : f.getArguments().getString("TYPE");
                if (kind.equals(type) && f.getView() != null) list[0] = f.getView().findViewById(R.id.recycler_view);
            }
            // isShown is true only once the view is attached and visible, so a page that is built
            // but off screen keeps waiting.
            return list[0] != null && list[0].isShown();
        });
        return list[0];
    }

    /** The next start for a result of an activity of this class, skipping the plain starts before it. */
    static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> cls) throws Exception {
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        await(() -> {
            ShadowActivity.IntentForResult next;
            // Drains started-for-result intents until one matches, discarding the rest. The found
            // check comes first, so later polls stop pulling once a match is held.
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent().getClassName().equals(cls.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Twelve submitted attempts of this user at this test, a day apart from 1 March 2024, ids prefix+1..12. */
    static void addAttempts(BackendServer server, String userId, String testId, String prefix) throws Exception {
        // Ids are prefix+i, so prefix "10" gives "101" to "1012". The %02d format gives days 01 to
        // 12 of one month at the same hour.
        for (int i = 1; i <= 12; i++) {
            // Appends to the server's existing attempts array, which must already exist under that
            // key.
            server.data.getJSONArray("attempts").put(new JSONObject().put("id", prefix + i).put("userId", userId).put("testId", testId)
                    .put("packageId", "1").put("testType", "1").put("submitted", true)
                    .put("createdTime", String.format("2024-03-%02d 10:00:00", i)));
        }
    }

    /**
     * Opens the course screen directly with its ID and TITLE extras, without going through home.
     */
    static CourseDescriptionActivity openCourse(String id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDescriptionActivity.class)
                .putExtra("TITLE", title).putExtra("ID", id);
        return Robolectric.buildActivity(CourseDescriptionActivity.class, intent).setup().get();
    }

    /** Package 1's syllabus, as a package row of the course screen opens it. */
    static ActivityController<ViewSyllabusActivity> openSyllabus() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewSyllabusActivity.class)
                .putExtra("ID", "1").putExtra("NAME", "Surveying Mock Tests");
        // Returns the controller rather than the activity, so a caller can reach the built
        // activity through get().
        return Robolectric.buildActivity(ViewSyllabusActivity.class, intent).setup();
    }

    static RecyclerView packages(CourseDescriptionActivity course) throws Exception {
        final RecyclerView[] list = new RecyclerView[1];
        // the packages page is set up once the course details have loaded
        await(() -> (list[0] = course.findViewById(R.id.recycler_view)) != null && list[0].isShown() && list[0].getAdapter().getItemCount() > 0);
        return list[0];
    }

    @Test
    public void theCoursesTabListsItsCoursesAndOpensOne() throws Exception {
        HomeActivityNew home = startApp();
        clickRow(home.findViewById(R.id.recycler_options), 0);
        CoursesListActivity courses = follow(home, CoursesListActivity.class);
        final RecyclerView list = courses.findViewById(R.id.recyclerView);
        // Waits for the two courses loaded from the server.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Blasting and Explosives", text(row(list, 1), R.id.tv_course_name));

        clickRow(list, 1);
        Intent next = shadowOf(courses).getNextStartedActivity();
        assertEquals(CourseDescriptionActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the course's id "3", not the row position 1.
        assertEquals("3", next.getStringExtra("ID"));
    }

    @Test
    public void aCourseShowsItsDetailsOffersCartAndPackagesAndEnrolsIntoTheCart() throws Exception {
        signIn("9000000001");
        HomeActivityNew home = startApp();
        ViewGroup groups = home.findViewById(R.id.courses_parent_layout);
        // The first course of the first course group on home.
        clickRow(groups.getChildAt(0).findViewById(R.id.recycler_view), 0);
        final CourseDescriptionActivity course = follow(home, CourseDescriptionActivity.class);

        await(() -> course.enrollButton.isShown());
        assertEquals("Mine Surveying", text(course.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("Levelling, traversing and underground surveys.", text(course.getWindow().getDecorView(), R.id.tv_description));
        // A course that has not been bought shows no expiry.
        assertEquals(View.GONE, course.findViewById(R.id.expire_layout).getVisibility());
        Spinner offers = course.spinner;
        assertEquals(2, offers.getAdapter().getCount());
        // Item 1 is the offer picked below, before enrolling.
        assertEquals("12 Months - Rs799", offers.getAdapter().getItem(1));
        // User "1" starts with two cart items, and the one added below lands at index 2.
        await(() -> course.cartCountView.getText().toString().equals("2"));
        RecyclerView packages = packages(course);
        assertEquals(1, packages.getAdapter().getItemCount());
        assertEquals("Surveying Mock Tests", text(row(packages, 0), R.id.tv_package_name));
        assertEquals(View.VISIBLE, row(packages, 0).findViewById(R.id.tv_enroll).getVisibility());

        offers.setSelection(1);
        // Idling runs the spinner's selection handling before the enrol click reads it.
        shadowOf(Looper.getMainLooper()).idle();
        course.enrollButton.performClick();
        // The enrol click opens a dialog; its add-to-cart row sends the request that raises the
        // badge to 3.
        latestDialog().findViewById(R.id.add_to_cart_rl).performClick();
        await(() -> course.cartCountView.getText().toString().equals("3"));
        JSONObject added = server.data.getJSONObject("carts").getJSONArray("1").getJSONObject(2);
        // A course goes into the cart as type "3"; the package test below adds type "1".
        assertEquals("3", added.getString("type"));
        assertEquals("1", added.getString("id"));
        assertEquals("2", added.getString("isOneDay"));

        // with the cart's badge shown, the bar's back arrow is still the one a tap reaches
        MainActivityTest.tap(course, R.id.iv_back);
        assertTrue(course.isFinishing());
    }

    @Test
    public void aBoughtCourseShowsItsExpiryInsteadOfEnrolment() throws Exception {
        signIn("9000000001");
        // A type "3" purchase of course "1" for user "1", added before the screen is built so its
        // first load sees it.
        server.data.getJSONObject("purchases").put("1", new JSONArray()
                .put(new JSONObject().put("type", "3").put("id", "1").put("date", "2024-05-01 14:30:00")));
        checkConfig();
        final CourseDescriptionActivity course = openCourse("1", "Mine Surveying");

        await(() -> course.findViewById(R.id.expire_layout).isShown());
        // One year after the stored purchase time, shown in 12-hour form: 14:30 appears as 02:30
        // PM.
        assertEquals("Expires on 01 May 2025 02:30 PM", text(course.getWindow().getDecorView(), R.id.tv_expire_time));
        assertEquals(View.GONE, course.enrollButton.getVisibility());
        assertEquals(View.GONE, course.findViewById(R.id.enroll_layout).getVisibility());
        // The package row repeats the course's expiry and hides its own enrol label.
        View pkg = row(packages(course), 0);
        assertEquals("Expires on 01 May 2025 02:30 PM", text(pkg, R.id.tv_expiry));
        assertEquals(View.GONE, pkg.findViewById(R.id.tv_enroll).getVisibility());
    }

    @Test
    public void aTrialPackageListsItsTestsAndLibraryAndStartsATest() throws Exception {
        signIn("9000000001");
        HomeActivityNew home = startApp();
        // The first trial offer on home opens package 1's syllabus.
        clickRow(home.findViewById(R.id.recycler_trail_offers), 0);
        ViewSyllabusActivity syllabus = follow(home, ViewSyllabusActivity.class);
        assertEquals("Surveying Mock Tests", text(syllabus.getWindow().getDecorView(), R.id.tv_title));

        final RecyclerView take = tab(syllabus, 0, "TAKE_TEST");
        await(() -> take.getAdapter().getItemCount() == 2);
        // a trial lets the paid test start too, and asks for no enrolment
        assertEquals(View.VISIBLE, row(take, 1).findViewById(R.id.tv_start_practise).getVisibility());
        assertEquals(View.GONE, syllabus.findViewById(R.id.tv_enroll).getVisibility());
        row(take, 0).findViewById(R.id.tv_start_practise).performClick();
        Intent exam = shadowOf(syllabus).getNextStartedActivity();
        assertEquals(StartExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("1", exam.getStringExtra("ID"));
        assertEquals("1", exam.getStringExtra("PACKAGE_ID"));
        // The FREE_TEST extra carries its own key as its value.
        assertEquals("FREE_TEST", exam.getStringExtra("FREE_TEST"));

        // Page 2 is the library, found by its fragment class rather than a TYPE argument.
        final RecyclerView library = tab(syllabus, 2, "LIBRARY");
        await(() -> library.getAdapter().getItemCount() == 2);
        assertEquals("Shaft cross-section", text(row(library, 1), R.id.tv_library_name));
    }

    @Test
    public void aPackageRowOpensItsSyllabusWhoseEnrolAddsThePackageToTheCart() throws Exception {
        // User "9000000002" owns nothing, and its cart is kept under key "2".
        signIn("9000000002");
        checkConfig();
        CourseDescriptionActivity course = openCourse("1", "Mine Surveying");
        clickRow(packages(course), 0);
        final ViewSyllabusActivity syllabus = follow(course, ViewSyllabusActivity.class);

        RecyclerView take = tab(syllabus, 0, "TAKE_TEST");
        // Without a purchase, the second test shows the enrol instruction instead of a start
        // button.
        assertEquals(View.VISIBLE, row(take, 1).findViewById(R.id.tv_enroll_inst).getVisibility());
        assertEquals(View.GONE, row(take, 1).findViewById(R.id.tv_start_practise).getVisibility());
        await(() -> syllabus.findViewById(R.id.tv_enroll).isShown());
        syllabus.findViewById(R.id.tv_enroll).performClick();
        // Tapping enrol opens the cart for a result, and startedForResult skips any plain starts
        // before it.
        ShadowActivity.IntentForResult cart = startedForResult(syllabus, CartListActivity.class);
        assertEquals("FROM_VIEW_SYLLABAS_SCREEN", cart.intent.getStringExtra("FROM_VIEW_SYLLABAS_SCREEN"));
        assertEquals(123, cart.requestCode);
        JSONObject item = server.data.getJSONObject("carts").getJSONArray("2").getJSONObject(0);
        assertEquals("1", item.getString("type"));
        assertEquals("1", item.getString("id"));
    }

    @Test
    public void attemptsSheetPagesEachTestsAttemptsAndOpensAReport() throws Exception {
        signIn("9000000001");
        // Twelve submitted attempts of user "1" at test "1", ids "101" to "1012".
        addAttempts(server, "1", "1", "10");
        checkConfig();
        final ViewSyllabusActivity syllabus = openSyllabus().get();
        final RecyclerView sheet = syllabus.findViewById(R.id.bs_recycler_view);

        // a test never taken: nothing to show, and paging ends for it
        row(tab(syllabus, 0, "TAKE_TEST"), 0).findViewById(R.id.tv_view_attempts).performClick();
        await(() -> syllabus.noRecordsText.isShown());

        // the next test pages all its attempts, newest first
        row(tab(syllabus, 1, "REDO_TEST"), 0).findViewById(R.id.tv_view_attempts).performClick();
        // The first page holds 10 of the 12 attempts.
        await(() -> sheet.isShown() && sheet.getAdapter().getItemCount() == 10);
        // Newest first: the top row is attempt 12.
        assertEquals("Attempt 12", text(row(sheet, 0), R.id.tv_attempt));
        sheet.scrollToPosition(9);
        // Scrolling to the last loaded row fetches the next page, which brings the count to 12.
        await(() -> sheet.getAdapter().getItemCount() == 12);
        assertEquals("Attempt 1", text(row(sheet, 11), R.id.tv_attempt));
        assertEquals("01 Mar 2024 10:00 AM", text(row(sheet, 11), R.id.tv_date));

        clickRow(sheet, 0);
        Intent report = shadowOf(syllabus).getNextStartedActivity();
        assertEquals(TestAnalysisReportActivity.class.getName(), report.getComponent().getClassName());
        // "1012" is the id seeded for attempt 12, the row clicked.
        assertEquals("1012", report.getStringExtra("ID"));
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsAgain() throws Exception {
        checkConfig();
        // The server stops before the screen is built, so the first load fails.
        server.stop(); // no connection: the retry dialog

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursesListActivity.class)
                .putExtra("URL", "Courses/coursesList?resellerId=NA&courseId=0");
        ActivityController<CoursesListActivity> courses = Robolectric.buildActivity(CoursesListActivity.class, intent).setup();
        await(() -> latestDialog() != null);
        android.support.v7.app.AlertDialog retry = (android.support.v7.app.AlertDialog) latestDialog();

        startBackend();
        checkConfig();
        // Waits until ApiConfig points at the restarted server, so the retry reaches it.
        await(() -> ApiConfig.getBaseUrl().equals(server.baseUrl()));
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ((RecyclerView) courses.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void enrolWithoutAConnectionLeavesNoWaitDialog() throws Exception {
        signIn("9000000002");
        checkConfig();
        final ViewSyllabusActivity syllabus = openSyllabus().get();
        await(() -> syllabus.findViewById(R.id.tv_enroll).isShown());
        server.stop();
        // No checkConfig follows this restart, unlike in the retry test.
        server = new BackendServer();
        server.start();
        syllabus.findViewById(R.id.tv_enroll).performClick();
        // A wait dialog is showing right after the click.
        assertNotNull(latestDialog());
        // the syllabus's own tabs may fail on the same stopped server, so the toast alone isn't the enrolment's reply
        await(() -> latestDialog() == null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // The failed enrolment does not open the cart.
        assertNull(shadowOf(syllabus).getNextStartedActivity());
    }
}
