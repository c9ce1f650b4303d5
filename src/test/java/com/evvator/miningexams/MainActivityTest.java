/*
 * Robolectric tests of the account screen: its three package tabs, the cart badge, the "More" menu
 * and the screens that menu shows in its main container, the course choice forced on a user
 * without courses, and the behaviour without a server. Each test signs a user in and builds
 * MainActivity either from the home screen's row or from a given intent. It then reads the screen
 * through the helpers `tab`, `rows`, `row`, `more` and `top`, which go by the rows' "tv_name"
 * texts. The server's `data` JSON is edited to seed carts, courses and orders, and read again to
 * confirm what a save sent.
 */
package com.evvator.miningexams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvator.miningexams.utils.AppUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The account screen (MainActivity), its package tabs and the screens its "More" menu opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /** The intent the cart (and the home screen's payment) opens MainActivity with after a purchase. */
    static Intent afterPurchase() {
        // CLEAR_TOP together with the "FROM_MY_CART_SCREEN" extra is the start that paidOrder's
        // tests replay.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("FROM_MY_CART_SCREEN", "FROM_MY_CART_SCREEN");
    }

    static String now() {
        // Locale.US keeps the digits ASCII whatever the device locale is; the pattern is the same
        // as the date strings in paidOrder.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static Intent nextStarted() {
        // Reads the application-wide queue of started activities, so starts from every activity
        // built in the test land here.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signs the user in and opens MainActivity from the home screen's "My Enrollments" tab. */
    MainActivity openFromHome(String phone) throws Exception {
        signIn(phone);
        HomeActivityNew home = startApp();
        // Row 3 of the home screen's options is the one that opens MainActivity.
        CoursesFlowTest.clickRow(home.findViewById(R.id.recycler_options), 3);
        // The intent is taken before the queue is drained below, so later checks for null see only
        // starts made after MainActivity opens.
        Intent next = nextStarted();
        // the splash screen's start of the home screen, still listed, would pass for a later start
        while (nextStarted() != null) ;
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** A finger's tap at the middle of the view, given to the window where the view is drawn. */
    static void tap(Activity activity, int id) throws Exception {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates: a 100-pixel-wide view at x 20 is tapped at
        // x 70.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The touch goes through the window's own hit testing, so a view drawn over the target
        // would get the tap instead, which performClick would not show.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which reads as a single tap
        // and not a long press.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** MainActivity built as its caller starts it, for a signed-in user. */
    MainActivity open(String phone, Intent intent) throws Exception {
        signIn(phone);
        // checkConfig runs after signIn and before the activity is built.
        checkConfig();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Selects the home tab and returns its page once its first reply is shown. */
    static View tab(MainActivity main, int position) throws Exception {
        ViewPager pager = main.findViewById(R.id.container);
        // Switching the page has to be followed by settle so the pager creates and lays out the
        // fragment.
        pager.setCurrentItem(position);
        settle();
        // The page is found through the pager's adapter at that position, not through the view
        // hierarchy.
        final View page = ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
        final RecyclerView list = page.findViewById(R.id.recycler_view);
        // A tab counts as loaded once it shows a row or its "no records" text.
        await(() -> list.getChildCount() > 0 || page.findViewById(R.id.tv_no_records).getVisibility() == View.VISIBLE);
        return page;
    }

    /** The list of a tab page, a history page or the "More" menu. */
    static RecyclerView list(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Tab and history pages use the id "recycler_view" and the "More" menu uses
        // "recyclerView"; the first is tried, then the second.
        return list != null ? list : (RecyclerView) page.findViewById(R.id.recyclerView);
    }

    /** The rows' names ("tv_name"), each followed by "|". */
    static String rows(View page) {
        RecyclerView list = list(page);
        StringBuilder names = new StringBuilder();
        // Only the children laid out on screen are read, not the adapter's count, so rows scrolled
        // away are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText()).append('|');
        }
        return names.toString();
    }

    static View row(View page, String name) {
        RecyclerView list = list(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(name)) return list.getChildAt(i);
        }
        // The error lists the rows that were found, in the same "name|" form as rows.
        throw new AssertionError("no row " + name + " in " + rows(page));
    }

    static View top(MainActivity main) {
        // The fragment currently in the main container, which the "More" menu and its entries
        // replace.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
    }

    /** Opens the "More" menu and one of its entries. */
    static View more(MainActivity main, String entry) throws Exception {
        main.findViewById(R.id.tv_more).performClick();
        settle();
        row(top(main), entry).performClick();
        // settle lets the entry's fragment replace the menu before top reads it.
        settle();
        return top(main);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String dialogText() throws Exception {
        // Waits for an AlertDialog in particular, as other dialogs may show first.
        await(() -> latestDialog() instanceof AlertDialog);
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void dialogOk() {
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void pullToRefresh(View swipe) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field "mListener"; reflection reads
        // it and calls onRefresh without a swipe gesture. If the field is not there,
        // getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Clicks the entry of the open popup menu that has this title. */
    static void popupItem(Activity activity, String title) {
        // A popup menu has its own window, so every view the shadow window manager holds is
        // searched, not only the activity's.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            ListView list = listIn(window);
            // Stops early when a window holds no ListView; each entry is compared through the
            // adapter item's toString.
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i).toString().equals(title)) {
                    list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                    return;
                }
            }
        }
        // Reached only when no window lists an entry with this title.
        throw new AssertionError("no popup entry " + title);
    }

    static ListView listIn(View view) {
        // Depth first: the view itself is checked first, then each child in order, and the first
        // ListView found is returned.
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** A paid order of user 1 (package 1 and test 2 with coupon MINE10), as the cart keeps it after the payment. */
    void paidOrder() throws Exception {
        // Two items: package 1 (type "1") bought for the full term, and test 2 (type "2").
        JSONArray items = new JSONArray().put(new JSONObject().put("type", "1").put("id", "1").put("isOneDay", "0"))
                .put(new JSONObject().put("type", "2").put("id", "2").put("isOneDay", ""));
        // 313.20 paid plus a coupon amount of 34.80 makes 348.00, the figure the payment history
        // test expects beside MINE10.
        server.data.getJSONArray("orders").put(new JSONObject().put("orderId", "1001").put("userId", "1").put("items", items)
                .put("amount", "313.20").put("couponCode", "MINE10").put("status", "paid").put("date", "2025-06-01 10:30:00"));
        JSONArray bought = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            // Each purchase is a copy made by re-parsing the item, so adding orderId and date
            // leaves the order's own items unchanged.
            bought.put(new JSONObject(items.getJSONObject(i).toString()).put("orderId", "1001").put("date", "2025-06-01 10:30:00"));
        }
        // Purchases are kept per user, under the user id "1".
        server.data.getJSONObject("purchases").put("1", bought);
    }

    @Test
    public void theMyEnrollmentsHomeTabOpensThePackageTabs() throws Exception {
        MainActivity main = openFromHome("9000000001");
        assertEquals(main.getString(R.string.app_name), text(main, R.id.tv_title));

        View mine = tab(main, 0);
        // Tab 0 lists the user's enrolments in this order, each name followed by "|".
        assertEquals("Mine Surveying|Mining Sirdar|", rows(mine));
        assertTrue(row(mine, "Mine Surveying").findViewById(R.id.tv_add_to_cart).isShown());
        // Only "Mine Surveying" offers adding to the cart; "Mining Sirdar" does not.
        assertFalse(row(mine, "Mining Sirdar").findViewById(R.id.tv_add_to_cart).isShown());
        row(mine, "Mine Surveying").performClick();
        Intent course = nextStarted();
        assertEquals(CourseDescriptionActivity.class.getName(), course.getComponent().getClassName());
        // A package row opens its course description with the id and title as extras.
        assertEquals("1", course.getStringExtra("ID"));
        assertEquals("Mine Surveying", course.getStringExtra("TITLE"));

        assertEquals("Surveying Mock Tests|", rows(tab(main, 1)));

        View free = tab(main, 2);
        // Tab 2 holds the free items; a test row opens the syllabus screen, not the course
        // description.
        assertEquals("Mining Sirdar|Sirdar Practice Set|", rows(free));
        row(free, "Sirdar Practice Set").performClick();
        Intent syllabus = nextStarted();
        assertEquals(ViewSyllabusActivity.class.getName(), syllabus.getComponent().getClassName());
        assertEquals("2", syllabus.getStringExtra("ID"));
        assertEquals("Sirdar Practice Set", syllabus.getStringExtra("NAME"));
    }

    @Test
    public void withItemsInTheCartTheBarKeepsBackAndMoreWithinReach() throws Exception {
        MainActivity main = openFromHome("9000000001"); // the seed cart holds two items
        final TextView badge = main.findViewById(R.id.tv_cart_count);
        // The badge counts the seeded cart's items and shows "2" once loaded.
        await(() -> badge.isShown() && badge.getText().toString().equals("2"));
        // tap, not performClick, so this fails if the badge or anything else covers the "More"
        // button.
        tap(main, R.id.tv_more);
        assertEquals(main.getString(R.string.more_options), text(main, R.id.tv_title));
        assertTrue(rows(top(main)).contains("Contact Us|"));
        tap(main, R.id.iv_back);
        assertEquals(main.getString(R.string.app_name), text(main, R.id.tv_title));
        // Going back inside MainActivity only restores the bar and starts no activity.
        assertEquals(null, nextStarted());
    }

    @Test
    public void addingANewPackageToTheCartCountsIt() throws Exception {
        // A cart of one item (test 2), so the badge starts at "1".
        server.data.getJSONObject("carts").put("1", new JSONArray().put(new JSONObject().put("type", "2").put("id", "2")));
        MainActivity main = open("9000000001", new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TextView badge = main.findViewById(R.id.tv_cart_count);
        await(() -> badge.isShown() && badge.getText().toString().equals("1"));
        row(tab(main, 1), "Surveying Mock Tests").findViewById(R.id.tv_add_to_cart).performClick();
        assertTrue(dialogText().contains("Surveying Mock Tests"));
        // Adding package 1 raises the badge to "2".
        assertEquals("2", badge.getText().toString());
        JSONObject added = server.data.getJSONObject("carts").getJSONArray("1").getJSONObject(1);
        // The new item is appended after the seeded one, at index 1; type, id and isOneDay read "1
        // 1 0".
        assertEquals("1 1 0", added.getString("type") + " " + added.getString("id") + " " + added.getString("isOneDay"));
    }

    @Test
    public void aUserWithoutCoursesChoosesThemFirst() throws Exception {
        // The second user gets an empty course list, which makes MainActivity send them to choose
        // courses first.
        server.data.getJSONArray("users").getJSONObject(1).put("courseIds", new JSONArray());
        MainActivity main = openFromHome("9000000002");
        Intent pickIntent = nextStarted();
        // The "FROM_MAINACTIVITY" extra marks the forced choice.
        assertTrue(pickIntent.hasExtra("FROM_MAINACTIVITY"));
        MultiSelectionActivity pick = Robolectric.buildActivity(MultiSelectionActivity.class, pickIntent).setup().get();
        ListView courses = pick.findViewById(R.id.list_view);
        await(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == 3);

        // Going back without a choice shows a dialog and keeps the screen open.
        pick.onBackPressed();
        assertEquals(pick.getString(R.string.select_categories), dialogText());
        assertFalse(pick.isFinishing());
        latestDialog().dismiss();

        // Selects the third of the three courses (position 2); the view argument is not needed for
        // the click.
        courses.performItemClick(null, 2, 2);
        pick.findViewById(R.id.iv_send).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The server now holds only course "3", and the same id is stored locally under
        // "CATEGORIES".
        assertEquals("[\"3\"]", server.data.getJSONArray("users").getJSONObject(1).getJSONArray("courseIds").toString());
        assertEquals("3", AppUtils.getDataString(main, "CATEGORIES"));
        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        // A MainActivity rebuilt from the returned intent lists only that course's package and
        // starts no second course choice.
        assertEquals("Blasting and Explosives|", rows(tab(again, 0)));
        assertEquals(null, nextStarted());
    }

    @Test
    public void editingMyCoursesChangesTheNewPackages() throws Exception {
        MainActivity main = open("9000000001", new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals("Surveying Mock Tests|", rows(tab(main, 1)));
        View courses = more(main, "My Courses");
        assertEquals("My Courses", text(main, R.id.tv_title));
        final ViewGroup tags = courses.findViewById(R.id.selected_categories_layout);
        // The two tags are the user's current courses, filled in once the reply arrives.
        await(() -> tags.getChildCount() == 2);
        assertEquals("Mine Surveying", ((TextView) tags.getChildAt(0)).getText().toString());

        courses.findViewById(R.id.iv_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        MultiSelectionActivity pick = Robolectric.buildActivity(MultiSelectionActivity.class, edit.intent).setup().get();
        ListView list = pick.findViewById(R.id.list_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        ViewGroup chips = pick.findViewById(R.id.hsv_l);
        // One chip per selected course; clicking the first drops course 1, and list position 2
        // adds course 3, so {1, 2} becomes {2, 3}.
        assertEquals(2, chips.getChildCount());
        chips.getChildAt(0).performClick();
        list.performItemClick(null, 2, 2);
        pick.findViewById(R.id.iv_send).performClick();
        await(pick::isFinishing);
        // The picker finishes with result code 112, which is then handed to MainActivity by hand.
        assertEquals(112, shadowOf(pick).getResultCode());
        shadowOf(main).receiveResult(edit.intent, 112, shadowOf(pick).getResultIntent());

        // The same tag views now show the new courses.
        assertEquals("Mining Sirdar", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("Blasting and Explosives", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals("[\"2\",\"3\"]", server.data.getJSONArray("users").getJSONObject(0).getJSONArray("courseIds").toString());
        main.onBackPressed();
        settle();
        // The first back leaves "My Courses" and the second leaves the "More" menu, back to the
        // tabs.
        main.onBackPressed();
        settle();
        View offered = tab(main, 1);
        // With courses 2 and 3 the new packages tab has nothing to offer and shows its "no
        // records" text.
        assertEquals(View.VISIBLE, offered.findViewById(R.id.tv_no_records).getVisibility());
        assertEquals("", rows(offered));
    }

    @Test
    public void personalInfoIsLoadedAndSaved() throws Exception {
        MainActivity main = open("9000000001", new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View form = more(main, "Personal Info");
        // The form's main layout is hidden until the profile is loaded.
        await(() -> form.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        assertEquals("Ravi Kumar", text(form, R.id.et_name));
        // The seeded gender "1" is shown as "Male".
        assertEquals("Male", text(form, R.id.tv_gender));
        assertEquals("826001", text(form, R.id.et_zip));

        form.findViewById(R.id.tv_gender).performClick();
        // The gender is picked from a popup menu, which popupItem finds in its own window.
        popupItem(main, "Female");
        ((EditText) form.findViewById(R.id.et_address)).setText("5 Pit Road, Dhanbad");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("Profile updated successfully", dialogText());
        JSONObject user = server.data.getJSONArray("users").getJSONObject(0);
        // "Female" is saved as gender "2".
        assertEquals("2 5 Pit Road, Dhanbad", user.getString("gender") + " " + user.getString("address"));
    }

    @Test
    public void aPasswordChangeNeedsTheOldPassword() throws Exception {
        MainActivity main = open("9000000001", new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View form = more(main, "Change Password");
        ((EditText) form.findViewById(R.id.et_old_password)).setText("wrong12");
        ((EditText) form.findViewById(R.id.et_password)).setText("newpass99");
        ((EditText) form.findViewById(R.id.et_confirm_password)).setText("newpass99");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Old password is wrong", dialogText());
        // The rejected change leaves the stored password as it was.
        assertEquals("pass1234", server.data.getJSONArray("users").getJSONObject(0).getString("password"));
        latestDialog().dismiss();

        ((EditText) form.findViewById(R.id.et_old_password)).setText("pass1234");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Password changed", dialogText());
        assertEquals("newpass99", server.data.getJSONArray("users").getJSONObject(0).getString("password"));
        dialogOk();
        settle();
        // Confirming the success dialog clears all three password fields.
        assertEquals("", text(form, R.id.et_old_password) + text(form, R.id.et_password) + text(form, R.id.et_confirm_password));
    }

    @Test
    public void aPurchaseShowsInMyEnrollmentsAndPaymentHistory() throws Exception {
        paidOrder();
        // Opened the way the cart opens it after a payment.
        MainActivity main = open("9000000001", afterPurchase());
        View mine = tab(main, 0);
        // The bought package joins the enrolments list after the two existing ones.
        assertEquals("Mine Surveying|Mining Sirdar|Surveying Mock Tests|", rows(mine));
        // The expiry label is the expires_on text, then the time in "dd MMM yyyy hh:mm a" form.
        assertEquals(main.getString(R.string.expires_on) + " 01 Jun 2026 10:30 AM", text(row(mine, "Surveying Mock Tests"), R.id.tv_expiry));
        // The only new package was bought, so tab 1 is empty.
        assertEquals("", rows(tab(main, 1)));

        View history = more(main, "Payment History");
        RecyclerView payments = history.findViewById(R.id.recycler_view);
        await(() -> payments.getChildCount() == 1);
        View payment = payments.getChildAt(0);
        // The transaction id is the order id.
        assertEquals(main.getString(R.string.account_transaction_id) + " 1001", text(payment, R.id.tv_txn_id));
        assertEquals(main.getString(R.string.coupon_code) + ": MINE10 (" + main.getString(R.string.Rs) + " 34.80)", text(payment, R.id.tv_coupon));
        payment.performClick();
        Intent items = nextStarted();
        PurchasedItemsActivity purchased = Robolectric.buildActivity(PurchasedItemsActivity.class, items).setup().get();
        ViewGroup rows = purchased.findViewById(R.id.main_ll);
        // One row per purchased item: the test comes first and the package second, the reverse of
        // the order's item list.
        assertEquals(2, rows.getChildCount());
        assertEquals("Test Surveying Test 2", text(rows.getChildAt(0), R.id.tv_type) + " " + text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("Package Surveying Mock Tests", text(rows.getChildAt(1), R.id.tv_type) + " " + text(rows.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void theMoreMenuOpensContactUs() throws Exception {
        MainActivity main = open("9000000001", new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tv_more).performClick();
        settle();
        // While the menu is open it lists these five entries and the "More" button is hidden.
        assertEquals("Personal Info|My Courses|Change Password|Payment History|Contact Us|", rows(top(main)));
        assertFalse(main.findViewById(R.id.tv_more).isShown());
        row(top(main), "Contact Us").performClick();
        assertEquals(ContactUsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Back closes the menu, restoring the title and the "More" button.
        main.onBackPressed();
        settle();
        assertEquals(main.getString(R.string.app_name), text(main, R.id.tv_title));
        assertTrue(main.findViewById(R.id.tv_more).isShown());
    }

    @Test
    public void choosingSelectForGenderCannotBeSaved() throws Exception {
        MainActivity main = open("9000000001", new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View form = more(main, "Personal Info");
        await(() -> form.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.tv_gender).performClick();
        // The "select gender" entry is the popup's placeholder choice.
        popupItem(main, main.getString(R.string.select_gender));
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(main.getString(R.string.error_gender), dialogText());
        settle();
        // The refused save leaves gender "1" on the server.
        assertEquals("1", server.data.getJSONArray("users").getJSONObject(0).getString("gender"));
    }

    @Test
    public void withoutAConnectionTheAccountScreensSaySo() throws Exception {
        MainActivity main = open("9000000001", new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Tab 0 is loaded before the server stops, so the later pull to refresh is a reload and
        // not a first load.
        tab(main, 0);
        View info = more(main, "Personal Info");
        await(() -> info.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        // The server stops only after the form has loaded, so only the requests below meet no
        // connection.
        server.stop();

        info.findViewById(R.id.btn_save).performClick();
        assertEquals(main.getString(R.string.no_internet), dialogText());
        latestDialog().dismiss();
        main.onBackPressed();
        settle();

        View password = more(main, "Change Password");
        Button submit = password.findViewById(R.id.btn_submit);
        ((EditText) password.findViewById(R.id.et_old_password)).setText("pass1234");
        ((EditText) password.findViewById(R.id.et_password)).setText("newpass99");
        ((EditText) password.findViewById(R.id.et_confirm_password)).setText("newpass99");
        submit.performClick();
        assertEquals(main.getString(R.string.no_internet), dialogText());
        latestDialog().dismiss();
        // After the failure the submit button gets back its normal background; drawables are
        // compared by constant state because each getDrawable call returns a new object.
        assertEquals(main.getResources().getDrawable(R.drawable.button_bg_gradiant).getConstantState(), submit.getBackground().getConstantState());
        main.onBackPressed();
        settle();
        // Two backs leave "Change Password" and then the menu.
        main.onBackPressed();
        settle();

        pullToRefresh(tab(main, 0).findViewById(R.id.swiperefresh));
        await(() -> latestDialog() != null);
        // A refresh without a connection offers "retry" as the dialog's positive button.
        assertEquals(main.getString(R.string.retry), ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void aTestFinishedBeforeDoesNotDoubleTheNewPackages() throws Exception {
        // what QuestionnaireActivity leaves after an exam taken from the home screen
        AppUtils.setRefresh(RuntimeEnvironment.getApplication(), true);
        MainActivity main = open("9000000001", new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View offered = tab(main, 1);
        // The extra settle gives a second load time to land, so a doubled list would show here.
        settle();
        assertEquals("Surveying Mock Tests|", rows(offered));
    }

    @Test
    public void aFirstPaymentReplacesNoRecordsOnRefresh() throws Exception {
        MainActivity main = open("9000000001", new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View history = more(main, "Payment History");
        // Before any order the history shows only its "no records" text.
        await(() -> history.findViewById(R.id.tv_no_records).isShown());
        // The order is added to the server only after the empty page is shown, so the refresh has
        // to replace "no records".
        paidOrder();
        pullToRefresh(history.findViewById(R.id.swiperefresh));
        RecyclerView payments = history.findViewById(R.id.recycler_view);
        await(() -> payments.getChildCount() == 1);
        assertFalse(history.findViewById(R.id.tv_no_records).isShown());
    }
}
