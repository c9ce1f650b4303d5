/*
 * Turns incoming push data messages into system notifications that open HomeActivityNew.
 * onMessageReceived copies title and notiId from the data map, parses the "text" entry as JSON
 * into a Notification, then branches on its type. "appVersion" (only when newer than the installed
 * build) and "Exam" go to showExamNotification, six other types go to showGeneralNotification, and
 * any other type shows nothing. Both show methods build the same high-priority notice in the
 * channel returned by notificationChannel, attach the Notification to the launch intent, then
 * vibrate once. Once parsing finishes without an exception, the new-notification flag is set, even
 * if nothing was shown.
 */
package com.evvator.miningexams.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evvator.miningexams.HomeActivityNew;
import com.evvator.miningexams.R;
import com.evvator.miningexams.model.Notification;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only messages with a non-empty data map are handled below; any other message leaves the
        // new-notification flag unchanged.
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            AppUtils.noOp("Message data payload: " + remoteMessage.getData());

            try {
                Notification notification = new Notification();
                // title and notiId come straight from the data map and stay null when the sender
                // omits them.
                notification.setTitle(remoteMessage.getData().get("title"));
                notification.setNotiId(remoteMessage.getData().get("notiId"));

                String text = remoteMessage.getData().get("text");
                // Without a "text" entry the method returns early, so no notice is shown and the
                // new-notification flag is not set.
                if (text == null) {
                    return;
                }
                // text must be a JSON object string with description and type. A missing key
                // throws JSONException, which is caught at the end and skips every step after it.
                JSONObject jsonObject = new JSONObject(text);
                notification.setDescription(jsonObject.getString("description"));
                notification.setType(jsonObject.getString("type"));

                // id, testOrPackageId, testOrPackage and link are optional; when a key is absent
                // its setter is simply not called.
                if (jsonObject.has("id")) {
                    notification.setId(jsonObject.getString("id"));
                }

                if (jsonObject.has("testOrPackageId")) {
                    notification.setTestOrPackageId(jsonObject.getString("testOrPackageId"));
                }

                if (jsonObject.has("testOrPackage")) {
                    notification.setTestOrPackage(jsonObject.getString("testOrPackage"));
                }

                if (jsonObject.has("link")) {
                    notification.setLink(jsonObject.getString("link"));
                }

                if (notification.getType().equals("appVersion")) {

                    // The installed version code is compared with the pushed id; only a higher id
                    // shows an update notice, e.g. with version 9 installed id "10" shows, "9" does not.
                    int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    // A non-numeric or absent id throws NumberFormatException, caught below.
                    int newAppVersionCode = Integer.parseInt(notification.getId());

                    if (versionCode < newAppVersionCode) {
                        showExamNotification(notification);
                    }
                } else if (notification.getType().equals("Exam")) {
                    showExamNotification(notification);
                } else if (notification.getType().equals("Course") || notification.getType().equals("Banner") || notification.getType().equals("News") || notification.getType().equals("Compitition") || notification.getType().equals("Results") || notification.getType().equals("live_comp")) {
                    // Types are matched exactly and case-sensitively, so "news" shows nothing. A
                    // type not listed here still reaches the flag below.
                    showGeneralNotification(notification);
                }


                // Runs for every type once parsing succeeds, including an appVersion id that is
                // not newer and an unlisted type.
                AppUtils.setNewNotiFlag(this, true);

            } catch (JSONException | NumberFormatException | PackageManager.NameNotFoundException e) {
                // Any of the three exceptions ends handling before the flag is set; only a stack
                // trace is printed.
                e.printStackTrace();
            }

        }
    }


    /**
     * Android 8+ shows a notification only in a channel the app has created.
     */
    private String notificationChannel() {
        // Creating a channel whose id already exists does not add a second one, so calling this
        // for every notice keeps a single "general" channel.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("general", getString(R.string.notifications), NotificationManager.IMPORTANCE_HIGH));
        }
        // Below API 26 the same id is returned, and NotificationCompat ignores the channel there.
        return "general";
    }

    private void showGeneralNotification(Notification notificationObject) {

        ((MyApplication) getApplicationContext()).notifyAppStateChanged();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannel());

        // The cast keeps the low 32 bits of the clock, so notices posted at different milliseconds
        // get different ids and do not replace each other.
        int notificationId = (int) System.currentTimeMillis();

        Intent intent = new Intent(this, HomeActivityNew.class);
        intent.putExtra("FROM_NOTIFICATION", "FROM_NOTIFICATION");

        // Extras are not part of Intent equality, so a unique action keeps this Intent unequal to
        // earlier ones. Without it, request code 0 could match an existing PendingIntent and
        // deliver that one's old data.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        // CLEAR_TOP removes activities above an existing HomeActivityNew; NEW_TASK is needed to
        // start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", notificationObject);
        // ONE_SHOT lets the tap fire only once. IMMUTABLE stops receivers from changing the
        // intent, and recent Android releases require the mutability to be stated.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setTicker(notificationObject.getTitle());
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setSmallIcon(R.drawable.noti_small_icon);
        notificationBuilder.setContentTitle(notificationObject.getTitle());

        // BigTextStyle shows the full description when the notice is expanded; the content text is
        // the collapsed single-line form.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationObject.getDescription()));
        notificationBuilder.setContentText(notificationObject.getDescription());

        notificationBuilder.setAutoCancel(true);

        // DEFAULT_ALL, the priority and the sound apply below API 26; from then on the channel's
        // IMPORTANCE_HIGH governs.
        notificationBuilder.setDefaults(android.app.Notification.DEFAULT_ALL);

        notificationBuilder.setPriority(android.app.Notification.PRIORITY_HIGH);

        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());

        try {
            // The pattern starts with a 500 ms pause, vibrates 500 ms, pauses 500 ms and vibrates
            // 500 ms; repeat index -1 plays it once. Any exception here is swallowed, and the
            // notice already posted stays.
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            long[] pattern = {500, 500, 500, 500};
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
        }
    }


    /**
     * Same as the general notification.
     */
    public void showExamNotification(Notification notificationObject) {

        ((MyApplication) getApplicationContext()).notifyAppStateChanged();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannel());

        int notificationId = (int) System.currentTimeMillis();

        Intent intent = new Intent(this, HomeActivityNew.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("FROM_NOTIFICATION", "FROM_NOTIFICATION");
        // The unique action is set before the PendingIntent is made, which keeps each tap's data
        // separate, as in the general notice.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra("data", notificationObject);

        PendingIntent pIntentYes = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setTicker(notificationObject.getTitle());
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setSmallIcon(R.drawable.noti_small_icon);
        notificationBuilder.setContentTitle(notificationObject.getTitle());

        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationObject.getDescription()));
        notificationBuilder.setContentText(notificationObject.getDescription());

        notificationBuilder.setAutoCancel(true);

        notificationBuilder.setDefaults(android.app.Notification.DEFAULT_ALL);

        notificationBuilder.setPriority(android.app.Notification.PRIORITY_HIGH);

        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same millisecond-based id as the general notice, so exam and general notices
        // never overwrite one another unless posted in the same millisecond.
        notificationManager.notify(notificationId, notificationBuilder.build());

        try {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            long[] pattern = {500, 500, 500, 500};
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
        }
    }

}
