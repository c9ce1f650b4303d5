/*
 * Robolectric tests of the password reset screen, reached from the home screen through the sign-in
 * screen. The reset runs in steps, each begun by the same button and answered by a server message
 * dialog: request an OTP with a mobile number and promoter, verify the OTP, then set a new
 * password. The promoter comes either from the autocomplete field, whose suggestions need a shown
 * and focused window, or from a picker activity that returns its choice as a result. Results are
 * checked against the fake server's stored OTPs and logins.
 */
package com.evvator.miningexams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.view.ViewRootImpl;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvator.miningexams.model.Reseller;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest extends AppTestSupport {

    /** The sign-in screen's "forgot password" link, reached from the home screen's login icon. */
    static ForgotPasswordActivity openFromTheStart() throws Exception {
        HomeActivityNew home = startApp();
        home.findViewById(R.id.iv_login).performClick();
        // Each screen is built from the intent that the previous screen started, so the path is
        // the one a user takes.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.tv_forgot_password).performClick();
        return Robolectric.buildActivity(ForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * Types into the promoter code field and picks the first suggestion. As on a device, the window is shown
     * and focused meanwhile (a suggestion list opens only then); Robolectric draws a shown window every frame,
     * so it is hidden again afterwards.
     */
    static void pickPromoter(ForgotPasswordActivity screen, String typed) throws Exception {
        // The view root is taken before typing, so the same window can be hidden again once the
        // pick is done.
        ViewRootImpl window = screen.getWindow().getDecorView().getViewRootImpl();
        AutoCompleteTextView promoter = promoterField(screen);
        promoter.setText(typed);
        // Typing starts a server search, and the list shows only once its results arrive; exactly
        // one match is expected.
        await(promoter::isPopupShowing);
        assertEquals(1, promoter.getAdapter().getCount());
        // Selecting row 0 and completing puts that match's code into the field, so "coal" becomes
        // "COAL01".
        promoter.setListSelection(0);
        promoter.performCompletion();
        window.dispatchAppVisibility(false);
        settle();
    }

    /** The promoter code field, focused in a shown and focused window. */
    static AutoCompleteTextView promoterField(ForgotPasswordActivity screen) {
        ViewRootImpl window = screen.getWindow().getDecorView().getViewRootImpl();
        // The window is marked visible and focused first, since without both the suggestion popup
        // stays closed.
        window.dispatchAppVisibility(true);
        window.windowFocusChanged(true);
        AutoCompleteTextView promoter = screen.findViewById(R.id.auto_select_reseller);
        promoter.requestFocus();
        return promoter;
    }

    static void type(ForgotPasswordActivity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the button and answers the server's message with OK; returns the message. */
    static String submit(ForgotPasswordActivity screen) throws Exception {
        screen.findViewById(R.id.bt_forgot_pass).performClick();
        // Every step ends in a server message dialog, and pressing OK on it lets the screen go on
        // to its next step.
        await(() -> latestDialog() != null);
        String message = ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        return message;
    }

    @Test
    public void aForgottenPasswordIsResetWithThePromoterCodeAndTheOtpSent() throws Exception {
        ForgotPasswordActivity screen = openFromTheStart();
        type(screen, R.id.et_mobile, "9000000001");
        pickPromoter(screen, "coal");
        assertEquals("COAL01", ((TextView) screen.findViewById(R.id.auto_select_reseller)).getText().toString());

        // The first submit sends the OTP and shows the OTP field; the code is then taken from what
        // the fake server stored for that number.
        assertEquals("An OTP has been sent to your mobile number", submit(screen));
        assertTrue(screen.findViewById(R.id.et_otp).isShown());
        type(screen, R.id.et_otp, server.lastOtp("9000000001"));
        assertEquals("OTP verified", submit(screen));
        type(screen, R.id.et_password, "newpass1");
        type(screen, R.id.et_confirm_password, "newpass1");
        submit(screen);
        // The last step closes the screen, and afterwards only the new password signs in.
        assertTrue(screen.isFinishing());
        assertNotNull(server.login("9000000001", "newpass1"));
        assertNull(server.login("9000000001", "pass1234"));
    }

    @Test
    public void theServersMatchesForATypedCodeNarrowAsTheCodeIsTyped() throws Exception {
        // A second reseller whose code also starts with "c" makes the one-letter search return two
        // matches.
        server.data.getJSONArray("resellers").put(new JSONObject().put("id", "3").put("name", "Cut and Fill").put("code", "CUT03"));
        ForgotPasswordActivity screen = openFromTheStart();
        final AutoCompleteTextView promoter = promoterField(screen);
        promoter.append("c");
        await(() -> promoter.isPopupShowing() && promoter.getAdapter().getCount() == 2);
        // With the server stopped, the second letter's search gets no answer, yet one match must
        // remain, "COAL01".
        server.stop(); // the next key's search has no answer yet
        promoter.append("o");
        settle();
        assertTrue(promoter.isPopupShowing());
        assertEquals(1, promoter.getAdapter().getCount());
        assertEquals("COAL01", ((Reseller) promoter.getAdapter().getItem(0)).getCode());
        // The window is hidden again, so Robolectric doesn't keep drawing it after the test.
        screen.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(false);
    }

    @Test
    public void aPromoterPickedFromTheListIsTheOneSentAndAWrongOtpIsRefused() throws Exception {
        ForgotPasswordActivity screen = openFromTheStart();
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        type(screen, R.id.et_mobile, "9000000002");
        screen.findViewById(R.id.tv_select_reseller).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is started for a result with request code 1002 and the resellers endpoint in
        // its "URL" extra.
        assertEquals(1002, started.requestCode);
        assertEquals("Users/Resellers", started.intent.getStringExtra("URL"));

        SpinnerItemSelectionScreen picker = Robolectric.buildActivity(SpinnerItemSelectionScreen.class, started.intent).setup().get();
        ListView list = picker.findViewById(R.id.list_items);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Deep Shaft Tutors", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed back to the screen, which then shows the
        // picked name.
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Deep Shaft Tutors", ((TextView) screen.findViewById(R.id.tv_select_reseller)).getText().toString());

        assertEquals("An OTP has been sent to your mobile number", submit(screen));
        String otp = server.lastOtp("9000000002");
        // The wrong code is chosen so it can never equal the OTP the server sent.
        type(screen, R.id.et_otp, otp.equals("000000") ? "111111" : "000000");
        assertEquals("Invalid OTP", submit(screen));
        // A refused OTP keeps the OTP field on screen, and the right one then shows the password
        // field.
        assertTrue(screen.findViewById(R.id.et_otp).isShown());
        type(screen, R.id.et_otp, otp);
        assertEquals("OTP verified", submit(screen));
        assertTrue(screen.findViewById(R.id.et_password).isShown());
    }
}
