/*
 * Robolectric tests for the offers opened from the home banners and for the library. A package
 * offer lists its package with the package's tests, starts a test with the package's id, and
 * enrols the package into the cart. A test offer lists one test with its attempts in a bottom
 * sheet that loads 10 rows and then the rest, and must start loading again each time it is
 * reopened. Library files open in the PDF reader, image viewer, video player or web page depending
 * on the entry. Helpers from CoursesFlowTest follow started activities and read rows, and the
 * backend's JSON data is edited before screens load.
 */
package com.evvator.miningexams;

import static com.evvator.miningexams.CoursesFlowTest.addAttempts;
import static com.evvator.miningexams.CoursesFlowTest.clickRow;
import static com.evvator.miningexams.CoursesFlowTest.follow;
import static com.evvator.miningexams.CoursesFlowTest.row;
import static com.evvator.miningexams.CoursesFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.TouchImageView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The home banners' package and test offers, and the library with the file viewers. */
@RunWith(RobolectricTestRunner.class)
public class OffersLibraryTest extends AppTestSupport {

    /** Clicks the home banner at this position. */
    static void clickBanner(HomeActivityNew home, int position) {
        ViewPager pager = home.findViewById(R.id.banners_viewpager);
        // Jumps without smooth scrolling, then idles so the pager lays out the page at this
        // position and its neighbours.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager also keeps neighbouring pages as children, so the page to click is found by
        // its image tag, which holds the position as an Integer. Calling equals on the Integer
        // also copes with a null tag.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = pager.getChildAt(i).findViewById(R.id.image);
            if (Integer.valueOf(position).equals(image.getTag())) image.performClick();
        }
    }

    @Test
    public void thePackageOfferListsItsPackageWithItsTestsAndEnrolsIntoTheCart() throws Exception {
        // User 2, whose id later selects the cart entry "2" in the backend data.
        signIn("9000000002");
        HomeActivityNew home = startApp();
        // Banner 0 leads to the package offer and banner 1 to the test offer.
        clickBanner(home, 0);
        final PackagesOfferInfoActivity offer = follow(home, PackagesOfferInfoActivity.class);
        assertEquals("Surveying mock tests", text(offer.getWindow().getDecorView(), R.id.tv_title));
        final RecyclerView list = offer.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View pkg = row(list, 0);
        assertEquals("Surveying Mock Tests", text(pkg, R.id.tv_package_name));
        assertEquals("2 tests", text(pkg, R.id.tv_test_count));
        assertEquals("Rs299", text(pkg, R.id.tv_package_info));
        ViewGroup tests = pkg.findViewById(R.id.tests_layout);
        assertEquals(2, tests.getChildCount());
        // Only the second of the two tests shows the enrol instruction.
        assertEquals(View.VISIBLE, tests.getChildAt(1).findViewById(R.id.tv_enroll_inst).getVisibility());

        tests.getChildAt(0).findViewById(R.id.tv_start_practise).performClick();
        Intent exam = shadowOf(offer).getNextStartedActivity();
        assertEquals(StartExamActivity.class.getName(), exam.getComponent().getClassName());
        // Both the test id and the package id are "1" here.
        assertEquals("1", exam.getStringExtra("ID"));
        assertEquals("1", exam.getStringExtra("PACKAGE_ID"));

        pkg.findViewById(R.id.tv_enroll).performClick();
        // The cart is started for a result with request code 123.
        ShadowActivity.IntentForResult cart = CoursesFlowTest.startedForResult(offer, CartListActivity.class);
        assertEquals(123, cart.requestCode);
        // Enrolling has written to user 2's cart on the backend; the first entry has type "1" and
        // the package's id "1".
        JSONObject item = server.data.getJSONObject("carts").getJSONArray("2").getJSONObject(0);
        assertEquals("1", item.getString("type"));
        assertEquals("1", item.getString("id"));
    }

    @Test
    public void theTestOfferListsItsTestAndItsAttempts() throws Exception {
        signIn("9000000002");
        // Adds one submitted attempt by user 2 on test 3 with package "0". Its createdTime
        // 2024-04-02 09:15:00 should appear in the sheet as "02 Apr 2024 09:15 AM", and the
        // attempt turns the start button into "redo".
        server.data.getJSONArray("attempts").put(new JSONObject().put("id", "30").put("userId", "2").put("testId", "3")
                .put("packageId", "0").put("testType", "1").put("submitted", true).put("createdTime", "2024-04-02 09:15:00"));
        HomeActivityNew home = startApp();
        clickBanner(home, 1);
        final TestsOfferInfoActivity offer = follow(home, TestsOfferInfoActivity.class);
        final RecyclerView list = offer.findViewById(R.id.recycler_view);
        // Waits for a non-empty list before checking that it holds exactly one row.
        await(() -> list.isShown() && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View test = row(list, 0);
        assertEquals("Sirdar Test 1", text(test, R.id.textView8));
        assertEquals(offer.getString(R.string.redo_test), text(test, R.id.tv_start_practise));

        test.findViewById(R.id.tv_view_attempts).performClick();
        final RecyclerView sheet = offer.findViewById(R.id.recycler_view1);
        await(() -> sheet.isShown() && sheet.getAdapter().getItemCount() == 1);
        assertEquals("02 Apr 2024 09:15 AM", text(row(sheet, 0), R.id.tv_date));

        test.findViewById(R.id.tv_start_practise).performClick();
        Intent exam = shadowOf(offer).getNextStartedActivity();
        assertEquals(StartExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("3", exam.getStringExtra("ID"));
        // A test offer starts the exam with package id "0".
        assertEquals("0", exam.getStringExtra("PACKAGE_ID"));
    }

    @Test
    public void eachOpeningOfAnOffersAttemptsSheetPagesAgain() throws Exception {
        signIn("9000000002");
        // Adds attempts by user 2 on tests 1 and 3; pageThrough below expects twelve rows for
        // each.
        addAttempts(server, "2", "1", "10");
        addAttempts(server, "2", "3", "30");
        // The offer screens here are built straight from intents rather than through the home
        // banners.
        checkConfig();

        // package offer: a test never taken ends paging, the next test still pages
        Intent intent = new Intent(activity, PackagesOfferInfoActivity.class).putExtra("title", "Surveying mock tests").putExtra("ID", "1");
        final PackagesOfferInfoActivity packages = Robolectric.buildActivity(PackagesOfferInfoActivity.class, intent).setup().get();
        final RecyclerView list = packages.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        ViewGroup tests = row(list, 0).findViewById(R.id.tests_layout);
        // The test at index 1 has no attempts, so its sheet shows the empty text. Opening the test
        // at index 0 afterwards must still load all twelve rows, so the empty result must not
        // leave loading stopped.
        tests.getChildAt(1).findViewById(R.id.tv_view_attempts).performClick();
        await(() -> packages.noRecordsText.isShown());
        tests.getChildAt(0).findViewById(R.id.tv_view_attempts).performClick();
        pageThrough(packages.bottomSheetRecyclerView);

        // test offer: a test whose attempts have all been paged pages again when reopened
        intent = new Intent(activity, TestsOfferInfoActivity.class).putExtra("title", "Free Sirdar test").putExtra("ID", "3");
        final TestsOfferInfoActivity offer = Robolectric.buildActivity(TestsOfferInfoActivity.class, intent).setup().get();
        final RecyclerView offerList = offer.findViewById(R.id.recycler_view);
        await(() -> offerList.isShown() && offerList.getAdapter().getItemCount() == 1);
        row(offerList, 0).findViewById(R.id.tv_view_attempts).performClick();
        pageThrough(offer.attemptsRecyclerView);
        // Scrolling to the last row, index 11, makes the screen set reachedEnd. Reopening the
        // sheet must clear that flag, or pageThrough would never see the second batch.
        offer.attemptsRecyclerView.scrollToPosition(11);
        await(() -> offer.reachedEnd);
        row(offerList, 0).findViewById(R.id.tv_view_attempts).performClick();
        pageThrough(offer.attemptsRecyclerView);
    }

    @Test
    public void aPackageOfferThatFirstFailedToLoadLoadsWhenAskedToRefreshOnReturn() throws Exception {
        signIn("9000000002");
        checkConfig();
        // With the banners emptied, the first load finds nothing for offer ID 1. The list is shown
        // but stays without rows.
        JSONArray banners = (JSONArray) server.data.remove("banners");
        server.data.put("banners", new JSONArray());
        Intent intent = new Intent(activity, PackagesOfferInfoActivity.class).putExtra("title", "Surveying mock tests").putExtra("ID", "1");
        ActivityController<PackagesOfferInfoActivity> packages = Robolectric.buildActivity(PackagesOfferInfoActivity.class, intent).setup();
        final RecyclerView list = packages.get().findViewById(R.id.recycler_view);
        await(list::isShown);
        server.data.put("banners", banners);
        // The refresh flag plus a full pause-to-resume cycle models returning to the screen. The
        // reload then sees the restored banners and fills the list.
        AppUtils.setRefresh(packages.get(), true);
        packages.pause().stop().restart().start().resume();
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** The sheet shows the first ten attempts, then all twelve once scrolled to its end. */
    static void pageThrough(final RecyclerView sheet) throws Exception {
        // Allows more than 10 rows because the next batch can arrive before this check runs.
        await(() -> sheet.isShown() && sheet.getAdapter().getItemCount() >= 10);
        // Index 9 is the last row of the first batch, and scrolling to it asks for the remaining
        // two.
        sheet.scrollToPosition(9);
        await(() -> sheet.getAdapter().getItemCount() == 12);
        // Row 11 only exists after the second batch; its date is shown as day, short month, year
        // and a 12-hour time.
        assertEquals("01 Mar 2024 10:00 AM", text(row(sheet, 11), R.id.tv_date));
    }

    @Test
    public void theLibraryTabOpensADocumentInTheReader() throws Exception {
        HomeActivityNew home = startApp();
        // The home option at position 2 opens the library.
        clickRow(home.findViewById(R.id.recycler_options), 2);
        LibraryActivity library = follow(home, LibraryActivity.class);
        final RecyclerView list = library.findViewById(R.id.recycler_view);
        // The library lists four files: a PDF, an image, a video and an HTML page, in that order.
        await(() -> list.isShown() && list.getAdapter().getItemCount() == 4);
        assertEquals("Library", text(library.getWindow().getDecorView(), R.id.tv_title));

        clickRow(list, 0);
        PDFReaderActivity reader = follow(library, PDFReaderActivity.class);
        assertEquals("Surveying formulas", text(reader.getWindow().getDecorView(), R.id.tv_title));
        WebView web = reader.findViewById(R.id.web);
        // The PDF is loaded through the Google Docs viewer, with the file URL built from the base
        // URL and the uploads path and appended as is.
        assertEquals("https://docs.google.com/viewer?embedded=true&url=" + ApiConfig.getBaseUrl()
                + "admin/uploads/libraries/survey_formulas.pdf", shadowOf(web).getLastLoadedUrl());
        // the document stays hidden behind the loading indicator until its page has finished
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.load_indicator).getVisibility());
        // Robolectric's WebView does not load pages, so the test calls onPageFinished itself to
        // finish the load.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.load_indicator).getVisibility());
        // a link inside it loads once, by the reader
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://docs.google.com/page2"));
        assertEquals("https://docs.google.com/page2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void imagesVideosAndOtherFilesOfTheLibraryOpenInTheirViewers() throws Exception {
        checkConfig();
        Intent intent = new Intent(activity, LibraryActivity.class).putExtra("ID", "1").putExtra("NAME", "Library");
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class, intent).setup().get();
        final RecyclerView list = library.findViewById(R.id.recycler_view);
        await(() -> list.isShown() && list.getAdapter().getItemCount() == 4);

        clickRow(list, 1);
        ImageViewActivity image = follow(library, ImageViewActivity.class);
        final TouchImageView picture = image.findViewById(R.id.image);
        // Picasso hands its decoded images over in batches, after a delay on its own clock
        await(() -> {
            // Each poll moves the main looper clock on by 250 ms so delayed deliveries on it can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return picture.getDrawable() != null;
        });

        clickRow(list, 2);
        VideoPlayerActivity video = follow(library, VideoPlayerActivity.class);
        VideoView player = video.findViewById(R.id.vv_for_video);
        // The video comes from the same uploads path as the other library files.
        assertEquals(ApiConfig.getBaseUrl() + "admin/uploads/libraries/shot_firing.mp4", shadowOf(player).getVideoURIString());

        clickRow(list, 3);
        WebViewActivity page = follow(library, WebViewActivity.class);
        assertEquals("Blast design notes", text(page.getWindow().getDecorView(), R.id.tv_title));
        WebView web = page.findViewById(R.id.web);
        assertEquals(ApiConfig.getBaseUrl() + "admin/uploads/libraries/blast_design.html", shadowOf(web).getLastLoadedUrl());
        // The page request carries an HTTP Basic Authorization header.
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization").startsWith("Basic "));
    }
}
