/*
 * Robolectric tests of the ways a user gets signed in: the login icon on the home screen, a wrong
 * password, an expired session, a screen that only needs a signed-in user, the tutorial on a
 * guest's first start, registration after choosing courses, and a guest's OTP sign-in before a
 * competition exam or a trial test. Each test builds every next screen by hand from the intent the
 * previous one started, so the extras that screen sent are what the new one reads. Sign-in state
 * is checked through the values AppUtils keeps, where "NA" marks a user who is not signed in. The
 * server's `data` is read to confirm what a registration or an OTP sign-in left there.
 */
package com.evvator.miningexams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvator.miningexams.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    /**
     * Reads the value the app keeps under this key for the test application; the tests expect "NA"
     * wherever no one is signed in.
     */
    static String stored(String key) {
        return AppUtils.getDataString(RuntimeEnvironment.getApplication(), key);
    }

    /** Types the phone and password into the sign-in screen and taps Login. */
    static void signInOn(LoginActivity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.et_mobile)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        // performClick runs the click listener directly, so this presses Login even if the button
        // is not clickable at that moment.
        login.findViewById(R.id.btn_login).performClick();
    }

    /** A finger's tap: a view that is not clickable ignores it. */
    static void tap(View view) {
        // performClick calls the listener whatever the clickable state is, so this guard is what
        // lets a second tap on a button that turned unclickable do nothing.
        if (view.isClickable()) view.performClick();
    }

    @Test
    public void signingInFromTheLoginIconReturns123AndHomeStartsAgainSignedIn() throws Exception {
        HomeActivityNew home = startApp();
        home.findViewById(R.id.iv_login).performClick();
        // The home screen starts LoginActivity for a result, and the request code 123 is what it
        // later hands to receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(123, started.requestCode);

        // Built from the exact intent the home screen sent, so LoginActivity sees the same extras
        // it would get on a device.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        signInOn(login, "9000000001", "pass1234");
        // The result code is only read after the activity is finishing, because it is set as part
        // of the sign-in reply.
        await(login::isFinishing);
        assertEquals(123, shadowOf(login).getResultCode());
        assertEquals("1", stored("USER_ID"));
        assertEquals("1", stored("RESELLER_ID"));
        assertEquals("1,2", stored("CATEGORIES"));
        // Any token other than "NA" counts, since its value comes from the server.
        assertFalse(stored("TOKEN").equals("NA"));

        // The login result goes back to the home screen under request code 123; the home screen
        // then finishes and starts a new HomeActivityNew in its place.
        shadowOf(home).receiveResult(started.intent, 123, shadowOf(login).getResultIntent());
        assertTrue(home.isFinishing());
        assertEquals(HomeActivityNew.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswerAndSignsNoOneIn() throws Exception {
        checkConfig();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("FROM_HOME_ACTIVITY", "FROM_HOME_ACTIVITY")).setup().get();
        // The wrong password is the only difference from the sign-in that succeeds in the first
        // test.
        signInOn(login, "9000000001", "pass9999");
        await(() -> latestDialog() != null);
        // The dialog shows the message text of the server's reply.
        assertEquals("Invalid mobile number or password", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(login.isFinishing());
        // After the failed reply the Login button must be clickable again, or the user could not
        // retry.
        assertTrue(login.findViewById(R.id.btn_login).isClickable());
        assertEquals("NA", stored("USER_ID"));
    }

    @Test
    public void anExpiredSessionLeadsThroughHomeToSignInAndAFreshHome() throws Exception {
        signIn("9000000001");
        // The user id stays set while the token is replaced, so only the session itself is out of
        // date when the home screen starts.
        AppUtils.setDataString(RuntimeEnvironment.getApplication(), "TOKEN", "ended");
        HomeActivityNew home = startApp();
        await(() -> latestDialog() != null);
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // peek leaves the intent queued, so the next line can take the same intent out.
        await(() -> shadowOf(home).peekNextStartedActivity().hasExtra("LOGIN_NEEDED"));
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals("NA", stored("USER_ID"));

        // A home screen opened with the LOGIN_NEEDED intent starts LoginActivity before anything
        // else.
        HomeActivityNew fresh = Robolectric.buildActivity(HomeActivityNew.class, again).setup().get();
        Intent signIn = shadowOf(fresh).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        signInOn(login, "9000000001", "pass1234");
        await(login::isFinishing);
        Intent home2 = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivityNew.class.getName(), home2.getComponent().getClassName());
        // Masking with the flag checks only that this one bit is set, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home2.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Without LOGIN_NEEDED the new home screen does not send the user back to sign in.
        assertFalse(home2.hasExtra("LOGIN_NEEDED"));
        assertEquals("1", stored("USER_ID"));
    }

    @Test
    public void aScreenThatOnlyNeedsTheUserSignedInIsJustClosed() throws Exception {
        checkConfig();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("ACTIVITY_FINISH", "ACTIVITY_FINISH")).setup().get();
        signInOn(login, "9000000002", "pass5678");
        await(login::isFinishing);
        assertNull(shadowOf(login).getResultIntent());
        assertNull(shadowOf(login).peekNextStartedActivity());
        // Phone ending in 2 belongs to the user with id "2".
        assertEquals("2", stored("USER_ID"));
    }

    @Test
    public void aGuestsFirstStartOpensTheTutorialWhoseLastPageOffersRegistrationAndSignIn() throws Exception {
        HomeActivityNew home = startApp();
        // On a guest's first start the home screen opens the tutorial.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), started.getComponent().getClassName());
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, started).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.container);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tutorial.findViewById(R.id.tv_tutorial_text).isShown());

        // Page 1 holds the Register and Login buttons; settle lets the pager lay that page out
        // before its buttons are clicked.
        pager.setCurrentItem(1);
        settle();
        tutorial.findViewById(R.id.btn_register).performClick();
        assertEquals(CoursesSelectionActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        tutorial.findViewById(R.id.btn_login).performClick();
        Intent signIn = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        // LoginActivity opened from the tutorial gets no extras, unlike the starts from the home
        // screen or another screen.
        assertNull(signIn.getExtras());

        // only the first start shows it
        Robolectric.buildActivity(HomeActivityNew.class, new Intent(home.getIntent())).setup();
        Intent next = shadowOf(home).peekNextStartedActivity();
        // Passes when nothing was started or when what was started is not the tutorial.
        assertFalse(next != null && next.getComponent().getClassName().equals(TutorialActivity.class.getName()));
    }

    @Test
    public void registeringWithTheChosenCoursesSignsTheNewUserIn() throws Exception {
        HomeActivityNew home = startApp();
        home.findViewById(R.id.iv_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        CoursesSelectionActivity courses = Robolectric.buildActivity(CoursesSelectionActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView grid = courses.findViewById(R.id.recyclerView);
        // Rows get a view holder only after the grid is laid out, so the loop below waits for the
        // first one.
        await(() -> grid.isShown() && grid.findViewHolderForAdapterPosition(0) != null);
        for (int i = 0; i < courses.courses.size(); i++) {
            // String.matches needs the whole id to match, so only "1" and "3" are chosen and an id
            // such as "13" is not.
            if (!courses.courses.get(i).getCourseId().matches("1|3")) continue;
            // A position has no view holder until it is on screen, so the row is scrolled into
            // view and laid out before it is clicked.
            grid.scrollToPosition(i);
            settle();
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        courses.findViewById(R.id.bt_continue).performClick();
        Intent started = shadowOf(courses).getNextStartedActivity();
        // The chosen course ids are passed on in list order as the "DATA" extra.
        assertEquals(java.util.Arrays.asList("1", "3"), started.getStringArrayListExtra("DATA"));

        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, started).setup().get();
        ((TextView) registration.findViewById(R.id.et_name)).setText("Anil Das");
        ((TextView) registration.findViewById(R.id.et_mobile)).setText("9000000077");
        ((TextView) registration.findViewById(R.id.et_email)).setText("anil@example.com");
        ((TextView) registration.findViewById(R.id.et_password)).setText("secret77");
        ((TextView) registration.findViewById(R.id.et_confirm_password)).setText("secret77");
        registration.findViewById(R.id.btn_register).performClick();
        await(registration::isFinishing);

        Intent fresh = shadowOf(registration).getNextStartedActivity();
        assertEquals(HomeActivityNew.class.getName(), fresh.getComponent().getClassName());
        // The new home screen clears the task, so the registration and course screens are not left
        // beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, fresh.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The chosen ids are stored joined with a comma: "1" and "3" give "1,3".
        assertEquals("1,3", stored("CATEGORIES"));
        assertNotNull(server.login("9000000077", "secret77"));
        // The signed-in user id equals the id of the last entry in the server's users, the one the
        // registration appended.
        assertEquals(stored("USER_ID"), server.data.getJSONArray("users").getJSONObject(server.data.getJSONArray("users").length() - 1).getString("id"));
    }

    @Test
    public void aGuestSignsInWithTheOtpBeforeACompetitionExamUntilHomeIsBack() throws Exception {
        HomeActivityNew home = startApp();
        RecyclerView list = home.findViewById(R.id.recycler_competitons);
        // The list is read only after it has loaded a first, non-null competition.
        await(() -> !home.competitions.isEmpty() && home.competitions.get(0) != null);
        int live = 0;
        while (!"0".equals(home.competitions.get(live).getAttempts())) live++;
        // `live` is the first competition whose attempts are "0"; the loop needs at least one such
        // entry or get throws. The value is copied into a final so the lambdas below can use it.
        final int row = live;
        list.scrollToPosition(row);
        await(() -> list.findViewHolderForAdapterPosition(row) != null);
        // For a guest, starting the test opens a dialog that asks for a name and phone number
        // before the exam.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_start_test).performClick();

        Dialog dialog = latestDialog();
        ((TextView) dialog.findViewById(R.id.et_name)).setText("Guest Gopal");
        ((TextView) dialog.findViewById(R.id.et_mobile)).setText("9000000055");
        dialog.findViewById(R.id.btn_submit).performClick();
        // The first submit sends the phone number; the OTP field only shows once the reply has
        // come.
        await(() -> dialog.findViewById(R.id.otp_layout).isShown());
        assertEquals("Enter the OTP sent to 9000000055", ((TextView) dialog.findViewById(R.id.tv_otp_text)).getText().toString());
        ((TextView) dialog.findViewById(R.id.et_otp)).setText(server.lastOtp("9000000055"));
        // The same button now submits the OTP, which the test takes from the server for that
        // number.
        dialog.findViewById(R.id.btn_submit).performClick();
        await(() -> !dialog.isShowing());

        Intent exam = shadowOf(home).getNextStartedActivity();
        assertEquals(StartExamActivity.class.getName(), exam.getComponent().getClassName());
        // The exam screen gets the chosen competition's test id as its "ID" extra.
        assertEquals(home.competitions.get(row).getTestId(), exam.getStringExtra("ID"));
        // Quoting the number makes it match the phone as a whole JSON string, not part of a longer
        // one.
        assertTrue(server.data.getJSONArray("users").toString().contains("\"9000000055\""));
        assertFalse(stored("TOKEN").equals("NA"));

        // back on the home screen the guest's temporary sign-in ends
        new Instrumentation().callActivityOnRestart(home);
        // Restart then resume replays a return to the home screen, which ends the guest's sign-in
        // and resets the user id and token to "NA".
        new Instrumentation().callActivityOnResume(home);
        assertEquals("NA", stored("USER_ID"));
        assertEquals("NA", stored("TOKEN"));
    }

    @Test
    public void aGuestSignsInWithTheOtpBeforeATrialTestAndADoubleTapSendsOneLogin() throws Exception {
        HomeActivityNew home = startApp();
        RecyclerView trials = home.findViewById(R.id.recycler_trail_offers);
        await(() -> trials.findViewHolderForAdapterPosition(0) != null);
        trials.findViewHolderForAdapterPosition(0).itemView.performClick();
        ViewSyllabusActivity syllabus = Robolectric.buildActivity(ViewSyllabusActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A one-element array lets the lambda below hand the found list out, since it cannot
        // assign a local variable.
        RecyclerView[] tests = new RecyclerView[1];
        await(() -> {
            for (Fragment f : syllabus.getSupportFragmentManager().getFragments()) {
                // Only the fragment whose "TYPE" argument is "TAKE_TEST", and whose view exists,
                // holds the list of tests.
                if (f.getArguments() != null && "TAKE_TEST".equals(f.getArguments().getString("TYPE")) && f.getView() != null)
                    tests[0] = f.getView().findViewById(R.id.recycler_view);
            }
            return tests[0] != null && tests[0].findViewHolderForAdapterPosition(0) != null;
        });
        tests[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_start_practise).performClick();

        Dialog dialog = latestDialog();
        ((TextView) dialog.findViewById(R.id.et_name)).setText("Guest Gopal");
        ((TextView) dialog.findViewById(R.id.et_mobile)).setText("9000000055");
        // tap, not performClick, so a button made unclickable during a request ignores the press.
        tap(dialog.findViewById(R.id.btn_submit));
        await(() -> dialog.findViewById(R.id.otp_layout).isShown());
        ((TextView) dialog.findViewById(R.id.et_otp)).setText(server.lastOtp("9000000055"));
        tap(dialog.findViewById(R.id.btn_submit));
        // The second tap arrives while the OTP login is under way; the checks below expect it to
        // send no second login.
        tap(dialog.findViewById(R.id.btn_submit));
        await(() -> !dialog.isShowing());
        settle();

        Intent exam = shadowOf(syllabus).getNextStartedActivity();
        assertEquals(StartExamActivity.class.getName(), exam.getComponent().getClassName());
        // Only one exam start is queued: the next started intent, if it is an intent at all, is
        // not another StartExamActivity.
        assertFalse(StartExamActivity.class.getName().equals(shadowOf(syllabus).getNextStartedActivity().getComponent().getClassName()));
        // A second login attempt would be expected to show a toast; none is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(stored("TOKEN").equals("NA"));
    }
}
