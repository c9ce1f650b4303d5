// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging),
// which no registry serves: a Service that receives a push as the intent starting it (action
// com.google.firebase.MESSAGING_EVENT, payload in the extras), turns it into a RemoteMessage and hands
// it to onMessageReceived on a worker thread, as the library does; the service stops once every
// message it was given has been handled.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FirebaseMessagingService extends Service {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public abstract void onMessageReceived(RemoteMessage remoteMessage);

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (intent != null) {
                        onMessageReceived(new RemoteMessage(intent.getExtras()));
                    }
                } finally {
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
