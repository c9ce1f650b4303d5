/*
 * Robolectric tests of the contact screen, driven through its three input fields and its submit
 * button. open builds the activity and fills the fields. submit clicks the button and returns the
 * text of the dialog that follows. open must run before submit because both use the shared screen
 * field. Each test then checks the reply text, the cleared field, or the contactMessages array in
 * the backend's stored data.
 */
package com.evvator.miningexams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest extends AppTestSupport {

    /**
     * Set by open and read by submit and the assertions; each test builds its own activity.
     */
    private ContactUsActivity screen;

    /** The More menu's Contact Us entry starts the screen with no extras. */
    private void open(String email, String mobile, String message) throws Exception {
        checkConfig();
        // setup() takes the activity through create, start and resume, so the three EditTexts
        // exist before their text is set.
        screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_email)).setText(email);
        ((EditText) screen.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.et_message)).setText(message);
    }

    private String submit() throws Exception {
        screen.findViewById(R.id.btn_submit).performClick();
        await(() -> latestDialog() != null);
        String shown = ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
        // Dismissing lets a later submit's await wait for a new dialog instead of returning at
        // once with this one.
        latestDialog().dismiss();
        return shown;
    }

    @Test
    public void aMessageIsSentAndKeptByTheServer() throws Exception {
        signIn("9000000001");
        open("ravi@example.com", "9000000001", "Please add more blasting tests.");
        assertEquals("Thank you, we will get back to you soon.", submit());
        // Reads index 0, so the stored contactMessages must hold only this message.
        JSONObject kept = server.data.getJSONArray("contactMessages").getJSONObject(0);
        // The signed-in mobile 9000000001 is stored under user id "1", the same key its cart uses
        // in the courses tests.
        assertEquals("1", kept.getString("userId"));
        assertEquals("ravi@example.com", kept.getString("email"));
        assertEquals("9000000001", kept.getString("mobile"));
        assertEquals("Please add more blasting tests.", kept.getString("message"));
        // Only the message box is cleared after a successful send; the email and mobile boxes are
        // not checked.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_message)).getText().toString());
    }

    @Test
    public void eachFieldIsCheckedInTurnAndNothingIsSentUntilAllPass() throws Exception {
        signIn("9000000001");
        open("", "9000000001", "Hello");
        // An empty email is reported first, even though the mobile and message are already valid.
        assertEquals(screen.getString(R.string.error_email), submit());
        ((EditText) screen.findViewById(R.id.et_email)).setText("ravi@example");
        // An address with no dot after the @ is rejected as well.
        assertEquals(screen.getString(R.string.error_email), submit());
        ((EditText) screen.findViewById(R.id.et_email)).setText("ravi@example.com");
        ((EditText) screen.findViewById(R.id.et_mobile)).setText("900000001");
        // Nine digits fail; the ten-digit number set next passes.
        assertEquals(screen.getString(R.string.error_mobile), submit());
        ((EditText) screen.findViewById(R.id.et_mobile)).setText("9000000001");
        ((EditText) screen.findViewById(R.id.et_message)).setText("   ");
        // A message of spaces only counts as empty.
        assertEquals(screen.getString(R.string.error_message), submit());
        settle();
        // The key is absent altogether, so none of the four rejected submits reached the server.
        assertFalse(server.data.has("contactMessages"));
    }
}
