/*
 * Tests the cart-count request against the test server, with the activity and helpers from
 * AppTestSupport. Each callback is recorded as one array in calls, so every test can check which
 * callback came, with what status and payload, or that none came. The cases covered are success, a
 * failure status, an expired session, no connection and no signed-in user.
 */
package com.evvator.miningexams.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

import com.evvator.miningexams.AppTestSupport;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart badge's request, as the course screen makes it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CartCountTest extends AppTestSupport {

    /**
     * Each entry holds the callback kind, the status (null for onMessage), then the data or
     * message.
     */
    private final List<Object[]> calls = new ArrayList<>();

    private final ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(String url, String status, Object data) {
            calls.add(new Object[] {"success", status, data});
        }

        @Override
        public void onFailure(String url, String status, Object message) {
            calls.add(new Object[] {"failure", status, message});
        }

        @Override
        public void onMessage(String url, Object message) {
            calls.add(new Object[] {"message", null, message});
        }
    };

    /**
     * Config must be fetched, answering positive, before the stored user id and token are used.
     */
    private void signIn(String userId, String token) throws Exception {
        assertEquals("positive", checkConfig());
        AppUtils.setDataString(activity, "USER_ID", userId);
        AppUtils.setDataString(activity, "TOKEN", token);
    }

    /**
     * Waits for the first callback and returns only that one; any later ones stay in calls unread.
     */
    private Object[] load() throws Exception {
        new CartCount().loadCartCount(activity, callback);
        await(() -> !calls.isEmpty());
        return calls.get(0);
    }

    @Test
    public void loadsTheSignedInUsersCartCount() throws Exception {
        // server.login returns a working token for this user, and user 1's cart holds 2 items.
        signIn("1", server.login("9000000001", "pass1234"));
        Object[] call = load();
        assertEquals("success", call[0]);
        assertEquals("1", call[1]);
        assertEquals("2", ((CartCount) call[2]).getCartCount());
    }

    @Test
    public void aFailureStatusCarriesTheServersMessage() throws Exception {
        // User 2 is signed in with user 1's token, and the server answers with a failure status
        // and this message.
        signIn("2", server.login("9000000001", "pass1234"));
        Object[] call = load();
        assertEquals("failure", call[0]);
        assertEquals("User not found", call[2]);
    }

    @Test
    public void anExpiredSessionAsksToSignInAgainWithoutACallback() throws Exception {
        // A token the server rejects as expired brings up the sign-in dialog and no callback at
        // all.
        signIn("1", "expired");
        new CartCount().loadCartCount(activity, callback);
        await(() -> latestDialog() != null);
        settle();
        assertTrue(calls.isEmpty());

        // the screen that asked is gone with its dialog; the next screen asks again
        final Dialog first = latestDialog();
        // Once the asking screen is finished, its dialog no longer counts as shown.
        activity.finish();
        AppCompatActivity next = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new CartCount().loadCartCount(next, callback);
        // The wait is on identity, so it passes only when a new dialog opens for the next screen.
        await(() -> latestDialog() != first);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void noConnectionReachesOnMessage() throws Exception {
        signIn("1", server.login("9000000001", "pass1234"));
        // With the server stopped, the request fails before any status exists, so only onMessage
        // is called.
        server.stop();
        Object[] call = load();
        assertEquals("message", call[0]);
        assertNotNull(call[2]);
    }

    @Test
    public void nothingIsAskedBeforeSignIn() throws Exception {
        // Config is fetched, but no user id or token is stored yet.
        assertEquals("positive", checkConfig());
        new CartCount().loadCartCount(activity, callback);
        settle();
        assertTrue(calls.isEmpty());
        // Neither a request callback nor a sign-in dialog results.
        assertNull(latestDialog());
    }
}
