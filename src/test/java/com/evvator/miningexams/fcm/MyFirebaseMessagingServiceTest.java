/*
 * Tests for the app's push-message and token-refresh services under Robolectric, checking the
 * notifications posted, the screens a tap opens, and what the backend receives. push starts the
 * message service with the message's fields as intent extras. Notifications are read back from the
 * shadow of the application's NotificationManager and polled with await. Each test calls
 * checkConfig before it builds HomeActivityNew or refreshes a token, and the helpers checkConfig,
 * server, signIn, settle and await come from AppTestSupport.
 */
package com.evvator.miningexams.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evvator.miningexams.AppTestSupport;
import com.evvator.miningexams.HomeActivityNew;
import com.evvator.miningexams.NewsActivity;
import com.evvator.miningexams.TestsOfferInfoActivity;

import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest extends AppTestSupport {

    /**
     * The shadow of this manager lists every notification posted during the test, in the order the
     * assertions below read them.
     */
    private final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    /** A data push as the messaging stand-in receives it: the message's data as the starting intent's extras. */
    private static void push(String title, JSONObject text) {
        // The text extra carries a whole JSON object as one string; its description, type and id
        // fields decide what the notification says and where a tap leads.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "1234567890")
                .putExtra("title", title).putExtra("notiId", "7").putExtra("text", text.toString());
        // Flags 0 and start id 1; startCommand delivers the intent the same way the system would
        // start the service.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    /** The intent a tap on the notification starts. */
    private static Intent tap(Notification notification) {
        // The PendingIntent's shadow keeps the Intent it was built from, so the target screen and
        // extras can be checked without firing it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aNewsPushPostsANotificationThatOpensHomeWhichOpensTheNews() throws Exception {
        push("Syllabus out", new JSONObject().put("description", "The surveying syllabus is out.").put("type", "News").put("id", "2"));
        await(() -> shadowOf(notifications).size() == 1);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Syllabus out", shadowOf(posted).getContentTitle().toString());
        assertEquals("The surveying syllabus is out.", shadowOf(posted).getContentText().toString());
        assertNotNull("Android 8+ shows it only in a channel the app made", notifications.getNotificationChannel(posted.getChannelId()));
        assertTrue("Android 12+ refuses a PendingIntent that is neither mutable nor immutable", shadowOf(posted.contentIntent).isImmutable());

        // A tap always lands on HomeActivityNew first, and the news id travels on its intent.
        Intent open = tap(posted);
        assertEquals(HomeActivityNew.class.getName(), open.getComponent().getClassName());
        checkConfig();
        HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class, open).setup().get();
        // Setting up HomeActivityNew forwards at once; with the push's id 2 the started
        // NewsActivity gets ID 2.
        Intent news = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("2", news.getStringExtra("ID"));
    }

    @Test
    public void eachExamPushOpensWithItsOwnOffer() throws Exception {
        push("Test one", new JSONObject().put("description", "First").put("type", "Exam").put("testOrPackage", "2").put("id", "1"));
        await(() -> shadowOf(notifications).size() == 1);
        // Both pushes carry notiId 7, so the count can reach 2 only if the second notification
        // does not replace the first.
        push("Test two", new JSONObject().put("description", "Second").put("type", "Exam").put("testOrPackage", "2").put("id", "2"));
        await(() -> shadowOf(notifications).size() == 2);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        checkConfig();
        for (Notification n : posted) {
            HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class, tap(n)).setup().get();
            Intent offer = shadowOf(home).getNextStartedActivity();
            assertEquals(TestsOfferInfoActivity.class.getName(), offer.getComponent().getClassName());
            // Notifications are matched by title rather than by list position, so "Test one" must
            // open offer 1 and "Test two" offer 2.
            assertEquals(shadowOf(n).getContentTitle().toString().equals("Test one") ? "1" : "2", offer.getStringExtra("ID"));
        }
    }

    /** The instance-id stand-in starts the refresh service this way when it makes the install's token. */
    private static void tokenRefresh() {
        Robolectric.buildService(FirebaseIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
    }

    @Test
    public void aRefreshedTokenGoesToTheServerOnlyForASignedInUser() throws Exception {
        checkConfig();
        tokenRefresh();
        // settle lets any upload the refresh started finish, so the check that follows cannot pass
        // only because it ran too early.
        settle();
        assertFalse(server.data.has("devices"));

        signIn("9000000001");
        tokenRefresh();
        await(() -> server.data.has("devices"));
        // The device entry records the signed-in user's id and the install's token.
        JSONObject device = server.data.getJSONObject("devices").getJSONObject("a1b2c3d4e5f60708");
        assertEquals("1", device.getString("userId"));
        // getToken returns the token already stored, so this is the same value the refresh sent.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), device.getString("fcmToken"));
    }

    @Test
    public void aVersionPushWithoutANumberOrAPushWithoutTextIsDroppedQuietly() throws Exception {
        // The service is created but not started, and onMessageReceived is called directly with a
        // RemoteMessage built from a Bundle.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        android.os.Bundle data = new android.os.Bundle();
        data.putString("title", "Update");
        // An appVersion push that carries no version number.
        data.putString("text", new JSONObject().put("description", "A new version").put("type", "appVersion").toString());
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
        // The same push again, now with no text at all.
        data.remove("text");
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
        // Neither malformed push posts anything, and neither throws.
        assertEquals(0, shadowOf(notifications).size());
    }
}
